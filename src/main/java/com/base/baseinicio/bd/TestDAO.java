/*
 * Reads and updates the general test list in table test. getListTest reuses TemaTestDAO.getTests
 * by selecting NULL where that helper expects idTema, so every Test it returns has a null idTema.
 */
package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;

import java.util.List;

/**
 * Tests de la lista general (tabla test).
 */
public class TestDAO {

    private Context context;

    public TestDAO(Context context, ParametrosApp parametrosApp) {
        this.context = context;
    }

    public List<Test> getListTest() {
        // The NULL column is read by isNull, giving idTema null.
        return TemaTestDAO.getTests(context, "SELECT idTest, NULL, numero, estado FROM test ORDER BY numero");
    }

    public int getNumeroTestPorEstado(int estado) {
        return BaseDatos.entero(context, "SELECT COUNT(*) FROM test WHERE estado = ?", String.valueOf(estado));
    }

    public void reiniciarEstados() {
        // No WHERE clause, so every test goes back to state 0.
        BaseDatos.ejecutar(context, "UPDATE test SET estado = 0");
    }

    public void actualizarEstado(int idTest, int estado) {
        BaseDatos.ejecutar(context, "UPDATE test SET estado = ? WHERE idTest = ?", estado, idTest);
    }
}
