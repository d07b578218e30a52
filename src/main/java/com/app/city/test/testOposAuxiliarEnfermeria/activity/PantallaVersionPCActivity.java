package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.R;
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

    /**
     * El nombre de la app deja a su derecha un hueco del radio de la esquina redondeada, para que el
     * borde no tape su última letra.
     */
    @Override
    public void setButtonApp() {
        // The base buttons are built first, so the padding is applied to the finished layout.
        super.setButtonApp();
        // setPadding takes pixels, so these 20 px make a narrower gap on denser screens.
        findViewById(R.id.linearLayoutApp).setPadding(0, 0, 20, 0);
    }
}
