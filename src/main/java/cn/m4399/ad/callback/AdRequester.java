/*
 * Contract for posting a JSON payload to a url while reporting progress.
 */
package cn.m4399.ad.callback;

import org.json.JSONObject;

public interface AdRequester {

  void request(String url, JSONObject payload, ProgressListener listener);
}
