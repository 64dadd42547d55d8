package cn.m4399.ad.control.ui;

/**
 * The portrait twin of VideoLandActivityAlias; the manifest fixes its orientation.
 */
public class VideoPortActivityAlias extends VideoLandActivityAlias {
}
