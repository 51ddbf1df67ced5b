/*
 * Looks up the card details for a card BIN.
 */
package com.easemob.luckymoneysdk.netapi;

public interface BankCardApi {
    void requestBankCardInfo(String cardBin);
}
