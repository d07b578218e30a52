/*
 * Checks the Google Play rating prompt on the menu screen. A completed-test count of 2 shows no
 * dialog and a count of 3 shows one. Its positive button starts a view of the store page for the
 * app's own package. After that answer, a count of 10 from a newly built screen shows nothing. The
 * database is created before the first call.
 */
package com.base.baseinicio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilidadesTest {

    /**
     * Built through setup, so create, start and resume have run; bd and the first two prompts all
     * use this one activity.
     */
    private final Activity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();

    private void bd() {
        new CargarBD(activity, new UtilProcesarDatosBD(activity), UtilParametrosApp.getMiInstancia()).createDataBase();
    }

    @Test
    public void laValoracionSePideUnaSolaVezYConBastantesTestCompletados() {
        bd();
        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(activity, 2);
        // The null check relies on ShadowAlertDialog holding no dialog yet, so any dialog found
        // here would have come from the call with count 2.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(activity, 3);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the button click before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent tienda = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), tienda.getDataString());

        // asked once, also from another screen later on
        ShadowAlertDialog.reset();
        Activity otra = Robolectric.buildActivity(MenuActivity.class).setup().get();
        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(otra, 10);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
