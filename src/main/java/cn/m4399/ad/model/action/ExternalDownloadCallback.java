/*
 * Receives status from the host's external downloader and turns it into toasts and tracker events,
 * using the same event codes as the internal path: 3 on start, 4 on finish and 5 on failure. It
 * never installs the file itself.
 */
package cn.m4399.ad.model.action;

import android.os.Bundle;

import cn.m4399.ad.R;
import cn.m4399.ad.callback.ProgressListener;
import cn.m4399.ad.model.track.AdEventListener;
import cn.m4399.support.Logger;

class ExternalDownloadCallback implements ProgressListener {
    final ApkDownloader apkDownloader;
    final Bundle extras;
    final AdEventListener tracker;
    final String url;

    ExternalDownloadCallback(
            ApkDownloader apkDownloader,
            Bundle extras,
            AdEventListener tracker,
            String url
    ) {
        this.apkDownloader = apkDownloader;
        this.extras = extras;
        this.tracker = tracker;
        this.url = url;
    }

    @Override
    public void onProgress(int progress) {
        // Removed on every progress call, including code 1, so the URL can be downloaded again
        // after any reported outcome.
        ApkDownloader.downloadingUrls.remove(url);

        Logger.info("================> External downloader: download finished with code %s", progress);

        // 0 reports completion, 1 is ignored, and any other value counts as failure and also shows
        // a toast.
        switch (progress) {
            case 0:
                // download finished
                tracker.onAdEvent(4, extras);
                break;
            case 1:
                break;
            default:
                // download failed
                apkDownloader.showToast(R.string.m4399ad_message_download_failed);
                tracker.onAdEvent(5, extras);
                break;
        }
    }

    @Override
    public void onStart() {
        Logger.info("================> External downloader: start download");
        apkDownloader.showFormattedToast(R.string.m4399ad_message_start_download, extras.getString("appName"));
        // download started
        tracker.onAdEvent(3, extras);

    }
}
