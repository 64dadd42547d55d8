/*
 * An image-load listener for an action-area icon that rounds each successfully loaded bitmap with
 * the renderer before passing it to the base listener.
 */
package cn.m4399.ad.render.video;

import android.graphics.Bitmap;

import cn.m4399.support.image.ImageLoadListener;

import com.android.volley.toolbox.NetworkImageView;

class IconLoadCallback extends ImageLoadListener {

    final ActionAreaRenderer presenter;
    final NetworkImageView iconView;

    IconLoadCallback(ActionAreaRenderer presenter, NetworkImageView iconView) {
        this.presenter = presenter;
        this.iconView = iconView;
    }

    @Override
    protected void onGetImageSuccess(String url, Bitmap image) {
        super.onGetImageSuccess(url, presenter.roundBitmap(this.iconView, image));
    }
}
