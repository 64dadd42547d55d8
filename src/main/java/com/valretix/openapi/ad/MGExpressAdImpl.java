package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.ExpressNativeAdStrategy;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.base.BaseAd;

public class MGExpressAdImpl extends BaseAd<MGExpressAd.ExpressAdLoadCallback> implements MGExpressAd {

    private AdSlot mAdSlot;
    private ExpressListener mLoadListener;

    public MGExpressAdImpl(Activity activity, AdSlot adslot, MGExpressAd.ExpressAdLoadCallback callback) {
        super(activity,adslot.getBlockId(),callback);
        this.mAdSlot = adslot;
        mLoadListener = new ExpressListener();
        // The strategy is initialised here only if the SDK was ready; loadAd also does it.
        if(ValreTixAdSDK.isSdkReady()){
            ExpressNativeAdStrategy.getInstance().initialize();
        }
    }

    @Override
    public void load() {
        if(!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new ExpressSdkNotReadyLoadTask(this));
            return;
        }
        // A missing activity or an empty block id is reported here; the strategy gets neither.
        if (mActivity.get() == null || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new ExpressLoadNoActivityTask(this));
        } else {
            alreadyCallLoad = true;
            ExpressNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mLoadListener);
        }
    }

    class ExpressListener implements AdEventListener {

        final MGExpressAdImpl owner = MGExpressAdImpl.this;

        private ExpressListener() {}

        @Override
        public void onEvent(AdEvent event) {
            // Type 2 is a load failure and type 1 a load success; all other event types are
            // ignored.
            switch (event.getType()) {
                case 2:
                    MainThreadScheduler.post(new ExpressLoadFailedTask(this, event));
                    break;

                case 1:
                    MainThreadScheduler.post(new ExpressLoadedTask(this, event));
                    break;
            }
        }
    }
}
