/*
 * Loads and shows a Toutiao TTBannerAd and registers it as the banner channel keyed "Toutiao"; the
 * SDK hands back a ready view with no separate render step. load checks the ids, reports 03 and
 * 10, and posts ToutiaoBannerLoadTask. ToutiaoBannerLoadListener stores the ad and sets status 11.
 * show then checks that status and posts ToutiaoBannerShowTask through the activity. isShow is
 * shared with the show task and the interaction listener so that each display reports one show.
 */
package com.valretix.room_toutiao.platform.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * Toutiao Banner 封装类
 *
 */
@IChannel(key="Toutiao",type="Banner")
public class ToutiaoBanner extends BaseBannerPlatform {

    static final String TAG = "ValretixAds_" + ToutiaoBanner.class.getSimpleName();


    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 100;

    /**
     * Looked up again by the load task on every load.
     */
    TTAdManager mTTAdManager;

    TTAdNative mTTAdNative;

    /**
     * Set by ToutiaoBannerLoadListener; show requires it to be non-null.
     */
    TTBannerAd mTTBannerAd;

    /**
     * Reset to false by the show task and set to true by the first onAdShow, so later show
     * callbacks in the same display are not reported.
     */
    boolean isShow = false;

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    protected int getRealInterval() {
        // The interval is in milliseconds, clamped to 5000..120000 as in the Toutiao_V2 banner.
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

        // Both ids are required; if either is empty the load stops and reports 12 with the
        // message.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String msg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }

        final Context context = activity.getApplicationContext();

        // Event 03 is reported here before the task runs, even if the manager later turns out to
        // be unavailable.
        reportEvent("03");
        refreshLifeCycle(10);
        MainThreadScheduler.runOnUiThread(new ToutiaoBannerLoadTask(this, context, activity));
    }


    @Override
    public void show(@NonNull final ViewGroup group,@NonNull Activity activity) {
        // Status 11 comes from onBannerAdLoad. Otherwise show reports 14 and leaves the group
        // untouched.
        if (getStatus() != 11 || mTTBannerAd == null) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14, "AD is no ready, but call show");
            return;
        }
        // Activity.runOnUiThread runs the task at once when already on the UI thread; otherwise it
        // is queued.
        activity.runOnUiThread(new ToutiaoBannerShowTask(this, group));
    }
}
