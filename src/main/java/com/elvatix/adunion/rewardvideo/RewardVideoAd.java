package com.elvatix.adunion.rewardvideo;

import android.app.Activity;

import com.elvatix.adunion.strategy.PositionRotator;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

import java.lang.ref.WeakReference;

/**
 * 聚合平台加载视频广告的接口，用户使用入口
 * @see PositionRotator
 */
public class RewardVideoAd extends PositionRotator {
    static final String TAG = RewardVideoAd.class.getSimpleName();

    VideoAdListenerProxy adListener;
    protected VideoPlatformAdapter platformAd;
    private WeakReference<Activity> activityRef;
    private AdPosition adPosition;

    /**
     * Rotation state and the meta-driven position list come from PositionRotator; a null meta is
     * only detected later, in load.
     */
    public RewardVideoAd(AdPositionMeta meta) {
        super(meta);
    }

    /**
     * 广告播放，在视频广告准备好后再调用
     *
     * @param activity 当前显示的Activity
     */
    public void show(Activity activity) {

        // Calling show before any platform ad was created reports failure through the listener
        // built in load; before any load there is no listener to tell.
        if (platformAd != null) {
            platformAd.show(activity, adPosition);
        } else if (adListener != null) {
            adListener.onVideoAdFailed("AD not ready now!");
        }
    }

    /**
     * 聚合平台加载视频广告的接口，外部调用的入口
     * @param activity 当前的Activity
     * @param videoAdListener 广告加载的回调监听
     * @see OnAuVideoAdListener
     */
    public void load(Activity activity, OnAuVideoAdListener videoAdListener) {

        // Held weakly so a pending load does not keep the Activity alive; if it is collected
        // first, load(AdPosition) fails instead.
        activityRef = new WeakReference<>(activity);
        adListener = new VideoAdListenerProxy();
        adListener.setListener(videoAdListener);

        // A null meta means no position config was found for the requested id.
        if (meta == null) {
            adListener.onVideoAdFailed("Can not load ad,please check the posId is correct");
            return;
        }

        //调用PositionRotator中的方法
        if (hasPositions()) {
            // Starts from the rotator's current index rather than always the first position.
            loadAt(index);
        } else {
            adListener.onVideoAdFailed("Not found the target ad platform");
        }
    }

    /**
     * PositionRotator的重写方法，可以进行广告的请求
     * @param position 广告位信息
     * @see PositionRotator
     */
    @Override
    protected void load(AdPosition position) {
        // Set before creating the platform ad so failures below are reported against this
        // position.
        adListener.setPosition(position);
        this.adPosition = position;
        platformAd = VideoAdFactory.getInstance().createVideoAd(position);
        //out of supported platform
        if (platformAd == null) {
            // A null adapter means the position's platform is not supported here.
            adListener.onVideoAdFailed(AdErrorFactory.getErrorMessage(position.platformName));
            return;
        }

        // Sends a "req" stat only once an adapter exists, before the platform load starts.
        StatReporter.report(position, AdInfoKeys.VIDEO);//上报

        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            //video ad need prepare before show, should request the ad by self
            platformAd.load(activity, position, new VideoAdRetryListener(this, position));
        } else {
            adListener.onVideoAdFailed("The parameter cannot be null");
        }
    }
}
