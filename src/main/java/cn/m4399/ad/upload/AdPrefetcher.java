/*
 * A one-shot thread that creates the download folder and any missing parents; a folder that
 * already exists is left as it is.
 */
package cn.m4399.ad.upload;

import java.io.File;

import cn.m4399.ad.core.AdManager;

/**
 * Prepares, in the background, the folder that APK downloads go to.
 */
public class AdPrefetcher extends Thread {
    public AdPrefetcher() {
        super("AdPrefetcher");
    }

    @Override
    public void run() {
        new File(AdManager.getInstance().getDownloadPath()).mkdirs();
    }
}
