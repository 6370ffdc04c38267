/*
 * Throws IllegalArgumentException at the first failed check, in this order: null role, empty
 * server ID, empty role ID. TextUtils.isEmpty treats null and empty alike, and PayTest expects the
 * message inside a code 11 pay failure.
 */
package com.quicksdk.apiadapter.wankagame;

import android.text.TextUtils;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Checks a role before it is paid with or reported: it must name its server and its role.
 */
public class CheckGameRoleInfo {

    public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        if (gameRoleInfo == null) {
            throw new IllegalArgumentException("gameRoleInfo is null");
        }
        if (TextUtils.isEmpty(gameRoleInfo.getServerID())) {
            throw new IllegalArgumentException("serverID is empty");
        }
        if (TextUtils.isEmpty(gameRoleInfo.getGameRoleID())) {
            throw new IllegalArgumentException("gameRoleID is empty");
        }
    }
}
