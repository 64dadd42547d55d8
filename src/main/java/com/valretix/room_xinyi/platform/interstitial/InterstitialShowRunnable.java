/*
 * Shows an interstitial on the UI thread. If mInsert is set, it reports 14 and calls d().
 * Otherwise statusCode becomes 4 and the listener, if there is one, gets SHOW_ERROR for the block
 * id this runnable was built with.
 */
package com.valretix.room_xinyi.platform.interstitial;

import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;

class InterstitialShowRunnable implements Runnable {

    final XinYiInterstitial interstitial;

    final String blockId;

    InterstitialShowRunnable(XinYiInterstitial interstitial, String blockId) {
        this.interstitial = interstitial;
        this.blockId = blockId;
    }


    @Override
    public void run() {
        if (interstitial.mInsert != null) {
            interstitial.reportEvent("14");
            interstitial.mInsert.d();
        } else {
            LogUtil.e("ValretixAds_XinYiInterstitial", "Unknown error : Controller is null or status code != STATUS_CODE_READY");
            interstitial.statusCode = 4;
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdFailed(blockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
            }
        }
    }
}
