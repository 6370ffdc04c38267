// Stand-in for HuoUnion's HuoUnionSDK: keeps the game activity and callback, and creates the user
// and pay plug-ins named in huounion.properties shipped with the app.
package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.IUser;

import java.io.InputStream;
import java.util.Properties;

public class HuoUnionSDK {
    private static HuoUnionSDK instance;
    private Activity context;
    private IHuoUnionSDKCallback callback;
    private IUser user;
    private IPay pay;

    public static synchronized HuoUnionSDK getInstance() {
        if (instance == null) {
            instance = new HuoUnionSDK();
        }
        return instance;
    }

    void init(Activity activity, IHuoUnionSDKCallback callback) throws Exception {
        this.context = activity;
        this.callback = callback;
        Properties settings = new Properties();
        try (InputStream in = HuoUnionSDK.class.getResourceAsStream("/huounion.properties")) {
            settings.load(in);
        }
        pay = (IPay) Class.forName(settings.getProperty("pay_plugin")).getMethod("getInstance").invoke(null);
        pay.init(activity);
        user = (IUser) Class.forName(settings.getProperty("user_plugin")).getConstructor(Activity.class).newInstance(activity);
    }

    public Activity getContext() { return context; }
    public IHuoUnionSDKCallback getCallback() { return callback; }
    public IUser getUser() { return user; }
    public IPay getPay() { return pay; }
}
