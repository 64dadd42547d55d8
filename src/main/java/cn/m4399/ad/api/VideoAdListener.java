/*
 * Base class with empty bodies, so callers override only the events they need; it is also the
 * AdListener that show2 receives.
 */
package cn.m4399.ad.api;

/**
 * Rewarded-video callbacks, each a no-op unless overridden: onShow when the video starts, onReward
 * when it has played to the end, onClick on the ad's action, onClose when the ad closes, onError
 * on failure.
 */
public class VideoAdListener implements AdListener {
    public void onClose() {
    }

    public void onComplete() {
    }

    public void onReward() {
    }

    public void onClick() {
    }

    public void onShow() {
    }

    @Override
    public void onError(String message) {
    }
}
