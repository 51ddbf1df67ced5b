/*
 * Callback for operations that report success without a value.
 */
package com.easemob.luckymoneysdk;

public interface LMCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);
}
