package cn.m4399.ad.render.base;

import cn.m4399.ad.core.AdClickListener;

public class EmptyAdView extends AdClickListener {
    @Override
    public void refresh() {
        // Throwing null raises a NullPointerException, so every call to refresh fails.
        throw null;
    }
}
