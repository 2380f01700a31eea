/*
 * Serves as the process-wide Android Application. attachBaseContext applies the locale wrapper and
 * installs MultiDex first; onCreate then stores the instance in a static field, selects the
 * production payment environment and installs a ViewPump/Calligraphy default font. Networking code
 * shares one Volley RequestQueue, created on first use and fed through tag-setting add methods so
 * requests can later be cancelled by tag. The static helpers read the stored instance, so
 * getNumberFormat works only after onCreate; trimMessage flattens a JSON error object into
 * newline-separated text.
 */
package com.calrolix.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.calrolix.provider.helper.LocaleUtils;
import com.calrolix.provider.helper.SharedHelper;
import com.calrolix.provider.payumoney.AppEnvironment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Application extends android.app.Application {

    public static final String TAG = Application.class.getSimpleName();
    private static Application mInstance;
    AppEnvironment appEnvironment;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    public AppEnvironment getAppEnvironment() {
        return appEnvironment;
    }

    public void setAppEnvironment(AppEnvironment appEnvironment) {
        this.appEnvironment = appEnvironment;
    }


    public static synchronized Application getInstance() {
        return mInstance;
    }

    /**
     * Each key's value is read as an array and its items are joined with newlines; a value that is
     * not an array falls back to optString. Keys are separated by one newline. For example,
     * {"email":["required","invalid"],"name":"bad"} gives "required\ninvalid\nbad" if the keys
     * iterate in that order. Input that is not a JSON object returns null, and an empty object
     * returns an empty string.
     */
    public static String trimMessage(String json) {
        String trimmedString = "";

        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (!trimmedString.isEmpty()) {
                    trimmedString = trimmedString + "\n";
                }
                try {
                    JSONArray jsonArray = obj.getJSONArray(key);
                    int l = jsonArray.length();
                    for (int i = 0; i < l; i++) {
                        String message = jsonArray.getString(i);
                        Log.e("Errors in Form", message + "");
                        trimmedString = trimmedString + jsonArray.getString(i);
                        if (i < (l - 1)) {
                            trimmedString = trimmedString + "\n";
                        }
                    }
                } catch (JSONException ignored) {
                    trimmedString = trimmedString + obj.optString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        Log.e("Trimmed", trimmedString + "");
        return trimmedString;
    }

    /**
     * Uses the device locale's formatting but the currency stored under "currency_code", which
     * defaults to "INR"; Currency.getInstance rejects codes it does not know. A minimum of 0
     * fraction digits lets whole amounts print without decimals, while the maximum stays the
     * currency's default.
     */
    public static NumberFormat getNumberFormat() {
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
        nf.setCurrency(Currency.getInstance(SharedHelper.getKey(mInstance, "currency_code", "INR")));
        nf.setMinimumFractionDigits(0);
        return nf;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtils.onAttach(base, "en"));
        // Runs right after the base context is attached, so secondary dex files can be loaded
        // before onCreate and the rest of the app code run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appEnvironment = AppEnvironment.PRODUCTION;
        // Until this runs, getInstance returns null and getNumberFormat has no context to read the
        // currency code from.
        mInstance = this;
        initCalligraphyConfig();
    }

    private void initCalligraphyConfig() {
        // Activities pick up this font only when they wrap their context with
        // ViewPumpContextWrapper; the fontPath attribute lets a layout override the default for a
        // single view.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Nunito-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }
    /**
     * Built on the application context, so the shared queue does not keep any activity alive.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }


    /**
     * cancelAll matches request tags, so this cancels only requests that were added with the URL
     * itself as their tag.
     */
    public <T> void cancelRequestInQueue(String url) {
        getRequestQueue().cancelAll(url);
    }


    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, the same tag the one-argument overload uses, so
        // cancelPendingRequests(TAG) covers both cases.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Cancels nothing when no request was ever queued, instead of creating a queue just to
        // cancel it.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
