package cn.m4399.support.webview;

/**
 * Also told the url and title of each page that loads.
 */
public interface PageInfoListener extends PageCallback {
    void onPageInfo(String url, String title);
}
