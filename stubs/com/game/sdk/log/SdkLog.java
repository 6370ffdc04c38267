// Stand-in for HuoSDK's SdkLog: logs under the tag HuoSDK.
package com.game.sdk.log;

import android.util.Log;

public class SdkLog {
    public static void e(String msg) {
        Log.e("HuoSDK", msg);
    }
}
