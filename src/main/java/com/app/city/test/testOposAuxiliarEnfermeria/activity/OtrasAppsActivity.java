/*
 * Lists the other apps read from the local app table. Each row's description is the app name plus
 * a second "free" line, rendered by UtilidadesImagenesCaracter; MyOtrasAppsListAdapter draws the
 * rows with an icon sized from the screen width.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.R;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.activity.MyOtrasAppsListAdapter;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listado de las otras aplicaciones del autor.
 */
public class OtrasAppsActivity extends MyListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first, because it fills anchoPantalla, which the sizes below
        // read.
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
        setContentView(R.layout.activity_otras_apps);

        List<App> apps = new AppDAO(this).getOtrasApps();
        // Como en la pantalla de la versión PC: icono cuadrado y dos tercios del ancho para el texto
        int tamanoIcono = isOrientationPortrait() ? anchoPantalla / 7 : anchoPantalla / 20;
        // On a 1080-pixel-wide screen the text area is 1080*2/3 = 720 pixels, next to an icon of
        // 1080/7 = 154 pixels in portrait or 1080/20 = 54 in landscape.
        int tamanoAnchoTexto = anchoPantalla * 2 / 3;

        List<String> descripciones = new ArrayList<String>();
        for (App app : apps) {
            // The HTML line break puts the label under the name; descriptions are built in the
            // same order as apps, so entry i belongs to app i.
            descripciones.add(app.getNombre() + "<br>(" + getString(R.string.GRATIS) + ")");
        }
        UtilidadesImagenesCaracter utilidadesImagenesCaracterApp = new UtilidadesImagenesCaracter(this, descripciones,
                tamanoAnchoTexto, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO);

        setListAdapter(new MyOtrasAppsListAdapter(this, R.layout.linea_app, apps, utilidadesImagenesCaracterApp,
                tamanoIcono, tamanoAnchoTexto));
    }
}
