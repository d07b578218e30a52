package com.base.baseinicio.activity.juegos;

import android.app.Activity;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Examen;

/**
 * Textos de una partida de test.
 */
public class TestActivityAcciones {

	private Activity activity;

	public TestActivityAcciones(Activity activity) {
		this.activity = activity;
	}

	/**
	 * El mensaje del panel de bienvenida: el número de preguntas, que es un repaso de preguntas
	 * falladas (si llega su estadística) y los aciertos para aprobar (si mostrarAprobado).
	 */
	public String getMensajeBienvenida(int numeroPreguntas, Examen examen, Estadistica estadistica, boolean mostrarAprobado, boolean mostrarPuntuacion) {
		StringBuilder mensaje = new StringBuilder(activity.getString(R.string.juegoBienvenidaNumeroPreguntas, numeroPreguntas));
		if (estadistica != null) {
			// The message is HTML, so line breaks are written as <br>.
			mensaje.append("<br>").append(activity.getString(R.string.juegoBienvenidaRepaso));
		}
		if (mostrarAprobado) {
			// examen must be non-null whenever mostrarAprobado is true.
			mensaje.append("<br>").append(activity.getString(R.string.juegoBienvenidaParaAprobar, examen.getNumeroPreguntasAacertarParaAprobar()));
		}
		return mensaje.toString();
	}
}
