package com.base.baseinicio.persistence;

/**
 * Un elemento situado en la pantalla: su posición (x, y) y su tamaño (el id y el nombre no se usan).
 */
public class ElementoMapa {

	private int x;
	private int y;
	private int ancho;
	private int alto;

	/**
	 * The object is immutable. Only position and size can be read back.
	 */
	public ElementoMapa(int id, String nombre, int x, int y, int ancho, int alto) {
		this.x = x;
		this.y = y;
		this.ancho = ancho;
		this.alto = alto;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getAncho() {
		return ancho;
	}

	public int getAlto() {
		return alto;
	}
}
