/*
 * Base for screens that are not lists. Subclasses call the two-argument onCreate, which stores the
 * shared ParametrosApp and records the screen size in pixels. lanzarCargando and pararCargando
 * show and hide a small spinner that is created on first use. cargarActivity builds an intent from
 * a map of extras, can show a toast, and starts the target. MyListActivity uses the same static
 * helpers, so both bases launch screens and show the spinner in the same way.
 */
package com.base.baseinicio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.base.baseinicio.util.ParametrosApp;

import java.io.Serializable;
import java.util.Map;

/**
 * Base de las pantallas que no son listados: parámetros de la app, tamaño de la pantalla,
 * indicador de carga y arranque de otras pantallas.
 */
public class MyActivity extends Activity implements InterfaceBaseApp {

    protected ParametrosApp parametrosApp;
    protected int anchoPantalla;
    protected int altoPantalla;
    private ProgressBar progressBarCargando;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        super.onCreate(savedInstanceState);
        this.parametrosApp = parametrosApp;
        // The size is only read here, once; MyJuegoActivity reads it again in
        // setDimensionesPantalla.
        anchoPantalla = getAnchoPantalla();
        altoPantalla = getAltoPantalla();
    }

    public int getAnchoPantalla() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getAltoPantalla() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isOrientationPortrait() {
        // Any orientation that is not landscape, including an undefined one, counts as portrait.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void lanzarCargando() {
        // The returned bar is stored so that later calls reuse the same view instead of adding
        // another.
        progressBarCargando = MyActivity.lanzarCargando(this, progressBarCargando);
    }

    public void pararCargando() {
        if (progressBarCargando != null) {
            progressBarCargando.setVisibility(View.GONE);
        }
    }

    /**
     * Pone cada entrada del mapa como extra, muestra el mensaje de carga y abre la pantalla.
     */
    public void cargarActivity(Activity activity, Class<?> clase, Map<String, Serializable> parametros, String mensajeCargando) {
        iniciarActivity(activity, clase, parametros, mensajeCargando);
    }

    static void iniciarActivity(Activity activity, Class<?> clase, Map<String, Serializable> parametros, String mensajeCargando) {
        Intent intent = new Intent(activity, clase);
        // A null map adds no extras. Each value goes in as Serializable, so the receiver reads it
        // back with getSerializableExtra.
        if (parametros != null) {
            for (Map.Entry<String, Serializable> entrada : parametros.entrySet()) {
                intent.putExtra(entrada.getKey(), entrada.getValue());
            }
        }
        // A null or empty message skips the toast; the screen still starts.
        if (mensajeCargando != null && !mensajeCargando.equals("")) {
            Toast.makeText(activity, mensajeCargando, Toast.LENGTH_SHORT).show();
        }
        activity.startActivity(intent);
    }

    /**
     * Indicador de carga pequeño en la esquina superior, sin bloquear la pantalla.
     */
    static ProgressBar lanzarCargando(Activity activity, ProgressBar progressBar) {
        // The spinner is added to the content view only once; later calls just make it visible
        // again. It sits at the top end with wrap-content size, so the screen below stays usable.
        if (progressBar == null) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
            activity.addContentView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        progressBar.setVisibility(View.VISIBLE);
        return progressBar;
    }
}
