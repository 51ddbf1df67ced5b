/*
 * Calls the onResponse of SendSmsHelper, SetPayPwdHelper and UploadLogHelper directly with
 * hand-built JSON, with no network involved, and pins the exact error text of each. All three
 * report into one list in call order, so a single assertion checks six outcomes.
 */
package com.easemob.luckymoneysdk.helper;

import com.easemob.luckymoneysdk.LMValueCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The response helpers' error paths, on answers that the server does not give.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseHelperTest {
    private final List<String> errors = new ArrayList<>();

    /**
     * Success adds the word success and errors add code and message, so the expected list shows
     * that none of the six answers was accepted.
     */
    private <T> LMValueCallback<T> record() {
        return new LMValueCallback<T>() {
            public void onSuccess(T t) {
                errors.add("success");
            }

            public void onError(String errorCode, String errorMsg) {
                errors.add(errorCode + ": " + errorMsg);
            }
        };
    }

    @Test
    public void helpersReportWhatIsMissing() throws Exception {
        SendSmsHelper sms = new SendSmsHelper(RuntimeEnvironment.getApplication());
        sms.setCallback(this.<HashMap<String, String>>record());
        sms.onResponse(new JSONObject("{\"code\":\"0000\",\"message\":\"sent\"}"));
        sms.onResponse(new JSONObject("{\"code\":\"0000\",\"message\":\"sent\",\"data\":{}}"));
        // Without a code field, this helper is expected to end in its exception path.
        sms.onResponse(new JSONObject("{\"data\":{\"BillRef\":\"b\"}}"));
        SetPayPwdHelper setPayPwd = new SetPayPwdHelper(RuntimeEnvironment.getApplication());
        setPayPwd.setCallback(this.<String>record());
        // An empty object fails as zero length, while a code-only object goes through the
        // exception path.
        setPayPwd.onResponse(new JSONObject());
        setPayPwd.onResponse(new JSONObject("{\"code\":\"0000\"}"));
        UploadLogHelper uploadLog = new UploadLogHelper(RuntimeEnvironment.getApplication());
        uploadLog.setCallback(this.<String>record());
        uploadLog.onResponse(null);
        assertEquals("[0000: sent, 0000: data length is 0, exception error: exception error, "
                + "Response error msg: : response length is zero, exception error: exception error, "
                + "Response error msg: : response is null!]", errors.toString());
    }
}
