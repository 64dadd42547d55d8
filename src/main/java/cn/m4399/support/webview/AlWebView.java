package cn.m4399.support.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports each page's outcome to a PageCallback.
 */
public class AlWebView extends WebView {

    public AlWebView(Context context) {
        super(context);
    }

    public AlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage(String url, PageCallback callback) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        loadUrl(url, callback);
    }

    public void loadUrl(String url, PageCallback callback) {
        setWebViewClient(new PageClient(callback));
        loadUrl(url);
    }

    static class PageClient extends WebViewClient {
        private final PageCallback callback;
        private boolean failed;

        PageClient(PageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            failed = true;
            if (callback != null) {
                callback.onPageError(description);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!failed && callback instanceof PageInfoListener) {
                ((PageInfoListener) callback).onPageInfo(url, view.getTitle());
            }
        }
    }
}
