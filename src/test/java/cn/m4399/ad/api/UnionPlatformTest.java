/*
 * Drives the union's video ad from end to end: the game activity's setup starts the in-house SDK
 * through the union, a union video handle loads and shows a unit, and the listener's events are
 * checked in order after the player screen plays out and is closed.
 */
package cn.m4399.ad.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvatix.adunion.AdUnionVideo;
import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.stat.StatReporter;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.m4399.InHouse;
import cn.m4399.ad.R;
import cn.m4399.ad.control.ui.VideoPortActivityAlias;
import cn.m4399.ad.core.AdManager;
import stub.StubServer;

/** The union's platform "4": its initializer starts the SDK and M4399VideoAd serves a position. */
@RunWith(RobolectricTestRunner.class)
public class UnionPlatformTest {
    @Test
    public void positionServedByTheInHouseSdk() throws Exception {
        InHouse.reset();
        // Both union hosts are set before the game activity is built, since its setup is what
        // starts the union and the SDK.
        ConfigManager.configHost = StatReporter.statHost = StubServer.start() + "/m4399/union";
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        InHouse.waitFor(() -> AdManager.getInstance().isInitialized());
        assertEquals("m4399-app-key", AdManager.getInstance().getMedia().getKey());

        final List<String> events = new ArrayList<>();
        AdUnionVideo video = new AdUnionVideo(game, "11992", new OnAuVideoAdListener() {
            @Override public void onVideoAdLoaded() { events.add("loaded"); }
            @Override public void onVideoAdFailed(String message) { events.add("failed:" + message); }
            @Override public void onVideoAdShow() { events.add("show"); }
            @Override public void onVideoAdClicked() { events.add("clicked"); }
            @Override public void onVideoAdComplete() { events.add("complete"); }
            @Override public void onVideoAdClosed() { events.add("closed"); }
        });
        InHouse.waitFor(video::isReady);
        video.show();
        // The player screen is built from the intent the show started, and getNextStartedActivity
        // takes that intent off the game's queue.
        VideoPortActivityAlias screen = Robolectric.buildActivity(VideoPortActivityAlias.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Advances the main looper by sixteen seconds so the timed playback work runs and the
        // listener hears complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Thread.sleep(2000); // the next load of the unit must come after the 2 s cool-down
        screen.findViewById(R.id.m4399ad_id_view_close_ad).performClick();
        // There are five events because the second loaded is the unit loading again after the
        // close.
        InHouse.waitFor(() -> events.size() == 5);
        assertEquals("[loaded, show, complete, closed, loaded]", events.toString());
    }
}
