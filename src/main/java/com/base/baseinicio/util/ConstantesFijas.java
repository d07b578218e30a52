package com.base.baseinicio.util;

/**
 * These are compile-time constants inlined into callers, so changing one needs those callers
 * recompiled.
 */
public class ConstantesFijas {

    // Fichero SQLite de la aplicación
    public static final String NOMBRE_BD = "testOpos.db";

    // Milisegundos que se muestra la pregunta contestada antes de pasar a la siguiente
    public static final int TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA = 1500;
}
