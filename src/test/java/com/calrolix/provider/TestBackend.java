package com.calrolix.provider;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.calrolix.provider.activities.Login;
import com.calrolix.provider.helper.GlobalData;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.stub.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** Runs the backend stand-in in-process with the tests' own riders, reached through the base URL setting. */
public final class TestBackend {

    public static final String MOBILE = "9000000001", PASSWORD = "secret", NAME = "Test Rider", EMAIL = "rider@example.com";
    public static final String DEBT_FREE_MOBILE = "9000000002";

    private static Backend backend;

    /** Gives the stand-in fresh data: a rider owing 250 with orders today and in January 2025, and one owing nothing. */
    public static void start() throws IOException {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String data = "{'riders':["
                + "{'id':3,'mobile':'" + MOBILE + "','password':'" + PASSWORD + "','name':'" + NAME + "','email':'" + EMAIL
                + "','owed':'250','orders':[" + order(501, "2025-01-05") + "," + order(502, "2025-01-20") + ","
                + order(601, today) + "," + order(602, today) + "]},"
                + "{'id':4,'mobile':'" + DEBT_FREE_MOBILE + "','password':'" + PASSWORD + "','name':'Free','email':'free@example.com','owed':'0','orders':[]}]}";
        Path file = Files.createTempFile("riders", ".json");
        Files.writeString(file, data.replace('\'', '"'));
        if (backend == null) {
            backend = new Backend(file);
        } else {
            backend.load(file);
        }
        // each Robolectric sandbox has its own stand-in: point the app's base URL at this one
        System.setProperty("calrolix.base_url", "http://127.0.0.1:" + backend.port() + "/");
        GlobalData.shift = null;
        GlobalData.profile = null;
    }

    private static String order(int id, String date) {
        return "{'id':" + id + ",'created_at':'" + date + " 10:30:00','delivery_distance':'" + (id % 10) + ".5 km','rider_commission':'"
                + id % 100 + "','invoice':{'order_id':'" + id + "'}}";
    }

    /** Logs in through the Login screen, as a rider would. */
    public static void logIn(String mobile) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.<android.widget.EditText>findViewById(R.id.mobile).setText(mobile);
        login.<android.widget.EditText>findViewById(R.id.password).setText(PASSWORD);
        click(login.findViewById(R.id.login));
        await(() -> "1".equals(SharedHelper.getKey(login, "logged_in")));
        shadowOf(login).getNextStartedActivity();
    }

    public static String authorization() {
        Context context = RuntimeEnvironment.getApplication();
        return SharedHelper.getKey(context, "token_type") + " " + SharedHelper.getKey(context, "access_token");
    }

    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Clicks as a rider would, then lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers come back on it from the network thread. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
