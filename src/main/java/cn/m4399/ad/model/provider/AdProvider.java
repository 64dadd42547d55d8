/*
 * Builds the JSON body of app and device fields sent with each material request, from AdManager's
 * media key, version and carrier plus system settings and the network type.
 */
package cn.m4399.ad.model.provider;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import cn.m4399.ad.core.AdManager;
import cn.m4399.support.NetworkUtils;
import cn.m4399.support.SdkContext;

/**
 * The app and device parameters sent with every material request.
 */
public class AdProvider {
    public JSONObject toJson() {
        Context context = SdkContext.getAppContext();
        JSONObject json = new JSONObject();
        // The puts are chained inside one try, so if one throws, the later fields are skipped and
        // the object built so far is still returned.
        try {
            // Needs AdManager to be initialised with media, because the app key is read from it on
            // every call.
            json.put("appKey", AdManager.getInstance().getMedia().getKey())
                    .put("pkg", context.getPackageName())
                    .put("sdkVersion", AdManager.getVersion())
                    .put("udid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                    .put("os", "android")
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("model", Build.MODEL)
                    .put("network", NetworkUtils.getNetworkType())
                    .put("carrier", AdManager.getInstance().getProviderName());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
