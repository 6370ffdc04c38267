// Stand-in for QuickSDK's ExCollector: collects the errors that a channel call threw (here, logs them).
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable throwable, ExNode node) {
        Log.e("QuickSDK", "error at " + node, throwable);
    }
}
