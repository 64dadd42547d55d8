/*
 * A subclass calls loadAd (super first), fetches items, and stores them with setNativeADData. It
 * then calls loaded, or loadFailed with an AdError. The listener set by setAdEventListener
 * receives these load results. The platform is itself an AdEventListener, so items can pass their
 * events to onEvent, which turns them into reports.
 */
package com.valretix.platform.nativead;

import android.app.Activity;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * What fixed and express native platforms share: the supplier they serve, their status (0 idle,
 * 1 loading, 2 ready, 3 handed out, 4 failed), the loaded items and the reports. Load results go
 * to the strategy's listener (1 loaded with this platform, 2 failed with an AdError); the items'
 * own events (3 render, 4 exposure, 5 click, 6 close, -1 error) come to {@link #onEvent}.
 */
public abstract class AbstractNativePlatform<T> implements AdEventListener {

    private final SupplierBlockInfo mSupplierBlockInfo;
    private AdEventListener mAdEventListener;
    /**
     * Held weakly, so a pending load does not keep a closed activity alive; getActivity returns
     * null once the activity is collected.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * volatile, so a status written on one thread is seen by readers on other threads without a
     * lock.
     */
    private volatile int mStatusCode;
    private String mOurBlockId;
    /**
     * Starts empty; setNativeADData replaces the reference with the caller's list, which may be
     * null.
     */
    private List<T> mNativeADData = new ArrayList<>();

    protected AbstractNativePlatform(SupplierBlockInfo supplierBlockInfo) {
        mSupplierBlockInfo = supplierBlockInfo;
    }

    protected abstract String getPlatformSDKVersion();

    public abstract boolean isSDKIncluded();

    public boolean isSupported() {
        return true;
    }

    public void loadAd(Activity activity, AdSlot adSlot) {
        mActivityRef = new WeakReference<>(activity);
        // Resets the status to idle for a new load; an override must call super to keep
        // getActivity and the status right.
        mStatusCode = 0;
    }

    public String getThirdPartyAppKey() {
        return mSupplierBlockInfo == null ? null : mSupplierBlockInfo.getThirdPartyAppKey();
    }

    public String getThirdPartyBlockId() {
        return mSupplierBlockInfo == null ? null : mSupplierBlockInfo.getThirdPartyBlockId();
    }

    public Activity getActivity() {
        return mActivityRef == null ? null : mActivityRef.get();
    }

    public void setAdEventListener(AdEventListener listener) {
        mAdEventListener = listener;
    }

    public AdEventListener getAdEventListener() {
        return mAdEventListener;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public void setOurBlockId(String ourBlockId) {
        mOurBlockId = ourBlockId;
    }

    public void setNativeADData(List<T> data) {
        mNativeADData = data;
    }

    public List<T> getNativeADData() {
        return mNativeADData;
    }

    /** The network name in the reports: the channel key, with the price level when there is one. */
    public String getDspName() {
        if (mSupplierBlockInfo == null) {
            return "";
        }
        int level = mSupplierBlockInfo.getPriceLevel();
        // For example, channel key ABC with level 2 gives ABC2, and with level 0 just ABC; without
        // supplier info the name is empty.
        return mSupplierBlockInfo.getChannelKey() + (level > 0 ? String.valueOf(level) : "");
    }

    /** Load failed: status 4 and event 2 with the error. */
    protected void loadFailed(AdError error) {
        // Set before the listener runs, so a listener that checks getStatusCode sees 4.
        setStatusCode(4);
        if (getAdEventListener() != null) {
            getAdEventListener().onEvent(new AdEvent(2, error));
        }
    }

    /** Loaded with its data set: status 2, the "04" report, event 1 with this platform, then status 3. */
    protected void loaded() {
        // Status is 2 while the report and the listener's callback run, so the listener sees
        // ready; only after it returns does the status become 3. The listener receives this
        // platform, so the items should be stored before this call.
        setStatusCode(2);
        reportEvent("04");
        if (getAdEventListener() != null) {
            getAdEventListener().onEvent(new AdEvent(1, this));
        }
        setStatusCode(3);
    }

    public void reportEvent(String eventType) {
        ReportHelper.getInstance().reportNative(new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(getDspName())
                .setDspVersion(getPlatformSDKVersion())
                .setBlockId(mOurBlockId));
    }

    /** An item's event: render or bind is "14", exposure "05", click "06", close "07". */
    @Override
    public void onEvent(AdEvent event) {
        switch (event.getType()) {
            case 3:
                reportEvent("14");
                break;
            case 4:
                reportEvent("05");
                break;
            case 5:
                reportEvent("06");
                break;
            case 6:
                reportEvent("07");
                break;
            default:
                // Other types, such as -1 errors, are only logged, with the last extra as the
                // message, or nothing when there are no extras.
                Object[] extras = event.getExtras();
                LogUtil.w("ValretixAds_NativePlatform", getDspName() + " item event " + event.getType()
                        + ": " + (extras.length > 0 ? extras[extras.length - 1] : ""));
        }
    }
}
