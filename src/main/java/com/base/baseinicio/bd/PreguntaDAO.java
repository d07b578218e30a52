package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Pregunta;

import java.util.ArrayList;
import java.util.List;

/**
 * Preguntas (tabla pregunta). La columna respuesta guarda la letra de la correcta (A a D); la
 * Pregunta devuelta lleva su texto. idTest, idTemaTest e idExamenReal la sitúan en un test general,
 * en un test de un tema y en un examen oficial (NULL o -1 si no).
 */
public class PreguntaDAO {

    private static final String SELECT = "SELECT idPregunta, idTema, idExamenReal, pregunta, respuestaA, respuestaB, "
            + "respuestaC, respuestaD, respuesta, explicacion FROM pregunta WHERE ";

    private Context context;

    public PreguntaDAO(Context context) {
        this.context = context;
    }

    public List<Pregunta> getPreguntasTest(int idTest) {
        return getPreguntas(SELECT + "idTest = ? ORDER BY idPregunta", String.valueOf(idTest));
    }

    public List<Pregunta> getPreguntasTemaTest(int idRelacion) {
        return getPreguntas(SELECT + "idTemaTest = ? ORDER BY idPregunta", String.valueOf(idRelacion));
    }

    public List<Pregunta> getPreguntasExamenReal(int idExamenReal) {
        return getPreguntas(SELECT + "idExamenReal = ? ORDER BY idPregunta", String.valueOf(idExamenReal));
    }

    /** Hasta numero preguntas al azar de los temas de la lista ("3, 1, 7"). */
    public List<Pregunta> getPreguntasTemas(String listadoIdentificadoresTemas, int numero) {
        // For example, "3, 1, 7" gives ["3","1","7"]. The marks "?,?,?" are built from that size
        // before numero is appended, so numero binds to LIMIT ?.
        List<String> args = separar(listadoIdentificadoresTemas);
        String marcas = marcas(args.size());
        args.add(String.valueOf(numero));
        return getPreguntas(SELECT + "idTema IN (" + marcas + ") ORDER BY RANDOM() LIMIT ?", args.toArray(new String[0]));
    }

    /** Las preguntas de la lista de identificadores ("3, 7"), cada una una vez. */
    public List<Pregunta> getPreguntas(String identificadores) {
        List<String> args = separar(identificadores);
        // IN returns each matching row once, so an id repeated in the list does not repeat the
        // question.
        return getPreguntas(SELECT + "idPregunta IN (" + marcas(args.size()) + ") ORDER BY idPregunta", args.toArray(new String[0]));
    }

    private static List<String> separar(String lista) {
        List<String> valores = new ArrayList<String>();
        for (String valor : lista.split(",")) {
            // Empty items are skipped, so "3,,7" gives two ids. parseInt drops leading zeros, and
            // text that is not a number throws NumberFormatException.
            if (!valor.trim().equals("")) {
                valores.add(String.valueOf(Integer.parseInt(valor.trim())));
            }
        }
        return valores;
    }

    /**
     * One mark per value: marcas(3) is "?,?,?" and marcas(0) is "".
     */
    private static String marcas(int numero) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numero; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private List<Pregunta> getPreguntas(String sql, String... args) {
        return BaseDatos.lista(context, sql, c -> {
            Pregunta p = new Pregunta();
            p.setIdPregunta(c.getInt(0));
            // A NULL topic becomes -1.
            p.setTema(c.isNull(1) ? -1 : c.getInt(1));
            p.setExamenReal(c.getInt(2));
            p.setPregunta(c.getString(3));
            // The answers keep the A to D order, so the letter's position in "ABCD" picks the
            // matching text. For example, "C" gives index 2, which is respuestaC.
            String[] respuestas = {c.getString(4), c.getString(5), c.getString(6), c.getString(7)};
            p.setRespuestasPosibles(respuestas);
            p.setRespuesta(respuestas["ABCD".indexOf(c.getString(8))]);
            p.setExplicacion(c.getString(9));
            return p;
        }, args);
    }
}
