/*
 * Drives each chooser screen through clicks on its list rows: tests, topics, tests of a topic,
 * official exams, and topics for a simulated exam. For each one it checks which screen is started
 * and with which extras. It then stores a finished test through CargarDatos, as the game screen
 * does, reopens the chooser and checks result text, filters and the two-dialog reset. abrir runs
 * the database creation before every screen it opens, including the reopenings. The assertions
 * expect results saved earlier to still be there after that call. In the test, test-per-topic and
 * exam lists, row 0 holds the filter and reset controls and item rows start at 1.
 */
package com.base.testOpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.CargarInterstitialActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeExamenRealActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeTemaActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeTemaSimularExamenActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeTestActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeTestPorTemaActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.PreguntaActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.SimularExamenListadoActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.testOpos.util.CargarBD;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.bd.EstadisticasTemaTestDAO;
import com.base.baseinicio.bd.EstadisticasTestDAO;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.bd.TestDAO;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.util.CargarDatos;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.util.List;

/** The choosers, each driven from its concrete screen over the sample database. */
@RunWith(RobolectricTestRunner.class)
public class EligeActivitiesTest {

    /**
     * One shared instance passed to CargarBD, CargarDatos and every DAO, so all of them read the
     * same settings.
     */
    private final ParametrosApp p = UtilParametrosApp.getMiInstancia();

    /**
     * The MenuActivity is only built, never set up, so it serves as a Context for creating the
     * database. It is returned so a test can query DAOs before any chooser opens.
     */
    private Activity bd() {
        Activity a = Robolectric.buildActivity(MenuActivity.class).get();
        new CargarBD(a, new UtilProcesarDatosBD(a), p).createDataBase();
        return a;
    }

