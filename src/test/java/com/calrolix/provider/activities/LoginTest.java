/*
 * Checks the login screen against the in-process test backend, from the filled fields through to
 * what it stores and which screen it opens. submit fills both fields and clicks the button without
 * waiting. Tests that expect a server answer then await a started activity or a toast, while the
 * validation and offline cases are checked at once. The last test calls an endpoint without a
 * token through ResponseResult directly, to see which of its callbacks ends the call.
 */
package com.calrolix.provider.activities;

import static com.calrolix.provider.TestBackend.MOBILE;
import static com.calrolix.provider.TestBackend.PASSWORD;
import static com.calrolix.provider.TestBackend.await;
import static com.calrolix.provider.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.calrolix.provider.R;
import com.calrolix.provider.Retrofit.ApiUtils;
import com.calrolix.provider.Retrofit.ResponseResult;
import com.calrolix.provider.Retrofit.RetrofitClient;
import com.calrolix.provider.Retrofit.Url_api;
import com.calrolix.provider.TestBackend;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static Login submit(String mobile, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.mobile.setText(mobile);
        login.password.setText(password);
        click(login.login);
        return login;
    }

    @Test
    public void rightCredentialsStoreTheSessionAndOpenShiftStatus() {
        Login login = submit(MOBILE, PASSWORD);
        // The next screen starts only once the login answer has been handled on the main looper.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ShiftStatus.class.getName(), next.getComponent().getClassName());
        assertEquals("Bearer", SharedHelper.getKey(login, "token_type"));
        assertFalse(SharedHelper.getKey(login, "access_token").isEmpty());
        assertEquals(MOBILE, SharedHelper.getKey(login, "mobile_number"));
        assertEquals(TestBackend.NAME, SharedHelper.getKey(login, "deliveryboy_name"));
        assertEquals(TestBackend.EMAIL, SharedHelper.getKey(login, "deliveryboy_email"));
        assertEquals("1", SharedHelper.getKey(login, "logged_in"));
        assertEquals(TestBackend.NAME, GlobalData.profile.getName());
        // The progress dialog fragment must be gone once the answer has been handled.
        assertNull(login.getFragmentManager().findFragmentByTag("dialog_custom_progress_dialog"));
    }

    @Test
    public void wrongCredentialsToastTheServersMessageAndStay() {
        Login login = submit(MOBILE, "wrong");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("These credentials do not match our records.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The test expects an empty string for the token, so nothing from the refused attempt was
        // saved.
        assertEquals("", SharedHelper.getKey(login, "access_token"));
    }

    @Test
    public void emptyPasswordShowsTheFieldErrorAndSendsNothing() {
        Login login = submit(MOBILE, "");
        // Validation stops the attempt on the spot: the password error is set, the mobile field
        // has none, and no progress dialog was added.
        assertEquals(login.getString(R.string.error_password), login.passwordLayout.getError());
        assertNull(login.mobileLayout.getError());
        assertNull(login.getFragmentManager().findFragmentByTag("dialog_custom_progress_dialog"));
    }

    @Test
    public void offlineShowsTheNetworkErrorAlert() {
        TestBackend.goOffline();
        submit(MOBILE, PASSWORD);
        // Read right after the click, with no await, since the alert comes from the connectivity
        // check.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Error!", shadowOf(alert).getTitle());
        assertEquals("Unable to connect Network", shadowOf(alert).getMessage());
    }

    /**
     * Declares the shift endpoint with no authorization header, so the backend answers it with an
     * error status rather than a body.
     */
    interface Unauthorized {
        @GET(Url_api.shift)
        Call<ResponseBody> shiftWithoutToken();
    }

    @Test
    public void errorStatusEndsInTheFailureCallback() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Collects the name of every callback that runs, so the assertion can show both that
        // exactly one ran and which one it was.
        List<String> ends = new ArrayList<>();
        Call<ResponseBody> call = RetrofitClient.getClient(ApiUtils.Base_Url).create(Unauthorized.class).shiftWithoutToken();
        new ResponseResult(call, login, true).OnResponse(new ResponseResult.Response() {
            public void processFinish(JSONObject result) { ends.add("finish"); }
            public void faliure(Call<ResponseBody> call, Throwable t) { ends.add("failure"); }
            public void noConnection() { ends.add("no connection"); }
        });
        await(() -> !ends.isEmpty());
        // An error status must reach faliure alone and never processFinish, and the progress
        // dialog must be dismissed as well.
        assertEquals(List.of("failure"), ends);
        assertNull(login.getFragmentManager().findFragmentByTag("dialog_custom_progress_dialog"));
    }
}
