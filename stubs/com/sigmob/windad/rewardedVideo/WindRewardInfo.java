// Stand-in for Sigmob's reward result (ad service, not rebuilt): whether the video was watched to the end.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    public final boolean complete;

    WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    @Override
    public String toString() {
        return "WindRewardInfo{complete=" + complete + "}";
    }
}
