/*
 * Reports success with the string "success" for any non-null JSON reply, without reading its
 * contents; only a null reply becomes an error.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.base.ResponseHandler;

import org.json.JSONObject;

public class SuccessHelper extends ResponseHandler<String> {

    public SuccessHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(JSONObject response) {
        if (response != null) {
            notifySuccess("success");
        } else {
            notifyError("Response error msg: ", "response is null!");
        }
    }
}
