/*
 * Builds a yellow instruction banner from HTML text and adds it across the top of a given
 * RelativeLayout. The banner removes itself on a tap or after a delay, whichever comes first.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Un rótulo de instrucciones sobre la capa de la partida, que se quita al pulsarlo o pasados unos
 * segundos.
 */
public class PanelInstrucciones {

	private Activity activity;

	public PanelInstrucciones(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The message is parsed as HTML. The banner spans the parent's width, inset by
	 * margenHorizontal on both sides and margenVertical from the top.
	 */
	public void publicarInstrucciones(int margenHorizontal, int margenVertical, final RelativeLayout capaPadre, String mensaje, int segundos) {
		final TextView textView = new TextView(activity);
		textView.setText(Html.fromHtml(mensaje));
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundColor(Color.rgb(255, 249, 196));
		textView.setPadding(20, 20, 20, 20);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(margenHorizontal, margenVertical, margenHorizontal, 0);
		capaPadre.addView(textView, layoutParams);

		// The tap and the timer share this one removal. If it runs a second time, the parent no
		// longer holds the view, so removeView does nothing.
		final Runnable quitar = new Runnable() {
			@Override
			public void run() {
				capaPadre.removeView(textView);
			}
		};
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quitar.run();
			}
		});
		// The long literal makes the product a long, so large values of segundos cannot overflow
		// int. For example, 5 gives 5000 ms.
		capaPadre.postDelayed(quitar, segundos * 1000L);
	}
}
