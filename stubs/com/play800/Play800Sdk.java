/*
 * Stand-in for the Play800 SDK's sign-in and billing (not rebuilt here): login keeps a session
 * with a generated uid and token until logout; pay always answers unpaid. Calls are logged.
 */
package com.play800;

import android.util.Log;

import com.play800.CommonData.LoginInfo;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

public class Play800Sdk {

    public static final int OK = 0;
    public static final int NOT_LOGGED_IN = 1;
    public static final int UNPAID = 2;

    private static final String TAG = "Play800";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String uid;
    private static String token;

    public static int init() {
        Log.i(TAG, "init");
        return OK;
    }

    public static int login(int loginType) {
        uid = String.valueOf(100000000 + RANDOM.nextInt(900000000));
        token = UUID.randomUUID().toString();
        Log.i(TAG, "login type=" + loginType + " uid=" + uid);
        return OK;
    }

    public static int autoLogin() {
        Log.i(TAG, "autoLogin uid=" + uid);
        return uid == null ? NOT_LOGGED_IN : OK;
    }

    public static int logout() {
        Log.i(TAG, "logout uid=" + uid);
        uid = null;
        token = null;
        return OK;
    }

    public static String getUid() {
        return uid;
    }

    public static String getToken() {
        return token;
    }

    /** Takes the order id, the price and the rest of the order's fields as the game gives them. */
    public static int pay(String orderId, int productPrice, String... orderFields) {
        Log.i(TAG, "pay order_id=" + orderId + " price=" + productPrice + " " + Arrays.toString(orderFields)
                + ": unpaid");
        return UNPAID;
    }

    public static void setRoleInfo(LoginInfo info) {
        Log.i(TAG, "role info " + info);
    }
}
