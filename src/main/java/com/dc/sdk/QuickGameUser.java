/*
 * Connects DCUserAdapter calls to QuickGameSDK. Creating it starts SDK setup with DCSDK's params,
 * and each listed method is passed straight through.
 */
package com.dc.sdk;

import android.app.Activity;

import com.dc.sdk.utils.Arrays;

public class QuickGameUser extends DCUserAdapter {

    /**
     * Names for which isSupportMethod answers true.
     */
    private String[] supportedMethods = new String[]{"login", "exit", "logout", "submitExtraData"};
    public QuickGameUser(Activity activity) {
        super();
        // Setup starts in the constructor, before any login call can arrive.
        QuickGameSDK.getInstance().initSDK(DCSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void login() {
        QuickGameSDK.getInstance().login();
    }

    @Override
    public void logout() {
        QuickGameSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        QuickGameSDK.getInstance().exit();
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        QuickGameSDK.getInstance().submitExtraData(userExtraData);
    }
}
