/*
 * One lazily created DCSDK holds the game activity, the parameters read from the bundled
 * properties file and the user plug-in, and init sets all three. AppActivity sets the listener,
 * calls init and then forwards every lifecycle call. Each forward goes to the one registered
 * ActivityCallbackAdapter, and each result goes to the one SDKListener. Both slots hold a single
 * object, and a later set replaces the earlier one. A call made while a slot is empty is dropped.
 */
package com.dc.sdk;

import android.app.Activity;
import android.content.Intent;

import java.io.InputStream;
import java.util.Properties;

/**
 * Entry point of the game's SDK layer, one shared instance. It keeps the game activity, the
 * parameters read from dcsdk.properties and the user plug-in, hands the activity's lifecycle to the
 * callback that the plug-in set, and hands every result on to the game's listener.
 */
public class DCSDK {

    /**
     * The game's side of DCSDK's results.
     */
    public interface SDKListener {
        void onResult(int code, String msg);

        void onLoginResult(UserParams params);

        void onLogout();

        void onSwitchAccount();
    }

    private static DCSDK instance;

    private Activity context;
    private SDKParams sdkParams;
    private DCUserAdapter user;
    private ActivityCallbackAdapter activityCallback;
    private SDKListener listener;

    private DCSDK() {
    }

    public static DCSDK getInstance() {
        if (instance == null) {
            instance = new DCSDK();
        }
        return instance;
    }

    /**
     * Must run before getContext, getUser or runOnMainThread are used, since they read the fields
     * set here. If the properties file is missing, getResourceAsStream returns null and
     * Properties.load throws; the exception is only printed. SDKParams then wraps an empty set,
     * and every lookup returns null. The user plug-in is always QuickGameUser.
     */
    public void init(Activity activity) {
        this.context = activity;
        Properties params = new Properties();
        try (InputStream in = DCSDK.class.getResourceAsStream("/dcsdk.properties")) {
            params.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.sdkParams = new SDKParams(params);
        this.user = new QuickGameUser(activity);
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public DCUserAdapter getUser() {
        return user;
    }

    /**
     * Posts the runnable to the activity's UI thread, or runs it at once when the caller is
     * already on that thread; init must have run first.
     */
    public void runOnMainThread(Runnable runnable) {
        context.runOnUiThread(runnable);
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void setSDKListener(SDKListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards like this one are dropped silently until a plug-in has called setActivityCallback.
     */
    public void onCreate() {
        if (activityCallback != null) activityCallback.onCreate();
    }

    public void onStart() {
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Results raised before AppActivity sets its listener are dropped.
     */
    public void onResult(int code, String msg) {
        if (listener != null) listener.onResult(code, msg);
    }

    public void onLoginResult(UserParams params) {
        if (listener != null) listener.onLoginResult(params);
    }

    public void onLogout() {
        if (listener != null) listener.onLogout();
    }

    public void onSwitchAccount() {
        if (listener != null) listener.onSwitchAccount();
    }
}
