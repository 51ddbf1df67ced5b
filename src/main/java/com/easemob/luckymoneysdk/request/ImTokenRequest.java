package com.easemob.luckymoneysdk.request;

import android.content.Context;

import com.easemob.luckymoneysdk.base.ResponseHandler;
import com.easemob.luckymoneysdk.utils.Logger;

import org.json.JSONObject;

/**
 * The IM server answers with its own JSON, not the lucky-money envelope: the token is
 * access_token.
 */
public class ImTokenRequest extends ResponseHandler<String> {

    public ImTokenRequest(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(JSONObject response) {
        if (response != null && response.optString("access_token").length() > 0) {
            Logger.d("ImTokenRequest", response.toString());
            notifySuccess(response.optString("access_token"));
        } else {
            notifyError("Response error msg: ", "no access_token");
        }
    }
}
