/*
 * Shows the order history layout, with fonts applied through the ViewPump-wrapped context, and
 * closes itself when onViewClicked is called.
 */
package com.calrolix.provider.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calrolix.provider.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OrderHistory extends AppCompatActivity {

    ImageView back;
    TextView title;
    RecyclerView ordersRv;
    Spinner historyFilter;
    LinearLayout errorLayout;
    RelativeLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to happen here, before onCreate inflates the layout, for the interceptors
        // to see the views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Acts like the system back action, so the screen finishes unless something else handles back
     * first.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
