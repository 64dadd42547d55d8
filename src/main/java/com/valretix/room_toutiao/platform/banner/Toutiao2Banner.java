/*
 * Loads and shows a Toutiao express banner and registers it as the banner channel keyed
 * "Toutiao_V2". load checks the app key and block id, works out the accepted view size and posts
 * Toutiao2BannerLoadTask to the UI thread. The inner load listener keeps the first returned ad,
 * binds its listeners and starts rendering it. Toutiao2InteractionListener receives the render
 * result, stores the view in mBannerView and sets status 11, the only status in which show posts
 * Toutiao2ShowTask. The fields are package-private so the helper classes in this package read and
 * write them directly.
 */
package com.valretix.room_toutiao.platform.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Toutiao Banner 封装类, use TTNativeExpressAd
 *
 */
@IChannel(key="Toutiao_V2",type="Banner")
public class Toutiao2Banner extends BaseBannerPlatform {

    /**
     * Log tag prefix, also used by the helper classes of this channel.
     */
    static final String TAG = "ValretixAds_" + Toutiao2Banner.class.getSimpleName();

    private static final int DEFAULT_WIDTH = 320;
    private static final int DEFAULT_HEIGHT = 50;

    /**
     * Looked up again by the load task on every load.
     */
    TTAdManager mTTAdManager;
    /**
     * Created on the first load and reused by later loads.
     */
    TTAdNative mTTAdNative;
    /**
     * The ad from the latest successful load; each new load destroys the previous one before
     * replacing it.
     */
    TTNativeExpressAd mTTNativeBannerAd;
    /**
     * Accepted express size for the AdSlot, always set by load() before the load task reads it.
     */
    int mBannerWidth;
    int mBannerHeight;
    /**
     * Set by onRenderSuccess and added to the container by Toutiao2ShowTask.
     */
    View mBannerView;
    /**
     * Held weakly so the banner does not keep the activity alive; the show task uses it only for
     * the dislike callback.
     */
    WeakReference<Activity> mActivityRef;
    /**
     * Request ids whose show event was already reported; the show task clears it before each
     * display.
     */
    Set<String> showEventFilter = new HashSet<>();
    /**
     * Set just before render() so the render callbacks can log how long rendering took.
     */
    long startTime;

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    protected int getRealInterval() {
        // The value is clamped into 5000..120000, e.g. 3000 becomes 5000, 200000 becomes 120000
        // and 30000 is kept.
        int interval = getExtraParams().getInterval();
        if (interval < 5000) {
            interval = 5000;
        } else if (interval > 120000) {
            interval = 120000;
        }
        return interval;
    }

    @Override
    public String getDspName() {
        return "Toutiao";
    }

    @Override
    public String getDspVersion() {
        return "3.0.0.4";
    }

    @Override
    public void load(@NonNull Activity activity) {

        // Both ids are required; if either is empty the load stops before any SDK work and reports
        // 12 with the message.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String msg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }
        LogUtil.d(TAG, String.format("[Toutiao2] Load banner ad tpAppKey=%s, tpBlockId=%s", getThirdAppKey(), getThirdBlockId()));

        mActivityRef = new WeakReference<>(activity);
        // The application context is used for the app name and manager lookup, and the activity is
        // used to create the ad native.
        final Context context = activity.getApplicationContext();

        // Example: with no load params the size is 320x50; a width of 500 on a 360-wide screen
        // becomes 360; a width or height of 0 falls back to 320 or 50. Height has no upper cap.
        if (getLoadParams() == null) {
            mBannerWidth  = DEFAULT_WIDTH;
            mBannerHeight = DEFAULT_HEIGHT;
        } else {
            mBannerWidth = (int) getLoadParams().getExpressViewAcceptedWidth();
            mBannerHeight = (int) getLoadParams().getExpressViewAcceptedHeight();
            if (mBannerWidth <= 0) {
                mBannerWidth = DEFAULT_WIDTH;
            } else {
                int screenWidth = ScreenUtil.getScreenWidth(activity);
                if (mBannerWidth > screenWidth) {
                    mBannerWidth = screenWidth;
                }
            }
            if (mBannerHeight <= 0) {
                mBannerHeight = DEFAULT_HEIGHT;
            }
        }
        LogUtil.d(TAG, "BannerWidth: " + mBannerWidth + ", BannerHeight: " + mBannerHeight);
        // Lifecycle 10 is reported before the task is posted, so it always comes before any
        // callback from this load.
        refreshLifeCycle(10);
        MainThreadScheduler.runOnUiThread(new Toutiao2BannerLoadTask(this, context, activity));
    }


    @Override
    public void show(@NonNull final ViewGroup group,@NonNull Activity activity) {
        // Status 11 is set only after a successful render. Otherwise show reports 14 and leaves
        // the group untouched.
        if (getStatus() != 11 || mTTNativeBannerAd == null) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14, "AD is no ready, but call show");
            return;
        }
        // The container is changed only on the UI thread.
        MainThreadScheduler.runOnUiThread(new Toutiao2ShowTask(this, group));
    }

    /**
     * Inner class, so it writes the outer banner's fields; each load creates a new instance.
     */
    class Toutiao2BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int errorCode, String msg) {
            // Error code 40018 gets an extra error log under a separate tag; it then follows the
            // normal error path.
            if(errorCode == 40018){
                Log.e("tag_valretix","Toutiao: The package names do not match."+msg);
            }
            LogUtil.w(TAG, "onError, errorCode " + errorCode + ", msg " + msg);
            refreshLifeCycle(12, msg);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list is treated like a load error.
            if (ads == null || ads.size() == 0){
                refreshLifeCycle(12, "Ad load method is invoked, but ad data list is empty.");
                return;
            }
            // Only one ad is requested (setAdCount(1)), so only the first entry is used. An ad
            // from an earlier load is destroyed before it is replaced.
            if (mTTNativeBannerAd != null) {
                mTTNativeBannerAd.destroy();
            }
            mTTNativeBannerAd = ads.get(0);
            // The slide interval is applied to each newly loaded ad.
            mTTNativeBannerAd.setSlideIntervalTime(getRealInterval());
            // The render result arrives through the interaction listener, so it is bound before
            // render() is called.
            bindAdListener(mTTNativeBannerAd);
            startTime = System.currentTimeMillis();
            // Rendering ends in onRenderSuccess or onRenderFail. Status 11 is set only there, not
            // here.
            mTTNativeBannerAd.render();
        }
    }

    /**
     * The interaction listener is always set. The download listener is added only for interaction
     * type 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new Toutiao2InteractionListener(this, ad));

        // interaction type 4: download ad
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new Toutiao2DownloadListener(this));
    }
}
