/*
 * Full-screen browser for an ad's target url. onCreate reads the url from the intent, attaches a
 * download listener and loads the page with a BrowseCallback. The package-private methods set the
 * title and switch between the web view and an error panel, and a click on that panel goes to a
 * BrowseClickListener.
 */
package cn.m4399.ad.control.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.m4399.ad.R;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.download.WebDownloadListener;
import cn.m4399.support.webview.AlWebView;
import cn.m4399.support.webview.PageCallback;

public class TargetBrowseActivityAlias extends FragmentActivity {

  AlWebView webView;
  String url;

  PageCallback pageCallback;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m4399sdk_support_dialog_browse_url);

    // Null if the extra is absent; it is passed as-is to loadPage. Kept for a retry before any page
    // reported its url.
    String targetUrl = getIntent().getStringExtra("cn.m4399.ad.KEY_TARGET_URL");
    url = targetUrl;

    webView = findViewById(R.id.m4399sdk_support_webview_universal);
    webView.setDownloadListener(new WebDownloadListener());

    pageCallback = new BrowseCallback(this);
    webView.loadPage(targetUrl, pageCallback);
  }

  /* package */ void setTitleLabel(String title) {
    ((TextView) findViewById(R.id.m4399sdk_support_tv_title)).setText(title);
  }

  /**
   * Called with the error panel before a retry: the web view takes its place again.
   */
  /* package */ void setBackButtonStatus(View errorPanel) {
    showWebView(errorPanel);
  }

  /* package */ void showWebView(View stub) {
    // Shows the web view and hides the given view, such as the error panel passed by
    // setBackButtonStatus.
    webView.setVisibility(View.VISIBLE);
    stub.setVisibility(View.GONE);
  }

  /* package */ void showNetworkError(String message) {
    webView.setVisibility(View.GONE);

    ImageView errorImage = findViewById(R.id.m4399sdk_support_iv_network_error);
    TextView errorHint = findViewById(R.id.m4399sdk_support_tv_network_error);

    // The timeout icon is the default and is swapped for the network-off icon only when no network
    // is available; the message is shown with either icon.
    errorImage.setImageResource(R.drawable.m4399sdk_support_ic_network_timeout);
    if (!ContextUtils.isNetworkAvailable()) {
      errorImage.setImageResource(R.drawable.m4399sdk_support_ic_network_off);
    }
    errorHint.setText(message);

    RelativeLayout section = findViewById(R.id.m4399sdk_support_ripple_network_error);
    section.setVisibility(View.VISIBLE);
    // Each call sets a new click listener on the panel, replacing the one set before.
    section.setOnClickListener(new BrowseClickListener(this));
  }
}
