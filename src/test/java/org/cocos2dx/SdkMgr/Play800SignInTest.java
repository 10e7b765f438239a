/*
 * Checks the Play800 sign-in flow end to end through AppActivity. Each Play800SdkMgr call that
 * carries a callback handle is answered by the activity's handler. lua runs the main looper, then
 * reads back the JSON the bridge stub logged for that handle and checks the handle was released.
 * The tests cover init, login with auto-login reusing the session, logout ending it, pay answering
 * unpaid with its order id, and role info reaching the SDK stub.
 */
package org.cocos2dx.SdkMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Play800SignInTest {

    @Before
    public void launch() {
        // Only creating the activity matters here: its onCreate hands it to Play800SdkMgr.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs the handler; returns what reached the Lua callback, which must be released. */
    private static JSONObject lua(int handle) throws Exception {
        // Runs the queued handler messages. The stub's runOnGLThread runs at once, so the bridge
        // lines are logged before idle returns.
        shadowOf(Looper.getMainLooper()).idle();
        // The trailing space keeps handle 1 from matching lines for handle 11:
        // "callLuaFunctionWithString 1 " is not a prefix of "callLuaFunctionWithString 11 {...".
        String prefix = "callLuaFunctionWithString " + handle + " ";
        JSONObject result = null;
        boolean released = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith(prefix)) {
                result = new JSONObject(item.msg.substring(prefix.length()));
            }
            // An exact match, so release of handle 11 is not taken for handle 1.
            released |= item.msg.equals("releaseLuaFunction " + handle);
        }
        assertNotNull(result);
        assertTrue(released);
        return result;
    }

    private static boolean play800Logged(String line) {
        return ShadowLog.getLogsForTag("Play800").stream().anyMatch(item -> item.msg.equals(line));
    }

    @Test
    public void initSucceeds() throws Exception {
        Play800SdkMgr.SDK_init(11);
        assertEquals(0, lua(11).getInt("code"));
    }

    @Test
    public void autoLoginGivesBackTheLastLogin() throws Exception {
        Play800SdkMgr.LoginIn(2, 12);
        JSONObject login = lua(12);
        assertEquals(0, login.getInt("code"));
        assertFalse(login.getString("uid").isEmpty());
        assertFalse(login.getString("token").isEmpty());
        // The stub logs the login type with the uid it generated.
        assertTrue(play800Logged("login type=2 uid=" + login.getString("uid")));

        Play800SdkMgr.AutoLoginIn(13);
        JSONObject auto = lua(13);
        assertEquals(0, auto.getInt("code"));
        // The stub keeps uid and token in static fields, so auto-login returns the same session.
        assertEquals(login.getString("uid"), auto.getString("uid"));
        assertEquals(login.getString("token"), auto.getString("token"));
    }

    @Test
    public void autoLoginFailsAfterLogout() throws Exception {
        Play800SdkMgr.LoginIn(1, 14);
        // Both requests are queued before lua(15) idles the looper. They then run in order, login
        // before logout, and handle 14's answer is never read.
        Play800SdkMgr.LoginOut(15);
        assertEquals(0, lua(15).getInt("code"));

        Play800SdkMgr.AutoLoginIn(16);
        JSONObject auto = lua(16);
        // The stub gives NOT_LOGGED_IN, and the null uid is left out of the JSON.
        assertNotEquals(0, auto.getInt("code"));
        assertFalse(auto.has("uid"));
    }

    @Test
    public void payIsUnpaidAndNamesItsOrder() throws Exception {
        // 600 is the int price and 17 the callback handle.
        Play800SdkMgr.PlayerSdkPlay("order-42", "u=1", "tk", "ios-1", "p7", "Gems", "s3", "1", "r9", "Ann", "30",
                "500", "ext", "6", "CNY", "iap7", 600, 17);
        JSONObject pay = lua(17);
        assertNotEquals(0, pay.getInt("code"));
        assertEquals("order-42", pay.getString("order_id"));
        // The list holds the other fields in the order AppActivity passes them to pay, so a
        // swapped field changes the line.
        assertTrue(play800Logged("pay order_id=order-42 price=600 [u=1, tk, ios-1, p7, Gems, s3, 1, r9, Ann, 30, 500,"
                + " ext, 6, CNY, iap7]: unpaid"));
    }

    @Test
    public void roleInfoIsHandedOn() {
        // No idle is needed: the role info reaches the SDK stub without going through the handler.
        Play800SdkMgr.Player800LoginInfoSdk("u1", "r2", "Ann", "s3", "40");
        assertTrue(play800Logged("role info uid=u1 sid=s3 level=40 roleid=r2 rolename=Ann"));
    }
}
