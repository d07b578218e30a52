package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.testOpos.activity.MyCargarInterstitialActivity;

/**
 * Pantalla de paso que reenvía el intent a su "classDestino"; también hace de pantalla del vídeo recompensado.
 */
public class CargarInterstitialActivity extends MyCargarInterstitialActivity {

    /**
     * Only hands over the app's ParametrosApp instance; everything else this screen does comes
     * from the base class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
