/*
 * Queries one page of bills.
 */
package com.easemob.luckymoneysdk.netapi;

public interface BillApi {
    void queryBills(int pageNo, int setDelivery);
}
