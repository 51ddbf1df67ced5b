package com.easemob.luckymoneysdk.bean;

public class MoneyInfo {
    public String moneyID;
    /**
     * "avg" for even shares, "rand" for random ones.
     */
    public String groupMoneyType;
    public String moneyAmount;
    public String moneyCount;
    public String moneyGreeting;
    public String receiverId;
    public String payPwd;
}
