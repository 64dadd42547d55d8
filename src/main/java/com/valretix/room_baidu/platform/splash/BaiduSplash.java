/*
 * Runs a Baidu splash ad for the channel registered under the key Baidu and type Splash. preload
 * validates the keys, sets status 2, calls onAdsReady and initialises the Baidu SDK on the main
 * thread. show then posts ShowSplashTask, which builds the SplashAd with the BaiduSplashAdListener
 * created just before posting. SDK callbacks drive the report events, the skip-view countdown and
 * the host SplashAdListener, and mStatus tracks progress; every failure path sets it to 4.
 * onAdsReady fires as soon as the parameters pass, before any ad request is made.
 */
package com.valretix.room_baidu.platform.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.WorkCountDownTimer;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

@IChannel(key = "Baidu", type = "Splash")
public class BaiduSplash extends BaseSplashPlatform {

    static final String TAG = "ValretixAds_" + BaiduSplash.class.getSimpleName();

    //  广告加载前的状态
    private int mStatus = 0;

    //  广告Activity引用
    WeakReference<Activity> mActivity = null;

    //  百度广告SDK
    SplashAd mSplashAd;

    private String mOurBlockId;

    /**
     * Bound to the main looper. onDestroy nulls it, and preload and show recreate it if needed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    SplashAdListener mSplashAdListener;

    BaiduSplashAdListener mBaiduSplashListener;

    private static final long TIME_COUNT_DOWN_INTERVAL = 500;

    private WorkCountDownTimer mCountDownTimer;

    /**
     * The countdown runs 4800 ms in total, in 500 ms steps.
     */
    private static final long TIME_AD_SHOWING = 4500 + 300;

    @Override
    public void preload(Activity activity, String appKey, String glSdkVersion, String mediaBlockId,
                        String ourBlockId, SplashAdListener listener) {
        LogUtil.i(TAG, "BaiduSplash preload: [appKey=" + appKey + ",blockId=" + mediaBlockId + "]");

        this.mSplashAdListener = listener;
        this.mOurBlockId = ourBlockId;

        // 参数检查
        if (isEmpty(appKey, "appKey")
                || isEmpty(mediaBlockId, "blockId")) {

            return;
        }

        this.mStatus = 2;

        mActivity = new WeakReference<>(activity);

        //  加载前的状态，调用onReady通知
        if (null != mSplashAdListener) {
            mSplashAdListener.onAdsReady(mOurBlockId);
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // SDK init runs directly on the main thread. Other threads post InitSdkTask instead, so
        // init may finish after preload returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BaiDuSDKController.getInstance().init(activity, appKey);
        } else {
            mHandler.post(new InitSdkTask(this, activity, appKey));
        }
    }

    /**
     * 仅用于校验参数非空
     */
    private boolean isEmpty(String parameter, String parameterName) {
        if (TextUtils.isEmpty(parameter)) {
            String logMsg = LogMsgConstants.getParameterEmptyLogger(parameterName);
            LogUtil.w(TAG, logMsg);
            callbackFailed(mSplashAdListener, mOurBlockId, 10002, logMsg);
            return true;
        }
        return false;
    }

    private void callbackFailed(SplashAdListener splashAdListener, String ourBlockId, int errCode, String errMsg) {
        mStatus = 4;
        if (null != splashAdListener) {
            splashAdListener.onAdsFailure(ourBlockId, errCode, errMsg);
        }
    }

    /**
     * 启动跳过按钮的倒计时.
     */
    private void startCountDownTimer() {
        // Without a skip view no timer is created; stopCountDownTimer tolerates the resulting
        // null.
        if (null == mSkipView) {
            return;
        }
        mCountDownTimer = new WorkCountDownTimer(TIME_AD_SHOWING, TIME_COUNT_DOWN_INTERVAL,
                new SkipCountDownCallback(this));
        mCountDownTimer.start();
    }

    /**
     * 停止 CountDownTimer.
     */
    private void stopCountDownTimer() {
        if (null != mCountDownTimer) {
            mCountDownTimer.quit();
        }
    }

    /**
     * 用于上报事件
     *
     * @param eventCode 事件码
     */
    final void reportEvent(final String eventCode) {
        // For example, a platformPriceLevel of 3 gives "Baidu3", while 0 or below leaves "Baidu".
        String dspId = "Baidu";
        if (platformPriceLevel > 0) {
            dspId += platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventCode)
                .setDspId(dspId)
                .setDspVersion("5.85")
                .setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }

    @Override
    public int getStatusCode(String blockId) {
        return mStatus;
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacks(null);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void reportCloseSplashAd() {
        reportEvent("07");
    }

    @Override
    public void setSkipView(View skipView) {
        super.setSkipView(skipView);
        if (skipView != null) {
            // The click listener is attached through a fresh main-looper handler rather than
            // mHandler, so this works even after onDestroy has cleared mHandler.
            new Handler(Looper.getMainLooper()).post(new SetSkipViewTask(this, skipView));
        }
    }

    @Override
    public void show(ViewGroup viewGroup, String platformBlockId, String ourBlockId) {
        LogUtil.i(TAG, "show:" + ourBlockId);
        this.mOurBlockId = ourBlockId;

        // The activity is checked only here, before posting; if it is gone, the failure uses code
        // 20001 and nothing is posted.
        if (mActivity == null || mActivity.get() == null) {
            LogUtil.d(TAG, "the activity is null");
            /** 错误回调 */
            callbackFailed(mSplashAdListener, mOurBlockId, 20001, "the activity");
        } else {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }

            // ShowSplashTask reads this field when it runs, so it is set before the task is posted.
            mBaiduSplashListener = new BaiduSplashAdListener();

            //  UI线程执行
            mHandler.post(new ShowSplashTask(this, viewGroup, platformBlockId));
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void onDestroy() {
        if (null != mHandler) {
            // Pending init and show tasks are dropped before the SplashAd is destroyed, so a
            // queued ShowSplashTask cannot create a new ad after teardown.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        stopCountDownTimer();
        if (null != mSplashAd) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }


    /**
     * The constructor is private, so only BaiduSplash creates it. SkipViewClickListener also calls
     * onAdDismissed on it directly.
     */
    class BaiduSplashAdListener implements com.baidu.mobads.SplashAdListener {

        private BaiduSplashAdListener() {
        }

        @Override
        public void onAdPresent() {
            LogUtil.i(TAG, "onAdPresent");
            // Presentation sends three report events in fixed order, then starts the skip
            // countdown before telling the host.
            reportEvent("04");
            reportEvent("14");
            reportEvent("05");
            startCountDownTimer();
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i(TAG, "onAdDismissed : ");
            // A skip-view click reaches this path too, so skipping reports the same event, sets
            // status 3 and passes 0 to the host, just as an SDK dismissal does.
            reportEvent("07");
            mStatus = 3;

            stopCountDownTimer();
            /** 广告结束回调 */
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.i(TAG, "onAdClick");
            //事件上报，广告被点击
            reportEvent("06");
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtil.w(TAG, "onAdFailed : " + reason);

            // Failure stops any countdown started by onAdPresent and reports code 10001 with the
            // SDK's reason text.
            stopCountDownTimer();
            /** 请求失败 */
            callbackFailed(mSplashAdListener, mOurBlockId, 10001, reason);
        }

    }
}
