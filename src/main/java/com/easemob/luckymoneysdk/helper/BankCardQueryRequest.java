/*
 * Posts the params to the card info URL and turns the envelope's data object into one BankInfo.
 * Its static toBankInfo is also what BankListRequest uses for each list item, so single and list
 * answers read the same keys.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.base.ResponseHandler;
import com.easemob.luckymoneysdk.bean.BankInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reports the bank of a card BIN.
 */
public class BankCardQueryRequest extends ResponseHandler<BankInfo> {

    public BankCardQueryRequest(Context context) {
        super(context);
    }

    public void sendRequest(Map<String, String> params) {
        requestWithUrl(ApiConstant.GET_BANK_CARD_INFO_URL, params);
    }

    @Override
    protected void onResponse(JSONObject response) {
        handleEnvelope(response);
    }

    @Override
    protected BankInfo parseData(Object data) {
        // A data value that is not a JSON object throws ClassCastException, which handleEnvelope
        // reports as an exception error.
        return toBankInfo((JSONObject) data);
    }

    /**
     * Fields the item lacks stay empty.
     */
    static BankInfo toBankInfo(JSONObject item) {
        // Reads BankName, SubBank, Prov, City, CardId and CardNo; IDNo, realName and phoneNo are
        // never set here.
        BankInfo info = new BankInfo();
        info.bankName = item.optString("BankName");
        info.subBank = item.optString("SubBank");
        info.prov = item.optString("Prov");
        info.city = item.optString("City");
        info.bankCardId = item.optString("CardId");
        info.cardNo = item.optString("CardNo");
        return info;
    }
}
