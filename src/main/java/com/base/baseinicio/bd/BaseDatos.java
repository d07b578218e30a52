package com.base.baseinicio.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.Utilidades;

import java.util.ArrayList;
import java.util.List;

/**
 * Acceso común a la base de datos de la aplicación (ConstantesFijas.NOMBRE_BD, creada por CargarBD):
 * cada operación abre la base de datos y la cierra al terminar. Las tres tablas de estadísticas
 * tienen las mismas columnas (id, idTest, fecha, nota, preguntasFalladas).
 */
class BaseDatos {

    static SQLiteDatabase abrir(Context context) {
        // MODE_PRIVATE keeps the database file readable only by this app.
        return context.openOrCreateDatabase(ConstantesFijas.NOMBRE_BD, Context.MODE_PRIVATE, null);
    }

    /** Lee un objeto de la fila actual del cursor. */
    interface Fila<T> {
        T leer(Cursor c);
    }

    /** Un objeto por cada fila de la consulta. */
    static <T> List<T> lista(Context context, String sql, Fila<T> fila, String... args) {
        List<T> lista = new ArrayList<T>();
        SQLiteDatabase db = abrir(context);
        // Try-with-resources closes the cursor first, and the finally block then closes the
        // database, in that order.
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                lista.add(fila.leer(c));
            }
        } finally {
            db.close();
        }
        return lista;
    }

    /** Primer valor entero de la consulta (0 si no hay filas). */
    static int entero(Context context, String sql, String... args) {
        SQLiteDatabase db = abrir(context);
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            db.close();
        }
    }

    static void ejecutar(Context context, String sql, Object... args) {
        SQLiteDatabase db = abrir(context);
        try {
            // The args are bound to the ? marks, so int values need no conversion to text.
            db.execSQL(sql, args);
        } finally {
            db.close();
        }
    }

    static void addEstadistica(Context context, String tabla, int idTest, double nota, String preguntasFalladas) {
        ContentValues valores = new ContentValues();
        valores.put("idTest", idTest);
        // The date is taken at insert time, not passed in by the caller.
        valores.put("fecha", Utilidades.getFechaActual());
        valores.put("nota", nota);
        valores.put("preguntasFalladas", preguntasFalladas);
        SQLiteDatabase db = abrir(context);
        try {
            db.insert(tabla, null, valores);
        } finally {
            db.close();
        }
    }

    /** Estadísticas de la consulta (columnas id, fecha, nota, preguntasFalladas). */
    static List<Estadistica> estadisticas(Context context, String sql, String... args) {
        return lista(context, sql, c -> {
            Estadistica e = new Estadistica();
            e.setId(c.getInt(0));
            e.setFecha(c.getString(1));
            e.setNota(c.getDouble(2));
            e.setPreguntasFalladas(c.getString(3));
            return e;
        }, args);
    }

    /** La estadística más reciente (orden "id DESC") o la mejor ("nota DESC, id DESC") de un test. */
    static Estadistica estadistica(Context context, String tabla, String orden, int idTest) {
        // tabla and orden are pasted into the SQL text, not bound. Only idTest travels as an
        // argument, so callers pass fixed strings for the other two.
        List<Estadistica> lista = estadisticas(context, "SELECT id, fecha, nota, preguntasFalladas FROM " + tabla
                + " WHERE idTest = ? ORDER BY " + orden + " LIMIT 1", String.valueOf(idTest));
        return lista.isEmpty() ? new Estadistica() : lista.get(0);
    }
}
