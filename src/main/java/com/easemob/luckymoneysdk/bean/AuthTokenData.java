/*
 * App credentials and user identity sent to ask for a dealer token.
 */
package com.easemob.luckymoneysdk.bean;

public class AuthTokenData {
    public String appId;
    public String appKey;
    public String appUserId;
    public String appUserName;
    public String signature;
}
