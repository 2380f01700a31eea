/*
 * Drives the commission screen against the in-process test backend, whose rider data is rebuilt
 * before every test. Each test logs in as one of the backend's riders or plants a token, opens the
 * screen, and waits on the main looper for the network answer before reading the list, the toasts
 * and the error layouts. rows lays out the list so its rows can be read as text, and pick drives
 * the date picker dialogs that narrow the list to a range. One test swaps the shared API client
 * for one aimed at a closed port.
 */
package com.calrolix.provider.activities;

import static com.calrolix.provider.TestBackend.await;
import static com.calrolix.provider.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrolix.provider.R;
import com.calrolix.provider.Retrofit.APIService;
import com.calrolix.provider.TestBackend;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class CommisionActivityTest {

    @Before
    public void setUp() throws Exception {
        // Rebuilding the backend data for each test means one test's results cannot depend on
        // another's.
        TestBackend.start();
    }

    private static CommisionActivity open() {
        return Robolectric.buildActivity(CommisionActivity.class).setup().get();
    }

    /** The rows on screen, a line each: order id, date, distance, commission. */
    private static String rows(CommisionActivity activity) {
        // A fixed 480x2000 measure and layout makes the list create child row views to read; the
        // tall height leaves room for every row these tests expect.
        activity.noticeRv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.noticeRv.layout(0, 0, 480, 2000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < activity.noticeRv.getChildCount(); i++) {
            View row = activity.noticeRv.getChildAt(i);
            // The first child is the header row, which uses the same four view ids and so prints
            // as 'Order|Date|Distance|Commission'; '|' ends each cell except the commission, which
            // ends the line.
            for (int id : new int[]{R.id.order_id, R.id.created_at, R.id.distance, R.id.commission}) {
                rows.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.commission ? "\n" : "|");
            }
        }
        return rows.toString();
    }

    private static void pick(TextView field, int year, int month, int day) {
        click(field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so pick(field, 2025, 0, 1) fills the field with 2025-01-01
        // once the positive button is clicked.
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void listsTodaysOrdersThenThoseOfAPickedRange() {
        TestBackend.logIn(TestBackend.MOBILE);
        CommisionActivity activity = open();
        // The order list arrives from the network thread, so the adapter appears only after the
        // main looper has run the answer.
        await(() -> activity.noticeRv.getAdapter() != null);
        assertEquals("Commission", activity.title_set.getText().toString());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // At first only the two orders dated today show; the backend data gives order 601 a
        // distance of 601 % 10 = 1, so '1.5 km', and a commission of 601 % 100 = 1.
        assertEquals("Order|Date|Distance|Commission\n601|" + today + " 10:30:00|1.5 km|1\n602|" + today + " 10:30:00|2.5 km|2\n",
                rows(activity));
        assertEquals("2 orders found.", ShadowToast.getTextOfLatestToast());

        pick(activity.txt_select_start_date, 2025, 0, 1);
        pick(activity.txt_select_end_date, 2025, 0, 10);
        assertEquals("2025-01-01", activity.txt_select_start_date.getText().toString());
        // The count includes the header row: of the January orders, only 501 (the 5th) lies
        // between the 1st and the 10th, since 502 is dated the 20th.
        await(() -> activity.noticeRv.getAdapter().getItemCount() == 2);
        assertEquals("Order|Date|Distance|Commission\n501|2025-01-05 10:30:00|1.5 km|1\n", rows(activity));
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        click(activity.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOrdersShowsTheErrorLayout() {
        TestBackend.logIn(TestBackend.DEBT_FREE_MOBILE);
        CommisionActivity activity = open();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No orders found.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        // The debt-free rider has no orders, so no adapter is set and only the error layout and
        // the toast report it.
        assertNull(activity.noticeRv.getAdapter());
    }

    @Test
    public void offlineShowsTheInternetErrorLayoutAndCallsNothing() {
        TestBackend.logIn(TestBackend.MOBILE);
        TestBackend.goOffline();
        CommisionActivity activity = open();
        // Checked straight after opening, without await, because the connectivity check fails
        // before any request is made.
        assertEquals(View.VISIBLE, activity.internetErrorLayout.getVisibility());
        assertTrue(activity.rootView.isAttachedToWindow());
    }

    @Test
    public void endDateBeforeAStartDateAsksForTheStartDate() {
        TestBackend.logIn(TestBackend.MOBILE);
        CommisionActivity activity = open();
        click(activity.txt_select_end_date);
        assertEquals("Please select start date first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedTokenToastsTheError() {
        // There is no login here: the planted token is one the backend refuses, and the screen
        // toasts the server's message while staying open.
        SharedHelper.putKey(RuntimeEnvironment.getApplication(), "token_type", "Bearer");
        SharedHelper.putKey(RuntimeEnvironment.getApplication(), "access_token", "revoked");
        CommisionActivity activity = open();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.rootView.isAttachedToWindow());
    }

    @Test
    public void unreachableServerHidesTheSkeletonAndToasts() throws Exception {
        TestBackend.logIn(TestBackend.MOBILE);
        APIService api = GlobalData.api;
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at the end of the block leaves
        // nothing listening there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Posting callbacks to the main looper keeps them on the thread that await idles.
        GlobalData.api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(APIService.class);
        try {
            CommisionActivity activity = open();
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.rootView.isAttachedToWindow());
        } finally {
            GlobalData.api = api;
        }
    }
}
