/*
 * Covers a game's content layer with a full-size welcome panel: an optional bold title, a message
 * and a "Comenzar" button. The button is the only way to remove the panel. It then hands control
 * to the caller's listener, which starts the game.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.juegos.MyJuegoActivity;

/**
 * Paneles que se ponen sobre la capa de contenido de una partida.
 */
public class PanelesLayout {

	/**
	 * Passes an empty title, so the panel shows only the message and the button.
	 */
	public static void mostrarMensajeBienvenida(Activity activity, ParametrosApp parametrosApp, MyJuegoActivity juego, String mensaje, View.OnClickListener listener) {
		mostrarMensajeBienvenida(activity, parametrosApp, juego, "", mensaje, listener);
	}

	/**
	 * Muestra el título y el mensaje con un botón "Comenzar": al pulsarlo se quita el panel y se
	 * llama al listener.
	 */
	public static void mostrarMensajeBienvenida(Activity activity, ParametrosApp parametrosApp, MyJuegoActivity juego, String titulo, String mensaje, final View.OnClickListener listener) {
		// The panel is added to and later removed from this same layer. The click handler captures
		// the layer so that it can take the panel off.
		final ViewGroup capaPadre = juego.getCapaContenido();

		final LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		panel.setBackgroundColor(Color.rgb(255, 249, 196));
		panel.setPadding(30, 30, 30, 30);
		// A clickable panel consumes taps, so the game views under it get no touches until the
		// panel is removed.
		panel.setClickable(true);

		// A null or empty title adds no title view, and the message becomes the panel's first
		// child.
		if (titulo != null && !titulo.equals("")) {
			TextView textViewTitulo = new TextView(activity);
			textViewTitulo.setText(Html.fromHtml(titulo));
			textViewTitulo.setTypeface(null, Typeface.BOLD);
			textViewTitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			textViewTitulo.setTextColor(Color.BLACK);
			textViewTitulo.setGravity(Gravity.CENTER);
			panel.addView(textViewTitulo);
		}
		TextView textViewMensaje = new TextView(activity);
		textViewMensaje.setText(Html.fromHtml(mensaje));
		textViewMensaje.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textViewMensaje.setTextColor(Color.BLACK);
		textViewMensaje.setGravity(Gravity.CENTER);
		textViewMensaje.setPadding(0, 30, 0, 30);
		panel.addView(textViewMensaje);

		Button buttonComenzar = new Button(activity);
		buttonComenzar.setText(R.string.juegoComenzar);
		buttonComenzar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The panel comes off before the listener runs, so the listener already sees the
				// content layer without it.
				capaPadre.removeView(panel);
				listener.onClick(view);
			}
		});
		panel.addView(buttonComenzar);

		// MATCH_PARENT in both directions covers the whole layer, which is why the clickable panel
		// blocks everything beneath it.
		capaPadre.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
