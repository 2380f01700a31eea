/*
 * Profile screen that fills its fields from the profile cached in GlobalData and sends the edited
 * name, email and phone back to the server. Each update reuses the cached profile's id and the
 * stored token. A successful reply replaces the cached profile and redraws the fields. The user
 * can also pick an image, which is only previewed as the avatar and is not sent anywhere by this
 * code.
 */
package com.calrolix.provider.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calrolix.provider.R;
import com.calrolix.provider.api.ErrorUtils;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.model.Profile;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code that ties the image picker's result back to onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int PICK_IMAGE = 1;

    CircleImageView userAvatar;
    EditText name;
    EditText userId;
    EditText mobileNo;
    EditText email;
    Button update;
    ImageView back;
    TextView title;
    ImageView uploadProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // GlobalData.profile must already be set, as login does, because showProfile reads it
        // directly.
        showProfile(GlobalData.profile);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void showProfile(Profile profile) {
        name.setText(profile.getName());
        // id is an int, so it is turned into text first; setText(int) would treat it as a string
        // resource id.
        userId.setText(String.valueOf(profile.getId()));
        mobileNo.setText(profile.getPhone());
        email.setText(profile.getEmail());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update:
                updateProfile();
                break;
            case R.id.upload_profile:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    private void updateProfile() {
        // A fresh Profile is sent, so only id, name, email and phone are set, and the typed values
        // go out untrimmed and unchecked.
        Profile profile = new Profile();
        profile.setId(GlobalData.profile.getId());
        profile.setName(name.getText().toString());
        profile.setEmail(email.getText().toString());
        profile.setPhone(mobileNo.getText().toString());
        // The header is "token_type access_token" from the values saved at login; if neither is
        // stored, getKey's empty default leaves a single space.
        String authorization = SharedHelper.getKey(this, "token_type") + " " + SharedHelper.getKey(this, "access_token");
        GlobalData.api.updateProfile(authorization, profile).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {
                    // The server's returned profile becomes the cached one, so later screens see
                    // what the server stored rather than what was typed.
                    GlobalData.profile = response.body();
                    showProfile(GlobalData.profile);
                } else {
                    // ErrorUtils returns an empty APIError for an unreadable body, in which case
                    // getError gives null.
                    Toast.makeText(ProfileActivity.this, ErrorUtils.parseError(response).getError(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                Toast.makeText(ProfileActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without RESULT_OK or with null data, and the avatar is then
        // left unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            userAvatar.setImageURI(data.getData());
        }
    }
}
