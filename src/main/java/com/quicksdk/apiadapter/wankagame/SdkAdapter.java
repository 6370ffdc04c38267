/*
 * Connects QuickSDK's init and exit flows to the channel SDK and relays the channel's results
 * back. init reads the activity's orientation and registers a ChannelCallback with the channel
 * helper. The helper later delivers init, login, logout, pay, exit and role-event results to that
 * callback. It forwards init results to this adapter and login and logout results to UserAdapter.
 * Every success or failure method here null-checks the matching QuickSDK notifier before calling
 * it. printThrowableInfo is static so that PayAdapter and UserAdapter can log full stack traces
 * the same way.
 */
package com.quicksdk.apiadapter.wankagame;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /**
     * Static so that the static printThrowableInfo and the static nested ChannelCallback can log
     * under the same tag.
     */
    static String tag = ActivityAdapter.TAG;
    private boolean exitDialogShown = false;

    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();

        private AdapterHolder() {
        }
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * Renders the whole stack trace into a string through StringWriter so it reaches Logcat as one
     * error entry between begin/end markers; throwable must not be null.
     */
    public static void printThrowableInfo(Throwable throwable) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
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
        // ChannelCallback.onExitGameResult.
        try {
            HuoUnionHelper.getInstance().exitGame();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    /**
     * A null message is passed on as "", so the notifier never receives null from this overload.
     */
    public void exitFailed(String msg) {
        Log.e(tag, "exit failed :" + msg);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            // SDK的退出回调
            QuickSDK.getInstance().getExitNotifier()
                    .onFailed(msg == null ? "" : msg, "");
        }
    }

    /**
     * Unlike the String overload, getMessage() is passed unchanged and may be null.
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
            // Any value other than ORIENTATION_LANDSCAPE, including portrait or undefined, gives
            // landscape = false.
            int orientation = activity.getResources().getConfiguration().orientation;
            boolean landscape = Configuration.ORIENTATION_LANDSCAPE ==  orientation;
            // The callback keeps this activity; it is used later for killGame on exit and for the
            // Connect login in loginSuccessed.
            HuoUnionHelper.getInstance().init(activity, new ChannelCallback(this, activity), landscape);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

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

    @Override
    public boolean isShowExitDialog() {
        return true;
    }

    /**
     * Receives the channel SDK's asynchronous results and turns them into calls on SdkAdapter and
     * UserAdapter; it holds no state beyond the adapter and activity given at init.
     */
    private static class ChannelCallback implements IHuoUnionSDKCallback {

        final SdkAdapter adapter;

        private final Activity activity;

        ChannelCallback(SdkAdapter sdkAdapter, Activity activity) {
            this.adapter = sdkAdapter;
            this.activity = activity;
        }

        @Override
        public void onInitResult(int code, String msg) {            //初始化回调
        	Log.d(SdkAdapter.tag, "onResult code is " + code + " msg is " + msg);
            // Code 1 counts as success; any other code fails with both values in the text, e.g.
            // code 0 and msg "net" give "onResult code is 0 msg is net".
            if (code == 1) adapter.initSuccessed();
            else adapter.initFailed("onResult code is " + code + " msg is " + msg);
        }

        @Override
        public void onLoginSuccess(UserToken userToken) {    
                           //登陆成功回调
            String uid = userToken.cp_mem_id;
            // The user name starts as the member ID and is replaced only when authInfo exists and
            // has a non-empty realname; e.g. a null authInfo keeps the name equal to cp_mem_id.
            String userName = userToken.cp_mem_id;
            if (userToken.authInfo != null && !TextUtils.isEmpty(userToken.authInfo.realname)) {
                userName = userToken.authInfo.realname;
            }

            // The channel user token is handed on as the session token that Connect.login sends
            // for verification.
            String sessionId = userToken.cp_user_token;
            // The float button is shown on each login success and hidden again in
            // onLogoutFinished.
            HuoUnionUser.getInstance().showFloatButton();
            UserAdapter.getInstance().loginSuccessed(activity, uid, userName, sessionId);
        }

        @Override
        public void onLoginFail(int code, String msg) {            //登陆失败回调
        	Log.d(SdkAdapter.tag, "onLoginResult code is " + code + " msg is " + msg);
            // The failure text carries the channel code and message, e.g. code -2 and msg "x" give
            // "onLoginResult code is -2 msg is x".
            UserAdapter.getInstance().loginFailed("onLoginResult code is " + code + " msg is " + msg);
        }

        @Override
        public void onPaySuccess() {                        //支付成功回调
        	Log.d(SdkAdapter.tag, "onPaySuccess");
        }

        @Override
        public void onPayFail(int code, String msg) {                //支付失败回调
        	Log.d(SdkAdapter.tag, "onPayFail code is " + code + " msg is " + msg);
        }

        @Override
        public void onLogoutFinished(int code) {
        	Log.d(SdkAdapter.tag, "onLogoutFinished code is " + code);         //注销成功回调
            HuoUnionUser.getInstance().hideFloatButton();
            // Clears the stored UserInfo and then fires the QuickSDK logout success notifier.
            UserAdapter.getInstance().logoutSuccessed();
        }

        @Override
        public void onExitGameResult(int code) {
        	Log.d(SdkAdapter.tag, "onExistResult is " + code);      // 游戏退出通知
            // Code 1 ends the game process through the helper, and -1 asks the helper for its
            // default exit UI; any other code is only logged.
            if (code == 1) {
                HuoUnionHelper.getInstance().killGame(activity);
            } else if (code == -1) {
                HuoUnionHelper.getInstance().showDefaultExitUI();
            }
        }

        @Override
        public void submitRoleEventResult(int code, String msg) {
        	// The outcome of UserAdapter.setGameRoleInfo's submitRoleEvent arrives here and is
        	// only logged.
        	Log.d(SdkAdapter.tag, "submitRoleEventResult code=" + code + "  msg=" + msg);    // 数据收集事件通知
        }
    }
}
