package com.quicksdk.apiadapter.wankagame;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Singleton for init and exit. Each outcome goes to the matching QuickSDK notifier only when one
 * is registered, otherwise it is only logged.
 */
public class SdkAdapter implements ISdkAdapter {

    static String tag = ActivityAdapter.TAG;
    private boolean exitDialogShown = false;

    public static SdkAdapter getInstance() {
        return SdkAdapter$AdapterHolder.instance;
    }

    /**
     * Logs the whole stack trace as one entry between the begin and end markers.
     */
    public static void printThrowableInfo(Throwable throwable) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        PrintWriter printVriter = new PrintWriter(writer);
        throwable.printStackTrace(printVriter);
        Log.e(tag, writer.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    @Override
    public void checkUpdate(Activity activity) {
    }

    @Override
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        // Success is not reported here. The exit result arrives later in
        // SdkAdapter$1.onExitGameResult.
        try {
            HuoUnionHelper.getInstance().exitGame();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    public void exitFailed(String msg) {
        Log.e(tag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // SDK的退出回调
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    /**
     * The throwable's message is passed to the notifier as it is and may be null.
     */
    public void exitFailed(Throwable throwable) {
        Log.e(tag, "exit failed");
        printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(throwable.getMessage(), "");
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // SDK的退出回调
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    /**
     * The version strings are fixed constants reported to QuickSDK.
     */
    @Override
    public String getChannelSdkVersion() {
        // 获取渠道版本号
        return "8.0.0";
    }

    @Override
    public String getSdkSubVersion() {
        // 获取联运SDK子版本号
        return "2";
    }

    @Override
    public void init(Activity activity) {
        Log.d(tag, "init");
        try {
            int orientation = activity.getResources().getConfiguration().orientation;
            boolean landscape = Configuration.ORIENTATION_LANDSCAPE ==  orientation;
            // The callback keeps this adapter and the activity, so later init, login, logout and
            // exit results are routed back through them.
            HuoUnionHelper.getInstance().init(activity, new SdkAdapter$1(this, activity), landscape);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    /**
     * A null message is sent to the notifier as "".
     */
    public void initFailed(String msg) {
        Log.e(tag, "init failed:" + msg);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // SDK的初始化回调
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    public void initFailed(Throwable throwable) {
        Log.e(tag, "init failed");
        printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier()
                    .onFailed(throwable.getMessage(), "");
        }
    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // SDK的初始化回调
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * Always returns true, whatever exitDialogShown holds.
     */
    @Override
    public boolean isShowExitDialog() {
        boolean shown = exitDialogShown;
        return true;
    }
}
