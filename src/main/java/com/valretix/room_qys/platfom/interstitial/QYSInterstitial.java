/*
 * Adapts the QYInterstitialAd interstitial to the host platform. preload validates its arguments,
 * stores the block id and listener, and posts a QYSInterstitialLoadTask to the UI thread, while
 * show posts a QYSInterstitialShowTask. The tasks and QYSInterstitialListener reach back into the
 * package-private fields here, so statusCode, mListener, mOurBlockId and ad are state shared
 * between preload/show and the library callbacks. show uses ad, which is assigned only once the
 * load task has run.
 */
package com.valretix.room_qys.platfom.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.quys.libs.open.QYInterstitialAd;

@IChannel(key = "QYS", type = "Interstitial")
public class QYSInterstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_QYSInterstitial";
    /**
     * Returned by getStatusCode whatever block id is passed. Set to 1 when a load starts, 4 on
     * failed checks or load errors, 2 when the listener reports ready, and 3 after the show task
     * runs.
     */
    int statusCode = 0;
    private String mAppkey = "";
    private String mBlockId = "";
    String mOurBlockId = "";
    InterstitialAdEventListener mListener;
    QYInterstitialAd ad;

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return statusCode;
    }

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, String extra, final String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload toutiao : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        this.mOurBlockId = ourBlockId;
        this.mListener = listener;
        // Checks run in this order and stop at the first failure, which the check itself reports.
        if (checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            statusCode = 4;
        } else {
            // Reported before the load task is posted, so this event is sent even if the load
            // later fails.
            reportEvent("03");
            statusCode = 1;
            activity.runOnUiThread(new QYSInterstitialLoadTask(this, activity, appKey, blockId));

        }
    }


    @Override
    public void show(Activity activity, String extra, String ourBlockId) {
        LogUtil.i(TAG, "QYS show: " + ourBlockId);
        activity.runOnUiThread(new QYSInterstitialShowTask(this));

    }

    final void reportEvent(String type) {
        // A positive platformPriceLevel is appended to the id, so level 2 gives "QYS2"; zero or
        // below sends plain "QYS".
        String platformID = platformPriceLevel > 0 ? "QYS" + platformPriceLevel : "QYS";
        ReportHelper.Builder mBuilder = new ReportHelper.Builder()
                .setEventType(type)
                .setDspId(platformID)
                .setDspVersion("3.1.5")
                .setBlockId(mOurBlockId);

        ReportHelper.getInstance().reportInterstitial(mBuilder);
    }
}
