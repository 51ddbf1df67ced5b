package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.base.ResponseHandler;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the server for a new money ID; the callback receives data.ID.
 */
public class MoneyIdGenerator extends ResponseHandler<String> {

    public MoneyIdGenerator(Context context, LMValueCallback<String> callback) {
        super(context);
        setCallback(callback);
    }

    public void generate() {
        requestWithUrl(ApiConstant.GENERATE_MONEY_ID_URL, new HashMap<String, String>());
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected String parseData(Object data) throws Exception {
        return ((JSONObject) data).getString("ID");
    }
}
