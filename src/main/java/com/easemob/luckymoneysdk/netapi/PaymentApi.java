/*
 * Starts a card recharge, then verifies it with the SMS code in PayInfo.
 */
package com.easemob.luckymoneysdk.netapi;

import com.easemob.luckymoneysdk.bean.BankInfo;
import com.easemob.luckymoneysdk.bean.PayInfo;

public interface PaymentApi {
    void requestRecharge(BankInfo bankInfo, String amount);

    void verifyRecharge(PayInfo payInfo, String amount);
}
