/*
 * Reuses AuthTokenRequest's envelope parsing but with the key ID. SendMoneyModelImpl extends it,
 * so one sender object can both generate an ID and send with it, and both answers reach the same
 * callback.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.helper.AuthTokenRequest;

import java.util.HashMap;

/**
 * Asks the server for a new money ID; the callback receives data.ID.
 */
public class MoneyIdGenerator extends AuthTokenRequest {

    public MoneyIdGenerator(Context context, LMValueCallback<String> callback) {
        super(context, "ID");
        // The callback is stored at construction, so callers need no separate setCallback.
        setCallback(callback);
    }

    public void generate() {
        requestWithUrl(ApiConstant.GENERATE_MONEY_ID_URL, new HashMap<String, String>());
    }
}
