/*
 * A view that renders nothing: show only reports the no-material error to a non-null listener, and
 * refresh and clicks do nothing.
 */
package cn.m4399.ad.render.base;

import android.app.Activity;
import android.view.View;

import cn.m4399.ad.R;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.core.AdClickListener;
import cn.m4399.support.ResUtils;

public class EmptyAdView extends AdClickListener {
    @Override
    public void refresh() {
        // Nothing is shown, so there is nothing to refresh.
    }

    @Override
    public void show(Activity activity, AdListener listener) {
        if (listener != null) {
            listener.onError(ResUtils.getString(R.string.m4399ad_error_no_ad_material));
        }
    }

    @Override
    public void onClick(View v) {
    }
}
