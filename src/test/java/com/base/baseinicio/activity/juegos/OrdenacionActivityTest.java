package com.base.baseinicio.activity.juegos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.OrdenacionActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.R;
import com.base.baseinicio.bd.EstadisticasTestDAO;
import com.base.baseinicio.bd.TestDAO;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Runs the ordering game on the loaded database, plus one test inserted by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdenacionActivityTest {

	private OrdenacionActivity activity;
	private Activity contexto;
	private final ParametrosApp parametros = UtilParametrosApp.getMiInstancia();

	/**
	 * Advances the main looper. The game pauses about 3 s after a solved question before loading
	 * the next one.
	 */
	private void esperar(int segundos) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
	}

	/** Arrastra la casilla a mover que tiene el término hasta la casilla solución "B-destino". */
	private void soltar(String termino, int destino) {
		// The term must sit in some "A-" box. The scan has no upper bound and takes the first
		// match.
		int origen = 0;
		while (!activity.getCasilla("A-" + origen).getCaracter().equals(termino)) origen++;
		View vistaOrigen = activity.getWindow().getDecorView().findViewWithTag("A-" + origen);
		View vistaDestino = activity.getWindow().getDecorView().findViewWithTag("B-" + destino);
		// Como Android: el destino recibe el inicio del arrastre y después la suelta.
		for (int accion : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
			// The local state carries the dragged view, so the drop tells which origin box the
			// term came from.
			vistaDestino.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(accion).setLocalState(vistaOrigen).build());
		}
	}

	/**
	 * Tapping a filled solution box returns its term to the boxes above.
	 */
	private void pulsar(int casilla) {
		activity.getWindow().getDecorView().findViewWithTag("B-" + casilla).performClick();
	}

	/**
	 * Compares the drawable resource the background was created from, which tells a hit box from a
	 * missed one.
	 */
	private int fondo(int casilla) {
		return shadowOf(activity.getCasilla("B-" + casilla).getImage().getBackground()).getCreatedFromResId();
	}

	private String fallos() {
		return activity.findViewById(R.id.imageViewPreguntasFalladasUnidades).getContentDescription().toString();
	}

	private Activity crearBD() {
		contexto = Robolectric.buildActivity(Activity.class).create().get();
		new CargarBD(contexto, new UtilProcesarDatosBD(contexto), parametros).createDataBase();
		return contexto;
	}

	/** Abre el juego con el test y pulsa "Comenzar" en el mensaje de bienvenida. */
	private void empezar(com.base.baseinicio.persistence.Test test) {
		// Section 1 selects the general tests, not a topic.
		Intent intent = new Intent(contexto, OrdenacionActivity.class).putExtra("seccion", 1).putExtra("testSeleccionado", test);
		activity = Robolectric.buildActivity(OrdenacionActivity.class, intent).setup().get();

		// El mensaje de bienvenida: su botón "Comenzar" carga la primera pregunta.
		ViewGroup capa = activity.findViewById(R.id.capaContenido);
		// The welcome panel is found from the top of the content layer down. It is the first child
		// group whose last child is a Button.
		for (int i = capa.getChildCount() - 1; i >= 0; i--) {
			if (capa.getChildAt(i) instanceof ViewGroup) {
				ViewGroup panel = (ViewGroup) capa.getChildAt(i);
				View boton = panel.getChildAt(panel.getChildCount() - 1);
				if (boton instanceof Button) {
					boton.performClick();
					break;
				}
			}
		}
	}

	@Test
	public void ordenaUnTestAcertandoYFallandoHastaElFinal() {
		crearBD();
		com.base.baseinicio.persistence.Test test = new TestDAO(contexto, parametros).getListTest().get(2);
		empezar(test);
		// Las seis primeras preguntas del test 3 tienen una sola casilla: se aciertan al soltarla.
		for (int pregunta = 0; pregunta < 6; pregunta++) {
			// Each one-box question is solved by dropping its only term into box 0. The 3 s wait
			// lets the next question load.
			soltar(activity.getCasilla("A-0").getCaracter(), 0);
			assertEquals(R.drawable.botton_acierto_sin_margen, fondo(0));
			esperar(3);
		}

		// La pregunta de ordenación: "Mojar" viene colocada y no se puede devolver.
		assertEquals("Mojar", activity.getCasilla("B-0").getCaracter());
		assertFalse(activity.getCasilla("B-0").getImage().hasOnClickListeners());
		// The right order is Mojar, Enjabonar, Frotar, Aclarar, Secar. The miss counter does not
		// move until every box is filled.
		soltar("Aclarar", 1);
		soltar("Enjabonar", 2);
		soltar("Frotar", 3);
		assertEquals("0", fallos());
		soltar("Secar", 4);
		// Once the boxes are full, each box is marked on its own. The question adds a single miss
		// however many boxes are wrong.
		assertEquals(R.drawable.botton_acierto_sin_margen, fondo(0));
		assertEquals(R.drawable.botton_fallo_sin_margen, fondo(1));
		assertEquals(R.drawable.botton_acierto_sin_margen, fondo(4));
		assertEquals("1", fallos());

		// Una pulsación devuelve el término al primer hueco libre de arriba; fallar otra vez no cuenta.
		pulsar(1);
		// A question already counted as missed is not counted again when it is failed a second
		// time.
		assertEquals("", activity.getCasilla("B-1").getCaracter());
		assertEquals("Aclarar", activity.getCasilla("A-0").getCaracter());
		soltar("Aclarar", 1);
		assertEquals("1", fallos());

		pulsar(1);
		pulsar(2);
		pulsar(3);
		soltar("Enjabonar", 1);
		soltar("Frotar", 2);
		soltar("Aclarar", 3);
		for (int i = 0; i < 5; i++) assertEquals(R.drawable.botton_acierto_sin_margen, fondo(i));
		assertEquals("1", fallos());

		// Tras la pausa llega el final: la nota son los aciertos y queda guardada con la pregunta fallada.
		esperar(3);
		// Seven questions with one miss give 6 hits and a score of 6,00. The ordering question
		// stays listed as failed even though it was solved in the end.
		AlertDialog fin = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(fin).getMessage().toString().contains(activity.getString(R.string.juegoResumen, 6, 1)));
		Estadistica estadistica = new EstadisticasTestDAO(contexto).getUltimoTest(test.getIdRelacion());
		assertTrue(estadistica.getResultadoConFecha(contexto).startsWith("6,00 ("));
		assertEquals("27", estadistica.getPreguntasFalladas());
		// No hay filas que revisar: no se ofrece "Ver respuestas", y "Salir" cierra el juego.
		assertEquals(View.GONE, fin.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		fin.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		esperar(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unTerminoRepetidoColocadoPorElJugadorSePuedeDevolver() {
		// Adds test 4 with one ordering question whose answer repeats a term. The "*" marks the
		// prefilled occurrence.
		SQLiteDatabase bd = crearBD().openOrCreateDatabase(ConstantesFijas.NOMBRE_BD, Context.MODE_PRIVATE, null);
		bd.execSQL("INSERT INTO test (idTest, numero) VALUES (?, ?)", new Object[] {4, 4});
		bd.execSQL("INSERT INTO pregunta VALUES (?, 2, 4, NULL, -1, ?, ?, NULL, NULL, NULL, 'A', '')",
				new Object[] {28, "Ordena la retirada del equipo de protección:", "Guantes - *Higiene de manos - Bata - Higiene de manos"});
		bd.close();
		empezar(new TestDAO(contexto, parametros).getListTest().get(3));

		// La primera "Higiene de manos" viene colocada; la segunda la pone el jugador y la puede devolver.
		soltar("Higiene de manos", 3);
		// Box 1 holds the prefilled copy and cannot be tapped. Returning box 3 must empty box 3
		// and leave box 1 as it is.
		assertFalse(activity.getCasilla("B-1").getImage().hasOnClickListeners());
		pulsar(3);
		assertEquals("", activity.getCasilla("B-3").getCaracter());
		assertEquals("Higiene de manos", activity.getCasilla("B-1").getCaracter());
	}
}
