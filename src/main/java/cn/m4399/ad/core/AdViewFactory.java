/*
 * Builds an ad's view for image or video material, given the click handler, the sizer and the
 * close mode to apply.
 */
package cn.m4399.ad.core;

import android.view.View;

import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.model.material.ImageMaterial;
import cn.m4399.ad.model.material.VideoMaterial;

/**
 * Builds the view of an ad for each kind of material.
 */
public interface AdViewFactory {
    View createImageView(View.OnClickListener click, ImageMaterial image, AdSizer sizer, AdCloseMode closeMode);

    View createVideoView(View.OnClickListener click, VideoMaterial video, AdSizer sizer, AdCloseMode closeMode);
}
