/*
 * Keeps at most one ready ad material per ad unit id in static slots. Each slot moves from EMPTY
 * to LOADING on load, to OFFERING once its material is filled, and back to EMPTY when consumed,
 * which at once starts the next load. Slots come from a server-registered batch (loadPrototypes,
 * register) or from preload after an on-demand ad. Filled materials are routed back to their slot
 * through the material's adp key, so that key must equal the slot's ad unit id.
 */
package cn.m4399.ad.model.material;

import android.text.TextUtils;

import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.model.provider.MaterialProvider;
import cn.m4399.ad.model.provider.UnitIdProvider;
import cn.m4399.support.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preloader used to loading all the preloaded {@link AdMaterial} and fill the content,
 * keeping one ready material per ad unit id.
 */
public class AdPreloader {
    /**
     * Keyed by ad unit id; register replaces existing slots with new EMPTY ones, and only preload
     * enforces the size cap.
     */
    static final Map<String, PreloadSlot> slots = new HashMap<>();

    public static void loadPrototypes(final String adp, final AdRequest request) {
        new UnitIdProvider().fetchPreloadPrototypes(adp, new PrototypeRegisterCallback(request));
    }

    static void register(AdRequest request, List<? extends AdArchetype> prototypes) {
        List<AdArchetype> collected = new ArrayList<>();
        for (int i = 0; i < prototypes.size(); i++) {
            AdArchetype proto = prototypes.get(i);
            String unitId = proto.getAdUnitId();
            if (TextUtils.isEmpty(unitId)) {
                Logger.wtfAlways("WARNING: You registered an prototype with empty ad unit id");
                continue;
            }

            // 需要预加载的形式。
            collected.add(proto);
            // 注册新的广告信息。
            slots.put(unitId, new PreloadSlot(proto));
        }

        // 没有要预加载的广告物料。
        if (collected.size() == 0) {
            Logger.info("No ad prototype to be registered");
            return;
        }
        // One batch request for all collected prototypes; PreloadCallback fills each returned
        // material, and MaterialFillCallback then places it in its slot.
        new MaterialProvider().requestMaterials(request.getProvider(), collected, new PreloadCallback());
    }

    static void fillMaterial(AdMaterial ad) {
        ad.fillContent(new MaterialFillCallback());
    }

    static final int MAX_SLOTS_SIZE = 5;

    /**
     * An existing slot is asked to load, which does nothing unless it is EMPTY. An unknown unit id
     * gets a new slot only while fewer than 5 exist, so with 5 slots a sixth id is ignored.
     */
    static void preload(AdArchetype prototype) {
        String adUnitId = prototype.getAdUnitId();
        // 以adUnitId为键，对于重复的形式，减少不必要的数量。
        if (slots.containsKey(adUnitId)) {
            PreloadSlot slot = slots.get(adUnitId);
            if (slot != null) slot.load();
        } else if (slots.size() < MAX_SLOTS_SIZE) {
            Logger.wtfIfLoggable("-----> Add new preload ad: %s, %s", prototype.getAdUnitId(),
                    prototype.getClass().getSimpleName());
            // 新的形式，添加到池中，并开始首次加载。
            PreloadSlot slot = new PreloadSlot(prototype);
            slots.put(adUnitId, slot);
            slot.load();
        }
    }

    public static InterstitialAd2 findPreloaded(AdArchetype request) {
        // 预加载命中：only the slot kept under the requested id.
        PreloadSlot slot = slots.get(request.getAdUnitId());
        // Both checks are needed: OFFERING means a material was filled, while isPrepared also
        // requires the image bitmap or the preloaded video player to be ready. On a miss the slot
        // is left unchanged.
        if (slot != null && slot.isOffering() && slot.material.isPrepared()) {
            // 获取并构建广告。
            return request.incubate(slot.consume());
        }
        return null;
    }

    enum PreloadState {
        EMPTY, LOADING, OFFERING
    }

    static final class PreloadSlot {
        PreloadState state = PreloadState.EMPTY;
        private final AdArchetype archetype;
        private AdMaterial material;

        PreloadSlot(AdArchetype archetype) {
            this.archetype = archetype;
        }

        void onFilled(AdMaterial material) {
            // Ignores a second material for a slot that already offers one, keeping the first.
            if (isOffering()) return;

            Logger.wtfIfLoggable("New ad preloaded: %s", archetype.getAdUnitId());
            state = PreloadState.OFFERING;
            this.material = material;
        }

        boolean isOffering() {
            return state == PreloadState.OFFERING;
        }

        AdMaterial consume() {
            Logger.wtfIfLoggable("An preloaded ad consumed: %s", archetype.getAdUnitId());
            AdMaterial material = this.material;
            state = PreloadState.EMPTY;
            this.material = null;
            load();
            return material;
        }

        void load() {
            if (state == PreloadState.EMPTY) {
                state = PreloadState.LOADING;
                new MaterialProvider().requestMaterial(archetype.transform(), archetype, new PreloadFillCallback(this));
            }
        }
    }
}
