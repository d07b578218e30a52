package com.base.baseinicio.persistence;

/**
 * Un elemento situado en la pantalla: su id, su nombre, su posición (x, y) y su tamaño.
 */
public class ElementoMapa {

	private int id;
	private String nombre;
	private int x;
	private int y;
	private int ancho;
	private int alto;

	public ElementoMapa(int id, String nombre, int x, int y, int ancho, int alto) {
		this.id = id;
		this.nombre = nombre;
		this.x = x;
		this.y = y;
		this.ancho = ancho;
		this.alto = alto;
	}

	public int getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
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
