/*
 * Base for ads shown in their own activity. show2 hands the material, archetype, started flag,
 * listener and the caller's requested orientation to the shared AdManager, then starts whichever
 * activity class the subclass picks. All manager state is set before startActivity runs.
 */
package cn.m4399.ad.advert.abs;

import android.app.Activity;
import android.content.Intent;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.support.Logger;
import cn.m4399.support.ResUtils;

public abstract class AbsAdvert implements InterstitialAd2 {
    AdMaterial material;
    AdArchetype archetype;
    /**
     * True when the ad was incubated without material, so its load has begun but has not
     * delivered.
     */
    boolean started;

    abstract Class<? extends Activity> resolveActivityClass(Activity context);

    @Override
    public void show2(Activity context, AdListener listener) {
        AdManager mgr = AdManager.getInstance();
        mgr.setAdListener(listener);
        mgr.setSlot(material, archetype, started);
        mgr.setLandscape(context.getRequestedOrientation());

        Class<? extends Activity> clazz = resolveActivityClass(context);
        Intent i = new Intent(context, clazz);

        try {
            Logger.error("======> Will start Media player " + clazz.getName());
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ResUtils.getString(R.string.m4399ad_error_show_video_player, new Object[0]));
            }
        }
    }

    /**
     * Ads presented in an activity can't be dismissed from here; this only logs.
     */
    @Override
    public void dismiss() {
        Logger.wtfAlways("Ads presented in Activity do not support such method");
    }
}
