package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.base.ResponseHandler;

import org.json.JSONObject;

/**
 * Reports data.Token when code is "0000"; otherwise passes on the server's code and message.
 */
public class AuthTokenRequest extends ResponseHandler<String> {

    public AuthTokenRequest(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected String parseData(Object data) throws Exception {
        return ((JSONObject) data).getString("Token");
    }
}
