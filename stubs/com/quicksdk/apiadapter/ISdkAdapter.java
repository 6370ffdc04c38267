// Stand-in for QuickSDK's ISdkAdapter: the channel's init and exit.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity activity);
    void checkUpdate(Activity activity);
    void exit(Activity activity);
    boolean isShowExitDialog();
    String getChannelSdkVersion();
    String getSdkSubVersion();
}
