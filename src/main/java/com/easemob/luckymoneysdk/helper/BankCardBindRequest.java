/*
 * Posts the given fields unchanged to the branch URL and parses the answer as a list of BankInfo,
 * exactly as BankListRequest does; only the URL differs, and no CardBin is needed.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;

import java.util.Map;

/**
 * The branches matching SubBank, Prov and City.
 */
public class BankCardBindRequest extends BankListRequest {

    public BankCardBindRequest(Context context) {
        super(context);
    }

    @Override
    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.BANK_SUB_BANK_URL, params);
    }
}
