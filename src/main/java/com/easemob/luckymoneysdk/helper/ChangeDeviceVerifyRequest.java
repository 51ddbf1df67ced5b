package com.easemob.luckymoneysdk.helper;

import android.content.Context;

/**
 * Reports "" once the server has moved the user to this device.
 */
public class ChangeDeviceVerifyRequest extends SetPayPwdHelper {

    public ChangeDeviceVerifyRequest(Context context) {
        super(context);
    }
}
