/*
 * Base class of the request types shown here. A subclass implements onResponse, usually as a call
 * to handleEnvelope, and overrides parseData to turn the envelope's data into its result type.
 * requestWithUrl builds a Volley POST: the listener parses the body and calls onResponse, while
 * Volley errors go straight to notifyError. Both outcomes reach the one callback stored by
 * setCallback. The token and device id headers are read from LMMoney's static fields when Volley
 * asks for the headers.
 */
package com.easemob.luckymoneysdk.base;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.core.LMMoney;
import com.easemob.luckymoneysdk.utils.FileUtil;
import com.easemob.luckymoneysdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The one HTTP path of the SDK: posts form fields with the token and device headers, and hands the
 * body, parsed as JSON, to onResponse. Without a callback, results go nowhere.
 */
public abstract class ResponseHandler<T> {
    private Context context;
    /**
     * A single slot: a later setCallback replaces it, even for requests in flight, since the
     * notify methods read it when the answer arrives.
     */
    private LMValueCallback<T> callback;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    public void setCallback(LMValueCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Gets null when the body is not a JSON object.
     */
    protected abstract void onResponse(JSONObject response);

    protected void notifySuccess(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    protected void notifyError(String errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    /**
     * For a response {"code":"0000","message":...,"data":...}: its data, through parseData, goes
     * to notifySuccess; any other code goes to notifyError with the server's message.
     */
    protected void handleEnvelope(JSONObject response) {
        // A null here means the body was not a JSON object; it is reported with these fixed
        // strings.
        if (response == null) {
            notifyError("Response error msg: ", "response is null!");
            return;
        }
        Logger.d("ResponseHandler", response.toString());
        String code = response.optString("code");
        // Only "0000" succeeds; a missing code reads as "" and is reported as an error with code
        // "".
        if (!code.equals("0000")) {
            notifyError(code, response.optString("message"));
            return;
        }
        T result;
        try {
            // A missing data key, a cast in parseData that does not fit, or the default parseData
            // all throw, and are reported as "exception error".
            result = parseData(response.get("data"));
        } catch (Exception e) {
            notifyError("exception error", e.toString());
            return;
        }
        // Called outside the try, so an exception thrown by the caller's callback is not reported
        // as a parse error.
        notifySuccess(result);
    }

    /**
     * Subclasses that reach handleEnvelope must override this, or every success becomes an
     * "exception error".
     */
    protected T parseData(Object data) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void requestWithUrl(String url, final Map<String, String> params) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                JSONObject response;
                try {
                    // A body that does not parse is turned into null instead of being thrown.
                    response = new JSONObject(body);
                } catch (JSONException e) {
                    response = null;
                }
                ResponseHandler.this.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null when no HTTP reply came (for example a timeout);
                // otherwise the status code, for example 500, becomes the code "500".
                notifyError(error.networkResponse == null ? "network error"
                        : String.valueOf(error.networkResponse.statusCode), error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map is returned as given, and Volley form-encodes it as the POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Read each time Volley asks for headers, so the token present at send time is the
                // one used.
                headers.put("x-auth-token", LMMoney.sToken);
                headers.put("device-id", LMMoney.sDeviceId);
                return headers;
            }
        };
        // Responses are not kept in Volley's cache.
        request.setShouldCache(false);
        // The SDK's shared queue; Volley delivers the listener calls on the main thread.
        LMMoney.getInstance().getRequestQueue().add(request);
    }

    /**
     * Posts the text of a log file as the field Log.
     */
    public void requestWithUrl(String url, String filePath) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("Log", FileUtil.readText(filePath));
        } catch (IOException e) {
            // When the file cannot be read, the error is reported and no request is sent.
            notifyError("file error", e.toString());
            return;
        }
        requestWithUrl(url, params);
    }
}
