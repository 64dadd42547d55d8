/*
 * Shows a splash ad by trying the configured positions of one slot in turn. show keeps the
 * activity and container as weak references, wraps the caller's listener in a SplashListenerProxy
 * and starts at the current index. load finds the position's platform adapter, reports a stat and
 * asks the adapter to show into the container. Adapter failures come back through
 * PositionSplashListener, which uses the failCount, index and size inherited from PositionRotator
 * to move on.
 */
package com.elvatix.adunion.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import com.elvatix.adunion.strategy.PositionRotator;

import java.lang.ref.WeakReference;

public class SplashAdLoader extends PositionRotator {
    static final String TAG = "";
    /**
     * Weak so the loader does not keep the activity or container alive; load fails if either was
     * collected.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<ViewGroup> containerRef;
    /**
     * Replaced on every show; PositionSplashListener forwards through it.
     */
    SplashListenerProxy proxy;

    public SplashAdLoader(AdPositionMeta positionMeta) {
        super(positionMeta);
    }

    public void show(Activity activity, ViewGroup viewGroup, OnAuSplashAdListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.containerRef = new WeakReference<>(viewGroup);
        this.proxy = new SplashListenerProxy(listener);

        if (meta == null) {
            proxy.onSplashLoadFailed("Can not load ad,please check the posId is correct");
            return;
        }

        // Starts at the current index, not zero; next() advances from there on failure.
        if (hasPositions()) {
            loadAt(index);
        } else {
            proxy.onSplashLoadFailed("Not found the target ad platform");
        }
    }

    @Override
    protected void load(AdPosition position) {
        SplashPlatformAdapter adapter = PlatformRegistry.getInstance().getAdapter(position);
        if (adapter == null) {
            // A missing adapter reports straight to the caller and does not move on to another
            // position.
            proxy.onSplashLoadFailed(AdErrorFactory.createError(position.platformName));
            return;
        }

        //Stat
        StatReporter.report(position, AdInfoKeys.SPLASH);

        Activity activity = null;
        ViewGroup viewGroup = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }

        if (containerRef != null) {
            viewGroup = containerRef.get();
        }

        if (activity!= null && viewGroup != null) {
            // A new listener per attempt binds its callbacks to this position.
            adapter.show(activity, viewGroup,position, new PositionSplashListener(this, position));
        }
        else {
            proxy.onSplashLoadFailed("The parameter cannot be null");
        }
    }

}
