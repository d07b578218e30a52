/*
 * A multiple-choice quiz screen with up to four answer buttons (A to D), a skip button and
 * back/next navigation. It starts with the content hidden behind a welcome panel. Tapping the
 * panel advances the exam's question number and calls cargarDisenoPantalla, which sizes the fixed
 * controls and calls cargarPregunta to show the question at that number. An answer tap is stored
 * in examen and checked by comprobarRespuesta. A correct answer advances the number, and
 * desaparecerPregunta slides the question out and reloads through cargarPregunta. When examen
 * reports no next question, terminar scores every answer. The exam object, the current pregunta
 * and botonCorrecto are shared by all these steps, so the question number must change before each
 * slide-out.
 */
package com.base.baseinicio.activity.juegos;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Respuesta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.CargarImagen;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelExplicacion;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UrlCapitulosBiblia;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesEfectosEspeciales;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesRotulo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own InterfaceDesaparecerPregunta, so panels given "this" can trigger the slide-out
 * and the loading of the next question.
 */
public class MyPreguntaTestActivity extends MyJuegoActivity implements InterfaceDesaparecerPregunta{


	/**
	 * Letter of the button whose answer text equals the question's correct answer; setRespuesta
	 * fills it for each question and comprobarRespuesta compares the tapped letter against it.
	 */
	private String botonCorrecto;
	
	protected LinearLayout barraPregunta01;
	protected LinearLayout barraPregunta02;
	
	private LinearLayout linearLayoutVerTextoEnCapitulo;
	protected LinearLayout barraRespuestas;

	
	protected Button buttonA;            
	protected Button buttonB;              
	protected Button buttonC;             
	protected Button buttonD;   
	
	/**
	 * Current text size setting, read from configuracionActivityAcciones and passed to every text
	 * builder; onClickCambiarTamanoLetra changes it.
	 */
	private int tamanoTexto;
	protected LinearLayout buttonPlayAudio;             
	protected Button buttonShare;   
	protected Button buttonAnteriorPregunta;   
	protected Button buttonSiguientePregunta;   
	protected Button buttonCambiarTamanoLetra;
	
	protected LinearLayout linearLayoutDejarEnBlanco;
	
	protected LinearLayout linearLayoutTextA;            
	protected LinearLayout linearLayoutTextB;              
	protected LinearLayout linearLayoutTextC;             
	protected LinearLayout linearLayoutTextD;  		
	
	
	
	/**
	 * False while an already answered question is shown or after the exam ends; setPantallaActiva
	 * uses it to choose the body background.
	 */
	private boolean isPantallaActiva;
	protected CargarImagen cargarImagen;
	private UtilidadesEfectosEspeciales utilidadesEfectosEspeciales;
	private ExamenRealDAO examenRealDAO;
	/**
	 * Theme id to Tema map, loaded once in cargarPregunta and only when the app has theme
	 * categories; setEncabezadoPregunta reads the theme names from it.
	 */
	private Map<Integer, Tema> mapaTemas;
	
	protected ScrollView scrollview;
	
	/**
	 * Character size used when the characters are shown, one fifth of the screen width: 1080 px
	 * gives 216 px.
	 */
	private int tamanoPersonaje;
	


