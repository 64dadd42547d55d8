/*
 * WebView download hook that opens the download URL with an ACTION_VIEW intent instead of fetching
 * it itself; the user agent, disposition, MIME type and length are not used.
 */
package cn.m4399.support.download;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.m4399.support.Logger;
import cn.m4399.support.SdkContext;

/**
 * Hands downloads started in a web page to the system (browser or download app).
 */
public class WebDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the activity is started from the app context, not from an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkContext.getAppContext().startActivity(intent);
        } catch (Exception e) {
            Logger.error("Open download failed: %s", e.getMessage());
        }
    }
}
