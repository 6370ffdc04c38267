/*
 * Wraps the loaded Properties; getString returns null for an absent key, and for every key when
 * loading failed.
 */
package com.dc.sdk;

import java.util.Properties;

/**
 * The SDK parameters that ship with the game.
 */
public class SDKParams {

    private final Properties params;

    public SDKParams(Properties params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.getProperty(key);
    }
}
