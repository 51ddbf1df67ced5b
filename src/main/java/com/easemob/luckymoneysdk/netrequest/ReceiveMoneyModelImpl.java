/*
 * Posts the money ID to the receive URL and reuses LuckyMoneyListRequest's parsing, so the
 * callback gets data's keys with their raw JSON values, nested ones still JSONObject or JSONArray.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.bean.MoneyInfo;
import com.easemob.luckymoneysdk.helper.LuckyMoneyListRequest;
import com.easemob.luckymoneysdk.model.ReceiveMoneyModel;

import java.util.HashMap;

/**
 * Takes a share of a money; the callback receives the keys of data (ID, Amount, Greeting, Sender).
 */
public class ReceiveMoneyModelImpl extends LuckyMoneyListRequest implements ReceiveMoneyModel {

    public ReceiveMoneyModelImpl(Context context, LMValueCallback<HashMap<String, Object>> callback) {
        super(context);
        setCallback(callback);
    }

    @Override
    public void receiveMoney(MoneyInfo info) {
        HashMap<String, String> map = new HashMap<>();
        // Only moneyID is sent; the other fields of info are ignored here.
        map.put("ID", info.moneyID);
        requestWithUrl(ApiConstant.RECEIVE_MONEY_URL, map);
    }
}
