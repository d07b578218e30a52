/*
 * Opens the simulated exam list the way the app does, from topic selection through the
 * interstitial loader. It then answers with the A to D buttons on each row and checks the blank
 * count, state kept across a rotation, pause blocking answers, and the score handed to the answers
 * screen. Before each click the row is rebuilt from the adapter. Answers are read back from the
 * screen's Examen by question id.
 */
package com.base.testOpos.activity.juegos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.CargarInterstitialActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeTemaSimularExamenActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.RespuestasActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.SimularExamenListadoActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Respuesta;
import com.base.testOpos.R;
import com.base.testOpos.util.CargarBD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySimularExamenListadoActivityTest {

	/**
	 * Option index maps to the button at that position, matching the order of
	 * getRespuestasPosibles.
	 */
	private static final int[] BOTONES = {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD};
	private SimularExamenListadoActivity examen;
	/**
	 * Kept so a test can apply a configuration change to the same activity.
	 */
	private ActivityController<SimularExamenListadoActivity> controlador;

	/** Todos los temas marcados, "Realizar examen", y el intent pasa por CargarInterstitialActivity a la pantalla. */
	@Before
	public void empezar() {
		Activity a = Robolectric.buildActivity(Activity.class).create().get();
		new CargarBD(a, new UtilProcesarDatosBD(a), UtilParametrosApp.getMiInstancia()).createDataBase();
		EligeTemaSimularExamenActivity elige = Robolectric.buildActivity(EligeTemaSimularExamenActivity.class).setup().get();
		// No topic is unmarked, so the exam uses every topic.
		elige.onClickRealizarExamen(null);
		Intent intent = shadowOf(elige).getNextStartedActivity();
		CargarInterstitialActivity carga = Robolectric.buildActivity(CargarInterstitialActivity.class, intent).create().get();
		intent = shadowOf(carga).getNextStartedActivity();
		assertEquals(SimularExamenListadoActivity.class.getName(), intent.getComponent().getClassName());
		controlador = Robolectric.buildActivity(SimularExamenListadoActivity.class, intent).setup();
		examen = controlador.get();
	}

	private Pregunta pregunta(int i) {
		return (Pregunta) examen.getListAdapter().getItem(i);
	}

	private int correcta(int i) {
		// Position of the correct text among the options: with options [a, b, c, d] and answer c
		// it gives 2. A missing answer would give -1 and make BOTONES fail.
		return Arrays.asList(pregunta(i).getRespuestasPosibles()).indexOf(pregunta(i).getRespuesta());
	}

	private int erronea(int i) {
		// Gives 1 when the correct option is 0 and 0 otherwise, so it always names another button;
		// each question needs at least two options.
		return correcta(i) == 0 ? 1 : 0;
	}

	/** Cada pulsación se hace sobre la fila recién dibujada, como al desplazar la lista. */
	private View fila(int i) {
		return examen.getListAdapter().getView(i, null, examen.getListView());
	}

	private void pulsar(int i, int opcion) {
		fila(i).findViewById(BOTONES[opcion]).performClick();
	}

	private void pulsar(int id) {
		examen.findViewById(id).performClick();
	}

	private String respuesta(int i) {
		return examen.getExamen().getRespuesta(pregunta(i).getIdPregunta());
	}

	private void assertEnBlanco(int numero) {
		TextView texto = examen.findViewById(R.id.textViewPreguntasEnBlanco);
		// Uses the screen's own format string with the count, so the check does not depend on the
		// wording.
		assertEquals(examen.getString(R.string.PreguntasEnBlanco, numero), texto.getText().toString());
	}

	private Examen terminarYVerRespuestas() {
		pulsar(R.id.buttonTerminar);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		String mensaje = shadowOf(dialogo).getMessage().toString();
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(examen).getNextStartedActivity();
		assertEquals(RespuestasActivity.class.getName(), intent.getComponent().getClassName());
		Examen terminado = (Examen) intent.getSerializableExtra("examen");
		// The message must show the score to two decimals in Spanish format over the question
		// count: a score of 0.75 out of 20 appears as "0,75 sobre 20".
		assertTrue(mensaje, mensaje.contains(String.format(new java.util.Locale("es"), "%.2f sobre %d", terminado.getNota(), examen.getListAdapter().getCount())));
		// Setting up the answers screen from the same intent shows that the Examen it carries can
		// be displayed.
		Robolectric.buildActivity(RespuestasActivity.class, intent).setup();
		return terminado;
	}

	@Test
	public void marcaCambiaBorraGiraYTerminaConLaNota() {
		int n = examen.getListAdapter().getCount();
		assertEnBlanco(n);

		pulsar(0, erronea(0));
		// A different option on an answered question replaces the first choice.
		pulsar(0, correcta(0));
		assertEquals(pregunta(0).getRespuesta(), respuesta(0));
		pulsar(1, erronea(1));
		pulsar(2, correcta(2));
		// Pressing the same option again clears it. That leaves questions 0 and 1 answered and the
		// blank count at n - 2.
		pulsar(2, correcta(2));
		assertEnBlanco(n - 2);

		// Al girar sigue la misma pantalla: el mismo orden, las respuestas marcadas y la cuenta.
		Pregunta primera = pregunta(0);
		// Adds landscape to the current qualifiers, and assertSame then requires the controller to
		// keep the same instance and list objects.
		RuntimeEnvironment.setQualifiers("+land");
		controlador.configurationChange();
		assertSame(examen, controlador.get());
		assertSame(primera, pregunta(0));
		assertEquals(pregunta(0).getRespuesta(), respuesta(0));
		assertEnBlanco(n - 2);

		Examen terminado = terminarYVerRespuestas();
		// One right answer minus a penalty of one over the option count of question 1: with 4
		// options, 1 - 1/4 = 0.75.
		assertEquals(1d - 1d / pregunta(1).getNumeroRespuestas(), terminado.getNota(), 1e-9);
		List<Respuesta> soluciones = terminado.getListaSolucionesRespuesta();
		assertEquals(n, soluciones.size());
		// Types follow the answers given: 0 for the right answer, 1 for the wrong one, 2 for the
		// cleared one.
		assertEquals(0, soluciones.get(0).getTipo_respuesta());
		assertEquals(1, soluciones.get(1).getTipo_respuesta());
		assertEquals(2, soluciones.get(2).getTipo_respuesta());
	}

	/** En pausa no se marca, ni se cambia ni se borra una respuesta; al reanudar sí. */
	@Test
	public void enPausaNoSeContesta() {
		int n = examen.getListAdapter().getCount();
		pulsar(0, correcta(0));
		pulsar(R.id.buttonPausa);
		assertEquals(examen.getString(R.string.Continuar), ((TextView) examen.findViewById(R.id.buttonPausa)).getText().toString());
		pulsar(0, correcta(0));
		pulsar(0, erronea(0));
		pulsar(1, correcta(1));
		// Each press while paused shows the toast and leaves the stored answers as they were.
		assertEquals(examen.getString(R.string.NoPuedesContestarEstasEnPausa), ShadowToast.getTextOfLatestToast());
		assertEquals(pregunta(0).getRespuesta(), respuesta(0));
		// An unanswered question reads back as the text "null".
		assertEquals("null", respuesta(1));
		assertEnBlanco(n - 1);

		pulsar(R.id.buttonPausa);
		assertEquals(examen.getString(R.string.Pausa), ((TextView) examen.findViewById(R.id.buttonPausa)).getText().toString());
		pulsar(1, correcta(1));
		assertEnBlanco(n - 2);
	}
}
