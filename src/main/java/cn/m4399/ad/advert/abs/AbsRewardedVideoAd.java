/*
 * A rewarded video ad. show2 first requires a VideoAdListener. If the activity is alive and the
 * manager supports video, it asks for confirmation through NetworkConfirmDialog, otherwise it goes
 * straight to the base show2. On acceptance, ConfirmClickListener calls back into
 * showWithoutConfirm. The player activity alias is chosen from the caller's requested orientation.
 * Prototype builds the instances, and each one references that prototype as its archetype.
 */
package cn.m4399.ad.advert.abs;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.api.VideoAdListener;
import cn.m4399.ad.control.ui.AdUiHelper;
import cn.m4399.ad.control.ui.NetworkConfirmDialog;
import cn.m4399.ad.control.ui.VideoLandActivityAlias;
import cn.m4399.ad.control.ui.VideoPortActivityAlias;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.ad.model.material.VideoMaterial;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.Logger;

public class AbsRewardedVideoAd extends AbsAdvert {

    /**
     * A null listener passes. Any non-null listener of another type is logged and rejected with
     * IllegalArgumentException before anything is shown.
     */
    private static void checkListener(AdListener listener) {
        // apply for rewarded video ad listener
        if (listener != null && !(listener instanceof VideoAdListener)) {
            Logger.info("Only VideoAdListener acceptable for Rewarded video here");
            throw new IllegalArgumentException(
                    "Only VideoAdListener acceptable for Rewarded video here");
        }
    }

    /**
     * A dead activity ends with an error to the listener and nothing is started. When video is
     * unsupported, the dialog is skipped and the base show runs directly.
     */
    private void showWithConfirm(Activity context, AdListener listener) {
        if (!ContextUtils.isActivityAlive(context)) {
            // Prompt for the invalid container.
            AdUiHelper.showError(listener, R.string.m4399ad_error_invalid_context);
            return;
        }

        if (AdManager.getInstance().supportsVideo()) {
            // The three string ids are the dialog's title, display and cancel texts, and the
            // listener receives the user's choice.
            NetworkConfirmDialog.showIfNeeded(context,
                    new int[]{R.string.m4399ad_dialog_title_confirm_video,
                            R.string.m4399ad_action_display_ad,
                            R.string.m4399ad_action_cancel_display},
                    new ConfirmClickListener(this, context, listener));
        } else {
            super.show2(context, listener);
        }
    }

    /**
     * Shows the ad without the confirm dialog.
     */
    void showWithoutConfirm(Activity context, AdListener listener) {
        // Package-private so ConfirmClickListener can reach the base show once the dialog is
        // accepted.
        super.show2(context, listener);
    }

    public VideoMaterial getVideoMaterial() {
        // Unchecked cast: throws ClassCastException if the material is not a VideoMaterial, and
        // returns null after dismiss.
        return (VideoMaterial) material;
    }

    @Override
    Class<? extends Activity> resolveActivityClass(Activity context) {
        // Landscape and sensor-landscape pick the landscape alias, and every other value,
        // including portrait and unspecified, picks the portrait alias. Example: an activity
        // requesting SCREEN_ORIENTATION_SENSOR_LANDSCAPE gets VideoLandActivityAlias.
        int ori = context.getRequestedOrientation();
        switch (ori) {
            case SCREEN_ORIENTATION_LANDSCAPE:
            case SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                return VideoLandActivityAlias.class;
            case SCREEN_ORIENTATION_PORTRAIT:
            case SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                return VideoPortActivityAlias.class;
            case SCREEN_ORIENTATION_UNSPECIFIED:
            default:
                return VideoPortActivityAlias.class;
        }
    }

    @Override
    public void show2(Activity context, AdListener listener) {
        checkListener(listener);

        showWithConfirm(context, listener);
    }

    @Override
    public void dismiss() {
        // After the base logs, archetype and material are dropped, so a later show2 would pass
        // nulls to the manager.
        super.dismiss();
        archetype = null;
        material = null;
    }

    public static final class Prototype extends AdArchetype {

        public Prototype() {
            // Rewarded videos default to a video close mode built with false, instead of the
            // Manual default.
            mAdCloseMode = new AdCloseMode.VideoCloseMode(false);
        }

        @Override
        public InterstitialAd2 incubate(final AdMaterial material) {
            // Each call yields a fresh ad that shares this prototype as its archetype. Without
            // material its load has started but not delivered: the player loads it on the spot.
            AbsAdvert ad = new AbsRewardedVideoAd();
            ad.archetype = this;
            ad.material = material;
            ad.started = material == null;
            return ad;
        }

        @Override
        public Prototype withCloseMode(AdCloseMode mode) {
            super.withCloseMode(mode);
            return this;
        }

        @Override
        public Prototype withRequest(AdRequest request) {
            super.withRequest(request);
            return this;
        }

        @Override
        public Prototype withUnitId(String unitId) {
            super.withUnitId(unitId);
            return this;
        }
    }

}
