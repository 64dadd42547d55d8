/*
 * Downloads a URL to a file path off the main thread and reports back on it; it also reads an APK
 * file's package name and version code, and deletes files. download posts onStart, then a worker
 * thread runs fetch, which writes into a .tmp file beside the target and renames it into place
 * only after the whole body has been read.
 */
package cn.m4399.support.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.m4399.ad.callback.ProgressListener;
import cn.m4399.support.Logger;

/**
 * Downloads a file on a background thread. The listener hears, on the main thread, onStart()
 * once and then onProgress(code) once: 0 downloaded, 1 already there, 2 failed.
 */
public class FileDownloader {
    public static void download(final String url, final String destPath, final ProgressListener listener) {
        // Both callbacks go through this one main-looper handler, so onStart, posted first, always
        // runs before the result.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int code = fetch(url, new File(destPath));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(code);
                    }
                });
            }
        }, "FileDownloader").start();
    }

    private static int fetch(String url, File dest) {
        // Any non-empty file at the target counts as already downloaded; neither its content nor
        // the URL is checked.
        if (dest.length() > 0) {
            return 1;
        }
        // Writing to a sibling .tmp file keeps an interrupted download from leaving a partial file
        // under the target name, where the length check above would take it for a finished one.
        File tmp = new File(dest.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            dest.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as 206 or 404, reports failure before anything is
            // written.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 2;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return tmp.renameTo(dest) ? 0 : 2;
        } catch (Exception e) {
            Logger.error("Download failed: %s, %s", url, e.getMessage());
            // On any exception the partial temp file is removed, so it does not linger in the
            // download folder.
            tmp.delete();
            return 2;
        } finally {
            // conn is still null when building the URL or opening the connection fails, hence the
            // check.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static PackageInfo archiveInfo(Context context, String apkPath) {
        // Flags 0 parse only the basic package fields; a file that cannot be parsed gives null.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    /**
     * Null when the file is not an APK.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = archiveInfo(context, apkPath);
        return info == null ? null : info.packageName;
    }

    public static int getApkVersionCode(Context context, String apkPath) {
        PackageInfo info = archiveInfo(context, apkPath);
        // Returns 0 when the file cannot be parsed as a package.
        return info == null ? 0 : info.versionCode;
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
