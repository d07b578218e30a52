/*
 * Holds one serializable flag for the end-of-game screen, read and written through ParametrosApp's
 * getter.
 */
package com.base.baseinicio.util;

import java.io.Serializable;

/**
 * What the end-of-game message shows; held by ParametrosApp.
 */
public class ParametrosAppMostrarFinalizarJuego implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The flag is on by default. When a serialized form lacks this field, it loads as false.
     */
    private boolean mostrarNotaExamen = true;

    public boolean isMostrarNotaExamen() {
        return mostrarNotaExamen;
    }

    public void setMostrarNotaExamen(boolean mostrarNotaExamen) {
        this.mostrarNotaExamen = mostrarNotaExamen;
    }
}
