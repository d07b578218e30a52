/*
 * Keeps the app database in step with the bundled SQL script. createDataBase rebuilds it from
 * assets when the file is absent or its stored version is below parametrosApp.getVersionBD(). It
 * records whether it did so, then always runs the data processing hooks.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.activity.ProcesarDatosBDInterface;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.ParametrosApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Crea la base de datos de la aplicación desde el script assets/testOpos.sql cuando no existe o su
 * versión guardada es menor que parametrosApp.getVersionBD(); después procesa los datos.
 */
public class CargarBD {

    public static final String SCRIPT_BD = "testOpos.sql";

    private Activity activity;
    private ProcesarDatosBDInterface procesarDatosBD;
    private ParametrosApp parametrosApp;
    /**
     * Reset at the start of every createDataBase, so it reflects only the latest call.
     */
    private boolean baseDatosCreada;

    public CargarBD(Activity activity, ProcesarDatosBDInterface procesarDatosBD, ParametrosApp parametrosApp) {
        this.activity = activity;
        this.procesarDatosBD = procesarDatosBD;
        this.parametrosApp = parametrosApp;
    }

    public void createDataBase() {
        File fichero = activity.getDatabasePath(ConstantesFijas.NOMBRE_BD);
        baseDatosCreada = false;
        // E.g. stored version 3 against getVersionBD() 4 triggers a rebuild. Because of
        // short-circuit evaluation, the version is read only when the file exists.
        if (!fichero.exists() || getVersionGuardada(fichero) < parametrosApp.getVersionBD()) {
            activity.deleteDatabase(ConstantesFijas.NOMBRE_BD);
            crearBaseDatos();
            baseDatosCreada = true;
        }
        // Runs on every call, rebuilt or not.
        procesarDatosBD.obtenerDatos();
        procesarDatosBD.procesarDatos();
    }

    /** Indica si la última llamada a createDataBase creó la base de datos. */
    public boolean isBaseDatosCreada() {
        return baseDatosCreada;
    }

    private int getVersionGuardada(File fichero) {
        // Opened read-only and closed in finally, so no handle stays open before a possible
        // delete.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(fichero.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }

    /** Ejecuta el script, una sentencia por cada ";" de final de línea, y guarda la versión. */
    private void crearBaseDatos() {
        SQLiteDatabase db = activity.openOrCreateDatabase(ConstantesFijas.NOMBRE_BD, Activity.MODE_PRIVATE, null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(SCRIPT_BD), StandardCharsets.UTF_8))) {
            db.beginTransaction();
            StringBuilder sentencia = new StringBuilder();
            String linea;
            while ((linea = reader.readLine()) != null) {
                if (linea.trim().startsWith("--")) {
                    continue;
                }
                sentencia.append(linea).append('\n');
                // Lines gather until one ends in ";", so a statement spread over several lines
                // runs as one execSQL call. Text after the last ";" is never run.
                if (linea.trim().endsWith(";")) {
                    db.execSQL(sentencia.toString());
                    sentencia.setLength(0);
                }
            }
            db.setVersion(parametrosApp.getVersionBD());
            // Reached only if every statement ran; on any exception, endTransaction below leaves
            // the transaction uncommitted.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("No se puede leer " + SCRIPT_BD, e);
        } finally {
            // If opening the asset fails, beginTransaction was never reached, so endTransaction is
            // called only when a transaction is open.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }
}