	/**
	 * The superclass receives this activity twice, in two of its interface roles, along with the
	 * app parameters and the activity map used later by onClickButtonVerTextoEnCapitulo.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp myParametrosApp, List<PersonajeJuego> personajeJuegos, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, myParametrosApp, personajeJuegos, this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);

		setContentView(R.layout.activity_pregunta_test);
      
		examenRealDAO = new ExamenRealDAO(this);
		
		cargarViews();
		
		
		//Recuperamos los datos
		cargarDatosIntent();
		// Uses anchoPantalla as the superclass set it during super.onCreate.
		tamanoPersonaje = anchoPantalla/5;
		LinearLayout layoutContenido = (LinearLayout)findViewById(R.id.layoutContenido); 
		// The quiz stays invisible until the welcome panel is tapped, or until
		// onRestoreInstanceState shows it again.
		layoutContenido.setVisibility(View.INVISIBLE);
		
		// Only a fresh start shows the welcome panel; a recreated activity is rebuilt in
		// onRestoreInstanceState instead.
		if (savedInstanceState == null) {
			View.OnClickListener listener = new View.OnClickListener() {
			  @Override
			  public void onClick(View view) {
				  LinearLayout layoutContenido = (LinearLayout)findViewById(R.id.layoutContenido); 
				  layoutContenido.setVisibility(View.VISIBLE);
				  
				  ajustarTamanoPersonajesAlView((LinearLayout)findViewById(R.id.franjaHorizontalSuperior02), tamanoPersonaje);
				  modificarVisibilidadPersonajes(View.VISIBLE);
				  // The question number must move forward before the layout is built, because
				  // cargarPregunta picks the question from examen's current number.
				  examen.aumentarNumeroPregunta();
				  cargarDisenoPantalla();
				  
			  }
			};
			
			// The welcome text is built from the number of questions, the exam and its statistics.
			String mensaje = testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(), this.examen,  this.estadistica, true, false);
			
			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, this.titulo , mensaje, listener);
		}
		 
		
		// Must be read before cargarImagenTamanoLetra, which picks its icon from this value.
		this.tamanoTexto = this.configuracionActivityAcciones.getTamanoTexto();
		
		cargarImagenTamanoLetra();
		
	}
	
/**
 * Builds the parts of the screen that do not depend on the question (title, share icon, skip
 * button size, chapter button), then loads the current question. Called after the welcome tap,
 * after an orientation change and after a restore.
 */
public void cargarDisenoPantalla(){
	
		// Header title uses the theme's icon when a theme is set, otherwise an empty icon name.
		int anchoImagen = -1;
		
		if (tema!=null) {
			UtilidadesRotulo.setTitulo(this, anchoPantalla, (LinearLayout)findViewById(R.id.linearLayoutTitulo), tema.getIconoTema(), titulo, null, isOrientationPortrait);
		}
		else{
			UtilidadesRotulo.setTitulo(this, anchoPantalla, (LinearLayout)findViewById(R.id.linearLayoutTitulo), "", titulo, null, isOrientationPortrait);			
		}
		
		//Botón de compartir
		if (buttonShare != null) Utilidades.setIconoShare(this, this.buttonShare, anchoPantalla/2, altoPantalla/2);
				
		//Botón de dejar en blanco
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.linearLayoutDejarEnBlanco.getLayoutParams();
		
		// The skip button is half the width in portrait and a third in landscape, at a 6:1 ratio:
		// 1080 px portrait gives 540 x 90; 1920 px landscape gives 640 x 106 after integer
		// division.
		if (isOrientationPortrait){
			anchoImagen = anchoPantalla/2;
		}
		else{
			anchoImagen = anchoPantalla/3;					
		}
		
		layoutParams.width = anchoImagen;
		layoutParams.height = anchoImagen/6;
		
		this.linearLayoutDejarEnBlanco.setLayoutParams(layoutParams);		
		this.linearLayoutDejarEnBlanco.requestLayout();		
		int idResource = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.noContestar)));
		// The background is only replaced when the drawable lookup returns a positive resource id.
		if (idResource > 0){
			this.linearLayoutDejarEnBlanco.setBackgroundResource(idResource);
		}
		
		establecerVisibilidadTextoEnCapitulo();
		
		//Cargar una pregunta
		cargarPregunta();
		
	}


	/**
	 * Shows the chapter text button in two cases only. The first is app type 2 with section 1 or
	 * 2, Spanish language and a selected test whose theme id is set and not -1. The second is app
	 * type 8 when the questions match a biblical text. In any other case it stays GONE.
	 */
	public void establecerVisibilidadTextoEnCapitulo(){
		this.linearLayoutVerTextoEnCapitulo.setBackgroundResource(Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.verTextoEnCapitulo))));
		
		// Hidden first, so each call starts from a known state before the conditions below may
		// show it again.
		this.linearLayoutVerTextoEnCapitulo.setVisibility(View.GONE);
		
		//Ver texto en capítulo si viene de capítulos de la Biblia
		if (parametrosApp.getTipoAplicacion() == 2){
			if (idSeccion != null && (idSeccion == 1 || idSeccion == 2)){
				if (parametrosApp.getIdioma().equals("es")){
					if (testSeleccionado!=null && testSeleccionado.getIdTema()!=null && testSeleccionado.getIdTema()!=-1){
						this.linearLayoutVerTextoEnCapitulo.setVisibility(View.VISIBLE);
					}	
				}
			}			
		}
		
		
		if (parametrosApp.getTipoAplicacion() == 8){
			if (parametrosApp.isTextoBiblicoCorrespondeConPreguntas())	this.linearLayoutVerTextoEnCapitulo.setVisibility(View.VISIBLE);
		}
		
		//Ajustar imagen al tamaño de pantalla
		if (this.linearLayoutVerTextoEnCapitulo.getVisibility() == View.VISIBLE){
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.linearLayoutVerTextoEnCapitulo.getLayoutParams();
			int anchoImagenBoton;
			
			if (isOrientationPortrait){
				anchoImagenBoton = anchoPantalla/2;
			}
			else{
				anchoImagenBoton = anchoPantalla/3;					
			}
			
			layoutParams.width = anchoImagenBoton;
			layoutParams.height = anchoImagenBoton/6;
			
			this.linearLayoutVerTextoEnCapitulo.setLayoutParams(layoutParams);		
			this.linearLayoutVerTextoEnCapitulo.requestLayout();
		}
		
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// the layout is reloaded manually on orientation change
		super.onConfigurationChanged(newConfig);

		// Re-inflating the layout replaces every view, so cargarViews must run again to rebind the
		// fields before anything else touches them.
		setContentView(R.layout.activity_pregunta_test);
		cargarViews();
		cargarImagenTamanoLetra();
		// Orientation and screen size are recomputed before cargarDisenoPantalla, which sizes its
		// controls from them. The question number is not changed, so the same question is
		// reloaded.
		isOrientationPortrait = isOrientationPortrait();
        anchoPantalla = getAnchoPantalla();
        altoPantalla = getAltoPantalla();
		cargarDisenoPantalla();
		
	}
	
	
	/**
	 * The icon shows the size a tap would switch to: when large text is active, it offers the
	 * change back to normal.
	 */
	public void cargarImagenTamanoLetra(){
		if(this.tamanoTexto == ConfiguracionActivityAcciones.TAMANO_TEXTO_GRANDE){
			Utilidades.setIcono(this, this.buttonCambiarTamanoLetra, "icono_cambiar_tamano_letra_a_normal", anchoPantalla/2, altoPantalla/2, Utilidades.orientacionIconoDerecha);
		}
		else{
			Utilidades.setIcono(this, this.buttonCambiarTamanoLetra, "icono_cambiar_tamano_letra_a_grande", anchoPantalla/2, altoPantalla/2, Utilidades.orientacionIconoDerecha);
		}
		
	}
	
	
	/**
	 * Binds every view field after a setContentView. It must run again whenever the layout is
	 * re-inflated. Some fields set here (barraTitulo, capaContenido, the hit and miss counter
	 * images) are declared in the superclass. Each call also creates new effects and image loader
	 * helpers.
	 */
	protected void cargarViews(){
		utilidadesEfectosEspeciales = new UtilidadesEfectosEspeciales(this);

		
		//Botones con las respuestas
		this.buttonA = (Button)findViewById(R.id.buttonA);
		this.buttonB = (Button)findViewById(R.id.buttonB);
		this.buttonC = (Button)findViewById(R.id.buttonC);
		this.buttonD = (Button)findViewById(R.id.buttonD);
		
		this.barraRespuestas = (LinearLayout)findViewById(R.id.barraRespuestas);
		
		this.linearLayoutDejarEnBlanco = (LinearLayout)findViewById(R.id.linearLayoutDejarEnBlanco);
		
		this.linearLayoutVerTextoEnCapitulo = (LinearLayout)findViewById(R.id.linearLayoutVerTextoEnCapitulo);
		
		//Barras de los textos de las respuestas y preguntas
		this.barraPregunta01 = (LinearLayout)findViewById(R.id.barraPregunta01);
		this.barraPregunta02 = (LinearLayout)findViewById(R.id.barraPregunta02);
		
		this.buttonPlayAudio = (LinearLayout)findViewById(R.id.buttonPlayAudio);
		this.buttonShare = (Button)findViewById(R.id.buttonShare);
		
		this.buttonCambiarTamanoLetra = (Button)findViewById(R.id.buttonCambiarTamanoLetra);
		this.buttonAnteriorPregunta = (Button)findViewById(R.id.buttonAnteriorPregunta);
		this.buttonSiguientePregunta = (Button)findViewById(R.id.buttonSiguientePregunta);
		
		this.linearLayoutTextA = (LinearLayout)findViewById(R.id.linearLayoutTextA);
		this.linearLayoutTextB = (LinearLayout)findViewById(R.id.linearLayoutTextB);
		this.linearLayoutTextC = (LinearLayout)findViewById(R.id.linearLayoutTextC);
		this.linearLayoutTextD = (LinearLayout)findViewById(R.id.linearLayoutTextD);
		
		this.barraTitulo = (LinearLayout)findViewById(R.id.barraTitulo);
		this.capaContenido = (RelativeLayout)findViewById(R.id.capaContenido);
		
		this.scrollview = (ScrollView)findViewById(R.id.ScrlView);
		
		this.imageViewImagenPreguntasAcertadas= (ImageView)findViewById(R.id.imageViewImagenPreguntasAcertadas);
		this.imageViewImagenPreguntasFalladas = (ImageView)findViewById(R.id.imageViewImagenPreguntasFalladas);
		
		this.imageViewPreguntasAcertadasDecenas = (ImageView)findViewById(R.id.imageViewPreguntasAcertadasDecenas);
		this.imageViewPreguntasAcertadasUnidades = (ImageView)findViewById(R.id.imageViewPreguntasAcertadasUnidades);
		this.imageViewPreguntasFalladasDecenas = (ImageView)findViewById(R.id.imageViewPreguntasFalladasDecenas);
		this.imageViewPreguntasFalladasUnidades = (ImageView)findViewById(R.id.imageViewPreguntasFalladasUnidades);
		
		this.cargarImagen = new CargarImagen(this, parametrosApp);
		
		
	}	


	/*************************************************/	
	/*   Acciones onClick sobre los botones A,B,C,D*/
	/**********************************************/
	public void onClickButtonA(View boton) {
		// Taps on hidden buttons (questions with fewer answers) are ignored. The chosen text is
		// stored in the exam with final flag false before comprobarRespuesta checks it; B, C and D
		// follow the same pattern.
		if (buttonA.getVisibility()==View.VISIBLE){
			EfectosImagen.efectoVistaSuperMiniAumentada(buttonA);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), false);
			comprobarRespuesta("A", buttonA);
		}
	}
	
	public void onClickButtonB(View boton) {
		if (buttonB.getVisibility()==View.VISIBLE){
			EfectosImagen.efectoVistaSuperMiniAumentada(buttonB);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), false);
			comprobarRespuesta("B", buttonB);
		}
	}
	
	public void onClickButtonC(View boton) {
		if (buttonC.getVisibility()==View.VISIBLE){
			EfectosImagen.efectoVistaSuperMiniAumentada(buttonC);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaC(), false);
			comprobarRespuesta("C", buttonC);
		}
	}

	public void onClickButtonD(View boton) {
		if (buttonD.getVisibility()==View.VISIBLE){
			EfectosImagen.efectoVistaSuperMiniAumentada(buttonD);
			examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaD(), false);
			comprobarRespuesta("D", buttonD);
		}
	}
	
	/**
	 * An empty string is stored as the answer, and terminar later counts it as unanswered (type
	 * 2). The number advances before the slide-out, so the slide-out's end loads the next
	 * question.
	 */
	public void onClickNoContestar(View boton) {
		if (pregunta!=null){
			examen.setRespuesta(pregunta.getIdPregunta(), "", false);
			examen.aumentarNumeroPregunta();
			// Disabled until the next question has slid in, so a second tap cannot skip it.
			setEnabledElements(false);
			desaparecerPregunta();
		}
	}
	
	
	//Ponemos en una variable global la pregunta actual
	//Rellenamos los textos de los botones con las posibles respuestas
	//Cargamos la imagen de la pregunta si la tiene
	public void cargarPregunta(){
	
		// When examen has no next question, the exam is closed through terminar instead of loading
		// anything.
		if (examen.haySiguientePregunta()){
			
			// Orientation is taken from the current resources, so header labels and answer widths
			// match the screen even when this is called on its own.
			this.isOrientationPortrait = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
				
			//Cargar el mapa de temas para el encabezado de la pregunta.
			if (parametrosApp.isTieneCategoriaTemas() && mapaTemas==null ){
				TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
				mapaTemas=temaDAO.getMapaTemas();
			}	
			
			// The skip button is shown again for each question.
			this.linearLayoutDejarEnBlanco.setVisibility(View.VISIBLE);
				
			//Recuperar la pregunta correspondiente
			if (examen.getNumeroPreguntaActual() - 1 < 0){
				pregunta = this.listaPreguntas.get(0);
			}
			else{
				if (examen.getNumeroPreguntaActual() - 1 > this.listaPreguntas.size() - 1){
					pregunta = this.listaPreguntas.get(this.listaPreguntas.size() - 1);
				}
				else{
					pregunta = this.listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
				}
			}
				

				
			//Se controla si ya ha contestado la pregunta por si está navegando entre las preguntas.
			isPantallaActiva=true;
			// An already answered question (reached by navigating back) shows both navigation
			// buttons, hides the text-size button and marks the screen inactive. aparecerPregunta
			// will then leave the answers disabled.
			if(examen.isPreguntaContestada(pregunta.getIdPregunta())){
				this.buttonAnteriorPregunta.setVisibility(View.VISIBLE);
				this.buttonSiguientePregunta.setVisibility(View.VISIBLE);
				this.buttonCambiarTamanoLetra.setVisibility(View.INVISIBLE);
				this.buttonAnteriorPregunta.setEnabled(true);
				this.buttonSiguientePregunta.setEnabled(true);
				isPantallaActiva=false;
			}
			else{
				isPantallaActiva = true;
				this.buttonSiguientePregunta.setVisibility(View.INVISIBLE);
				this.buttonCambiarTamanoLetra.setVisibility(View.VISIBLE);
			}
				
			//Mostrar el botón de compartir
			this.buttonShare.setVisibility(View.VISIBLE);
			
		        
			// HTML header with the number and the total, for example "3/10". Portrait uses the
			// shorter label.
			String textoPregunta;
			if (this.isOrientationPortrait){
				textoPregunta = "<b>" + getString(R.string.preguntaNumeroAbreviado) + " "+ examen.getNumeroPreguntaActual()+ "/" + listaPreguntas.size() + ":</b> "+ pregunta.getPregunta();	
			}
			else{
				textoPregunta = "<b>" + getString(R.string.preguntaNumero) + " "+ examen.getNumeroPreguntaActual()+ "/" + listaPreguntas.size() + ":</b> "+ pregunta.getPregunta();	
			}
				
				
			//Indicar si la pregunta es de un examen oficial
			if (idSeccion==null || idSeccion!=3){
				if(pregunta.getExamenReal()!=-1){
					textoPregunta = textoPregunta + "<br><i>(Pregunta del examen oficial: '" + examenRealDAO.getExamenReal(pregunta.getExamenReal()).getExamenReal() + "'.)</i>";
				}
			}
				
			UtilidadesImagenesCaracter utilidadesImagenesCaracterPregunta;
			
			// In character-image mode, the renderer carries the text size itself, so -1 is passed
			// as the size. Otherwise the plain text is drawn with tamanoTexto.
			if (parametrosApp.isTipoTextoTestCaracterImagen()){
				utilidadesImagenesCaracterPregunta = pantallaTestUtilities.getUtilidadesImagenesCaracterPregunta(Arrays.asList(textoPregunta), pantallaTestUtilities.hayAlgunaImagenCargadaAlaDerechaOIzquierda(Arrays.asList(pregunta)), this.tamanoTexto);
				pantallaTestUtilities.setBarraTextpregunta01(this.barraPregunta01, textoPregunta, pregunta.getImagen(), utilidadesImagenesCaracterPregunta, -1);
			}
			else{
				pantallaTestUtilities.setBarraTextpregunta01(this.barraPregunta01, textoPregunta, pregunta.getImagen(), null, this.tamanoTexto);
			}
			
			
			
				
			//Añadir segundo texto de pregunta, si lo hubiese
			if (parametrosApp.isTipoTextoTestCaracterImagen()){
				utilidadesImagenesCaracterPregunta = pantallaTestUtilities.getUtilidadesImagenesCaracterPregunta(Arrays.asList(pregunta.getPregunta2()), false, this.tamanoTexto);
				pantallaTestUtilities.setBarraTextpregunta02(this.barraPregunta02, pregunta.getPregunta2(), pregunta.getImagen2(), utilidadesImagenesCaracterPregunta, -1);
			}
			else{
				pantallaTestUtilities.setBarraTextpregunta02(this.barraPregunta02, pregunta.getPregunta2(), pregunta.getImagen2(), null, this.tamanoTexto);
			}
				
				
			//Mostrar u ocultar el botón 'Play audio'			
			if (!pregunta.getAudio().equals("")){
				//boton play audio
				this.buttonPlayAudio.setVisibility(View.VISIBLE);
			}
			else{
				//ocultar boton play audio
				this.buttonPlayAudio.setVisibility(View.GONE);
			}
			
			// The header is rebuilt for each question from the theme or chapter of the question.
			setEncabezadoPregunta();

			
			//Rellenar botones con las posibles respuestas
			int anchoPantallaAUsar = anchoPantalla;
			
			if (isOrientationPortrait){
				anchoPantallaAUsar = anchoPantallaAUsar/6;
			}
			else{
				anchoPantallaAUsar = anchoPantallaAUsar/6/2;
			}
				
			UtilidadesImagenesCaracter utilidadesImagenesCaracter = null;
			
			if (parametrosApp.isTipoTextoTestCaracterImagen()){
				// Width left for the answer text beside the floating letter button: portrait 1080
				// - 180 = 900 px; landscape 1920 / 2 = 960 - 160 = 800 px.
				int anchoPantallaParaMostrarSolamenteTexto = anchoPantalla;
				
				if (!isOrientationPortrait) anchoPantallaParaMostrarSolamenteTexto = anchoPantallaParaMostrarSolamenteTexto/2;
				anchoPantallaParaMostrarSolamenteTexto = anchoPantallaParaMostrarSolamenteTexto - anchoPantallaAUsar;//se resta anchoPantallaAUsar porque hay un botón flotante al lado del texto
				int tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
				int tamanoMaximoRespuestaPosibles = pregunta.getTamanoMaximoRespuestaPosibles();
				
				// The container is medium when the longest answer is at most half the recommended
				// large length. Longer answers get medium in landscape and large in portrait.
				// getTipoContenedor then adjusts the choice for the text size.
				if (tamanoMaximoRespuestaPosibles <= UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE/2) tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
				else{
					if (!isOrientationPortrait) tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
				}
				int tipoContenedorAplicar = pantallaTestUtilities.getTipoContenedor(this.tamanoTexto, pregunta.getTamanoMaximoRespuestaPosibles(), tipoContenedor);
				utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, pregunta.getListaRespuestasPosibles(), anchoPantallaParaMostrarSolamenteTexto, tipoContenedorAplicar);
				utilidadesImagenesCaracter.setGravity_horizontal(Gravity.LEFT);
			}
			


			// Answer A is always filled and B only when there are at least two answers. C and D
			// are filled only when the array is long enough and the entry is not null; a null
			// entry hides both the button and its text.
			setRespuesta(this.buttonA, this.linearLayoutTextA, pregunta.getRespuestasPosibles()[0], "A", utilidadesImagenesCaracter, anchoPantallaAUsar);

			if (pregunta.getRespuestasPosibles().length > 1){
				setRespuesta(this.buttonB, this.linearLayoutTextB, pregunta.getRespuestasPosibles()[1], "B", utilidadesImagenesCaracter, anchoPantallaAUsar);
				
			}	
				
			if (pregunta.getRespuestasPosibles().length > 2){
				if (pregunta.getRespuestasPosibles()[2]!=null){
					setRespuesta(this.buttonC, this.linearLayoutTextC, pregunta.getRespuestasPosibles()[2], "C", utilidadesImagenesCaracter, anchoPantallaAUsar);
				}
				else{
					this.buttonC.setVisibility(View.GONE);
					this.linearLayoutTextC.setVisibility(View.GONE);
				}
			}
			
			if (pregunta.getRespuestasPosibles().length > 3){
				if (pregunta.getRespuestasPosibles()[3]!=null){
					setRespuesta(this.buttonD, this.linearLayoutTextD, pregunta.getRespuestasPosibles()[3], "D", utilidadesImagenesCaracter, anchoPantallaAUsar);
				}
				else{
					this.buttonD.setVisibility(View.GONE);
					this.linearLayoutTextD.setVisibility(View.GONE);
				}	
			}

			//Aplicar efectos de transición
			aparecerPregunta();
			//Subir el scrollView hasta la parte superior
			scrollview.post(new Runnable() {
	            @Override
	            public void run() {
	            	scrollview.fullScroll(ScrollView.FOCUS_UP);
	            }
	        });
			
			actualizarResultados();
					
			//Establecer si la pantalla está activa.
			setPantallaActiva();
			
			// The back button is only shown after the first question.
			if(this.examen.getNumeroPreguntaActual()>1){
				this.buttonAnteriorPregunta.setVisibility(View.VISIBLE);
			}else{
				this.buttonAnteriorPregunta.setVisibility(View.INVISIBLE);
			}
			
		}
		else{//No hay mas preguntas
			terminar();
		}
	}
	
	
	/**
	 * Builds the label above the question. App type 2 in Spanish with section 1 or 2 shows the
	 * chapter and the file number. Other app types show the theme, but only when the exam is not
	 * graded as pass/fail, the section is null or 1, and the app has theme categories. The theme
	 * shows as 'General' when its id is -1, the map is missing or the id is not in the map.
	 */
	public void setEncabezadoPregunta(){
		
		String concepto = "";
		
		if (parametrosApp.getTipoAplicacion() == 2){
			if (parametrosApp.getIdioma().equals("es") && (idSeccion!=null && (idSeccion == 1 || 
					idSeccion == 2))){
				concepto = getString(R.string.capitulo) + "  " + pregunta.getNumFichero();
			}
		}
		else{
			if (parametrosApp.isCargarTestPorAprobadoSuspendido() || (idSeccion != null && idSeccion != 1)){
				
			}
			else{
				//Establecer el título asociado a cada pregunta.
				if (!parametrosApp.isTieneCategoriaTemas()){
					
				}
				else{
					if (pregunta.getTema()==-1 || mapaTemas==null) concepto = getString(R.string.Tema) + ": 'General'";
					else{
						
						if (mapaTemas.get(pregunta.getTema())==null) concepto = getString(R.string.Tema) + ": 'General'";//El tema de la pregunta no existe en la tabla tema
						else{
							concepto = getString(R.string.Tema) + ": '" + mapaTemas.get(pregunta.getTema()).getTema() + "'";
						}
					}
				}
			}
		}
		
			
		LinearLayout fondoLinearLayoutEncabezadoPregunta = (LinearLayout)findViewById(R.id.fondoLinearLayoutEncabezadoPregunta);   
		LinearLayout linearLayoutEncabezadoPregunta = (LinearLayout)findViewById(R.id.linearLayoutEncabezadoPregunta);
		
		// Old header views are removed first, so a reload does not stack labels.
		linearLayoutEncabezadoPregunta.removeAllViews();
		
		
		// An empty label hides both the header and its background.
		if (!concepto.equals("")){
			fondoLinearLayoutEncabezadoPregunta.setVisibility(View.VISIBLE);
			linearLayoutEncabezadoPregunta.setVisibility(View.VISIBLE);
			int tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
			int tipoContenedorAplicar = pantallaTestUtilities.getTipoContenedor(tamanoTexto, tipoContenedor);
			UtilidadesImagenesCaracter utilidadesImagenesCaracter =new UtilidadesImagenesCaracter(this, Arrays.asList(concepto), anchoPantalla, tipoContenedorAplicar);
			utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutEncabezadoPregunta, concepto, null);
		}
		else{
			linearLayoutEncabezadoPregunta.setVisibility(View.GONE);
			fondoLinearLayoutEncabezadoPregunta.setVisibility(View.GONE);
		}
		
	}
	
	
	/**
	 * Fills one answer button through pantallaTestUtilities with the active drawable for its
	 * letter, for example "boton_respuesta_b_activa". It then records whether this letter holds
	 * the correct answer.
	 */
	protected void setRespuesta(Button button, LinearLayout linearLayoutText, String respuesta, String letra, UtilidadesImagenesCaracter utilidadesImagenesCaracter, int anchoPantallaAUsar){
	
		int idDrawable = Utilidades.getIdDrawable(this, "boton_respuesta_" + letra.toLowerCase() + "_" + "activa");
		pantallaTestUtilities.setRespuesta(button, linearLayoutText, utilidadesImagenesCaracter, respuesta, idDrawable, anchoPantalla, isOrientationPortrait, anchoPantallaAUsar, this.tamanoTexto);
		
		// For a question already answered, the correct button gets its "correcta" drawable and the
		// others get "inactiva", so the earlier choice is no longer marked. The comparison ignores
		// any "imagen_" prefix.
		if (respuesta!=null){
			if (examen.isPreguntaContestada(pregunta.getIdPregunta())){
				if (pregunta.getRespuesta().replace("imagen_", "").equals(respuesta.replace("imagen_", ""))){
					button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letra.toLowerCase() + "_" + "correcta"));
				}
				else{
					//Quitar el efecto marca a las respuestas no correctas que quedaron como elegigidas en una partida anterior.
					button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letra.toLowerCase() + "_" + "inactiva"));
				}
			}
				
		}
		
		// The comparison here is exact, unlike the prefix-stripped one above.
		if (pregunta.getRespuesta().equals(respuesta)){
			botonCorrecto = letra;
		}
			
	}
	
	
	/*************************************************************/
	/*   Efectos de transicion para los rótulos de la pregunta  */
	/************************************************************/
	private void aparecerPregunta(){
		EfectosImagen.aparecerDesdeLaIzquierda(barraPregunta01, getScreenWidth());
		EfectosImagen.aparecerDesdeLaIzquierda(barraPregunta02, getScreenWidth());
		EfectosImagen.aparecerDesdeLaIzquierda(buttonPlayAudio, getScreenWidth());		
		EfectosImagen.aparecerDesdeLaIzquierda(barraRespuestas, getScreenWidth());
		
		TranslateAnimation ta = new TranslateAnimation(-getScreenWidth(), 0f, 0f, 0f);
		ta.setDuration(EfectosImagen.TIEMPO_APARECER_DESAPARECER_VIEW);
		ta.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) { }
			@Override public void onAnimationEnd(Animation arg0) {
				//Aquí se ponen código que se lanza al final de la animación
				if (examen.isPreguntaContestada(pregunta.getIdPregunta())){
					setEnabledElements(false);
				}
				else{
					setEnabledElements(true);
				}
				
			}
		});
		
		linearLayoutDejarEnBlanco.startAnimation(ta);
	}
	
	
	/**
	 * Interface entry: always loads the next question when the slide-out ends.
	 */
	@Override
	public void desaparecerPregunta(){
		desaparecerPregunta(true);
	}

	/**
	 * The blocks slide out to the right. The skip button's animation end reloads through
	 * cargarPregunta, which reads the number the caller has already changed.
	 */
	private void desaparecerPregunta(final boolean cargarSiguientePregunta){
		EfectosImagen.desaparecerPorLaDerecha(barraPregunta01, getScreenWidth());
		EfectosImagen.desaparecerPorLaDerecha(barraPregunta02, getScreenWidth());
		EfectosImagen.desaparecerPorLaDerecha(buttonPlayAudio, getScreenWidth());
		EfectosImagen.desaparecerPorLaDerecha(barraRespuestas, getScreenWidth());
				
		TranslateAnimation ta = new TranslateAnimation(0f, getScreenWidth(), 0f, 0f);
		ta.setDuration(EfectosImagen.TIEMPO_APARECER_DESAPARECER_VIEW);
		ta.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) { }
			@Override public void onAnimationEnd(Animation arg0) {
				if (cargarSiguientePregunta){
					cargarPregunta();	
				}
				
			}
			
		});
		
		linearLayoutDejarEnBlanco.startAnimation(ta);
	}
	
	/**
	 * Closes the exam and scores every question in list order. A correct answer adds 1 and a wrong
	 * one subtracts 1/number of answers. With 4 answers, 7 correct, 2 wrong and 1 skipped, the
	 * score is 7 - 0.25 * 2 = 6.5. The solutions list and the score are stored in examen before
	 * the end message is shown.
	 */
	@Override
	public void terminar() {

		this.examen.setTerminado(true);
		
		//Calcular la nota final
		List<Respuesta> listaSolucionesRespuesta = new ArrayList<Respuesta>();
        double nota = 0;
		for (int cont =1;cont <= listaPreguntas.size();cont++){			
			Respuesta solucionRespuesta = new Respuesta();
			Pregunta pregunta = listaPreguntas.get(cont-1);
			String respuestaUsuario = examen.getRespuesta(pregunta.getIdPregunta());
			
			solucionRespuesta.setTextoPregunta(pregunta.getPregunta());
			solucionRespuesta.setRespuestasPosibles(pregunta.getRespuestasPosibles());
			solucionRespuesta.setRespuesta_correcta(pregunta.getRespuesta());
			solucionRespuesta.setRespuesta_usuario(respuestaUsuario);
			solucionRespuesta.setExplicacion(pregunta.getExplicacion());
			solucionRespuesta.setImagenPregunta(pregunta.getImagen());
			solucionRespuesta.setTextoPregunta2(pregunta.getPregunta2());
			solucionRespuesta.setImagen2Pregunta(pregunta.getImagen2());
			
			// A stored answer equal to the text "null" is left out of both the solutions list and
			// the score.
			if (!respuestaUsuario.equals("null")){
				// The result types are 2 for skipped (empty string), 0 for correct and 1 for
				// wrong.
				if (respuestaUsuario.equals("")){//No Contesta
					solucionRespuesta.setTipo_respuesta(2);
				}
				else{//Controlar acierto
					if (pregunta.getRespuesta().equals(respuestaUsuario)){
						solucionRespuesta.setTipo_respuesta(0);
						nota = nota + 1d;
					}
					else{
						solucionRespuesta.setTipo_respuesta(1);
                        //Las respuestas falladas restan dependiendo del número de respuestas de la pregunta (número decimal). Ejm: 5 respuesta posible, anotamos -0,2 puntos por respuesta fallada.
                        nota = nota - (1d/pregunta.getNumeroRespuestas());
					}
				}
				listaSolucionesRespuesta.add(solucionRespuesta);	
			}
					
		}

		this.examen.setNota(nota);
        this.examen.setListaSolucionesRespuesta(listaSolucionesRespuesta);
				
        miMostrarMensajeFinPartida();
	}
	
	/**
	 * Hides the characters, clears the quiz content, shows the end message and hides navigation.
	 * It is also used when a finished exam is restored.
	 */
	private void miMostrarMensajeFinPartida(){
		ocultarPersonajes();
	    LinearLayout layoutContenido = (LinearLayout)findViewById(R.id.layoutContenido); 
	    if (layoutContenido!=null) layoutContenido.removeAllViews();
	      
	    //Escribir el mensaje de fin de partida.
	    this.mostrarMensajeFinPartida(false);
	    isPantallaActiva = false;
	    this.buttonAnteriorPregunta.setVisibility(View.INVISIBLE);
		this.buttonSiguientePregunta.setVisibility(View.INVISIBLE);
	}
	
	
	/**
	 * Enables or disables every input on the screen together. C and D are null-checked before use.
	 * The skip button also swaps to its "_no_activo" drawable when disabled, if that drawable
	 * exists.
	 */
	@Override
	public void setEnabledElements(boolean enabled){
		buttonA.setEnabled(enabled);
		this.linearLayoutTextA.setEnabled(enabled);
		buttonB.setEnabled(enabled);
		this.linearLayoutTextB.setEnabled(enabled);
		if (this.buttonC!=null){
			this.buttonC.setEnabled(enabled);
			this.linearLayoutTextC.setEnabled(enabled);
		}
		
		if (this.buttonD!=null){
			this.buttonD.setEnabled(enabled);
			this.linearLayoutTextD.setEnabled(enabled);	
		}
		
		if (linearLayoutDejarEnBlanco!=null){
			int idDrawable = -1;
			if (enabled){
				idDrawable = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.noContestar)));
			}
			else{
				idDrawable = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.noContestar) + "_no_activo"));
			}
			
			if (idDrawable>0) linearLayoutDejarEnBlanco.setBackgroundResource(idDrawable);
		}
		linearLayoutDejarEnBlanco.setEnabled(enabled);
		
		if (buttonShare!=null) buttonShare.setEnabled(enabled);
		if (buttonCambiarTamanoLetra!=null) buttonCambiarTamanoLetra.setEnabled(enabled);
		if (this.linearLayoutVerTextoEnCapitulo!=null) this.linearLayoutVerTextoEnCapitulo.setEnabled(enabled);
		if (this.buttonPlayAudio!=null) this.buttonPlayAudio.setEnabled(enabled);
	}
	
	
	/**
	 * Hides navigation, share and text-size buttons and disables all inputs before marking the
	 * tapped answer, so no second tap can arrive while the result is shown.
	 */
	private void comprobarRespuesta(String letra, Button button){
		
		//Quitar visibilidad a botones que no tienen que estar visibles de modo predeterminado.
		this.buttonAnteriorPregunta.setVisibility(View.INVISIBLE);
		this.buttonSiguientePregunta.setVisibility(View.INVISIBLE);
		this.buttonShare.setVisibility(View.INVISIBLE);
		this.buttonCambiarTamanoLetra.setVisibility(View.INVISIBLE);
		//Desactivar todos los elementos para que no puedan ser seleccionados. 
		setEnabledElements(false);
		
		if (letra.equals(botonCorrecto.toUpperCase())){
			setEnabledElements(false);
			
			button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letra.toLowerCase() + "_" + "correcta"));
			
			// A correct tap counts as a hit only if this question number was not already recorded
			// as failed. A retry after a wrong answer still advances, but adds no hit and shows no
			// hit effect.
			if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())){
				examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
				
				publicarMensajeCorrecto(button, true);
				publicarPersonajeFeliz(2);
				this.mostrarMensajePreguntasQueFaltanPorAcertarParaAprobar();
				
				
			} 
			else{//Hay que repaso la pregunta fallada
				publicarMensajeCorrecto(button, false);

			
				
			}
			
			// A non-empty explanation opens a panel over the content layer. In that case
			// publicarMensajeCorrecto does not schedule the automatic advance, and this activity
			// is handed to the panel.
			if (!pregunta.getExplicacion().equals("")){
				PanelExplicacion panelExplicacion = new PanelExplicacion(this, parametrosApp, this.capaContenido, this);
				panelExplicacion.publicarExplicacion(pregunta.getExplicacion());
			}

			
		}
		else{
			// A wrong answer is recorded once per question number, together with its id for the
			// review exam. Inputs are then re-enabled so the user can try again on the same
			// question.
			button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letra.toLowerCase() + "_" + "erronea"));
			
			if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())){
				examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
				examen.addIdPreguntaFallada(pregunta.getIdPregunta());//Se utilizará para generar el examen de repaso	
			}
			
			publicarPersonajesTriste();
			setEnabledElements(true);
		}
		
		actualizarResultados();		
	}

	
	
	/**
	 * Ignored once the exam is finished. The number changes first, then the slide-out reloads at
	 * the new number.
	 */
	public void onClickAnteriorPregunta(View boton){
		if (!examen.isTerminado()){
			examen.disminuirNumeroPregunta();
			desaparecerPregunta();
		}
	}
	public void onClickSiguientePregunta(View boton){
		if (!examen.isTerminado()){
			examen.aumentarNumeroPregunta();
			desaparecerPregunta();
		}
	}
	
	
	/**
	 * When effects are enabled and the answer is a first-try hit, an effect runs from the tapped
	 * button to the hit counter image, using their on-screen positions and sizes.
	 */
	private void publicarMensajeCorrecto(final Button boton, boolean haAcertadoPregunta){
		if (parametrosApp.isMostrarEfectosPregunta()){
			if (haAcertadoPregunta){
				int[] location = new int[2];
				boton.getLocationOnScreen(location);
				ElementoMapa elemento01 = new ElementoMapa(1, "", location[0], location[1], boton.getWidth(), boton.getHeight());
				int[] localizacionImagenPreguntasAcertadas = new int[2];
				imageViewImagenPreguntasAcertadas.getLocationOnScreen(localizacionImagenPreguntasAcertadas);
				ElementoMapa elemento02 = new ElementoMapa(1, "", localizacionImagenPreguntasAcertadas[0], localizacionImagenPreguntasAcertadas[1], imageViewImagenPreguntasAcertadas.getWidth(), imageViewImagenPreguntasAcertadas.getHeight());;			
				
				utilidadesEfectosEspeciales.mostrarSolucionParcialCorrecta1opcion(elemento01, elemento02);
			}
		}
				
		// The number advances even when the explanation panel is shown.
		examen.aumentarNumeroPregunta();
		
		// Without an explanation, a background thread waits
		// TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA and then runs the slide-out on the UI
		// thread, since views may only be changed there.
		if (pregunta.getExplicacion().equals("")){
			// Definimos la Tarea a ejecutar
		    Thread preguntaSiguiente = new Thread() {
		    	@Override
		    	public void run() {
		    		try {
		    			// Ponemos en espera a la Tarea
		    			synchronized (this) {
		    				wait(ConstantesFijas.TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA);          
		    				runOnUiThread(new Runnable() {
		    					@Override
		    					public void run() {
		    						desaparecerPregunta();
		    					}
		    				});
		    			}
		    		} catch (InterruptedException erro) {
		    			erro.printStackTrace();
		    		}
		    	}
		    };
		
		    // Iniciamos la Tarea
		    preguntaSiguiente.start();
		}

	}
		
	/**
	 * App type 2 opens the chapter address, built from the selected test's theme, the question's
	 * theme and the file number, in an external viewer. App type 8 opens the in-app activity
	 * stored under key 101, with the theme, chapter, section, map sheet and a flag saying it comes
	 * from a test.
	 */
	public void onClickButtonVerTextoEnCapitulo(View boton){
		if (parametrosApp.getTipoAplicacion() == 2){
			UrlCapitulosBiblia urlCapitulosBiblia = new UrlCapitulosBiblia(this, testSeleccionado.getIdTema(), parametrosApp);
			String url = urlCapitulosBiblia.getURLCapitulo(pregunta.getTema(), pregunta.getNumFichero());
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
		
		if (parametrosApp.getTipoAplicacion() == 8){
			
			
			
			Map<String, Serializable> mapaParametros = new HashMap<String, Serializable>();
		    
			mapaParametros.put("temaSeleccionado", tema);
		    mapaParametros.put("capituloBibliaSeleccionado", this.capituloBibliaSeleccionado);
		    
		    mapaParametros.put("seccion", idSeccion);
		    mapaParametros.put("fichaMapaSeleccionado", this.fichaMapa);
		    mapaParametros.put("vieneDeUnTest", 1);
		    
		    cargarActivity(this, this.mapaClasesActivity.get(101) , mapaParametros, getString(R.string.cargando));
		    
		}
		
		
	}
	
	@Override
	protected void onRestoreInstanceState (Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		// Intent data is read again before the exam state is used below.
		cargarDatosIntent();
		
		// A finished exam only shows its end message again. Otherwise the content hidden in
		// onCreate is shown and laid out as the welcome panel's tap does, and decrementing and then
		// incrementing leaves the current number unchanged, so the same question is reloaded. When
		// the number is 0, only the increment applies and the first question loads.
		if (savedInstanceState!=null){
			if (this.examen.isTerminado()){
				miMostrarMensajeFinPartida();
				return;
			}
			else if (examen.getNumeroPreguntaActual()>0) examen.disminuirNumeroPregunta();
			
			findViewById(R.id.layoutContenido).setVisibility(View.VISIBLE);
			examen.aumentarNumeroPregunta();
			cargarDisenoPantalla();
		}
	}
	
	/**
	 * Shares the question text as plain text, with the app name as subject and a store link built
	 * from this package name, through a chooser.
	 */
	public void onClickShare(View boton){
		if (pregunta!=null){
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, parametrosApp.getNombreApp());
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.PREGUNTA) + ": '" + pregunta.getPregunta() + "'. " + getString(R.string.ContestalaEn) + " https://play.google.com/store/apps/details?id="+ getPackageName());
			startActivity(Intent.createChooser(share, getString(R.string.SeleccionaApp)));
		}
		
	}
	
	
	/**
	 * Switches the text size through the settings actions, reads the new value back, updates the
	 * icon and redraws the current question without changing its number.
	 */
	public void onClickCambiarTamanoLetra(View boton){
		this.configuracionActivityAcciones.onClickTamanoTextos(null);
		this.tamanoTexto = this.configuracionActivityAcciones.getTamanoTexto();
		cargarImagenTamanoLetra();
		cargarPregunta();
		
	}
	
	/**
	 * Active screens get the main colour. Inactive ones (answered or review) clear the question
	 * bar backgrounds and get a grey body.
	 */
	public void setPantallaActiva(){
		if (isPantallaActiva){
			LinearLayout cuerpoCentral = (LinearLayout)findViewById(R.id.cuerpoCentral);
			cuerpoCentral.setBackgroundColor(ContextCompat.getColor(this, R.color.color_principal2));
		}
		else{
			this.barraPregunta01.setBackgroundResource(0);
			this.barraPregunta02.setBackgroundResource(0);
			LinearLayout cuerpoCentral = (LinearLayout)findViewById(R.id.cuerpoCentral);
			int colorGris=getResources().getColorStateList(R.color.color_gris_03).getDefaultColor();
			cuerpoCentral.setBackgroundColor(colorGris);
		}
	}
	
	/**
	 * Opens audio for the correct-answer message as mp3 in an external app. If starting it fails,
	 * for example when no app can handle it, a short pronunciation notice is shown instead.
	 */
	public void onClickPlayAudio(View boton){
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setDataAndType(Uri.parse("http://audio1.spanishdict.com/audio?lang=en&speed=25&text=" + pregunta.getMensajeRespuestaCorrecta()), "audio/mp3");
		    startActivity(intent);
		}
		catch(Exception e){
			Toast.makeText(
                    this,
                    getString(R.string.comentarioPronunciacion),
                    Toast.LENGTH_SHORT).show();
		}
		
		
	}


}
