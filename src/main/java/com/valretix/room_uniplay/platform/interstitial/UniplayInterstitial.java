/*
 * Adapts the Uniplay interstitial SDK to the base insert platform, tracking one status code and
 * one block id for all callers. preload stores the listener and block id, checks them and the
 * activity, then runs LoadAdTask on the UI thread; show checks the block id and runs ShowAdTask.
 * The SDK answers through InterstitialEventListener, which moves the status and forwards events to
 * the stored listener and the report helper. show relies on an earlier preload for both the
 * listener and the SDK object.
 */
package com.valretix.room_uniplay.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_uniplay.platform.thirdparty.UniplayAdHolder;
import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;

@IChannel(key = "Uniplay", type = "Interstitial")
public class UniplayInterstitial extends BaseInsertPlatform {

    public static final String NAME = "Uniplay";

    public static final String VERSION = "6.1.9";

    static final String TAG = "ValretixAds_" + UniplayInterstitial.class.getSimpleName();

    /**
     * Values set here: 0 before any request, 1 requested, 2 ready or show started, 3 shown, 4
     * failed.
     */
    int statusCode = 0;

    String mOurBlockId = "";

    String mAppkey = "";

    /**
     * Time of the last request in milliseconds; it is 0 at first, so the first LoadAdTask always
     * requests.
     */
    long timeStamp;

    InterstitialAdEventListener mListener;

    InterstitialAd mInterstitialAd;


    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is ignored; one status covers every block.
        return statusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return UniplayAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId,
                        String extraLimit, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Uniplay : [appKey=" + appKey
                + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;

        // The listener and block id are stored before the checks and passed to each of them; any
        // failed check returns before mAppkey is set or loading starts.
        if (checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            return;
        }

        mListener = listener;
        mAppkey = appKey;
        activity.runOnUiThread(new LoadAdTask(this, activity));
    }

    @Override
    public void show(Activity activity, String blockid, String ourBlockId) {
        // Checks the new block id, but passes the stored listener and the stored block id to the
        // check.
        if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
            return;
        }
        mOurBlockId = ourBlockId;
        activity.runOnUiThread(new ShowAdTask(this, activity));
    }

    /**
     * 上报事件
     *
     * @param eventType 事件类型
     */
    final void reportEvent(String eventType) {
        // Every report carries the current mOurBlockId, so an event reported after show changed it
        // is tagged with the new id.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(NAME)
                .setBlockId(mOurBlockId)
                .setDspVersion(VERSION);
        //上报全屏插屏事件
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    /**
     * Inner class, so its callbacks update the outer status and listener directly; LoadAdTask
     * registers one instance for each SDK object it creates.
     */
    class InterstitialEventListener implements InterstitialAdListener {

        /**
         * 插屏广告加载成功的回调
         */
        @Override
        public void a() {

            LogUtil.d(TAG, "onInterstitialAdReady");

            // Ready: status 2 and event 04 are set before the listener's onCacheReady runs.
            statusCode = 2;
            reportEvent("04");

            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        /**
         * 插屏广告加载失败的回调
         */
        @Override
        public void a(String message) {

            LogUtil.d(TAG, "onInterstitialAdFailed: " + message);

            // A failure only sets status 4; it reports no event here.
            statusCode = 4;

            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, message);
            }
        }

        /**
         * 插屏广告被点击的回调
         */
        @Override
        public void onInterstitialAdClick() {

            LogUtil.d(TAG, "onInterstitialAdClick");

            reportEvent("06");

            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        /**
         * 插屏广告展示的回调
         */
        @Override
        public void b() {

            LogUtil.d(TAG, "onInterstitialAdShow");

            // Shown: status 3, then event 05 and the listener's onAdShow.
            statusCode = 3;

            reportEvent("05");

            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, NAME);
            }
        }

        /**
         * 插屏广告被关闭的回调
         */
        @Override
        public void c() {

            LogUtil.d(TAG, "onInterstitialAdClose");

            // Closing reports 07 but leaves the status unchanged.
            reportEvent("07");

            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }
    }
}
