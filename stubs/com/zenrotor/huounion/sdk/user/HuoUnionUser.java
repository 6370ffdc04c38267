// Stand-in for HuoUnion's HuoUnionUser: routes the game's account calls to the channel's user plug-in.
package com.zenrotor.huounion.sdk.user;

import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionUser {
    private static final HuoUnionUser instance = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return instance;
    }

    private IUser user(String method) {
        Log.d("HuoUnion", method);
        return HuoUnionSDK.getInstance().getUser();
    }

    public void login() { user("login").login(); }
    public void logout() { user("logout").logout(); }
    public void switchLogin() { user("switchLogin").switchLogin(); }
    public void showFloatButton() { user("showFloatButton").showFloatButton(); }
    public void hideFloatButton() { user("hideFloatButton").hideFloatButton(); }
    public void submitRoleEvent(HuoUnionUserInfo userInfo) { user("submitRoleEvent").submitRoleEvent(userInfo); }
}
