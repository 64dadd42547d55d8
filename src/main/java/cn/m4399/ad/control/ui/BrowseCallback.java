package cn.m4399.ad.control.ui;

import cn.m4399.support.webview.PageInfoListener;

/**
 * Receives page info from the web view of the browse activity.
 */
class BrowseCallback implements PageInfoListener {
    final TargetBrowseActivityAlias activity;

    BrowseCallback(TargetBrowseActivityAlias alias) {
        this.activity = alias;
    }

    @Override
    public void onPageInfo(String url, String title) {
        // Stores the reported URL so BrowseClickListener can reload the current page.
        activity.url = url;
        activity.setTitleLabel(title);
    }

    @Override
    public void onPageError(String message) {
        activity.showNetworkError(message);
    }
}
