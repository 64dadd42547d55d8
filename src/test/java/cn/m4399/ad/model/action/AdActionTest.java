/*
 * Drives ad actions built from JSON through onAction against a Robolectric activity and checks
 * what each action type starts: an external browser intent, the in-app browse activity, a
 * mini-game scheme or a web dialog, an installed app's launcher, or a download followed by an
 * install intent. Every test resets and initialises the SDK first, so InHouse.app() starts from
 * fresh state. The shared tracker appends each event code to events, which lets a test assert
 * which events fired and in what order. The install helper registers packages and launcher
 * activities with the shadow package manager before an action looks them up.
 */
package cn.m4399.ad.model.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.m4399.InHouse;
import cn.m4399.ad.R;
import cn.m4399.ad.control.ui.TargetBrowseActivityAlias;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.track.AdEventListener;
import cn.m4399.support.webview.SimpleWebviewDialog;

@RunWith(RobolectricTestRunner.class)
public class AdActionTest {
    /**
     * Event codes in arrival order. JUnit creates a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();
    private final AdEventListener tracker = new AdEventListener() {
        @Override
        public void onAdEvent(int event, Bundle extras) {
            events.add(event);
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // SDK state is cleared before init with the test key. The activity is built after init so
        // it runs against the initialised SDK.
        InHouse.reset();
        InHouse.init(InHouse.KEY);
        activity = Robolectric.setupActivity(Activity.class);
    }

    private static AdAction action(String json) throws Exception {
        return AdAction.fromJson(new JSONObject(json));
    }

    /**
     * Reads the next activity started on the application context, where the external browser and
     * install intents are expected to go. Intents started from the activity itself are read with
     * shadowOf(activity) instead.
     */
    private Intent started() {
        return shadowOf(InHouse.app()).getNextStartedActivity();
    }

    /**
     * Registers pkg with the given versionCode and a launcher activity named pkg + ".Main" that
     * has a MAIN/LAUNCHER filter, so a launch intent for the package resolves to that activity.
     */
    private static PackageInfo install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        ShadowPackageManager pm = shadowOf(InHouse.app().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        return info;
    }

    @Test
    public void urlActionsOpenTheExternalOrTheInAppBrowser() throws Exception {
        // actionType 2 leaves the app through an ACTION_VIEW intent on the URL, while actionType 1
        // below opens the in-app browser.
        AdAction external = action("{actionType:2, targetInfo:{url:'http://site.example/page'}}");
        external.onAction(activity, tracker);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://site.example/page", view.getDataString());
        assertEquals(R.string.m4399ad_action_browse, external.getActionText());

        action("{actionType:1, targetInfo:{url:'http://site.example/in'}}").onAction(activity, tracker);
        // The in-app browser is started from the activity, not the application, and receives the
        // URL as an extra.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetBrowseActivityAlias.class.getName(), browse.getComponent().getClassName());
        assertEquals("http://site.example/in", browse.getStringExtra("cn.m4399.ad.KEY_TARGET_URL"));
    }

    @Test
    public void miniGameOpensTheGameAppOrFallsBackToTheWebDialog() throws Exception {
        // No app handles the game scheme yet, so the first onAction is expected to fall back to
        // the web dialog.
        AdAction game = action("{actionType:7, minigameInfo:{gameId:'42', gameName:'Ball'}}");
        assertEquals(R.string.m4399ad_action_play, game.getActionText());
        game.onAction(activity, tracker);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleWebviewDialog);

        // Installing the package and resolving the scheme intent to its Main activity makes the
        // second onAction start the scheme URI instead of the dialog.
        install("com.m4399.gamecenter", 1);
        Intent scheme = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("m4399://commonScheme?route=minigame&gameid=42"));
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new android.content.pm.ActivityInfo();
        resolve.activityInfo.packageName = "com.m4399.gamecenter";
        resolve.activityInfo.name = "com.m4399.gamecenter.Main";
        shadowOf(InHouse.app().getPackageManager()).addResolveInfoForIntent(scheme, resolve);
        game.onAction(activity, tracker);
        assertEquals("m4399://commonScheme?route=minigame&gameid=42", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void installedAppIsLaunched() throws Exception {
        install("com.example.farm", 3);
        // The requested versionCode equals the installed 3, so the app is launched rather than
        // downloaded, and no tracker event fires.
        action("{actionType:6, appInfo:{pkg:'com.example.farm', versionCode:3}}").onAction(activity, tracker);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.farm.Main", launch.getComponent().getClassName());
        assertTrue(events.isEmpty());
    }

    @Test
    public void apkIsDownloadedAndItsInstallOfferedThroughTheFileProvider() throws Exception {
        install("com.example.farm", 1); // an older version: the download is an upgrade
        String url = "http://dl.m4399.example/m4399/apk/farm.apk";
        // Recomputes the download file name the SDK is expected to use. The hash starts at 0 and,
        // for each char, multiplies by 17 and adds the char, so "ab" gives 17*97+98 = 1747. The
        // long wraps on long URLs, and Math.abs drops the sign if the result is negative.
        long seed = 0;
        for (char ch : url.toCharArray()) {
            seed = 17 * seed + ch;
        }
        File apk = new File(AdManager.getInstance().getDownloadPath(), "m4399ad_" + Math.abs(seed) + ".apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.farm";
        archive.versionCode = 3;
        // The archive at that path reports versionCode 3, newer than the installed 1, so the
        // finished file counts as an upgrade of the same package.
        shadowOf(InHouse.app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);

        action("{actionType:6, appInfo:{pkg:'com.example.farm', versionCode:3, appName:'Star Farm', downloadUrl:'"
                + url + "'}}").onAction(activity, tracker);
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) { // not on Wi-Fi: confirm the download
            confirm.findViewById(R.id.m4399ad_id_alert_sure).performClick();
        }
        // Events 3 and 4 are expected from the download. Waiting on their count keeps the
        // assertions from racing the background download.
        InHouse.waitFor(() -> events.size() == 2);

        assertEquals("[3, 4]", events.toString());
        assertTrue(apk.isFile());
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries a content URI from the FileProvider authority, not a file
        // path, with the apk's name under the provider's download root.
        assertEquals("content://org.cocos2dx.javascript.FileProvider/m4399ad_download/" + apk.getName(), install.getDataString());
    }
}
