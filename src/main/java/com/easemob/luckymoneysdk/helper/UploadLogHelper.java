/*
 * Checks the JSON reply of a log upload. Code 0000 gives notifySuccess with an empty string, and
 * any other code passes the server's code and message to notifyError.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.base.ResponseHandler;
import com.easemob.luckymoneysdk.utils.Logger;

import org.json.JSONObject;

public class UploadLogHelper extends ResponseHandler<String> {

    public UploadLogHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(JSONObject response) {
        if (response != null) {
            Logger.i("UploadLog", response.toString());
            try {
                // An empty {} reply is an error with a fixed message. A missing code or message
                // field throws and falls into the catch, which reports a fixed "exception error".
                if (response.length() > 0) {
                    String code = response.getString("code");
                    String message = response.getString("message");
                    if (code.equals("0000")) {
                        notifySuccess("");
                    } else {
                        notifyError(code, message);
                    }
                } else {
                    notifyError("Response error msg: ", "response length is zero");
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyError("exception error", "exception error");
            }
        } else {
            notifyError("Response error msg: ", "response is null!");
        }
    }
}
