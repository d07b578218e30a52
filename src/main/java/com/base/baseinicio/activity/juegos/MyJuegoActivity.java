/*
 * Subclasses call the eight-argument onCreate, then setContentView, which caches the shared views,
 * then cargarDatosIntent, which reads the intent and fills listaPreguntas, titulo and, the first
 * time only, examen. During play the subclass updates examen, refreshes the two-digit counters and
 * swaps each personaje image between normal, happy and sad. terminar leads to
 * mostrarMensajeFinPartida, which saves the result through interfaceCargarDatos and shows a
 * dialog. From that dialog verRespuestas opens class 102 with the examen and closes the game.
 */
package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.InterfaceBaseApp;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelInstrucciones;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilSonidos;
import com.base.baseinicio.util.UtilidadesRotulo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base de las pantallas de juego (test, ordenación): recoge la sección y el test elegidos, carga las
 * preguntas con InterfaceCargarDatos, lleva el examen, los marcadores de aciertos y fallos, los
 * personajes y, al terminar, la nota, el resultado guardado y el paso a las respuestas (clase 102).
 * Su onCreate va antes del setContentView de la subclase: las vistas comunes se buscan en
 * setContentView.
 */
public class MyJuegoActivity extends MyActivity {

	/**
	 * Set in onCreate; cargarDatosIntent loads through it and mostrarMensajeFinPartida saves the
	 * result through it.
	 */
	protected InterfaceCargarDatos interfaceCargarDatos;
	/**
	 * Integer key to screen class; verRespuestas opens the class under key 102.
	 */
	protected Map<Integer, Class> mapaClasesActivity;

	/**
	 * Filled from the intent in cargarDatosIntent; any extra that is absent leaves its field null.
	 */
	protected Integer idSeccion;
	protected Tema tema;
	protected Test testSeleccionado;
	protected Estadistica estadistica;
	/**
	 * Kept as plain Serializable values; this class only reads them from the intent.
	 */
	protected Serializable capituloBibliaSeleccionado;
	protected Serializable fichaMapa;

	protected List<Pregunta> listaPreguntas;
	protected Pregunta pregunta;
	protected String titulo;
	/**
	 * Created by setParametrosJuego only while null, so it keeps its progress across further
	 * cargarDatosIntent calls.
	 */
	protected Examen examen;

	protected boolean isOrientationPortrait;
	protected ConfiguracionActivityAcciones configuracionActivityAcciones;
	protected PantallaTestUtilities pantallaTestUtilities;
	protected TestActivityAcciones testActivityAcciones;
	protected PanelInstrucciones panelInstrucciones;
	protected UtilSonidos utilSonidos;

	protected LinearLayout barraTitulo;
	protected RelativeLayout capaContenido;
	protected LinearLayout linearLayoutEstrellitas;
	protected ImageView imageViewImagenPreguntasAcertadas;
	protected ImageView imageViewImagenPreguntasFalladas;
	protected ImageView imageViewPreguntasAcertadasDecenas;
	protected ImageView imageViewPreguntasAcertadasUnidades;
	protected ImageView imageViewPreguntasFalladasDecenas;
	protected ImageView imageViewPreguntasFalladasUnidades;

	protected boolean estanPublicadasLasEstrellasAencontrar;
	protected boolean isPersonajesCreados;
	/**
	 * personajes and imagenesPersonajes are index-aligned: image i shows personaje i.
	 */
	private List<PersonajeJuego> personajes;
	private List<ImageView> imagenesPersonajes = new ArrayList<ImageView>();

