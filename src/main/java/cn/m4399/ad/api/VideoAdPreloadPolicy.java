/*
 * Preload policies: Always is the only value, and the only setting that turns preloading on.
 */
package cn.m4399.ad.api;

public enum VideoAdPreloadPolicy {
    Always
}
