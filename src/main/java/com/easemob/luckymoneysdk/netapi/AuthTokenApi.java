/*
 * Requests a dealer token for the app user described by data.
 */
package com.easemob.luckymoneysdk.netapi;

import com.easemob.luckymoneysdk.bean.AuthTokenData;

public interface AuthTokenApi {
    void requestDealerToken(AuthTokenData data);
}
