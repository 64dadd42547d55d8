/*
 * Builds the rewarded-video screen from its layout and wires one click listener to the action
 * area, its button, the close control and the sound control. createVideoView inflates a fresh
 * layout and then applies the material, while bindVideoView applies the same steps to a view the
 * caller already holds. Image material is refused with UnsupportedOperationException.
 */
package cn.m4399.ad.render.video;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.m4399.ad.R;
import cn.m4399.ad.core.AdViewFactory;
import cn.m4399.ad.core.AdSizer;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.model.action.AdAction;
import cn.m4399.ad.model.material.ImageMaterial;
import cn.m4399.ad.model.material.VideoMaterial;
import cn.m4399.support.InflaterUtils;

/**
 * Builds the view of a rewarded video ad.
 */
public class RewardedVideoView implements AdViewFactory {

    @SuppressLint("InflateParams")
    private RelativeLayout inflateRewardedView() {
        // Inflated with a null parent, so the view has no layout params until applyVideoLayout
        // sets them at the end.
        return (RelativeLayout) InflaterUtils.getInflater().inflate(R.layout.m4399ad_fragment_rewarded_video, null);
    }

    private void applyVideoLayout(View ui, View.OnClickListener click, VideoMaterial video,
                                  AdSizer sizer, AdCloseMode closeMode) {
        // fitRect yields two sizes: the material size for the video surface and the ad size for
        // the whole view.
        AdSizer.AdRect adRect = sizer.fitRect(video);

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)
                ((SurfaceView) ui.findViewById(R.id.m4399ad_id_view_ad_content)).getLayoutParams();
        layout.width = adRect.materialWidth;
        layout.height = adRect.materialHeight;

        LinearLayout container = (LinearLayout) ui.findViewById(R.id.m4399ad_id_ad_action_container_shared);
        AdAction action = video.getAdAction();
        // The action fills the shared container first, so the action button looked up below must
        // exist in the container afterwards; otherwise the lookup returns null and setting its
        // listener throws.
        action.inflate(container);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(click);
        container.findViewById(R.id.m4399ad_id_btn_ad_action).setOnClickListener(click);

        // Non-closable material hides the close view instead of wiring it.
        if (video.isClosable()) {
            ui.findViewById(R.id.m4399ad_id_view_close_ad).setOnClickListener(click);
        } else {
            ui.findViewById(R.id.m4399ad_id_view_close_ad).setVisibility(View.GONE);
        }
        ui.findViewById(R.id.m4399ad_id_fl_sound_control_container).setOnClickListener(click);

        // The ad size becomes FrameLayout params, replacing any params the view already had.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                adRect.adWidth, adRect.adHeight);
        // Center the ad view in its parent.
        params.gravity = Gravity.CENTER;
        ui.setLayoutParams(params);
    }

    @Override
    public View createImageView(View.OnClickListener click, ImageMaterial image, AdSizer sizer,
                                AdCloseMode closeAd) {
        throw new UnsupportedOperationException("Rewarded Video not support image material");
    }

    @Override
    public View createVideoView(View.OnClickListener click, VideoMaterial video, AdSizer sizer,
                                AdCloseMode closeAd) {
        RelativeLayout ui = inflateRewardedView();
        applyVideoLayout(ui, click, video, sizer, closeAd);
        return ui;
    }

    public void bindVideoView(View ui, View.OnClickListener click, VideoMaterial video,
                              AdSizer sizer, AdCloseMode closeAd) {
        applyVideoLayout(ui, click, video, sizer, closeAd);
    }

}
