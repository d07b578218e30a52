/*
 * Reads, adds and deletes results of topic tests in estadisticas_tema_test through the BaseDatos
 * helpers. The DEL_TEMA subquery links results to a topic through tema_test, which maps each
 * idRelacion to its idTema. That is how the per-topic count and delete work without a topic column
 * in the statistics table.
 */
package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;

import java.util.List;

/**
 * Resultados de los tests de cada tema (tabla estadisticas_tema_test; idTest es el idRelacion).
 */
public class EstadisticasTemaTestDAO {

    /**
     * Its single placeholder is the idTema, which is the only argument both of its users pass.
     */
    private static final String DEL_TEMA = "idTest IN (SELECT idRelacion FROM tema_test WHERE idTema = ?)";

    private Context context;

    public EstadisticasTemaTestDAO(Context context, ParametrosApp parametrosApp) {
        this.context = context;
    }

    public Estadistica getUltimoTest(int idRelacion) {
        return BaseDatos.estadistica(context, "estadisticas_tema_test", "id DESC", idRelacion);
    }

    public Estadistica getMejorTest(int idRelacion) {
        return BaseDatos.estadistica(context, "estadisticas_tema_test", "nota DESC, id DESC", idRelacion);
    }

    /** Todos los resultados del test, del más antiguo al más reciente. */
    public List<Estadistica> getEstadisticas(int idRelacion) {
        return BaseDatos.estadisticas(context, "SELECT id, fecha, nota, preguntasFalladas FROM estadisticas_tema_test "
                + "WHERE idTest = ? ORDER BY id", String.valueOf(idRelacion));
    }

    public boolean existeAlgunaPreguntaFallada(Tema tema) {
        // A result counts only if preguntasFalladas is a non-empty string; in SQL a NULL fails the
        // <> test as well, so NULL rows are not counted.
        return BaseDatos.entero(context, "SELECT COUNT(*) FROM estadisticas_tema_test WHERE preguntasFalladas <> '' AND "
                + DEL_TEMA, String.valueOf(tema.getIdTema())) > 0;
    }

    public void addEstadistica(int idRelacion, double nota, String preguntasFalladas) {
        BaseDatos.addEstadistica(context, "estadisticas_tema_test", idRelacion, nota, preguntasFalladas);
    }

    public void eliminarEstadisticaDelTema(int idTema) {
        // Deletes every result of every test that tema_test links to this topic.
        BaseDatos.ejecutar(context, "DELETE FROM estadisticas_tema_test WHERE " + DEL_TEMA, idTema);
    }
}
