/*
 * Passes native-ad callbacks from the library to the owning QYSTemplate. When the ad is ready, it
 * wraps the template in a single QYSTemplateData as the ad data and reports "04". It then sends
 * event 1 with the template and leaves the status at 3 after briefly setting 2. Errors set status
 * 4 and send event 2 with the library's code and message. Show, click and close send events 4, 5
 * and 6 through template.onEvent, then call the interaction callback if one is set.
 */
package com.valretix.room_qys.platfom.template;

import com.quys.libs.open.QYNativeListener;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.strategy.AdEvent;

import java.util.Collections;

class QYSTemplateListener implements QYNativeListener{
    final QYSTemplate template;

    QYSTemplateListener(QYSTemplate template) {
        this.template=template;
    }

    @Override
    public void onAdReady() {
        template.setNativeADData(Collections.<ExpressNativeAdData>singletonList(new QYSTemplateData(template)));
        template.setStatusCode(2);
        template.reportEvent("04");
        if (template.getAdEventListener() != null) {
            template.getAdEventListener().onEvent(new AdEvent(1, template));
        }
        template.setStatusCode(3);
    }

    @Override
    public void onAdError(int code, String message) {
        template.setStatusCode(4);
        if (template.getAdEventListener() != null) {
            template.getAdEventListener().onEvent(new AdEvent(2, new AdError(code, message)));
        }
    }

    @Override
    public void onAdShow() {
        template.onEvent(new AdEvent(4));
        if (template.interactionListener != null) {
            template.interactionListener.onShow();
        }
    }

    @Override
    public void onAdClick() {
        template.onEvent(new AdEvent(5));
        if (template.interactionListener != null) {
            template.interactionListener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        template.onEvent(new AdEvent(6));
        if (template.interactionListener != null) {
            template.interactionListener.onClose();
        }
    }
}
