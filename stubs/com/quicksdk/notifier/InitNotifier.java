// Stand-in for QuickSDK's InitNotifier: the callback that QuickSDK reports this result to.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String message, String code);
}
