package cn.m4399.support.webview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A full-screen dialog showing one web page.
 */
public class SimpleWebviewDialog extends Dialog {
    private final String url;

    public SimpleWebviewDialog(Context context, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlWebView webView = new AlWebView(getContext());
        setContentView(webView);
        webView.loadPage(url, null);
    }
}
