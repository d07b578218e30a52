package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;

import java.util.List;

/**
 * Tests de cada tema (tabla tema_test; su idRelacion es el identificador del test en el tema).
 */
public class TemaTestDAO {

    /**
     * SELECT already holds the WHERE and ends with a space, so any further filter must start with
     * AND.
     */
    private static final String SELECT = "SELECT idRelacion, idTema, numero, estado FROM tema_test WHERE idTema = ? ";

    private Context context;

    public TemaTestDAO(Context context, ParametrosApp parametrosApp) {
        this.context = context;
    }

    public List<Test> getTemaTest(Tema tema) {
        return getTests(context, SELECT + "ORDER BY numero", String.valueOf(tema.getIdTema()));
    }

    /** listaEstados es una lista SQL ya formada, por ejemplo "(0,1,2)". */
    public List<Test> getTemaTestPorEstados(Tema tema, String listaEstados) {
        // listaEstados goes into the SQL text as given, while idTema is bound. It must be a
        // complete parenthesised list.
        return getTests(context, SELECT + "AND estado IN " + listaEstados + " ORDER BY numero", String.valueOf(tema.getIdTema()));
    }

    /** Tests de todos los temas en ese estado. */
    public int getNumeroTestPorEstado(int estado) {
        // Counts across every tema; the result is 0 when no row matches.
        return BaseDatos.entero(context, "SELECT COUNT(*) FROM tema_test WHERE estado = ?", String.valueOf(estado));
    }

    public void reiniciarEstados(int idTema) {
        // Every test of the tema goes back to 0, not started.
        BaseDatos.ejecutar(context, "UPDATE tema_test SET estado = 0 WHERE idTema = ?", idTema);
    }

    public void actualizarEstado(int idRelacion, int estado) {
        BaseDatos.ejecutar(context, "UPDATE tema_test SET estado = ? WHERE idRelacion = ?", estado, idRelacion);
    }

    /** Tests de la consulta (columnas id, idTema o NULL, numero, estado). */
    static List<Test> getTests(Context context, String sql, String... args) {
        // Shared with TestDAO, which selects NULL as the second column to mark general-list tests.
        return BaseDatos.lista(context, sql, c -> {
            Test test = new Test();
            test.setIdRelacion(c.getInt(0));
            // The NULL check comes first so a general-list test gets a null idTema rather than a
            // number.
            test.setIdTema(c.isNull(1) ? null : c.getInt(1));
            test.setNumero(c.getInt(2));
            test.setEstado(c.getInt(3));
            return test;
        }, args);
    }
}
