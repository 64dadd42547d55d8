/*
 * Carries the ad, activity and listener into the dialog callback, so the rewarded video can be
 * shown once the user accepts.
 */
package cn.m4399.ad.advert.abs;

import android.app.Activity;
import android.content.DialogInterface;

import cn.m4399.ad.R;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.control.ui.AdUiHelper;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AbsRewardedVideoAd owner;
    final Activity activity;
    final AdListener listener;

    ConfirmClickListener(AbsRewardedVideoAd owner, Activity context, AdListener listener) {
        this.owner = owner;
        this.activity = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE. Any other button counts as a refusal and reports
        // the non-Wi-Fi denial error.
        if (which == -1) {
            owner.showWithoutConfirm(activity, listener);
        } else {
            AdUiHelper.showError(listener, R.string.m4399ad_error_denied_for_non_wifi);
        }
    }
}
