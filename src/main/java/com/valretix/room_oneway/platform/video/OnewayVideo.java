/*
 * Rewarded-video platform backed by the Oneway SDK. preload() checks its arguments, then asks the
 * shared OnewayController to init. The posted OnewayVideoInitCallback registers the listener with
 * OWRewardedAd, and that listener's onReady sets mStatusCode to 2. show() plays only when that
 * status is 2 and the SDK reports ready. The listener and init callback read and write this
 * object's package-private fields directly, so those fields are shared across the three classes.
 */
package com.valretix.room_oneway.platform.video;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_oneway.platform.thirdparty.OnewayController;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;

@IChannel(key = "Oneway",type = "Video")
public class OnewayVideo extends BaseVideoPlatform {

    static final String TAG = "ValretixAds_" + OnewayVideo.class.getSimpleName();

    public static final String NAME = "Oneway";

    private static final String AD_TAG = "reward_ad";


    /**
     * Status read by getStatusCode(): 0 before any preload, 1 while loading, 2 after onReady, and
     * 4 after any failure.
     */
    int mStatusCode = 0;

    VideoEventListener mVideoEventListener;
    boolean isRewarded;

    volatile boolean isRewardVideoInitialized = false;

    /**
     * Assigned only in show(), so load callbacks and reports before the first show carry the empty
     * string.
     */
    String mOurBlockId = "";

    OWRewardedAdListener mRewardedAdListener;

    public OnewayVideo() {
        this.mRewardedAdListener = new OnewayRewardedAdListener(this);
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }


    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return OnewayController.isSDKIncluded();
    }

    void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType)
                .setDspId(NAME)
                .setDspVersion("2.4.0");
        // An empty block id is left off the report rather than sent.
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }


    /**
     * 预加载视频广告
     *
     * @param activity  Activity对象
     * @param appKey    Application Key
     * @param blockId   Block Id
     * @param extra     预留字段
     * @param callback  广告事件回调
     */
    @Override
    public void preload(Activity activity, String appKey, String blockId, String extra, final VideoEventListener callback) {
        LogUtil.i(TAG, "preload oneway : [appKey=" + appKey + "]");
        mVideoEventListener = callback;
        String errorMessage;

        // appKey is checked before activity, so when both are missing only the appKey error is
        // reported.
        if (TextUtils.isEmpty(appKey)) {

            mStatusCode = 4;

            errorMessage = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, errorMessage);

            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMessage);

            return;

        } else if (activity == null) {

            mStatusCode = 4;

            errorMessage = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errorMessage);

            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMessage);

            return;
        }

        reportEvent("03");

        mStatusCode = 1;


        // Skipped while the rewarded ad is registered. onClose clears the flag, so the next
        // preload registers again.
        if (!isRewardVideoInitialized) {
            OnewayController.getInstance().init(activity, appKey,
                    new OnewayVideoInitCallback(this, activity));
        }
    }


    @Override
    public void show(Activity activity, String appKey, String blockId) {
        mOurBlockId = blockId;

        // Both checks are needed: the status tracks this object's callbacks, while isReady() asks
        // the SDK itself.
        if (mStatusCode != 2 || !OWRewardedAd.isReady()) {

            LogUtil.w(TAG, "oneway isn't ready but call show()");

            // The null check is needed because show() can run before preload() has set the
            // listener.
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
            return;
        }

        LogUtil.i(TAG, "OnewayVideo show");

        OWRewardedAd.show(activity, AD_TAG);
        reportEvent("14");
    }

}
