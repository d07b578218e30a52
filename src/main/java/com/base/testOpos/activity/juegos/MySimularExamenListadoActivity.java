/*
 * Runs a mock exam shown as one scrolling list. onCreate loads the questions through
 * InterfaceCargarDatos and sizes an Examen to them, then cargarListado builds the row adapter. The
 * public getters supply question text, topic headers and the pause flag. Answers live in the
 * shared Examen. terminar scores them and builds one Respuesta per question, and from the result
 * dialog it opens the screen registered under key 102 with the finished Examen.
 */
package com.base.testOpos.activity.juegos;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.activity.juegos.PantallaTestUtilities;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Respuesta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UrlCapitulosBiblia;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Examen simulado en forma de listado: todas las preguntas en una lista, una respuesta marcada por
 * pregunta, el número de preguntas en blanco, una pausa que impide contestar y el final con la
 * nota y el acceso a las respuestas.
 */
public class MySimularExamenListadoActivity extends MyListActivity {

	/**
	 * Destination screens keyed by number; only 102, the answers screen opened by terminar, is
	 * read here.
	 */
	private Map<Integer, Class> mapaClasesActivity;
	private List<Pregunta> listaPreguntas;
	private Examen examen;
	private PantallaTestUtilities pantallaTestUtilities;
	/**
	 * Stays null unless the app has tema categories, which makes getEncabezadoPregunta return an
	 * empty string.
	 */
	private Map<Integer, Tema> mapaTemas;
	private int tamanoTexto;
	/** Falso mientras el examen está en pausa: no se puede contestar. */
	private boolean habilitarElementos = true;

