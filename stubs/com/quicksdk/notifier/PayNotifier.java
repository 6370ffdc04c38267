// Stand-in for QuickSDK's PayNotifier: the callback that QuickSDK reports this result to.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String cpOrderID, String orderID, String extrasParams);
    void onFailed(String cpOrderID, String message, String code);
    void onCancel(String cpOrderID);
}
