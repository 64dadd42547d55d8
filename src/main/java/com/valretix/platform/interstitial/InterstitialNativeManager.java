/*
 * A single shared instance places a TemplateFragment over the activity's content view with a
 * fragment transaction. showAd builds a fragment without a FragmentListener, so the page itself
 * reports show and click; showToutiao takes a fragment already prepared. Either way the event
 * listener is attached to the fragment before it is added, so onCreateView finds it.
 */
package com.valretix.platform.interstitial;

import android.app.Activity;

import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.listener.InterstitialAdEventListener;

/**
 * Shows self-rendered interstitials (GDT_YS, Toutiao_YS) as a full-screen TemplateFragment over
 * the activity's content.
 */
public class InterstitialNativeManager {
    private static final InterstitialNativeManager sInstance = new InterstitialNativeManager();

    public static InterstitialNativeManager getInstance() {
        return sInstance;
    }

    /** Shows the bean in its HTML template; the page reports show, click and close. */
    public void showAd(Activity activity, NativeCustomBean bean, InterstitialAdEventListener listener) {
        showToutiao(activity, bean, TemplateFragment.newInstance(bean, null), listener);
    }

    /** Shows a fragment built at load; its own listener may take over show and click. */
    public void showToutiao(Activity activity, NativeCustomBean bean, TemplateFragment fragment,
                            InterstitialAdEventListener listener) {
        // A finishing activity, or a fragment instance already added, cannot take the page, so
        // SHOW_ERROR goes to the listener instead.
        if (activity == null || activity.isFinishing() || fragment.isAdded()) {
            if (listener != null) {
                listener.onAdFailed(bean.ourBlockId, com.valretix.ValretixAdsError.SHOW_ERROR, "can not show the page");
            }
            return;
        }
        fragment.mPageListener = listener;
        // commitAllowingStateLoss lets the add go through even after the activity saved its state;
        // the add may then be lost if the activity is restored from that state.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "valretix_interstitial")
                .commitAllowingStateLoss();
    }
}
