/*
 * Switches the app's resources to the language code stored in ParametrosApp.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class UtilidadesIdioma {

    /**
     * Sets the locale of the app's resources to parametrosApp.getIdioma().
     */
    public static void setEstablecerIdioma(Activity activity, ParametrosApp parametrosApp) {
        Locale locale = new Locale(parametrosApp.getIdioma());
        // Also setting the JVM default makes locale-sensitive formatting follow the chosen
        // language.
        Locale.setDefault(locale);
        Resources resources = activity.getApplicationContext().getResources();
        // The configuration is changed on a copy, and then updateConfiguration applies the copy.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
