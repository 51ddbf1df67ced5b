/*
 * Posts all seven MoneyInfo fields under form names to the send URL. Because it extends
 * MoneyIdGenerator, the same object's generate can fetch an ID first. Both answers are parsed by
 * reading data.ID and reach the one callback given at construction.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.bean.MoneyInfo;
import com.easemob.luckymoneysdk.model.SendMoneyModel;

import java.util.HashMap;

/**
 * Sends a money whose ID was generated; the callback receives the ID the server answers with.
 */
public class SendMoneyModelImpl extends MoneyIdGenerator implements SendMoneyModel {

    public SendMoneyModelImpl(Context context, LMValueCallback<String> callback) {
        super(context, callback);
    }

    @Override
    public void sendMoney(MoneyInfo info) {
        HashMap<String, String> map = new HashMap<>();
        // info.moneyID is sent as it is, so it must already hold the generated ID when this is
        // called.
        map.put("ID", info.moneyID);
        map.put("Amount", info.moneyAmount);
        map.put("Count", info.moneyCount);
        // Type carries groupMoneyType, for example "rand" as in the example run.
        map.put("Type", info.groupMoneyType);
        map.put("Greeting", info.moneyGreeting);
        map.put("Receiver", info.receiverId);
        map.put("PayPwd", info.payPwd);
        requestWithUrl(ApiConstant.SEND_LUCKY_MONEY, map);
    }
}
