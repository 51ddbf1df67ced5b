package com.easemob.luckymoneysdk.helper;

import android.content.Context;

/**
 * Reports data.BillRef, the bill that verifyRecharge confirms with the SMS code.
 */
public class RechargeRequest extends AuthTokenRequest {

    public RechargeRequest(Context context) {
        super(context, "BillRef");
    }
}
