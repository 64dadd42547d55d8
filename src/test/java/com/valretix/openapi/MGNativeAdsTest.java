/*
 * Tests native, express and feed ads through MGAds. One shared events list and one items list
 * collect what every load and interaction reports. The load helpers clear both lists, load, drain
 * the looper and cast the items to the expected type. playNative and playExpress then bind or
 * render the first item, put it under the activity content, click it and compare events. Further
 * tests cover render failure, the two feed items and load errors, including an unknown block, an
 * empty block id, and a fall-through followed by a bind error.
 */
package com.valretix.openapi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.export.i.KsFeedAd;
import com.quys.libs.open.QYNativeAd;
import com.valretix.MGRecorder;
import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.ads.api.NativeData;
import com.valretix.ads.widget.NativeAdContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MGNativeAdsTest {
    Activity activity;
    ViewGroup content;
    final List<String> events = new ArrayList<>();
    /**
     * items is untyped so the native and express loaders can share it.
     */
    final List<Object> items = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", null);
    }

    @After
    public void tearDown() {
        // renderFail is static; clearing it here lets later tests render normally even if this one
        // stops midway.
        TTNativeExpressAd.renderFail = false;
    }

    private MGNativeAd.NativeAdInteractCallback nativeInteract() {
        return new MGNativeAd.NativeAdInteractCallback() {
            @Override public void onClick() { events.add("click"); }
            @Override public void onShow() { events.add("show"); }
            // Errors record only their code, so assertions do not depend on message text.
            @Override public void onError(AdError e) { events.add("error " + e.getErrorCode()); }
        };
    }

    private List<NativeData> loadNative(String blockId) {
        events.clear();
        items.clear();
        MGAds.creator().nativeObtain(activity, new AdSlot(blockId, 1, null), new MGNativeAd.NativeAdLoadCallback() {
            @Override public void onLoaded(List<NativeData> list) { events.add("loaded " + list.size()); items.addAll(list); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed " + code + " " + msg); }
        }).load();
        MGRecorder.idle();
        List<NativeData> out = new ArrayList<>();
        // Each item is cast here; an item of another type throws ClassCastException.
        for (Object o : items) out.add((NativeData) o);
        return out;
    }

    private List<ExpressNativeAdData> loadExpress(String blockId) {
        events.clear();
        items.clear();
        // Express slots ask for 600 by 300.
        MGAds.creator().expressObtain(activity, new AdSlot(blockId, 1, new AdSlot.ADSize(600, 300)),
                new MGExpressAd.ExpressAdLoadCallback() {
                    @Override public void onLoaded(List<ExpressNativeAdData> list) { events.add("loaded " + list.size()); items.addAll(list); }
                    @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed " + code + " " + msg); }
                }).load();
        MGRecorder.idle();
        List<ExpressNativeAdData> out = new ArrayList<>();
        for (Object o : items) out.add((ExpressNativeAdData) o);
        return out;
    }

    /** Loads, shows the first item's material in a container, binds it and clicks. */
    private void playNative(String blockId, boolean clickContainer) {
        List<NativeData> ads = loadNative(blockId);
        // Only the "loaded" prefix is checked, so any item count passes.
        assertTrue(blockId + " " + events, events.toString().startsWith("[loaded "));
        NativeData ad = ads.get(0);
        assertFalse(blockId, ad.getTitle().isEmpty());
        assertFalse(blockId, ad.getDescription().isEmpty());
        // Image URLs are expected to end in "/image".
        assertTrue(blockId + " " + ad.getImageUrl(), ad.getImageUrl().endsWith("/image"));
        assertFalse(blockId, ad.getImageUrlList().isEmpty());
        NativeAdContainer container = new NativeAdContainer(activity);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        container.addView(title);
        content.addView(container);
        // The click views are copied into an ArrayList, so bindAdToView gets a modifiable list.
        List<View> clicks = new ArrayList<>(Collections.<View>singletonList(title));
        ad.bindAdToView(container, clicks, new ArrayList<View>(), nativeInteract());
        // After binding, the click goes to the container when clickContainer is true (as for
        // "nat_kuaishou") and otherwise to the title.
        MGRecorder.idle();
        (clickContainer ? container : title).performClick();
        MGRecorder.idle();
        // Dropping the first entry skips "loaded n", leaving what bind and the click produced.
        assertEquals(blockId, "[show, click]", events.subList(1, events.size()).toString());
        // The content is cleared so the next block's views do not mix with this one's.
        content.removeAllViews();
    }

    @Test
    public void fixedNativeFromEachNetworkLoadsBindsShowsAndClicks() {
        playNative("nat_baidu", false);
        playNative("nat_gdt", false);
        playNative("nat_kuaishou", true);
        playNative("nat_toutiao", false);
    }

    /** Renders the first item, puts its view on screen, clicks it and closes it. */
    private void playExpress(String blockId, Runnable close, String expected) {
        List<ExpressNativeAdData> ads = loadExpress(blockId);
        assertEquals(blockId, "[loaded 1]", events.toString());
        ExpressNativeAdData ad = ads.get(0);
        // The "loaded" entry is cleared so only interaction events remain to compare.
        events.clear();
        ad.setNativeAdInteractionListener(new MGExpressAd.ExpressAdInteractCallback() {
            @Override public void onClick() { events.add("click"); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onClose() { events.add("close"); }
            @Override public void onRender() { events.add("render"); }
            @Override public void onRenderFailed(int code, String msg) { events.add("renderFailed " + code); }
        });
        ad.render();
        MGRecorder.idle();
        View view = ad.getExpressNativeAdView();
        content.addView(view);
        MGRecorder.idle();
        // A FrameLayout or a plain View is clicked itself, while any other ViewGroup has its first
        // child clicked; for example, a LinearLayout wrapper gets its inner view clicked.
        View clickable = view instanceof FrameLayout || !(view instanceof ViewGroup) ? view : ((ViewGroup) view).getChildAt(0);
        clickable.performClick();
        MGRecorder.idle();
        // close may be null, in which case the close step is skipped.
        if (close != null) {
            close.run();
            MGRecorder.idle();
        }
        assertEquals(blockId, expected, events.toString());
        content.removeAllViews();
    }

    @Test
    public void expressFromEachNetworkRendersShowsClicksAndCloses() {
        // "exp_kuaishou" expects no "render" entry, while the other two blocks do.
        playExpress("exp_kuaishou", () -> KsFeedAd.shown.userDislike(), "[show, click, close]");
        playExpress("exp_qys", () -> QYNativeAd.shown.userClose(), "[render, show, click, close]");
        playExpress("exp_toutiao", () -> TTNativeExpressAd.shown.userClose(), "[render, show, click, close]");
        // The switch is set before the load, so this load's item fails when rendered.
        TTNativeExpressAd.renderFail = true;
        List<ExpressNativeAdData> ads = loadExpress("exp_toutiao");
        events.clear();
        ads.get(0).setNativeAdInteractionListener(new MGExpressAd.ExpressAdInteractCallback() {
            @Override public void onClick() { }
            @Override public void onShow() { }
            @Override public void onClose() { }
            @Override public void onRender() { events.add("render"); }
            @Override public void onRenderFailed(int code, String msg) { events.add("renderFailed " + code + " " + msg); }
        });
        ads.get(0).render();
        MGRecorder.idle();
        // Only the failure with code 107 and its message arrives; no "render" entry appears.
        assertEquals("[renderFailed 107 render failed]", events.toString());
    }

    @Test
    public void feedFromBaiduLoadsRegistersAndClicks() {
        final List<MGFeedData> feeds = new ArrayList<>();
        MGAds.creator().feedObtain(activity, new FeedAdParams("feed_baidu", 600, 300), new MGFeedAd.FeedADLoadCallback() {
            @Override public void onLoaded(List<MGFeedData> list) { events.add("loaded " + list.size()); feeds.addAll(list); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed " + code); }
        }).load();
        MGRecorder.idle();
        // "feed_baidu" yields two items, and the first one's title contains "bd_feed_1".
        assertEquals("[loaded 2]", events.toString());
        assertTrue(feeds.get(0).getTitle().contains("bd_feed_1"));
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout adContainer = new FrameLayout(activity);
        parent.addView(adContainer);
        content.addView(parent);
        feeds.get(0).registerView(parent, adContainer, new ArrayList<View>(), new ArrayList<View>(), () -> events.add("click"));
        MGRecorder.idle();
        // registerView placed exactly one child into adContainer.
        assertEquals(1, adContainer.getChildCount());
        adContainer.performClick();
        MGRecorder.idle();
        assertEquals("[loaded 2, click]", events.toString());
    }

    @Test
    public void loadResultsReachEachImplAsItReadsThem() {
        // An unknown block fails with CONFIG_ERROR's ordinal and names the block; native and
        // express give the same message.
        String noBlock = "loadFailed " + ValretixAdsError.CONFIG_ERROR.ordinal() + " no network serves block nat_none";
        loadNative("nat_none");
        assertEquals("[" + noBlock + "]", events.toString());
        loadExpress("nat_none");
        assertEquals("[" + noBlock + "]", events.toString());
        loadNative("");
        // An empty block id is refused with -1 and the same text as a null activity.
        assertEquals("[loadFailed -1 activity and blockId won'n be null]", events.toString());
        loadExpress("");
        assertEquals("[loadFailed -1 activity and blockId won'n be null]", events.toString());
        events.clear();
        MGAds.creator().feedObtain(activity, new FeedAdParams("", 600, 300), new MGFeedAd.FeedADLoadCallback() {
            @Override public void onLoaded(List<MGFeedData> list) { events.add("loaded " + list.size()); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed " + code); }
        }).load();
        MGRecorder.idle();
        // This callback records the code only, so -1 shows the empty id was refused here too.
        assertEquals("[loadFailed -1]", events.toString());
        // Kuaishou fails on its empty app key and hands over to GDT.
        List<NativeData> ads = loadNative("nat_fallthrough");
        // A single item is loaded, and its title contains "gdt_nat_2".
        assertEquals("[loaded 1]", events.toString());
        assertTrue(ads.get(0).getTitle(), ads.get(0).getTitle().contains("gdt_nat_2"));
        events.clear();
        // Binding to a fresh container with null view lists reports code 4001 through onError,
        // with no show.
        ads.get(0).bindAdToView(new NativeAdContainer(activity), null, null, nativeInteract());
        MGRecorder.idle();
        assertEquals("[error 4001]", events.toString());
    }
}
