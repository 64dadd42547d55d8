/*
 * A singleton that fetches a native bean's icon and then its image on one background thread
 * through HttpHelper's blocking download, writes the local paths back into the same bean, and
 * posts the outcome to the main thread. Success needs both fetches to succeed, and a missing URL
 * counts as success with an empty path.
 */
package com.valretix.adx.download;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.listener.NativeDownloadListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a native ad's icon and image into the cache folder (under the key's name), fills in the
 * bean's local paths and answers on the main thread.
 */
public class NativeDownloadManager {
    private static final NativeDownloadManager sInstance = new NativeDownloadManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static NativeDownloadManager getInstance() {
        return sInstance;
    }

    public void download(Context context, String key, final NativeAdBean bean,
                         final NativeDownloadListener listener) {
        // The folder name is the absolute hash of the key, so one key always maps to the same
        // files; a null key hashes as "null" rather than failing.
        final File dir = new File(context.getCacheDir(), "valretix_native/" + Math.abs(String.valueOf(key).hashCode()));
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The bean is changed on the worker thread before the main-thread callback runs.
                bean.iconPath = fetch(bean.iconUrl, new File(dir, "icon"));
                bean.imagePath = fetch(bean.imageUrl, new File(dir, "image"));
                final boolean ok = bean.iconPath != null && bean.imagePath != null;
                MainThreadScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null listener the files and paths are still written; only the
                        // callback is skipped.
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onDownloadSucceeded(bean);
                        } else {
                            listener.onDownloadFailed(bean);
                        }
                    }
                });
            }
        });
    }

    /** The local path, "" when there is nothing to fetch, null when the download failed. */
    private static String fetch(String url, File file) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return HttpHelper.getInstance().download(url, file.getPath(), null) ? file.getPath() : null;
    }
}
