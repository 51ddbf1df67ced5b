/*
 * Runs one scripted session of the SDK under Robolectric. It starts the local LuckyMoneyServer and
 * gives the app the phone-state permission and device ids. Then, signed in as alice, it sets a pay
 * password, recharges from a card using the bill's SMS code and sends a random group money. Signed
 * in as bob, it takes a share and lists the details and his bills; back as alice, it lists her
 * bills, withdraws and uploads a log file. Every SDK callback ends in answer, which prints and
 * queues the result, and next waits for that result and throws it if it is an exception. So each
 * request is followed by next before the following step, which keeps the steps sequential and lets
 * a later step use an earlier result such as the bill reference.
 */
package example;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.easemob.luckymoneysdk.LMCallback;
import com.easemob.luckymoneysdk.LMValueCallback;
import com.easemob.luckymoneysdk.api.ApiConstant;
import com.easemob.luckymoneysdk.bean.BankInfo;
import com.easemob.luckymoneysdk.bean.MoneyInfo;
import com.easemob.luckymoneysdk.bean.PayInfo;
import com.easemob.luckymoneysdk.callback.ReceiveMoneyCallback;
import com.easemob.luckymoneysdk.callback.SendMoneyCallback;
import com.easemob.luckymoneysdk.core.LMMoney;
import com.easemob.luckymoneysdk.helper.SetPayPwdHelper;
import com.easemob.luckymoneysdk.netrequest.BillListRequester;
import com.easemob.luckymoneysdk.netrequest.LogUploader;
import com.easemob.luckymoneysdk.netrequest.LuckyMoneyListRequester;
import com.easemob.luckymoneysdk.netrequest.PaymentRequester;
import com.easemob.luckymoneysdk.netrequest.WithdrawRequester;
import com.easemob.luckymoneysdk.presenter.impl.ReceiveMoneyPresenter;
import com.easemob.luckymoneysdk.presenter.impl.SendMoneyPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.LuckyMoneyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK used as an app would, on Robolectric as the host and against the stand-in server:
 * mvn -q test -Dtest=LuckyMoneyExample
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyMoneyExample implements SendMoneyCallback, ReceiveMoneyCallback {
    /**
     * Results in arrival order: callbacks append and next removes from the front, so it holds only
     * answers not yet consumed.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Fails as soon as any step's callback reports an error, because next rethrows it, or when a
     * step never answers.
     */
    @Test
    public void run() throws Exception {
        // The host's part: the servers, the permission and the device's ids.
        LuckyMoneyServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the fixed device values are set on the app before the SDK is
        // initialised with it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");

        LMMoney.getInstance().initContext(app);
        LMMoney.getInstance().setDebugMode(true);
        // signIn returns only after its callback has answered, so no later request starts before
        // the sign-in completes.
        signIn("alice");

        SetPayPwdHelper setPayPwd = new SetPayPwdHelper(app);
        setPayPwd.setCallback(this.<String>step("pay password set"));
        HashMap<String, String> pwd = new HashMap<>();
        pwd.put("PayPwd", "123456");
        // The password 123456 set here is the one passed again by the send and withdrawal steps
        // below.
        setPayPwd.requestWithUrl(ApiConstant.SET_PAY_PASSWORD_URL, pwd);
        next();

        BankInfo card = new BankInfo();
        card.bankCardId = "card-1";
        card.cardNo = "6222020000001234";
        card.IDNo = "110101199001011234";
        card.realName = "Alice";
        card.phoneNo = "13800005678";
        // This step's answer is the recharge's bill reference, which next returns below.
        new PaymentRequester(app, this.<String>step("recharge bill")).requestRecharge(card, "50.00");
        PayInfo pay = new PayInfo();
        // The cast holds because the step callback for the recharge is typed String.
        pay.billRef = (String) next();
        pay.bankCardId = card.bankCardId;
        pay.cardNo = card.cardNo;
        pay.IDNo = card.IDNo;
        pay.realName = card.realName;
        pay.phoneNo = card.phoneNo;
        // The SMS code for this bill is taken from the server object, so no device is needed.
        pay.smsCode = LuckyMoneyServer.smsCode(pay.billRef);
        // Verification repeats the card fields and the same amount, 50.00, as the recharge
        // request.
        new PaymentRequester(app, this.<String>step("recharge verified")).verifyRecharge(pay, "50.00");
        next();

        MoneyInfo money = new MoneyInfo();
        money.groupMoneyType = "rand";
        money.moneyAmount = "10.00";
        money.moneyCount = "2";
        money.moneyGreeting = "Happy new year";
        money.receiverId = "group-1";
        money.payPwd = "123456";
        // The presenter reports to this object's SendMoneyCallback methods, so success queues the
        // money ID through sendMoneyToChat.
        new SendMoneyPresenter(app, this, 0).sendMoney(money);
        // Yields the money ID, or throws if any send error method was called.
        next();

        signIn("bob");
        // The same MoneyInfo object is passed on, so bob's receive and detail steps use the
        // moneyID field of the money alice sent.
        new ReceiveMoneyPresenter(app, this).receiveMoney(money);
        next();
        new LuckyMoneyListRequester(app, this.<HashMap<String, Object>>step("money detail")).queryLuckyMoneyList(money.moneyID, 1, 0);
        next();
        // The last constructor argument is 1 here and 0 in alice's query below, matching the
        // received and sent labels of the two steps.
        new BillListRequester(app, step("bob's received bills"), 1).queryBills(1, 0);
        next();

        signIn("alice");
        new BillListRequester(app, step("alice's sent bills"), 0).queryBills(1, 0);
        next();
        new WithdrawRequester(app, this.<String>step("withdrawn 20.00")).requestWithdraw("card-1", "123456", "20.00");
        next();

        File log = new File(app.getFilesDir(), "sdk.log");
        // The file is written into the app's files directory first, so it exists when the upload
        // reads it by name.
        Files.write(log.toPath(), "example run\n".getBytes());
        new LogUploader(app, this.<String>step("log uploaded")).uploadLog("sdk.log");
        next();
    }

    /**
     * Requests an auth token for user, with user also as the user name, and waits; an error is
     * routed to sendMoneyError so next throws.
     */
    private void signIn(final String user) throws Exception {
        LMMoney.getInstance().initLMAuthToken("app-1", "key-1", user, user, "signature", new LMCallback() {
            public void onSuccess() {
                // Prints the token the SDK holds once this user is signed in.
                answer(user + " signed in, token", LMMoney.sToken);
            }

            public void onError(String errorCode, String errorMsg) {
                sendMoneyError(errorCode, errorMsg);
            }
        });
        next();
    }

    public void sendMoneyToChat(String moneyID) {
        answer("money sent to chat", moneyID);
    }

    public void showReceiveMoney(HashMap<String, Object> item) {
        answer("received", item);
    }

    public void sendMoneyError(String errorCode, String errorMsg) {
        answer("error", new IllegalStateException(errorCode + " " + errorMsg));
    }

    public void showDeviceSmsDialog(String billRef, String phoneNo) {
        // An SMS device check is not handled here; it ends the run as error 101 carrying the bill
        // reference.
        sendMoneyError("101", billRef);
    }

    public void showPayPwdErrorDialog(String errorCode, String errorMsg) {
        sendMoneyError(errorCode, errorMsg);
    }

    public void showAverageMoneyOut() {
        // Both run-out cases end the run as error 3013.
        sendMoneyError("3013", "none left");
    }

    public void showRandomMoneyOut() {
        sendMoneyError("3013", "none left");
    }

    public void onReceiveMoneyError(String errorCode, String errorMsg) {
        sendMoneyError(errorCode, errorMsg);
    }

    /**
     * Builds a callback for one labelled step: success queues the value under the label, and error
     * queues an exception.
     */
    private <T> LMValueCallback<T> step(final String step) {
        return new LMValueCallback<T>() {
            public void onSuccess(T t) {
                answer(step, t);
            }

            public void onError(String errorCode, String errorMsg) {
                sendMoneyError(errorCode, errorMsg);
            }
        };
    }

    /**
     * Runs on the main looper, so it only appends while next is idling that looper.
     */
    private void answer(String step, Object value) {
        System.out.println(step + ": " + value);
        answers.add(value);
    }

    /** Runs the main looper, where Volley delivers the answers, until the next one comes. */
    private Object next() throws Exception {
        // Polls at most 1000 times with 10 ms sleeps, about 10 seconds, idling the main looper
        // each time so posted deliveries run.
        for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // If nothing arrived within the limit, remove on the empty list throws
        // IndexOutOfBoundsException.
        Object answer = answers.remove(0);
        // Error answers are thrown here, ending the run at the failing step.
        if (answer instanceof Exception) {
            throw (Exception) answer;
        }
        return answer;
    }
}
