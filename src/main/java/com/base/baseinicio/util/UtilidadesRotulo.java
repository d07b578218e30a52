/*
 * Rebuilds a screen heading inside the given layout. It clears the layout, wraps the title in bold
 * tags and hands it to UtilidadesImagenesCaracter for drawing, narrowing the text width by the
 * icon size when the icon name resolves to a drawable.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Rótulo de una pantalla: el icono (si existe) y el título en negrita.
 */
public class UtilidadesRotulo {

    public static void setTitulo(Activity activity, int anchoPantalla, LinearLayout layout, String icono, String titulo,
                                 View.OnClickListener listener, boolean isOrientationPortrait) {
        // Emptying the layout first lets the heading be drawn again on the same layout without
        // piling up views.
        layout.removeAllViews();
        String texto = "<b>" + (titulo == null ? "" : titulo) + "</b>";
        int tamanoIcono = 0;
        if (Utilidades.getIdDrawable(activity, icono) > 0) {
            // E.g. a 700 px portrait screen gives a 100 px icon and leaves 600 px for the text;
            // landscape uses a thirteenth, so 1300 px also gives 100.
            tamanoIcono = isOrientationPortrait ? anchoPantalla / 7 : anchoPantalla / 13;
        }
        UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity,
                Arrays.asList(texto), anchoPantalla - tamanoIcono, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE);
        if (tamanoIcono > 0) {
            utilidadesImagenesCaracter.setNombreIcono(icono);
            utilidadesImagenesCaracter.setTamanoIcono(tamanoIcono);
        }
        utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(layout, texto, listener);
    }
}
