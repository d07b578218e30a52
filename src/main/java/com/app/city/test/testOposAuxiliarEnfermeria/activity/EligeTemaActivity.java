package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.testOpos.activity.MyEligeTemaActivity;

/**
 * Elección de un tema; el tema elegido se abre en EligeTestPorTemaActivity.
 */
public class EligeTemaActivity extends MyEligeTemaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A chosen tema opens EligeTestPorTemaActivity directly, with no interstitial screen in
        // between.
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), EligeTestPorTemaActivity.class);
    }
}
