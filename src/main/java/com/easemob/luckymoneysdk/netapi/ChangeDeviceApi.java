/*
 * Confirms moving the user to this device with an SMS code and bill.
 */
package com.easemob.luckymoneysdk.netapi;

public interface ChangeDeviceApi {
    void verifyDeviceChange(String smsCode, String billRef);
}
