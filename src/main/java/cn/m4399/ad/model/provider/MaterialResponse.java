/*
 * Holds the materials parsed from a material response. verify compares the response code, and
 * parse turns each recognised entry into a video or image material, keeping the server's order.
 */
package cn.m4399.ad.model.provider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.ad.model.material.ImageMaterial;
import cn.m4399.ad.model.material.VideoMaterial;

/**
 * The server's answer to a material request: {"code":200,"materials":[{"materialType":4,...}]}.
 */
public class MaterialResponse {
    private final List<AdMaterial> materials = new ArrayList<>();

    public boolean verify(int expectedCode, JSONObject json) {
        // A missing or non-numeric code reads as 199, so the check fails for any expected code
        // other than 199.
        return json.optInt("code", 199) == expectedCode;
    }

    /**
     * Materials of an unknown type are skipped.
     */
    public void parse(JSONObject json) {
        JSONArray array = json.optJSONArray("materials");
        // A missing materials array leaves the list empty. parse appends to the list, so a second
        // call on the same object adds the materials again.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects read as type 0, and so does an object without
            // materialType.
            int type = item == null ? 0 : item.optInt("materialType");
            if (type == AdMaterial.MATERIAL_TYPE_VIDEO) {
                materials.add(new VideoMaterial(item));
            } else if (type == AdMaterial.MATERIAL_TYPE_IMG) {
                materials.add(new ImageMaterial(item));
            }
        }
    }

    public List<AdMaterial> getMaterials() {
        return materials;
    }
}
