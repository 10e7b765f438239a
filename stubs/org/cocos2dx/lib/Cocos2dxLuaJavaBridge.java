/*
 * Stand-in for the cocos2d-x engine's Lua-Java bridge (the engine is not rebuilt here). There is
 * no Lua state: each call is logged under the tag Cocos2dxLuaJavaBridge with its handle and value.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * Only logs; the real one calls that Lua function.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
