package com.base.baseinicio.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Pone en un botón la imagen nombrada en los datos, con el ancho de la pantalla dividido por
 * el divisor dado y su proporción; sin imagen el botón se oculta.
 */
public class CargarImagen {

    private Activity activity;

    public CargarImagen(Activity activity, ParametrosApp parametrosApp) {
        this.activity = activity;
    }

    public void cargarImagen(Button boton, String nombreImagen, int anchoPantalla, int divisor) {
        int idImagen = Utilidades.getImagen(activity, nombreImagen);
        // Any value of 0 or below is taken as no image. GONE also frees the button's space.
        if (idImagen <= 0) {
            boton.setVisibility(View.GONE);
            return;
        }
        Drawable imagen = activity.getResources().getDrawable(idImagen, null);
        // Math.max keeps a divisor of 0 or below from dividing by zero; for example, 1080 with
        // divisor 3 gives 360.
        int ancho = anchoPantalla / Math.max(1, divisor);
        int alto = ancho;
        if (imagen.getIntrinsicWidth() > 0 && imagen.getIntrinsicHeight() > 0) {
            // Keeps the aspect ratio, so a 200x100 image at width 360 gets height 180. Without an
            // intrinsic size the button stays square.
            alto = ancho * imagen.getIntrinsicHeight() / imagen.getIntrinsicWidth();
        }
        boton.setText("");
        boton.setBackground(imagen);
        ViewGroup.LayoutParams lp = boton.getLayoutParams();
        // Without layout params the size is not applied, but the image is still set.
        if (lp != null) {
            lp.width = ancho;
            lp.height = alto;
            boton.setLayoutParams(lp);
        }
        // Shown again in case an earlier call hid this button.
        boton.setVisibility(View.VISIBLE);
    }
}
