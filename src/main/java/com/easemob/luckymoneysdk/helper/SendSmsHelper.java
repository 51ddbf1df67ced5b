/*
 * Parses the JSON reply of an SMS request into a map whose keys billRef and phoneNo are taken from
 * data.BillRef and data.TelSuffix, and passes that map to notifySuccess. Every other outcome goes
 * to notifyError with a code and a message.
 */
package com.easemob.luckymoneysdk.helper;

import android.content.Context;

import com.easemob.luckymoneysdk.base.ResponseHandler;
import com.easemob.luckymoneysdk.utils.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class SendSmsHelper extends ResponseHandler<HashMap<String, String>> {

    public SendSmsHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResponse(JSONObject response) {
        if (response != null) {
            Logger.d("SendSmsHelper", response.toString());
            try {
                String code = response.getString("code");
                String message = response.getString("message");
                // A missing or JSON-null data field reports the server's own code and message. An
                // empty data object reports the code with a fixed message, even when the code is
                // 0000.
                if (!response.isNull("data")) {
                    JSONObject data = response.getJSONObject("data");
                    if (data.length()>0) {
                        // Success needs both a non-empty data object and code 0000. For example,
                        // code 0000 with data {} gives notifyError("0000", "data length is 0").
                        if (code.equals("0000")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("billRef", data.getString("BillRef"));
                            map.put("phoneNo", data.getString("TelSuffix"));
                            notifySuccess(map);
                        } else {
                            notifyError(code, message);
                        }
                    } else {
                        notifyError(code, "data length is 0");
                    }
                } else {
                    notifyError(code, message);
                }

            } catch (Exception e) {
                // Any missing key, such as no message field or no BillRef, ends here and is
                // reported as a generic error instead of propagating.
                e.printStackTrace();
                notifyError("exception error", "exception error");
            }
        } else {
            notifyError("Response error msg: ", "response is null!");
        }
    }
}
