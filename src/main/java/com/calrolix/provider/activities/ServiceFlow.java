/*
 * Order-in-progress screen that shows the shop and customer addresses passed in the launching
 * Intent and lets the user call or navigate to either one. Each action rereads its phone or
 * address extra from the Intent, so the launcher supplies shop_address, user_address, shop_phone
 * and user_phone. Calls open the dialer without placing the call. Navigation hands a map search
 * query to whatever app handles geo Uris.
 */
package com.calrolix.provider.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calrolix.provider.R;
import com.calrolix.provider.helper.OnlySeekableSeekBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ServiceFlow extends AppCompatActivity {

    TextView tvPromoDeductValue;
    TextView tvPackaginChargesValue;
    TextView tvPaymentType;
    ConstraintLayout llProgressDialog;
    TextView tvDeliveryBoyDetails;
    TextView timeLeft;
    ImageView shopAvatar;
    TextView shopName;
    TextView shopDistance;
    TextView shopAddress;
    ImageView shopCall;
    ImageView shopNavigation;
    TextView orderId;
    TextView orderCreatedAt;
    RecyclerView productItemsRv;
    TextView itemTotal;
    TextView serviceTax;
    TextView deliveryCharges;
    TextView total;
    RelativeLayout shopDetailsLayout;
    ImageView userAvatar;
    TextView userName;
    TextView userDistance;
    TextView userAddress;
    ImageView userCall;
    ImageView userNavigation;
    RelativeLayout userDetailsLayout;
    ImageView iconStartedTowardsRestaurant;
    ImageView iconReachedRestaurant;
    ImageView iconOrderPickedUp;
    ImageView iconOrderDelivered;
    ImageView iconPaymentReceived;
    LinearLayout userNameLl;
    TextView discount;
    TextView paymentMode;
    LinearLayout shopNameLl;
    OnlySeekableSeekBar shiftStatus;
    TextView statusLabel;
    RelativeLayout shiftStatusLayout;
    TextView walletDetection;
    TextView tv_delivery_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_flow);
        ButterKnife.bind(this);
        // A missing extra gives null, which TextView shows as empty text.
        shopAddress.setText(getIntent().getStringExtra("shop_address"));
        userAddress.setText(getIntent().getStringExtra("user_address"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onViewClicked(View view) {
        // Clicks from views with any other id fall through and do nothing.
        switch (view.getId()) {
            case R.id.shop_call:
                dial(getIntent().getStringExtra("shop_phone"));
                break;
            case R.id.user_call:
                dial(getIntent().getStringExtra("user_phone"));
                break;
            case R.id.shop_navigation:
                navigate(getIntent().getStringExtra("shop_address"));
                break;
            case R.id.user_navigation:
                navigate(getIntent().getStringExtra("user_address"));
                break;
        }
    }

    private void dial(String phone) {
        // ACTION_DIAL only fills in the number in the dialer, so the user still has to start the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private void navigate(String address) {
        // geo:0,0?q= asks the map app to search for the address instead of using coordinates;
        // Uri.encode escapes spaces and commas, so "12 Main St, Town" becomes
        // "12%20Main%20St%2C%20Town".
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }
}
