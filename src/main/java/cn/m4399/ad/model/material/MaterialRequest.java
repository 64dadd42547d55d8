/*
 * Volley POST request that sends a JSON body to the material server and routes the answer to
 * MaterialResponseListener or MaterialErrorListener, both holding the same callback.
 */
package cn.m4399.ad.model.material;

import cn.m4399.ad.model.provider.MaterialResponse;
import cn.m4399.support.ResultCallback;
import cn.m4399.support.network.HttpClient;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class MaterialRequest extends JsonObjectRequest {
    public MaterialRequest(final String url, JSONObject req,
                           ResultCallback<MaterialResponse> callback) {
        super(Request.Method.POST, url, req,
                new MaterialResponseListener(url, req, callback),
                new MaterialErrorListener(url, callback));
    }

    public void send() {
        setTag(MaterialRequest.class.getName());
        // A 15-second timeout with zero retries, so a slow server yields one error instead of a
        // repeated request; the class-name tag groups these requests in the queue.
        setRetryPolicy(new DefaultRetryPolicy(15000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        HttpClient.getInstance().add(this);
    }
}
