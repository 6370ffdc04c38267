// Stand-in for QuickSDK's AppConfig: QuickSDK's settings, read from quicksdk.properties shipped with the app.
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static AppConfig instance;
    private final Properties config = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getResourceAsStream("/quicksdk.properties")) {
            config.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("quicksdk.properties is missing", e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }

    public int getChannelType() {
        return Integer.parseInt(getConfigValue("channel_type"));
    }
}
