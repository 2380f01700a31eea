/*
 * Login screen that checks both fields are filled and posts the mobile number and password as
 * JSON. When the reply holds an access token, it stores the session and opens the shift screen.
 * ButterKnife binds the annotated views in onCreate, so the click handler can only work after
 * that. The request is handed to ResponseResult, and the listener registered here gets one of
 * three outcomes: the parsed JSON, a failure or no connection.
 */
package com.calrolix.provider.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.provider.Application;
import com.calrolix.provider.R;
import com.calrolix.provider.Retrofit.ResponseResult;
import com.calrolix.provider.Retrofit.Url_api;
import com.calrolix.provider.customviews.CustomTextInputLayout;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.model.Profile;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Login extends AppCompatActivity {

    @BindView(R.id.mobile_layout)
    CustomTextInputLayout mobileLayout;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.password_layout)
    CustomTextInputLayout passwordLayout;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on every
        // view this activity inflates, which is how the login button gets the app font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.login)
    public void onViewClicked() {
        // The mobile number is trimmed but the password is not, so spaces around a password are
        // sent as typed.
        String mobileText = mobile.getText().toString().trim();
        String passwordText = password.getText().toString();
        // Both errors are set before the early return so every empty field is flagged at once, and
        // a filled field has any old error cleared with null.
        mobileLayout.setError(mobileText.isEmpty() ? getString(R.string.error_mobile) : null);
        passwordLayout.setError(passwordText.isEmpty() ? getString(R.string.error_password) : null);
        if (mobileText.isEmpty() || passwordText.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobileText);
            json.put("password", passwordText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The call is built from the shared Url_api.apiService and passed to ResponseResult
        // together with this activity.
        final ResponseResult responseResult = new ResponseResult(Url_api.apiService.login("application/json", body), this, true);
        responseResult.OnResponse(new ResponseResult.Response() {
            @Override
            public void processFinish(JSONObject result) {
                // Success is judged only by the presence of access_token; any other JSON body,
                // such as a validation error, ends up in a toast.
                if (result.has("access_token")) {
                    // A reply with access_token must also carry a profile object, since
                    // optJSONObject gives null without one and toString is called on the result.
                    Profile profile = new Gson().fromJson(result.optJSONObject("profile").toString(), Profile.class);
                    // GlobalData.profile is the in-memory copy other screens read, such as the
                    // profile screen, while the keys below keep the session in preferences.
                    GlobalData.profile = profile;
                    // token_type and access_token are later joined as "token_type access_token" to
                    // form the Authorization value for API calls.
                    SharedHelper.putKey(Login.this, "token_type", result.optString("token_type"));
                    SharedHelper.putKey(Login.this, "access_token", result.optString("access_token"));
                    SharedHelper.putKey(Login.this, "mobile_number", profile.getPhone());
                    SharedHelper.putKey(Login.this, "deliveryboy_name", profile.getName());
                    SharedHelper.putKey(Login.this, "deliveryboy_email", profile.getEmail());
                    // logged_in is stored as the string "1"; logout on the shift screen writes
                    // "0".
                    SharedHelper.putKey(Login.this, "logged_in", "1");
                    startActivity(new Intent(Login.this, ShiftStatus.class));
                } else {
                    // trimMessage turns error JSON into one line per message, for example
                    // {"mobile":["a","b"],"error":"c"} gives a, b and c on separate lines.
                    Toast.makeText(Login.this, Application.trimMessage(result.toString()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void faliure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(Login.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noConnection() {
                // With no connection, ResponseResult's settings prompt is shown instead of a
                // toast.
                responseResult.showSettingsAlert();
            }
        });
    }
}
