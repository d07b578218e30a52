package com.base.baseinicio.persistence;

/**
 * Personaje que acompaña una partida: sus imágenes normal, feliz (al acertar) y triste (al fallar).
 */
public class PersonajeJuego {

	private int idImagenNormal;
	private int idImagenFeliz;
	private int idImagenTriste;

	/**
	 * Set only here with no setters, so the three images stay fixed for the whole partida.
	 */
	public PersonajeJuego(int idImagenNormal, int idImagenFeliz, int idImagenTriste) {
		this.idImagenNormal = idImagenNormal;
		this.idImagenFeliz = idImagenFeliz;
		this.idImagenTriste = idImagenTriste;
	}

	public int getIdImagenNormal() {
		return idImagenNormal;
	}

	public int getIdImagenFeliz() {
		return idImagenFeliz;
	}

	public int getIdImagenTriste() {
		return idImagenTriste;
	}
}
