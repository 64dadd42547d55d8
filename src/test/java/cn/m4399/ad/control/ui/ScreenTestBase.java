/*
 * Shared setup for the player screen tests. Before each test it resets and starts the SDK, starts
 * the stub server, makes every shadow media player report a 10000 ms duration and records each
 * player made. Tests build a VideoMaterial from JSON whose tracker and media URLs all point at the
 * stub server, show it from a fresh host activity, then launch whatever screen the host started
 * and drive it with clicks and looper time. Launched screens are kept in a shared list so
 * closeScreens can finish their life cycle between cases.
 */
package cn.m4399.ad.control.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.m4399.InHouse;
import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.api.RewardedVideoListener;
import cn.m4399.ad.model.material.VideoMaterial;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Starts the SDK against the stub server and shows rewarded videos as a game would.
 */
abstract class ScreenTestBase {
    /**
     * Static because material(), apk() and url() are static and build their URLs from it; startSdk
     * sets it anew for each test.
     */
    static String server;
    /**
     * Holds every controller that started() launched, so closeScreens can destroy the finished
     * ones.
     */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Replaced by each show(), so after a show it is that call's host.
     */
    Activity host;
    final Application app = InHouse.app();
    /**
     * Filled by the create listener in startSdk; each test instance gets a new list.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** What the union's listener (RewardedVideoListener) hears, by the names the union gives them. */
    static class Calls extends RewardedVideoListener {
        final List<String> seen = new ArrayList<>();

        @Override public void clicked() { seen.add("click"); }
        @Override public void failed(String message) { seen.add("error:" + message); }
        @Override public void closed() { seen.add("close"); }
        @Override public void shown() { seen.add("show"); }
        @Override public void rewarded() { seen.add("reward"); }

        @Override public String toString() { return seen.toString(); }
    }

    @Before
    public void startSdk() throws Exception {
        InHouse.reset();
        InHouse.init(InHouse.KEY);
        server = StubServer.start();
        screens.clear();
        // MediaInfo(10000, 0) makes every data source report 10000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The player of the test videos (the SDK also preloads the stub server's own). */
    ShadowMediaPlayer media() {
        // The search starts from the newest player, so after several shows of a.mp4 the current
        // one is found.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (DataSource.toDataSource(server + "/video/a.mp4").equals(players.get(i).getDataSource())) {
                return players.get(i);
            }
        }
        throw new AssertionError("no player");
    }

    /** A video material; action is the JSON of its action part. */
    static VideoMaterial material(int durationMs, boolean closeable, String action) throws Exception {
        JSONObject json = new JSONObject("{\"adpKey\":\"k1\",\"tracker\":{"
                + "\"show\":[\"" + server + "/track/show\"],\"click\":[\"" + server + "/track/click\"],"
                + "\"videoStart\":[\"" + server + "/track/start\"],\"videoEnd\":[\"" + server + "/track/end\"]},"
                + "\"video\":{\"url\":\"" + server + "/video/a.mp4\",\"duration\":" + durationMs
                + ",\"closeable\":" + (closeable ? 1 : 0) + "}," + action + "}");
        return new VideoMaterial(json);
    }

    static String apk() {
        return "\"actionType\":6,\"impressDetail\":1,\"appInfo\":{\"pkg\":\"com.example.game\",\"appName\":\"Game\","
                + "\"description\":\"Fun\",\"detail\":\"<b>Best</b> game\",\"size\":5242880,\"downloadTimes\":123456,"
                + "\"downloadUrl\":\"" + server + "/apk/game.apk\",\"icon\":\"" + server + "/img/icon.png\","
                + "\"tags\":[\"RPG\",\"3D\"],\"imgs\":[\"" + server + "/img/1.png\",\"" + server + "/img/2.png\","
                + "\"" + server + "/img/3.png\",\"" + server + "/img/4.png\",\"" + server + "/img/5.png\","
                + "\"" + server + "/img/6.png\"]}";
    }

    /** Shows the ad from a new host activity of this orientation and opens the screen it starts. */
    FragmentActivity show(int orientation, InterstitialAd2 ad, RewardedVideoListener listener) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setRequestedOrientation(orientation);
        // The ad may start nothing, as when a dialog asks first, and started() then gives null.
        ad.show2(host, listener);
        return (FragmentActivity) started(host);
    }

    FragmentActivity show(VideoMaterial material, RewardedVideoListener listener) {
        return show(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                new AbsRewardedVideoAd.Prototype().withUnitId("u1").incubate(material), listener);
    }

    /** Launches the activity that from started last, or gives null if it started none. */
    static Activity started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start gives null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The screen is built from the started intent so it gets the extras the SDK put in it.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller);
            idle(0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes the finished screens through the rest of their life, as the system would. */
    static void closeScreens() {
        // Iterates over a copy because finished controllers are removed from screens inside the
        // loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                screens.remove(controller);
            }
        }
        idle(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything that falls due; 0 runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick gives true only when the view had a click listener, so a tap on a view with
        // no listener fails here.
        assertTrue(view.performClick());
        idle(0);
    }

    /** Waits for the stub server to see a request containing part. */
    static boolean seen(String part) throws InterruptedException {
        return await(() -> !StubServer.seen(part).isEmpty());
    }

    /** Runs the main looper until done holds, for three seconds at most. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of idle(0) and a 30 ms sleep come to about three seconds, and the sleeps give
        // background threads time to finish their work.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }
}
