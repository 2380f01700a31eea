/*
 * Shows the signed-in user's commission orders for a date range. onCreate immediately fetches
 * today's range, with start and end both set to today as yyyy-MM-dd. The start picker allows any
 * day up to today and clears the end text. The end picker is bounded by the chosen start day and
 * today, and choosing an end date triggers the next fetch. getMyCommissionList checks
 * connectivity, shows a skeleton placeholder and sends the stored token. It then shows either the
 * empty-state layout or a list whose first row is a blank OrdersItem.
 */
package com.calrolix.provider.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.calrolix.provider.R;
import com.calrolix.provider.adapter.AdapterCommisionListRecyclerView;
import com.calrolix.provider.api.APIError;
import com.calrolix.provider.api.ErrorUtils;
import com.calrolix.provider.helper.ConnectionHelper;
import com.calrolix.provider.helper.CustomDialog;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.model.commissionrespose.CommissionResponse;
import com.calrolix.provider.model.commissionrespose.OrdersItem;
import com.calrolix.provider.receiver.NetworkChangeReceiver;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Response;

public class CommisionActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.notice_rv)
    RecyclerView noticeRv;
    private static final String TAG = "CommisionActivity";
    /**
     * Rebound on every fetch; each callback hides the instance that was bound for its own request.
     */
    private SkeletonScreen skeletonScreen;
    CustomDialog customDialog;
    ConnectionHelper connectionHelper;

    /**
     * Both hold yyyy-MM-dd strings, matching the pickers' text, and are sent as start_date and
     * end_date.
     */
    private String selectedStartDate = "", selectedEndDate = "";


    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.internet_error_layout)
    LinearLayout internetErrorLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.txt_select_start_date)
    TextView txt_select_start_date;
    @BindView(R.id.txt_select_end_date)
    TextView txt_select_end_date;
    /**
     * Shared by both picker listeners and reset to the current date on each click.
     */
    Calendar calendar;
     int year;
     int month;
     int dayOfMonth;
     DatePickerDialog datePickerDialog;
     DatePickerDialog endDateDatepicker;

    /**
     * Zero means no start date has been picked yet; the month is stored 0-based, as Calendar and
     * DatePicker expect.
     */
    int selectedYear=0;int selectedmonth=0;int selectedday=0;

    int selecteEnddYear=0;int selectedEndmonth=0;int selectedEndday=0;

    /**
     * Zero-padded month and day strings used to build the picker text; the end pair is kept
     * separately.
     */
    String monthstr="";String dayStr="";

    String endmonthstr="";String enddayStr="";
    TextView title_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision);
        ButterKnife.bind(this);
        title_set = findViewById(R.id.title_set);
        title_set.setText(getResources().getString(R.string.commision));
        customDialog = new CustomDialog(this);
        connectionHelper = new ConnectionHelper(this);
        System.out.println("==============================Commision");
        Date c = Calendar.getInstance().getTime();

        // The pattern uses the default locale and time zone, and gives the same yyyy-MM-dd shape
        // the pickers produce.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        selectedStartDate = formattedDate;
        selectedEndDate = formattedDate;
        // The first load covers today only, before either picker has been used.
        getMyCommissionList(formattedDate,formattedDate);
        txt_select_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Reopens at the previously picked start date if there is one, otherwise at today.
                if(selectedYear!=0&&selectedday!=0){
                    calendar.set(selectedYear,selectedmonth,selectedday);
                }else{
                    calendar.set(year,calendar.get(Calendar.MONTH) ,calendar.get(Calendar.DATE));
                }

                // The listener's year and dayOfMonth parameters shadow the fields of the same
                // names.
                datePickerDialog = new DatePickerDialog(CommisionActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are 0-based, so 1 is added, then month and day
                                // are padded to two digits: monthOfYear 2 becomes "03", day 9
                                // becomes "09" and day 15 stays "15".
                                int monthNumber = monthOfYear + 1;
                                if(monthNumber<10){
                                    String monthstr1= String.valueOf(monthNumber);
                                    monthstr="0"+monthstr1;
                                }else{
                                    monthstr= String.valueOf(monthNumber);
                                }
                                if(dayOfMonth<10){
                                    String dayStr1= String.valueOf(dayOfMonth);
                                    dayStr="0"+dayStr1;
                                }else{
                                    dayStr= String.valueOf(dayOfMonth);
                                }
                                // Keeps the raw 0-based month so that calendar.set and updateDate
                                // can reopen on the same day.
                                selectedYear = year;
                                selectedmonth = monthOfYear;
                                selectedday = dayOfMonth;
                                // set day of month , month and year value in the text view
                                txt_select_start_date.setText(year + "-" + monthstr + "-" + dayStr);
                                // Clearing the end text forces a new end choice; no fetch happens
                                // here, so the list stays as it was until an end date is set.
                                txt_select_end_date.setText("");
                                selectedStartDate = txt_select_start_date.getText().toString();
                            }
                        }, year, month, dayOfMonth);
                // updateDate overrides the date passed to the constructor, so the dialog opens at
                // the remembered start day.
                if(selectedYear!=0&&selectedday!=0){
                    datePickerDialog.updateDate(selectedYear,selectedmonth,selectedday);
                }else{
                    datePickerDialog.updateDate(year,calendar.get(Calendar.MONTH) ,calendar.get(Calendar.DAY_OF_MONTH));
                }
                // Caps the picker at the current moment, so future days cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() );
                datePickerDialog.show();
            }
        });
        txt_select_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker opens only when the start text is non-empty; otherwise a toast
                // asks for a start date.
                if(!txt_select_start_date.getText().toString().equals("")){
                    // Get Current Date
                    calendar = Calendar.getInstance();
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                    endDateDatepicker = new DatePickerDialog(CommisionActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // Turns the 0-based month into 1-based, then pads like the
                                    // start picker: monthOfYear 10 gives "11", while day 4 gives
                                    // "04".
                                    monthOfYear+=1;
                                    if(monthOfYear<10){
                                        String monthstr1= String.valueOf(monthOfYear);
                                        endmonthstr="0"+monthstr1;
                                    }else{
                                        endmonthstr= String.valueOf(monthOfYear);
                                    }
                                    if(dayOfMonth<10){
                                        String dayStr1= String.valueOf(dayOfMonth);
                                        enddayStr="0"+dayStr1;
                                    }else{
                                        enddayStr= String.valueOf(dayOfMonth);
                                    }
                                    // set day of month , month and year value in the text view
                                    txt_select_end_date.setText(year + "-"
                                            + endmonthstr + "-" + enddayStr);
                                    // Re-reads both texts so the fetch uses exactly the displayed
                                    // dates.
                                    selectedStartDate = txt_select_start_date.getText().toString();
                                    selectedEndDate = txt_select_end_date.getText().toString();
                                    getMyCommissionList(selectedStartDate,selectedEndDate);
                                }
                            }, year, month, dayOfMonth );
                    Calendar choosen = Calendar.getInstance();
                    // The lower bound comes from the day currently held by the start dialog's
                    // DatePicker, with hour, minute and second zeroed, so the start day itself
                    // stays selectable.
                    choosen.set(datePickerDialog.getDatePicker().getYear(), datePickerDialog.getDatePicker().getMonth(), datePickerDialog.getDatePicker().getDayOfMonth(), 0, 0,0);
                    endDateDatepicker.getDatePicker().setMinDate(choosen.getTimeInMillis());
                    // The end date can fall anywhere from the start day up to now.
                    endDateDatepicker.getDatePicker().setMaxDate(System.currentTimeMillis() );
                    endDateDatepicker.show();
                }else{
                    Toast.makeText(CommisionActivity.this, "Please select start date first", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets the Calligraphy default font set up in Application apply to
        // this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * network connection check
     *
     * @return true when connected; otherwise the offline layout is shown
     */
    private boolean getNetworkStatus() {
        boolean isConnected = NetworkChangeReceiver.isConnectedToInternet(getApplicationContext());
        if (isConnected) {
            internetErrorLayout.animate().alpha(0f).setDuration(1000);
            internetErrorLayout.setVisibility(View.GONE);
            return true;
        } else {
            internetErrorLayout.animate().alpha(1f).setDuration(1000);
            internetErrorLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }
    private void getMyCommissionList(String startDate, String endDate) {
        System.out.println("==================================>getMyCommission");
        // When offline, only the offline layout is shown; the current list and empty-state layout
        // are left untouched.
        if (!getNetworkStatus()) {
            return;
        }
        // The placeholder covers rootView until onResponse or onFailure hides it.
        skeletonScreen = Skeleton.bind(rootView)
                .load(R.layout.skeleton_order)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
        String token_type = SharedHelper.getKey(this, "token_type");
        String access_token = SharedHelper.getKey(this, "access_token");

        // The header is the stored token_type, a space, then the access token; for example,
        // "Bearer" becomes "Bearer " followed by the token.
        String authorization = token_type + " " + access_token;
        // Set the get call in retrofit
        GlobalData.api.getMyCommission(authorization,startDate,endDate).enqueue(new retrofit2.Callback<CommissionResponse>() {
            @Override
            public void onResponse(Call<CommissionResponse> call, Response<CommissionResponse> response) {
                // Hidden before branching, so the placeholder goes away on both success and server
                // error.
                skeletonScreen.hide();
                Log.d("NewPendingOrders", response.toString());
                if (response.isSuccessful()) {
                    // A null or empty order list shows the empty-state layout; in either case the
                    // server's msg is toasted afterwards.
                    if (response.body().getOrders() == null || response.body().getOrders().size() <= 0) {
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        setUpRecyclerview(response.body().getOrders());
                    }
                    Toast.makeText(CommisionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // For non-2xx replies, the error body is parsed by ErrorUtils and its error
                    // text is toasted; the layouts keep their previous state.
                    APIError error = ErrorUtils.parseError(response);
                    Toast.makeText(CommisionActivity.this, error.getError(), Toast.LENGTH_SHORT).show();
                }
            }

            //If no response was received from server
            @Override
            public void onFailure(Call<CommissionResponse> call, Throwable t) {
                // Transport failures only hide the placeholder and show a generic message.
                Log.d("CommisionActivity", "onFailure_commission: " + t.getMessage());
                skeletonScreen.hide();
                Toast.makeText(CommisionActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
        });

    }
    private void setUpRecyclerview(LinkedList<OrdersItem> orders) {
        // Inserts a blank OrdersItem at the head of the response's own list, so the adapter's
        // position 0 holds an empty item and real orders start at position 1. Each fetch builds a
        // new adapter that replaces the previous one.
        orders.addFirst(new OrdersItem());
        AdapterCommisionListRecyclerView recyclerAdapter = new AdapterCommisionListRecyclerView(orders, this);
        noticeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noticeRv.setItemAnimator(new DefaultItemAnimator());
        noticeRv.setAdapter(recyclerAdapter);
    }
}
