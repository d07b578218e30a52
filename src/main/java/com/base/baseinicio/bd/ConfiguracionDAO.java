/*
 * Keeps configuration values by key in the configuracion table; each call opens its own connection
 * through BaseDatos and closes it before returning.
 */
package com.base.baseinicio.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Configuracion;

import java.util.List;

/**
 * Tabla de configuración clave/valor.
 */
public class ConfiguracionDAO {

    private Context context;

    public ConfiguracionDAO(Context context) {
        this.context = context;
    }

    /** Nunca devuelve null: si la clave no existe, su valor es null. */
    public Configuracion getConfiguracion(String clave) {
        // When several rows share the key, only the first one returned is used.
        List<String> valores = BaseDatos.lista(context, "SELECT valor FROM configuracion WHERE clave = ?", c -> c.getString(0), clave);
        return new Configuracion(clave, valores.isEmpty() ? null : valores.get(0));
    }

    public void setConfiguracion(String clave, String valor) {
        ContentValues valores = new ContentValues();
        valores.put("clave", clave);
        valores.put("valor", valor);
        SQLiteDatabase db = BaseDatos.abrir(context);
        try {
            // Replace-on-conflict turns this into an upsert where the schema makes clave unique: a
            // second write for the same key leaves only the latest valor.
            db.insertWithOnConflict("configuracion", null, valores, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
    }
}
