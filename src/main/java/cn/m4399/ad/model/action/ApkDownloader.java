/*
 * Starts an APK download for an ad, either through an external downloader registered with
 * AdManager or through FileDownloader after the user confirms in a network dialog. download is the
 * entry point: it refuses a URL already in the static downloadingUrls set, then picks a path. The
 * two download callbacks and DownloadConfirmListener call back into this object for toasts, the
 * internal download and installation. The URL set is shared by every instance: a URL is added when
 * its download is handed off and removed when a callback reports progress.
 */
package cn.m4399.ad.model.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.m4399.ad.R;
import cn.m4399.ad.callback.AdRequester;
import cn.m4399.ad.callback.ProgressListener;
import cn.m4399.ad.control.ui.NetworkConfirmDialog;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.track.AdEventListener;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.Logger;
import cn.m4399.support.SdkContext;
import cn.m4399.support.download.FileDownloader;

import java.io.File;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkDownloader {
    /**
     * Static so repeated taps on any ad with the same download URL are caught, whichever
     * ApkDownloader instance handles them.
     */
    public static final HashSet<String> downloadingUrls = new HashSet<String>();

    final Context getContext() {
        return SdkContext.getAppContext();
    }

    /**
     * Copies every bundle entry into JSON for the external downloader; an entry that
     * JSONObject.put rejects is printed and left out rather than aborting the copy.
     */
    private JSONObject bundleToJson(Bundle bundle) {
        JSONObject result = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                result.put(key, bundle.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    final void showToast(int stringRes) {
        Toast.makeText(
                getContext(),
                stringRes,
                Toast.LENGTH_SHORT
        ).show();
    }

    final void showFormattedToast(int stringRes, String text) {
        Toast.makeText(
                getContext(),
                getContext().getString(stringRes, text),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Install apk file
     *
     * @param apkPath full path of apk
     */
    final void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Direct to Android install application page
        File file = new File(apkPath);

        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(
                    getContext(),
                    AdManager.getInstance().getMediaPackageName() + ".FileProvider",
                    file
            );
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }

        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

        // A failure to open the installer is only logged, with the package, target SDK and system
        // version; the user sees no toast here.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("Install apk failed: %s, app package: %s, app targetSdkVersion: %s, system version: %s", e.getMessage(),
                    AdManager.getInstance().getMediaPackageName(),
                    getContext().getApplicationInfo().targetSdkVersion,
                    Build.VERSION.SDK_INT
            );
        }
    }

    /**
     * Download with {@link FileDownloader}
     *
     * @param downloadUrl source file
     * @param extras      params from ad, such as md5, pkgName  ..
     * @param tracker     event tracker
     */
    final void startDownload(
            String downloadUrl,
            Bundle extras,
            AdEventListener tracker
    ) {
        String apkPath = buildApkPath(downloadUrl);
        FileDownloader.download(
                downloadUrl,
                apkPath,
                new InternalDownloadCallback(this, extras, tracker, downloadUrl, apkPath)
        );
    }

    private ProgressListener createDownloadCallback(
            String url,
            Bundle extras,
            AdEventListener tracker
    ) {
        return new ExternalDownloadCallback(this, extras, tracker, url);
    }

    /**
     * Hashes the URL as seed = 17 * seed + char over every character, with the long wrapping on
     * overflow, and uses the absolute value as the file name. For "ab" the seed is 97, then
     * 17*97+98 = 1747, giving "m4399ad_1747.apk" in the download directory. The same URL always
     * maps to the same file.
     */
    private String buildApkPath(String sourceFile) {
        long fileNameSeed = 0L;
        for (int i = 0; i < sourceFile.length(); i++) {
            char ch = sourceFile.charAt(i);
            fileNameSeed = 17 * fileNameSeed + ch;
        }
        return AdManager.getInstance().getDownloadPath()
                + File.separator
                + "m4399ad_"
                + Math.abs(fileNameSeed)
                + ".apk";
    }

    void download(Context context, Bundle bundle, AdEventListener tracker) {
        String url = bundle.getString("KEY_BUNDLE_NORMAL_URL");
        // A URL that is already downloading only produces a toast with the app name; no second
        // download starts.
        if (downloadingUrls.contains(url)) {
            Logger.infoIfEnabled("<+++++++++++++++++++++++++++++>");

            showFormattedToast(R.string.m4399ad_message_downloading, bundle.getString("appName"));
            return;
        }

        AdRequester externalDownloader = AdManager.getInstance().getExternalDownloader();
        Logger.info("Will use external downloader?: %s, extra params: %s", (externalDownloader != null), bundle);
        // The external path marks the URL as downloading right away, while the internal path marks
        // it only after the user confirms in DownloadConfirmListener. With no external downloader
        // and a context that is no longer alive, nothing happens.
        if (externalDownloader != null) {
            downloadingUrls.add(url);
            externalDownloader.request(
                    url,
                    bundleToJson(bundle),
                    createDownloadCallback(url, bundle, tracker)
            );
        } else if (ContextUtils.isContextAlive(context)) {
            // The context is cast to Activity here, so callers reaching this branch must pass an
            // Activity.
            NetworkConfirmDialog.showIfNeeded(
                    (Activity) context,
                    new int[]{
                            R.string.m4399ad_dialog_title_confirm_download,
                            R.string.m4399ad_action_download,
                            R.string.m4399ad_action_cancel
                    },
                    new DownloadConfirmListener(this, url, bundle, tracker)
            );
        }
    }
}
