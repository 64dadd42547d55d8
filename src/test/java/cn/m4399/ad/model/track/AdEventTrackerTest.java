/*
 * Gives AdEventTracker one set of tracker URLs per event kind, fires event codes 1 to 5, 20 and 21
 * with one extras bundle, and counts the requests StubServer logs for each URL. Eight requests are
 * expected for seven events because code 5 reuses the download-end URL. The install URL is held
 * back until a package-added broadcast names the bundled package.
 */
package cn.m4399.ad.model.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import cn.m4399.InHouse;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdEventTrackerTest {
    /**
     * Base of every tracker URL. Checks count logged requests by path plus "?", so that end does
     * not also match end2.
     */
    private static final String T = "http://t.m4399.example/m4399/track/";

    @Test
    public void eventsSendTheirTrackersAndTheInstallFiresTheSavedOnes() throws Exception {
        InHouse.reset();
        InHouse.init(InHouse.KEY);
        AdEventTracker tracker = new AdEventTracker(new JSONObject("{show:['" + T + "show?a=1'], click:['" + T + "click?a=1'],"
                + " videoStart:['" + T + "start?a=1'], videoEnd:['" + T + "end?versionv=1&planid=2&datatraceid=3&udid=4&vid=5&gid=6', '"
                + T + "end2?a=1'], downloadStart:['" + T + "dlstart?a=1'], downloadEnd:['" + T + "dlend?a=1'],"
                + " install:['" + T + "install?a=1']}"));
        // Extras shared by all events: the package name ties the later install broadcast to this
        // tracker, and the timing values are appended to the video-end URL.
        Bundle extras = new Bundle();
        extras.putString("KEY_BUNDLE_PACKAGE_NAME", "com.example.farm");
        extras.putString("playTime", "14");
        extras.putString("duration", "15");
        extras.putString("startTime", "100");
        extras.putString("endTime", "200");
        for (int event : new int[]{1, 2, 3, 4, 5, 20, 21}) {
            tracker.onAdEvent(event, extras);
        }
        // Eight requests: one each for show, click, download start, video start and end2, one for
        // end, and two for dlend.
        InHouse.waitFor(() -> StubServer.seen("/m4399/track/").size() == 8);
        for (String path : new String[]{"show", "click", "dlstart", "start", "end2"}) {
            assertEquals(path, 1, StubServer.seen("/m4399/track/" + path + "?").size());
        }
        assertEquals(2, StubServer.seen("/m4399/track/dlend?").size()); // download end (4) and failed (5)
        // The expected sign is the MD5 hex, zero-padded to 32 digits, of the versionv, planid,
        // datatraceid, udid, vid and gid values 1 to 6, then playTime 14 and duration 15, then a
        // fixed salt string.
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("1234561415<SIGN_SALT>".getBytes("UTF-8"))));
        List<String> end = StubServer.seen("/m4399/track/end?");
        assertTrue(end.get(0), end.get(0).endsWith("&gid=6&playTime=14&duration=15&callbackUrl=&sign=" + sign
                + "&startTime=100&endTime=200"));
        // No install request yet, because the install trackers wait until the package is added.
        assertTrue(StubServer.seen("/m4399/track/install").isEmpty());

        InHouse.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.farm")));
        InHouse.waitFor(() -> StubServer.seen("/m4399/track/install?a=1").size() == 1);
    }
}
