/*
 * Asks the user once, after enough finished tests, to rate the app. A stored configuration key
 * marks that the prompt was shown, and an OK/Cancel dialog opens the store page for this package.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.ConfiguracionDAO;

/**
 * Pide una sola vez valorar la aplicación en la tienda, cuando ya hay bastantes test completados.
 */
public class UtilidadesValoracionAplicacionGooglePlay {

    public static final int NUMERO_TEST_COMPLETADOS_PARA_VALORAR = 3;
    private static final String CLAVE_VALORACION_MOSTRADA = "valoracionAplicacionMostrada";

    public static void mostrarValoracionAplicacionGooglePlay(final Activity activity, int numeroTestCompletados) {
        // With the threshold of 3, counts from 0 to 2 return before the database is touched.
        if (numeroTestCompletados < NUMERO_TEST_COMPLETADOS_PARA_VALORAR) {
            return;
        }
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(activity);
        if (configuracionDAO.getConfiguracion(CLAVE_VALORACION_MOSTRADA).getValor() != null) {
            return;
        }
        // The mark is written before the dialog appears, so the prompt is not repeated even when
        // the user cancels or leaves it. The value saved is today's date, but the check above only
        // looks at whether it is non-null.
        configuracionDAO.setConfiguracion(CLAVE_VALORACION_MOSTRADA, Utilidades.getFechaActual());

        DialogInterface.OnClickListener valorar = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    // Without an app that handles market links, startActivity throws and the
                    // exception is swallowed, so the dialog just closes.
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Sin tienda instalada no se puede valorar
                }
            }
        };
        UtilidadesAlertDialog.generarAlertOKCancel(activity, activity.getString(R.string.ValorarAplicacion),
                activity.getString(R.string.ValorarAplicacionMensaje), 0, valorar);
    }
}