	/**
	 * Runs before the subclass's setContentView and cargarDatosIntent, which use what it builds.
	 * super.onCreate fills anchoPantalla first, and PantallaTestUtilities receives that value.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajes, Activity activity, InterfaceBaseApp interfaceBaseApp, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, parametrosApp);
		this.personajes = personajes;
		this.interfaceCargarDatos = interfaceCargarDatos;
		this.mapaClasesActivity = mapaClasesActivity;
		this.isOrientationPortrait = isOrientationPortrait();
		this.configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
		this.pantallaTestUtilities = new PantallaTestUtilities(this, parametrosApp, anchoPantalla, isOrientationPortrait);
		this.testActivityAcciones = new TestActivityAcciones(this);
		this.panelInstrucciones = new PanelInstrucciones(this);
		this.utilSonidos = new UtilSonidos();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each view is looked up in the layout just inflated; a layout without one of these ids
		// leaves that field null.
		barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);
		capaContenido = (RelativeLayout) findViewById(R.id.capaContenido);
		linearLayoutEstrellitas = (LinearLayout) findViewById(R.id.linearLayoutEstrellitas);
		imageViewImagenPreguntasAcertadas = (ImageView) findViewById(R.id.imageViewImagenPreguntasAcertadas);
		imageViewImagenPreguntasFalladas = (ImageView) findViewById(R.id.imageViewImagenPreguntasFalladas);
		imageViewPreguntasAcertadasDecenas = (ImageView) findViewById(R.id.imageViewPreguntasAcertadasDecenas);
		imageViewPreguntasAcertadasUnidades = (ImageView) findViewById(R.id.imageViewPreguntasAcertadasUnidades);
		imageViewPreguntasFalladasDecenas = (ImageView) findViewById(R.id.imageViewPreguntasFalladasDecenas);
		imageViewPreguntasFalladasUnidades = (ImageView) findViewById(R.id.imageViewPreguntasFalladasUnidades);
	}

	public RelativeLayout getCapaContenido() {
		return capaContenido;
	}

	/**
	 * Lee los extras del intent y carga las preguntas y el título. El
	 * examen se crea la primera vez.
	 */
	public void cargarDatosIntent() {
		Intent intent = getIntent();
		// The extra is stored as a Serializable Integer (MenuActivity puts "seccion" this way);
		// without the extra idSeccion is null.
		idSeccion = (Integer) intent.getSerializableExtra("seccion");
		tema = (Tema) intent.getSerializableExtra("temaSeleccionado");
		testSeleccionado = (Test) intent.getSerializableExtra("testSeleccionado");
		estadistica = (Estadistica) intent.getSerializableExtra("estadistica");
		capituloBibliaSeleccionado = intent.getSerializableExtra("capituloBibliaSeleccionado");
		fichaMapa = intent.getSerializableExtra("fichaMapaSeleccionado");

		// cargarDatos must run before the getters, which return what it loaded.
		interfaceCargarDatos.cargarDatos();
		listaPreguntas = interfaceCargarDatos.getListaPreguntas();
		titulo = interfaceCargarDatos.getTitulo();
		// On a second call, for example to reload, the existing examen and its counts survive;
		// only the first call creates one.
		if (examen == null) setParametrosJuego();
	}

	/**
	 * Un examen nuevo con las preguntas cargadas.
	 */
	public void setParametrosJuego() {
		// The exam is sized to the number of questions just loaded.
		examen = new Examen(listaPreguntas.size());
	}

	public void setDimensionesPantalla() {
		// Re-reads orientation and size after a change, since MyActivity's onCreate reads them
		// only once.
		isOrientationPortrait = isOrientationPortrait();
		anchoPantalla = getAnchoPantalla();
		altoPantalla = getAltoPantalla();
	}

	public int getScreenWidth() {
		return getAnchoPantalla();
	}

