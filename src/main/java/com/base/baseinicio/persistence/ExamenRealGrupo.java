package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Grupo de exámenes oficiales (por ejemplo, los de un mismo organismo).
 */
public class ExamenRealGrupo implements Serializable {

    private int idGrupo;

    /**
     * There is no setter, so a new instance reads 0.
     */
    public int getIdGrupo() {
        return idGrupo;
    }
}
