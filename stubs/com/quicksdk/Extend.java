// Stand-in for QuickSDK's Extend: the channel type from the settings, and the channel's extra
// functions through its extend adapter (an answer is a JSON object).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.utility.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    private IExtendAdapter adapter() {
        return QuickSDK.getInstance().getAdapterFactory().adtExtend();
    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    public boolean isFunctionSupported(int function) {
        return adapter().isFunctionSupported(function);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        if (!isFunctionSupported(function)) {
            callBack.onFailed("function " + function + " is not supported");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject(adapter().callFunction(activity, function)));
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
