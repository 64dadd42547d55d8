/*
 * Feed front end that checks SDK readiness and its arguments, then asks the FeedAdStrategy
 * singleton to load with mParams and a new FeedListener. Results come back as a list of
 * MGFeedData. They reach the FeedADLoadCallback through tasks posted via MainThreadScheduler, and
 * early failures are reported the same way instead of being thrown.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.FeedAdStrategy;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.base.BaseAd;

import java.util.List;

public class MGFeedAdImpl extends BaseAd<MGFeedAd.FeedADLoadCallback> implements MGFeedAd {

    FeedAdParams mParams;

    public MGFeedAdImpl(Activity activity, FeedAdParams params, MGFeedAd.FeedADLoadCallback callback) {
        // params must not be null here, because its block id is read for the base class.
        super(activity,params.getBlockId(),callback);
        this.mParams = params;

        // Initialisation here uses the constructor's activity when the SDK is ready; loadAd
        // otherwise falls back to the application context.
        if(ValreTixAdSDK.isSdkReady()){
            FeedAdStrategy.getInstance().initialize(activity);
        }
    }

    @Override
    public void load() {
        if(!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new FeedSdkNotReadyLoadTask(this));
            return;
        }
        // A missing activity, missing params or an empty block id is reported here.
        if (mActivity.get() == null || mParams == null || TextUtils.isEmpty(mParams.getBlockId())) {
            MainThreadScheduler.post(new FeedInvalidArgsLoadTask(this));
        } else {
            alreadyCallLoad = true;
            // Each load gets a fresh listener. Every listener points back to this ad and its
            // single callback.
            FeedAdStrategy.getInstance().loadAd(mParams, new FeedListener());
        }
    }

    class FeedListener implements FeedAdLoadListener {

        /**
         * Lets the posted tasks reach mCallback on the outer ad.
         */
        final MGFeedAdImpl owner = MGFeedAdImpl.this;

        private FeedListener() {}

        @Override
        public void onAdLoaded(List<MGFeedData> mgFeedData) {
            // 加载成功
            MainThreadScheduler.post(new FeedLoadedTask(this,mgFeedData));
        }


        @Override
        public void onAdError(int code, String msg) {
            // 加载失败
            MainThreadScheduler.post(new FeedLoadFailedTask(this, code, msg));
        }
    }
}
