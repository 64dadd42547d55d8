/*
 * Dialog button listener that starts the internal download only when the user presses the positive
 * button. It marks the URL as downloading first, so ApkDownloader.download refuses another tap on
 * the same ad while that download runs.
 */
package cn.m4399.ad.model.action;

import android.content.DialogInterface;
import android.os.Bundle;

import cn.m4399.ad.model.track.AdEventListener;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final ApkDownloader apkDownloader;
    final String url;
    final Bundle extras;
    final AdEventListener tracker;

    DownloadConfirmListener(
            ApkDownloader apkDownloader,
            String url,
            Bundle extras,
            AdEventListener tracker
    ) {
        this.apkDownloader = apkDownloader;
        this.url = url;
        this.extras = extras;
        this.tracker = tracker;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel, neutral or other buttons leave the URL unmarked, so the ad can be clicked again.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }

        ApkDownloader.downloadingUrls.add(url);
        apkDownloader.startDownload(url, extras, tracker);
    }
}
