/*
 * Acts as a full-screen pass-through screen: onCreate shows a layout, then forwards its own
 * incoming intent to the class carried in the classDestino extra and finishes. The static helpers
 * keep a per-day record of interstitial clicks under ultimaFechaClickIntersticial in the
 * configuration store. They use it, together with the install date and a configured flag, to
 * decide whether the advertising hint text is shown.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.persistence.Configuracion;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.testOpos.R;
import com.base.testOpos.util.CargarDatos;

public class MyCargarInterstitialActivity extends MyActivity {

    private CargarDatos cargarDatos;
    private Class<?> classDestino;
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {

        // Window features must be requested before content is set, so these calls stay ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState, parametrosApp);
        cargarDatos = new CargarDatos(this, parametrosApp);

        setContentView(R.layout.activity_cargar_interstitial);

        intent = getIntent();
        // The extra must hold a Class; it becomes the target of the same intent.
        classDestino = (Class<?>) getIntent().getSerializableExtra("classDestino");
        // The incoming intent is reused, so every extra it carried reaches the destination.
        intent.setClass(this, classDestino);
        startActivity(intent);
        // Finishing right after the launch keeps this screen out of the back stack.
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // cargarDatos is built in onCreate from this screen's intent.
        cargarDatos.cargarDatos();
    }

    //-------------------------------------------------------------------
    // Indica si el usuario ha clickeado hoy en un intersticial
    // devuelve 'true', cuando el usuario ha clickeado en un intersticial
    //-------------------------------------------------------------------
    public static boolean elUsuarioHaClickeadoEnUnIntersticial(Context context) {
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(context);
        Configuracion ultimaFechaClickIntersticial = configuracionDAO.getConfiguracion("ultimaFechaClickIntersticial");
        String ultimaFechaClickIntersticialCADENA = ultimaFechaClickIntersticial.getValor() + "";

        String fechaActual = Utilidades.getFechaActual();
        // True only when the stored click date is today's date; a missing value becomes "null" and
        // never matches.
        if (ultimaFechaClickIntersticialCADENA.equals(fechaActual)) {
            return true;
        }
        return false;
    }


    /**
     * Stores today's date, which makes elUsuarioHaClickeadoEnUnIntersticial return true for the
     * rest of the day.
     */
    public void setClickEnIntersticial() {
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(this);
        String fechaActual = Utilidades.getFechaActual();
        configuracionDAO.setConfiguracion("ultimaFechaClickIntersticial", fechaActual);
    }

    /**
     * The hint is shown only when there was no click today, the app was not installed today, and
     * isMostrarMensajePublicidad reports true; the checks run in that order.
     */
    public static boolean mostrarTextoTrucoIntersticialPublicitario(Context context) {
        // -------------------------------------------------------------------------
        // No se muestra el texto si el usuario ya ha clickeado hoy en un intersticial
        // o si la aplicación se ha instalado hoy
        //
        if (elUsuarioHaClickeadoEnUnIntersticial(context) == true) {
            return false;
        }
        if (Utilidades.isHoySeHaInstaladoLaAplicacion(context) == true) {
            return false;
        }

        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(context);
        if (configuracionActivityAcciones.isMostrarMensajePublicidad() == true) {
            return true;
        }
        // --------------------------------------------------------------------------

        return false;
    }
}
