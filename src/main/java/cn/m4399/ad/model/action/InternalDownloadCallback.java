/*
 * Handles progress from FileDownloader for one download: it reports start, finish and failure to
 * the tracker, then checks the downloaded APK and opens the system installer. apkPath must be the
 * same path given to FileDownloader.download, because the checks read the file from it.
 */
package cn.m4399.ad.model.action;

import android.os.Bundle;
import android.text.TextUtils;

import cn.m4399.ad.R;
import cn.m4399.ad.callback.ProgressListener;
import cn.m4399.ad.model.track.AdEventListener;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.Logger;
import cn.m4399.support.download.FileDownloader;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

class InternalDownloadCallback implements ProgressListener {
    final ApkDownloader apkDownloader;
    final Bundle extras;
    final AdEventListener tracker;
    final String url;
    final String apkPath;

    InternalDownloadCallback(
            ApkDownloader apkDownloader,
            Bundle extras,
            AdEventListener tracker,
            String url,
            String apkPath
    ) {
        this.apkDownloader = apkDownloader;
        this.extras = extras;
        this.tracker = tracker;
        this.url = url;
        this.apkPath = apkPath;
    }

    @Override
    public void onProgress(int progress) {
        Logger.info("================> Internal downloader: download finished with code %s", progress);

        // Freed before the outcome is inspected, so even a rejected file lets the ad be downloaded
        // again.
        ApkDownloader.downloadingUrls.remove(url);

        // Codes 0 and 1 both go on to the checks and the install below; any other code reports
        // failure and stops.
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
                return;
        }

        // Current progress is equal to 0 or 1
        String pkgName = FileDownloader.getApkPackageName(apkDownloader.getContext(), apkPath);
        // The file is deleted and not installed when its package name can't be read, or when
        // ContextUtils.isPackageVersionAtLeast holds for that package and the file's own version
        // code. The same happens when its MD5 doesn't match fileMD5 from the ad.
        if (TextUtils.isEmpty(pkgName) || ContextUtils.isPackageVersionAtLeast(pkgName,
                FileDownloader.getApkVersionCode(apkDownloader.getContext(), apkPath))
                || !matchesMd5(apkPath, extras.getString("fileMD5"))) {
            apkDownloader.showToast(R.string.m4399ad_error_corrupted_apk_file);
            // remove invalid apk
            FileDownloader.deleteFile(apkPath);
            return;
        }

        apkDownloader.installApk(apkPath);
    }

    private static boolean matchesMd5(String path, String expected) {
        // An ad without an MD5 skips the check, and the file is accepted.
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads the file in 8 KB chunks, so a large APK is never held in memory at once.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, and the result is compared
                // case-insensitively with the trimmed expected value; any read error counts as a
                // mismatch.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            Logger.error("Verify apk md5 failed: %s", e.getMessage());
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onStart() {
        Logger.info("================> Internal downloader: start download");

        apkDownloader.showFormattedToast(R.string.m4399ad_message_start_download, extras.getString("appName"));
        // download started
        tracker.onAdEvent(3, extras);
    }
}
