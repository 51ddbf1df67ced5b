package com.easemob.luckymoneysdk.helper;

import android.content.Context;

/**
 * Reports "" once the withdrawal is made.
 */
public class WithdrawRequest extends SetPayPwdHelper {

    public WithdrawRequest(Context context) {
        super(context);
    }
}
