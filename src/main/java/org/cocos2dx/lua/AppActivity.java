/*
 * Runs Play800 SDK requests on the main thread and returns each result to Lua as a JSON string.
 * onCreate hands this activity to Play800SdkMgr. The handler takes a request code from the message
 * and reads that request's arguments and Lua callback handle from Play800SdkMgr's static fields
 * when the message is handled, not when it is posted. It then calls Play800Sdk and passes the
 * returned code, plus any extra fields, to answer.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.play800.Play800Sdk;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity. Its handler serves the requests that Play800SdkMgr posts and answers
 * their stored Lua callbacks.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Bound to the main looper, so the SDK calls run on the UI thread whichever thread posted the
     * message. A code with no matching case is ignored, since the switch has no default.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Play800SdkMgr.SdkInit://初始化
                    answer(Play800SdkMgr.luaCallbackFunction_SDK_init, Play800Sdk.init());
                    break;
                case Play800SdkMgr.SdkLogin://登录
                    // Java evaluates arguments left to right, so login finishes before getUid and
                    // getToken read the session it just created.
                    answer(Play800SdkMgr.luaCallbackFunction_LoginIn, Play800Sdk.login(Play800SdkMgr.LoginInType),
                            "uid", Play800Sdk.getUid(), "token", Play800Sdk.getToken());
                    break;
                case Play800SdkMgr.SdkOut://注销
                    answer(Play800SdkMgr.luaCallbackFunction_LoginOut, Play800Sdk.logout());
                    break;
                case Play800SdkMgr.SdkPay://支付
                    // The order id goes to pay and is also echoed as "order_id", so Lua can match
                    // the answer to its order.
                    answer(Play800SdkMgr.luaCallbackFunction_Pay, Play800Sdk.pay(Play800SdkMgr.Order_Id,
                            Play800SdkMgr.Product_Price, Play800SdkMgr.url_params, Play800SdkMgr.token,
                            Play800SdkMgr.order_id_Ios, Play800SdkMgr.Product_Id, Play800SdkMgr.Product_Name,
                            Play800SdkMgr.Server_Id, Play800SdkMgr.Product_Count, Play800SdkMgr.Role_Id,
                            Play800SdkMgr.Role_Name, Play800SdkMgr.Role_Grade, Play800SdkMgr.Role_Balance,
                            Play800SdkMgr.EXT, Play800SdkMgr.Currency_Amount, Play800SdkMgr.Currency_Type,
                            Play800SdkMgr.Iap_Id), "order_id", Play800SdkMgr.Order_Id);
                    break;
                case Play800SdkMgr.SdkLoginAuto://自动登录
                    // After a logout the uid and token are null, so the answer carries only the
                    // failure code.
                    answer(Play800SdkMgr.luaCallbackFunction_LoginInAuto, Play800Sdk.autoLogin(),
                            "uid", Play800Sdk.getUid(), "token", Play800Sdk.getToken());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Play800SdkMgr.setContext(this);
    }

    /**
     * Hands {"code": code, name: value...} to the Lua callback on the GL thread, then releases it.
     * A null value leaves its field out.
     */
    private void answer(final int luaCallbackFunction_, int code, String... fields) {
        final JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            // Fields alternate between name and value. ("uid", "7", "token", "t") with code 0
            // gives {"code":0,"uid":"7","token":"t"}. An odd count fails at fields[i + 1].
            for (int i = 0; i < fields.length; i += 2) {
                result.put(fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            // Rethrown unchecked. The callback is then neither called nor released.
            throw new IllegalArgumentException(e);
        }
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction_, result.toString());
                // Release comes after the call, so each handle is answered exactly once and is no
                // longer used afterwards.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction_);
            }
        });
    }
}
