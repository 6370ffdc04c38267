// Stand-in for QuickSDK's LogoutNotifier: the callback that QuickSDK reports this result to.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String message, String code);
}
