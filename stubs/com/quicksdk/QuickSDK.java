// Stand-in for QuickSDK's QuickSDK: keeps the game's notifiers and loads the adapters of the channel
// named by quicksdk_channel_name in its settings.
package com.quicksdk;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

public class QuickSDK {
    private static QuickSDK instance;
    private IAdapterFactory adapterFactory;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private boolean landScape;

    public static synchronized QuickSDK getInstance() {
        if (instance == null) {
            instance = new QuickSDK();
        }
        return instance;
    }

    IAdapterFactory getAdapterFactory() {
        if (adapterFactory == null) {
            String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
            try {
                adapterFactory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter." + channel + ".AdapterFactory")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no adapter for channel " + channel, e);
            }
        }
        return adapterFactory;
    }

    public boolean isShowExitDialog() {
        return getAdapterFactory().adtSdk().isShowExitDialog();
    }

    public void setIsLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
}
