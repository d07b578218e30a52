/*
 * Serializable holder of one question, its media, its explanation and the text of its correct
 * answer. Answers live in four fixed slots, A to D. getListaRespuestasPosibles drops the null
 * slots, and both getNumeroRespuestas and getTamanoMaximoRespuestaPosibles build on that filtered
 * list.
 */
package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Una pregunta de test. Las respuestas posibles son siempre cuatro (A, B, C, D), con null en la C o
 * la D que no existan; la respuesta correcta es el texto de una de ellas.
 */
public class Pregunta implements Serializable {

    private int idPregunta;
    /**
     * Both default to -1 until set.
     */
    private int tema = -1;
    private int examenReal = -1;
    private int numFichero;
    private String pregunta = "";
    private String pregunta2 = "";
    private String imagen = "";
    private String imagen2 = "";
    private String audio = "";
    private String explicacion = "";
    private String respuesta = "";
    /**
     * Four slots indexed 0 to 3; getRespuestaA to getRespuestaD read them directly.
     */
    private String[] respuestasPosibles = new String[4];

    public int getIdPregunta() {
        return idPregunta;
    }

    public void setIdPregunta(int idPregunta) {
        this.idPregunta = idPregunta;
    }

    public int getTema() {
        return tema;
    }

    public void setTema(int tema) {
        this.tema = tema;
    }

    public int getExamenReal() {
        return examenReal;
    }

    public void setExamenReal(int examenReal) {
        this.examenReal = examenReal;
    }

    public int getNumFichero() {
        return numFichero;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public String getPregunta2() {
        return pregunta2;
    }

    public String getImagen() {
        return imagen;
    }

    public String getImagen2() {
        return imagen2;
    }

    public String getAudio() {
        return audio;
    }

    public String getExplicacion() {
        return explicacion;
    }

    public void setExplicacion(String explicacion) {
        this.explicacion = explicacion;
    }

    /** Texto de la respuesta correcta. */
    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    /**
     * Returns the same field as getRespuesta.
     */
    public String getMensajeRespuestaCorrecta() {
        return respuesta;
    }

    public String[] getRespuestasPosibles() {
        return respuestasPosibles;
    }

    public void setRespuestasPosibles(String[] respuestasPosibles) {
        // Stores the array given; an array shorter than four makes getRespuestaC or getRespuestaD
        // throw ArrayIndexOutOfBoundsException.
        this.respuestasPosibles = respuestasPosibles;
    }

    public String getRespuestaA() {
        return respuestasPosibles[0];
    }

    public String getRespuestaB() {
        return respuestasPosibles[1];
    }

    public String getRespuestaC() {
        return respuestasPosibles[2];
    }

    public String getRespuestaD() {
        return respuestasPosibles[3];
    }

    /** Las respuestas que existen, en orden. */
    public List<String> getListaRespuestasPosibles() {
        List<String> lista = new ArrayList<String>();
        // Keeps slot order, so {"Sí", "No", null, null} gives ["Sí", "No"], and
        // getNumeroRespuestas returns 2.
        for (String r : respuestasPosibles) {
            if (r != null) {
                lista.add(r);
            }
        }
        return lista;
    }

    public int getNumeroRespuestas() {
        // Builds a new filtered list on every call.
        return getListaRespuestasPosibles().size();
    }

    /** Longitud de la respuesta más larga. */
    public int getTamanoMaximoRespuestaPosibles() {
        // Starting at 0 means a question with no answers yields 0; the length counts every
        // character of the text, including any markup.
        int max = 0;
        for (String r : getListaRespuestasPosibles()) {
            max = Math.max(max, r.length());
        }
        return max;
    }
}
