/*
 * A mutable holder filled in by other code; any field may be null, and the two local paths stay
 * null until a download sets them.
 */
package com.valretix.adutil.parser;

/**
 * The material of one self-rendered ad.
 */
public class NativeAdBean {
    public String platformName;
    public String ourBlockId;
    public String iconUrl;
    public String imageUrl;
    public String title;
    public String desc;
    public String clickUrl;
    public String adId;
    /** Local copies of the icon and image, once NativeDownloadManager has fetched them. */
    public String iconPath;
    public String imagePath;
}
