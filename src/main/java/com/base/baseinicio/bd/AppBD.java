/*
 * Replaces rows in the app table: borrarDatosTabla empties it through BaseDatos, and addApp writes
 * each App of a list as one row on a single connection. Inserts use replace-on-conflict, so a row
 * that clashes with an existing one overwrites it instead of failing the batch.
 */
package com.base.baseinicio.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.App;

import java.util.List;

/**
 * Escritura de la tabla de aplicaciones, que la actualización diaria reemplaza entera.
 */
public class AppBD {

    private Context context;

    public AppBD(Context context) {
        this.context = context;
    }

    public void borrarDatosTabla() {
        BaseDatos.ejecutar(context, "DELETE FROM app");
    }

    public void addApp(List<App> apps) {
        // The connection is closed in finally even when an insert throws; rows inserted before
        // that stay written, since each insert commits on its own.
        SQLiteDatabase db = BaseDatos.abrir(context);
        try {
            for (App app : apps) {
                ContentValues valores = new ContentValues();
                valores.put("idApp", app.getIdApp());
                valores.put("nombre", app.getNombre());
                valores.put("rutaVersionPago", app.getRutaVersionPago());
                valores.put("bottonColor", app.getBottonColor());
                valores.put("orden", app.getOrden());
                valores.put("nombreIcono", app.getNombreIcono());
                db.insertWithOnConflict("app", null, valores, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } finally {
            db.close();
        }
    }
}
