/*
 * Base for ad click handlers; subclasses must also refresh their content and show it in an
 * Activity with an AdListener.
 */
package cn.m4399.ad.core;

import android.app.Activity;
import android.view.View;

import cn.m4399.ad.api.AdListener;

public abstract class AdClickListener implements View.OnClickListener {
    public abstract void refresh();
    public abstract void show(Activity activity, AdListener listener);
}
