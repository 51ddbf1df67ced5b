/*
 * Obtains the SDK's own token. requestLuckyMoneyToken has ApiSignHelper build parameters from the
 * TokenData, then posts them to LM_TOKEN_URL through a fresh LuckyMoneyTokenRequest that reports
 * the String result to the constructor's callback.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.netapi.LuckyMoneyTokenApi;
import com.easemob.luckymoneysdk.bean.TokenData;
import com.easemob.luckymoneysdk.request.LuckyMoneyTokenRequest;
import com.easemob.luckymoneysdk.utils.ApiSignHelper;

public class LuckyMoneyTokenRequester implements LuckyMoneyTokenApi {

    private Context context;
    private LMValueCallback<String> callback;

    public LuckyMoneyTokenRequester(Context context, LMValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestLuckyMoneyToken(TokenData data) {
        LuckyMoneyTokenRequest request = new LuckyMoneyTokenRequest(context);
        request.setCallback(callback);
        // Unlike TokenRequester, the address here is fixed, and the TokenData reaches the request
        // only through the parameter builder.
        request.requestWithUrl(ApiConstant.LM_TOKEN_URL, ApiSignHelper.getInstance().getLuckyMoneyTokenParams(data));
    }
}
