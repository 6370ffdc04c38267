// Stand-in for QuickSDK's Sdk: hands init, exit and the activity's lifecycle to the channel's adapters.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.apiadapter.IActivityAdapter;

/**
 * Each call here looks up the channel's adapters through QuickSDK and passes the call on; init
 * ignores productCode and productKey in this stub, unlike QuickSDK, which uses them to identify
 * the game.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    private IActivityAdapter activity() {
        return QuickSDK.getInstance().getAdapterFactory().adtActivity();
    }

    public void onCreate(Activity activity) {
        activity().onApplicationInit(activity.getApplicationContext());
        activity().onCreate(activity);
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.getInstance().getAdapterFactory().adtSdk().init(activity);
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getAdapterFactory().adtSdk().exit(activity);
    }

    public void onStart(Activity activity) { activity().onStart(activity); }
    public void onRestart(Activity activity) { activity().onRestart(activity); }
    public void onResume(Activity activity) { activity().onResume(activity); }
    public void onPause(Activity activity) { activity().onPause(activity); }
    public void onStop(Activity activity) { activity().onStop(activity); }
    public void onDestroy(Activity activity) { activity().onDestroy(activity); }
    public void onNewIntent(Intent intent) { activity().onNewIntent(intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        activity().onActivityResult(activity, requestCode, resultCode, data);
    }
}
