/*
 * Extension adapter that supports no extension functions: every query reports unsupported, and
 * every call only logs and returns an empty string.
 */
package com.quicksdk.apiadapter.wankagame;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {

    /**
     * Copies ActivityAdapter.TAG when the instance is created on the first getInstance call, so it
     * stays empty if that happens before onApplicationInit.
     */
    private String tag = ActivityAdapter.TAG;

    private static class AdapterHolder {
        static ExtendAdapter INSTANCE = new ExtendAdapter();

        private AdapterHolder() {
        }
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public String callFunction(final Activity activity, int function) {
        Log.d(tag, "callFunction:" + function);
        return "";
    }

    @Override
    public boolean isFunctionSupported(int function) {
        return false;
    }

}
