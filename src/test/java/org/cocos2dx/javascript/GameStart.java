/*
 * Runs a scripted game session end to end under Robolectric: play starts the stub ad server,
 * points the union's config and stats hosts at it, launches AppActivity, then hands each script
 * line to step, printing what changed through report after startup and after every line. step
 * either acts as the host (time, lifecycle, notifications, dialogs, ad views) or calls a public
 * method by reflection. The fields carry state between lines: the activity controller, the
 * in-house ad screen, the last dialog, the script clock with each alarm's due time, the views last
 * seen and the notifications already printed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.stat.StatReporter;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cn.m4399.InHouse;
import stub.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The program's start: Android (played by Robolectric) launches AppActivity, then the game script
 * file given as -Dscript=FILE is played line by line. A line is either a static call the script
 * makes through jsb reflection ("class method arg..."; arguments are strings, quoted when they hold
 * spaces) or the host's part:
 *   wait N             let N seconds pass (alarms then due fire; the real clock moves up to 2 s)
 *   background         the app leaves the screen      foreground   it comes back
 *   tap                tap the newest notification
 *   notifications on|off   the user's notification permission for the app
 *   button TEXT        press the button with that text on the dialog shown
 *   click-banner       tap the banner's ad            close-banner   tap the banner's close button
 *   close-ad           close the interstitial or video on screen (the in-house player: its close button)
 * A call's method may be "getInstance().name": name is then called on what getInstance returns.
 * It prints every JavaScript string sent back (JS:), every notification posted (NOTIFY),
 * every activity started (START; the in-house SDK's screens are then opened), every dialog shown
 * (DIALOG) and every view the game adds to or removes from its screen (VIEW). After each line,
 * network answers are awaited for a moment.
 * The ad servers are the stand-in stub.StubServer; -Dstub.root=stubs/inhouse:stubs/server puts
 * the union's video position on the in-house SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /** Ad-network stand-ins that keep the ad on screen in "shown" and close it with userClose. */
    private static final String[] SHOWN = {"com.qq.e.ads.interstitial2.UnifiedInterstitialAD",
            "com.qq.e.ads.rewardvideo.RewardVideoAD", "com.bytedance.sdk.openadsdk.TTNativeExpressAd",
            "com.bytedance.sdk.openadsdk.TTRewardVideoAd", "com.baidu.mobads.InterstitialAd",
            "com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler",
            "com.mintegral.msdk.out.MTGRewardVideoHandler"};
    /**
     * Splits a line into words: a double-quoted run becomes one word without its quotes, otherwise
     * each run of non-spaces is a word, so button "Not now" gives [button, Not now].
     */
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private ActivityController<AppActivity> controller;
    private ActivityController<? extends Activity> screen; // the in-house SDK's screen shown
    /**
     * Notification lines already printed, each keyed with its post time so a repost prints again.
     */
    private final Set<String> posted = new HashSet<>();
    /**
     * The newest dialog report has printed; the button step presses buttons on this one.
     */
    private AlertDialog dialog;
    /**
     * Script time in ms since start, advanced only by wait.
     */
    private long clock;
    private List<View> onScreen = new ArrayList<>();
    /**
     * Each alarm's due moment on the script clock, fixed when a wait first sees the alarm.
     */
    private final Map<ShadowAlarmManager.ScheduledAlarm, Long> due = new HashMap<>();

    @Test
    public void play() throws Exception {
        String script = System.getProperty("script", "stubs/game.script");
        // AsyncTasks run at once on the calling thread, so their results are there when report
        // looks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Set before the activity is built, so startup code asking for the running processes sees
        // the app in front.
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        String server = StubServer.start(); // the ad servers' stand-in
        ConfigManager.configHost = server + "/union";
        StatReporter.statHost = server + "/union";
        InHouse.reset(); // the in-house SDK's hosts and stand-in videos, as its tests set them
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Prints what startup showed, before any script line runs.
        report();
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped and not echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            List<String> words = new ArrayList<>();
            Matcher m = WORD.matcher(line);
            while (m.find()) words.add(m.group(1) != null ? m.group(1) : m.group(2));
            try {
                step(words);
            } catch (Exception e) {
                // Reflection wraps what the called method throws in an InvocationTargetException;
                // its cause is printed instead, and the script goes on with the next line.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("THROWS " + cause);
            }
            report();
        }
    }

    private void step(List<String> w) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        switch (w.get(0)) {
            case "wait":
                // The app sets its alarms by the wall clock, which does not move here: each alarm's
                // due moment is kept on the script's own clock from when it was first seen.
                ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    // The alarm's offset from the wall clock's now, placed on the script clock: an
                    // alarm due 30000 ms from now, first seen at clock 10000, is due at 40000.
                    if (!due.containsKey(alarm)) due.put(alarm, clock + alarm.getTriggerAtMs() - System.currentTimeMillis());
                }
                clock += Long.parseLong(w.get(1)) * 1000;
                // Code that reads the real clock (the in-house SDK's 2 s pause between two loads of
                // a unit) sees up to 2 s of it pass.
                Thread.sleep(Math.min(Long.parseLong(w.get(1)), 2) * 1000);
                // Runs main-looper work posted with delays up to the waited time.
                ShadowLooper.idleMainLooper(Long.parseLong(w.get(1)), TimeUnit.SECONDS);
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    // Fires every alarm whose script-clock moment has been reached.
                    if (due.get(alarm) <= clock) alarms.fireAlarm(alarm);
                }
                return;
            case "background":
                // The lifecycle goes to stopped and the process is marked cached, so code that
                // checks process importance sees the app off screen.
                controller.pause().stop();
                importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
                return;
            case "foreground":
                // Importance is raised before restart and resume so lifecycle code run there sees
                // the app in front.
                importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                controller.restart().resume();
                return;
            case "notifications":
                shadowOf(nm).setNotificationsEnabled("on".equals(w.get(1)));
                return;
            case "button":
                // Only the positive and negative buttons of the dialog last reported are checked;
                // the text must match exactly, and nothing happens when no dialog has been shown.
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    if (dialog != null && w.get(1).contentEquals(dialog.getButton(which).getText())) {
                        dialog.getButton(which).performClick();
                    }
                }
                return;
            case "click-banner":
            case "close-banner":
                // The banner is read from AdsManager's private static bannerView; getChildAt(0) is
                // then followed down to the BAVContainer, whose first child is the ad and last
                // child the close button.
                Field banner = Class.forName("org.cocos2dx.javascript.ads.AdsManager").getDeclaredField("bannerView");
                banner.setAccessible(true);
                ViewGroup ad = (ViewGroup) banner.get(null);
                while (!ad.getClass().getSimpleName().equals("BAVContainer")) ad = (ViewGroup) ad.getChildAt(0);
                ad.getChildAt(w.get(0).startsWith("click") ? 0 : ad.getChildCount() - 1).performClick();
                return;
            case "close-ad":
                for (String name : SHOWN) {
                    Object shown = Class.forName(name).getField("shown").get(null);
                    if (shown != null) shown.getClass().getMethod("userClose").invoke(shown);
                }
                if (screen != null) {
                    // The in-house player is closed through its own close button; once it
                    // finishes, its lifecycle is run to destroy and the screen is forgotten, else
                    // it stays for the next close-ad.
                    screen.get().findViewById(cn.m4399.ad.R.id.m4399ad_id_view_close_ad).performClick();
                    if (screen.get().isFinishing()) {
                        screen.pause().stop().destroy();
                        screen = null;
                    }
                }
                return;
            case "tap":
                List<StatusBarNotification> shown = new ArrayList<>();
                Collections.addAll(shown, nm.getActiveNotifications());
                // The last active notification is taken as the newest; its content intent is sent
                // and it is then cancelled by hand.
                StatusBarNotification newest = shown.get(shown.size() - 1);
                newest.getNotification().contentIntent.send();
                nm.cancel(newest.getId());
                Intent started = shadowOf(app).getNextStartedActivity();
                System.out.println("START " + started + " local_notification=" + started.getStringExtra("local_notification"));
                // Tapping brings the app to the front, so importance is raised before the activity
                // is reached.
                importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                // A finished activity is rebuilt from the started intent; a live one gets it
                // through onNewIntent and is restarted if it had lost focus.
                if (controller.get().isFinishing()) {
                    controller = Robolectric.buildActivity(AppActivity.class, started).setup();
                } else {
                    controller.newIntent(started);
                    if (!controller.get().hasWindowFocus()) controller.restart().resume();
                }
                return;
            default:
                Class<?> type = Class.forName(w.get(0));
                Object target = null;
                String name = w.get(1);
                // For "a.B getInstance().show x", getInstance() is called statically and show is
                // looked up on the runtime class of what it returns.
                if (name.contains("().")) { // a call on the instance a static getter returns
                    target = type.getMethod(name.substring(0, name.indexOf("()."))).invoke(null);
                    type = target.getClass();
                    name = name.substring(name.indexOf("().") + 3);
                }
                // Every argument is passed as a String, so the public method must take exactly as
                // many String parameters as the line has words after the name.
                Class<?>[] params = new Class<?>[w.size() - 2];
                java.util.Arrays.fill(params, String.class);
                Method method = type.getMethod(name, params);
                // target stays null for a static call.
                Object result = method.invoke(target, w.subList(2, w.size()).toArray());
                if (method.getReturnType() != void.class) System.out.println("RETURNS " + result);
        }
    }

    private void importance(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the process list with one entry for the app's own package at the given
        // importance.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    /** Lets posted work and network answers run, then prints what the app showed since the last step. */
    private void report() throws Exception {
        // Waits until the stub server's request count stays the same for five passes in a row, at
        // least 300 ms, running the looper each pass; seen is set before each compare, so -1 only
        // starts the loop.
        for (int quiet = 0, seen = -1; quiet < 5; quiet = seen == StubServer.requests.size() ? quiet + 1 : 0) {
            seen = StubServer.requests.size();
            ShadowLooper.idleMainLooper();
            Thread.sleep(60);
        }
        ShadowLooper.idleMainLooper();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Direct children of the content view are compared by identity with the last snapshot to
        // print what was added or removed.
        List<View> now = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) now.add(content.getChildAt(i));
        for (View v : onScreen) if (!now.contains(v)) System.out.println("VIEW removed " + v.getClass().getSimpleName());
        // The bottom check casts to FrameLayout.LayoutParams and needs gravity to be exactly
        // BOTTOM|CENTER.
        for (View v : now) if (!onScreen.contains(v)) System.out.println("VIEW added " + v.getClass().getSimpleName()
                + " at the bottom: " + (((FrameLayout.LayoutParams) v.getLayoutParams()).gravity == (Gravity.BOTTOM | Gravity.CENTER)));
        onScreen = now;
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            android.app.Notification notification = n.getNotification();
            String line = "NOTIFY id=" + n.getId()
                    + " title=" + notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " text=" + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)
                    + " smallIcon=" + notification.getSmallIcon().getResId()
                    + " largeIcon=" + (notification.getLargeIcon() != null);
            if (posted.add(line + n.getPostTime())) System.out.println(line);
        }
        AlertDialog latest = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (latest != dialog && latest != null) {
            dialog = latest;
            System.out.println("DIALOG " + shadowOf(latest).getTitle() + ": " + shadowOf(latest).getMessage()
                    + " [" + latest.getButton(AlertDialog.BUTTON_NEGATIVE).getText()
                    + "] [" + latest.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
        }
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("START " + i + " " + i.getExtras());
            // Activities of the in-house ad SDK are built and set up here, since Robolectric only
            // records starts; the last one becomes screen.
            if (i.getComponent() != null && i.getComponent().getClassName().startsWith("cn.m4399.ad.")) {
                screen = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName())
                        .asSubclass(Activity.class), i).setup();
            }
        }
        // Emptied at every report, so the bridge's evaluated list only holds what the next line
        // causes.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
    }
}
