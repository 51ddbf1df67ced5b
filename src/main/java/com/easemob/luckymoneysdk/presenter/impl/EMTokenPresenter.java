package com.easemob.luckymoneysdk.presenter.impl;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.bean.TokenData;
import com.easemob.luckymoneysdk.netrequest.TokenRequester;

/**
 * Logs the IM user in with its credential; org and app come from the IM app key "org#app" in the
 * system property luckymoney.imAppKey.
 */
public class EMTokenPresenter {
    private Context mContext;
    private LMValueCallback<String> mCallback;

    public EMTokenPresenter(Context context, LMValueCallback<String> callback) {
        mContext = context;
        mCallback = callback;
    }

    public void initEMToken(TokenData data) {
        String[] appKey = System.getProperty("luckymoney.imAppKey", "#").split("#", 2);
        data.orgName = appKey[0];
        data.appName = appKey[1];
        data.username = data.imUserId;
        data.password = data.imCredential;
        new TokenRequester(mContext, mCallback).requestImToken(data);
    }
}
