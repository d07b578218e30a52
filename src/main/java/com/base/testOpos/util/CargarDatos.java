/*
 * Loads questions and a title for a game screen from the extras of the activity's intent, choosing
 * the query by section number. Later it saves the result for the sections tied to a stored test or
 * exam. cargarDatos must run before the getters and before guardarResultado, since it sets the
 * seccion, tema, test and examenReal that guardarResultado uses.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.content.Intent;

import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.bd.EstadisticasExamenRealDAO;
import com.base.baseinicio.bd.EstadisticasTemaTestDAO;
import com.base.baseinicio.bd.EstadisticasTestDAO;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.bd.PreguntaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.bd.TestDAO;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Carga las preguntas y el título de cada sección: 1 un test, 2 un test de un tema, 3 un examen
 * oficial, 101 un examen simulado con preguntas al azar de los temas marcados y 102 las preguntas
 * falladas de la estadística recibida. Al terminar, las secciones 1, 2 y 3 guardan su resultado.
 */
public class CargarDatos implements InterfaceCargarDatos {

    private Activity activity;
    private ParametrosApp parametrosApp;
    private Integer seccion;
    private Tema tema;
    private Test test;
    private ExamenReal examenReal;
    /**
     * Starts empty with a "" title, so an unknown section gives an empty list rather than null.
     */
    private List<Pregunta> listaPreguntas = new ArrayList<Pregunta>();
    private String titulo = "";

    public CargarDatos(Activity activity, ParametrosApp parametrosApp) {
        this.activity = activity;
        this.parametrosApp = parametrosApp;
    }

    @Override
    public void cargarDatos() {
        Intent intent = activity.getIntent();
        // "seccion" is required: switching on a null Integer throws NullPointerException.
        seccion = (Integer) intent.getSerializableExtra("seccion");
        tema = (Tema) intent.getSerializableExtra("temaSeleccionado");
        test = (Test) intent.getSerializableExtra("testSeleccionado");
        examenReal = (ExamenReal) intent.getSerializableExtra("examenReal");
        PreguntaDAO preguntaDAO = new PreguntaDAO(activity);
        String palabraTest = activity.getString(R.string.Test);

        // Each case needs its own extras: 1 needs testSeleccionado; 2 needs temaSeleccionado and
        // testSeleccionado; 3 needs examenReal; 101 needs listadoIdentificadoresTemas; 102 needs
        // estadistica.
        switch (seccion) {
            case 1:
                listaPreguntas = preguntaDAO.getPreguntasTest(test.getIdRelacion());
                titulo = test.getNombreTest(palabraTest);
                break;
            case 2:
                listaPreguntas = preguntaDAO.getPreguntasTemaTest(test.getIdRelacion());
                titulo = tema.getTema() + " - " + test.getNombreTest(palabraTest);
                break;
            case 3:
                listaPreguntas = preguntaDAO.getPreguntasExamenReal(examenReal.getIdExamenReal());
                titulo = examenReal.getExamenReal();
                break;
            case 101:
                // Passes the tema id string and the configured number of questions per test to the
                // DAO.
                listaPreguntas = preguntaDAO.getPreguntasTemas(intent.getStringExtra("listadoIdentificadoresTemas"),
                        parametrosApp.getNumeroPreguntasPorTest());
                titulo = activity.getString(R.string.SimulacroDeExamen);
                break;
            case 102:
                Estadistica estadistica = (Estadistica) intent.getSerializableExtra("estadistica");
                // Reloads only the questions listed as failed in the received statistic.
                listaPreguntas = preguntaDAO.getPreguntas(estadistica.getPreguntasFalladas());
                titulo = estadistica.getNombreTest();
                break;
        }
    }

    @Override
    public List<Pregunta> getListaPreguntas() {
        return listaPreguntas;
    }

    @Override
    public String getTitulo() {
        return titulo;
    }

    @Override
    public void guardarResultado(double nota, String idsPreguntasFalladas, boolean aprobado) {
        // 2 marks a test completed; in pass/fail mode, a pass stores 21 and a fail stores 22
        // instead.
        int estado = 2;
        if (parametrosApp.isCargarTestPorAprobadoSuspendido()) {
            estado = aprobado ? 21 : 22;
        }
        // Sections 101 and 102 have no case, so mock exams and failed-question reviews save
        // nothing.
        switch (seccion) {
            case 1:
                new TestDAO(activity, parametrosApp).actualizarEstado(test.getIdRelacion(), estado);
                new EstadisticasTestDAO(activity).addEstadistica(test.getIdRelacion(), nota, idsPreguntasFalladas);
                break;
            case 2:
                TemaTestDAO temaTestDAO = new TemaTestDAO(activity, parametrosApp);
                temaTestDAO.actualizarEstado(test.getIdRelacion(), estado);
                new EstadisticasTemaTestDAO(activity, parametrosApp).addEstadistica(test.getIdRelacion(), nota, idsPreguntasFalladas);
                // El tema queda iniciado (1) mientras le queden tests sin completar, completado (2) si no
                List<Test> testsTema = temaTestDAO.getTemaTest(tema);
                int estadoTema = 2;
                for (Test t : testsTema) {
                    if (t.getEstado() == 0 || t.getEstado() == 1) {
                        estadoTema = 1;
                    }
                }
                // The in-memory tema gets the same state as the stored one, keeping the object
                // held here consistent with the database.
                tema.setEstado(estadoTema);
                new TemaDAO(activity, parametrosApp).actualizarEstado(tema, estadoTema);
                break;
            case 3:
                new ExamenRealDAO(activity).actualizarEstado(examenReal.getIdExamenReal(), estado);
                new EstadisticasExamenRealDAO(activity).addEstadistica(examenReal.getIdExamenReal(), nota, idsPreguntasFalladas);
                break;
        }
    }
}
