/*
 * Builds HTML-formatted alert dialogs through one shared builder step. generarAlertOK shows the
 * dialog as built. generarAlertOKCancel first adds a Cancelar button, then shows it.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;

import com.base.baseinicio.R;

/**
 * Avisos con botón OK, o con OK y Cancelar (que solo cierra el aviso).
 */
public class UtilidadesAlertDialog {

    public static void generarAlertOK(Activity activity, String titulo, String mensaje, int anchoPantalla,
                                      DialogInterface.OnClickListener okListener) {
        crear(activity, titulo, mensaje, okListener).show();
    }

    public static void generarAlertOKCancel(Activity activity, String titulo, String mensaje, int anchoPantalla,
                                            DialogInterface.OnClickListener okListener) {
        // Both dialogs start from crear, so their title, message and OK handling stay identical.
        // Only the extra negative button differs.
        AlertDialog.Builder builder = crear(activity, titulo, mensaje, okListener);
        builder.setNegativeButton(activity.getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // cancel() closes the dialog without calling okListener, so nothing the caller
                // supplied runs on this path.
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Title and message are parsed as HTML. The positive button's label is the literal "OK", not a
     * string resource, and tapping it runs okListener.
     */
    private static AlertDialog.Builder crear(Activity activity, String titulo, String mensaje,
                                             DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(activity)
                .setTitle(Html.fromHtml(titulo))
                .setMessage(Html.fromHtml(mensaje))
                .setPositiveButton("OK", okListener);
    }
}
