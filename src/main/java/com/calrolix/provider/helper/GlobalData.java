/*
 * Process-wide static state shared by the screens: the API service, the last loaded shift and the
 * logged-in profile, plus a helper that colors text.
 */
package com.calrolix.provider.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.calrolix.provider.Retrofit.APIService;
import com.calrolix.provider.Retrofit.ApiUtils;
import com.calrolix.provider.model.Profile;
import com.calrolix.provider.model.Shift;

public class GlobalData {

    /**
     * Created once, when GlobalData is first loaded, and shared by every caller.
     */
    public static APIService api = ApiUtils.getServiceApi();

    public static Shift shift;

    public static Profile profile;

    public static Spannable color(int color, String text) {
        SpannableString spannable = new SpannableString(text);
        // The span runs from 0 to the full length, so the whole string takes the given color.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
