/*
 * Requests an IM token; EMTokenPresenter fills its login fields first.
 */
package com.easemob.luckymoneysdk.netapi;

import com.easemob.luckymoneysdk.bean.TokenData;

public interface TokenApi {
    void requestImToken(TokenData data);
}
