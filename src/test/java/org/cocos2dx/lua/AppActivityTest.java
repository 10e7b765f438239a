/*
 * Checks that the manifest launches AppActivity and that a created AppActivity receives
 * Play800SdkMgr's init request on its handler. Also checks two values Play800SdkMgr reports.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.FileReader;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherStartsAppActivityThatServesTheBridge() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        Play800SdkMgr.SDK_init(1);
        // The main looper does not run until the test advances it, so the message stays queued
        // where hasMessages can see it.
        assertTrue(activity.handler.hasMessages(Play800SdkMgr.SdkInit));
    }

    @Test
    public void sdkTypeIsOne() {
        assertEquals(1, Play800SdkMgr.SDK_GetSdkType(1));
    }

    @Test
    public void memoryIsMemTotalInMegabytes() throws Exception {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
        String first = reader.readLine();
        reader.close();
        // Strips every non-digit from the host's first /proc/meminfo line. For example, "MemTotal:
        // 2048000 kB" gives 2048000, which divided by 1024 is 2000 MB.
        long kB = Long.parseLong(first.replaceAll("\\D", ""));
        assertEquals(kB / 1024, Play800SdkMgr.SDK_GetMemoryType(1));
    }
}
