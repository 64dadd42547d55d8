/*
 * Adapts the Uniplay banner SDK to the base banner platform. load checks the keys, creates the SDK
 * listener once, resets the preload flag, reports a request event, moves the lifecycle to 10 and
 * posts BannerShowTask to the main looper, which builds the view and the hidden container. show
 * proceeds only when the status is 11 and the container exists, and posts the display to the main
 * thread. closeBannerAd empties the container, reports a close and drops the view; the window
 * listener calls it on detach.
 */
package com.valretix.room_uniplay.platform.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_uniplay.platform.thirdparty.UniplayAdHolder;
import com.uniplay.adsdk.AdBannerListener;
import com.uniplay.adsdk.AdView;

import java.util.concurrent.TimeUnit;

/**
 * Uniplay 横幅广告适配类
 */
@IChannel(key = "Uniplay", type = "Banner")
public class UniplayBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_UniplayBanner";

    /**
     * Created lazily in load and reused across loads; BannerShowTask attaches it to each new view.
     */
    AdBannerListener mAdListener;

    /**
     * 第一次展示广告
     */
    private volatile boolean firstShowAd = true;

    /**
     * 是否处于预加载状态
     */
    private volatile boolean inPreloadProcess = true;

    /**
     * 是否处于正在展示过程中
     */
    private volatile boolean inShowingProcess = false;

    /**
     * 预加载是否已完成
     */
    volatile boolean preloadCompleted = false;

    /**
     * Set by BannerShowTask on the main thread and cleared by closeBannerAd.
     */
    AdView mBannerView;

    /**
     * Set by BannerShowTask; show refuses to proceed while this is still null.
     */
    BAVContainer mAdContainer;

    /**
     * Bound to the main looper, so the view work posted from load and show runs on the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public String getDspName() {
        return "Uniplay";
    }

    @Override
    public String getDspVersion() {
        return "6.1.9";
    }

    @Override
    protected int getRealInterval() {
        // 刷新间隔限制在5秒到120秒之间
        int intervalTemp = (int) TimeUnit.MILLISECONDS.toSeconds(getExtraParams().getInterval());
        final int MIN_INTERVAL = 5; // 秒
        final int MAX_INTERVAL = 120; // 秒
        int realInterval;
        if (intervalTemp < MIN_INTERVAL) {
            realInterval = MIN_INTERVAL;
        } else if (intervalTemp > MAX_INTERVAL) {
            realInterval = MAX_INTERVAL;
        } else {
            realInterval = intervalTemp;
        }
        return realInterval;
    }

    @Override
    public boolean isSDKIncluded() {
        return UniplayAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void load(@NonNull Activity activity) {

        // If either key is missing, the load ends with lifecycle code 12 and the error text, and
        // no view work is posted.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String errMsg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(errMsg);
            refreshLifeCycle(12, errMsg);
            return;
        }

        if (mAdListener == null) {
            mAdListener = new UniplayBannerAdListener(this, activity);
        }

        // A new view and container are built, so the next ad received ends a new preload.
        preloadCompleted = false;

        // 上报请求广告事件
        reportEvent("03");

        // 更新广告加载状态
        refreshLifeCycle(10);

        mMainHandler.post(new BannerShowTask(this, activity));
    }

    @Override
    public void show(@NonNull ViewGroup parentView, @NonNull Activity activity) {

        // Calls in any status other than 11, or before the container exists, are rejected with
        // code 14.
        if (getStatus() != 11 || mAdContainer == null) {
            LogUtil.w(TAG, "AD is no ready, but call show()");
            refreshLifeCycle(14, "AD is no ready, but call show()");
            return;
        }

        mMainHandler.post(new BannerDisplayTask(this, parentView));
    }

    /**
     * When a view exists, clears the container and sets lifecycle 16. The close event is reported
     * and the view dropped either way, so a second call only reports again.
     */
    final void closeBannerAd() {
        if (mBannerView != null) {
            // 移除容器中的广告视图
            mAdContainer.removeAllViews();
            refreshLifeCycle(16);
        }
        reportEvent("07");
        mBannerView = null;
    }

}
