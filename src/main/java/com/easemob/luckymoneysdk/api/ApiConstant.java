/*
 * Holds the server addresses the SDK's network code calls. Several requesters pass one of these
 * strings straight to a request helper's requestWithUrl, so a path changed here changes what every
 * such caller reaches.
 */
package com.easemob.luckymoneysdk.api;

/**
 * Every URL except HX_TOKEN_URL is BASE_URL plus a path, so changing BASE_URL moves all of them at
 * once. The system properties luckymoney.baseUrl and luckymoney.imUrl, read when this class loads,
 * point the servers elsewhere.
 */
public class ApiConstant {
    /**
     * Because this value comes from a method call, neither it nor the fields built from it are
     * compile-time constants, so other classes read them at run time instead of copying them in.
     * The property has to be set before this class first loads, since later changes are not seen.
     * With the property set to a base B, SEND_LUCKY_MONEY becomes B followed by /api/hongbao/send.
     */
    public static final String BASE_URL = System.getProperty("luckymoney.baseUrl", "https://lucky-money.example");

    public static final String SEND_LUCKY_MONEY = BASE_URL + "/api/hongbao/send";
    public static final String GET_PAY_INFO_URL = BASE_URL + "/api/hongbao/wallet";
    public static final String RECEIVE_MONEY_URL = BASE_URL + "/api/hongbao/receive";
    public static final String RECEIVED_RECORD_URL = BASE_URL + "/api/hongbao/received";
    public static final String SEND_RECORD_URL = BASE_URL + "/api/hongbao/sent";
    public static final String MONEY_DETAIL_URL = BASE_URL + "/api/hongbao/detail";
    public static final String LM_TOKEN_URL = BASE_URL + "/token/im";
    public static final String LM_DEALER_TOKEN_URL = BASE_URL + "/api/auth-token";
    public static final String JD_PAY_URL = BASE_URL + "/autoLogin/entrance?jump=app.hongbao-recharge";
    public static final String QA_URL = BASE_URL + "/app/qa";
    public static final String SERVICE_AGREEMENT_URL = BASE_URL + "/app/register/agreement";
    public static final String AMOUNT_AGREEMENT_URL = BASE_URL + "/app/insurance/agreement";
    public static final String CHANGE_DETAIL_URL = BASE_URL + "/app/bills";
    public static final String SEND_SMS_URL = BASE_URL + "/api/hongbao/payment/change-device-request";
    public static final String VERIFY_SMS_CODE_URL = BASE_URL + "/api/hongbao/payment/change-device-verify";
    public static final String MONEY_GREETINGS_URL = BASE_URL + "/api/hongbao/settings";
    public static final String BIND_BANKCARD_REQUEST_URL = BASE_URL + "/api/hongbao/payment/bindcard-request";
    public static final String GET_BANK_CARD_INFO_URL = BASE_URL + "/api/hongbao/payment/card-bin";
    public static final String BIND_BANKCARD_VERIFY_URL = BASE_URL + "/api/hongbao/payment/bindcard-verify";
    public static final String SET_PAY_PASSWORD_URL = BASE_URL + "/api/hongbao/payment/reset-paypwd";
    public static final String GET_BALANCE_URL = BASE_URL + "/api/hongbao/payment/money";
    public static final String UPLOAD_LOG_URL = BASE_URL + "/log";
    public static final String GET_USER_CARD_INFO_URL = BASE_URL + "/api/hongbao/payment/card";//用于获取用户已有的银行卡
    public static final String COMPLETE_CARD_INFO_URL = BASE_URL + "/api/hongbao/payment/update-card-info";
    public static final String WITHDRAW_TO_ACCOUNT_URL = BASE_URL + "/api/hongbao/payment/withdraw";
    /**
     * This is a format pattern, not a finished address. TokenRequester fills the two %s slots with
     * orgName and appName, so org acme and app chat give the IM base followed by /acme/chat/token.
     * A % inside the property value would also be read by String.format.
     */
    public static final String HX_TOKEN_URL = System.getProperty("luckymoney.imUrl", "https://im.example") + "/%s/%s/token";
    /**
     * Resolves to the same address as UPLOAD_LOG_URL.
     */
    public static final String STATIS_URL = BASE_URL + "/log";
    /**
     * This and BANK_CITY_URL end in a slash, so a further segment can be appended directly after
     * the path.
     */
    public static final String BANK_BIN_URL = BASE_URL + "/xy/bank/card-bin/";
    public static final String BANK_PROVINCE_URL = BASE_URL + "/xy/bank/prov";
    public static final String BANK_CITY_URL = BASE_URL + "/xy/bank/prov/";
    public static final String BANK_SUB_BANK_URL = BASE_URL + "/xy/bank/subbank";
    public static final String APPLY_JD_PAY_URL = BASE_URL + "/api/hongbao/payment/recharge-request";
    public static final String VERIFY_JD_PAY_URL = BASE_URL + "/api/hongbao/payment/recharge-verify";
    public static final String GENERATE_MONEY_ID_URL = BASE_URL + "/api/hongbao/generate-id";

}
