/*
 * Receives the outcome of sending a money: its ID, an error, an SMS device check or a pay password
 * error.
 */
package com.easemob.luckymoneysdk.callback;

public interface SendMoneyCallback {
    void sendMoneyToChat(String moneyID);

    void sendMoneyError(String errorCode, String errorMsg);

    void showDeviceSmsDialog(String billRef, String phoneNo);

    void showPayPwdErrorDialog(String errorCode, String errorMsg);
}
