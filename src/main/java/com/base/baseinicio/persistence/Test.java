package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Un test: de la lista general (idTema null) o de un tema. idRelacion es su identificador en su
 * tabla. Estado: 0 no iniciado, 1 iniciado, 2 completado (21 aprobado, 22 suspendido).
 */
public class Test implements Serializable {

    private int idRelacion;
    /**
     * This is an Integer so general-list tests can hold null; unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer idTema;
    private int numero;
    private int estado;

    public int getIdRelacion() {
        return idRelacion;
    }

    public void setIdRelacion(int idRelacion) {
        this.idRelacion = idRelacion;
    }

    public Integer getIdTema() {
        return idTema;
    }

    public void setIdTema(Integer idTema) {
        this.idTema = idTema;
    }

    /**
     * numero has no getter and is read only through getNombreTest.
     */
    public void setNumero(int numero) {
        this.numero = numero;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /** Por ejemplo "Test 3" con la palabra "Test". */
    public String getNombreTest(String palabraTest) {
        return palabraTest + " " + numero;
    }
}
