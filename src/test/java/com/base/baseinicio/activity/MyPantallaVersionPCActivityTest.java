/*
 * Tests the PC-version screen built from the app table. With the loaded data, a visible row holds
 * an icon and one other child, and a tap on the icon opens the Microsoft app route with
 * ACTION_VIEW. With the app table emptied before the screen is built, the row is hidden.
 */
package com.base.baseinicio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.PantallaVersionPCActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.Constantes;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.R;
import com.base.baseinicio.bd.AppBD;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPantallaVersionPCActivityTest {

    /**
     * Loads the database through a MenuActivity that is built but not created, and returns it for
     * use as a Context.
     */
    private Activity bd() {
        Activity a = Robolectric.buildActivity(MenuActivity.class).get();
        new CargarBD(a, new UtilProcesarDatosBD(a), UtilParametrosApp.getMiInstancia()).createDataBase();
        return a;
    }

    @Test
    public void muestraLaAppPropiaYSuPulsacionAbreLaVersionPC() {
        bd();
        Activity a = Robolectric.buildActivity(PantallaVersionPCActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.linearLayoutFondoPubli).getBackground());
        LinearLayout app = a.findViewById(R.id.linearLayoutApp);
        assertEquals(View.VISIBLE, app.getVisibility());
        assertEquals(2, app.getChildCount());
        // the icon drawable named by the app row exists
        assertNotNull(app.getChildAt(0).getBackground());

        // The click goes to the icon child, not to the whole row.
        app.getChildAt(0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Constantes.rutaMicrosoftApp, intent.getDataString());
    }

    @Test
    public void sinAppPropiaOcultaLaFila() {
        // The table is cleared before the screen is set up, so the screen finds no row of its own
        // app.
        new AppBD(bd()).borrarDatosTabla();
        Activity a = Robolectric.buildActivity(PantallaVersionPCActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.linearLayoutApp).getVisibility());
    }
}
