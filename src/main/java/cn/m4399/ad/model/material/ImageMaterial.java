/*
 * Image ad material: the image URL comes from the data's img.url field, fillContent downloads the
 * bitmap through the SDK's Volley queue, and the bitmap then backs both the ad view and the ad
 * info built by transform.
 */
package cn.m4399.ad.model.material;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.advert.abs.AdData;
import cn.m4399.ad.api.BitmapAdInfo;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.core.AdSizer;
import cn.m4399.ad.core.AdViewFactory;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;
import cn.m4399.support.SdkContext;

import org.json.JSONObject;

public class ImageMaterial extends AdMaterial {
    Bitmap mBitmap;
    boolean mIsPrepared;
    private String mUrl;

    public ImageMaterial(JSONObject data) {
        super(data);

        // A missing img object leaves mUrl null, which hasUrl treats like an empty URL.
        JSONObject img = data.optJSONObject("img");
        if (img != null) {
            mUrl = img.optString("url");
        }
    }

    private boolean hasUrl() {
        return !TextUtils.isEmpty(mUrl);
    }

    @Override
    public void fillContent(ResultCallback<AdMaterial> callback) {
        // Without a URL the fill fails at once with code 18 instead of starting a download.
        if (!hasUrl()) {
            Result<AdMaterial> result = new Result<>(18,
                    false, R.string.m4399ad_error_fill_img_content, this);
            callback.onResult(result);
            return;
        }

        SdkContext.getVolleyQueue().get(mUrl, new ImageLoadListener(this, callback));
    }

    @Override
    public MobileAds.Native.MaterialType getDescriptor() {
        return MobileAds.Native.MaterialType.Image;
    }

    public Bitmap getImage() {
        return mBitmap;
    }

    @Override
    public View inflate(View.OnClickListener containerListener, AdViewFactory factory,
                        AdSizer sizer, AdArchetype archetype) {
        return factory.createImageView(containerListener, this, sizer, archetype.getAdCloseMode());
    }

    @Override
    public boolean isPrepared() {
        return mIsPrepared;
    }

    /**
     * Only valid after a successful fill, as it reads the downloaded bitmap's width and height.
     */
    @Override
    public AdData transform() {
        return new BitmapAdInfo(mUrl, mBitmap.getWidth(), mBitmap.getHeight(), mBitmap);
    }
}
