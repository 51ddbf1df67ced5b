/*
 * Device and IM user data for token requests; EMTokenPresenter fills the org, app, username and
 * password fields from it.
 */
package com.easemob.luckymoneysdk.bean;

public class TokenData {
    public String deviceId;
    public String deviceType;
    public String imUserId;
    public String imCredential;
    public String appUserId;
    public String imToken;
    public String orgName;
    public String appName;
    public String username;
    public String password;
}
