package cn.m4399.ad.model.material;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.advert.abs.AdData;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.core.AdSizer;
import cn.m4399.ad.core.AdViewFactory;
import cn.m4399.ad.model.action.AdAction;
import cn.m4399.ad.model.track.AdEventTracker;
import cn.m4399.support.ResultCallback;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The ad content parsed from the server data.
 * It declares its {@link MobileAds.Native.MaterialType}, and {@code fillContent} loads the
 * resources it needs, such as an image or a video.
 */
abstract public class AdMaterial implements Serializable {
    private static final long serialVersionUID = -7509737304697077857L;
    public static final int MATERIAL_TYPE_IMG = 1;
    public static final int MATERIAL_TYPE_VIDEO = 4;
    private final AdEventTracker mAdTracker;
    private final String mAdpKey;
    private final AdAction mAdAction;
    private final String mTitle;

    /**
     * Missing keys become empty strings through optString. adpKey is the key MaterialFillCallback
     * uses to find the preload slot for a filled material.
     */
    AdMaterial(JSONObject data) {
        mAdpKey = data.optString("adpKey");
        mTitle = data.optString("title");
        mAdTracker = new AdEventTracker(data.optJSONObject("tracker"));
        mAdAction = AdAction.fromJson(data);
    }

    /**
     * Returns the concrete material type describer.
     *
     * @return One of the {@link MobileAds.Native.MaterialType}.
     */
    abstract public MobileAds.Native.MaterialType getDescriptor();

    /**
     * Inflate the ad view and return.
     *
     * @param containerListener The click listener for interacting with container.
     * @param factory           Abstract factory for creating concrete views.
     * @param sizer             Ad view layout size manager.
     * @param archetype         The ad archetype whose close mode is used.
     * @return The ad view which has been setup.
     */
    public abstract View inflate(View.OnClickListener containerListener, AdViewFactory factory,
                                 AdSizer sizer, AdArchetype archetype);

    /**
     * Fill necessary resources such as bitmap, texts or video url etc.
     *
     * @param callback The adapter of material request callback interface.
     */
    public abstract void fillContent(ResultCallback<AdMaterial> callback);

    /**
     * True once fillContent has loaded what the view needs. AdPreloader only hands out a preloaded
     * material when this holds.
     */
    public abstract boolean isPrepared();

    /**
     * Transforms to the ad information.
     *
     * @return The subclass instance of {@link AdData}.
     */
    public abstract AdData transform();

    /**
     * The tracker is passed in so the action can report its own events.
     */
    public void onAdAction(Context context) {
        mAdAction.onAction(context, mAdTracker);
    }

    /**
     * Every event carries the action's bundle, so the tracker can tell which action the event
     * belongs to.
     */
    public void onAdEvent(final int event) {
        mAdTracker.onAdEvent(event, mAdAction.toBundle());
    }

    public void onAdEvent(final int event, Bundle extras) {
        Bundle bundle = mAdAction.toBundle();
        // Extras are added after the action's values, so an extra with the same key replaces the
        // action's value.
        bundle.putAll(extras);
        mAdTracker.onAdEvent(event, bundle);
    }

    public AdAction getAdAction() {
        return mAdAction;
    }

    public String getTitle() {
        return mTitle;
    }

    String getAdpKey() {
        return mAdpKey;
    }
}
