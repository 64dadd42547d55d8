package cn.m4399.support.webview;

/**
 * Told when a page of an AlWebView fails to load.
 */
public interface PageCallback {
    void onPageError(String message);
}
