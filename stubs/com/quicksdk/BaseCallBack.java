// Stand-in for QuickSDK's BaseCallBack: the answer of an extra function.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);
    void onFailed(Object... args);
}
