/*
 * Download events: start, percent progress with total size, failure by URL, and completion.
 */
package com.valretix.adutil.network;

public interface DownloadListener {
    void onDownloadStarted();

    void onDownloadProcess(double progress, long totalSize);

    void onDownloadFailed(String url);

    void onDownloadCompleted();
}
