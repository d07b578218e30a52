package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.app.Activity;
import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.testOpos.activity.MyAsyncActualizarAplicacion;

/**
 * Launcher: prepares the database and the daily update, then opens MenuActivity and closes itself.
 */
public class InicioActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set here; the whole start-up runs in the async task, which ends by opening
        // MenuActivity.
        new MyAsyncActualizarAplicacion(this, new UtilProcesarDatosBD(this), UtilParametrosApp.getMiInstancia(), MenuActivity.class).execute();
    }
}
