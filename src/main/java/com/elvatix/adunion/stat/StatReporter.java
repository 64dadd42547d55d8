/*
 * Sends one GET per ad event to the stat host. The GET carries the app id, ad type, platform name,
 * position ids, a version string and a source tag. Each public report method only fixes the source
 * value and passes it to reportWithType. That method builds the URL and hands it to StatRequester.
 */
package com.elvatix.adunion.stat;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.sdk.SdkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import vendor.common.base.util.UrlUtils;

/**
 * [参数]
 * appId,adType,channel,posId, cPosId, version, source
 * source取值为: req, show, click, video_not_complete, video_error
 */
public class StatReporter {
    /** The stat host; tests and local runs point it at the stand-in server. */
    public static String statHost = System.getProperty("adunion.statHost", "https://stat.example");

    /**
     * The query is built from a LinkedHashMap, so parameters keep the order they are put in.
     */
    private static String buildUrl(String appId, String adType, String channel, String posId, String cPosId, String source) {
        //Note:be careful,keep the param orders unchanged，parameters are placed in order
        Map<String, String> params = new LinkedHashMap<>();

        params.put("appId", appId);
        params.put("adType", adType);
        params.put("channel", channel);
        params.put("posId", posId);
        params.put("cPosId", cPosId);

        // The version is prefixed with "V", so getVersion returning "1.2.7" becomes "V1.2.7".
        String versionNumber = "V" + SdkInfo.getVersion();
        params.put("version", versionNumber);
        params.put("source", source);

        return String.format(statHost + "/mobile_union/media.log?%s", UrlUtils.buildQuery(params));
    }

    /**
     * 请求上报
     */
    public static void report(AdPosition pos, String adType) {
        // The request report uses source "req". For example, loading a video position sends
        // channel=<platform>&posId=<aggregate id>&...&source=req.
        reportWithType(pos, adType, "req");
    }

    public static void reportWithType(AdPosition pos, String adType, String source) {

        // A null position sends nothing.
        if (pos == null) {
            return;
        }
        // posId takes the aggregate position id and cPosId takes the platform's own position id.
        StatRequester.send(buildUrl(SdkInfo.getAppId(), adType, pos.platformName, pos.auPositionId, pos.positionId, source));
    }

    //展示上报
    public static void reportShow(AdPosition pos, String adType) {
        reportWithType(pos, adType, "show");
    }

    /**
     * 视频未看完上报
     */
    public static void reportIncomplete(AdPosition pos, String adType) {
        reportWithType(pos, adType, "video_not_complete");
    }

    /**
     * 播放报错上报
     */
    public static void reportVideoError(AdPosition pos, String adType) {
        reportWithType(pos, adType, "video_error");
    }

    //点击上报
    public static void reportClick(AdPosition pos, String adType) {
        reportWithType(pos, adType, "click");
    }
}
