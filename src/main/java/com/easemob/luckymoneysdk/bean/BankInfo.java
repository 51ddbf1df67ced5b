/*
 * One bank card or branch as read from server lists; the fields are public and may be empty.
 */
package com.easemob.luckymoneysdk.bean;

public class BankInfo {
    public String bankCardId;
    public String cardNo;
    public String IDNo;
    public String realName;
    public String phoneNo;
    public String bankName;
    public String prov;
    public String city;
    public String subBank;
}
