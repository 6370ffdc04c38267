/*
 * Cocos2d-x Lua activity that wires DCSDK to the game. onCreate sets the listener, then calls
 * init, then forwards onCreate. Each lifecycle override calls super first and then DCSDK. Every
 * listener result becomes a call to a named Lua global function, with a JSON or empty string as
 * its argument.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.dc.sdk.DCSDK;
import com.dc.sdk.UserParams;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity. It starts DCSDK, hands it every lifecycle call, and passes DCSDK's results
 * on to Lua.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate to the most recently created instance; null until then.
     */
    public static AppActivity inst = null;

    public String systemLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inst = this;
        // Language code only, such as en, without the region.
        systemLang = Locale.getDefault().getLanguage();
        new GameUtil(this);
        // The listener is set before init so that results raised during init already reach Lua.
        DCSDK.getInstance().setSDKListener(new DCSDK.SDKListener() {
            @Override
            public void onResult(int code, String msg) {
                // code is put as a number, giving for example {"code":5,"msg":"..."}.
                onCallLuaStaticFunByString("javaSDKResultBack", toJson("code", code, "msg", msg));
            }

            @Override
            public void onLoginResult(UserParams params) {
                // A null field is dropped from the JSON: AccountTest expects only userId, userName
                // and token when realUserInfo is unset.
                onCallLuaStaticFunByString("javaLoginBack", toJson("userId", params.getUserId(),
                        "userName", params.getUserName(), "token", params.getToken(),
                        "realUserInfo", params.getRealUserInfo()));
            }

            @Override
            public void onLogout() {
                onCallLuaStaticFunByString("javaLogoutBack", "");
            }

            @Override
            public void onSwitchAccount() {
                onCallLuaStaticFunByString("javaSwitchAccountBack", "");
            }
        });
        DCSDK.getInstance().init(this);
        // Reaches only a callback that a plug-in registered during init or earlier.
        DCSDK.getInstance().onCreate();
    }

    /**
     * Takes alternating keys and values. Keys must be Strings and the count must be even, or the
     * cast or the i + 1 index throws. JSONObject.put with a null value removes the key instead of
     * storing null.
     */
    private static String toJson(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void onCallLuaStaticFunByString(final String func, final String arg) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(func, arg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DCSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DCSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DCSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DCSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DCSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DCSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DCSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DCSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The DCSDK method name is singular, unlike the activity's.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DCSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
