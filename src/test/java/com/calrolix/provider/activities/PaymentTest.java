/*
 * Follows the amount a rider owes through the shift status screen, the two pay-now screens and the
 * gateway's answer, against the in-process test backend. shiftStatus logs in and waits for the
 * shift fetch. follow picks up the screen started last and opens it with that intent. pay taps
 * pay_now, reads the gateway request's params and feeds back an answer shaped like the gateway's
 * as an activity result. Results are checked on screen and at the backend through a blocking call
 * with the stored token; the main rider owes 250 and the debt-free rider owes nothing.
 */
package com.calrolix.provider.activities;

import static com.calrolix.provider.TestBackend.MOBILE;
import static com.calrolix.provider.TestBackend.await;
import static com.calrolix.provider.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calrolix.provider.Application;
import com.calrolix.provider.R;
import com.calrolix.provider.TestBackend;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.payumoney.AppEnvironment;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.core.entity.TransactionResponse.TransactionStatus;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static ActivityController<ShiftStatus> shiftStatus(String mobile) {
        TestBackend.logIn(mobile);
        ActivityController<ShiftStatus> shift = Robolectric.buildActivity(ShiftStatus.class).setup();
        // start() cleared GlobalData.shift, so a non-null value means this login's shift fetch has
        // come back.
        await(() -> GlobalData.shift != null);
        return shift;
    }

    private static Dialog quotaDialog(ShiftStatus shift) {
        // The quota dialog belongs to a DialogFragment added under the tag 'quota', so after
        // recreate it is looked up again on the new screen.
        return ((DialogFragment) shift.getSupportFragmentManager().findFragmentByTag("quota")).getDialog();
    }

    private static EarnQuotaPayNowActivity payNowScreen() {
        ShiftStatus shift = shiftStatus(MOBILE).get();
        click(shift.pay_now);
        return follow(EarnQuotaPayNowActivity.class);
    }

    private static <T extends Activity> T follow(Class<T> screen) {
        // A throwaway activity's shadow reads the intents Robolectric records for the whole app,
        // so the caller need not hold the screen that started the next one.
        Intent next = shadowOf(Robolectric.buildActivity(Activity.class).get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String startedScreen(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String owedAtBackend() throws Exception {
        // Gives the owed amount as the backend's text, such as '250' before paying or '0' after.
        return GlobalData.api.getShift(TestBackend.authorization()).execute().body().getTotalAmountPay();
    }

    private static String amountShown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.owed_amount)).getText().toString();
    }

    /** Taps pay_now and answers the payment request with the status, as the gateway would; gives the request's params. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> pay(Activity activity, TransactionStatus status) {
        click(activity.findViewById(R.id.pay_now));
        Intent request = shadowOf(activity).getNextStartedActivity();
        Map<String, String> params = (Map<String, String>) request.getSerializableExtra("params");
        // A null status only collects the request's params and leaves the payment unanswered.
        if (status != null) {
            // The answer echoes the request's txnid and amount, with status 'success' for
            // SUCCESSFUL and 'failure' for any other status.
            String payu = "{\"result\":{\"status\":\"" + (status == TransactionStatus.SUCCESSFUL ? "success" : "failure")
                    + "\",\"txnid\":\"" + params.get("txnid") + "\",\"amount\":\"" + params.get("amount") + "\"}}";
            Intent data = new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, new TransactionResponse(status, payu, ""));
            // Delivered as RESULT_OK for the payment request; the gateway's own screen is never
            // launched under Robolectric.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        }
        return params;
    }

    @Test
    public void shiftStatusShowsTheOwedAmountAndOpensPayNow() {
        ShiftStatus shift = shiftStatus(MOBILE).get();
        // Formatted with the app's number format, so the expected text matches the locale the test
        // runs in.
        String amount = Application.getNumberFormat().format(250);
        assertEquals(amount, shift.owedAmount.getText().toString());
        click(shift.pay_now);
        EarnQuotaPayNowActivity payNow = follow(EarnQuotaPayNowActivity.class);
        assertEquals(amount, amountShown(payNow));
        Spanned shown = (Spanned) ((TextView) payNow.findViewById(R.id.owed_amount)).getText();
        // The amount on the pay-now screen carries a colour span starting at its first character.
        assertEquals(0xffff6d00, shown.getSpans(0, amount.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        click(shift.back);
        assertTrue(shift.isFinishing());
    }

    @Test
    public void successfulPaymentIsRecordedAndLeadsBackToShiftStatus() throws Exception {
        EarnQuotaPayNowActivity payNow = payNowScreen();
        pay(payNow, TransactionStatus.SUCCESSFUL);
        assertEquals(ShiftStatus.class.getName(), startedScreen(payNow));
        assertEquals("Transaction recorded.", ShadowToast.getTextOfLatestToast());
        // The successful answer must have reached the backend and cleared the rider's 250.
        assertEquals("0", owedAtBackend());
    }

    @Test
    public void merchantHashIsTheSha512OfTheParamsAndSalt() throws Exception {
        Map<String, String> p = pay(payNowScreen(), null);
        // Rebuilds the hashed string: key, txnid, amount, productInfo, firstName, email, udf1 to
        // udf5, five empty fields and the production salt, joined by '|'.
        String hashed = String.join("|", p.get("key"), p.get("txnid"), p.get("amount"), p.get("productInfo"), p.get("firstName"),
                p.get("email"), p.get("udf1"), p.get("udf2"), p.get("udf3"), p.get("udf4"), p.get("udf5"), "", "", "", "", "",
                AppEnvironment.PRODUCTION.salt());
        byte[] digest = MessageDigest.getInstance("SHA-512").digest(hashed.getBytes("UTF-8"));
        // BigInteger drops leading zeros, so %0128x pads the 64-byte digest back to 128 hex
        // digits.
        assertEquals(String.format("%0128x", new BigInteger(1, digest)), p.get("hash"));
        // The owed '250' goes to the gateway as '250.0'.
        assertEquals("250.0", p.get("amount"));
        assertEquals(TestBackend.NAME, p.get("firstName"));
    }

    @Test
    public void failedPaymentToastsAndRecordsNothing() throws Exception {
        EarnQuotaPayNowActivity payNow = payNowScreen();
        pay(payNow, TransactionStatus.FAILED);
        assertEquals("Payment through online faild.Try again later.", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the backend's owed amount untouched.
        assertEquals("250", owedAtBackend());
    }

    @Test
    public void offlinePayNowAsksForAConnection() {
        EarnQuotaPayNowActivity payNow = payNowScreen();
        // Going offline after the screen has opened makes pay_now itself check the connection.
        TestBackend.goOffline();
        click(payNow.findViewById(R.id.pay_now));
        assertEquals("Please check your internet connection to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(payNow).getNextStartedActivity());
    }

    @Test
    public void payLaterLogsOut() throws Exception {
        EarnQuotaPayNowActivity payNow = payNowScreen();
        click(payNow.findViewById(R.id.pay_later));
        assertEquals(Login.class.getName(), startedScreen(payNow));
        assertEquals("0", SharedHelper.getKey(payNow, "logged_in"));
        // The old token is now refused, so paying later also ends the session at the backend.
        assertEquals(401, GlobalData.api.getShift(TestBackend.authorization()).execute().code());
    }

    @Test
    public void endingTheShiftWithQuotaOwedPaysThroughTheQuotaDialog() throws Exception {
        ActivityController<ShiftStatus> controller = shiftStatus(MOBILE);
        ShiftStatus shift = controller.get();
        click(shift.shiftBtn);
        // Ending a shift with 250 owed stores it as earned_quota and shows the quota dialog
        // instead of logging out.
        assertEquals("250", SharedHelper.getKey(shift, "earned_quota"));
        Dialog quota = quotaDialog(shift);
        assertTrue(quota.isShowing());
        // Back does not dismiss the quota dialog; only its own tv_back button does.
        quota.onBackPressed();
        assertTrue(quota.isShowing());
        click(quota.findViewById(R.id.tv_back));
        assertFalse(quota.isShowing());

        click(shift.shiftBtn);
        // a rotation while the dialog shows restores it on the new screen
        shift = controller.recreate().get();
        quota = quotaDialog(shift);
        click(quota.findViewById(R.id.bt_logout));
        EarnQuotaPayNowAfterLogoutActivity afterLogout = follow(EarnQuotaPayNowAfterLogoutActivity.class);
        assertEquals(Application.getNumberFormat().format(250), amountShown(afterLogout));
        pay(afterLogout, TransactionStatus.SUCCESSFUL);
        // After logout, a successful payment leads to Login rather than back to shift status, and
        // back from this screen does the same.
        assertEquals(Login.class.getName(), startedScreen(afterLogout));
        assertEquals("0", owedAtBackend());
        click(afterLogout.findViewById(R.id.back));
        assertEquals(Login.class.getName(), startedScreen(afterLogout));
    }

    @Test
    public void endingTheShiftWithNothingOwedLogsOut() {
        ShiftStatus shift = shiftStatus(TestBackend.DEBT_FREE_MOBILE).get();
        click(shift.shiftBtn);
        await(() -> shadowOf(shift).peekNextStartedActivity() != null);
        Intent next = shadowOf(shift).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // With nothing owed, the shift ends straight in Login and clears the task, so back cannot
        // return to the rider's screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("0", SharedHelper.getKey(shift, "logged_in"));
    }
}
