/*
 * Volley image listener that stores the downloaded bitmap on its ImageMaterial, marks it prepared,
 * and reports a success or a code-17 failure to the fill callback.
 */
package cn.m4399.ad.model.material;

import cn.m4399.ad.R;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Image load listener after images have been downloaded.
 */
class ImageLoadListener implements ImageLoader.ImageListener {
    final ImageMaterial material;
    final ResultCallback callback;

    ImageLoadListener(ImageMaterial material, ResultCallback callback) {
        this.material = material;
        this.callback = callback;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley calls onResponse with a null bitmap when the image isn't cached yet and again
        // once it arrives, so only the call carrying a bitmap reports success.
        if (response.getBitmap() != null) {
            material.mBitmap = response.getBitmap();
            Result<AdMaterial> result = new Result<>(0, true, "success", material);
            callback.onResult(result);
            material.mIsPrepared = true;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Result<AdMaterial> result = new Result<>(17,
                false, R.string.m4399ad_error_fill_img_content, material);

        callback.onResult(result);
    }
}
