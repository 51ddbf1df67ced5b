/*
 * Hands the auth data to a new AuthTokenRequester on each call, with the stored callback. It adds
 * nothing of its own, so the result and any errors are whatever that requester reports.
 */
package com.easemob.luckymoneysdk.presenter.impl;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.bean.AuthTokenData;
import com.easemob.luckymoneysdk.netrequest.AuthTokenRequester;

public class LMAuthTokenPresenter {
    private Context mContext;
    private LMValueCallback<String> mCallback;

    public LMAuthTokenPresenter(Context context, LMValueCallback<String> callback) {
        mContext = context;
        mCallback = callback;
    }

    public void initAuthToken(AuthTokenData data) {
        new AuthTokenRequester(mContext, mCallback).requestDealerToken(data);
    }
}
