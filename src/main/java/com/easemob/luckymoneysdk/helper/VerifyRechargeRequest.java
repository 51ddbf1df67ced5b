package com.easemob.luckymoneysdk.helper;

import android.content.Context;

/**
 * Reports "" once the recharge is verified.
 */
public class VerifyRechargeRequest extends SetPayPwdHelper {

    public VerifyRechargeRequest(Context context) {
        super(context);
    }
}