    /**
     * Extras come as alternating key and value pairs: abrir(X, "seccion", 1) puts Integer 1 under
     * "seccion". An odd count overruns the array on the last key, and a value that is not
     * Serializable fails the cast.
     */
    private <T extends Activity> T abrir(Class<T> clase, Object... extras) {
        bd();
        Intent intent = new Intent();
        for (int k = 0; k < extras.length; k += 2) {
            intent.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        }
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /**
     * Asks the adapter for a freshly bound view with no view to reuse, so clicks reach the
     * listeners that getView sets for that position.
     */
    private static View fila(ListActivity a, int posicion) {
        return a.getListAdapter().getView(posicion, null, a.getListView());
    }

    private static void pulsar(ListActivity a, int posicion, int id) {
        fila(a, posicion).findViewById(id).performClick();
    }

    /**
     * Takes the next started intent from the shadow queue, so each call uses up one start. If
     * nothing was started the intent is null and getComponent throws.
     */
    private static Intent abierta(Activity a, Class<?> clase) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // The end of a test as the game screen records it, from the intent that opened it
    private void terminarTest(Intent intent, String preguntasFalladas) {
        // The MenuActivity only carries the extras. cargarDatos reads the selection from them
        // before guardarResultado stores score 5, the failed list and false as the last argument.
        CargarDatos cargarDatos = new CargarDatos(Robolectric.buildActivity(MenuActivity.class, intent).get(), p);
        cargarDatos.cargarDatos();
        cargarDatos.guardarResultado(5, preguntasFalladas, false);
    }

    // Presses OK on the latest dialog and gives its message
    private static String aceptar() {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, because the click can bring up the next dialog.
        String mensaje = shadowOf(dialogo).getMessage().toString();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets a follow-up dialog appear, so a second aceptar answers it: the reset's
        // confirmation and then its notice.
        shadowOf(Looper.getMainLooper()).idle();
        return mensaje;
    }

    @org.junit.Test
    public void eligeTest() {
        EligeTestActivity a = abrir(EligeTestActivity.class, "seccion", 1);
        List<Test> tests = new TestDAO(a, p).getListTest();
        // Row 1 maps to tests.get(0), because row 0 is the control row.
        pulsar(a, 1, R.id.LinearLayout01a);
        Intent intent = abierta(a, PreguntaActivity.class);
        assertEquals(1, intent.getSerializableExtra("seccion"));
        assertEquals(tests.get(0).getIdRelacion(), ((Test) intent.getSerializableExtra("testSeleccionado")).getIdRelacion());

        // The failed questions "3, 7" give the first test a stored result; the reopened row then
        // shows the best-result line.
        terminarTest(intent, "3, 7");
        a = abrir(EligeTestActivity.class, "seccion", 1);
        TextView resultados = (TextView) fila(a, 1).findViewById(R.id.textTestViewRow2a);
        assertEquals(View.VISIBLE, resultados.getVisibility());
        assertEquals(true, resultados.getText().toString().contains(a.getString(R.string.MejorResultado)));

        // Filters: the completed test leaves, then every test, then only the completed one comes back
        pulsar(a, 0, R.id.eligeSoloTestCompletado);
        // Adapter counts include control row 0, so a count of 1 means no test row is listed and 2
        // means exactly one.
        assertEquals(tests.size(), a.getListAdapter().getCount());
        pulsar(a, 0, R.id.eligeSoloTestNoIniciado);
        assertEquals(1, a.getListAdapter().getCount());
        pulsar(a, 0, R.id.eligeSoloTestCompletado);
        assertEquals(2, a.getListAdapter().getCount());

        pulsar(a, 0, R.id.buttonReiniciarEstados);
        assertEquals(a.getString(R.string.SeVanAmarcarTodosLosTest), aceptar());
        assertEquals(a.getString(R.string.TodosLosTestSeHanReiniciados), aceptar());
        // After the reset no test is in state 2, and the last stored result of the first test
        // comes back with id 0.
        assertEquals(0, new TestDAO(a, p).getNumeroTestPorEstado(2));
        assertEquals(0, new EstadisticasTestDAO(a).getUltimoTest(tests.get(0).getIdRelacion()).getId());
        assertEquals(1, a.getListAdapter().getCount());
    }

    @org.junit.Test
    public void eligeTema() {
        // This list has no control row: row 0 is the first topic from TemaDAO.
        EligeTemaActivity a = abrir(EligeTemaActivity.class, "seccion", 2);
        Tema tema = new TemaDAO(a, p).getListTemas().get(0);
        View fila = fila(a, 0);
        // The row text must match what Tema builds from the localized label, so the count format
        // lives in one place.
        assertEquals(tema.getTestsCompletadosDelTotal(a.getString(R.string.TestsCompletados)),
                ((TextView) fila.findViewById(R.id.textViewDescripcionTema)).getText().toString());
        fila.findViewById(R.id.LinearLayout01).performClick();
        Intent intent = abierta(a, EligeTestPorTemaActivity.class);
        assertEquals(tema.getIdTema(), ((Tema) intent.getSerializableExtra("temaSeleccionado")).getIdTema());
    }

    @org.junit.Test
    public void eligeTestPorTema() {
        Activity bd = bd();
        // The topic and its first test are read before the screen opens, so the expected values
        // come from the DAOs rather than from the screen.
        Tema tema = new TemaDAO(bd, p).getListTemas().get(0);
        Test test = new TemaTestDAO(bd, p).getTemaTest(tema).get(0);
        EligeTestPorTemaActivity a = abrir(EligeTestPorTemaActivity.class, "temaSeleccionado", tema);
        // With no stored result there is nothing to retry, so the failed-questions button is
        // hidden.
        assertEquals(View.GONE, fila(a, 0).findViewById(R.id.buttonContestarTodasLasPreguntasFalladas).getVisibility());
        ((LinearLayout) fila(a, 1).findViewById(R.id.linearLayoutLinea)).getChildAt(0).performClick();
        Intent intent = abierta(a, PreguntaActivity.class);
        assertEquals(2, intent.getSerializableExtra("seccion"));
        // The topic list passes section 2 on to the game screen, which differs from the section 1
        // used by the plain test list.
        assertEquals(test.getIdRelacion(), ((Test) intent.getSerializableExtra("testSeleccionado")).getIdRelacion());

        terminarTest(intent, "3, 7");
        a = abrir(EligeTestPorTemaActivity.class, "temaSeleccionado", tema);
        pulsar(a, 0, R.id.buttonContestarTodasLasPreguntasFalladas);
        // The retry goes through the interstitial loader with section 102, an Estadistica holding
        // the stored failed list, and PreguntaActivity as the final destination.
        intent = abierta(a, CargarInterstitialActivity.class);
        assertEquals(102, intent.getSerializableExtra("seccion"));
        assertEquals("3, 7", ((Estadistica) intent.getSerializableExtra("estadistica")).getPreguntasFalladas());
        assertEquals(PreguntaActivity.class, intent.getSerializableExtra("classDestino"));

        // With the completed tests filtered out no failed question is left to answer
        pulsar(a, 0, R.id.eligeSoloTestCompletado);
        // Uses the filter state set on the line before; the message confirms there is nothing to
        // retry.
        pulsar(a, 0, R.id.buttonContestarTodasLasPreguntasFalladas);
        assertEquals(a.getString(R.string.EnEsteTemaNoHayNingunaPreguntaFallada), aceptar());
        // The queue is empty because abierta already took the earlier start, so null proves this
        // press started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The reset clears this topic's states and results only
        Tema otroTema = new TemaDAO(a, p).getListTemas().get(1);
        Test delOtroTema = new TemaTestDAO(a, p).getTemaTest(otroTema).get(0);
        // Marks a test of the second topic and adds a result for it, so the checks after the reset
        // can show that topic was left alone.
        new TemaTestDAO(a, p).actualizarEstado(delOtroTema.getIdRelacion(), 2);
        new EstadisticasTemaTestDAO(a, p).addEstadistica(delOtroTema.getIdRelacion(), 5, "7");
        pulsar(a, 0, R.id.buttonReiniciarEstados);
        aceptar();
        aceptar();
        // getListTemas keeps the same order as before, so index 0 is still the topic that was
        // reset.
        assertEquals(0, new TemaDAO(a, p).getListTemas().get(0).getEstado());
        assertEquals(0, new TemaTestDAO(a, p).getTemaTest(tema).get(0).getEstado());
        assertEquals(0, new EstadisticasTemaTestDAO(a, p).getUltimoTest(test.getIdRelacion()).getId());
        assertEquals(View.GONE, fila(a, 0).findViewById(R.id.buttonContestarTodasLasPreguntasFalladas).getVisibility());
        assertEquals(2, new TemaTestDAO(a, p).getTemaTest(otroTema).get(0).getEstado());
        assertEquals("7", new EstadisticasTemaTestDAO(a, p).getUltimoTest(delOtroTema.getIdRelacion()).getPreguntasFalladas());
    }

    @org.junit.Test
    public void eligeExamenReal() {
        EligeExamenRealActivity a = abrir(EligeExamenRealActivity.class, "seccion", 3);
        ExamenReal examen = new ExamenRealDAO(a).getExamenesReales().get(0);
        // Row 1 opens the first exam from ExamenRealDAO. Building the interstitial with create
        // alone is enough for it to start PreguntaActivity with section 3 and that exam.
        pulsar(a, 1, R.id.LinearLayout01);
        Intent intent = abierta(a, CargarInterstitialActivity.class);
        CargarInterstitialActivity c = Robolectric.buildActivity(CargarInterstitialActivity.class, intent).create().get();
        intent = abierta(c, PreguntaActivity.class);
        assertEquals(3, intent.getSerializableExtra("seccion"));
        assertEquals(examen.getExamenReal(), ((ExamenReal) intent.getSerializableExtra("examenReal")).getExamenReal());

        // An empty failed list still records the exam as done, which the not-started filter then
        // reflects.
        terminarTest(intent, "");
        a = abrir(EligeExamenRealActivity.class, "seccion", 3);
        pulsar(a, 0, R.id.eligeSoloTestNoIniciado);
        // Counts here also include the control row 0.
        assertEquals(2, a.getListAdapter().getCount());
        pulsar(a, 0, R.id.buttonReiniciarEstados);
        aceptar();
        aceptar();
        assertEquals(0, new ExamenRealDAO(a).getNumeroTestPorEstado(2));
        assertEquals(1, a.getListAdapter().getCount());
    }

    @org.junit.Test
    public void eligeTemaSimularExamen() {
        // The screen opens with every topic marked, so the mark-all box clears them all. Starting
        // then gives the at-least-one-topic message, with a trailing period, and no screen.
        EligeTemaSimularExamenActivity a = abrir(EligeTemaSimularExamenActivity.class, "seccion", 101);
        List<Tema> temas = new TemaDAO(a, p).getListTemasAptosParaHacerUnExamen();
        a.findViewById(R.id.checkboxMarcarTodos).performClick();
        a.onClickRealizarExamen(null);
        assertEquals(a.getString(R.string.ParaRealizarUnExamenDebesSeleccionarAlMenosUnTema) + ".", aceptar());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Marking row 1 selects temas.get(1) alone, so the id list extra holds just that one id as
        // text.
        pulsar(a, 1, R.id.checkbox);
        a.onClickRealizarExamen(null);
        Intent intent = abierta(a, CargarInterstitialActivity.class);
        assertEquals(101, intent.getSerializableExtra("seccion"));
        assertEquals(100, intent.getSerializableExtra("modoTest"));
        assertEquals("" + temas.get(1).getIdTema(), intent.getStringExtra("listadoIdentificadoresTemas"));
        CargarInterstitialActivity c = Robolectric.buildActivity(CargarInterstitialActivity.class, intent).create().get();
        // By default the interstitial forwards the simulated exam, still in section 101, to the
        // list screen.
        assertEquals(101, abierta(c, SimularExamenListadoActivity.class).getSerializableExtra("seccion"));

        // Answering question by question, as stored, opens the exam in PreguntaActivity
        new ConfiguracionDAO(a).setConfiguracion("contestarSimularExamenEnModoExamen", "0");
        a.onClickRealizarExamen(null);
        assertEquals(PreguntaActivity.class, abierta(a, CargarInterstitialActivity.class).getSerializableExtra("classDestino"));
    }
}
