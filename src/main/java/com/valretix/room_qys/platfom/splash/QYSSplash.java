/*
 * Adapts the QYSplashAd splash to the host platform in two phases. preload checks its arguments
 * and reports failures through callbackFailed. It then records the block id and a weak reference
 * to the activity, and posts QYSSplashReadyTask to the UI thread, which initialises the controller
 * and sets the status to 2. The splash ad itself is created only in show, only when mStatusCode is
 * 2, and uses the activity kept by preload; QYSSplashAdListener then drives the later status
 * changes and host callbacks. The task and listener read and change the package-private fields
 * directly.
 */
package com.valretix.room_qys.platfom.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.quys.libs.open.QYSplashAd;

import java.lang.ref.WeakReference;

@IChannel(key = "QYS", type = "Splash")
public class QYSSplash extends BaseSplashPlatform {

    private static final String TAG = "ValretixAds_QYSSplash";
    SplashAdListener mSplashAdListener;
    private QYSplashAd splashAd;
    int mStatusCode = 0;
    /**
     * Held weakly so this platform does not keep the activity alive; get() can return null once
     * the activity has been collected.
     */
    WeakReference<Activity> mActivity;
    String mOurBlockId;

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    private void callbackFailed(SplashAdListener listener, String ourBlockId, int errorCode,
                                String errorMsg) {
        // Each of the argument checks in preload goes through here, so every rejected preload
        // leaves the status at 4.
        mStatusCode = 4;
        if (null != mSplashAdListener) {
            listener.onAdsFailure(ourBlockId, errorCode, errorMsg);
        }
    }

    @Override
    public void preload(Activity activity, String appKey, String thirdpartyIdOrAppSecret, String thirdpartyBlockId, String ourBlockId, SplashAdListener listener) {
        LogUtil.i(TAG, "qys preload: [ourBlockId=" + ourBlockId + " ,thirdpartyBlockId=" + thirdpartyBlockId + "]");
        mSplashAdListener = listener;
        //检查参数
        if (TextUtils.isEmpty(appKey)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
            return;
        }
        if (TextUtils.isEmpty(thirdpartyBlockId)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
            return;
        }
        if (null == activity) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "activity is null");
            return;
        }
        if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.e(TAG, "The param ourBlockId is empty.");
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "The param ourBlockId is error.");
            return;
        }
        // Stored only after all checks pass, so a rejected preload leaves any earlier mOurBlockId
        // in place.
        mOurBlockId = ourBlockId;
        reportEvent("03");
        mStatusCode = 1;
        mActivity = new WeakReference<>(activity);
        mActivity.get().runOnUiThread(new QYSSplashReadyTask(this, appKey, listener));
    }

    @Override
    public void show(ViewGroup viewGroup, String syncBlockId, String asyncBlockId) {
        LogUtil.d(TAG, "show: id=" + syncBlockId);
        // syncBlockId must hold at least two comma-separated parts; "a,b" gives "a" and "b" as the
        // library's two ids.
        String[] syncBlock = syncBlockId.split(",");
        if (mStatusCode == 2) {
            Log.d("xxxx", "show: " + syncBlockId);
            splashAd = new QYSplashAd(mActivity.get(), viewGroup, syncBlock[0], syncBlock[1], new QYSSplashAdListener(this));
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            // Calling show before the ready task has run, or after a failure or close, ends the
            // splash: the status becomes 4 and the host receives onAdsDismissed with 2.
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    void reportEvent(String type) {
        ReportHelper.Builder mBuilder = new ReportHelper.Builder()
                .setEventType(type)
                .setDspId("QYS")
                .setDspVersion("3.1.5")
                .setBlockId(mOurBlockId);

        ReportHelper.getInstance().reportSplash(mBuilder);
    }
}
