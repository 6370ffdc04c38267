// Stand-in for HuoUnion's IUser: the user plug-in that a channel gives HuoUnion.
package com.zenrotor.huounion.sdk.user;

public interface IUser {
    void login();
    void logout();
    void switchLogin();
    void showFloatButton();
    void hideFloatButton();
    void showAccountCenter();
    void submitRoleEvent(HuoUnionUserInfo userInfo);
    boolean isSupportMethod(String method);
}
