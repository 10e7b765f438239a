/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here). It has no GL
 * surface: runOnGLThread runs the task at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /**
     * The real engine queues the task onto its GL thread instead.
     */
    public void runOnGLThread(final Runnable runnable) {
        runnable.run();
    }
}
