/*
 * Adapts the XinYi SDK to the platform's banner contract. load checks the block id and posts
 * BannerInitRunnable, show posts BannerShowRunnable, and SDK callbacks return through
 * BannerProxyListener. The runnables write size, view, container and listener straight into the
 * package-private fields here, so they share state with this class instead of returning values.
 * show only goes ahead when getStatus() is 11, the last code init hands to refreshLifeCycle.
 */
package com.valretix.room_xinyi.platform.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valretix.common.utils.LogUtil;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.xy.sdk.F;
import com.xy.sdk.View;
import com.xy.sdk.q;
import com.xy.sdk.t;

import java.lang.ref.WeakReference;

/**
 * @description XinYiBanner
 */
@IChannel(key = "XinYi", type = "Banner")
public class XinYiBanner extends BaseBannerPlatform {

    private static final String TAG = "ValretixAds_XinYiBanner";

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 100;

    /**
     * Set by BannerInitRunnable and read by BannerShowRunnable for the container, the view and the
     * SDK size. Both stay 0 until init runs.
     */
    int mBannerWidth;
    int mBannerHeight;

    View mView = null;

    /**
     * Each show builds a new container and swaps it into the host group.
     */
    RelativeLayout container = null;

    private View lastContainer = null;
    private WeakReference<Activity> mActivity;

    BannerProxyListener mProxyListener;



    @Override
    public void load(@NonNull Activity activity) {
        LogUtil.d(TAG, "load: " + getThirdBlockId());
        // A missing block id or activity skips init entirely and goes straight to lifecycle 12,
        // with the block id in the message.
        if(!TextUtils.isEmpty(getThirdBlockId()) && activity != null) {
            activity.runOnUiThread(new BannerInitRunnable(this, activity));
        } else {
            String error = "NullParams : [thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(error);
            refreshLifeCycle(12, error);
        }
    }



    @Override
    public void show(@NonNull ViewGroup viewGroup, @NonNull Activity activity) {
        LogUtil.d(TAG, "show: " + getThirdBlockId());
        // Any status other than 11 fails the show with lifecycle 14, and no view is built.
        if (getStatus() != 11) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14, "AD is no ready, but call show");
            return;
        }

        activity.runOnUiThread(new BannerShowRunnable(this, activity, viewGroup));
    }


    @Override
    public String getDspVersion() {
        // Same version string the interstitial adapter sends in its reports.
        return "2.2.0";
    }

    @Override
    public String getDspName() {
        return "XinYi";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    /**
     * One instance is registered both as the view listener and on the video controller. Only
     * clicks, d(), onClosed and the three error callbacks report events or move the lifecycle. The
     * others only log.
     */
    class BannerProxyListener implements q, F {


        @Override
        public void onClicked() {
            LogUtil.d(TAG, "onClicked: ");
            // A click is counted twice: once as an 06 event and once through reportClick.
            XinYiBanner.this.reportEvent("06");
            XinYiBanner.this.reportClick();
        }

        @Override
        public void onLoaded() {
            LogUtil.d(TAG, "onLoaded: ");
        }


        @Override
        public void a() {


        }

        @Override
        public void a(int errorCode, String errorMessage) {
            LogUtil.d(TAG, "onImpressionReceivedError: ");
            // This error uses 14, the code show() uses for a not-ready show. The video and
            // exception errors below use 12, like a failed load.
            XinYiBanner.this.refreshLifeCycle(14, errorMessage);
        }

        @Override
        public void a(t.a_2 videoInfo) {
            LogUtil.d(TAG, "onVideoLoad: ");
        }

        @Override
        public void b() {
            LogUtil.d(TAG, "onLeftApplication: ");

        }

        @Override
        public void c() {
            LogUtil.d(TAG, "onRendered: ");

        }

        @Override
        public void d() {
            LogUtil.d(TAG, "onImpressionFinished: ");
            // Event codes match the interstitial adapter: 03 and 04 around init, 14 on show, 05
            // here, 06 on click and 07 on close.
            XinYiBanner.this.reportEvent("05");
            XinYiBanner.this.refreshLifeCycle(13);
        }

        @Override
        public void e() {
            LogUtil.d(TAG, "onOpened: ");

        }

        @Override
        public void f() {
            LogUtil.d(TAG, "onVideoPlay: ");

        }

        @Override
        public void g() {

        }

        @Override
        public void h() {
            LogUtil.d(TAG, "onVideoEnd: ");

        }

        @Override
        public void onClosed() {
            LogUtil.d(TAG, "onClosed: ");
            XinYiBanner.this.reportEvent("07");
            // Close moves the lifecycle to 16, a code no other callback here uses.
            XinYiBanner.this.refreshLifeCycle(16);
        }

        @Override
        public void onVideoError() {
            LogUtil.d(TAG, "onVideoError: ");
            XinYiBanner.this.refreshLifeCycle(12, "unknown error when play video ad");
        }

        @Override
        public void onVideoPause() {

        }



        @Override
        public void onVideoStart() {
            LogUtil.d(TAG, "onVideoStart: ");

        }


        @Override
        public void a(Exception e) {
            LogUtil.w(TAG, "onError"+e.getMessage());
            // If e.getMessage() is null, the lifecycle message is null too.
            XinYiBanner.this.refreshLifeCycle(12, e.getMessage());
        }

        @Override
        public void a(double v, boolean b) {

        }

        @Override
        public void a(double v, double v1) {

        }
    }

}
