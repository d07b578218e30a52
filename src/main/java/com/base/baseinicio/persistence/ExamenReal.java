/*
 * Serializable data holder for one past official exam, with its id, its name and its progress
 * state.
 */
package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Un examen oficial de convocatorias anteriores. Estado: 0 no iniciado, 1 iniciado, 2 completado.
 */
public class ExamenReal implements Serializable {

    private int idExamenReal;
    /**
     * Empty by default so the name can be shown before it is set.
     */
    private String examenReal = "";
    private int estado;

    public int getIdExamenReal() {
        return idExamenReal;
    }

    public void setIdExamenReal(int idExamenReal) {
        this.idExamenReal = idExamenReal;
    }

    /** Nombre del examen. */
    public String getExamenReal() {
        return examenReal;
    }

    public void setExamenReal(String examenReal) {
        this.examenReal = examenReal;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }
}