	private TextView textViewPreguntasEnBlanco;
	private Button buttonPausa;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, parametrosApp);
		this.mapaClasesActivity = mapaClasesActivity;

		setContentView(R.layout.activity_simular_examen_listado);
		textViewPreguntasEnBlanco = (TextView) findViewById(R.id.textViewPreguntasEnBlanco);
		buttonPausa = (Button) findViewById(R.id.buttonPausa);

		//Recuperamos las preguntas del examen (sección 101)
		interfaceCargarDatos.cargarDatos();
		// cargarDatos must have run first, since only it fills the list and the title.
		listaPreguntas = interfaceCargarDatos.getListaPreguntas();
		setTitle(interfaceCargarDatos.getTitulo());
		// The Examen is sized to the number of questions loaded.
		examen = new Examen(listaPreguntas.size());

		tamanoTexto = new ConfiguracionActivityAcciones(this).getTamanoTexto();
		if (parametrosApp.isTieneCategoriaTemas()) {
			mapaTemas = new TemaDAO(this, parametrosApp).getMapaTemas();
		}

		cargarListado();
	}

	private void cargarListado() {
		boolean isOrientationPortrait = isOrientationPortrait();
		// Must exist before setEncabezadoPregunta is used, since that method asks it for the
		// container type.
		pantallaTestUtilities = new PantallaTestUtilities(this, parametrosApp, anchoPantalla, isOrientationPortrait);

		Map<String, Integer> imagenesPrecargadas = new HashMap<String, Integer>();
		// Looks up the eight answer-button drawables once (a to d, each active and correct), so
		// the ids are resolved here rather than per row.
		for (String letra : Arrays.asList("a", "b", "c", "d")) {
			for (String estado : Arrays.asList("activa", "correcta")) {
				String nombre = "boton_respuesta_" + letra + "_" + estado;
				imagenesPrecargadas.put(nombre, Utilidades.getIdDrawable(this, nombre));
			}
		}

		// Igual que en el test: un sexto del ancho en vertical y un doceavo en horizontal.
		int tamanoBotonRespuesta = isOrientationPortrait ? anchoPantalla / 6 : anchoPantalla / 12;
		// The chapter-text button only shows for application type 2 with "es" as the language.
		boolean isVisibleButtonVerTextoEnCapitulo = parametrosApp.getTipoAplicacion() == 2 && "es".equals(parametrosApp.getIdioma());

		setListAdapter(new MySimularExamenListadoListAdapter(this, R.layout.linea_simular_examen_listado, listaPreguntas, parametrosApp,
				isVisibleButtonVerTextoEnCapitulo, imagenesPrecargadas, anchoPantalla, altoPantalla, tamanoBotonRespuesta,
				pantallaTestUtilities, isOrientationPortrait));

		// Shows the starting blank count as soon as the list is built.
		refrescarNumeroPreguntasEnBlanco();
	}

	public Examen getExamen() {
		return examen;
	}

	public String getPregunta(int position) {
		// E.g. position 4 in a 20-question exam gives a bold "5/20:" prefix before the text, since
		// positions start at 0.
		return "<b>" + getString(R.string.preguntaNumero) + " " + (position + 1) + "/" + listaPreguntas.size() + ":</b> "
				+ listaPreguntas.get(position).getPregunta();
	}

	public String getPregunta2(int position) {
		return listaPreguntas.get(position).getPregunta2();
	}

	/** El examen mezcla temas: cada pregunta lleva el suyo cuando la aplicación tiene categorías de temas. */
	public String getEncabezadoPregunta(int position) {
		if (mapaTemas == null) {
			return "";
		}
		Tema tema = mapaTemas.get(listaPreguntas.get(position).getTema());
		// A tema id missing from the map is labelled "General" instead of failing.
		return getString(R.string.Tema) + ": '" + (tema == null ? "General" : tema.getTema()) + "'";
	}

	public void setEncabezadoPregunta(LinearLayout linearLayoutEncabezadoPregunta, String encabezado) {
		// The container size follows the user's text size setting, with the large type as the base
		// passed in.
		int tipoContenedorAplicar = pantallaTestUtilities.getTipoContenedor(tamanoTexto, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE);
		UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, Arrays.asList(encabezado), anchoPantalla, tipoContenedorAplicar);
		utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutEncabezadoPregunta, encabezado, null);
	}

	public boolean isHabilitarElementos() {
		return habilitarElementos;
	}

	public void refrescarNumeroPreguntasEnBlanco() {
		int numeroPreguntasEnBlanco = 0;
		// Walks every question on each call, so the count is always recomputed from the Examen
		// rather than kept incrementally.
		for (Pregunta pregunta : listaPreguntas) {
			if (isEnBlanco(pregunta)) {
				numeroPreguntasEnBlanco++;
			}
		}
		textViewPreguntasEnBlanco.setText(getString(R.string.PreguntasEnBlanco, numeroPreguntasEnBlanco));
	}

	/** Sin marcar ("null", también la desmarcada) o dejada en blanco (""). */
	private boolean isEnBlanco(Pregunta pregunta) {
		String respuesta = examen.getRespuesta(pregunta.getIdPregunta());
		return respuesta.equals("null") || respuesta.equals("");
	}

	public void onClickButtonVerTextoEnCapitulo(Pregunta pregunta) {
		UrlCapitulosBiblia urlCapitulosBiblia = new UrlCapitulosBiblia(this, pregunta.getTema(), parametrosApp);
		String url = urlCapitulosBiblia.getURLCapitulo(pregunta.getTema(), pregunta.getNumFichero());
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void onClickPausa(View boton) {
		// Pressing again undoes the pause. While paused, the button reads Continuar and
		// isHabilitarElementos reports false.
		habilitarElementos = !habilitarElementos;
		buttonPausa.setText(habilitarElementos ? R.string.Pausa : R.string.Continuar);
	}

	public void onClickTerminar(View boton) {
		terminar();
	}

	/**
	 * La nota se calcula como en el test: +1 por acierto, -1/número de respuestas por fallo y 0 en
	 * blanco. Todas las preguntas pasan a las soluciones, las que quedan sin marcar como en blanco.
	 */
	public void terminar() {
		this.examen.setTerminado(true);

		List<Respuesta> listaSolucionesRespuesta = new ArrayList<Respuesta>();
		double nota = 0;
		for (Pregunta pregunta : listaPreguntas) {
			Respuesta solucionRespuesta = new Respuesta();
			// Blank answers are normalized to "" here, so the checks below and the stored answer
			// treat "null" and "" alike.
			String respuestaUsuario = isEnBlanco(pregunta) ? "" : examen.getRespuesta(pregunta.getIdPregunta());

			solucionRespuesta.setTextoPregunta(pregunta.getPregunta());
			solucionRespuesta.setRespuestasPosibles(pregunta.getRespuestasPosibles());
			solucionRespuesta.setRespuesta_correcta(pregunta.getRespuesta());
			solucionRespuesta.setRespuesta_usuario(respuestaUsuario);
			solucionRespuesta.setExplicacion(pregunta.getExplicacion());
			solucionRespuesta.setImagenPregunta(pregunta.getImagen());
			solucionRespuesta.setTextoPregunta2(pregunta.getPregunta2());
			solucionRespuesta.setImagen2Pregunta(pregunta.getImagen2());

			// Tipo_respuesta codes: 2 blank, 0 correct, 1 wrong.
			if (respuestaUsuario.equals("")) {//No contesta
				solucionRespuesta.setTipo_respuesta(2);
			} else if (pregunta.getRespuesta().equals(respuestaUsuario)) {
				solucionRespuesta.setTipo_respuesta(0);
				nota = nota + 1d;
			} else {
				solucionRespuesta.setTipo_respuesta(1);
				// E.g. 10 questions with 6 right, 2 wrong on 4 options and 2 blank give 6 - 2 x
				// 0.25 = 5.5. Enough wrong answers can push the score below zero.
				nota = nota - (1d / pregunta.getNumeroRespuestas());
			}
			listaSolucionesRespuesta.add(solucionRespuesta);
		}

		this.examen.setNota(nota);
		this.examen.setListaSolucionesRespuesta(listaSolucionesRespuesta);

		String mensaje = "";
		if (parametrosApp.getParametrosAppMostrarFinalizarJuego().isMostrarNotaExamen()) {
			// Formatted with the "es" locale and two decimals, so 5.5 shows as "5,50".
			mensaje = getString(R.string.juegoTuNota, String.format(new Locale("es"), "%.2f", nota), listaPreguntas.size());
		}

		generarAlert(getTitle().toString(), mensaje, -1, getString(R.string.juegoVerRespuestas), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Map<String, Serializable> mapaParametros = new HashMap<String, Serializable>();
				mapaParametros.put("examen", examen);
				// The Examen carrying the solutions is passed under "examen". finish removes this
				// screen, so going back does not return to a finished exam.
				cargarActivity(MySimularExamenListadoActivity.this, mapaClasesActivity.get(102), mapaParametros, getString(R.string.cargando));
				finish();
			}
		});
	}
}
