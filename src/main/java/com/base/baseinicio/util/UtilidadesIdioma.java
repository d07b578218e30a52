package com.base.baseinicio.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class UtilidadesIdioma {

    /**
     * Sets the locale of the app's resources to parametrosApp.getIdioma(); nothing changes when it
     * is empty.
     */
    public static void setEstablecerIdioma(Activity activity, ParametrosApp parametrosApp) {
        String idioma = parametrosApp.getIdioma();
        if (idioma == null || idioma.equals("")) {
            return;
        }
        Locale locale = new Locale(idioma);
        Locale.setDefault(locale);
        Resources resources = activity.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
