/*
 * The user plug-in contract: isSupportMethod tells callers which of the other methods does work,
 * and the plug-in in use answers false for pay.
 */
package com.dc.sdk;

/**
 * The user plug-in that the game reaches through DCSDK.
 */
public abstract class DCUserAdapter {

    public abstract boolean isSupportMethod(String method);

    public abstract void login();

    public abstract void logout();

    public abstract void exit();

    public abstract void submitExtraData(UserExtraData userExtraData);
}
