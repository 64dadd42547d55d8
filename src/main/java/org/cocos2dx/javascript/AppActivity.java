/*
 * Wires the game to the ad union at start. onCreate publishes this activity to AdsManager and
 * Notification, gives SdkInfo the application context and starts ConfigManager with the app key
 * resource. send2Js lets Java code run script on the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.sdk.SdkInfo;

import org.cocos2dx.javascript.ads.AdsManager;
import org.cocos2dx.javascript.notification.Notification;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's launcher activity: gives the script bridges their activity, and hands the title of
 * the local notification that opened it to Notification.getChannel.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager.curActivity = this;
        Notification.curActivity = this;
        // SdkInfo gets its context before ConfigManager.init runs; HttpClient and ObjectStore both
        // read their context through SdkInfo.getContext.
        SdkInfo.setContext(getApplicationContext());
        ConfigManager.init(getString(R.string.adunion_app_key), null);
        readLaunch(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest launch intent.
        setIntent(intent);
        readLaunch(intent);
    }

    private void readLaunch(Intent intent) {
        String title = intent == null ? null : intent.getStringExtra("local_notification");
        // An intent without the extra leaves any earlier title in place.
        if (title != null) {
            Notification.currentLaunch = title;
        }
    }

    public void send2Js(final String js) {
        // The script runs later on the GL thread, not on the caller's thread, and send2Js returns
        // before it runs.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
