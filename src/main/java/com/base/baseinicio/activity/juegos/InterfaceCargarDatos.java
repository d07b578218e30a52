package com.base.baseinicio.activity.juegos;

import com.base.baseinicio.persistence.Pregunta;

import java.util.List;

/**
 * Carga de las preguntas de un juego y registro de su resultado, según los extras del intent de la
 * actividad que lo aloja ("seccion" y el test, tema, examen o estadística elegidos).
 */
public interface InterfaceCargarDatos {

    /** Lee los extras del intent y carga las preguntas y el título. */
    void cargarDatos();

    /**
     * MyJuegoActivity reads this right after cargarDatos and sizes the Examen from it, so it must
     * not be null.
     */
    List<Pregunta> getListaPreguntas();

    String getTitulo();

    /**
     * Registra el final del test de la sección del intent: su estado, una estadística (fecha, nota,
     * preguntas falladas "3, 7") y el estado de su tema.
     */
    void guardarResultado(double nota, String idsPreguntasFalladas, boolean aprobado);
}
