/*
 * List-form simulated exam screen. onCreate passes the base screen the shared app parameters, a
 * CargarDatos built from this activity and those same parameters, and the screen-class lookup from
 * UtilClassActivity.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilClassActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.activity.juegos.MySimularExamenListadoActivity;
import com.base.testOpos.util.CargarDatos;

/**
 * Examen simulado en forma de listado (clave 100 de UtilClassActivity).
 */
public class SimularExamenListadoActivity extends MySimularExamenListadoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fetched once so that the base screen and CargarDatos share the same instance.
        ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
        onCreate(savedInstanceState, parametrosApp, new CargarDatos(this, parametrosApp), UtilClassActivity.getClassActivity());
    }
}
