package com.base.baseinicio.persistence;

import android.widget.LinearLayout;

/**
 * Una casilla del juego de ordenación: su vista, el término que tenía al crearse la fila y el que
 * muestra ahora ("" si está vacía).
 */
public class CasillaCaracter {

	private LinearLayout image;
	private String caracterInicial;
	private String caracter;

	/**
	 * caracter is "" for an empty box, the same marker Ordenacion uses for free boxes.
	 */
	public CasillaCaracter(LinearLayout image, String caracterInicial, String caracter) {
		this.image = image;
		this.caracterInicial = caracterInicial;
		this.caracter = caracter;
	}

	public String getCaracter() {
		return caracter;
	}

	public LinearLayout getImage() {
		return image;
	}
}
