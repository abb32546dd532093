package in.nic.up.jansunwai.upjansunwai.volley_multipart_request;

import com.android.volley.Response;

import java.util.Map;

/**
 * The download of an action-taken report; the same request as InputStreamVolleyRequest.
 */
public class InputStreamVolleyRequestAkhya extends InputStreamVolleyRequest {

    public InputStreamVolleyRequestAkhya(int method, String url, Response.Listener<byte[]> listener,
                                         Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener, params);
    }
}
