package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.baseinicio.activity.MyPantallaVersionPCActivity;

/**
 * Pantalla de la versión PC de esta aplicación.
 */
public class PantallaVersionPCActivity extends MyPantallaVersionPCActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
