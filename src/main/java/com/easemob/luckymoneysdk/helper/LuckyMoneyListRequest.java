/*
 * Posts to the money detail URL and reports data as a flat map. toMap copies each top-level key
 * with its value unchanged, so nested objects and arrays stay JSONObject or JSONArray.
 * ReceivedBillRequest and ReceiveMoneyModelImpl reuse this parsing.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.base.ResponseHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reports the keys of data, each with its JSON value.
 */
public class LuckyMoneyListRequest extends ResponseHandler<HashMap<String, Object>> {

    public LuckyMoneyListRequest(Context context) {
        super(context);
    }

    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.MONEY_DETAIL_URL, params);
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected HashMap<String, Object> parseData(Object data) throws Exception {
        return toMap((JSONObject) data);
    }

    /**
     * Key order is not kept in the HashMap, and a JSON null is stored as JSONObject.NULL rather
     * than Java null.
     */
    static HashMap<String, Object> toMap(JSONObject data) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, data.get(key));
        }
        return map;
    }
}
