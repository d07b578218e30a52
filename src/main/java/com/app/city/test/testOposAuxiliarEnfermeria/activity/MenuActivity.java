/*
 * Main menu screen: after inflating its layout it wires six buttons through asignarBoton, each
 * starting its own screen. Only the tests button adds the "seccion" extra (value 1); the others
 * start their screens with a bare intent.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.city.test.testOposAuxiliarEnfermeria.R;

/**
 * Main menu: one button for each section, each opening its screen.
 */
public class MenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because asignarBoton looks each button up with
        // findViewById in it.
        setContentView(R.layout.activity_menu);

        asignarBoton(R.id.buttonTests, EligeTestActivity.class, 1);
        asignarBoton(R.id.buttonTemas, EligeTemaActivity.class, null);
        asignarBoton(R.id.buttonExamenesReales, EligeExamenRealActivity.class, null);
        asignarBoton(R.id.buttonSimularExamen, EligeTemaSimularExamenActivity.class, null);
        asignarBoton(R.id.buttonVersionPC, PantallaVersionPCActivity.class, null);
        asignarBoton(R.id.buttonOtrasApps, OtrasAppsActivity.class, null);
    }

    // Each button opens its screen; the tests list reads its section from the extra "seccion" (1 tests).
    private void asignarBoton(int idBoton, final Class<?> classDestino, final Integer seccion) {
        findViewById(idBoton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, classDestino);
                // A null seccion adds no extra at all, so the receiving screen finds the extra
                // absent instead of some default number.
                if (seccion != null) {
                    intent.putExtra("seccion", seccion);
                }
                startActivity(intent);
            }
        });
    }
}
