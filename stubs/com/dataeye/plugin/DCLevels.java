/* Stand-in for the DataEye analytics SDK's levels plug-in: each call is recorded by DCAccount.record. */
package com.dataeye.plugin;

import com.dataeye.DCAccount;

public class DCLevels {

    public static void begin(String levelId) {
        DCAccount.record("DCLevels.begin", "levelId=" + levelId);
    }

    public static void complete(String levelId) {
        DCAccount.record("DCLevels.complete", "levelId=" + levelId);
    }

    public static void fail(String levelId, String reason) {
        DCAccount.record("DCLevels.fail", "levelId=" + levelId + " reason=" + reason);
    }
}
