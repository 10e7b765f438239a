/*
 * Checks the JPush local-notification wrappers in Play800SdkMgr against the JPushInterface stub,
 * which posts each notification from the main looper once its delay has passed. Robolectric's main
 * looper runs only when the test advances it, so wait moves time forward by whole seconds. This
 * lets the tests see a notification appear exactly at its delay, and see remove and clear cancel
 * both shown and still-pending ones.
 */
package org.cocos2dx.SdkMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.belvono.jwm.mi.R;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    private ShadowNotificationManager notifications;

    @Before
    public void launch() {
        // setup() runs onCreate, which hands the activity to Play800SdkMgr. The shadow then
        // exposes what the stub posts.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Advances the main looper's clock and runs every task that falls due. wait(0) runs only tasks
     * already due, such as one with a 0 ms delay.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsAfterItsDelayOnly() {
        // The delay is 60000 ms, which is 60 s. At 59 s id 7 is still absent, and one more second
        // shows it, with the first argument as its text and the second as its title.
        Play800SdkMgr.JpushAddLocalNotificationByDelaytime("Energy is full", "Come back", 1, 7, 60000);
        wait(59);
        assertNull(notifications.getNotification(7));
        wait(1);
        Notification shown = notifications.getNotification(7);
        assertNotNull(shown);
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Energy is full", shown.extras.getString(Notification.EXTRA_TEXT));
        // The stub uses the application's icon, which the manifest sets to R.drawable.icon.
        assertEquals(R.drawable.icon, shown.getSmallIcon().getResId());
    }

    @Test
    public void removeCancelsOneShownOrPending() {
        Play800SdkMgr.JpushAddLocalNotificationByDelaytime("a", "A", 1, 1, 0);
        Play800SdkMgr.JpushAddLocalNotificationByDelaytime("b", "B", 1, 2, 10000);
        Play800SdkMgr.JpushAddLocalNotificationByDelaytime("c", "C", 1, 3, 10000);
        // Only id 1, with a 0 ms delay, is shown. Ids 2 and 3 wait 10 s.
        wait(0);
        assertNotNull(notifications.getNotification(1));
        Play800SdkMgr.JpushremoveLocalNotification(1);
        Play800SdkMgr.JpushremoveLocalNotification(2);
        // After 10 s only id 3 appears: id 1 was cancelled while shown, and id 2 before its task
        // ran.
        wait(10);
        assertNull(notifications.getNotification(1));
        assertNull(notifications.getNotification(2));
        assertNotNull(notifications.getNotification(3));
    }

    @Test
    public void clearCancelsAllShownAndPending() {
        Play800SdkMgr.JpushAddLocalNotificationByDelaytime("a", "A", 1, 4, 0);
        Play800SdkMgr.JpushAddLocalNotificationByDelaytime("b", "B", 1, 5, 10000);
        wait(0);
        Play800SdkMgr.JpushclearLocalNotification();
        wait(10);
        // Zero shows clear cancelled both the shown id 4 and the pending id 5.
        assertEquals(0, notifications.size());
    }
}
