/*
 * Turns the inputs of each SDK request into a new HashMap of form fields, keyed by the names the
 * server reads, such as AppId, ImToken, CardBin or PageNo. The methods keep no state, and
 * getInstance hands out one shared object, so callers may change a returned map freely. Ints
 * become decimal strings. Null arguments are stored as null values, which HashMap allows, rather
 * than being left out.
 */
package com.easemob.luckymoneysdk.utils;

import com.easemob.luckymoneysdk.bean.AuthTokenData;
import com.easemob.luckymoneysdk.bean.TokenData;

import java.util.HashMap;

/**
 * Builds the form fields of each request.
 */
public class ApiSignHelper {
    /**
     * Created when the class loads, so getInstance needs no lazy check or lock.
     */
    private static final ApiSignHelper sInstance = new ApiSignHelper();

    public static ApiSignHelper getInstance() {
        return sInstance;
    }

    public HashMap<String, String> getDealerTokenParams(AuthTokenData data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("AppId", data.appId);
        map.put("AppKey", data.appKey);
        map.put("AppUserId", data.appUserId);
        map.put("AppUserName", data.appUserName);
        map.put("Signature", data.signature);
        return map;
    }

    public HashMap<String, String> getLuckyMoneyTokenParams(TokenData data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ImUserId", data.imUserId);
        map.put("AppUserId", data.appUserId);
        map.put("ImToken", data.imToken);
        map.put("DeviceId", data.deviceId);
        map.put("DeviceType", data.deviceType);
        return map;
    }

    public HashMap<String, String> getImTokenParams(String username, String password) {
        HashMap<String, String> map = new HashMap<>();
        // The grant type is fixed; only username and password vary from call to call.
        map.put("grant_type", "password");
        map.put("username", username);
        map.put("password", password);
        return map;
    }

    public HashMap<String, String> getBankCardInfoParams(String cardBin) {
        HashMap<String, String> map = new HashMap<>();
        map.put("CardBin", cardBin);
        return map;
    }

    public HashMap<String, String> getBankListByBinParams(String cardBin) {
        // The BIN lookup sends the same single CardBin field as the card-info request.
        return getBankCardInfoParams(cardBin);
    }

    public HashMap<String, String> getBankListParams() {
        // Listing the user's banks takes no form fields, so the map is empty.
        return new HashMap<>();
    }

    public HashMap<String, String> getBankListByNameParams(String bankName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("BankName", bankName);
        return map;
    }

    public HashMap<String, String> getBankListByCardParams(String subbank, String prov, String city) {
        HashMap<String, String> map = new HashMap<>();
        map.put("SubBank", subbank);
        map.put("Prov", prov);
        map.put("City", city);
        return map;
    }

    public HashMap<String, String> getReceivedBillParams(int pageNo, int setDelivery) {
        HashMap<String, String> map = new HashMap<>();
        // For example, (2, 1) gives PageNo "2" and SetDelivery "1".
        map.put("PageNo", String.valueOf(pageNo));
        map.put("SetDelivery", String.valueOf(setDelivery));
        return map;
    }

    public HashMap<String, String> getSentBillParams(int pageNo, int setDelivery) {
        // Sent and received bills take the same two paging fields.
        return getReceivedBillParams(pageNo, setDelivery);
    }

    public HashMap<String, String> getLuckyMoneyListParams(String moneyID, int isReceived, int index) {
        HashMap<String, String> map = new HashMap<>();
        // For example, ("m1", 1, 0) gives ID "m1", IsReceived "1" and Index "0".
        map.put("ID", moneyID);
        map.put("IsReceived", String.valueOf(isReceived));
        map.put("Index", String.valueOf(index));
        return map;
    }
}
