/*
 * Withdraws an amount to a bound card, checked by pay password.
 */
package com.easemob.luckymoneysdk.netapi;

public interface WithdrawApi {
    void requestWithdraw(String bindingID, String payPassword, String amount);
}
