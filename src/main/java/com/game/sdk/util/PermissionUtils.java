/*
 * Sorts the requested permissions into held and not held. If all are held, onGranted runs.
 * Otherwise the missing ones are requested with code 2 and onDenied runs at once, before the user
 * answers. The user's answer only arrives later, through the activity's
 * onRequestPermissionsResult.
 */
package com.game.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：权限检查; what is not held is asked for and reported as denied
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted(List<String> grantedList);

        void onDenied(List<String> grantedList, List<String> deniedList);
    }

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // With no permissions given, both lists are empty and onGranted receives an empty list.
        if (denied.isEmpty()) {
            callback.onGranted(granted);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 2);
            callback.onDenied(granted, denied);
        }
    }
}
