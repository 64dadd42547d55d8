package cn.m4399.ad.api;

import android.content.Context;

import cn.m4399.ad.core.AdManager;

/**
 * Builds the {@link AdSetup} and starts the SDK with g().
 */
public class h extends AdSetup {
    public h(Context context) {
        super(context);
    }

    public h a(AdOptions options) {
        this.options = options;
        return this;
    }

    public h a(AdMedia media) {
        this.media = media;
        return this;
    }

    public h a(AdRequest request) {
        this.request = request;
        return this;
    }

    public void g() {
        AdManager.getInstance().init(this);
    }
}
