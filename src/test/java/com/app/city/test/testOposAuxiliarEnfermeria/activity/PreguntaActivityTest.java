/*
 * Robolectric tests that play whole tests of a topic on the question screen and check the score,
 * the saved statistics, rotation and recreation, and the answers list. Each test first calls
 * empezar, which builds the database, opens the chosen test through an Intent and dismisses the
 * welcome panel. empezar also sets contexto and controlador, which later DAO checks, rotations and
 * recreations reuse. Every click is followed by a 2-second idle of the main looper, so work posted
 * or delayed by the screen has run before the next assert.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.city.test.testOposAuxiliarEnfermeria.R;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.bd.EstadisticasTemaTestDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreguntaActivityTest {

    /**
     * Context that owns the database; the DAOs use it after the screen has saved its results.
     */
    private Activity contexto;
    /**
     * Kept so a test can rotate or recreate the same screen after it has been answered.
     */
    private ActivityController<PreguntaActivity> controlador;
    /**
     * One shared parameters instance is passed to the loader and to every DAO, so they all see the
     * same app settings.
     */
    private final ParametrosApp parametros = UtilParametrosApp.getMiInstancia();

    /** Opens topic idTema's test number "posicion" (section 2) in PreguntaActivity and taps the welcome panel. */
    private PreguntaActivity empezar(int idTema, int posicion) {
        // A bare Activity is enough to create the database before the screen under test exists.
        contexto = Robolectric.buildActivity(Activity.class).create().get();
        new CargarBD(contexto, new UtilProcesarDatosBD(contexto), parametros).createDataBase();
        // The topic is looked up by id in the map, and the test by its position in that topic's
        // list of tests.
        Tema tema = new TemaDAO(contexto, parametros).getMapaTemas().get(idTema);
        com.base.baseinicio.persistence.Test test = new TemaTestDAO(contexto, parametros).getTemaTest(tema).get(posicion);
        // The screen reads the section, topic and test from these three extras.
        Intent intent = new Intent(contexto, PreguntaActivity.class).putExtra("seccion", 2)
                .putExtra("temaSeleccionado", tema).putExtra("testSeleccionado", test);
        // setup() takes the screen through create, start and resume, so its views are laid out
        // when findViewById runs.
        controlador = Robolectric.buildActivity(PreguntaActivity.class, intent).setup();
        PreguntaActivity activity = controlador.get();
        ViewGroup capa = activity.findViewById(R.id.capaContenido);
        // The welcome panel is the last child of the content layer, and its last child is the
        // button that starts the test.
        ViewGroup bienvenida = (ViewGroup) capa.getChildAt(capa.getChildCount() - 1);
        bienvenida.getChildAt(bienvenida.getChildCount() - 1).performClick();
        esperar();
        return activity;
    }

    private void esperar() {
        // Advances the paused main looper's clock by 2 seconds and runs every task that falls due
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void pulsar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        esperar();
    }

    /** The explanation panel is the last view put on the content layer. */
    private ViewGroup panelExplicacion(Activity activity) {
        ViewGroup capa = activity.findViewById(R.id.capaContenido);
        return (ViewGroup) capa.getChildAt(capa.getChildCount() - 1);
    }

    private String mensajeFinal() {
        // Returns the newest dialog shown in this test, here the end-of-test summary, so repeated
        // calls read the same message.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialogo).getMessage().toString();
    }

    @Test
    public void contestaUnTestGuardaElResultadoYMuestraLasRespuestas() {
        // Trace: C is right (+1), A is wrong on question 2 and B is tried later, and question 3 is
        // left blank.
        PreguntaActivity activity = empezar(1, 0); // questions 1 (C), 2 (B, link), 3 (D)
        // A hidden view gets no slide animation, or Android would go on drawing it.
        assertNull(activity.findViewById(R.id.buttonPlayAudio).getAnimation());
        // After a right answer, a tap on the explanation panel closes it and moves on.
        pulsar(activity, R.id.buttonC);
        panelExplicacion(activity).performClick();
        esperar();

        // The wrong A leaves the question open, so D and then B can still be tried.
        pulsar(activity, R.id.buttonA);
        pulsar(activity, R.id.buttonD);
        assertTrue(activity.findViewById(R.id.buttonB).isEnabled());
        pulsar(activity, R.id.buttonB);
        // The explanation text group; its last child is the link view.
        ViewGroup texto = (ViewGroup) panelExplicacion(activity).getChildAt(0);
        texto.getChildAt(texto.getChildCount() - 1).performClick();
        esperar();
        // getNextStartedActivity removes the intent it returns, so the check at 120 sees only the
        // answers screen.
        assertEquals("https://medlineplus.gov/spanish/vitalsigns.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // Leaving the last question blank ends the test and shows the summary.
        pulsar(activity, R.id.linearLayoutDejarEnBlanco);

        // +1, -1/4 (the retry does not change the first answer), blank 0
        assertTrue(mensajeFinal(), mensajeFinal().contains("0,75 sobre 3") && mensajeFinal().contains("SUSPENDIDO"));
        // Newest saved result stored under id 1.
        Estadistica estadistica = new EstadisticasTemaTestDAO(contexto, parametros).getUltimoTest(1);
        assertTrue(estadistica.getResultadoConFecha(contexto).startsWith("0,75 ("));
        // Only question 2 counts as failed; the blank question 3 is not listed.
        assertEquals("2", estadistica.getPreguntasFalladas());
        Tema tema = new TemaDAO(contexto, parametros).getMapaTemas().get(1);
        // The test's stored state and the topic's stored state are both updated after the attempt.
        assertEquals(2, new TemaTestDAO(contexto, parametros).getTemaTest(tema).get(0).getEstado());
        assertEquals(1, tema.getEstado());

        // The summary's positive button opens the answers screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RespuestasActivity.class.getName(), intent.getComponent().getClassName());
        // The answers screen is built from the same intent, so it gets the extras the question
        // screen passed on.
        RespuestasActivity respuestas = Robolectric.buildActivity(RespuestasActivity.class, intent).setup().get();
        ListAdapter adapter = respuestas.getListView().getAdapter();
        // Expected row colours in question order: right, wrong, blank.
        int[] colores = {R.color.color_verde_05, R.color.color_rojo_04, R.color.color_gris_03};
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            View fila = adapter.getView(i, null, respuestas.getListView());
            assertEquals(respuestas.getColor(colores[i]), ((ColorDrawable) fila.getBackground()).getColor());
            // Only the failed row shows its explanation.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, fila.findViewById(R.id.explicacionTextViewRow).getVisibility());
        }
        // A fresh row view for the failed question, separate from the loop's views.
        View fallada = adapter.getView(1, null, respuestas.getListView());
        // The link is the "(http...)" part, not the first bracket of the explanation.
        Spanned explicacion = (Spanned) ((TextView) fallada.findViewById(R.id.explicacionTextViewRow)).getText();
        assertEquals("https://medlineplus.gov/spanish/vitalsigns.html", explicacion.getSpans(0, explicacion.length(), URLSpan.class)[0].getURL());
        fallada.findViewById(R.id.buttonImpugnarPregunta).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, and the mail text holds the
        // question.
        Intent correo = shadowOf(respuestas).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(correo.getStringExtra(Intent.EXTRA_TEXT).contains("Taquicardia"));
    }

    /** The first text that a view shows. */
    private static TextView primerTexto(View v) {
        // Depth-first search: children are searched before the view itself, and null comes back
        // when no TextView exists.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView texto = primerTexto(((ViewGroup) v).getChildAt(i));
            if (texto != null) return texto;
        }
        return v instanceof TextView ? (TextView) v : null;
    }

    private TextView pregunta(Activity activity) {
        return primerTexto(activity.findViewById(R.id.barraPregunta01));
    }

    private String cifra(Activity activity, int id) {
        // The digit views expose their value through the content description.
        return activity.findViewById(id).getContentDescription().toString();
    }

    @Test
    public void alGirarSigueLaMismaPreguntaYUnFalloRestaUnoEntreElNumeroDeRespuestas() {
        // Trace: C is right (+1), A on question 11 is wrong (-1/4 of 4 options), B on question 12
        // is wrong (-1/2 of 2 options), so 0.25.
        PreguntaActivity activity = empezar(2, 1); // questions 10 (C), 11 (D) and 12 (only A and B)
        pulsar(activity, R.id.buttonC);
        panelExplicacion(activity).performClick();
        esperar();
        String pregunta = pregunta(activity).getText().toString();
        // One question has been answered, so the second of three is shown.
        assertTrue(pregunta, pregunta.contains("2/3: ¿Cada cuánto"));

        // Adding the land qualifier and calling configurationChange keeps the same instance, which
        // 169 checks.
        RuntimeEnvironment.setQualifiers("+land");
        controlador.configurationChange();
        esperar();
        assertSame(activity, controlador.get());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutContenido).getVisibility());
        // Landscape spells the question number out in full.
        assertTrue(pregunta(activity).getText().toString().endsWith(pregunta.substring(pregunta.indexOf("2/3"))));
        // The counters still read one right and none failed after the turn.
        assertEquals("1", cifra(activity, R.id.imageViewPreguntasAcertadasUnidades));
        assertEquals("0", cifra(activity, R.id.imageViewPreguntasFalladasUnidades));

        pulsar(activity, R.id.buttonA);
        pulsar(activity, R.id.linearLayoutDejarEnBlanco);
        // Question 12 hides its C and D answers.
        assertEquals(View.GONE, activity.findViewById(R.id.buttonC).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutTextD).getVisibility());
        pulsar(activity, R.id.buttonB);
        pulsar(activity, R.id.linearLayoutDejarEnBlanco);

        // +1, -1/4 (the blank after a wrong answer keeps it), -1/2
        assertTrue(mensajeFinal(), mensajeFinal().contains("0,25 sobre 3"));
        // Failed question ids are stored as a comma-separated list in question order.
        assertEquals("11, 12", new EstadisticasTemaTestDAO(contexto, parametros).getUltimoTest(4).getPreguntasFalladas());
    }

    @Test
    public void navegaPorLasPreguntasContestadasSinPoderCambiarlas() {
        // All three answers are right, and question 6 offers no C.
        PreguntaActivity activity = empezar(1, 1); // questions 4 (B), 5 (B), 6 (A)
        // No previous button on the first question.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonAnteriorPregunta).getVisibility());
        float tamanoNormal = pregunta(activity).getTextSize();
        pulsar(activity, R.id.buttonCambiarTamanoLetra);
        assertTrue(pregunta(activity).getTextSize() > tamanoNormal);
        pulsar(activity, R.id.buttonB);
        panelExplicacion(activity).performClick();
        esperar();
        pulsar(activity, R.id.buttonB);
        panelExplicacion(activity).performClick();
        esperar();

        // Going back to an answered question shows the next button and disables its answers and
        // the blank option.
        pulsar(activity, R.id.buttonAnteriorPregunta);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonSiguientePregunta).getVisibility());
        assertTrue(!activity.findViewById(R.id.buttonA).isEnabled() && !activity.findViewById(R.id.linearLayoutDejarEnBlanco).isEnabled());
        pulsar(activity, R.id.buttonAnteriorPregunta);
        // Two steps forward from question 4 reach question 6, the last one, which is still
        // unanswered.
        pulsar(activity, R.id.buttonSiguientePregunta);
        pulsar(activity, R.id.buttonSiguientePregunta);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonSiguientePregunta).getVisibility());
        assertTrue(activity.findViewById(R.id.buttonA).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonC).getVisibility());

        pulsar(activity, R.id.buttonA);
        panelExplicacion(activity).performClick();
        esperar();
        // 3 right out of 3 passes with 3,00.
        assertTrue(mensajeFinal(), mensajeFinal().contains("3,00 sobre 3") && mensajeFinal().contains("APROBADO"));
        // Exactly one result row is stored under id 2, with an empty failed list.
        List<Estadistica> estadisticas = new EstadisticasTemaTestDAO(contexto, parametros).getEstadisticas(2);
        assertEquals(1, estadisticas.size());
        assertEquals("", estadisticas.get(0).getPreguntasFalladas());

        // Recreated by the system (not a turn), the screen shows its test again from the first question.
        controlador.recreate();
        esperar();
        // recreate builds a new instance, so the reference has to be read again.
        activity = controlador.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutContenido).getVisibility());
        assertTrue(pregunta(activity).getText().toString().contains("1/3"));
    }
}
