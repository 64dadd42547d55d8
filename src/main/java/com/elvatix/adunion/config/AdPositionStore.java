package com.elvatix.adunion.config;

import android.util.Log;

import com.elvatix.adunion.init.InitDispatcher;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.platform.PlatformIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * store and parse the ad pos
 * 初始化广告分发信息/avail whether a pos is legal
 */
class AdPositionStore {

    //key为 adType_auPosId,value为AdPositionMeta
    private static Map<String, AdPositionMeta> metaMap = new ConcurrentHashMap<>();
    /**
     * Keyed by platform id, "1" to "5"; filled only by parsePlatforms.
     */
    private static Map<String, PlatformData> platformMap = new ConcurrentHashMap<>();

    /**
     * 根据所有的广告位AdPositionMeta信息
     *
     * @param adType       key的前缀
     * @param auPositionId 「聚合位置信息」
     * @return 广告分发信息
     */
    public static AdPositionMeta getMeta(String adType, String auPositionId) {
        // Key format is adType + "_" + auPosId, e.g. "1_game_start".
        String metaKey = buildKey(adType, auPositionId);//拼接为key值

        AdPositionMeta meta = metaMap.get(metaKey);
        //getMeta(metaKey),根据所有的广告位AdPositionMeta信息获取当前广告位的广告分发信息
        return meta == null ? AdPositionCache.getMeta(metaKey) : meta;//获取广告分发的信息
    }

    /**
     * @param platformId 「广告平台ID」
     * @return PlatformData
     */
    public static PlatformData getPlatformData(String platformId) {
        return platformMap.get(platformId);
    }

    /**
     * 清楚所有的缓存
     */
    private static void clearCache() {

        // Persisted entries are dropped too, so positions missing from the new config do not come
        // back through the cache fallback.
        AdPositionCache.clearAll();//清除缓存

        metaMap.clear();
        platformMap.clear();
    }

    /**
     * 获取所有平台的广告分发信息
     *
     * @param adType     key的前缀
     * @param adInfo     「接口返回的参数」
     */
    private static void parseAdPositions(String adType, JSONObject adInfo) {
        JSONObject positions = adInfo.optJSONObject(adType);
        if (positions == null) {
            return;
        }
        //获取自己聚合位置

        Iterator<String> keys = positions.keys();
        // Each key of the positions object is one aggregate position id, such as game_start.
        while (keys.hasNext()) {
            //获取自己聚合位置ID（如game_start）
            String auPosId = keys.next();
            JSONArray pos = positions.optJSONArray(auPosId);
            // Non-array values are skipped and store no meta.
            if (pos == null) {
                continue;
            }

            int len = pos.length();
            // Positions keep their order in the JSON array.
            List<AdPosition> list = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                JSONObject channelJson = pos.optJSONObject(i);

                Log.i("apiservice", String.format("channelJson = auPosId =%s, platform = %s, position= %s",
                        auPosId, channelJson.opt("channel"), channelJson.opt("channelPosId")));

                String platName = channelJson.optString("channel");
                // optString gives "" for missing fields, so an AdPosition is created even with
                // empty ids.
                String platPosId = channelJson.optString("channelPosId");
                String platPlacementId = channelJson.optString("channelPlacementId");
                //分别取出上述channel，channelPosId，channelPlacementId

                AdPosition adPosition = new AdPosition(platName, platPosId, auPosId, platPlacementId);
                list.add(adPosition);

                // Meta is rewritten after each element with the growing list. After three elements
                // the stored meta holds all three; an empty array stores nothing.
                String metaKey = buildKey(adType, auPosId);//拼接成为metaKey
                AdPositionMeta meta = new AdPositionMeta(auPosId, list);//auPosId为聚合ID
                metaMap.put(metaKey, meta);//metaMap和metaCache都装载此数据

                AdPositionCache.saveMeta(metaKey, meta);
            }
        }
    }

    /**
     * 保存配置信息
     *
     * @param configJson 配置数据
     */
    protected static void loadConfig(JSONObject configJson) {

        // Clearing must come first, or entries from the previous config would stay mixed in.
        clearCache();

        //注意下面两个方法无先后顺序，互不影响
        //parse platforms init info(appId, secret...)
        parsePlatforms(configJson.optJSONObject("channels"));//返回广告平台分发SDK的分发信息，如appID secret

        //parse ad position info
        parseAdInfo(configJson.optJSONObject("adInfo"));//返回聚合位置信息

        //init all platform
        InitDispatcher.initAll(platformMap);

    }

    /**
     * append with the adType and auPosId to build the metaKey
     *
     * @param adType     「广告类型」
     * @param auPosId    「聚合位置ID」
     * @return metaKey
     */
    private static String buildKey(String adType, String auPosId) {
        return adType + "_" + auPosId;
    }

    private static void parsePlatforms(JSONObject channels) {

        if (channels == null) {
            return;
        }

        //the platform ids is ["1", "2", "3", "4", "5"]
        String[] platformIds = PlatformIds.getPlatformIds();
        // Only ids "1" to "5" are read; other keys under "channels" are ignored.
        for (String platformId : platformIds) {

            JSONObject platform = channels.optJSONObject(platformId);
            if (platform == null) {
                continue;
            }
            String channelAppId = platform.optString("channelAppId");
            String channelSecret = platform.optString("channelSecret");

            PlatformData platformData = new PlatformData(platformId, channelAppId, channelSecret);
            platformMap.put(platformId, platformData);

            // This log line includes whatever PlatformData.toString prints.
            Log.i("apiservice", "platformData=" + platformData.toString());
        }
    }

    /**
     * get the ads info
     *
     * @param adInfo ad info
     */
    private static final void parseAdInfo(JSONObject adInfo) {

        if (adInfo == null) {
            return;
        }

        // Position data is looked up by the keys from AdInfoKeys, not by PlatformIds.
        String[] adTypes = AdInfoKeys.getKeys();
        for (String adType : adTypes) {

            // Ad types absent from adInfo are skipped inside parseAdPositions.
            parseAdPositions(adType, adInfo);
        }
    }
}
