package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Un par clave/valor de la tabla de configuración; valor null cuando la clave no existe.
 */
public class Configuracion implements Serializable {

    private String clave;
    private String valor;

    /**
     * There are no setters; both values are fixed when the object is built.
     */
    public Configuracion(String clave, String valor) {
        this.clave = clave;
        this.valor = valor;
    }

    public String getClave() {
        return clave;
    }

    public String getValor() {
        return valor;
    }
}
