package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilClassActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.testOpos.activity.MyEligeTestPorTemaPorNumeroColumnasActivity;

/**
 * Los test de un tema en tres columnas; un test se abre en PreguntaActivity y las preguntas falladas a través de CargarInterstitialActivity.
 */
public class EligeTestPorTemaActivity extends MyEligeTestPorTemaPorNumeroColumnasActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The last argument, 3, is the number of columns in the grid of tests for the tema.
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), PreguntaActivity.class, CargarInterstitialActivity.class,
                UtilClassActivity.getClassActivity(), 3);
    }
}
