/*
 * Fetches a dealer auth token. Each requestDealerToken call builds a fresh AuthTokenRequest, hands
 * it the callback given at construction and posts parameters that ApiSignHelper derives from the
 * AuthTokenData to LM_DEALER_TOKEN_URL.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.netapi.AuthTokenApi;
import com.easemob.luckymoneysdk.bean.AuthTokenData;
import com.easemob.luckymoneysdk.helper.AuthTokenRequest;
import com.easemob.luckymoneysdk.utils.ApiSignHelper;

public class AuthTokenRequester implements AuthTokenApi {
    private Context context;
    private LMValueCallback<String> callback;

    public AuthTokenRequester(Context context, LMValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestDealerToken(AuthTokenData data) {
        AuthTokenRequest request = new AuthTokenRequest(context);
        request.setCallback(callback);
        // Every call shares the one callback from the constructor, so replies to repeated calls
        // all land there.
        request.requestWithUrl(ApiConstant.LM_DEALER_TOKEN_URL, ApiSignHelper.getInstance().getDealerTokenParams(data));
    }
}
