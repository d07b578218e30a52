package com.base.baseinicio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.testOpos.activity.MyCargarInterstitialActivity;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilidadesTest {

    private final Activity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();

    private ConfiguracionDAO bd() {
        new CargarBD(activity, new UtilProcesarDatosBD(activity), UtilParametrosApp.getMiInstancia()).createDataBase();
        return new ConfiguracionDAO(activity);
    }

    @Test
    public void lasImagenesSeBuscanPorNombreYUnaQueFaltaDaCero() {
        assertTrue(Utilidades.getIdDrawable(activity, "boton_respuesta_a_correcta") > 0);
        assertEquals(0, Utilidades.getIdDrawable(activity, "boton_que_no_existe"));
        assertEquals(0, Utilidades.getIdDrawable(activity, ""));
        // the button images are named after their (Spanish) label
        assertTrue(Utilidades.getIdDrawable(activity, Utilidades.getNombreImagenBoton("No contestar")) > 0);
        assertTrue(Utilidades.getIdDrawable(activity, Utilidades.getNombreImagenBoton("No contestar_no_activo")) > 0);
        assertEquals("rotulo_elige_un_examen", Utilidades.getNombreRotuloImagen("Elige un exámen"));
        assertTrue(Utilidades.getImagen(activity, "Icono_Share.png") > 0);

        // a button keeps a word, with or without its image
        Button boton = new Button(activity);
        Utilidades.setIcono(activity, boton, "icono_que_no_existe", 400, 800, 0);
        assertNull(boton.getCompoundDrawables()[0]);
        assertFalse(boton.getText().toString().trim().isEmpty());
        Utilidades.setIconoShare(activity, boton, 400, 800);
        assertEquals(50, boton.getCompoundDrawables()[0].getBounds().width());
        assertEquals("Compartir", boton.getText().toString());
    }

    @Test
    public void elMensajeDePublicidadNoSeMuestraElDiaDeLaInstalacion() {
        ConfiguracionDAO configuracion = bd();
        configuracion.setConfiguracion("mostrar_mensaje_publicidad", "1");
        configuracion.setConfiguracion("fechaInstalacionAplicacion", Utilidades.getFechaActual());
        assertTrue(Utilidades.isHoySeHaInstaladoLaAplicacion(activity));
        assertFalse(MyCargarInterstitialActivity.mostrarTextoTrucoIntersticialPublicitario(activity));

        configuracion.setConfiguracion("fechaInstalacionAplicacion", "2020-01-01");
        assertFalse(Utilidades.isHoySeHaInstaladoLaAplicacion(activity));
        assertTrue(MyCargarInterstitialActivity.mostrarTextoTrucoIntersticialPublicitario(activity));
    }

    @Test
    public void laValoracionSePideUnaSolaVezYConBastantesTestCompletados() {
        bd();
        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(activity, 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(activity, 3);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
