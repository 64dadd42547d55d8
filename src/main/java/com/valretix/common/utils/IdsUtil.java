/*
 * Derives file names from a download URL and unpacks a zip that sits under the ad HTML root.
 * getFileNameByUrl builds on getFileAllNameByUrl, and gunzip uses both to locate the zip (root
 * plus full name) and its target folder (root plus name without extension). The zip must already
 * exist there under its URL's file name.
 */
package com.valretix.common.utils;

import com.valretix.ValretixAdsConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class IdsUtil {

    /** "http://h/a/tpl.zip?x" gives "tpl.zip". */
    public static String getFileAllNameByUrl(String url) {
        // A null URL is treated as empty, so the result is an empty string rather than an
        // exception.
        String path = url == null ? "" : url;
        // The query is cut off first so that a slash inside it cannot be taken as the last path
        // separator.
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** "http://h/a/tpl.zip" gives "tpl". */
    public static String getFileNameByUrl(String url) {
        String name = getFileAllNameByUrl(url);
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a name that starts with its only dot, such as ".cfg", whole; a
        // name with no dot is returned unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Unpacks the zip downloaded from url (AD_HTML_ROOT_PATH + its file name) into the folder
     * AD_HTML_ROOT_PATH + its name without extension.
     */
    public static boolean gunzip(String url) {
        File zip = new File(ValretixAdsConfig.AD_HTML_ROOT_PATH + getFileAllNameByUrl(url));
        File dir = new File(ValretixAdsConfig.AD_HTML_ROOT_PATH + getFileNameByUrl(url));
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry can name a file in folders that have no entry of their own, so the
                // parent folders are created before writing.
                out.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.w("ValretixAds_IdsUtil", "unzip failed: " + e);
            return false;
        }
    }
}
