/*
 * Serializable holder of one question's solution, shown once a test ends. contieneImagenes reports
 * whether any existing option names an image. getOtrasRespuestasPosibles returns the options other
 * than the correct one and the user's, keeping each in its own slot. The answer strings are
 * compared by equals, so they must match the option texts exactly.
 */
package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Solución de una pregunta al terminar un test: el enunciado, las respuestas posibles, la correcta,
 * la del usuario y el tipo de respuesta (0 acertada, 1 fallada, 2 en blanco).
 */
public class Respuesta implements Serializable {

    private String textoPregunta = "";
    private String textoPregunta2 = "";
    private String imagenPregunta = "";
    private String imagen2Pregunta = "";
    /**
     * Four null slots by default, in the same A to D order as Pregunta.
     */
    private String[] respuestasPosibles = new String[4];
    private String respuesta_correcta = "";
    private String respuesta_usuario = "";
    private String explicacion = "";
    /**
     * Defaults to 0, which the class comment defines as acertada.
     */
    private int tipo_respuesta;

    public String getTextoPregunta() {
        return textoPregunta;
    }

    public void setTextoPregunta(String textoPregunta) {
        this.textoPregunta = textoPregunta;
    }

    public String getTextoPregunta2() {
        return textoPregunta2;
    }

    public void setTextoPregunta2(String textoPregunta2) {
        this.textoPregunta2 = textoPregunta2;
    }

    public String getImagenPregunta() {
        return imagenPregunta;
    }

    public void setImagenPregunta(String imagenPregunta) {
        this.imagenPregunta = imagenPregunta;
    }

    public String getImagen2Pregunta() {
        return imagen2Pregunta;
    }

    public void setImagen2Pregunta(String imagen2Pregunta) {
        this.imagen2Pregunta = imagen2Pregunta;
    }

    public String[] getRespuestasPosibles() {
        return respuestasPosibles;
    }

    public void setRespuestasPosibles(String[] respuestasPosibles) {
        this.respuestasPosibles = respuestasPosibles;
    }

    public String getRespuesta_correcta() {
        return respuesta_correcta;
    }

    public void setRespuesta_correcta(String respuesta_correcta) {
        this.respuesta_correcta = respuesta_correcta;
    }

    public String getRespuesta_usuario() {
        return respuesta_usuario;
    }

    public void setRespuesta_usuario(String respuesta_usuario) {
        this.respuesta_usuario = respuesta_usuario;
    }

    public String getExplicacion() {
        return explicacion;
    }

    public void setExplicacion(String explicacion) {
        this.explicacion = explicacion;
    }

    public int getTipo_respuesta() {
        return tipo_respuesta;
    }

    public void setTipo_respuesta(int tipo_respuesta) {
        this.tipo_respuesta = tipo_respuesta;
    }

    /** Indica si alguna respuesta posible es una imagen ("imagen_..."). */
    public boolean contieneImagenes() {
        for (String r : respuestasPosibles) {
            // The null check skips absent C or D options.
            if (r != null && r.contains("imagen_")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Las respuestas posibles salvo la correcta y la del usuario, que quedan a null (igual que las que
     * no existen).
     */
    public String[] getOtrasRespuestasPosibles(String correcta, String usuario) {
        // Same length as the options, so index i stays aligned with its A to D slot.
        String[] otras = new String[respuestasPosibles.length];
        for (int i = 0; i < respuestasPosibles.length; i++) {
            String r = respuestasPosibles[i];
            // Example: options {"a", "b", "c", null}, correcta "a", usuario "c" gives {null, "b",
            // null, null}. If the user chose the correct answer, only that slot is removed. A null
            // correcta or usuario matches nothing, because equals(null) is false.
            if (r != null && !r.equals(correcta) && !r.equals(usuario)) {
                otras[i] = r;
            }
        }
        return otras;
    }
}
