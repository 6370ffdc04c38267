// Stand-in for QuickSDK's Connect: QuickSDK's server check of a channel login. A user with a UID and
// a token passes to the notifier's onSuccess, any other to onFailed.
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
    private static final Connect instance = new Connect();

    public static Connect getInstance() {
        return instance;
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        if (notifier == null) {
            return;
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUID()) && !TextUtils.isEmpty(userInfo.getToken())) {
            notifier.onSuccess(userInfo);
        } else {
            notifier.onFailed("login check failed: no uid or token", "");
        }
    }
}
