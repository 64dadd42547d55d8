/*
 * A singleton that downloads a URL to a file path, either on a two-thread pool with listener
 * callbacks or blocking on the caller's thread. Bytes are written to the temp file first, and only
 * a transfer that finishes without error is renamed over the target.
 */
package com.valretix.adutil.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files off the main thread. A partial file ("path.tmp") is resumed with a Range request.
 */
public class HttpHelper {
    private static final HttpHelper sInstance = new HttpHelper();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);

    public static HttpHelper getInstance() {
        return sInstance;
    }

    public void rangeDownload(final String url, final String filePath, final DownloadListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The callbacks run on the pool thread, not the main thread, and here the listener
                // must not be null, unlike in download.
                if (download(url, filePath, listener)) {
                    listener.onDownloadCompleted();
                } else {
                    listener.onDownloadFailed(url);
                }
            }
        });
    }

    /** Blocking download into filePath; true when the whole file is there. */
    public boolean download(String url, String filePath, DownloadListener listener) {
        File tmp = new File(filePath + ".tmp");
        HttpURLConnection c = null;
        try {
            File dir = tmp.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            long done = tmp.length();
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            // With 4096 bytes already in the temp file, the header is "bytes=4096-", which asks
            // for the rest.
            if (done > 0) {
                c.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                return false;
            }
            // A 200 means the server sent the whole file, so the temp file is overwritten from
            // byte 0; only a 206 appends.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            // Counts the bytes already on disk plus this response: a 206 resuming at 4096 with
            // 1000 bytes left gives 5096.
            long total = done + c.getContentLength();
            if (listener != null) {
                listener.onDownloadStarted();
            }
            InputStream in = c.getInputStream();
            FileOutputStream out = new FileOutputStream(tmp, append);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                if (listener != null && total > 0) {
                    // The percent of the whole file: 2548 of 5096 gives 50.0.
                    listener.onDownloadProcess(done * 100.0 / total, total);
                }
            }
            out.close();
            in.close();
            File file = new File(filePath);
            // Any old target is deleted before the rename; if the delete or the rename fails, the
            // result is false and the temp file stays for a later resume.
            return (!file.exists() || file.delete()) && tmp.renameTo(file);
        } catch (Exception e) {
            // Any exception, a dropped connection included, returns false and leaves the partial
            // temp file in place for resuming.
            return false;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
