package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Estadistica;

/**
 * Resultados de los tests de la lista general (tabla estadisticas_test).
 */
public class EstadisticasTestDAO {

    private Context context;

    public EstadisticasTestDAO(Context context) {
        this.context = context;
    }

    /** El último resultado del test (id 0 si no hay ninguno). */
    public Estadistica getUltimoTest(int idTest) {
        return BaseDatos.estadistica(context, "estadisticas_test", "id DESC", idTest);
    }

    /** La mejor nota del test, la más reciente si hay empate (id 0 si no hay ninguna). */
    public Estadistica getMejorTest(int idTest) {
        return BaseDatos.estadistica(context, "estadisticas_test", "nota DESC, id DESC", idTest);
    }

    public void addEstadistica(int idTest, double nota, String preguntasFalladas) {
        BaseDatos.addEstadistica(context, "estadisticas_test", idTest, nota, preguntasFalladas);
    }

    public void eliminarEstadisticas() {
        BaseDatos.ejecutar(context, "DELETE FROM estadisticas_test");
    }
}
