/*
 * Builds URL query strings from a map of parameters.
 */
package vendor.common.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UrlUtils {

    /** "k1=v1&k2=v2" in the map's order, values URL-encoded; a null value is sent empty. */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The separator goes before every pair but the first, so a single pair gives "a=1"
                // and an empty map gives an empty string.
                if (query.length() > 0) {
                    query.append('&');
                }
                String value = e.getValue() == null ? "" : e.getValue();
                // Keys are not encoded; for example {"q": "a b"} gives "q=a+b", because URLEncoder
                // uses form encoding.
                query.append(e.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
