/*
 * Posts to the received record URL and reports data as a map built by LuckyMoneyListRequest.toMap,
 * so List stays a JSONArray and Total keeps its JSON type. SentBillRequest overrides only the URL.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.base.ResponseHandler;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reports a page of bills: the keys Total and List of data.
 */
public class ReceivedBillRequest extends ResponseHandler<Map<String, Object>> {

    public ReceivedBillRequest(Context context) {
        super(context);
    }

    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.RECEIVED_RECORD_URL, params);
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected Map<String, Object> parseData(Object data) throws Exception {
        // A data value that is not an object throws ClassCastException, which is reported as an
        // exception error.
        return LuckyMoneyListRequest.toMap((JSONObject) data);
    }
}
