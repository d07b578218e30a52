package com.base.baseinicio.activity.juegos;

/**
 * Quien muestra una pregunta y la retira (y carga la siguiente) cuando se cierra su explicación.
 */
public interface InterfaceDesaparecerPregunta {

	/**
	 * Takes no arguments; the implementer keeps track of which question is on screen.
	 */
	void desaparecerPregunta();
}
