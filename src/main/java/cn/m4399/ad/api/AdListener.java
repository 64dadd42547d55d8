/*
 * Base listener for shown ads: it carries only the error hook, which VideoAdListener extends with
 * more events.
 */
package cn.m4399.ad.api;

public interface AdListener {
    void onError(String message);
}
