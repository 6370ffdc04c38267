// Stand-in for QuickSDK's IUserAdapter: the channel's account and role reports.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
    UserInfo getUserInfo(Activity activity);
    void login(Activity activity);
    void logout(Activity activity);
    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate);
}
