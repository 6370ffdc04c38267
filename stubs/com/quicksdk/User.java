// Stand-in for QuickSDK's User: hands login, logout and role reports to the channel's user adapter,
// and keeps the last role reported.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User instance = new User();
    private GameRoleInfo gameRoleInfo;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.getInstance().getAdapterFactory().adtUser().login(activity);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getAdapterFactory().adtUser().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        gameRoleInfo = roleInfo;
        QuickSDK.getInstance().getAdapterFactory().adtUser().setGameRoleInfo(activity, roleInfo, isCreate);
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
