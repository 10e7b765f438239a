/*
 * Stand-in for the DataEye analytics SDK's account (an outside service, replaced here): it keeps
 * the account logged in, its game server and level, and records every DataEye call as one
 * android.util.Log.i line under the tag DataEye, naming the call, its values and that account.
 */
package com.dataeye;

import android.util.Log;

public class DCAccount {

    private static String accountId;
    private static String gameServer;
    private static int level;

    public static void login(String accountId) {
        DCAccount.accountId = accountId;
        record("DCAccount.login", "accountId=" + accountId);
    }

    public static void setGameServer(String gameServer) {
        DCAccount.gameServer = gameServer;
        record("DCAccount.setGameServer", "gameServer=" + gameServer);
    }

    public static void setLevel(int level) {
        DCAccount.level = level;
        record("DCAccount.setLevel", "level=" + level);
    }

    /** The stand-in's own record of one call; not a DataEye API. */
    public static void record(String call, String values) {
        Log.i("DataEye", call + " " + values + " | account=" + accountId + " gameServer=" + gameServer
                + " level=" + level);
    }
}
