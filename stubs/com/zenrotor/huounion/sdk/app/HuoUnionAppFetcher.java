// Stand-in for HuoUnion's HuoUnionAppFetcher: takes the channel's init result and reports it to the game.
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

public class HuoUnionAppFetcher {
    private static boolean initialized;

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void onResult(int code, String msg) {
        initialized = code == 1;
        IHuoUnionSDKCallback callback = HuoUnionSDK.getInstance().getCallback();
        if (callback != null) {
            callback.onInitResult(code, msg);
        }
    }
}
