package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.base.ResponseHandler;

import org.json.JSONObject;

/**
 * Reports data.BillRef, the bill that verifyRecharge confirms with the SMS code.
 */
public class RechargeRequest extends ResponseHandler<String> {

    public RechargeRequest(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected String parseData(Object data) throws Exception {
        return ((JSONObject) data).getString("BillRef");
    }
}
