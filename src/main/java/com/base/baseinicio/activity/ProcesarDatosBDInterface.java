package com.base.baseinicio.activity;

/**
 * Work that CargarBD runs on the app's data once the database is ready.
 */
public interface ProcesarDatosBDInterface {

    /**
     * Both methods take and return nothing, so implementations must keep whatever context and
     * results they need themselves.
     */
    void obtenerDatos();

    void procesarDatos();
}
