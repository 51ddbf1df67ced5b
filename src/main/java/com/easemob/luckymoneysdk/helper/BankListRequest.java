package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.base.ResponseHandler;
import com.easemob.luckymoneysdk.bean.BankInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reports the banks of a card BIN, the BIN being the last path segment; subclasses ask other URLs
 * for lists of the same shape.
 */
public class BankListRequest extends ResponseHandler<ArrayList<BankInfo>> {

    public BankListRequest(Context context) {
        super(context);
    }

    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.BANK_BIN_URL + params.get("CardBin"), params);
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected ArrayList<BankInfo> parseData(Object data) throws Exception {
        JSONArray items = (JSONArray) data;
        ArrayList<BankInfo> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            list.add(BankCardQueryRequest.toBankInfo(items.getJSONObject(i)));
        }
        return list;
    }
}
