/*
 * A one-shot thread that walks the download folder and the app cache's AdMob folder and deletes
 * files last modified more than three days before it ran.
 */
package cn.m4399.ad.upload;

import java.io.File;

import cn.m4399.ad.core.AdManager;
import cn.m4399.support.SdkContext;

/**
 * Removes, in the background, downloaded APKs and cache files older than three days.
 */
public class AdCacheCleaner extends Thread {
    /**
     * 3 × 24 × 3600 × 1000 = 259,200,000 ms, that is three days.
     */
    static final long MAX_AGE_MS = 3 * 24 * 3600 * 1000L;

    public AdCacheCleaner() {
        super("AdCacheCleaner");
    }

    @Override
    public void run() {
        // The cutoff is computed once, so both folders are judged against the same moment.
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        clean(new File(AdManager.getInstance().getDownloadPath()), oldest);
        clean(new File(SdkContext.getAppContext().getCacheDir(), "AdMob"), oldest);
    }

    private static void clean(File dir, long oldest) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Recurses into subfolders but deletes only files, so folders stay even when they end
            // up empty; a missing folder lists as null and is skipped.
            if (files[i].isDirectory()) {
                clean(files[i], oldest);
            } else if (files[i].lastModified() < oldest) {
                files[i].delete();
            }
        }
    }
}
