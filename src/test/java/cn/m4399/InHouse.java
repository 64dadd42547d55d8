/*
 * Shared setup for tests of the in-house SDK. reset puts its process-wide state back to empty
 * between tests, and init starts it with a given key. waitFor drives the main looper until an
 * asynchronous result appears. set and get reach private fields by reflection. reset nulls the
 * AdManager fields and clears the preloaders that an earlier init and load left behind.
 */
package cn.m4399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.m4399.ad.api.AdMedia;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.api.VideoAdPreloadPolicy;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.action.ApkDownloader;
import cn.m4399.ad.model.provider.MaterialProvider;
import cn.m4399.ad.model.provider.UnitIdProvider;
import cn.m4399.support.SdkContext;
import cn.m4399.support.network.HttpClient;
import stub.StubServer;

/**
 * Test host for the in-house SDK: clears its process-wide state, points its hosts at the local
 * stand-in server (tracking and download hosts of the stub data through it as an HTTP proxy) and
 * describes the stub videos to Robolectric's media shadows.
 */
public final class InHouse {
    public static final String KEY = "m4399-app-key";

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void reset() throws Exception {
        String base = StubServer.start();
        MaterialProvider.host = base + "/m4399";
        UnitIdProvider.host = base + "/m4399";
        // These are JVM-wide system properties, so they stay set for every later test in the same
        // process.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", base.substring(base.lastIndexOf(':') + 1));
        StubServer.requests.clear();
        // Only a client left by an earlier test has a queue to cancel and stop.
        if (HttpClient.getInstance() != null) {
            // Cancelled, an earlier test's answer still on its way is dropped instead of delivered.
            HttpClient.getRequestQueue().cancelAll(request -> true);
            // Stopping the queue halts its dispatcher threads before the instance field is
            // cleared.
            HttpClient.getRequestQueue().stop();
        }
        set(HttpClient.class, null, "instance", null);
        set(SdkContext.class, null, "appContext", null);
        // The fields are cleared on the existing AdManager singleton rather than by replacing it,
        // so earlier references to AdManager.getInstance() stay in use.
        for (String f : new String[]{"media", "adConfig", "request", "slot", "adListener"}) {
            set(AdManager.class, AdManager.getInstance(), f, null);
        }
        set(Class.forName("cn.m4399.ad.model.material.AdLoader"), null, "latest", null);
        ((Map<?, ?>) get(Class.forName("cn.m4399.ad.model.material.AdPreloader"), "slots")).clear();
        ((Map<?, ?>) get(Class.forName("cn.m4399.ad.model.material.VideoPreloader"), "players")).clear();
        ApkDownloader.downloadingUrls.clear();
        // Both videos are registered with the media shadows as 15000 ms long, 1280 by 720 and
        // ready with no preparation delay, so players and metadata reads succeed without real
        // media.
        for (String unit : new String[]{"v-apk", "v-pre"}) {
            String url = "http://video.m4399.example/" + unit + ".mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
            ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
            ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        }
    }

    /** Starts the SDK as the union does, with preloading on. */
    public static void init(String key) {
        // Debug output and the network warning are off and c(false) is passed as it stands; the
        // media is an app-type entry carrying the given key.
        new MobileAds.Initializer(app())
                .setOptions(new MobileAds.Setting().setDebuggable(false).setShowNetworkWarning(false).c(false)
                        .setPreloadPolicy(VideoAdPreloadPolicy.Always))
                .setMedia(new AdMedia().setType(AdMedia.Type.App).setKey(key)).setRequest(new AdRequest()).init();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each pass idles the main looper so posted callbacks run, then sleeps 10 ms so other
        // threads can progress; about a thousand passes fit in the 10 s limit, fewer when idling
        // takes time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A null owner sets a static field; getDeclaredField finds only fields declared on the class
     * itself, not inherited ones.
     */
    public static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /**
     * Passing null as the owner means get can read only static fields.
     */
    static Object get(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
