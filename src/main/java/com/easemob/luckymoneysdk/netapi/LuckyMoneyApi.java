/*
 * Queries the details of one money.
 */
package com.easemob.luckymoneysdk.netapi;

public interface LuckyMoneyApi {
    void queryLuckyMoneyList(String moneyID, int isReceived, int index);
}
