/*
 * Loads the topics of the syllabus from the SQLite tables tema and tema_test through the BaseDatos
 * helpers, and updates a topic's state. Both list queries share the SELECT prefix, which adds two
 * correlated counts per topic: all of its tests, and those in state 2, 21 or 22. getTemas maps
 * result columns 0 to 6 by position onto a Tema. getMapaTemas indexes the ordered list by idTema.
 */
package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Temas del temario, con el número de tests del tema y de los ya completados (estado 2, 21 o 22).
 */
public class TemaDAO {

    /**
     * Ends with a space so callers can append WHERE or ORDER BY directly; the column order must
     * match the indices read in getTemas.
     */
    private static final String SELECT = "SELECT t.idTema, t.tema, t.iconoTema, t.tipoJuego, t.estado, "
            + "(SELECT COUNT(*) FROM tema_test tt WHERE tt.idTema = t.idTema), "
            + "(SELECT COUNT(*) FROM tema_test tt WHERE tt.idTema = t.idTema AND tt.estado IN (2, 21, 22)) FROM tema t ";

    private Context context;

    public TemaDAO(Context context, ParametrosApp parametrosApp) {
        this.context = context;
    }

    public List<Tema> getListTemas() {
        return getTemas(SELECT + "ORDER BY t.idTema");
    }

    /** Los temas que tienen alguna pregunta. */
    public List<Tema> getListTemasAptosParaHacerUnExamen() {
        // EXISTS drops topics with no row in pregunta, so they never reach an exam.
        return getTemas(SELECT + "WHERE EXISTS (SELECT 1 FROM pregunta p WHERE p.idTema = t.idTema) ORDER BY t.idTema");
    }

    public Map<Integer, Tema> getMapaTemas() {
        Map<Integer, Tema> mapa = new HashMap<Integer, Tema>();
        for (Tema tema : getListTemas()) {
            // If two rows shared an idTema, the later one would overwrite the earlier.
            mapa.put(tema.getIdTema(), tema);
        }
        return mapa;
    }

    public void actualizarEstado(Tema tema, int estado) {
        BaseDatos.ejecutar(context, "UPDATE tema SET estado = ? WHERE idTema = ?", estado, tema.getIdTema());
    }

    private List<Tema> getTemas(String sql) {
        // The indices follow the column order of SELECT, so changing one means changing the other.
        return BaseDatos.lista(context, sql, c -> {
            Tema tema = new Tema();
            tema.setIdTema(c.getInt(0));
            tema.setTema(c.getString(1));
            tema.setIconoTema(c.getString(2));
            tema.setTipoJuego(c.getInt(3));
            tema.setEstado(c.getInt(4));
            tema.setNumeroTests(c.getInt(5));
            tema.setNumeroTestsCompletados(c.getInt(6));
            return tema;
        });
    }
}
