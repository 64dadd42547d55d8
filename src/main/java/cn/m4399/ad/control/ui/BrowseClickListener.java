package cn.m4399.ad.control.ui;

import android.view.View;

class BrowseClickListener implements View.OnClickListener {
    final TargetBrowseActivityAlias activity;

    BrowseClickListener(TargetBrowseActivityAlias alias) {
        this.activity = alias;
    }

    @Override
    public void onClick(View view) {
        activity.setBackButtonStatus(view);
        // Reloads the last URL the web view reported through BrowseCallback, else the intent's URL.
        activity.webView.loadUrl(activity.url, activity.pageCallback);
    }
}
