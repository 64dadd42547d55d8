/*
 * Banner platform for the QYS SDK. load() settles the banner size, then posts a QYSBannerLoadTask
 * to the UI thread, which creates and loads the ad. show() posts a QYSBannerShowTask only when
 * getStatus() is 11, the value the listener passes to refreshLifeCycle once the ad is ready.
 */
package com.valretix.room_qys.platfom.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.quys.libs.open.QYBannerAd;

@IChannel(key = "QYS", type = "Banner")
public class QYSBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_QYSBanner";
    private static final int DEFAULT_HEIGHT = 50;
    private static final int DEFAULT_WIDTH = 320;
    QYBannerAd ad;

    boolean isShow = false;

    int mBannerWidth, mBannerHeight;

    @Override
    public String getDspName() {
        return "QYS";
    }

    @Override
    public String getDspVersion() {
        return "3.1.5";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public void load(Activity activity) {
        LogUtil.d(TAG, "load: " + getThirdBlockId());
        isShow = false;
        // With no params the size is 320x50. A width of zero or less falls back to 320, a larger
        // width is capped at the screen width, and a non-positive height falls back to 50. For
        // example, an accepted width of 400.7 is cast to 400 and, on a 360-wide screen, capped to
        // 360.
        if (getLoadParams() == null) {
            // 避免广告传参数为空
            mBannerWidth = DEFAULT_WIDTH;
            mBannerHeight = DEFAULT_HEIGHT;
        } else {
            mBannerWidth = (int) getLoadParams().getExpressViewAcceptedWidth();
            mBannerHeight = (int) getLoadParams().getExpressViewAcceptedHeight();
            if (mBannerWidth <= 0) {
                mBannerWidth = DEFAULT_WIDTH;
            } else {
                // 宽度不超过屏幕宽度
                int screenWidth = ScreenUtil.getScreenWidth(activity);
                if (mBannerWidth > screenWidth) {
                    mBannerWidth = screenWidth;
                }
            }
            if (mBannerHeight <= 0) {
                mBannerHeight = DEFAULT_HEIGHT;
            }
        }

        activity.runOnUiThread(new QYSBannerLoadTask(this, activity));
    }

    @Override
    public void show(ViewGroup rootView, Activity activity) {
        LogUtil.d(TAG, "show: " + getThirdBlockId());
        if (getStatus() != 11) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14, "AD is no ready, but call show");
            return;
        }

        activity.runOnUiThread(new QYSBannerShowTask(this, rootView));
    }


}
