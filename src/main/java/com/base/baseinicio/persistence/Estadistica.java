package com.base.baseinicio.persistence;

import android.content.Context;

import java.io.Serializable;
import java.util.Locale;

/**
 * Resultado de un test terminado: fecha ("yyyy-MM-dd"), nota y los identificadores de las
 * preguntas falladas separados por ", " (por ejemplo "3, 7"). Un id 0 indica que no hay registro.
 */
public class Estadistica implements Serializable {

    /**
     * The default 0 marks that there is no stored record.
     */
    private int id;
    private String fecha = "";
    private double nota;
    /**
     * Uses the same ", " format that Examen.getIdsPreguntasFalladas builds.
     */
    private String preguntasFalladas = "";
    private String nombreTest = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setNota(double nota) {
        this.nota = nota;
    }

    public String getPreguntasFalladas() {
        return preguntasFalladas;
    }

    public void setPreguntasFalladas(String preguntasFalladas) {
        this.preguntasFalladas = preguntasFalladas;
    }

    public String getNombreTest() {
        return nombreTest;
    }

    public void setNombreTest(String nombreTest) {
        this.nombreTest = nombreTest;
    }

    /** Por ejemplo "7,50 (2024-05-01)". */
    public String getResultadoConFecha(Context context) {
        // The Spanish locale uses a decimal comma with two places, so a nota of 7.5 prints "7,50".
        return String.format(new Locale("es"), "%.2f", nota) + " (" + fecha + ")";
    }
}
