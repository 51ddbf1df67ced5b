package com.easemob.luckymoneysdk.request;

import android.content.Context;

import com.easemob.luckymoneysdk.helper.AuthTokenRequest;

/**
 * Parses the lucky-money token as AuthTokenRequest parses the dealer token.
 */
public class LuckyMoneyTokenRequest extends AuthTokenRequest {

    public LuckyMoneyTokenRequest(Context context) {
        super(context);
    }
}
