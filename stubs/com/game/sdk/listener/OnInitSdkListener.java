// Stand-in for HuoSDK's OnInitSdkListener: the answer to HuoSDK's init.
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);
    void initError(String code, String msg);
}
