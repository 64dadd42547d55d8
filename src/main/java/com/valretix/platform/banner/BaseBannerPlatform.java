/*
 * Holds the per-supplier state a banner adapter needs and sends its lifecycle, click and report
 * calls outward. setUp stores the supplier info, slot, refresh interval, close-button flag and
 * listener, and copies the supplier's price level. The getters read these back for the subclass's
 * load() and show(). The subclass then calls refreshLifeCycle and reportClick, which forward to
 * the LifeCycleListener when one is set. It calls reportEvent to send a banner report tagged with
 * the network name, SDK version and our block id.
 */
package com.valretix.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.config.SupplierBlockInfo;

/**
 * Base of the banner rooms. BannerStrategy sets it up before load(); the rooms report their
 * lifecycle through refreshLifeCycle: 10 loading, 11 loaded, 12 load failed, 13 shown, 14 show
 * failed, 16 closed.
 */
public abstract class BaseBannerPlatform {

    /**
     * Null until setUp; the getters that read it return null until then.
     */
    private SupplierBlockInfo mInfo;
    private AdSlot mLoadParams;
    /**
     * Starts with a 0 interval, so getExtraParams and getRealInterval never return null, even
     * before setUp.
     */
    private ExtraParams mExtraParams = new ExtraParams(0);
    private boolean mShowCloseButton;
    private LifeCycleListener mLifeCycleListener;
    private int mStatus;
    /**
     * Public, and overwritten by setUp with the supplier's price level; reportEvent appends it to
     * the network name when it is above 0.
     */
    public int platformPriceLevel;

    public abstract boolean isSDKIncluded();

    public abstract String getDspName();

    public abstract String getDspVersion();

    public abstract void load(Activity activity);

    public abstract void show(ViewGroup container, Activity activity);

    public void onDestroy() {
    }

    /** The refresh interval in milliseconds. */
    protected int getRealInterval() {
        return mExtraParams.getInterval();
    }

    /**
     * info must not be null, since its price level is read here. Each call replaces the extra
     * params with a new ExtraParams rather than changing the old one.
     */
    public void setUp(SupplierBlockInfo info, AdSlot loadParams, int intervalMs, boolean showCloseButton,
                      LifeCycleListener listener) {
        mInfo = info;
        mLoadParams = loadParams;
        mExtraParams = new ExtraParams(intervalMs);
        mShowCloseButton = showCloseButton;
        mLifeCycleListener = listener;
        platformPriceLevel = info.getPriceLevel();
    }

    /**
     * Replaces the listener given to setUp; null stops all lifecycle and click forwarding.
     */
    public void setLifeCycleListener(LifeCycleListener listener) {
        mLifeCycleListener = listener;
    }

    public String getThirdAppKey() {
        return mInfo == null ? null : mInfo.getThirdPartyAppKey();
    }

    public String getThirdBlockId() {
        return mInfo == null ? null : mInfo.getThirdPartyBlockId();
    }

    public String getOurBlockId() {
        return mInfo == null ? null : mInfo.getBlockId();
    }

    public AdSlot getLoadParams() {
        return mLoadParams;
    }

    public ExtraParams getExtraParams() {
        return mExtraParams;
    }

    public boolean isShowCloseButton() {
        return mShowCloseButton;
    }

    /** The last lifecycle code. */
    public int getStatus() {
        return mStatus;
    }

    public void refreshLifeCycle(int code) {
        refreshLifeCycle(code, null);
    }

    public void refreshLifeCycle(int code, String message) {
        // Stored before the listener runs, so a listener that calls getStatus sees the new code.
        mStatus = code;
        if (mLifeCycleListener != null) {
            mLifeCycleListener.onLifeCycle(this, code, message);
        }
    }

    public void reportClick() {
        if (mLifeCycleListener != null) {
            mLifeCycleListener.onClick(this);
        }
    }

    public void reportEvent(String eventType) {
        // For example, a network named ABC with price level 2 is reported as ABC2; with level 0 or
        // below, as ABC.
        String dspId = platformPriceLevel > 0 ? getDspName() + platformPriceLevel : getDspName();
        ReportHelper.getInstance().reportBanner(new ReportHelper.Builder().setEventType(eventType)
                .setDspId(dspId).setDspVersion(getDspVersion()).setBlockId(getOurBlockId()));
    }

    public static class ExtraParams {
        private final int interval;

        /**
         * Package-private, so only code in this package builds one.
         */
        ExtraParams(int intervalMs) {
            this.interval = intervalMs;
        }

        /** Milliseconds. */
        public int getInterval() {
            return interval;
        }
    }

    public interface LifeCycleListener {
        void onLifeCycle(BaseBannerPlatform platform, int code, String message);

        void onClick(BaseBannerPlatform platform);
    }
}
