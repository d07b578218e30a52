package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.testOpos.activity.MyEligeTestActivity;

/**
 * Elección de un test; el test elegido se abre en PreguntaActivity.
 */
public class EligeTestActivity extends MyEligeTestActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A chosen test opens PreguntaActivity straight away, without passing through the
        // interstitial screen.
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), PreguntaActivity.class);
    }
}
