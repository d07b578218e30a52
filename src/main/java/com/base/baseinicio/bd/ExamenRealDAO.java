/*
 * Reads official exams from examen_real and keeps their estado column. Every query starts from
 * SELECT, and getExamenes maps each row to an ExamenReal (id, name, estado) in the column order
 * that SELECT lists. The count, reset and update methods work on estado alone, and
 * reiniciarEstados sets every row back to 0.
 */
package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.ExamenRealGrupo;

import java.util.List;

/**
 * Exámenes oficiales (tabla examen_real).
 */
public class ExamenRealDAO {

    /**
     * Ends with a space so that WHERE or ORDER BY can be appended directly; its column order must
     * match the indexes read in getExamenes.
     */
    private static final String SELECT = "SELECT idExamenReal, examenReal, estado FROM examen_real ";

    private Context context;

    public ExamenRealDAO(Context context) {
        this.context = context;
    }

    public List<ExamenReal> getExamenesReales() {
        return getExamenes(SELECT + "ORDER BY idExamenReal");
    }

    public List<ExamenReal> getExamenesRealesPorGrupo(ExamenRealGrupo grupo) {
        return getExamenes(SELECT + "WHERE idGrupo = ? ORDER BY idExamenReal", String.valueOf(grupo.getIdGrupo()));
    }

    /** El examen de ese id, o uno vacío si no existe. */
    public ExamenReal getExamenReal(int idExamenReal) {
        List<ExamenReal> lista = getExamenes(SELECT + "WHERE idExamenReal = ?", String.valueOf(idExamenReal));
        return lista.isEmpty() ? new ExamenReal() : lista.get(0);
    }

    /**
     * Counts the exams whose estado equals the given value; for example, 0 right after
     * reiniciarEstados counts every exam.
     */
    public int getNumeroTestPorEstado(int estado) {
        return BaseDatos.entero(context, "SELECT COUNT(*) FROM examen_real WHERE estado = ?", String.valueOf(estado));
    }

    public void reiniciarEstados() {
        BaseDatos.ejecutar(context, "UPDATE examen_real SET estado = 0");
    }

    public void actualizarEstado(int idExamenReal, int estado) {
        BaseDatos.ejecutar(context, "UPDATE examen_real SET estado = ? WHERE idExamenReal = ?", estado, idExamenReal);
    }

    private List<ExamenReal> getExamenes(String sql, String... args) {
        return BaseDatos.lista(context, sql, c -> {
            ExamenReal examen = new ExamenReal();
            examen.setIdExamenReal(c.getInt(0));
            examen.setExamenReal(c.getString(1));
            examen.setEstado(c.getInt(2));
            return examen;
        }, args);
    }
}
