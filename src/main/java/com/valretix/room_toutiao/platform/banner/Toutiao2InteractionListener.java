/*
 * Receives render and interaction callbacks for one express ad bound by bindAdListener. A
 * successful render stores the view and moves the banner to status 11, which show requires. A
 * failed render reports 12. Clicks are reported every time. Shows are reported once per request id
 * through the banner's showEventFilter, which the show task clears before each display.
 */
package com.valretix.room_toutiao.platform.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.common.utils.LogUtil;

class Toutiao2InteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final Toutiao2Banner banner;
    final TTNativeExpressAd ad;

    Toutiao2InteractionListener(Toutiao2Banner banner, TTNativeExpressAd ad) {
        this.banner = banner;
        this.ad = ad;
    }

    @Override
    public void onRenderFail(View view, String msg, int errorCode) {
        // Elapsed time is measured from startTime, set just before render().
        LogUtil.w(Toutiao2Banner.TAG, "render fail:" + (System.currentTimeMillis() - banner.startTime) + " error code is " + errorCode);
        banner.refreshLifeCycle(12, "Ad load success, but ad render failed, error code is" + errorCode);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtil.d(Toutiao2Banner.TAG, "render suc:" + (System.currentTimeMillis() - banner.startTime) + ", width=" + width + ", height=" + height);
        // The view must be stored before status 11 is reported, because the show task reads
        // mBannerView once show() accepts that status.
        banner.mBannerView = view;
        banner.reportEvent("04");
        banner.refreshLifeCycle(11);

    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtil.d(Toutiao2Banner.TAG, "onAdClicked, type is " + type);
        banner.reportEvent("06");
        // Each click reports both event 06 and reportClick, with no duplicate filter.
        banner.reportClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        // Example: two onAdShow calls for request id "abc" within one display report 05 and 13
        // once; after the next show clears the filter, "abc" reports again.
        Object requestIdObj = ad.getMediaExtraInfo().get("request_id");
        if (requestIdObj != null) {
            if (banner.showEventFilter.contains(requestIdObj.toString())) {
                // 如果有 request id 判断，并且该 request id 已经存在，则不用重复上报
                LogUtil.d(Toutiao2Banner.TAG, "onAdShow: this event statistic is repeat, so don't report, eventId is " + requestIdObj.toString());
            } else {
                LogUtil.d(Toutiao2Banner.TAG, "onAdShow: show event is " + requestIdObj.toString());
                banner.showEventFilter.add(requestIdObj.toString());
                banner.reportEvent("05");
                banner.refreshLifeCycle(13);
            }
        } else {
            // 如果没有 request id 判断，每次都上报
            LogUtil.d(Toutiao2Banner.TAG, "onAdShow: can't get judge of show event, should i report and callback ??? ");
            banner.reportEvent("05");
            banner.refreshLifeCycle(13);
        }
        LogUtil.d(Toutiao2Banner.TAG, "onAdShow, type is " + type);
    }


}
