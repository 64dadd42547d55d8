/*
 * Receives filled preload materials and hands each to the slot kept under its adp key; materials
 * with no matching slot are dropped, and failures are only logged without changing any slot state.
 */
package cn.m4399.ad.model.material;

import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

final class MaterialFillCallback implements ResultCallback<AdMaterial> {
    @Override
    public void onResult(Result<AdMaterial> data) {
        if (data.isSuccess()) {
            AdMaterial ad = data.getData();
            AdPreloader.PreloadSlot slot = AdPreloader.slots.get(ad.getAdpKey());
            if (slot != null) {
                slot.onFilled(ad);
            }
        } else {
            Logger.wtfAlways("Failed to fill material content: %s", data.getMessage());
        }
    }
}
