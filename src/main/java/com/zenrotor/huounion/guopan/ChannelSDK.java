/*
 * Adapts the Guopan SDK to HuoUnion: each Guopan callback becomes a HuoUnionAppFetcher or
 * HuoUnionUserFetcher call, with success written as 1 and failure as -1. The one shared instance
 * holds only the account switch flag. That flag decides whether a finished logout is reported or
 * followed by a new login.
 */
package com.zenrotor.huounion.guopan;

import android.app.Activity;

import com.guopan.sdk.GuopanSDK;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述：过盘sdk的初始化，登录，注销，角色上报; results go to HuoUnion's fetchers
 */
public class ChannelSDK {

    private static ChannelSDK instance;

    /**
     * Set by a switch of account: the logout that follows logs in again instead of reporting a
     * logout, which UserImpl.switchLogin has already reported.
     */
    private boolean switchAccount;

    public static ChannelSDK getInstance() {
        if (instance == null) {
            instance = new ChannelSDK();
        }
        return instance;
    }

    public void setSwitchAccount(boolean switchAccount) {
        this.switchAccount = switchAccount;
    }

    public void sdkInitWrapper(Activity activity) {
        GuopanSDK.getInstance().init(activity, new GuopanSDK.Listener() {
            @Override
            public void onResult(boolean success, String message) {
                HuoUnionAppFetcher.onResult(success ? 1 : -1, message);
            }
        });
    }

    public void sdkLogin() {
        // The activity comes from HuoUnionSDK rather than from a parameter, so the switch path in
        // sdkLogout can call this without one.
        GuopanSDK.getInstance().login(HuoUnionSDK.getInstance().getContext(), new GuopanSDK.LoginListener() {
            @Override
            public void onSuccess(String uid, String userName, String token) {
                // The argument order differs from Guopan's: the token comes before the user name.
                HuoUnionUserFetcher.onLoginSuccess(uid, token, userName);
            }

            @Override
            public void onFailed(String message) {
                HuoUnionUserFetcher.accountResult(-1, message, false);
            }
        });
    }

    public void sdkLogout(Activity activity) {
        GuopanSDK.getInstance().logout(activity, new GuopanSDK.Listener() {
            @Override
            public void onResult(boolean success, String message) {
                // The flag is not cleared here; it stays set until setSwitchAccount(false), and
                // until then every logout logs in again.
                if (switchAccount) {
                    sdkLogin();
                } else {
                    HuoUnionUserFetcher.onLogoutFinished(success ? 1 : -1);
                }
            }
        });
    }

    public void submitRole(HuoUnionUserInfo userInfo) {
        // Each value is turned into a String because uploadRole takes a map of Strings.
        Map<String, String> role = new HashMap<>();
        role.put("event", userInfo.getEvent());
        role.put("serverId", userInfo.getServerId());
        role.put("serverName", userInfo.getServerName());
        role.put("roleId", userInfo.getRoleId());
        role.put("roleName", userInfo.getRoleName());
        role.put("roleLevel", String.valueOf(userInfo.getRoleLevel()));
        role.put("roleVip", String.valueOf(userInfo.getRoleVip()));
        role.put("onlineTime", String.valueOf(userInfo.getOnlineTime()));
        GuopanSDK.getInstance().uploadRole(role, new GuopanSDK.Listener() {
            @Override
            public void onResult(boolean success, String message) {
                // Guopan's message is passed on with the mapped code, on failure as on success.
                HuoUnionUserFetcher.onSubmitRoleResult(success ? 1 : -1, message);
            }
        });
    }
}
