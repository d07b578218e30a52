package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Un tema del temario. Estado: 0 no iniciado, 1 iniciado, 2 completado.
 */
public class Tema implements Serializable {

    private int idTema;
    private String tema = "";
    private String iconoTema = "";
    /**
     * Stays -1 until it is set from the database.
     */
    private int tipoJuego = -1;
    private int estado;
    private int numeroTests;
    private int numeroTestsCompletados;

    public int getIdTema() {
        return idTema;
    }

    public void setIdTema(int idTema) {
        this.idTema = idTema;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }

    public String getIconoTema() {
        return iconoTema;
    }

    public void setIconoTema(String iconoTema) {
        this.iconoTema = iconoTema;
    }

    /** Clave de la pantalla de juego del tema en el mapa de actividades; -1 la de por defecto. */
    public int getTipoJuego() {
        return tipoJuego;
    }

    public void setTipoJuego(int tipoJuego) {
        this.tipoJuego = tipoJuego;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Filled from TemaDAO's subqueries. The counts have no getters and are read only through
     * getTestsCompletadosDelTotal.
     */
    public void setNumeroTests(int numeroTests) {
        this.numeroTests = numeroTests;
    }

    public void setNumeroTestsCompletados(int numeroTestsCompletados) {
        this.numeroTestsCompletados = numeroTestsCompletados;
    }

    /** Por ejemplo "Tests completados: 1/3". */
    public String getTestsCompletadosDelTotal(String texto) {
        // Prints the raw counts without dividing, so a tema with no tests shows "0/0".
        return texto + ": " + numeroTestsCompletados + "/" + numeroTests;
    }
}
