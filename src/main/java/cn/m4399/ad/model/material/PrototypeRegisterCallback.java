/*
 * Receives the list of preloadable prototypes fetched by AdPreloader.loadPrototypes and registers
 * them as slots, using the kept AdRequest for its provider; a failed fetch is only logged and
 * registers nothing.
 */
package cn.m4399.ad.model.material;

import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.model.provider.UnitIdProvider;
import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

import java.util.List;

final class PrototypeRegisterCallback implements ResultCallback<UnitIdProvider.PreloadResult> {
    final AdRequest request;

    PrototypeRegisterCallback(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(final Result<UnitIdProvider.PreloadResult> data) {
        // 获取与各个广告位id是否可以预加载。
        if (data.isSuccess()) {
            List<UnitIdProvider.PreloadPrototype> prototypes = data.getData().getPrototypes();
            AdPreloader.register(request, prototypes);
        } else {
            Logger.error("Failed to get registered adp keys");
        }
    }
}
