package com.elvatix.adunion;

import android.app.Activity;
import android.widget.FrameLayout;

import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import com.elvatix.adunion.strategy.PositionRotator;
import com.valretix.ads.api.AdSlot;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGBannerAd;

import java.lang.ref.WeakReference;

import lib.internal.common.util.UiThread;

/**
 * A banner for one aggregate position. The union has no banner adapters of its own: its MGAds
 * ("2") slots are served by the MGAds banner, the others are skipped. loadAd() tries the slots in
 * turn; the loaded banner comes back as a view without a parent, and every callback arrives
 * posted, never inside loadAd.
 */
public class AdUnionBanner {
    private static final String PLATFORM_MGADS = "2";

    private final WeakReference<Activity> activityRef;
    private final String positionId;
    private final OnAuBannerAdListener listener;
    private MGBannerAd current;

    public AdUnionBanner(Activity activity, String positionId, OnAuBannerAdListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.positionId = positionId;
        this.listener = listener;
    }

    public void loadAd() {
        if (current != null) {
            current.destroy();
            current = null;
        }
        final AdPositionMeta meta = ConfigManager.getAdPositionMeta(AdInfoKeys.BANNER, positionId);
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (meta == null) {
                    listener.onBannerFailed("Can not load ad,please check the posId is correct");
                } else if (!new Rotation(meta).start()) {
                    listener.onBannerFailed("Not found the target ad platform");
                }
            }
        });
    }

    private class Rotation extends PositionRotator {
        Rotation(AdPositionMeta meta) {
            super(meta);
        }

        boolean start() {
            if (!hasPositions()) {
                return false;
            }
            loadAt(index);
            return true;
        }

        @Override
        protected void load(AdPosition position) {
            Activity activity = activityRef.get();
            if (activity == null || !PLATFORM_MGADS.equals(position.platformName)) {
                failed(activity == null ? "The parameter cannot be null"
                        : AdErrorFactory.getErrorMessage(position.platformName));
                return;
            }
            StatReporter.report(position, AdInfoKeys.BANNER);
            FrameLayout container = new FrameLayout(activity);
            current = MGAds.creator().bannerObtain(activity, new AdSlot(position.positionId, 1, null),
                    new Callback(position, container));
            current.load();
        }

        /** Tries the next slot; after every slot failed, the listener hears the last message. */
        void failed(String message) {
            failCount++;
            if (failCount >= size) {
                failCount = 0;
                listener.onBannerFailed(message);
            } else {
                next();
            }
        }

        private class Callback implements MGBannerAd.BannerAdCallback {
            final AdPosition position;
            final FrameLayout container;

            Callback(AdPosition position, FrameLayout container) {
                this.position = position;
                this.container = container;
            }

            @Override
            public void onLoaded() {
                failCount = 0;
                current.show(container);
                listener.onBannerLoaded(container);
            }

            @Override
            public void onLoadFailed(int code, String message) {
                failed(AdErrorFactory.create("banner", code, message));
            }

            @Override
            public void onShow() {
                StatReporter.reportShow(position, AdInfoKeys.BANNER);
            }

            @Override
            public void onShowFailed(int code, String message) {
                listener.onBannerFailed(AdErrorFactory.create("banner", code, message));
            }

            @Override
            public void onClick() {
                StatReporter.reportClick(position, AdInfoKeys.BANNER);
                listener.onBannerClicked();
            }

            @Override
            public void onCLose() {
                listener.onBannerClosed();
            }
        }
    }
}
