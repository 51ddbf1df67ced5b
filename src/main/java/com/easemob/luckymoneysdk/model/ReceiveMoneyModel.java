/*
 * Implemented by ReceiveMoneyModelImpl, which sends only info.moneyID.
 */
package com.easemob.luckymoneysdk.model;

import com.easemob.luckymoneysdk.bean.MoneyInfo;

public interface ReceiveMoneyModel {
    void receiveMoney(MoneyInfo info);
}
