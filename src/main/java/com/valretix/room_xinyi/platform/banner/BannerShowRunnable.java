/*
 * Builds a fresh banner view on the UI thread and attaches it, writing the container, view and
 * listener back into the XinYiBanner fields. Every size comes from the width and height set by
 * BannerInitRunnable, so that runnable must run first. One BannerProxyListener is hooked to both
 * the view and its video controller. The block id reaches the view only after the view sits in its
 * container.
 */
package com.valretix.room_xinyi.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xy.sdk.View;
import com.xy.sdk.s;

class BannerShowRunnable implements Runnable {

    final XinYiBanner banner;

    final Activity activity;

    final ViewGroup group;

    BannerShowRunnable(XinYiBanner banner, Activity activity, ViewGroup group) {
        this.banner = banner;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void run() {

        banner.reportEvent("14");

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(banner.mBannerWidth, banner.mBannerHeight);
        banner.container = new RelativeLayout(activity);
        banner.container.setLayoutParams(params);

        // A view left from an earlier show gets a() and is dropped before the new one is built, so
        // the banner holds one view at a time.
        if (banner.mView != null) {
            banner.mView.a();
            banner.mView = null;
        }
        banner.mView = new View(activity);
        banner.mProxyListener = banner.new BannerProxyListener();
        banner.mView.setListener(banner.mProxyListener);
        banner.mView.setSize(new s(banner.mBannerWidth, banner.mBannerHeight));
        banner.mView.getVideoController().a(banner.mProxyListener);

        banner.container.addView(banner.mView, banner.mBannerWidth, banner.mBannerHeight);

        banner.mView.a(banner.getThirdBlockId());
        // The previous show's container leaves the group, so containers do not pile up.
        group.removeAllViews();
        group.addView(banner.container);
    }
}
