/*
 * Posts the given fields to the user card info URL and parses the reply as a list of BankInfo,
 * just as BankListRequest does.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;

import java.util.Map;

/**
 * The user's own cards.
 */
public class WalletInfoRequest extends BankListRequest {

    public WalletInfoRequest(Context context) {
        super(context);
    }

    @Override
    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.GET_USER_CARD_INFO_URL, params);
    }
}
