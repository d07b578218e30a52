/*
 * Checks the two static checks in MyCargarInterstitialActivity against configuration values. One
 * tells whether a click on an interstitial is recorded for today. The other tells whether the hint
 * text should show: with the message flag on, it is expected only when there was no click today
 * and the install date is not today.
 */
package com.base.testOpos.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.util.Utilidades;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCargarInterstitialActivityTest {

    @Test
    public void elTextoDelIntersticialSeOcultaSiHoySeHaClickeadoOInstalado() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new CargarBD(activity, new UtilProcesarDatosBD(activity), UtilParametrosApp.getMiInstancia()).createDataBase();
        ConfiguracionDAO dao = new ConfiguracionDAO(activity);
        // A fresh database holds no click date.
        assertNull(dao.getConfiguracion("ultimaFechaClickIntersticial").getValor());
        dao.setConfiguracion("mostrar_mensaje_publicidad", "1");
        // An install date other than today keeps the install-day rule from hiding the text in the
        // first case.
        dao.setConfiguracion("fechaInstalacionAplicacion", "2020-01-01");

        assertFalse(MyCargarInterstitialActivity.elUsuarioHaClickeadoEnUnIntersticial(activity));
        assertTrue(MyCargarInterstitialActivity.mostrarTextoTrucoIntersticialPublicitario(activity));

        // Today's date as the click date makes the click count and hides the text.
        dao.setConfiguracion("ultimaFechaClickIntersticial", Utilidades.getFechaActual());
        assertTrue(MyCargarInterstitialActivity.elUsuarioHaClickeadoEnUnIntersticial(activity));
        assertFalse(MyCargarInterstitialActivity.mostrarTextoTrucoIntersticialPublicitario(activity));

        dao.setConfiguracion("ultimaFechaClickIntersticial", "2020-01-01");
        // An old click no longer counts, but installing today hides the text as well.
        dao.setConfiguracion("fechaInstalacionAplicacion", Utilidades.getFechaActual());
        assertFalse(MyCargarInterstitialActivity.elUsuarioHaClickeadoEnUnIntersticial(activity));
        assertFalse(MyCargarInterstitialActivity.mostrarTextoTrucoIntersticialPublicitario(activity));
    }
}
