/*
 * Queries a red packet's record list. queryLuckyMoneyList turns the money ID, received flag and
 * index into signed parameters with ApiSignHelper and sends them through a new
 * LuckyMoneyListRequest, whose HashMap result goes to the constructor's callback.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.netapi.LuckyMoneyApi;
import com.easemob.luckymoneysdk.helper.LuckyMoneyListRequest;
import com.easemob.luckymoneysdk.utils.ApiSignHelper;

import java.util.HashMap;

public class LuckyMoneyListRequester implements LuckyMoneyApi {

    private Context context;
    private LMValueCallback<HashMap<String, Object>> callback;

    public LuckyMoneyListRequester(Context context, LMValueCallback<HashMap<String, Object>> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void queryLuckyMoneyList(String moneyID, int isReceived, int index) {
        LuckyMoneyListRequest request = new LuckyMoneyListRequest(context);
        request.setCallback(callback);
        // Arguments pass through in the order given, with no range check on isReceived or index
        // here.
        request.sendRequest(ApiSignHelper.getInstance().getLuckyMoneyListParams(moneyID, isReceived, index));
    }
}
