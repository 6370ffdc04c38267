// Stand-in for QuickSDK's LoginNotifier: the callback that QuickSDK reports this result to.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String message, String code);
    void onCancel();
}
