package com.quicksdk.apiadapter.wankagame;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;

/**
 * Channel SDK callback. It turns channel results into adapter calls, bound to the activity given
 * at init.
 */
class SdkAdapter$1 implements IHuoUnionSDKCallback {
    
    final SdkAdapter adapter;
    
    private final Activity activity;
    
    SdkAdapter$1(SdkAdapter sdkAdapter, Activity activity) {
        this.adapter = sdkAdapter;
        this.activity = activity;
    }
    
    @Override
    public void onInitResult(int code, String msg) {            //初始化回调
    	Log.d(SdkAdapter.tag, "onResult code is " + code + " msg is " + msg);
        // Only code 1 counts as success. Every other code is reported as an init failure, with its
        // code and message.
        if (code == 1) adapter.initSuccessed();
        else adapter.initFailed("onResult code is " + code + " msg is " + msg);
    }
    
    @Override
    public void onLoginSuccess(UserToken userToken) {    
                       //登陆成功回调
        String uid = userToken.cp_mem_id;
        // The uid and the default user name both come from cp_mem_id. A non-empty real name
        // replaces only the name.
        String userName = userToken.cp_mem_id;
        if (userToken.authInfo != null && !TextUtils.isEmpty(userToken.authInfo.realname)) {
            userName = userToken.authInfo.realname;
        }
        
        String sessionId = userToken.cp_user_token;
        // The float button is shown on login success and hidden again in onLogoutFinished.
        HuoUnionUser.getInstance().showFloatButton();
        UserAdapter.getInstance().loginSuccessed(activity, uid, userName, sessionId);
    }
    
    @Override
    public void onLoginFail(int code, String msg) {            //登陆失败回调
    	Log.d(SdkAdapter.tag, "onLoginResult code is " + code + " msg is " + msg);
        UserAdapter.getInstance().loginFailed("onLoginResult code is " + code + " msg is " + msg);
    }
    
    @Override
    public void onPaySuccess() {                        //支付成功回调
    	// Pay results are only logged here. PayAdapter's success and failure methods are not
    	// called from this callback.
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
        UserAdapter.getInstance().logoutSuccessed();
    }
    
    @Override
    public void onExitGameResult(int code) {
    	Log.d(SdkAdapter.tag, "onExistResult is " + code);      // 游戏退出通知
        // Code 1 ends the game through killGame, code -1 shows the default exit UI, and any other
        // code does nothing.
        if (code == 1) {
            HuoUnionHelper.getInstance().killGame(activity);
        } else if (code == -1) {
            HuoUnionHelper.getInstance().showDefaultExitUI();
        }
    }
    
    @Override
    public void submitRoleEventResult(int code, String msg) {
    	Log.d(SdkAdapter.tag, "submitRoleEventResult code=" + code + "  msg=" + msg);    // 数据收集事件通知
    }
}
