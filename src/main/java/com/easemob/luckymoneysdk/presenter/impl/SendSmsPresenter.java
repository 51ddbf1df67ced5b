/*
 * Posts an empty form to the SMS URL through a new SendSmsHelper on each call, and reports the
 * helper's map answer or error to the stored callback.
 */
package com.easemob.luckymoneysdk.presenter.impl;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.helper.SendSmsHelper;

import java.util.HashMap;

/**
 * Asks for the SMS code that moves the user to this device.
 */
public class SendSmsPresenter {
    private Context mContext;
    private LMValueCallback<HashMap<String, String>> mCallback;

    public SendSmsPresenter(Context context, LMValueCallback<HashMap<String, String>> callback) {
        mContext = context;
        mCallback = callback;
    }

    public void sendSms() {
        // A new helper for each call means a later sendSms cannot replace the callback of a
        // request still in flight.
        SendSmsHelper helper = new SendSmsHelper(mContext);
        helper.setCallback(mCallback);
        helper.requestWithUrl(ApiConstant.SEND_SMS_URL, new HashMap<String, String>());
    }
}
