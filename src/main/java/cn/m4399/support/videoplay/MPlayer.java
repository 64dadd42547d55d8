package cn.m4399.support.videoplay;

/**
 * A video player as its listener sees it.
 */
public interface MPlayer {
}
