/*
 * Checks the other-apps list screen against the database. The app rows are read from AppDAO after
 * loading data through a MenuActivity that is only built, not created. Each adapter row must show
 * the row's name followed by "(GRATIS)" and an icon background. A tap on a row must start an
 * ACTION_VIEW intent for that row's paid-version route.
 */
package com.base.baseinicio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.OtrasAppsActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.R;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.persistence.App;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyOtrasAppsListAdapterTest {

    /**
     * Joins the text of every TextView under v depth-first; any other kind of leaf view adds
     * nothing.
     */
    private static String texto(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        String texto = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texto += texto(((ViewGroup) v).getChildAt(i));
        }
        return texto;
    }

    @Test
    public void listaLasOtrasAppsYLaPulsacionAbreSuRuta() {
        // get() without lifecycle calls still gives a Context the loader can use.
        Activity menu = Robolectric.buildActivity(MenuActivity.class).get();
        new CargarBD(menu, new UtilProcesarDatosBD(menu), UtilParametrosApp.getMiInstancia()).createDataBase();
        List<App> otras = new AppDAO(menu).getOtrasApps();
        // More than one row, so a mismatch in row order would show.
        assertTrue(otras.size() > 1);

        OtrasAppsActivity a = Robolectric.buildActivity(OtrasAppsActivity.class).setup().get();
        assertEquals(otras.size(), a.getListAdapter().getCount());
        for (int i = 0; i < otras.size(); i++) {
            View fila = a.getListAdapter().getView(i, null, a.getListView());
            LinearLayout app = fila.findViewById(R.id.linearLayoutListado);
            // Newlines are removed so a name and label shown on separate lines still compare as
            // one string.
            assertEquals(otras.get(i).getNombre() + "(GRATIS)", texto(app).replace("\n", ""));
            assertNotNull(app.getChildAt(0).getBackground());

            app.performClick();
            // Popping each intent after its click means every loop pass checks only its own row's
            // intent.
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(otras.get(i).getRutaVersionPago(), intent.getDataString());
        }
    }
}
