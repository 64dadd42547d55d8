/*
 * Receives the SDK's app-download state callbacks for one express ad and only writes verbose log
 * lines; no method changes the ad, the owner or any event state.
 */
package com.valretix.room_toutiao.platform.nativead;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valretix.common.utils.LogUtil;

class AppDownloadListener implements TTAppDownloadListener {

    /**
     * Set on the first onDownloadActive call, so the active-download line is logged once per
     * listener however often progress is reported.
     */
    private boolean activeReported;
    final ExpressTTNativeAdInstance owner;

    AppDownloadListener(ExpressTTNativeAdInstance owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Later progress calls skip the log but still arrive here.
        if (!activeReported){
            activeReported = true;
            LogUtil.v("ExpressTTNativeAdInstance#onDownloadActive: 下载中，点击暂停");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtil.v("ExpressTTNativeAdInstance#onDownloadFailed: 下载失败，点击重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtil.v("ExpressTTNativeAdInstance#onDownloadFinished: 点击安装");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogUtil.v("ExpressTTNativeAdInstance#onDownloadPaused: 下载暂停，点击继续");
    }

    @Override
    public void onIdle() {
        LogUtil.v("ExpressTTNativeAdInstance#onIdle: 点击开始下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtil.v("ExpressTTNativeAdInstance#onInstalled: 安装完成，点击图片打开");
    }
}
