/*
 * Records and clears official-exam results in estadisticas_examen_real, delegating the insert,
 * which stamps the current date, and the delete to BaseDatos.
 */
package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Resultados de los exámenes oficiales (tabla estadisticas_examen_real; idTest es el idExamenReal).
 */
public class EstadisticasExamenRealDAO {

    private Context context;

    public EstadisticasExamenRealDAO(Context context) {
        this.context = context;
    }

    public void addEstadistica(int idExamenReal, double nota, String preguntasFalladas) {
        BaseDatos.addEstadistica(context, "estadisticas_examen_real", idExamenReal, nota, preguntasFalladas);
    }

    public void eliminarEstadisticas() {
        // Removes every official-exam result at once, not one exam's.
        BaseDatos.ejecutar(context, "DELETE FROM estadisticas_examen_real");
    }
}
