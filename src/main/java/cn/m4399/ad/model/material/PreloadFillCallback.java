/*
 * Handles the answer to one slot's load: a material is filled and then routed by its adp key, and
 * a failure resets this slot to EMPTY so a later load or preload can start again.
 */
package cn.m4399.ad.model.material;

import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

class PreloadFillCallback implements ResultCallback<AdMaterial> {
    final AdPreloader.PreloadSlot slot;

    PreloadFillCallback(AdPreloader.PreloadSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onResult(Result<AdMaterial> data) {
        if (data.isSuccess()) {
            AdMaterial ad = data.getData();
            // 填充广告物料。
            AdPreloader.fillMaterial(ad);
        } else {
            Logger.wtfAlways("Failed to preload ad material: %s", data.getMessage());
            slot.state = AdPreloader.PreloadState.EMPTY;
        }
    }
}
