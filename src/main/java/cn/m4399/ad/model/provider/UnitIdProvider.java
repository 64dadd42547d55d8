/*
 * Fetches from the server which ad units to preload and wraps each one as a PreloadPrototype.
 * fetchPreloadPrototypes sends a GET with the app key on the shared Volley queue. The listener
 * turns code 200 into a successful PreloadResult, and any other code, or a network error, into a
 * failed Result. HttpClient.init must have run first, because the request is queued through
 * getInstance.
 */
package cn.m4399.ad.model.provider;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;
import cn.m4399.support.network.HttpClient;

/**
 * Asks the server which ad units of the app are to be preloaded:
 * {"code":200,"prototypes":[{"unitId":"..."}]}.
 */
public class UnitIdProvider {
    /**
     * The unit-id server (a setting; runs and tests may point it elsewhere).
     */
    public static String host = "http://m.openapi.example/openapiv2";

    public void fetchPreloadPrototypes(String appKey, final ResultCallback<PreloadResult> callback) {
        // The app key is encoded, so characters such as spaces or ampersands in it cannot break
        // the query.
        String url = host + "/prototypes?appKey=" + Uri.encode(appKey);
        HttpClient.getInstance().add(new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A missing code reads as 199, which is not 200, so the response is
                        // reported as a failure with its message.
                        int code = response.optInt("code", 199);
                        String message = response.optString("message");
                        callback.onResult(code == 200
                                ? new Result<>(code, true, message, new PreloadResult(response.optJSONArray("prototypes")))
                                : new Result<PreloadResult>(code, false, message));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors have no server code, so they are reported as
                        // 199, with the error's text as the message.
                        callback.onResult(new Result<PreloadResult>(199, false, String.valueOf(error)));
                    }
                }));
    }

    public static class PreloadResult {
        private final List<PreloadPrototype> prototypes = new ArrayList<>();

        PreloadResult(JSONArray array) {
            // A null or missing prototypes array gives an empty list, and entries that are not
            // objects are skipped.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    PreloadPrototype prototype = new PreloadPrototype();
                    // A missing unitId is stored as optString's default instead of the entry being
                    // skipped.
                    prototype.withUnitId(item.optString("unitId"));
                    prototypes.add(prototype);
                }
            }
        }

        public List<PreloadPrototype> getPrototypes() {
            return prototypes;
        }
    }

    /**
     * A preloadable rewarded-video unit.
     */
    public static class PreloadPrototype extends AdArchetype {
        @Override
        public InterstitialAd2 incubate(AdMaterial material) {
            // Each incubation builds a fresh rewarded-video prototype with this unit id, so the ad
            // it returns comes from AbsRewardedVideoAd.Prototype.
            return new AbsRewardedVideoAd.Prototype().withUnitId(getAdUnitId()).incubate(material);
        }
    }
}
