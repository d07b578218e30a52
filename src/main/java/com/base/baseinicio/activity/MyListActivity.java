/*
 * Base for list screens, mirroring MyActivity. The two-argument onCreate stores ParametrosApp,
 * records the screen size and creates one AlertDialog.Builder for the activity, which generarAlert
 * reuses. The spinner and screen launching delegate to MyActivity's static helpers.
 */
package com.base.baseinicio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;

import com.base.baseinicio.util.ParametrosApp;

import java.io.Serializable;
import java.util.Map;

/**
 * Base de las pantallas de listado: lo mismo que MyActivity más el diálogo compartido (builder).
 */
public class MyListActivity extends ListActivity implements InterfaceBaseApp {

    protected ParametrosApp parametrosApp;
    protected int anchoPantalla;
    protected int altoPantalla;
    protected AlertDialog.Builder builder;
    private ProgressBar progressBarCargando;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        super.onCreate(savedInstanceState);
        this.parametrosApp = parametrosApp;
        anchoPantalla = getAnchoPantalla();
        altoPantalla = getAltoPantalla();
        // Created here and kept, so generarAlert must not run before this onCreate; every alert
        // sets up this same builder again.
        builder = new AlertDialog.Builder(this);
    }

    public int getAnchoPantalla() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getAltoPantalla() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isOrientationPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void lanzarCargando() {
        progressBarCargando = MyActivity.lanzarCargando(this, progressBarCargando);
    }

    public void pararCargando() {
        if (progressBarCargando != null) {
            progressBarCargando.setVisibility(View.GONE);
        }
    }

    public void cargarActivity(Activity activity, Class<?> clase, Map<String, Serializable> parametros, String mensajeCargando) {
        // Same steps as MyActivity.cargarActivity: extras from the map, an optional toast, then
        // the start.
        MyActivity.iniciarActivity(activity, clase, parametros, mensajeCargando);
    }

    /**
     * Aviso con un único botón; sin listener el botón solo cierra el aviso. El icono solo se pone
     * cuando imagen no es -1.
     */
    public void generarAlert(String titulo, String mensaje, int imagen, String textoBoton, DialogInterface.OnClickListener listener) {
        // Title and message are parsed as HTML, so tags such as <br> or <b> in them are rendered
        // instead of shown as text.
        builder.setTitle(Html.fromHtml(titulo));
        builder.setMessage(Html.fromHtml(mensaje));
        if (imagen != -1) {
            builder.setIcon(imagen);
        }
        if (listener == null) {
            listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            };
        }
        builder.setPositiveButton(textoBoton, listener);
        // create builds a new dialog from the builder's current settings on each call.
        builder.create().show();
    }
}
