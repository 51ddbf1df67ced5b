/*
 * Withdraws wallet money to a bound card. requestWithdraw posts the amount, the card binding ID
 * and the pay password to WITHDRAW_TO_ACCOUNT_URL through a new WithdrawRequest, which reports to
 * the constructor's callback.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.netapi.WithdrawApi;
import com.easemob.luckymoneysdk.helper.WithdrawRequest;

import java.util.HashMap;

public class WithdrawRequester implements WithdrawApi {

    private Context context;
    private LMValueCallback<String> callback;

    public WithdrawRequester(Context context, LMValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestWithdraw(String bindingID, String payPassword, String amount) {
        WithdrawRequest request = new WithdrawRequest(context);
        request.setCallback(callback);
        // The binding ID goes under CardId, and the password is placed in the map exactly as
        // given, with no hashing in this class.
        HashMap<String, String> map = new HashMap<>();
        map.put("Amount", amount);
        map.put("CardId", bindingID);
        map.put("PayPwd", payPassword);
        request.requestWithUrl(ApiConstant.WITHDRAW_TO_ACCOUNT_URL, map);
    }
}
