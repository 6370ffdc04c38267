// Stand-in for QuickSDK's IExtendAdapter: the channel's numbered extra functions.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
    String callFunction(Activity activity, int function);
    boolean isFunctionSupported(int function);
}
