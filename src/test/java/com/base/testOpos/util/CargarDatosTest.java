/*
 * Checks what CargarDatos loads for each section value in an intent's extras: which questions, in
 * what order, and under which title. It also checks how guardarResultado moves topic and test
 * states. @Before creates the database for each test. cargar builds an activity carrying the
 * extras, runs cargarDatos and returns the instance, so a test can read its lists or save a result
 * through it.
 */
package com.base.testOpos.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.bd.TestDAO;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;

import java.io.Serializable;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CargarDatosTest {

    private ParametrosApp parametrosApp;
    private Activity activity;

    @Before
    public void crearBaseDatos() {
        // Tests that call its setters change this shared instance.
        parametrosApp = UtilParametrosApp.getMiInstancia();
        activity = Robolectric.buildActivity(Activity.class).get();
        new CargarBD(activity, new UtilProcesarDatosBD(activity), parametrosApp).createDataBase();
    }

    private static Intent intent(Object... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return intent;
    }

    private CargarDatos cargar(Object... extras) {
        CargarDatos cargarDatos = new CargarDatos(Robolectric.buildActivity(Activity.class, intent(extras)).get(), parametrosApp);
        cargarDatos.cargarDatos();
        return cargarDatos;
    }

    /**
     * Joins ids with commas and no spaces in list order, so questions 3 and 7 give "3,7".
     */
    private static String ids(List<Pregunta> preguntas) {
        StringBuilder sb = new StringBuilder();
        for (Pregunta p : preguntas) {
            sb.append(sb.length() == 0 ? "" : ",").append(p.getIdPregunta());
        }
        return sb.toString();
    }

    private Tema tema(int i) {
        return new TemaDAO(activity, parametrosApp).getListTemas().get(i);
    }

    private Test testDelTema(Tema tema, int i) {
        return new TemaTestDAO(activity, parametrosApp).getTemaTest(tema).get(i);
    }

    private void terminar(Tema tema, int i, double nota, String falladas, boolean aprobado) {
        // Loads test i of the topic in section 2, then saves the given score, failed list and pass
        // flag, as the game screen does when it ends.
        cargar("seccion", 2, "temaSeleccionado", tema, "testSeleccionado", testDelTema(tema, i)).guardarResultado(nota, falladas, aprobado);
    }

    @org.junit.Test
    public void cadaSeccionCargaSusPreguntasYSuTitulo() {
        CargarDatos c = cargar("seccion", 1, "testSeleccionado", new TestDAO(activity, parametrosApp).getListTest().get(0));
        // Section 1 loads the questions of the chosen test.
        assertEquals("1,4,7,10,13,16", ids(c.getListaPreguntas()));
        assertEquals("Test 1", c.getTitulo());

        Tema tema = tema(0);
        c = cargar("seccion", 2, "temaSeleccionado", tema, "testSeleccionado", testDelTema(tema, 1));
        assertEquals("4,5,6", ids(c.getListaPreguntas()));
        // In section 2 the title joins the topic name and the test name.
        assertEquals("Constantes vitales - Test 2", c.getTitulo());
        Pregunta soloAyB = c.getListaPreguntas().get(2);
        assertEquals(2, soloAyB.getNumeroRespuestas());
        // Arrays keep unused slots: a question with two answers has null at index 2.
        assertNull(soloAyB.getRespuestasPosibles()[2]);
        assertEquals("Milímetros de mercurio (mmHg)", c.getListaPreguntas().get(0).getRespuesta());

        c = cargar("seccion", 3, "examenReal", new ExamenRealDAO(activity).getExamenReal(2));
        assertEquals("23,24,25,26", ids(c.getListaPreguntas()));
        assertEquals("Examen oficial de muestra 2", c.getTitulo());

        // The id list may contain spaces, and every loaded question must belong to topic 1 or 3.
        c = cargar("seccion", 101, "listadoIdentificadoresTemas", "3, 1");
        assertEquals(17, c.getListaPreguntas().size());
        for (Pregunta p : c.getListaPreguntas()) {
            assertTrue(p.getTema() == 1 || p.getTema() == 3);
        }
        assertEquals(activity.getString(com.base.testOpos.R.string.SimulacroDeExamen), c.getTitulo());
        parametrosApp.setNumeroPreguntasPorTest(5);
        // After the per-test limit is set to 5, the same two topics give only 5 questions.
        assertEquals(5, cargar("seccion", 101, "listadoIdentificadoresTemas", "3, 1").getListaPreguntas().size());

        Estadistica falladas = new Estadistica();
        falladas.setPreguntasFalladas("7, 3");
        falladas.setNombreTest("Falladas: Higiene");
        c = cargar("seccion", 102, "estadistica", falladas);
        // Section 102 loads the failed questions "7, 3" in ascending order and takes the title
        // from the Estadistica.
        assertEquals("3,7", ids(c.getListaPreguntas()));
        assertEquals("Falladas: Higiene", c.getTitulo());
    }

    @org.junit.Test
    public void unTemaEstaIniciadoHastaCompletarTodosSusTests() {
        Tema tema = tema(0);
        terminar(tema, 0, 6, "", true);
        assertEquals(1, tema(0).getEstado());
        // One of the topic's two tests done leaves the topic in state 1.
        assertEquals("Tests completados: 1/2", tema(0).getTestsCompletadosDelTotal("Tests completados"));

        terminar(tema, 1, 6, "", true);
        assertEquals(2, tema(0).getEstado());
        // Both tests done puts the topic in state 2, and the next topic stays at 0.
        assertEquals(0, tema(1).getEstado());
    }

    @org.junit.Test
    public void enModoAprobadoSuspendidoElTestQuedaEn21o22() {
        // In pass/fail mode a passed test is stored as 21 and a failed one as 22.
        parametrosApp.setCargarTestPorAprobadoSuspendido(true);
        Tema tema = tema(2);
        terminar(tema, 0, 8, "", true);
        terminar(tema, 1, 1, "16, 17", false);

        assertEquals(21, testDelTema(tema, 0).getEstado());
        assertEquals(22, testDelTema(tema, 1).getEstado());
        // The state list goes in as text, and among these states only the failed test matches.
        List<Test> suspendidos = new TemaTestDAO(activity, parametrosApp).getTemaTestPorEstados(tema, "(22,2,0,1)");
        assertEquals(1, suspendidos.size());
        assertEquals(testDelTema(tema, 1).getIdRelacion(), suspendidos.get(0).getIdRelacion());
        // The topic still counts as complete, since both of its tests were finished.
        assertEquals(2, tema(2).getEstado());
    }
}
