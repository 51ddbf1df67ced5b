/*
 * Exercises each SDK job under Robolectric against LuckyMoneyServer, which setUp starts on a local
 * port before it initializes LMMoney. Every asynchronous outcome, whether from an LMCallback, an
 * LMValueCallback or a presenter callback, becomes one value appended to answers. next() drives
 * the main looper until a value arrives and removes it, so each request must be paired with
 * exactly one next(), or later assertions read the wrong answer.
 */
package com.easemob.luckymoneysdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.bean.BankInfo;
import com.easemob.luckymoneysdk.bean.MoneyInfo;
import com.easemob.luckymoneysdk.bean.PayInfo;
import com.easemob.luckymoneysdk.callback.ReceiveMoneyCallback;
import com.easemob.luckymoneysdk.callback.SendMoneyCallback;
import com.easemob.luckymoneysdk.core.LMMoney;
import com.easemob.luckymoneysdk.helper.SetPayPwdHelper;
import com.easemob.luckymoneysdk.netrequest.BankCardRequester;
import com.easemob.luckymoneysdk.netrequest.BankListRequester;
import com.easemob.luckymoneysdk.netrequest.BillListRequester;
import com.easemob.luckymoneysdk.netrequest.ChangeDeviceVerifyRequester;
import com.easemob.luckymoneysdk.netrequest.LogUploader;
import com.easemob.luckymoneysdk.netrequest.LuckyMoneyListRequester;
import com.easemob.luckymoneysdk.netrequest.PaymentRequester;
import com.easemob.luckymoneysdk.netrequest.WithdrawRequester;
import com.easemob.luckymoneysdk.presenter.impl.ReceiveMoneyPresenter;
import com.easemob.luckymoneysdk.presenter.impl.SendMoneyPresenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import server.LuckyMoneyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the SDK, used as an app uses it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyMoneyTest {
    /**
     * Static so the count survives JUnit's new instance per test: the first test gets user0, the
     * next user1.
     */
    private static int users;
    private final List<Object> answers = new ArrayList<>();
    private Application app;
    private String user;

    @Before
    public void setUp() throws Exception {
        // Runs first because start points the luckymoney.baseUrl, imUrl and imAppKey system
        // properties at the local server. It returns at once if the server is already running.
        LuckyMoneyServer.start();
        app = RuntimeEnvironment.getApplication();
        // TelephonyManager.getDeviceId needs this permission to report the IMEI that onDevice
        // sets.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fixed ANDROID_ID, which DeviceInfo.getDeviceId reads.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        onDevice("imei-1");
        // Logger drops d and i calls while debugMode is false, and one test waits for a
        // ResponseHandler log line.
        LMMoney.getInstance().setDebugMode(true);
        user = "user" + users++;
    }

    /**
     * Sets the IMEI and initializes the SDK again; called after sign-in, it makes the phone look
     * like a second device.
     */
    private void onDevice(String imei) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        LMMoney.getInstance().initContext(app);
    }

    @Test
    public void authTokenIsKeptAndSettingsAreAsked() throws Exception {
        signIn(user);
        // LuckyMoneyServer's tokens are T plus a counter, so this shows that the sign-in token was
        // kept.
        assertTrue(LMMoney.sToken.startsWith("T"));
        // The settings list, whose first entry is Best wishes, is expected in the debug log after
        // sign-in.
        await(() -> ShadowLog.getLogsForTag("ResponseHandler"), "Best wishes");
        try {
            LMMoney.getInstance().initLMAuthToken("a", "k", user, user, "s", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The empty AppUserName fails the server's required-field check, which answers 1001.
        LMMoney.getInstance().initLMAuthToken("a", "k", user, "", "s", callback());
        assertEquals("error 1001", next());
    }

    @Test
    public void luckyMoneyTokenIsKept() throws Exception {
        LMMoney.getInstance().initLMToken("im-" + user, user, "im-token", callback());
        assertEquals("ok", next());
        assertTrue(LMMoney.sToken.startsWith("T"));
    }

    @Test
    public void imTokenIsAskedWithTheCredential() throws Exception {
        // Cleared first so the check below proves that initToken stored a new token.
        LMMoney.sToken = "";
        LMMoney.getInstance().initToken("im-" + user, "secret", user, callback());
        assertEquals("ok", next());
        assertTrue(LMMoney.sToken.startsWith("T"));
        // An empty password makes the IM path answer HTTP 401.
        LMMoney.getInstance().initToken("im-" + user, "", user, callback());
        assertEquals("error 401", next());
    }

    @Test
    public void sendMoneyAndTheWrongPayPassword() throws Exception {
        fund("30.00");
        // Funded with 30.00, this send leaves 20.00. The wrong password is refused with 3003
        // before any money is taken, so 30.00 then fails with 3002.
        String id = (String) send(money("avg", "10.00", "2", "123456"));
        assertTrue(id.startsWith("chat LM"));
        assertEquals("pwd 3003", send(money("avg", "10.00", "2", "654321")));
        assertEquals("error 3002", send(money("avg", "30.00", "2", "123456")));
        // Tracked events land in LuckyMoneyServer.logs as maps, whose toString shows Key=value
        // pairs.
        await(() -> LuckyMoneyServer.logs, "Event=event.send_money.success");
        await(() -> LuckyMoneyServer.logs, "Code=3003");
    }

    @Test
    public void anotherDeviceIsVerifiedBySms() throws Exception {
        fund("20.00");
        onDevice("imei-2");
        // The parts are sms, the bill reference and 5678, the last four digits of the phone that
        // fund's recharge stored.
        String[] dialog = ((String) send(money("avg", "10.00", "2", "123456"))).split(" ");
        assertEquals("sms", dialog[0]);
        assertEquals("5678", dialog[2]);
        // A wrong code leaves the bill open, so the same reference is verified again below.
        new ChangeDeviceVerifyRequester(app, callback()).verifyDeviceChange("000000x", dialog[1]);
        assertEquals("error 3021", next());
        new ChangeDeviceVerifyRequester(app, callback()).verifyDeviceChange(LuckyMoneyServer.smsCode(dialog[1]), dialog[1]);
        assertEquals("", next());
        assertTrue(((String) send(money("avg", "10.00", "2", "123456"))).startsWith("chat"));
    }

    @Test
    public void receiveMoneyUntilNoneIsLeft() throws Exception {
        fund("20.00");
        // 0.03 split avg over 2 leaves 1 cent after 1 cent per share: the first share gets 1/2 = 0
        // extra, so 0.01, and the last gets the rest, 0.02.
        MoneyInfo avg = money("avg", "0.03", "2", "123456");
        // A single share takes the whole amount, 1.00.
        MoneyInfo rand = money("rand", "1.00", "1", "123456");
        send(avg);
        send(rand);
        signIn(user + "b");
        Map<?, ?> share = (Map<?, ?>) receive(avg);
        assertEquals("0.01 Hi " + user, share.get("Amount") + " " + share.get("Greeting") + " " + share.get("Sender"));
        assertEquals("error 3012", receive(avg));
        assertEquals("1.00", ((Map<?, ?>) receive(rand)).get("Amount"));
        signIn(user + "c");
        assertEquals("0.02", ((Map<?, ?>) receive(avg)).get("Amount"));
        signIn(user + "d");
        // Both moneys are used up, and the none-left answer is expected to reach the callback that
        // matches the money's type.
        assertEquals("avg out", receive(avg));
        assertEquals("rand out", receive(rand));
    }

    @Test
    public void moneyDetailAndBills() throws Exception {
        fund("20.00");
        MoneyInfo info = money("rand", "5.00", "3", "123456");
        send(info);
        signIn(user + "b");
        receive(info);
        // Relies on send having filled in info.moneyID. Amount here is the whole money, not a
        // share.
        new LuckyMoneyListRequester(app, callback()).queryLuckyMoneyList(info.moneyID, 1, 0);
        Map<?, ?> detail = (Map<?, ?>) next();
        assertEquals("5.00", detail.get("Amount"));
        assertEquals(user + "b", ((JSONArray) detail.get("List")).getJSONObject(0).get("User"));
        // The third constructor argument picks the bill kind: 1 gives the received list here, and
        // 0 below gives the sent list with its Type field.
        new BillListRequester(app, callback(), 1).queryBills(1, 0);
        assertEquals(info.moneyID, ((JSONArray) ((Map<?, ?>) next()).get("List")).getJSONObject(0).get("ID"));
        signIn(user);
        new BillListRequester(app, callback(), 0).queryBills(1, 0);
        Map<?, ?> sent = (Map<?, ?>) next();
        assertEquals(1, sent.get("Total"));
        assertEquals("rand", ((JSONArray) sent.get("List")).getJSONObject(0).get("Type"));
    }

    @Test
    public void banks() throws Exception {
        signIn(user);
        // 621483 is a CMB BIN in the server's bank table, and 999999 matches no row.
        new BankCardRequester(app, callback()).requestBankCardInfo("621483");
        assertEquals("CMB", ((BankInfo) next()).bankName);
        new BankCardRequester(app, callback()).requestBankCardInfo("999999");
        assertEquals("error 3030", next());
        new BankListRequester(app, callback()).queryBankListByBin("622202");
        assertEquals(2, ((List<?>) next()).size());
        new BankListRequester(app, callback()).queryBankListByName("CMB");
        assertEquals("Shenzhen", ((List<BankInfo>) next()).get(0).city);
        // SubBank matches by containment, so Tianhe finds CMB Guangzhou Tianhe.
        new BankListRequester(app, callback()).queryBankListByCard("Tianhe", "Guangdong", "Guangzhou");
        assertEquals("CMB Guangzhou Tianhe", ((List<BankInfo>) next()).get(0).subBank);
        // Only a verified recharge fills the card list, and fund performs one with card-1.
        fund("1.00");
        new BankListRequester(app, callback()).queryBankList();
        BankInfo card = ((List<BankInfo>) next()).get(0);
        assertEquals("card-1 6222020000005678", card.bankCardId + " " + card.cardNo);
    }

    @Test
    public void rechargeWithTheSmsCodeAndWithdraw() throws Exception {
        fund("10.00");
        String billRef = recharge("5.00");
        verify(billRef, "5.00", "wrong");
        assertEquals("error 3021", next());
        // The wrong SMS code left the balance at 10.00, so 10.01 fails and exactly 10.00 passes.
        new WithdrawRequester(app, callback()).requestWithdraw("card-1", "123456", "10.01");
        assertEquals("error 3002", next());
        new WithdrawRequester(app, callback()).requestWithdraw("card-1", "123456", "10.00");
        assertEquals("", next());
    }

    @Test
    public void newPayPasswordIsTheOneSendingNeeds() throws Exception {
        fund("10.00");
        // The new password replaces 123456, which is then refused with 3003.
        setPayPwd("888888");
        assertEquals("pwd 3003", send(money("avg", "1.00", "1", "123456")));
        assertTrue(((String) send(money("avg", "1.00", "1", "888888"))).startsWith("chat"));
    }

    @Test
    public void logUpload() throws Exception {
        // Written under getFilesDir so the relative name below resolves there.
        Files.write(new File(app.getFilesDir(), "sdk.log").toPath(), ("log of " + user).getBytes());
        new LogUploader(app, callback()).uploadLog("sdk.log");
        assertEquals("", next());
        assertTrue(LuckyMoneyServer.logs.toString().contains("Log=log of " + user));
        new LogUploader(app, callback()).uploadLog("missing.log");
        assertEquals("error file error", next());
    }

    /**
     * Each sign-in gets a new token, which the server ties to the device that sent the request;
     * success arrives through the no-value onSuccess, recorded as ok.
     */
    private void signIn(String name) throws Exception {
        LMMoney.getInstance().initLMAuthToken("app-1", "key-1", name, name, "signature", callback());
        assertEquals("ok", next());
    }

    /** A signed-in user with the pay password 123456 and the given balance on card-1. */
    private void fund(String amount) throws Exception {
        signIn(user);
        setPayPwd("123456");
        verify(recharge(amount), amount, null);
        assertEquals("", next());
    }

    /**
     * The reset answers with empty data, which is recorded as an empty string.
     */
    private void setPayPwd(String pwd) throws Exception {
        SetPayPwdHelper helper = new SetPayPwdHelper(app);
        helper.setCallback(callback());
        HashMap<String, String> map = new HashMap<>();
        map.put("PayPwd", pwd);
        helper.requestWithUrl(ApiConstant.SET_PAY_PASSWORD_URL, map);
        assertEquals("", next());
    }

    /**
     * Returns the bill reference. The phone number given here is what later device SMS dialogs end
     * with.
     */
    private String recharge(String amount) throws Exception {
        BankInfo card = new BankInfo();
        card.bankCardId = "card-1";
        card.cardNo = "6222020000005678";
        card.IDNo = "110101199001011234";
        card.realName = user;
        card.phoneNo = "13800005678";
        new PaymentRequester(app, callback()).requestRecharge(card, amount);
        return (String) next();
    }

    /**
     * A null code takes the code LuckyMoneyServer holds for the bill; the answer waits for the
     * caller's next().
     */
    private void verify(String billRef, String amount, String code) {
        PayInfo pay = new PayInfo();
        pay.billRef = billRef;
        pay.bankCardId = "card-1";
        pay.cardNo = "6222020000005678";
        pay.IDNo = "110101199001011234";
        pay.realName = user;
        pay.phoneNo = "13800005678";
        pay.smsCode = code == null ? LuckyMoneyServer.smsCode(billRef) : code;
        new PaymentRequester(app, callback()).verifyRecharge(pay, amount);
    }

    private MoneyInfo money(String type, String amount, String count, String pwd) {
        MoneyInfo info = new MoneyInfo();
        info.groupMoneyType = type;
        info.moneyAmount = amount;
        info.moneyCount = count;
        info.moneyGreeting = "Hi";
        info.receiverId = "group-1";
        info.payPwd = pwd;
        return info;
    }

    /**
     * Each of the four outcomes gets its own prefix, so a test can tell which dialog the presenter
     * chose.
     */
    private Object send(MoneyInfo info) throws Exception {
        new SendMoneyPresenter(app, new SendMoneyCallback() {
            public void sendMoneyToChat(String moneyID) {
                answers.add("chat " + moneyID);
            }

            public void sendMoneyError(String errorCode, String errorMsg) {
                answers.add("error " + errorCode);
            }

            public void showDeviceSmsDialog(String billRef, String phoneNo) {
                answers.add("sms " + billRef + " " + phoneNo);
            }

            public void showPayPwdErrorDialog(String errorCode, String errorMsg) {
                answers.add("pwd " + errorCode);
            }
        }, 0).sendMoney(info);
        return next();
    }

    private Object receive(MoneyInfo info) throws Exception {
        new ReceiveMoneyPresenter(app, new ReceiveMoneyCallback() {
            public void showReceiveMoney(HashMap<String, Object> item) {
                answers.add(item);
            }

            public void showAverageMoneyOut() {
                answers.add("avg out");
            }

            public void showRandomMoneyOut() {
                answers.add("rand out");
            }

            public void onReceiveMoneyError(String errorCode, String errorMsg) {
                answers.add("error " + errorCode);
            }
        }).receiveMoney(info);
        return next();
    }

    /** Records "ok" or the value on success, "error CODE" on error. */
    private <T> Callback<T> callback() {
        return new Callback<>();
    }

    /**
     * Implements both callback kinds so one object fits either kind of SDK call.
     */
    private class Callback<T> implements LMCallback, LMValueCallback<T> {
        public void onSuccess() {
            answers.add("ok");
        }

        public void onSuccess(T t) {
            answers.add(t);
        }

        public void onError(String errorCode, String errorMsg) {
            answers.add("error " + errorCode);
        }
    }

    /** Runs the main looper, where Volley delivers the answers, until the next one comes. */
    private Object next() throws Exception {
        // At most 1000 rounds of about 10 ms, so a lost answer fails after roughly ten seconds.
        for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
            idle();
        }
        assertNotEquals("no answer", 0, answers.size());
        return answers.remove(0);
    }

    /** Runs the main looper until what source gives contains text. */
    private void await(Supplier<Object> source, String text) throws Exception {
        for (int i = 0; i < 1000 && !source.get().toString().contains(text); i++) {
            idle();
        }
        assertTrue(source.get().toString().contains(text));
    }

    private void idle() throws Exception {
        // Runs the tasks posted to the main looper, then sleeps so network threads can finish the
        // HTTP round trip.
        ShadowLooper.idleMainLooper();
        Thread.sleep(10);
    }
}
