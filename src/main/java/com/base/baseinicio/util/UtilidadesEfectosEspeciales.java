/*
 * Plays a full-screen "correct" effect. A tick image is added to the activity's root content view
 * at the answer's position. It slides to the score marker and is taken out of the view tree when
 * the slide ends.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.ElementoMapa;

/**
 * Efectos sobre toda la pantalla.
 */
public class UtilidadesEfectosEspeciales {

    private Activity activity;

    public UtilidadesEfectosEspeciales(Activity activity) {
        this.activity = activity;
    }

    /**
     * Una marca de acierto vuela desde el elemento origen (la respuesta acertada) hasta el
     * destino (el marcador de aciertos) y desaparece.
     */
    public void mostrarSolucionParcialCorrecta1opcion(ElementoMapa origen, ElementoMapa destino) {
        // The activity's root content view is a FrameLayout, which is why the tick gets
        // FrameLayout.LayoutParams with margins.
        final ViewGroup contenido = (ViewGroup) activity.findViewById(android.R.id.content);
        final ImageView marca = new ImageView(activity);
        marca.setImageResource(R.drawable.icono_ok_fondo_transparente);
        // A square tick sized to the origin's smaller side, at least 1 px. For an origin of 120×80
        // the tick is 80×80.
        int lado = Math.max(1, Math.min(origen.getAncho(), origen.getAlto()));
        int[] posicionContenido = new int[2];
        contenido.getLocationOnScreen(posicionContenido);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(lado, lado);
        // ElementoMapa positions are treated as screen coordinates and shifted into the content
        // view's frame. With the content view at screen y 60 and the origin at y 300, topMargin
        // becomes 240.
        lp.leftMargin = origen.getX() - posicionContenido[0];
        lp.topMargin = origen.getY() - posicionContenido[1];
        contenido.addView(marca, lp);

        // The slide moves by the difference between the two elements' positions, so the tick ends
        // over the marker's top-left point.
        TranslateAnimation animacion = new TranslateAnimation(0, destino.getX() - origen.getX(), 0,
                destino.getY() - origen.getY());
        // Twice the show/hide duration, so 1000 ms with the current value of 500.
        animacion.setDuration(EfectosImagen.TIEMPO_APARECER_DESAPARECER_VIEW * 2);
        animacion.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Hiding at once keeps the tick from drawing at its start position. The actual
                // removal is posted to run after the current animation and draw callback has
                // finished.
                marca.setVisibility(View.GONE);
                contenido.post(new Runnable() {
                    public void run() {
                        contenido.removeView(marca);
                    }
                });
            }
        });
        marca.startAnimation(animacion);
    }
}
