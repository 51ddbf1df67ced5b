/*
 * Card details plus the bill reference and SMS code that confirm a recharge.
 */
package com.easemob.luckymoneysdk.bean;

public class PayInfo {
    public String billRef;
    public String bankCardId;
    public String cardNo;
    public String IDNo;
    public String realName;
    public String phoneNo;
    public String smsCode;
}
