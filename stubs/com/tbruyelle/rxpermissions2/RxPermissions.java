// Stand-in for RxPermissions: request gives an Observable that emits true when every permission is held.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            // Never prompts, unlike RxPermissions, which asks the user for missing ones.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
