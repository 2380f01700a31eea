/*
 * Builds a context whose resources use the given language and also makes that language the
 * JVM-wide default.
 */
package com.calrolix.provider.helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleUtils {

    public static Context onAttach(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // The current configuration is copied so the original context's resources stay as they
        // were.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
