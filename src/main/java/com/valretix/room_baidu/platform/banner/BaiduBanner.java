/*
 * Baidu banner platform. load() checks the app key and block id, sets status 10 and posts
 * BaiduBannerLoader to the main thread, which builds the AdView inside a BAVContainer.
 * BaiduBannerAdListener sets 11 when the ad is ready and 13 when it shows. show() needs status 11
 * and a live view before it posts BaiduBannerShowRunnable. closeBannerAd() is reached from
 * onDestroy, the SDK close event and the container's close button. The volatile flags are shared
 * between the posted runnables and the listener.
 */
package com.valretix.room_baidu.platform.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

@IChannel(key = "Baidu", type = "Banner")
public class BaiduBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_BaiduBanner";

    WeakReference<Activity> curActivity;

    BAVContainer mAdContainer;
    AdViewListener mAdListener;
    AdView mBannerView;

    volatile boolean firstShowAd = true;
    /**
     * True while waiting for the first ad-ready callback of a load.
     */
    volatile boolean inPreloadProcess = true;
    volatile boolean inShowingProcess = false;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());


    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getDspName() {
        return "Baidu";
    }

    @Override
    public String getDspVersion() {
        return "5.85";
    }

    @Override
    public void load(@NonNull Activity activity) {

        // If either id is empty the load fails at once with status 12, and nothing is posted.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String msg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId="
                    + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }

        // The listener is created once and reused for every AdView that later loads build.
        if (mAdListener == null) {
            mAdListener = new BaiduBannerAdListener(this);
        }
        refreshLifeCycle(10);
        mMainHandler.post(new BaiduBannerLoader(this, activity));
    }

    @Override
    public void show(@NonNull ViewGroup container, @NonNull Activity activity) {

        // Any status other than 11, or a view already destroyed by a close, fails the call with
        // status 14.
        if (getStatus() != 11 || mBannerView == null) {
            LogUtil.w(TAG, "AD is no ready, but call show()");
            refreshLifeCycle(14, "AD is no ready, but call show()");
            return;
        }

        mMainHandler.post(new BaiduBannerShowRunnable(this , container));
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "The ad closed detach from window ");
        closeBannerAd();
    }


    final void closeBannerAd() {
        // Cleared so later SDK show events no longer report status 13.
        inShowingProcess = false;
        if (mBannerView != null) {
            // The loader creates mAdContainer in the same run that sets mBannerView, so the
            // container exists here.
            mAdContainer.removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
        }
        refreshLifeCycle(16);
    }

    final int getBannerHeight(int widthPixel) {
        // Fixed 20:3 ratio with integer division: 1080 px wide gives 1080*3/20 = 162 px high.
        return widthPixel * 3 / 20;
    }
}
