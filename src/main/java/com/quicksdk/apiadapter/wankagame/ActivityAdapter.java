/*
 * Forwards the host activity's lifecycle events to the union SDK for this channel.
 * onApplicationInit must run first: it stores the application context that getResId needs and
 * builds the shared log TAG, and onDestroy clears that context again. onPause hides the float
 * button, and onResume shows it again for a logged-in user. onResume also reports a pending
 * payment as successful.
 */
package com.quicksdk.apiadapter.wankagame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

    /**
     * Stays empty until onApplicationInit runs; for a channel name of "abc" it becomes
     * "channel.abc".
     */
    public static String TAG = "";
    private static Context appContext;

    /**
     * The holder class creates the single instance through class initialization on the first
     * getInstance call.
     */
    private static class AdapterHolder {
        static ActivityAdapter INSTANCE = new ActivityAdapter();

        private AdapterHolder() {
        }
    }

    public static ActivityAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    /**
     * Looks the name up in the app's own package and returns 0 when no resource matches.
     * appContext must have been set by onApplicationInit and not yet cleared by onDestroy,
     * otherwise this dereferences null.
     */
    public static int getResId(String name, String defType) {
        return appContext.getResources().getIdentifier(name, defType, appContext.getPackageName());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onApplicationInit(Context context) {
        appContext = context;
        String channel_name = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        TAG = "channel." + channel_name;
        Log.i(TAG, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
        appContext = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        HuoUnionHelper.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
        HuoUnionUser.getInstance().hideFloatButton();
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
        HuoUnionHelper.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
        // The float button is shown only while user info exists.
        if (UserAdapter.getInstance().getUserInfo(activity) != null)
            HuoUnionUser.getInstance().showFloatButton();
        // The flag is cleared before success is reported, so a later resume does not report the
        // same payment again.
        if (PayAdapter.getInstance().isAtPay()) {
            PayAdapter.getInstance().setAtPay(false);
            PayAdapter.getInstance().paySuccessed();
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }
}
