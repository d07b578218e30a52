package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.testOpos.activity.MyEligeExamenRealActivity;

/**
 * Elección de un examen oficial; se abre en PreguntaActivity a través de CargarInterstitialActivity.
 */
public class EligeExamenRealActivity extends MyEligeExamenRealActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // CargarInterstitialActivity is the screen actually started; PreguntaActivity is the
        // destination it passes the intent on to.
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), CargarInterstitialActivity.class, PreguntaActivity.class);
    }
}
