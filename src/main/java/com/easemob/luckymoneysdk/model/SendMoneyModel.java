/*
 * Implemented by SendMoneyModelImpl, which posts all fields of info.
 */
package com.easemob.luckymoneysdk.model;

import com.easemob.luckymoneysdk.bean.MoneyInfo;

public interface SendMoneyModel {
    void sendMoney(MoneyInfo info);
}
