/*
 * Robolectric tests for app-wide behavior: startup locale, environment and font, currency
 * formatting and error-message trimming. Others cover the Volley request queue against a local
 * backend, the CommonDialog variants and the custom text input layout. Several tests launch Login
 * only to get a themed, ViewPump-wrapped activity. The calls builder records callback names so
 * press can report which callback each button fired.
 */
package com.calrolix.provider;

import static com.calrolix.provider.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calrolix.provider.Retrofit.ApiUtils;
import com.calrolix.provider.Retrofit.Url_api;
import com.calrolix.provider.activities.Login;
import com.calrolix.provider.customviews.CustomTextInputLayout;
import com.calrolix.provider.dialog.CommonDialog;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.payumoney.AppEnvironment;
import com.sihatku.interfacescommon.DialogClickCallback;
import com.sihatku.interfacescommon.DialogClickCallbackForThreeButton;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    /**
     * press clears this before each dialog, so each comparison sees only the callbacks from one
     * button press.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * The fr qualifier starts the device in French while the test expects English, so the app must
     * set its own default language at startup.
     */
    @Test
    @Config(qualifiers = "fr")
    public void startsInEnglishOnProductionWithTheDefaultFont() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertSame(app, Application.getInstance());
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(AppEnvironment.PRODUCTION, app.getAppEnvironment());
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // assertSame needs the very same instance, which holds because TypefaceUtils returns its
        // cached typeface for the same asset path.
        Typeface font = TypefaceUtils.load(app.getAssets(), "fonts/Nunito-Regular.ttf");
        assertNotNull(font);
        assertSame(font, login.<TextView>findViewById(R.id.login).getTypeface());
    }

    @Test
    public void numberFormatUsesTheStoredCurrencyOrInr() {
        // With no currency_code stored the format falls back to rupees with grouping, so 1250
        // prints as ₹1,250.
        assertEquals("\u20b91,250", Application.getNumberFormat().format(1250));
        // Storing a code changes the very next call's output, so getNumberFormat has to read the
        // stored code on each call.
        SharedHelper.putKey(RuntimeEnvironment.getApplication(), "currency_code", "USD");
        assertEquals("$1,250", Application.getNumberFormat().format(1250));
    }

    @Test
    public void trimMessageGivesEveryMessageALineAndNullForNonJson() {
        // Array messages and plain string messages each become one line, giving a, b and c here.
        assertEquals("a\nb\nc", Application.trimMessage("{\"mobile\":[\"a\",\"b\"],\"error\":\"c\"}"));
        // Text that is not JSON gives null rather than the raw text.
        assertNull(Application.trimMessage("<html>Server Error</html>"));
    }

    @Test
    public void volleyQueueReachesTheBackendAndCancelsByTag() throws Exception {
        // The local backend is started before any request is queued.
        TestBackend.start();
        List<String> answers = new ArrayList<>();
        // Its error listener adds "pending", so if the cancelled request ever reported back,
        // answers would not match the single expected entry.
        StringRequest pending = new StringRequest(Request.Method.GET, ApiUtils.Base_Url + Url_api.shift, answers::add, error -> answers.add("pending"));
        Application.getInstance().addToRequestQueue(pending, "pending");
        // Cancelling by tag must stop this request before it delivers either a response or an
        // error.
        Application.getInstance().cancelPendingRequests("pending");
        // The request sets no headers of its own, and the 401 reply is expected through the error
        // listener as status code plus body text.
        Application.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, ApiUtils.Base_Url + Url_api.shift, answers::add,
                error -> answers.add(error.networkResponse.statusCode + " " + new String(error.networkResponse.data))));
        // Waits until at least one answer has arrived, since Volley completes requests
        // asynchronously.
        TestBackend.await(() -> !answers.isEmpty());
        assertEquals(List.of("401 {\"error\":\"Unauthenticated.\"}"), answers);
        // Checks that the request itself is marked cancelled, not just that it stayed silent.
        assertTrue(pending.isCanceled());
    }

    /** Shows a dialog, checks its title, message and the button's label, presses it and gives the callbacks made. */
    private String press(Runnable show, int button, String title, String message, String label) {
        calls.setLength(0);
        show.run();
        // Relies on show opening exactly one new dialog, so the latest dialog is the one under
        // test.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.<TextView>findViewById(androidx.appcompat.R.id.alertTitle).getText().toString());
        assertEquals(message, dialog.<TextView>findViewById(android.R.id.message).getText().toString());
        assertEquals(label, dialog.getButton(button).getText().toString());
        click(dialog.getButton(button));
        // Every button, confirm included, must close the dialog after calling back.
        assertFalse(dialog.isShowing());
        return calls.toString();
    }

    @Test
    public void eachCommonDialogButtonCallsItsOwnCallback() {
        // The activity supplies an AppCompat-themed context, which the AppCompat AlertDialog
        // needs.
        Login context = Robolectric.buildActivity(Login.class).setup().get();
        DialogClickCallback two = new DialogClickCallback() {
            public void onConfirm() { calls.append("confirm"); }
            public void onDismiss() { calls.append("dismiss"); }
        };
        DialogClickCallbackForThreeButton three = new DialogClickCallbackForThreeButton() {
            public void onConfirm() { calls.append("confirm"); }
            public void onConfirm2() { calls.append("confirm2"); }
            public void onDismiss() { calls.append("dismiss"); }
        };
        // The three-button dialog puts its second confirm on BUTTON_NEUTRAL, the third of the
        // platform's dialog button slots.
        int yes = DialogInterface.BUTTON_POSITIVE, no = DialogInterface.BUTTON_NEGATIVE;
        assertEquals("confirm", press(() -> CommonDialog.showDialog(context, two, "End", "Sure?"), yes, "End", "Sure?", "Yes"));
        // A null message is shown as empty text, and the plain two-button dialog labels its
        // buttons Yes and No by default.
        assertEquals("dismiss", press(() -> CommonDialog.showDialog(context, two, "End", null), no, "End", "", "No"));
        Runnable threeButtons = () -> CommonDialog.showDialogWithThreeButton(context, three, "Pick", "Which?", "One", "Two");
        assertEquals("confirm", press(threeButtons, yes, "Pick", "Which?", "One"));
        assertEquals("confirm2", press(threeButtons, DialogInterface.BUTTON_NEUTRAL, "Pick", "Which?", "Two"));
        // The three-button dialog supplies its own Cancel label; only the two confirm labels are
        // passed in.
        assertEquals("dismiss", press(threeButtons, no, "Pick", "Which?", "Cancel"));
        Runnable custom = () -> CommonDialog.showDialogWithCustomConfirmAndCancelBTN(context, two, "Pay", "Now?", "Go", "Stop");
        assertEquals("confirm", press(custom, yes, "Pay", "Now?", "Go"));
        assertEquals("dismiss", press(custom, no, "Pay", "Now?", "Stop"));
        // The one-button variant still reports through onConfirm of the two-button callback.
        assertEquals("confirm", press(() -> CommonDialog.showDialogWithOnlyOneButton(context, two, "Done", "Paid", "OK"), yes, "Done", "Paid", "OK"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customTextInputLayoutKeepsItsFieldWithErrorsOn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Uses the mobile field from the login layout, a real CustomTextInputLayout inflated
        // around its EditText.
        CustomTextInputLayout layout = login.findViewById(R.id.mobile_layout);
        EditText field = login.findViewById(R.id.mobile);
        // With errors enabled, the message that is set is read back unchanged.
        layout.setErrorEnabled(true);
        layout.setError("Wrong number");
        assertEquals("Wrong number", layout.getError());
        field.setText("98765");
        // Typing must not replace the field: getEditText still returns the same EditText and shows
        // its text.
        assertSame(field, layout.getEditText());
        assertEquals("98765", layout.getEditText().getText().toString());
    }
}
