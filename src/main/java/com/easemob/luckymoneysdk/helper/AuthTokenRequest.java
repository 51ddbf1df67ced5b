package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.base.ResponseHandler;

import org.json.JSONObject;

/**
 * Reports data.Token when code is "0000"; otherwise passes on the server's code and message.
 * Subclasses read another field of data the same way.
 */
public class AuthTokenRequest extends ResponseHandler<String> {
    private String mKey;

    public AuthTokenRequest(Context context) {
        this(context, "Token");
    }

    protected AuthTokenRequest(Context context, String key) {
        super(context);
        mKey = key;
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected String parseData(Object data) throws Exception {
        return ((JSONObject) data).getString(mKey);
    }
}
