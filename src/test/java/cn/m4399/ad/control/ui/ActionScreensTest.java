/*
 * Checks what happens after a rewarded video's action is tapped. An app-download action opens a
 * details page with labels, a screenshot gallery and a download button that asks first when off
 * Wi-Fi. A URL action opens the in-app browser with its offline error panel and retry. The network
 * warning option holds the video behind a confirm dialog. Each test drives the screens through
 * ScreenTestBase and sets the active network first, so the Wi-Fi checks take the wanted branch.
 */
package cn.m4399.ad.control.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.m4399.InHouse;
import cn.m4399.ad.R;
import cn.m4399.ad.api.AdMedia;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.api.VideoAdPreloadPolicy;
import cn.m4399.support.webview.AlWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ActionScreensTest extends ScreenTestBase {

    /**
     * Null leaves no active network, which the browser test uses to go offline; a type gives a
     * connected network of that type.
     */
    void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The action area of an APK video opens the details page with its gallery; its button
     * asks to download off Wi-Fi and then downloads.
     */
    @Test
    public void detailsPageWithGalleryAndDownload() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        Calls calls = new Calls();
        FragmentActivity screen = show(material(3000, true, apk()), calls);
        click(screen, R.id.m4399ad_id_ad_action_container_shared);
        // show comes from the screen opening and click from the action tap, in that order.
        assertEquals("[show, click]", calls.toString());
        Activity details = started(screen);
        // Lets 300 ms of main-looper time pass before the details page is read.
        idle(300);
        assertEquals("Game", text(details, R.id.m4399ad_id_tv_target_name));
        // apk() gives a size of 5242880 bytes, five times 1048576, shown as 5.0M, and 123456
        // downloads, shown in units of ten thousand as 12.3.
        assertEquals("5.0M", text(details, R.id.m4399ad_id_tv_target_apk_size));
        assertEquals("12.3万次下载", text(details, R.id.m4399ad_id_tv_target_download_amount));
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.m4399ad_id_ll_target_labels_container)).getChildCount());
        ViewGroup thumbnails = details.findViewById(R.id.m4399ad_id_ll_target_screenshot_container);
        // apk() lists six images but only five thumbnails are expected here, while the gallery
        // indicator below still counts six.
        assertEquals(5, thumbnails.getChildCount());

        // A tap on the thumbnail at index 1 opens the gallery at image 2 of 6, and back then
        // closes only the gallery, not the page.
        thumbnails.getChildAt(1).performClick();
        View gallery = details.findViewById(R.id.m4399ad_id_fl_target_screenshot_container);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals("2/6", text(details, R.id.m4399ad_id_target_screenshot_indicator));
        details.onBackPressed();
        assertEquals(View.GONE, gallery.getVisibility());

        assertEquals("立即下载", text(details, R.id.m4399ad_id_btn_ad_action));
        click(details, R.id.m4399ad_id_btn_ad_action);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("当前不是Wi-Fi网络，确定下载吗？", text(confirm, R.id.m4399ad_id_alert_title));
        // The confirmation must reach the stub server's download path for the APK.
        confirm.findViewById(R.id.m4399ad_id_alert_sure).performClick();
        assertTrue(seen("/apk/game.apk"));

        details.onBackPressed();
        idle(300);
        assertTrue(details.isFinishing());
    }

    /**
     * A URL action opens the in-app browser; offline a failed page shows the network error,
     * and a tap on it loads the page again.
     */
    @Test
    public void browserShowsNetworkErrorAndRetries() throws Exception {
        FragmentActivity screen = show(material(3000, true, RewardedVideoFragmentTest.url()), new Calls());
        click(screen, R.id.m4399ad_id_btn_ad_action);
        Activity browser = started(screen);
        AlWebView web = browser.findViewById(R.id.m4399sdk_support_webview_universal);
        String page = server + "/page.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // The network goes offline before the error so that the panel shows the network-off icon
        // checked below.
        network(null);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The failure is delivered straight to the WebView's client, the way a real load error
        // would arrive.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", page);
        View panel = browser.findViewById(R.id.m4399sdk_support_ripple_network_error);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("net::ERR_INTERNET_DISCONNECTED", text(browser, R.id.m4399sdk_support_tv_network_error));
        ImageView icon = browser.findViewById(R.id.m4399sdk_support_iv_network_error);
        assertEquals(R.drawable.m4399sdk_support_ic_network_off, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Loading another URL first lets the last loaded URL prove that the panel tap loaded the
        // page again.
        web.loadUrl("about:blank");
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * With the network warning on, a video shown off Wi-Fi asks first: cancel reports the
     * denial, sure plays; Wi-Fi arriving while it asks plays too; on Wi-Fi it plays at once.
     */
    @Test
    public void networkConfirmForVideo() throws Exception {
        // Initializes again on top of the SDK that ScreenTestBase started, this time with the
        // network warning on.
        new MobileAds.Initializer(app)
                .setOptions(new MobileAds.Setting().setShowNetworkWarning(true)
                        .setPreloadPolicy(VideoAdPreloadPolicy.Always))
                .setMedia(new AdMedia().setType(AdMedia.Type.App).setKey(InHouse.KEY)).setRequest(new AdRequest()).init();
        network(ConnectivityManager.TYPE_MOBILE);

        Calls denied = new Calls();
        // show returns null because the player screen does not start until the dialog is answered.
        assertNull(show(material(3000, true, apk()), denied));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前不是Wi-Fi网络，播放视频将消耗流量", text(ask, R.id.m4399ad_id_alert_title));
        ask.findViewById(R.id.m4399ad_id_alert_cancel).performClick();
        assertEquals("[error:非Wi-Fi网络下已取消播放]", denied.toString());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Each show builds a new host, so host below is this call's activity.
        assertNull(show(material(3000, true, apk()), new Calls()));
        ShadowDialog.getLatestDialog().findViewById(R.id.m4399ad_id_alert_sure).performClick();
        assertTrue(started(host) instanceof VideoPortActivityAlias);

        assertNull(show(material(3000, true, apk()), new Calls()));
        Dialog waiting = ShadowDialog.getLatestDialog();
        network(ConnectivityManager.TYPE_WIFI);
        // The connectivity broadcast while the dialog waits lets the SDK see Wi-Fi, close the
        // dialog and start the player.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertTrue(!waiting.isShowing() && started(host) instanceof VideoPortActivityAlias);

        // On Wi-Fi no dialog appears and the player screen opens at once.
        assertTrue(show(material(3000, true, apk()), new Calls()) instanceof VideoPortActivityAlias);
    }
}
