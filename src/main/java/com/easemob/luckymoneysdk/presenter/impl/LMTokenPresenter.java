/*
 * Hands the token data to a new LuckyMoneyTokenRequester on each call, with the stored callback.
 * Results and errors come from that requester unchanged.
 */
package com.easemob.luckymoneysdk.presenter.impl;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.bean.TokenData;
import com.easemob.luckymoneysdk.netrequest.LuckyMoneyTokenRequester;

public class LMTokenPresenter {
    private Context mContext;
    private LMValueCallback<String> mCallback;

    public LMTokenPresenter(Context context, LMValueCallback<String> callback) {
        mContext = context;
        mCallback = callback;
    }

    public void initLMToken(TokenData data) {
        new LuckyMoneyTokenRequester(mContext, mCallback).requestLuckyMoneyToken(data);
    }
}
