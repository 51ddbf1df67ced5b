/*
 * Posts the given fields unchanged to BANK_PROVINCE_URL and parses the reply as BankListRequest
 * does; only the target URL is overridden.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;

import java.util.Map;

/**
 * The branches of a bank, by BankName.
 */
public class BankCardInfoRequest extends BankListRequest {

    public BankCardInfoRequest(Context context) {
        super(context);
    }

    @Override
    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.BANK_PROVINCE_URL, params);
    }
}
