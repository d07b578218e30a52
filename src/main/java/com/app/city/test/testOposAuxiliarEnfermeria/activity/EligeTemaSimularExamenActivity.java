package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilClassActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.testOpos.activity.MyEligeTemaSimularExamenActivity;

/**
 * Elección de los temas del examen simulado; se abre a través de CargarInterstitialActivity en la pantalla que UtilClassActivity asigna al modo de contestar.
 */
public class EligeTemaSimularExamenActivity extends MyEligeTemaSimularExamenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // CargarInterstitialActivity is passed twice, once for each of two routes in the base
        // screen; the final screen comes from the map that UtilClassActivity returns.
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), CargarInterstitialActivity.class, CargarInterstitialActivity.class,
                UtilClassActivity.getClassActivity());
    }
}
