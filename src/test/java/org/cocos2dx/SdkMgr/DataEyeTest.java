/*
 * Checks that Play800SdkMgr's analytics wrappers reach the DataEye stubs with the right values, by
 * reading the lines those stubs log under the tag DataEye. Before each test, playGame and
 * onPlayer_setLevel(12) log an account in, so every later record ends with the ACCOUNT suffix.
 * line counts back from the newest log line, so each test checks its last calls in the order they
 * were made.
 */
package org.cocos2dx.SdkMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataEyeTest {

    /**
     * The suffix DCAccount.record adds once playGame("3", "a9", "g1", "p1") has made the account
     * id UC+p1+3+a9 and the level is 12.
     */
    private static final String ACCOUNT = " | account=UC+p1+3+a9 gameServer=g1 level=12";

    @Before
    public void logIn() {
        Play800SdkMgr.playGame("3", "a9", "g1", "p1");
        Play800SdkMgr.onPlayer_setLevel(12);
    }

    /**
     * fromEnd 0 is the newest line. After three calls, line(2) is the first of them. Fewer lines
     * than fromEnd + 1 throws.
     */
    private static String line(int fromEnd) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DataEye");
        return logs.get(logs.size() - 1 - fromEnd).msg;
    }

    @Test
    public void accountIsLoggedInWithServerAndLevel() {
        // Only prefixes are compared, because DCAccount's fields are static. When login and
        // setGameServer are recorded, the fields not yet set still hold the previous test's
        // values.
        assertTrue(line(2).startsWith("DCAccount.login accountId=UC+p1+3+a9 | account=UC+p1+3+a9 "));
        assertTrue(line(1).startsWith("DCAccount.setGameServer gameServer=g1 | account=UC+p1+3+a9 gameServer=g1 "));
        assertEquals("DCAccount.setLevel level=12" + ACCOUNT, line(0));
    }

    @Test
    public void levels() {
        Play800SdkMgr.onPlayer_LevelsBegin("L1");
        Play800SdkMgr.onPlayer_LevelsComplete("L1");
        Play800SdkMgr.onPlayer_LevelsFail("L2");
        assertEquals("DCLevels.begin levelId=L1" + ACCOUNT, line(2));
        assertEquals("DCLevels.complete levelId=L1" + ACCOUNT, line(1));
        // The wrapper takes no reason. The expected "reason=" with nothing after it shows an empty
        // string is passed on.
        assertEquals("DCLevels.fail levelId=L2 reason=" + ACCOUNT, line(0));
    }

    @Test
    public void tasks() {
        Play800SdkMgr.onPlayer_TaskBegin("T1", 2);
        Play800SdkMgr.onPlayer_TaskComplete("T1");
        Play800SdkMgr.onPlayer_Taskfail("T2");
        assertEquals("DCTask.begin taskId=T1 taskType=2" + ACCOUNT, line(2));
        assertEquals("DCTask.complete taskId=T1" + ACCOUNT, line(1));
        assertEquals("DCTask.fail taskId=T2 reason=" + ACCOUNT, line(0));
    }

    @Test
    public void coins() {
        // The wrapper takes the type first, while DCCoin.setCoinNum takes the number first. The
        // expected line shows each value lands in the right place.
        Play800SdkMgr.onPlayer_setCoinNum("gold", 100);
        Play800SdkMgr.onPlayer_gain("quest", "gold", 5, 105);
        Play800SdkMgr.onPlayer_lost("shop", "gold", 30, 75);
        assertEquals("DCCoin.setCoinNum coinType=gold coinNum=100" + ACCOUNT, line(2));
        assertEquals("DCCoin.gain reason=quest coinType=gold gain=5 left=105" + ACCOUNT, line(1));
        assertEquals("DCCoin.lost reason=shop coinType=gold lost=30 left=75" + ACCOUNT, line(0));
    }

    @Test
    public void payment() {
        Play800SdkMgr.paymentSuccess("o1", "iap1", 6.5, "CNY", "alipay");
        // Java prints the double 6.5 as "6.5".
        assertEquals("DCVirtualCurrency.paymentSuccess orderId=o1 iapId=iap1 currencyAmount=6.5 currencyType=CNY"
                + " paymentType=alipay" + ACCOUNT, line(0));
    }

    @Test
    public void customEvent() {
        Play800SdkMgr.onEvent_Dataeye("open_shop", "main");
        assertEquals("DCEvent.onEvent eventId=open_shop label=main" + ACCOUNT, line(0));
    }
}
