/*
 * Requests materials for ad units from the material server. requestMaterials builds a JSON body
 * from AdProvider plus the unit ids and sends it as a MaterialRequest. requestMaterial wraps that
 * for a single unit and reduces the response to its first material, or to a no-material failure.
 */
package cn.m4399.ad.model.provider;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.ad.model.material.MaterialRequest;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

/**
 * Asks the material server for the materials of one or more ad units.
 */
public class MaterialProvider {
    /**
     * The material server (a setting; runs and tests may point it elsewhere).
     */
    public static String host = "http://m.openapi.example/openapiv2";

    /**
     * Delivers the first material; an answer without any is code 103 (no material).
     */
    public void requestMaterial(AdProvider provider, AdArchetype archetype,
                                final ResultCallback<AdMaterial> callback) {
        // A single archetype is sent as a one-item list, so the server sees the same request shape
        // as for a batch.
        requestMaterials(provider, Collections.singletonList(archetype), new ResultCallback<MaterialResponse>() {
            @Override
            public void onResult(Result<MaterialResponse> result) {
                if (!result.isSuccess()) {
                    // Failures pass on with their original code and message, rewrapped for the
                    // narrower data type.
                    callback.onResult(new Result<AdMaterial>(result));
                } else if (result.getData().getMaterials().isEmpty()) {
                    callback.onResult(new Result<AdMaterial>(103, false, R.string.m4399ad_error_no_ad_material));
                } else {
                    // Materials after the first are dropped; the code and message of the server
                    // response are kept.
                    callback.onResult(new Result<>(result.getCode(), true, result.getMessage(),
                            result.getData().getMaterials().get(0)));
                }
            }
        });
    }

    public void requestMaterials(AdProvider provider, List<AdArchetype> archetypes,
                                 ResultCallback<MaterialResponse> callback) {
        List<String> ids = new ArrayList<>();
        for (AdArchetype archetype : archetypes) {
            // The unit ids keep the order of the archetypes, and duplicates are not removed.
            ids.add(archetype.getAdUnitId());
        }
        JSONObject body = provider.toJson();
        try {
            body.put("units", new JSONArray(ids));
        } catch (JSONException ignored) {
        }
        // The ids go in the body as a JSON array and in the query as one comma-joined, encoded
        // value; for example, ids a and b give unit=a%2Cb.
        String url = host + "/material?unit=" + Uri.encode(TextUtils.join(",", ids));
        new MaterialRequest(url, body, callback).send();
    }
}
