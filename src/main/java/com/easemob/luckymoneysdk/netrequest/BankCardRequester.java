/*
 * Looks up card details from a card's leading digits. requestBankCardInfo wraps the signed
 * parameters from ApiSignHelper in a new BankCardQueryRequest and reports the BankInfo result to
 * the constructor's callback.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.netapi.BankCardApi;
import com.easemob.luckymoneysdk.bean.BankInfo;
import com.easemob.luckymoneysdk.helper.BankCardQueryRequest;
import com.easemob.luckymoneysdk.utils.ApiSignHelper;

public class BankCardRequester implements BankCardApi {

    private Context context;
    private LMValueCallback<BankInfo> callback;

    public BankCardRequester(Context context, LMValueCallback<BankInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestBankCardInfo(String cardBin) {
        BankCardQueryRequest request = new BankCardQueryRequest(context);
        request.setCallback(callback);
        // No URL is passed here, so the endpoint is not picked in this class.
        request.sendRequest(ApiSignHelper.getInstance().getBankCardInfoParams(cardBin));
    }
}
