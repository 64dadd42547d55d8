/*
 * Frame layout that starts invisible and acts as an interstitial. Its show2 only logs a message
 * pointing callers to another show signature, and dismiss is passed to an empty ad delegate's
 * refresh.
 */
package cn.m4399.ad.view;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.render.base.EmptyAdView;
import cn.m4399.support.Logger;

public class RollAdView extends FrameLayout implements InterstitialAd2 {

    private EmptyAdView adDelegate = new EmptyAdView();

    public RollAdView(@NonNull Context context) {
        super(context);
        setVisibility(INVISIBLE);

    }

    @Override
    public void show2(Activity context, AdListener adListener) {
        Logger.wtfAlways("Use 'show(Activity, AdListener, ViewGroup, double)' instead");
    }

    @Override
    public void dismiss() {
        adDelegate.refresh();
    }
}
