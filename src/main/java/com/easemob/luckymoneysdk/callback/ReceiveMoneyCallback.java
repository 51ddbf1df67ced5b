/*
 * Receives the outcome of taking a money share: the share, either kind of run-out, or an error.
 */
package com.easemob.luckymoneysdk.callback;

import java.util.HashMap;

public interface ReceiveMoneyCallback {
    void showReceiveMoney(HashMap<String, Object> item);

    void showAverageMoneyOut();

    void showRandomMoneyOut();

    void onReceiveMoneyError(String errorCode, String errorMsg);
}
