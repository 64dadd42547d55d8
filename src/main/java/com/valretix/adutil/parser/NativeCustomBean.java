/*
 * Bundles one native ad with its template settings in final fields set by the constructor; the
 * references are stored as given, so the shared NativeAdBean can still change.
 */
package com.valretix.adutil.parser;

/**
 * A self-rendered interstitial: the ad's material plus the HTML template (a folder, or "" for the
 * built-in page) and the template's extra fields.
 */
public class NativeCustomBean {
    public final String ourBlockId;
    public final NativeAdBean adBean;
    public final String htmlPath;
    public final String time;
    public final String score;
    public final String action;

    public NativeCustomBean(String ourBlockId, NativeAdBean adBean, String htmlPath, String time,
                            String score, String action) {
        this.ourBlockId = ourBlockId;
        this.adBean = adBean;
        this.htmlPath = htmlPath;
        this.time = time;
        this.score = score;
        this.action = action;
    }
}
