/*
 * Callback for operations that report one typed value or an error.
 */
package com.easemob.luckymoneysdk;

public interface LMValueCallback<T> {
    void onSuccess(T t);

    void onError(String errorCode, String errorMsg);
}
