/*
 * Bank list lookups by BIN, by name, by branch location or unfiltered.
 */
package com.easemob.luckymoneysdk.netapi;

public interface WalletApi {
    void queryBankListByBin(String cardBin);

    void queryBankList();

    void queryBankListByName(String bankName);

    void queryBankListByCard(String subbank, String prov, String city);
}
