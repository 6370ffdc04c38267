// Stand-in for QuickSDK's ExitNotifier: the callback that QuickSDK reports this result to.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String code);
}
