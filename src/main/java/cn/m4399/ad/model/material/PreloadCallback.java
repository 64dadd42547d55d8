/*
 * Handles the batch answer to AdPreloader.register: each returned material goes to
 * AdPreloader.fillMaterial so its content loads and it lands in its slot, while a failed request
 * is only logged.
 */
package cn.m4399.ad.model.material;

import cn.m4399.ad.model.provider.MaterialResponse;
import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

import java.util.List;

final class PreloadCallback implements ResultCallback<MaterialResponse> {
    @Override
    public void onResult(Result<MaterialResponse> data) {
        // 获取广告物料。
        if (data.isSuccess()) {
            List<AdMaterial> materials = data.getData().getMaterials();
            // 为广告物料填充内容。
            for (AdMaterial material : materials) {
                AdPreloader.fillMaterial(material);
            }
        } else {
            Logger.wtfAlways("Failed to preload ad material: %s", data.getMessage());
        }
    }
}
