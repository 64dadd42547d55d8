/*
 * Receives an on-demand material answer for AdLoader, fills the material with itself as the
 * callback, then on that second answer builds the ad from the loader's archetype and hands it
 * over. Errors go to the same callback, and every answer except the first success resets the
 * loader.
 */
package cn.m4399.ad.model.material;

import cn.m4399.ad.R;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.core.AdManager;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;
import cn.m4399.support.ResUtils;

class AdLoadCallback implements ResultCallback<AdMaterial> {
    final AdLoader loader;
    /**
     * Marks that fillContent has started, so the filled answer it sends back takes the delivery
     * branch.
     */
    private boolean filled;

    AdLoadCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(Result<AdMaterial> data) {
        // Fill the material (video size, image) before delivering it, as the preload path does.
        if (data.isSuccess() && !filled) {
            filled = true;
            data.getData().fillContent(this);
            return;
        }
        if (data.isSuccess()) {
            // 广告物料加载成功。
            if (loader.archetype != null) {
                // 构建广告。
                InterstitialAd2 ad = loader.archetype.incubate(data.getData());
                // 加载完成并传回给客户端
                if (loader.callback == null) {
                    ad.dismiss();
                } else {
                    loader.callback.onLoaded(ad);
                }

                // 决定是否进行预加载
                if (loader.archetype.preloadable() && AdManager.getInstance().isDownloadAllowed()) {
                    AdPreloader.preload(loader.archetype);
                }
            }
        } else {
            if (loader.callback != null) {
                // Code 103 gets the SDK's no-material text; other failures pass their message
                // through.
                if (data.getCode() == 103) {
                    loader.callback.onError(ResUtils.getString(R.string.m4399ad_error_no_ad_material, new Object[0]));
                } else {
                    loader.callback.onError(data.getMessage());
                }
            }
        }
        // 重置请求。
        loader.reset();
    }
}
