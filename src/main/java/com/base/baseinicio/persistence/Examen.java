package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Estado de una partida: la pregunta actual (numerada desde 1), las respuestas dadas por id de
 * pregunta, los números de pregunta acertados y fallados, los ids fallados, la nota y las soluciones.
 * Para aprobar hay que acertar la mitad de las preguntas (redondeando hacia arriba); se suspende al
 * fallar las que ya no dejan llegar a esa cifra.
 */
public class Examen implements Serializable {

	private static final long serialVersionUID = 1L;

	private int numeroPreguntas;
	/**
	 * Stays 0 until set; questions are numbered from 1.
	 */
	private int numeroPreguntaActual;
	private boolean terminado;
	private Map<Integer, String> respuestas = new HashMap<Integer, String>();
	private List<Integer> numerosPreguntasAcertadas = new ArrayList<Integer>();
	private List<Integer> numerosPreguntasFalladas = new ArrayList<Integer>();
	private List<Integer> idsPreguntasFalladas = new ArrayList<Integer>();
	private double nota;
	private List<Respuesta> listaSolucionesRespuesta = new ArrayList<Respuesta>();
	private int numeroPreguntasAacertarParaAprobar;
	private int numeroPreguntasAfallarParaSuspender;

	public Examen(int numeroPreguntas) {
		this.numeroPreguntas = numeroPreguntas;
		// Half, rounded up by integer division: 10 questions need 5 right and 7 questions need 4.
		this.numeroPreguntasAacertarParaAprobar = (numeroPreguntas + 1) / 2;
		// One more failure than can be afforded while still passing: 10 questions give 6 and 7
		// questions give 4.
		this.numeroPreguntasAfallarParaSuspender = numeroPreguntas - numeroPreguntasAacertarParaAprobar + 1;
	}

	public int getNumeroPreguntas() {
		return numeroPreguntas;
	}

	public int getNumeroPreguntaActual() {
		return numeroPreguntaActual;
	}

	public void setNumeroPreguntaActual(int numeroPreguntaActual) {
		this.numeroPreguntaActual = numeroPreguntaActual;
	}

	public void aumentarNumeroPregunta() {
		numeroPreguntaActual++;
	}

	public void disminuirNumeroPregunta() {
		numeroPreguntaActual--;
	}

	public boolean haySiguientePregunta() {
		// Becomes false once the number has been advanced past the last question.
		return numeroPreguntaActual <= numeroPreguntas;
	}

	public boolean isTerminado() {
		return terminado;
	}

	public void setTerminado(boolean terminado) {
		this.terminado = terminado;
	}

	/**
	 * Al contestar un test (sobrescribir false) cuenta la primera respuesta de cada pregunta; en el
	 * simulacro de examen (true) se puede cambiar o borrar (null) la respuesta.
	 */
	public void setRespuesta(int idPregunta, String respuesta, boolean sobrescribir) {
		// Without sobrescribir the first answer stays, even if a later one differs.
		if (sobrescribir || !isPreguntaContestada(idPregunta)) {
			respuestas.put(idPregunta, respuesta);
		}
	}

	/**
	 * "null" si la pregunta no tiene respuesta, "" si se dejó en blanco.
	 */
	public String getRespuesta(int idPregunta) {
		// A missing entry gives the text "null", never a null reference, so callers must compare
		// against "null".
		return String.valueOf(respuestas.get(idPregunta));
	}

	public boolean isPreguntaContestada(int idPregunta) {
		// A stored null counts as unanswered, so writing null with sobrescribir clears an answer.
		return respuestas.get(idPregunta) != null;
	}

	public boolean isRespuestaMarcada(int idPregunta, String respuesta) {
		return respuesta != null && respuesta.equals(respuestas.get(idPregunta));
	}

	/**
	 * Only the three result lists are cleared; answers, nota and solutions are kept.
	 */
	public void reiniciarPreguntasAcertadasFalladas() {
		numerosPreguntasAcertadas.clear();
		numerosPreguntasFalladas.clear();
		idsPreguntasFalladas.clear();
	}

	public void addNumeroPreguntaAcertada(int numeroPregunta) {
		numerosPreguntasAcertadas.add(numeroPregunta);
	}

	public void addNumeroPreguntaFallada(int numeroPregunta) {
		numerosPreguntasFalladas.add(numeroPregunta);
	}

	public boolean isFalloNumeroPregunta(int numeroPregunta) {
		// Matches by question number, not by question id.
		return numerosPreguntasFalladas.contains(numeroPregunta);
	}

	public int getNumeroPreguntasAcertadas() {
		return numerosPreguntasAcertadas.size();
	}

	public int getNumeroPreguntasFalladas() {
		return numerosPreguntasFalladas.size();
	}

	public void addIdPreguntaFallada(int idPregunta) {
		idsPreguntasFalladas.add(idPregunta);
	}

	/**
	 * Los ids de las preguntas falladas separados por comas, por ejemplo "3, 7".
	 */
	public String getIdsPreguntasFalladas() {
		StringBuilder sb = new StringBuilder();
		for (Integer id : idsPreguntasFalladas) {
			// The separator goes only between ids, so an empty list gives "".
			if (sb.length() > 0) sb.append(", ");
			sb.append(id);
		}
		return sb.toString();
	}

	public double getNota() {
		return nota;
	}

	public void setNota(double nota) {
		this.nota = nota;
	}

	public List<Respuesta> getListaSolucionesRespuesta() {
		// Returns the list itself; changes to it affect the exam.
		return listaSolucionesRespuesta;
	}

	public void setListaSolucionesRespuesta(List<Respuesta> listaSolucionesRespuesta) {
		this.listaSolucionesRespuesta = listaSolucionesRespuesta;
	}

	public int getNumeroPreguntasAacertarParaAprobar() {
		return numeroPreguntasAacertarParaAprobar;
	}

	public int getNumeroPreguntasAfallarParaSuspender() {
		return numeroPreguntasAfallarParaSuspender;
	}
}
