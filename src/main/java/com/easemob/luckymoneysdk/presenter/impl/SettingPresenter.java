/*
 * Acts as its own LMValueCallback. initSetting builds an anonymous ResponseHandler that reads data
 * as a JSON array of strings, registers this object as its callback and posts an empty form. On
 * success the greetings go on to the SettingCallback; on any error the SettingCallback is never
 * called.
 */
package com.easemob.luckymoneysdk.presenter.impl;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.base.ResponseHandler;
import com.easemob.luckymoneysdk.callback.SettingCallback;
import com.easemob.luckymoneysdk.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Fetches the greetings offered when sending; errors are only logged.
 */
public class SettingPresenter implements LMValueCallback<String[]> {
    private Context mContext;
    private SettingCallback mCallback;

    public SettingPresenter(Context context, SettingCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void initSetting() {
        ResponseHandler<String[]> request = new ResponseHandler<String[]>(mContext) {
            @Override
            protected void onResponse(JSONObject response) {
                handleEnvelope(response);
            }

            @Override
            protected String[] parseData(Object data) throws Exception {
                // A data value that is not an array throws ClassCastException, which becomes an
                // exception error and so is only logged.
                JSONArray items = (JSONArray) data;
                // For example ["Hi","Good luck"] gives a two-element array; an empty array gives
                // an empty one, which is still passed on.
                String[] greetings = new String[items.length()];
                for (int i = 0; i < greetings.length; i++) {
                    greetings[i] = items.getString(i);
                }
                return greetings;
            }
        };
        request.setCallback(this);
        request.requestWithUrl(ApiConstant.MONEY_GREETINGS_URL, new HashMap<String, String>());
    }

    @Override
    public void onSuccess(String[] greetings) {
        // mCallback is used without a null check, so it must be given to the constructor.
        mCallback.initSetting(greetings);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // The error code is dropped; only the message is logged.
        Logger.d("SettingPresenter", "init setting error :" + errorMsg);
    }
}
