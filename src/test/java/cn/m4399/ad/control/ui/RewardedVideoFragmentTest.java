/*
 * Plays rewarded videos through the full-screen player and checks its rules. The host's
 * orientation picks the portrait or landscape screen, and the sound and volume controls act on the
 * player and the audio service. The quit dialog pauses playback and the countdown, the closeable
 * and close-mode settings decide how the screen may close, a show made before the load delivers
 * still plays, and broken setups fail without crashing. Tracking is checked by the stub server
 * seeing each tracker URL that material() writes.
 */
package cn.m4399.ad.control.ui;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.AdCallbacks;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.api.RewardedVideoAd;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.provider.MaterialProvider;
import cn.m4399.ad.view.BannerAdView;
import cn.m4399.ad.view.RollAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoFragmentTest extends ScreenTestBase {

    /**
     * A loaded video plays in a portrait and in a landscape game; sound and volume keys work;
     * events 1/20 at the start and 21 at the end are tracked; the union hears show, reward, click
     * and close at their moments.
     */
    @Test
    public void playsInPortraitAndLandscape() throws Exception {
        // Both streams start at 5 so the volume-up key has room to raise music by one.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        for (int orientation : new int[]{SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_LANDSCAPE}) {
            Calls calls = new Calls();
            // Requests from the last pass are cleared so each seen() below proves this pass's
            // tracking.
            StubServer.requests.clear();
            FragmentActivity screen = show(orientation,
                    new AbsRewardedVideoAd.Prototype().withUnitId("u1").incubate(material(3000, true, url())), calls);
            assertEquals(orientation == SCREEN_ORIENTATION_PORTRAIT
                    ? VideoPortActivityAlias.class : VideoLandActivityAlias.class, screen.getClass());
            assertEquals("[show]", calls.toString());
            // material(3000, ...) shows its 3000 ms as 3s on the timer.
            assertEquals("3s", text(screen, R.id.m4399ad_id_tv_video_timer));
            assertTrue(seen("/track/show") && seen("/track/start"));

            click(screen, R.id.m4399ad_id_fl_sound_control_container);
            // One tap on the sound area mutes: the box is unchecked and the player's left volume
            // is 0.
            assertFalse(((CheckBox) screen.findViewById(R.id.m4399ad_id_check_sound_control)).isChecked());
            assertEquals(0f, media().getLeftVolume(), 0f);
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The key goes to the ad content view, and the result must be the music stream rising
            // by one step.
            screen.findViewById(R.id.m4399ad_id_view_ad_content)
                    .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

            // 4000 ms of looper time goes past the 3000 ms duration, which brings the reward and
            // the end tracker.
            idle(4000);
            assertEquals("[show, reward]", calls.toString());
            assertTrue(seen("/track/end"));

            click(screen, R.id.m4399ad_id_btn_ad_action);
            assertTrue(started(screen) instanceof TargetBrowseActivityAlias);
            click(screen, R.id.m4399ad_id_view_close_ad);
            assertEquals("[show, reward, click, close]", calls.toString());
            assertTrue(screen.isFinishing());
            // After the close the AdManager holds no slot any more.
            assertNull(AdManager.getInstance().getSlot());
            closeScreens();
        }
    }

    /**
     * Rules: during the countdown the close button and back ask first, the dialog pauses the video
     * and the countdown, cancel resumes, quit closes without a reward; an unclosable video keeps
     * back and hides its close button; an immediately closable ad closes at once.
     */
    @Test
    public void countdownAndCloseRules() throws Exception {
        Calls calls = new Calls();
        FragmentActivity screen = show(material(5000, true, url()), calls);
        // One second into the 5000 ms countdown, the close button must ask instead of closing.
        idle(1000);
        click(screen, R.id.m4399ad_id_view_close_ad);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertEquals(ShadowMediaPlayer.State.PAUSED, media().getState());
        String shown = text(screen, R.id.m4399ad_id_tv_video_timer);
        // Three more seconds pass with the dialog up and the timer text must not change, which
        // proves the countdown is paused.
        idle(3000);
        assertEquals(shown, text(screen, R.id.m4399ad_id_tv_video_timer));

        quit.findViewById(R.id.m4399ad_id_alert_cancel).performClick();
        idle(0);
        assertFalse(quit.isShowing());
        assertEquals(ShadowMediaPlayer.State.STARTED, media().getState());

        screen.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // Back opens a new dialog rather than reusing the first one.
        assertNotSame(quit, again);
        assertFalse(screen.isFinishing());
        again.findViewById(R.id.m4399ad_id_alert_sure).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("[show, close]", calls.toString());
        closeScreens();

        // closeable false gives a screen whose close button is gone and whose back does nothing.
        FragmentActivity locked = show(material(5000, false, url()), new Calls());
        assertEquals(View.GONE, locked.findViewById(R.id.m4399ad_id_view_close_ad).getVisibility());
        locked.onBackPressed();
        assertFalse(locked.isFinishing());
        // This passes if the latest dialog is still the earlier one or is not showing, so back
        // opened no dialog.
        assertFalse(ShadowDialog.getLatestDialog() != again && ShadowDialog.getLatestDialog().isShowing());
        closeScreens();

        Calls quick = new Calls();
        // Manual close mode with a closeable material skips the quit dialog even in the middle of
        // the countdown.
        FragmentActivity free = show(SCREEN_ORIENTATION_PORTRAIT, new AbsRewardedVideoAd.Prototype()
                .withUnitId("u2").withCloseMode(AdCloseMode.Manual).incubate(material(5000, true, url())), quick);
        click(free, R.id.m4399ad_id_view_close_ad);
        assertTrue(free.isFinishing());
        assertEquals("[show, close]", quick.toString());
        closeScreens();
    }

    /**
     * The instant path: a show while the handle's load has not delivered opens the player, which
     * loads the ad itself and plays it.
     */
    @Test
    public void instantLoadPlays() throws Exception {
        // The player screen loads the ad itself here, so the material provider must point at the
        // stub server.
        MaterialProvider.host = server + "/m4399ui";
        String video = "http://video.m4399.example/instant.mp4";
        // The metadata retriever is given the instant video's 3000 ms duration and 640 by 360 size
        // by hand.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedVideoAd handle = RewardedVideoAd.create();
        handle.load(new AbsRewardedVideoAd.Prototype().withUnitId("instant").withRequest(new AdRequest()),
                new AdCallbacks.LoadCallback() {
                    @Override public void onLoaded(InterstitialAd2 ad) { }
                    @Override public void onError(String message) { }
                });
        Calls calls = new Calls();
        // The show comes right after load, before the load can deliver, which takes the instant
        // path.
        handle.show(host, calls);
        FragmentActivity screen = (FragmentActivity) started(host);
        // Waits up to about three seconds for the player's own load to report show.
        await(() -> !calls.seen.isEmpty());
        assertEquals("[show]", calls.toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.m4399ad_id_ad_action_container_shared).getVisibility());
        // 5000 ms goes past the 3000 ms duration, so the reward follows.
        idle(5000);
        assertEquals("[show, reward]", calls.toString());
    }

    /**
     * Error paths: back before the player screen has its fragment closes it, a sound tap after the
     * player failed to set up is ignored, and ad views with no ad report no material.
     */
    @Test
    public void brokenScreensStayUsable() throws Exception {
        // The screen is created with no intent and is not resumed, so it has no fragment when back
        // is pressed.
        VideoLandActivityAlias early = Robolectric.buildActivity(VideoLandActivityAlias.class).create().get();
        early.onBackPressed();
        assertTrue(early.isFinishing());

        // This data source makes the shadow player throw IOException, so the player fails to set
        // up.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server + "/video/a.mp4"), new IOException("broken"));
        FragmentActivity screen = show(material(3000, true, url()), new Calls());
        click(screen, R.id.m4399ad_id_fl_sound_control_container);
        closeScreens();

        Calls calls = new Calls();
        // Only show2 on the empty banner reports; the two dismiss calls take no listener and must
        // simply not throw.
        new BannerAdView(host).show2(host, calls);
        new BannerAdView(host).dismiss();
        new RollAdView(host).dismiss();
        assertEquals("[error:" + app.getString(R.string.m4399ad_error_no_ad_material) + "]", calls.toString());
    }

    /**
     * The action fragment of a URL ad, pointing at the stub server's page.html, which
     * ActionScreensTest also expects the browser to load.
     */
    static String url() {
        return "\"actionType\":1,\"targetInfo\":{\"url\":\"" + server + "/page.html\",\"description\":\"Open the page\"}";
    }
}
