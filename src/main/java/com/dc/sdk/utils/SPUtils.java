/*
 * Stores an int in the private dcsdk preferences file; apply returns before the write reaches
 * disk.
 */
package com.dc.sdk.utils;

import android.content.Context;

public class SPUtils {

    private static final String FILE_NAME = "dcsdk";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
