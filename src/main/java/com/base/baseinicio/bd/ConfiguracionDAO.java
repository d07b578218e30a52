package com.base.baseinicio.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Configuracion;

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
        String valor = null;
        SQLiteDatabase db = BaseDatos.abrir(context);
        try (Cursor c = db.rawQuery("SELECT valor FROM configuracion WHERE clave = ?", new String[]{clave})) {
            if (c.moveToFirst()) {
                valor = c.getString(0);
            }
        } finally {
            db.close();
        }
        return new Configuracion(clave, valor);
    }

    public void setConfiguracion(String clave, String valor) {
        ContentValues valores = new ContentValues();
        valores.put("clave", clave);
        valores.put("valor", valor);
        SQLiteDatabase db = BaseDatos.abrir(context);
        try {
            db.insertWithOnConflict("configuracion", null, valores, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
    }
}
