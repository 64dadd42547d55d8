/*
 * Sends ad tracking pings. The constructor pulls one URL array per event kind out of a config
 * object, and onAdEvent maps an event code to the matching array. Most arrays go out as plain
 * requests through multicast and sendTracking, but the first video-end URL is signed with play
 * data from the extras by reportPlayEvent. A download-start event also saves the installation
 * array under the downloaded package name. The arrays are the only state and are read-only after
 * construction.
 */
package cn.m4399.ad.model.track;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.m4399.ad.core.AdManager;
import cn.m4399.support.Logger;
import cn.m4399.support.SdkContext;
import cn.m4399.support.network.HttpRequest;
import cn.m4399.support.network.TrackingResponse;
import cn.m4399.support.serialize.SerializableJSONArray;

import com.android.volley.DefaultRetryPolicy;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventTracker implements AdEventListener, Serializable {
    /**
     * Each array is null when its key is absent from the config, and every reader checks for null
     * before use.
     */
    private final SerializableJSONArray mShowTrackers;
    private final SerializableJSONArray mClickTrackers;
    private final SerializableJSONArray mVideoStartTrackers;
    private final SerializableJSONArray mVideoEndTrackers;
    private final SerializableJSONArray mDownloadStartTrackers;
    private final SerializableJSONArray mDownloadEndTrackers;
    private final SerializableJSONArray mInstallationTrackers;

    public AdEventTracker(JSONObject config) {
        mShowTrackers = SerializableJSONArray.fromJSONObject(config, "show");
        mClickTrackers = SerializableJSONArray.fromJSONObject(config, "click");
        mVideoStartTrackers = SerializableJSONArray.fromJSONObject(config, "videoStart");
        mVideoEndTrackers = SerializableJSONArray.fromJSONObject(config, "videoEnd");
        mDownloadStartTrackers = SerializableJSONArray.fromJSONObject(config, "downloadStart");
        mDownloadEndTrackers = SerializableJSONArray.fromJSONObject(config, "downloadEnd");
        mInstallationTrackers = SerializableJSONArray.fromJSONObject(config, "install");
    }

    /**
     * A missing parameter becomes "" so the signing string never contains the text null and keeps
     * its field order.
     */
    private String getQueryParam(Uri uri, String param) {
        String value = uri.getQueryParameter(param);
        return value == null ? "" : value;
    }

    private String getBundleString(Bundle data, String key) {
        String value = data.getString(key);
        return value == null ? "" : value;
    }

    /**
     * Only the first video-end URL gets signed play parameters, and later ones are sent unchanged.
     * With three URLs, index 0 goes to reportPlayEvent and indexes 1 and 2 go straight to
     * sendTracking.
     */
    private void reportVideoEnd(Bundle data) {
        if (mVideoEndTrackers == null) {
            return;
        }
        for (int i = 0; i < mVideoEndTrackers.length(); i++) {
            String url = mVideoEndTrackers.optString(i);
            if (i == 0) {
                reportPlayEvent(url, data);
            } else {
                sendTracking(url);
            }
        }

    }

    /**
     * Empty or missing URLs are skipped. Each whitespace run becomes one %20, so "a b  c" is sent
     * as "a%20b%20c", while the callback logs the unaltered URL. Requests use Volley's default
     * retry policy.
     */
    private static void sendTracking(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        new HttpRequest<>(url.replaceAll("\\s+", "%20"), TrackingResponse.class, new TrackingCallback(url))
                .execute(new DefaultRetryPolicy());
    }

    private void reportPlayEvent(String url, Bundle data) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The signing string is six query values of the URL in the fixed order below, then
        // playTime, duration, the channel id and a fixed suffix, joined without separators, so
        // reordering any step changes the sign.
        StringBuilder sb = new StringBuilder();
        Uri uri = Uri.parse(url);
        sb.append(getQueryParam(uri,"versionv"));
        sb.append(getQueryParam(uri,"planid"));
        sb.append(getQueryParam(uri,"datatraceid"));
        sb.append(getQueryParam(uri,"udid"));
        sb.append(getQueryParam(uri,"vid"));
        sb.append(getQueryParam(uri,"gid"));
        String playTime = getBundleString(data,"playTime");
        sb.append(playTime);
        String duration = getBundleString(data,"duration");
        sb.append(duration);
        String channelId = AdManager.getInstance().getChannelId();
        sb.append(channelId);
        sb.append("<SIGN_SALT>");

        StringBuilder newUrl = new StringBuilder();
        // If UTF-8 encoding fails, the raw channel id is used unchanged.
        String callback = channelId;
        try {
            callback = URLEncoder.encode(callback,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Parameters are appended with "&", so the URL is expected to already carry a query. Only
        // callbackUrl is URL-encoded, and the bundle values go in as they are.
        newUrl.append(url).append("&playTime=").append(playTime)
                .append("&duration=").append(duration)
                .append("&callbackUrl=").append(callback)
                .append("&sign=").append(md5(sb.toString()))
                .append("&startTime=").append(getBundleString(data,"startTime"))
                .append("&endTime=").append(getBundleString(data,"endTime"));
        sendTracking(newUrl.toString());
    }

    /**
     * Hex-encodes the MD5 digest as 32 lowercase characters. Returns null on empty input or when
     * hashing fails.
     */
    private String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF-8"));
            byte[] messageDigest = md5.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                int b = messageDigest[i];
                // Bytes are signed, so negatives are shifted into 0..255 and values below 16 get a
                // leading zero: -1 becomes "ff" and 10 becomes "0a".
                if(b < 0) b += 256;
                if (b < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fires every URL of the array independently. A null array does nothing, and empty entries are
     * dropped by sendTracking.
     */
    static void multicast(JSONArray trackers) {
        if (trackers == null) {
            return;
        }

        for (int i = 0; i < trackers.length(); i++) {
            sendTracking(trackers.optString(i));
        }
    }


    /**
     * Codes: 1 show, 2 click, 3 download start, 4 download end, 5 download failed (also a download end), 8 install, 20 video start, 21
     * video end. Codes 3 and 21 read extras, so extras must be non-null when the trackers they use
     * are present.
     */
    @Override
    public void onAdEvent(int eventCode, Bundle extras) {
        Logger.wtfIfLoggable("=======+++++++++ ****** =================: %s", eventCode);
        SerializableJSONArray trackers;
        switch (eventCode) {
            case 1:
                trackers = mShowTrackers;
                break;
            case 2:
                trackers = mClickTrackers;
                break;
            // Download start fires its own trackers and stores the installation trackers keyed by
            // the package name from the extras, then returns so nothing more is sent.
            case 3:
                multicast(mDownloadStartTrackers);
                if (mInstallationTrackers != null) {
                    mInstallationTrackers.save(SdkContext.getAppContext(), "m4399_admob_",
                            extras.getString("KEY_BUNDLE_PACKAGE_NAME"));
                }
                return;
            // A failed download is reported with the same trackers as a finished one.
            case 5:
            case 4:
                trackers = mDownloadEndTrackers;
                break;
            case 8:
                trackers = mInstallationTrackers;
                break;
            case 20:
                trackers = mVideoStartTrackers;
                break;
            case 21:
                reportVideoEnd(extras);
                return;
            // Unknown codes are logged and send nothing.
            default:
                Logger.wtfAlways("Unsupported ad event type: %s, %s", eventCode, extras);
                return;
        }

        multicast(trackers);
    }

}
