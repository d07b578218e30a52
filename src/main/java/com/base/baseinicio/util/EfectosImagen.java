package com.base.baseinicio.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.base.baseinicio.R;

/**
 * Animaciones sencillas de las vistas.
 */
public class EfectosImagen {

    /** Milisegundos que tarda una vista en aparecer o desaparecer. */
    public static final int TIEMPO_APARECER_DESAPARECER_VIEW = 500;

    /** Pulso breve (aumenta un poco y vuelve) al pulsar una vista. */
    public static void efectoVistaSuperMiniAumentada(View vista) {
        // Grows 5% about the view's own centre, so it pulses in place.
        ScaleAnimation animacion = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animacion.setDuration(100);
        // One REVERSE repeat plays the growth and then undoes it: 200 ms in all, ending at the
        // original size.
        animacion.setRepeatCount(1);
        animacion.setRepeatMode(Animation.REVERSE);
        vista.startAnimation(animacion);
    }

    /** La vista entra desde la izquierda. */
    public static void aparecerDesdeLaIzquierda(View vista, int anchoPantalla) {
        mover(vista, -anchoPantalla, 0);
    }

    /** La vista sale por la derecha. */
    public static void desaparecerPorLaDerecha(View vista, int anchoPantalla) {
        mover(vista, 0, anchoPantalla);
    }

    /** Una vista oculta no se anima: con la animación puesta Android la seguiría dibujando. */
    private static void mover(View vista, int desde, int hasta) {
        if (vista.getVisibility() != View.VISIBLE) return;
        TranslateAnimation animacion = new TranslateAnimation(desde, hasta, 0f, 0f);
        animacion.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW);
        // Keeps the view drawn at the end position after the animation; its layout position does
        // not move.
        animacion.setFillAfter(true);
        vista.startAnimation(animacion);
    }

    /** Pone el fondo de acierto en la casilla y devuelve un parpadeo para lanzarlo sobre ella. */
    public static Animation resaltarCasillaAcertada(View casilla) {
        casilla.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
        AlphaAnimation animacion = new AlphaAnimation(1f, 0.3f);
        // One pass plus three alternating repeats of 250 ms each: 1000 ms in all, ending fully
        // opaque.
        animacion.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW / 2);
        animacion.setRepeatCount(3);
        animacion.setRepeatMode(Animation.REVERSE);
        return animacion;
    }
}
