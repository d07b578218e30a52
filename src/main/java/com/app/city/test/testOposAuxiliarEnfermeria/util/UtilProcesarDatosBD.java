/*
 * Implements ProcesarDatosBDInterface with empty obtenerDatos and procesarDatos bodies, so calling
 * either does nothing. The Context constructor ignores its argument.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.util;

import android.content.Context;

import com.base.baseinicio.activity.ProcesarDatosBDInterface;

public class UtilProcesarDatosBD implements ProcesarDatosBDInterface {

    public UtilProcesarDatosBD() {
        System.out.println("Error");
    }

    public UtilProcesarDatosBD(Context context) {
    }

    @Override
    public void obtenerDatos() {
    }

    @Override
    public void procesarDatos() {
    }

}
