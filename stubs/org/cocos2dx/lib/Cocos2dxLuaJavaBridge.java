// Stand-in for cocos2d-x's Cocos2dxLuaJavaBridge: there is no Lua engine here, so each call that would
// reach a Lua global function is printed and logged under the tag Lua.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    /**
     * Always returns 0 here, unlike cocos2d-x, where this native call returns the Lua function's
     * integer result.
     */
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        System.out.println("Lua <- " + luaFunctionName + "(" + value + ")");
        Log.i("Lua", luaFunctionName + " " + value);
        return 0;
    }
}
