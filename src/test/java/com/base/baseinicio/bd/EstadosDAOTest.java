package com.base.baseinicio.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.util.CargarBD;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EstadosDAOTest {

    private Activity activity;
    private ParametrosApp parametrosApp;
    private TemaTestDAO temaTestDAO;
    private EstadisticasTemaTestDAO estadisticasTemaTestDAO;
    private Tema tema1;
    private Tema tema2;

    @Before
    public void crearBaseDatos() {
        activity = Robolectric.buildActivity(Activity.class).get();
        parametrosApp = UtilParametrosApp.getMiInstancia();
        new CargarBD(activity, new UtilProcesarDatosBD(activity), parametrosApp).createDataBase();
        temaTestDAO = new TemaTestDAO(activity, parametrosApp);
        estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(activity, parametrosApp);
        List<Tema> temas = new TemaDAO(activity, parametrosApp).getListTemas();
        tema1 = temas.get(0);
        tema2 = temas.get(1);
    }

    private int completar(Tema tema, int indice, String falladas) {
        int id = temaTestDAO.getTemaTest(tema).get(indice).getIdRelacion();
        temaTestDAO.actualizarEstado(id, 2);
        estadisticasTemaTestDAO.addEstadistica(id, 5, falladas);
        return id;
    }

    @Test
    public void losTestsDeUnTemaSeFiltranPorLaListaDeEstados() {
        int completado = completar(tema1, 0, "");
        assertEquals(1, temaTestDAO.getTemaTestPorEstados(tema1, "(0,1)").size());
        assertEquals(completado, temaTestDAO.getTemaTestPorEstados(tema1, "(2)").get(0).getIdRelacion());
        assertEquals(0, temaTestDAO.getTemaTestPorEstados(tema1, "(-1)").size());
        assertEquals(1, temaTestDAO.getNumeroTestPorEstado(2));
    }

    @Test
    public void reiniciarUnTemaSoloBorraSusEstadosYSusEstadisticas() {
        int delTema1 = completar(tema1, 0, "1");
        int delTema2 = completar(tema2, 0, "7");

        temaTestDAO.reiniciarEstados(tema1.getIdTema());
        estadisticasTemaTestDAO.eliminarEstadisticaDelTema(tema1.getIdTema());

        assertEquals(0, temaTestDAO.getTemaTest(tema1).get(0).getEstado());
        assertEquals(0, estadisticasTemaTestDAO.getUltimoTest(delTema1).getId());
        assertEquals(2, temaTestDAO.getTemaTest(tema2).get(0).getEstado());
        assertEquals("7", estadisticasTemaTestDAO.getUltimoTest(delTema2).getPreguntasFalladas());
    }

    @Test
    public void reiniciarLosTestsYLosExamenesBorraEstadosYEstadisticas() {
        TestDAO testDAO = new TestDAO(activity, parametrosApp);
        EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(activity);
        testDAO.actualizarEstado(1, 2);
        testDAO.actualizarEstado(3, 1);
        estadisticasTestDAO.addEstadistica(1, 3, "4");
        testDAO.reiniciarEstados();
        estadisticasTestDAO.eliminarEstadisticas();
        assertEquals(3, testDAO.getNumeroTestPorEstado(0));
        assertEquals(0, estadisticasTestDAO.getUltimoTest(1).getId());

        ExamenRealDAO examenRealDAO = new ExamenRealDAO(activity);
        EstadisticasExamenRealDAO estadisticasExamenRealDAO = new EstadisticasExamenRealDAO(activity);
        examenRealDAO.actualizarEstado(2, 2);
        estadisticasExamenRealDAO.addEstadistica(2, 1, "23");
        examenRealDAO.reiniciarEstados();
        estadisticasExamenRealDAO.eliminarEstadisticas();
        assertEquals(0, examenRealDAO.getNumeroTestPorEstado(2));
        assertEquals(0, BaseDatos.entero(activity, "SELECT COUNT(*) FROM estadisticas_examen_real"));
    }

    @Test
    public void unTemaTienePreguntasFalladasSoloSiAlgunResultadoLasGuarda() {
        assertFalse(estadisticasTemaTestDAO.existeAlgunaPreguntaFallada(tema1));
        int id = completar(tema1, 1, "");
        assertFalse(estadisticasTemaTestDAO.existeAlgunaPreguntaFallada(tema1));
        completar(tema1, 1, "4, 6");
        assertTrue(estadisticasTemaTestDAO.existeAlgunaPreguntaFallada(tema1));
        assertFalse(estadisticasTemaTestDAO.existeAlgunaPreguntaFallada(tema2));
        assertEquals("4, 6", estadisticasTemaTestDAO.getEstadisticas(id).get(1).getPreguntasFalladas());
    }
}
