package com.base.baseinicio.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Juego de ordenación de una pregunta: su respuesta es una ordenación, los términos en el orden
 * correcto separados por " - " (por ejemplo "Limpieza - Desinfección - Esterilización"). Un término
 * que empieza por "*" se da rellenado previamente en su casilla solución. Los términos que
 * contienen "imagen_" se muestran como imágenes.
 * Las casillas a mover son los términos desordenados; las casillas solución empiezan vacías ("").
 */
public class Ordenacion {

	public static final String SEPARADOR_TERMINOS = " - ";
	public static final String MARCA_RELLENADA_PREVIAMENTE = "*";

	private List<String> listaSolucion = new ArrayList<String>();
	private List<String> listaOpcionesEnCasillasAmover;
	private List<String> listaOpcionesEnCasillasSolucion = new ArrayList<String>();
	private List<String> casillasRellenadasPreviamente = new ArrayList<String>();
	private int tamanoMaxCaracteresLinea = 0;
	private boolean casillasContienenImagenes = true;

	public Ordenacion(Pregunta pregunta) {
		// split takes a regex. " - " has no special characters, so a hyphen without spaces stays
		// inside its term.
		for (String termino : pregunta.getRespuesta().split(SEPARADOR_TERMINOS)) {
			termino = termino.trim();
			if (termino.startsWith(MARCA_RELLENADA_PREVIAMENTE)) {
				// The mark is removed before storing, so "*Limpieza" is kept as "Limpieza" and
				// compares equal to the moved term.
				termino = termino.substring(MARCA_RELLENADA_PREVIAMENTE.length()).trim();
				casillasRellenadasPreviamente.add(termino);
			}
			listaSolucion.add(termino);
			// One empty solution box per term, matched to listaSolucion by index.
			listaOpcionesEnCasillasSolucion.add("");
			// True only if every term contains "imagen_"; a single text term makes it false.
			casillasContienenImagenes = casillasContienenImagenes && termino.contains("imagen_");
			// Líneas visibles del término: se parte por <br> y se quitan las demás marcas.
			for (String linea : termino.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "").split("\n")) {
				// For example, "Desinfección<br>total" gives lines of 12 and 5, so the maximum is
				// 12.
				tamanoMaxCaracteresLinea = Math.max(tamanoMaxCaracteresLinea, linea.length());
			}
		}
		listaOpcionesEnCasillasAmover = new ArrayList<String>(listaSolucion);
		// A shuffled copy keeps duplicate terms as often as the solution has them; the shuffle may
		// leave the correct order.
		Collections.shuffle(listaOpcionesEnCasillasAmover);
	}

	public List<String> getListaSolucion() {
		return listaSolucion;
	}

	public List<String> getListaOpcionesEnCasillasAmover() {
		return listaOpcionesEnCasillasAmover;
	}

	public List<String> getListaOpcionesEnCasillasSolucion() {
		return listaOpcionesEnCasillasSolucion;
	}

	public List<String> getCasillasRellenadasPreviamente() {
		return casillasRellenadasPreviamente;
	}

	public int getTamanoMaxCaracteresLinea() {
		return tamanoMaxCaracteresLinea;
	}

	public boolean lasCasillasContienenImagenes() {
		return casillasContienenImagenes;
	}

	/** La primera casilla a mover desde "desde" (dando la vuelta al final) que tiene el término; -1 si ninguna. */
	public int getPosicionCasillaOrigen(String termino, int desde) {
		for (int i = 0; i < listaOpcionesEnCasillasAmover.size(); i++) {
			// Wraps around: with 4 boxes and desde 3 the order is 3, 0, 1, 2. An empty list
			// returns -1 without computing a modulo.
			int posicion = (desde + i) % listaOpcionesEnCasillasAmover.size();
			if (listaOpcionesEnCasillasAmover.get(posicion).equals(termino)) {
				return posicion;
			}
		}
		return -1;
	}

	/** La primera casilla solución libre desde "desde" (dando la vuelta al final) donde va el término; -1 si ninguna. */
	public int getPosicionCasillaDestino(String termino, int desde) {
		for (int i = 0; i < listaSolucion.size(); i++) {
			int posicion = (desde + i) % listaSolucion.size();
			// Only a free box takes the term, so a repeated term goes to its next free slot.
			if (listaSolucion.get(posicion).equals(termino) && listaOpcionesEnCasillasSolucion.get(posicion).equals("")) {
				return posicion;
			}
		}
		return -1;
	}

	/** La primera casilla a mover vacía; -1 si están todas ocupadas. */
	public int getPosicionPrimerHuecoLibreCasillaOrigen() {
		// "" marks a moving box whose term has already been placed.
		return listaOpcionesEnCasillasAmover.indexOf("");
	}

	public void rellenarOpcionEnCasillaAmover(int posicion, String termino) {
		listaOpcionesEnCasillasAmover.set(posicion, termino);
	}

	public void rellenarOpcionEnCasillaSolucion(int posicion, String termino) {
		listaOpcionesEnCasillasSolucion.set(posicion, termino);
	}
}
