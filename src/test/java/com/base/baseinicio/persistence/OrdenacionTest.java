/*
 * Plain JUnit test of how Ordenacion parses an answer string and searches slots. In the example
 * answer, items split on " - " form the solution, items marked with * become pre-filled entries,
 * and the solution slots start empty. Searches start at a given position and wrap around. Filling
 * a slot hides it from later searches for the same term.
 */
package com.base.baseinicio.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class OrdenacionTest {

	/**
	 * Only the answer is set on the question, which is all Ordenacion needs here.
	 */
	private static Ordenacion ordenacion(String respuesta) {
		Pregunta pregunta = new Pregunta();
		pregunta.setRespuesta(respuesta);
		return new Ordenacion(pregunta);
	}

	@Test
	public void lasCasillasRellenadasPreviamenteVanACasillasDistintasBuscandoDesdeLaAnterior() {
		Ordenacion ordenacion = ordenacion("*Agua - Jabón - *Agua");
		assertEquals(Arrays.asList("Agua", "Jabón", "Agua"), ordenacion.getListaSolucion());
		assertEquals(Arrays.asList("Agua", "Agua"), ordenacion.getCasillasRellenadasPreviamente());
		assertEquals(Arrays.asList("", "", ""), ordenacion.getListaOpcionesEnCasillasSolucion());

		// La búsqueda empieza en la posición dada, no en la primera.
		assertEquals(2, ordenacion.getPosicionCasillaDestino("Agua", 1));
		int primera = ordenacion.getPosicionCasillaOrigen("Agua", 0);
		assertNotEquals(primera, ordenacion.getPosicionCasillaOrigen("Agua", primera + 1));

		// Como hace MyOrdenacionActivity: cada búsqueda empieza tras la posición anterior.
		int origen = -1, destino = -1;
		int[] origenes = new int[2], destinos = new int[2];
		for (int i = 0; i < 2; i++) {
			origen = ordenacion.getPosicionCasillaOrigen("Agua", origen + 1);
			destino = ordenacion.getPosicionCasillaDestino("Agua", destino + 1);
			assertEquals("Agua", ordenacion.getListaOpcionesEnCasillasAmover().get(origen));
			// Emptying the origin and filling the destination does what a drag does, so the next
			// search skips both.
			ordenacion.rellenarOpcionEnCasillaAmover(origen, "");
			ordenacion.rellenarOpcionEnCasillaSolucion(destino, "Agua");
			origenes[i] = origen;
			destinos[i] = destino;
		}
		assertNotEquals(origenes[0], origenes[1]);
		assertEquals(0, destinos[0]);
		assertEquals(2, destinos[1]);
		assertEquals(Arrays.asList("Agua", "", "Agua"), ordenacion.getListaOpcionesEnCasillasSolucion());
		assertEquals(2, Collections.frequency(ordenacion.getListaOpcionesEnCasillasAmover(), ""));
		// Ya no queda ninguna casilla libre para "Agua"; "Jabón" se encuentra dando la vuelta.
		assertEquals(-1, ordenacion.getPosicionCasillaDestino("Agua", 0));
		// From slot 2 the search wraps to slot 1.
		assertEquals(1, ordenacion.getPosicionCasillaDestino("Jabón", 2));
	}
}
