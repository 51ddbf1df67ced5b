/*
 * Requests an IM token. requestImToken fills the organisation and app names into HX_TOKEN_URL and
 * sends the username and password, signed by ApiSignHelper, through a new ImTokenRequest that
 * reports to the constructor's callback.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.netapi.TokenApi;
import com.easemob.luckymoneysdk.bean.TokenData;
import com.easemob.luckymoneysdk.request.ImTokenRequest;
import com.easemob.luckymoneysdk.utils.ApiSignHelper;

public class TokenRequester implements TokenApi {
    private Context context;
    private LMValueCallback<String> callback;

    public TokenRequester(Context context, LMValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestImToken(TokenData data) {
        ImTokenRequest request = new ImTokenRequest(context);
        request.setCallback(callback);
        // String.format writes a null orgName or appName as the text null, so a missing name still
        // yields a path, for example /null/chat/token.
        request.requestWithUrl(String.format(ApiConstant.HX_TOKEN_URL, data.orgName, data.appName), ApiSignHelper.getInstance().getImTokenParams(data.username, data.password));
    }
}
