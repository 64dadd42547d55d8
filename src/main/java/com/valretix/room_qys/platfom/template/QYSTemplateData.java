/*
 * Forwards every ExpressNativeAdData call to the wrapped QYSTemplate: rendering, the view lookup
 * and interaction callbacks all live on the template. It keeps no state of its own, so destroy
 * does nothing and the pattern type is fixed at 0.
 */
package com.valretix.room_qys.platfom.template;

import android.view.View;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.MGExpressAd;

/**
 * The loaded QYS template as the app sees it: render shows the ad in the template's view.
 */
class QYSTemplateData implements ExpressNativeAdData {
    private final QYSTemplate template;

    QYSTemplateData(QYSTemplate template) {
        this.template = template;
    }

    @Override
    public void render() {
        // The template's own onRender runs before its interaction listener is told, and that
        // listener is optional.
        template.onRender();
        if (template.interactionListener != null) {
            template.interactionListener.onRender();
        }
    }

    @Override
    public View getExpressNativeAdView() {
        return template.getAdView();
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        template.setInteractListener(callback);
    }
}