	public String getMensajeBienvenida() {
		return testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(), examen, estadistica, true, false);
	}

	/**
	 * El título de la partida con el número de la pregunta actual.
	 */
	public void setBarraTitulo() {
		// Without a tema the title has no icon. With titulo "Tema 3" on question 4 of 20 the bar
		// shows "Tema 3 (4/20)".
		String icono = tema != null ? tema.getIconoTema() : "";
		UtilidadesRotulo.setTitulo(this, anchoPantalla, barraTitulo, icono, titulo + " (" + examen.getNumeroPreguntaActual() + "/" + examen.getNumeroPreguntas() + ")", null, isOrientationPortrait);
	}

	public void reiniciarPantalla() {
		// State 0 puts every personaje back to its normal image.
		cambiarImagenPersonajes(0);
	}

	public void setEnabledElements(boolean enabled) {
		capaContenido.setEnabled(enabled);
	}

	/**
	 * Fin de una partida sin penalización: la nota es el número de aciertos.
	 */
	public void terminar() {
		// With no penalty for failures, 15 right out of 20 gives a nota of 15;
		// mostrarMensajeFinPartida(false) then decides pass or fail.
		examen.setTerminado(true);
		examen.setNota(examen.getNumeroPreguntasAcertadas());
		mostrarMensajeFinPartida(false);
	}

	/**
	 * Aprueba quien llega a la nota de aprobado sin pasar del número de fallos que suspende. Guarda el
	 * resultado, muestra la nota y ofrece ver las respuestas si el examen tiene filas que revisar.
	 */
	public void mostrarMensajeFinPartida(boolean tiempoAgotado) {
		// With 12 needed to pass and a limit of 5 failures, a nota of 13 with 4 failures passes,
		// but 13 with 5 failures fails, because the failures must stay strictly below the limit.
		boolean aprobado = examen.getNota() >= examen.getNumeroPreguntasAacertarParaAprobar()
				&& examen.getNumeroPreguntasFalladas() < examen.getNumeroPreguntasAfallarParaSuspender();
		// The result is saved before the dialog appears, so leaving through Salir still keeps it.
		interfaceCargarDatos.guardarResultado(examen.getNota(), examen.getIdsPreguntasFalladas(), aprobado);

		StringBuilder mensaje = new StringBuilder();
		if (parametrosApp.getParametrosAppMostrarFinalizarJuego().isMostrarNotaExamen()) {
			// The Spanish locale formats the nota with a decimal comma: 7.5 is shown as "7,50".
			mensaje.append(getString(R.string.juegoTuNota, String.format(new Locale("es"), "%.2f", examen.getNota()), examen.getNumeroPreguntas())).append("\n");
		}
		mensaje.append(getString(R.string.juegoResumen, examen.getNumeroPreguntasAcertadas(), examen.getNumeroPreguntasFalladas())).append("\n");
		mensaje.append(getString(aprobado ? R.string.APROBADO : R.string.SUSPENDIDO));

		// The dialog cannot be cancelled, so the player leaves only through a button; Salir just
		// finishes the screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(titulo)
				.setMessage(mensaje.toString())
				.setCancelable(false)
				.setNegativeButton(R.string.juegoSalir, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		// When there are no solution rows the answers button is left out and Salir is the only way
		// out.
		if (!examen.getListaSolucionesRespuesta().isEmpty()) {
			builder.setPositiveButton(R.string.juegoVerRespuestas, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					verRespuestas();
				}
			});
		}
		builder.show();
	}

	private void verRespuestas() {
		Map<String, Serializable> mapaParametros = new HashMap<String, Serializable>();
		mapaParametros.put("examen", examen);
		// Opens the class under key 102 with the examen as extra, then finishes so that Back does
		// not return to the finished game.
		cargarActivity(this, mapaClasesActivity.get(102), mapaParametros, getString(R.string.cargando));
		finish();
	}

	public void mostrarMensajePreguntasQueFaltanPorAcertarParaAprobar() {
		// With 12 needed and 9 right, faltan is 3 and a "3 left" toast appears; with exactly 12
		// the already-passed toast appears; above 12 faltan is negative and no toast shows.
		int faltan = examen.getNumeroPreguntasAacertarParaAprobar() - examen.getNumeroPreguntasAcertadas();
		if (faltan > 0) {
			Toast.makeText(this, getString(R.string.juegoTeFaltanParaAprobar, faltan), Toast.LENGTH_SHORT).show();
		}
		else if (faltan == 0) {
			Toast.makeText(this, R.string.juegoYaHasAprobado, Toast.LENGTH_SHORT).show();
		}
	}

	public void actualizarResultados() {
		actualizarPreguntasAcertadasFalladas();
	}

	/**
	 * Los marcadores muestran en dos cifras los aciertos (verde) y los fallos (rojo).
	 */
	public void actualizarPreguntasAcertadasFalladas() {
		int acertadas = examen.getNumeroPreguntasAcertadas();
		int falladas = examen.getNumeroPreguntasFalladas();
		// Only two digits are shown, because /10 %10 drops the hundreds: 123 right appears as 23.
		ponerCifra(imageViewPreguntasAcertadasDecenas, acertadas / 10 % 10, Color.rgb(27, 122, 43));
		ponerCifra(imageViewPreguntasAcertadasUnidades, acertadas % 10, Color.rgb(27, 122, 43));
		ponerCifra(imageViewPreguntasFalladasDecenas, falladas / 10 % 10, Color.rgb(183, 28, 28));
		ponerCifra(imageViewPreguntasFalladasUnidades, falladas % 10, Color.rgb(183, 28, 28));
	}

	private void ponerCifra(ImageView imageView, int cifra, int color) {
		imageView.setImageDrawable(new CifraDrawable(String.valueOf(cifra), color));
		imageView.setContentDescription(String.valueOf(cifra));
	}

	/**
	 * Pone en el layout una estrella por cada acierto que hace falta para aprobar y otra, gris, por
	 * cada fallo que suspende.
	 */
	public void publicarEstrellasAencontrar(LinearLayout layout, int numeroAacertar, int numeroAfallar) {
		layout.removeAllViews();
		// Each star is a square one twentieth of the screen width, e.g. 54 pixels on a 1080
		// screen. With 3 to pass and 2 to fail the layout gets three pass stars followed by two
		// grey fail stars.
		int tamano = anchoPantalla / 20;
		for (int i = 0; i < numeroAacertar + numeroAfallar; i++) {
			ImageView estrella = new ImageView(this);
			estrella.setImageResource(i < numeroAacertar ? R.drawable.juego_estrella_acertar : R.drawable.juego_estrella_fallar);
			layout.addView(estrella, new LinearLayout.LayoutParams(tamano, tamano));
		}
	}

	/*************************************************/
	/*   Personajes: una imagen por cada PersonajeJuego */
	/*************************************************/
	public void generarPersonajesLaterales() {
		// Rebuilt from scratch so that it stays index-aligned with personajes.
		imagenesPersonajes.clear();
		for (PersonajeJuego personajeJuego : personajes) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(personajeJuego.getIdImagenNormal());
			imagenesPersonajes.add(imageView);
		}
	}

	/**
	 * Coloca los personajes, de tamano x tamano, en el layout dado.
	 */
	public void ajustarTamanoPersonajesAlView(LinearLayout layout, int tamano) {
		// The images are regenerated only when the counts differ. Each view is removed from its
		// old parent first, because Android refuses to add a view that already has a parent.
		if (imagenesPersonajes.size() != personajes.size()) generarPersonajesLaterales();
		for (ImageView imageView : imagenesPersonajes) {
			if (imageView.getParent() != null) ((ViewGroup) imageView.getParent()).removeView(imageView);
			layout.addView(imageView, new LinearLayout.LayoutParams(tamano, tamano));
		}
	}

	public void modificarVisibilidadPersonajes(int visibilidad) {
		for (ImageView imageView : imagenesPersonajes) {
			imageView.setVisibility(visibilidad);
		}
	}

	public void ocultarPersonajes() {
		// INVISIBLE keeps the space the images take, so the layout does not shift.
		modificarVisibilidadPersonajes(View.INVISIBLE);
	}

	/**
	 * Los personajes se ponen contentos durante los segundos dados.
	 */
	public void publicarPersonajeFeliz(int segundos) {
		cambiarImagenPersonajes(1);
		// With no personajes no revert is scheduled. With segundos 2, the return to the normal
		// image is posted on capaContenido 2000 ms later.
		if (!imagenesPersonajes.isEmpty()) {
			capaContenido.postDelayed(new Runnable() {
				@Override
				public void run() {
					cambiarImagenPersonajes(0);
				}
			}, segundos * 1000L);
		}
	}

	public void publicarPersonajesTriste() {
		cambiarImagenPersonajes(2);
	}

	/**
	 * 0 normal, 1 feliz, 2 triste.
	 */
	private void cambiarImagenPersonajes(int estado) {
		// The loop runs over the images, not over personajes, so before generarPersonajesLaterales
		// this changes nothing.
		for (int i = 0; i < imagenesPersonajes.size(); i++) {
			PersonajeJuego personajeJuego = personajes.get(i);
			// Any state other than 1 or 2 falls back to the normal image.
			int idImagen = estado == 1 ? personajeJuego.getIdImagenFeliz() : estado == 2 ? personajeJuego.getIdImagenTriste() : personajeJuego.getIdImagenNormal();
			imagenesPersonajes.get(i).setImageResource(idImagen);
		}
	}

	/*************************************************/
	/*   Audio de la pregunta                         */
	/*************************************************/
	/**
	 * El audio se abre con el reproductor del sistema al pulsar el altavoz: no hay nada que precargar.
	 */
	public void cargarPrimerAudio() {
	}

	/**
	 * Un botón altavoz de ancho x ancho que abre el audio de la pregunta actual.
	 */
	public View imprimirBotonAltavoz(int ancho) {
		Button button = new Button(this);
		button.setBackgroundResource(R.drawable.juego_altavoz);
		button.setText(R.string.juegoOir);
		button.setLayoutParams(new LinearLayout.LayoutParams(ancho, ancho));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The text of the current pregunta's correct answer goes into the query, so
				// pregunta must be set before the button is pressed; any app that plays audio/mp3
				// can open it.
				intent.setDataAndType(Uri.parse("http://audio1.spanishdict.com/audio?lang=en&speed=25&text=" + pregunta.getMensajeRespuestaCorrecta()), "audio/mp3");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MyJuegoActivity.this, R.string.comentarioPronunciacion, Toast.LENGTH_SHORT).show();
				}
			}
		});
		return button;
	}

	/**
	 * Una cifra dibujada como texto, del tamaño de su vista.
	 */
	private static class CifraDrawable extends Drawable {
		private final String cifra;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		CifraDrawable(String cifra, int color) {
			this.cifra = cifra;
			paint.setColor(color);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setFakeBoldText(true);
		}

		@Override
		public void draw(Canvas canvas) {
			// The text size is 90% of the bounds height, e.g. 45 px in a 50 px view. Subtracting
			// half of descent plus ascent centres the glyph vertically on the bounds centre.
			paint.setTextSize(getBounds().height() * 0.9f);
			canvas.drawText(cifra, getBounds().exactCenterX(), getBounds().exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			// Reported as translucent, since only the glyph is painted and the rest stays
			// transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
