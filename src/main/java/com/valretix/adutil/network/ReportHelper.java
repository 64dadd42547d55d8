/*
 * Turns a Builder of block, event and network ids into a log line and, when REPORT_URL is set,
 * into a GET whose query also carries the ad type, the device OAID and the app package. Requests
 * run on one background thread, so they go out in order without blocking the caller. Only the
 * status is read, and failures are logged, never retried or passed back.
 */
package com.valretix.adutil.network;

import android.net.Uri;
import android.text.TextUtils;

import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends ad events ("03" request, "04" loaded, "14" show called, "05" shown, "06" click, "07" close,
 * "08"/"19" reward) as a GET to REPORT_URL, off the main thread. No report host is named in the
 * code, so REPORT_URL (system property valretix.report.url) is empty by default and events are
 * only logged.
 */
public class ReportHelper {

    /**
     * Read once when the class loads, so a later change to the system property has no effect,
     * though the field itself can be reassigned.
     */
    public static String REPORT_URL = System.getProperty("valretix.report.url", "");
    /** Set by env.OaidListener once the device ids are read. */
    public static String OAID;

    private static final ReportHelper sInstance = new ReportHelper();
    /**
     * A single thread, so requests are sent one at a time in submission order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ReportHelper getInstance() {
        return sInstance;
    }

    public void reportInterstitial(Builder builder) {
        send("interstitial", builder);
    }

    public void reportVideo(Builder builder) {
        send("video", builder);
    }

    public void reportSplash(Builder builder) {
        send("splash", builder);
    }

    public void reportBanner(Builder builder) {
        send("banner", builder);
    }

    public void reportFeedAd(Builder builder) {
        send("feed", builder);
    }

    public void reportNative(Builder builder) {
        send("native", builder);
    }

    private void send(String adType, Builder b) {
        // The log line is written even when sending is off, so events stay visible.
        LogUtil.d("ValretixAds_Report", adType + " " + b.eventType + " " + b.dspId + " " + b.blockId);
        if (TextUtils.isEmpty(REPORT_URL)) {
            return;
        }
        // Null builder fields become empty parameters rather than the text "null".
        Uri.Builder ub = Uri.parse(REPORT_URL).buildUpon()
                .appendQueryParameter("adType", adType)
                .appendQueryParameter("blockId", b.blockId == null ? "" : b.blockId)
                .appendQueryParameter("dspId", b.dspId == null ? "" : b.dspId)
                .appendQueryParameter("dspVersion", b.dspVersion == null ? "" : b.dspVersion)
                .appendQueryParameter("oaid", OAID == null ? "" : OAID);
        // The pkg parameter is left out entirely, not sent empty, until init has stored a context.
        if (ClientProperties.sApplicationContext != null) {
            ub.appendQueryParameter("pkg", ClientProperties.sApplicationContext.getPackageName());
        }
        // The URL is built on the caller's thread, so it holds the OAID and package of that
        // moment.
        final String url = ub.appendQueryParameter("eventType", b.eventType == null ? "" : b.eventType).build().toString();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    // getResponseCode makes the request go out; the body is never read.
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    LogUtil.w("ValretixAds_Report", "report failed: " + e);
                }
            }
        });
    }

    /**
     * The fields are package-private and read directly by send; any left unset stay null.
     */
    public static class Builder {
        String blockId;
        String eventType;
        String dspId;
        String dspVersion;

        public Builder setBlockId(String blockId) {
            this.blockId = blockId;
            return this;
        }

        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setDspId(String dspId) {
            this.dspId = dspId;
            return this;
        }

        public Builder setDspVersion(String dspVersion) {
            this.dspVersion = dspVersion;
            return this;
        }
    }
}
