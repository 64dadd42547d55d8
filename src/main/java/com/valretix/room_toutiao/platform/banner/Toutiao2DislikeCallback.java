/*
 * Handles the dislike choice on a shown express banner. When the banner's close button is enabled,
 * onSelected reports event 03's sibling 07, empties the container and reports lifecycle 16. When
 * it is not enabled the choice is only logged and the banner stays. onCancel only logs.
 */
package com.valretix.room_toutiao.platform.banner;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.valretix.common.utils.LogUtil;

class Toutiao2DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    final Toutiao2ShowTask showTask;

    Toutiao2DislikeCallback(Toutiao2ShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void onSelected(int position, String value) {
        LogUtil.d(Toutiao2Banner.TAG, String.format("Show close button %s, close value %s. ", showTask.banner.isShowCloseButton(), value));
        // With the close button disabled the view stays in place and no event is reported.
        if (showTask.banner.isShowCloseButton()) {
            showTask.banner.reportEvent("07");
            showTask.group.removeAllViews();
            showTask.banner.refreshLifeCycle(16);
        }
    }

    @Override
    public void onCancel() {
        LogUtil.d(Toutiao2Banner.TAG, "onCancel");
    }
}
