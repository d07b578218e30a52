package com.base.baseinicio.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Sonidos de una partida: un tono corto al acertar y otro al fallar (sin ficheros de sonido).
 */
public class UtilSonidos {

	private static final int DURACION_TONO = 200;

	private ToneGenerator toneGenerator;

	public void reproducirSonidoRespuestaCorrecta() {
		getToneGenerator().startTone(ToneGenerator.TONE_PROP_ACK, DURACION_TONO);
	}

	public void reproducirSonidoRespuestaIncorrecta() {
		getToneGenerator().startTone(ToneGenerator.TONE_PROP_NACK, DURACION_TONO);
	}

	private ToneGenerator getToneGenerator() {
		// Built on first use and then reused. 80 is the volume on ToneGenerator's 0–100 scale,
		// relative to the media stream.
		if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
		return toneGenerator;
	}
}
