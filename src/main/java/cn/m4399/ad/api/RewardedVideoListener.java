/*
 * Adapter that turns the VideoAdListener callbacks into short hook methods. The on* overrides are
 * final, so subclasses override only the hooks, each of which does nothing by default.
 */
package cn.m4399.ad.api;

/**
 * The rewarded-video listener by its hooks: clicked(), failed(String), closed(), shown(),
 * rewarded() (reward due), completed() the other completion call; the SDK never calls e().
 */
public class RewardedVideoListener extends VideoAdListener {
    public void clicked() {
    }

    public void failed(String message) {
    }

    public void closed() {
    }

    public void shown() {
    }

    public void rewarded() {
    }

    public void e() {
    }

    public void completed() {
    }

    @Override
    public final void onClick() {
        clicked();
    }

    @Override
    public final void onError(String message) {
        failed(message);
    }

    @Override
    public final void onClose() {
        closed();
    }

    @Override
    public final void onShow() {
        shown();
    }

    @Override
    public final void onReward() {
        rewarded();
    }

    @Override
    public final void onComplete() {
        // onComplete maps to completed; it is separate from onReward, which maps to rewarded.
        completed();
    }
}
