/*
 * Shift screen that loads the current shift on every resume and shows the amount owed. When the
 * user ends the shift, it decides whether they must pay first or can log out. The loaded shift is
 * kept in GlobalData.shift, which owed() reads, so the button acts on the latest successful load.
 * Logging out stops the tracking service and calls the logout endpoint. On success it clears the
 * task and returns to the login screen.
 */
package com.calrolix.provider.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calrolix.provider.Application;
import com.calrolix.provider.R;
import com.calrolix.provider.api.ErrorUtils;
import com.calrolix.provider.dialog.CustomDialogForPayment;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.model.Message;
import com.calrolix.provider.model.Shift;
import com.calrolix.provider.service.GPSTracker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShiftStatus extends AppCompatActivity {

    Button shiftBtn;
    LinearLayout messageLayout;
    ImageView back;
    TextView title;
    Switch breakSwitch;
    RecyclerView shiftBreakRv;
    TextView owedAmount;
    Button pay_now;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_status);
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running in onResume rather than onCreate refreshes the amount each time the screen comes
        // back to the foreground.
        GlobalData.api.getShift(authorization()).enqueue(new Callback<Shift>() {
            @Override
            public void onResponse(Call<Shift> call, Response<Shift> response) {
                if (response.isSuccessful()) {
                    GlobalData.shift = response.body();
                    // Application's number format uses the stored currency_code, or rupees when
                    // none is stored, so 1250 shows as ₹1,250.
                    owedAmount.setText(Application.getNumberFormat().format(owed()));
                } else {
                    Toast.makeText(ShiftStatus.this, ErrorUtils.parseError(response).getError(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Shift> call, Throwable t) {
                Toast.makeText(ShiftStatus.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.pay_now:
                startActivity(new Intent(this, EarnQuotaPayNowActivity.class));
                break;
            case R.id.shift_btn:
                // Any positive amount blocks logout: the server's amount string is saved under
                // earned_quota and the payment dialog is shown instead.
                if (owed() > 0) {
                    SharedHelper.putKey(this, "earned_quota", GlobalData.shift.getTotalAmountPay());
                    new CustomDialogForPayment(this).show(getSupportFragmentManager(), "quota");
                } else {
                    // Zero, a negative amount, or no loaded shift at all lets the user log out.
                    logout();
                }
                break;
        }
    }

    private double owed() {
        // Until the first load succeeds shift is null and the result is 0; otherwise the server's
        // string is parsed, so "150.50" gives 150.5, and a null or non-numeric string throws.
        return GlobalData.shift == null ? 0 : Double.parseDouble(GlobalData.shift.getTotalAmountPay());
    }

    private String authorization() {
        // With nothing saved, both keys read as empty and the header is a single space.
        return SharedHelper.getKey(this, "token_type") + " " + SharedHelper.getKey(this, "access_token");
    }

    private void logout() {
        // The tracking service is stopped before the request is sent, so it stays stopped even if
        // logout then fails.
        stopService(new Intent(this, GPSTracker.class));
        GlobalData.api.logout(authorization()).enqueue(new Callback<Message>() {
            @Override
            public void onResponse(Call<Message> call, Response<Message> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(ShiftStatus.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Writing "0" reverses the "1" that login stores under logged_in.
                    SharedHelper.putKey(ShiftStatus.this, "logged_in", "0");
                    Intent intent = new Intent(ShiftStatus.this, Login.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the
                    // login screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(ShiftStatus.this, ErrorUtils.parseError(response).getError(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Message> call, Throwable t) {
                Toast.makeText(ShiftStatus.this, "logout Something wrong", Toast.LENGTH_LONG).show();
            }
        });
    }
}
