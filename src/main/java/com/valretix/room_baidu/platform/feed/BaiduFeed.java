/*
 * Adapts the Baidu native feed SDK to the feed-ad adapter contract. preload checks the request,
 * stores the context, params and listener, and posts a FeedRequestTask, which builds a
 * FeedProxyListener and sends the SDK request. The SDK answers through that proxy. On success each
 * NativeResponse is wrapped in a BaiduFeedData, stored in mDataTable and handed back through a
 * posted FeedLoadedTask. On failure the load listener gets error 1001. When the host registers a
 * view, the stored response is rendered in an XNativeView inside the container, and clicks reach
 * the interaction callback.
 */
package com.valretix.room_baidu.platform.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.platform.feed.FeedAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduFeed extends BaseFeedAdAdapter {
    private static final String TAG = "ValretixAds_BaiduFeed";
    /**
     * Load state read by getStatusCode and written by the nested tasks: 1 once preload accepts its
     * arguments, 2 when ads arrive, 3 after they are delivered, and 4 on every failure path.
     */
    int mStatusCode = 0;
    Context mContext;
    FeedAdParams mFeedAdParams;
    FeedAdLoadListener mLoadListener;
    MGFeedAd.FeedADInteractCallback mInteractionListener;
    /**
     * Maps each NativeResponse to the BaiduFeedData that wraps it, so registerViewForInteraction
     * can find the wrapper from the raw ad object.
     */
    private Map<Object, MGFeedData> mDataTable = new HashMap<>();
    private String mBlockId;
    /**
     * Created by FeedRequestTask on each request, so it stays null until that task has run.
     */
    FeedProxyListener mProxyListener = null;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public void preload(Context context, AdRequest request, FeedAdLoadListener listener) {
        LogUtil.d(TAG, "preload: ");

        // Any missing argument fails at once with 4001, and no request is posted.
        if (null == context || null == request || TextUtils.isEmpty(request.getOurBlockId())
                || request.getAdRequestParams() == null) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        Object params = request.getAdRequestParams();
        if (params instanceof FeedAdParams) {
            mBlockId = request.getOurBlockId();
            mFeedAdParams = (FeedAdParams) params;
            mContext = context;
            mLoadListener = listener;
            mStatusCode = 1;
            // The fields above must be set first because the posted task reads mContext and
            // mFeedAdParams.
            postTask(new FeedRequestTask(this));

        } else {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
        }

    }

    @Override
    public void registerViewForInteraction(ViewGroup parent, ViewGroup adContainer,
                                           List<View> clickableViews, List<View> creativeViews, Object ad, MGFeedAd.FeedADInteractCallback listener) {
        // Passes this ad's wrapper to the proxy listener; an ad that onNativeLoad did not store
        // yields null here.
        mProxyListener.setFeedData(mDataTable.get(ad));
        LogUtil.d(TAG, "[Baidu] Register view, current item view is visible? " + isVisibleToUser(parent));
        mInteractionListener = listener;
        // Clearing first keeps repeated registrations of the same container from stacking ad
        // views.
        adContainer.removeAllViews();

        if (ad instanceof NativeResponse) {
            reportEvent("14");
            final NativeResponse nrAd = (NativeResponse) ad;
            FrameLayout containerView = new FeedAdLayout(mContext);
            // Uses the same accepted image size that FeedRequestTask sent with the request.
            int containerViewWidth = mFeedAdParams.getImageAcceptedWidth();
            int containerViewHeight = mFeedAdParams.getImageAcceptedHeight();
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(containerViewWidth, containerViewHeight);
            containerView.setLayoutParams(flp);
            // XNativeView渲染广告
            XNativeView xNativeView = new XNativeView(mContext);
            xNativeView.setNativeItem(nrAd);
            containerView.addView(xNativeView);
            adContainer.addView(containerView);
            // Registers the whole container with the SDK, together with a listener built from this
            // adapter and the response.
            nrAd.registerViewForInteraction(adContainer, new FeedAdInteractionListener(this, nrAd));
        } else {
            // Any other ad type leaves the container empty, since its views were already removed.
            LogUtil.w(TAG, "没有添加广告视图2");
        }
    }

    @Override
    public void release(Object ad) {
    }

    public void reportEvent(String type) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(type)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("3.0.0.4").setBlockId(mBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }

    class FeedProxyListener implements BaiduNative.FeedLpCloseListener {
        final BaiduFeed feed = BaiduFeed.this;
        private MGFeedData feedData;

        public void setFeedData(MGFeedData feedData) {
            this.feedData = feedData;
        }

        @Override
        public void onAdClick(NativeResponse nativeResponse) {
            LogUtil.d(TAG, "onAdClick: ");
            reportEvent("06");
            // The click is reported even when no callback is registered, but the host is notified
            // only when one is.
            if (null != mInteractionListener && null != nativeResponse) {
                mInteractionListener.onClick();
            }
        }

        @Override
        public void onLpClosed() {
            Log.d(TAG, "onLpClosed: ");
            reportEvent("07");
            // 落地页关闭
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            LogUtil.e(TAG, "Load ads error, code=" + errorCode.toString());
            // SDK failures reach the host as 1001, whatever the SDK error code was.
            mStatusCode = 4;
            if (null != mLoadListener) {
                mLoadListener.onAdError(1001, "No AD ready.");
            }
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            // A null or empty result is treated as a failure, with the same 1001 code as
            // onNativeFail.
            if (null == list || list.isEmpty()) {
                String message = "返回数据为空";
                LogUtil.e(TAG, "Load ads error, code=1001, message=" + message);
                mStatusCode = 4;
                if (null != mLoadListener) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
                return;
            }

            mStatusCode = 2;
            reportEvent("04");
            List<MGFeedData> feedAdDataList = new ArrayList<>();
            // Wrappers keep the SDK's order, and a response seen twice replaces its earlier table
            // entry.
            for (NativeResponse response : list) {
                BaiduFeedData feedData = new BaiduFeedData(response, BaiduFeed.this);
                mDataTable.put(response, feedData);
                feedAdDataList.add(feedData);
            }
            postTask(new FeedLoadedTask(this, feedAdDataList));
        }
    }

}
