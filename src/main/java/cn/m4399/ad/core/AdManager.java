/*
 * Holds the process-wide ad SDK state: media info, options, request, channel, downloader and the
 * current material slot, all set from an AdSetup. The single instance is created lazily by the
 * holder class on the first getInstance call. init must run before most getters are meaningful.
 * Before it, media and adConfig are null, so getMediaPackageName would throw, the flag getters
 * return false and getProviderName returns an empty string. Repeat init calls only replace the
 * stored parameters and skip framework setup, receivers and background tasks.
 */
package cn.m4399.ad.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdListener;
import cn.m4399.ad.api.AdMedia;
import cn.m4399.ad.api.AdOptions;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.AdSetup;
import cn.m4399.ad.callback.AdRequester;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.ad.model.material.AdPreloader;
import cn.m4399.ad.model.provider.CarrierProvider;
import cn.m4399.ad.model.track.PackageAddedReceiver;
import cn.m4399.ad.upload.AdCacheCleaner;
import cn.m4399.ad.upload.AdPrefetcher;
import cn.m4399.support.Logger;
import cn.m4399.support.SdkContext;

import java.io.File;

public class AdManager {

    private CarrierProvider provider;

    private AdMedia media;
    private AdOptions adConfig;
    private AdListener adListener;
    private AdRequester externalDownloader;
    private AdRequest request;
    private String channel;
    private MaterialSlot slot;

    private boolean landscape;

    private AdManager() {
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final AdManager instance = new AdManager();
    }

    public static String getVersion() {
        return "1.4.5+69";
    }

    public static AdManager getInstance() {
        return InstanceHolder.instance;
    }

    private String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "AdMob";
    }

    private void registerPackageReceiver(Context context) {
        PackageAddedReceiver receiver = new PackageAddedReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    public void setLandscape(int orientation) {
        // Only the two exact landscape constants count; reverse or user landscape orientations
        // leave landscape false.
        landscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void init(AdSetup setup) {
        // Initialization is judged from the saved options, the media and the SdkContext app
        // context. Later calls just swap parameters without restarting tasks or registering a
        // second receiver.
        if (isInitialized()) {
            applyInitParams(setup);
            return;
        }

        // Save media info.
        applyInitParams(setup);

        // Initial framework.
        SdkContext.init(new SdkContext.SdkConfig.ConfigBuilder(setup.getContext())
                .setAppKey(media.getKey())
                .setDebug(adConfig.getDebuggable())
                .setBaseUrl(getCachePath(setup.getContext()))
                .setSdkName("AdMob")
                .build());

        // Initial ad framework.
        AdInitializer.initialize(setup.getContext(), media, adConfig.getDebuggable());

        // The fields from applyInitParams and the AdInitializer checks come first. If a check
        // throws, the new parameters stay saved and everything from here on is skipped.
        provider = new CarrierProvider();
        provider.init(setup.getContext());

        // Preload ads if allowed.
        if (adConfig.isPreloadable(SdkContext.getAppContext())) {
            // Preloading reads the key and request saved above; getRequest builds an empty
            // AdRequest when the setup supplied none.
            AdPreloader.loadPrototypes(media.getKey(), getRequest());
        }

        // Register listener for installations.
        registerPackageReceiver(setup.getContext());

        // Start task for prefetching resources.
        new AdPrefetcher().start();

        // Start task for cleaning up useless resources.
        new AdCacheCleaner().start();

        // Logged only once, on the first full init.
        Logger.wtfIfLoggable("After AdMob inited: %s, %s, %s, use external downloader? %s",
                getVersion(), media, adConfig, externalDownloader != null);
    }

    public void setSlotMaterial(AdMaterial material) {
        // setSlot must have run first. Before it, or after clearSlot, the slot is null and this
        // throws NullPointerException.
        slot.material = material;
    }

    public void setSlot(AdMaterial material, AdArchetype archetype, boolean background) {
        slot = new MaterialSlot(material, archetype, background);
    }

    public void clearSlot() {
        slot = null;
    }

    public boolean isAvailable() {
        return adConfig != null && adConfig.getDebuggable();
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public AdMedia getMedia() {
        return media;
    }

    public MaterialSlot getSlot() {
        return slot;
    }

    public AdRequest getRequest() {
        // Created lazily, and replaced on each init by whatever AdSetup supplies. A null from the
        // setup brings back this fallback.
        if (request == null) {
            request = new AdRequest();
        }
        return request;
    }

    public String getDownloadPath() {
        // Unlike the AdMob cache path, this uses the app context from SdkContext, so it needs init
        // to have run.
        return SdkContext.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "download";
    }

    public AdRequester getExternalDownloader() {
        return externalDownloader;
    }

    public boolean supportsVideo() {
        return adConfig != null && adConfig.getShowNetworkWarning();
    }

    // Package name of the media app
    public String getMediaPackageName() {
        return media.getPackageName();
    }

    public String getProviderName() {
        // Empty before the first full init creates the provider.
        return provider == null ? "" : provider.getName();
    }

    public String getChannelId() {
        return channel;
    }

    public boolean isInitialized() {
        // All three must be set; media and options alone are not enough.
        return adConfig != null && media != null && SdkContext.getAppContext() != null;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isDownloadAllowed() {
        // The same preload check init uses, and false before options are set.
        return adConfig != null && adConfig.isPreloadable(SdkContext.getAppContext());
    }

    private void applyInitParams(AdSetup setup) {
        media = setup.getMedia();
        adConfig = setup.getOptions();
        externalDownloader = setup.getExternalDownloader();
        request = setup.getRequest();
        channel = setup.getPlacement();
    }

    public static final class MaterialSlot {
        public AdMaterial material;
        public AdArchetype archetype;
        public boolean enabled;

        /**
         * The third constructor argument, passed as background by setSlot, is stored in enabled.
         */
        MaterialSlot(AdMaterial material, AdArchetype archetype, boolean enabled) {
            this.material = material;
            this.archetype = archetype;
            this.enabled = enabled;
        }
    }
}
