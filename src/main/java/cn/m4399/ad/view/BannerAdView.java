package cn.m4399.ad.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.core.AdClickListener;
import cn.m4399.ad.render.base.EmptyAdView;

/**
 * Passes show and dismiss on to adDelegate, an empty ad whose show reports that there is no material.
 */
public class BannerAdView extends FrameLayout implements InterstitialAd2 {

    private AdClickListener adDelegate = new EmptyAdView();
    public BannerAdView(@NonNull Context context) {
        super(context);
    }


    @Override
    public void show2(Activity context, AdListener adListener) {
        adDelegate.show(context, adListener);
    }

    /**
     * Dismissing refreshes the delegate. It does not hide or detach this view.
     */
    @Override
    public void dismiss() {
        adDelegate.refresh();
    }
}
