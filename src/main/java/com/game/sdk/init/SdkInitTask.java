/*
 * Calls a on the manager first, then installs the crash handler, which reports saved crashes
 * through that manager, and only after that starts initSdk.
 */
package com.game.sdk.init;

import android.content.Context;

import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.util.CrashHandler;

/**
 * @类描述：HuoSDK初始化
 */
public class SdkInitTask {

    public void init(Context context) {
        HuosdkInnerManager.getInstance().a(context);
        CrashHandler.getInstance().init(context);
        HuosdkInnerManager.getInstance().initSdk(new InitListenerImpl(this));
    }
}
