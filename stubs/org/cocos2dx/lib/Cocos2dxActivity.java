// Stand-in for the Cocos2d-x engine's Cocos2dxActivity (engine not rebuilt): an Activity whose
// "GL thread" is the main thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /**
     * Runs the runnable at once on the UI thread, while the engine's own Cocos2dxActivity queues
     * it onto the GL surface view's render thread, so work that must follow or interleave with
     * rendering is not ordered that way here.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
