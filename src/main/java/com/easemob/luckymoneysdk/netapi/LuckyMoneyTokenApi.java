/*
 * Requests a lucky money token from device and IM data.
 */
package com.easemob.luckymoneysdk.netapi;

import com.easemob.luckymoneysdk.bean.TokenData;

public interface LuckyMoneyTokenApi {
    void requestLuckyMoneyToken(TokenData data);
}
