package cn.m4399.support.network;

/**
 * Answer to a tracking ping: trackers may answer anything, so only the body is kept.
 */
public class TrackingResponse {
    public String body;
}
