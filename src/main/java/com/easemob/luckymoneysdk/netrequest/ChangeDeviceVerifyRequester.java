/*
 * Confirms a device change by posting the SMS code and bill reference to VERIFY_SMS_CODE_URL
 * through a new ChangeDeviceVerifyRequest. The outcome goes to the String callback given at
 * construction.
 */
package com.easemob.luckymoneysdk.netrequest;

import android.content.Context;

import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.netapi.ChangeDeviceApi;
import com.easemob.luckymoneysdk.helper.ChangeDeviceVerifyRequest;

import java.util.HashMap;
import java.util.Map;

public class ChangeDeviceVerifyRequester implements ChangeDeviceApi {
    private Context context;
    private LMValueCallback<String> callback;

    public ChangeDeviceVerifyRequester(Context context, LMValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void verifyDeviceChange(String smsCode, String billRef) {
        ChangeDeviceVerifyRequest request = new ChangeDeviceVerifyRequest(context);
        request.setCallback(callback);

        // Captcha and BillRef are the field names the request carries. HashMap accepts null
        // values, so a null code or reference is put into the map as is.
        Map<String, String> map = new HashMap<>();
        map.put("Captcha", smsCode);
        map.put("BillRef", billRef);

        request.requestWithUrl(ApiConstant.VERIFY_SMS_CODE_URL, map);
    }
}
