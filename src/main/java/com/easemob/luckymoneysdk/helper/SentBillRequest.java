/*
 * Uses the same page-of-bills parsing as ReceivedBillRequest, but posts to the sent record URL.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;

import java.util.Map;

public class SentBillRequest extends ReceivedBillRequest {

    public SentBillRequest(Context context) {
        super(context);
    }

    @Override
    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.SEND_RECORD_URL, params);
    }
}
