/*
 * Routes the union SDK's user actions to ChannelSDK. Construction starts channel initialization,
 * and login, logout, switch login and role submission all delegate to it. Login requires
 * initialization to have finished, and logout and switch need the SDK's current activity; when
 * either is missing, failure code -1 is reported through the union fetchers.
 */
package com.zenrotor.huounion.guopan;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * @类描述：过盘sdk的登录，注销，注销到登录，用户信息提交
 */

public class UserImpl implements IUser {

    public UserImpl(Activity activity) {
        ChannelSDK.getInstance().sdkInitWrapper(activity);
    }

    @Override
    public void hideFloatButton() {

    }

    @Override
    public boolean isSupportMethod(String message) {
        // Claims support for every method, including the float button and account center calls,
        // which do nothing here.
        return true;
    }

    @Override
    public void login() {
        // Before initialization has finished, login is refused and initialization is retried with
        // the current activity, or reported as failed if there is none.
        if (!HuoUnionAppFetcher.isSDKInitialized()) {
            HuoUnionUserFetcher.accountResult(-1, "初始化中，请稍后再试……", false);
            Activity context = HuoUnionSDK.getInstance().getContext();
            if (context == null) {
                HuoUnionAppFetcher.onResult(-1, "游戏资源加载失败");
            } else {
                ChannelSDK.getInstance().sdkInitWrapper(context);
            }
        } else {
            // Clears the switch flag so that this is treated as a plain login.
            ChannelSDK.getInstance().setSwitchAccount(false);
            ChannelSDK.getInstance().sdkLogin();
        }
    }

    @Override
    public void logout() {
        LogUtils.e("logout");
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionUserFetcher.onLogoutFinished(-1);
        } else {
            ChannelSDK.getInstance().setSwitchAccount(false);
            ChannelSDK.getInstance().sdkLogout(context);
        }
    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void showFloatButton() {

    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        ChannelSDK.getInstance().submitRole(userInfo);
    }


    @Override
    public void switchLogin() {
        LogUtils.e("switchLogin");
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context != null) {
            // Reports a finished logout with code 1 before the channel logout starts, then sets
            // the switch flag, which login and logout otherwise clear.
            HuoUnionUserFetcher.onLogoutFinished(1);
            ChannelSDK.getInstance().setSwitchAccount(true);
            ChannelSDK.getInstance().sdkLogout(context);
        } else {
            HuoUnionUserFetcher.onLogoutFinished(-1);
        }
    }
}
