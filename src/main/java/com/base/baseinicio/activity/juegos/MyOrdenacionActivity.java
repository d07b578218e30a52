/*
 * An ordering game screen. The player drags term tiles, either text or images, from an upper panel
 * into solution slots in a lower panel. An Ordenacion model holds both lists and the expected
 * answer. Each drop or delete first changes the model and then rebuilds both panels from it. Views
 * are tied to list entries by tags "A-n" (upper panel) and "B-n" (slots). Once every slot is
 * filled, the answer is checked and scored through examen. A correct answer loads the next
 * question after a two-second timer.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.Ordenacion;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Question numbers are 1-based. The welcome listener raises the number from 0 to 1 before the
 * first cargarPregunta, so question n reads listaPreguntas index n-1.
 */
public class MyOrdenacionActivity extends MyJuegoActivity {

	/**
	 * anchoCasilla is the width of every tile. alturaMaximaCasillas starts at
	 * tamanoBotonPorDefecto for each question and grows to the tallest rendered text tile.
	 */
	private int anchoCasilla, alturaMaximaCasillas;
	private Ordenacion ordenacion;
	/**
	 * Each list is rebuilt on every refresh. Index i always matches the tile tagged "A-i" or
	 * "B-i", which getCasilla relies on.
	 */
	private List<CasillaCaracter> casillasCaracteresAMover,casillasCaracteresSolucion;
	/**
	 * Solution positions filled at question start. These slots get no delete control, so the
	 * player cannot move them out.
	 */
	private List<Integer> posicionesRellenadasPreviamente = new ArrayList<Integer>();
	private LinearLayout barraPregunta01, stackPanelCasillasAMover, stackPanelCasillasSolucion,barraTitulo, stackPanelInstrucciones;

	/**
	 * Once true, eliminarTermino does nothing, so a solved question stays as it is while the
	 * success animation runs.
	 */
	private boolean preguntaAcertada,lasCasillasContienenImagenes;
	/**
	 * Size of the delete icon. It is also added to the tile height when text tiles are enlarged.
	 */
	private int tamanoBotonEliminar, tamanoBotonPorDefecto;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterTermino;
	private int tamanoPersonaje;
	

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajes, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity)  {
		// Both this arguments are passed as the activity's own callbacks.
		super.onCreate(savedInstanceState, parametrosApp, personajes, this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);
		
		setContentView(R.layout.activity_ordenacion);

		barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);
		barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
		stackPanelCasillasAMover = (LinearLayout) findViewById(R.id.stackPanelCasillasAMover);
		stackPanelInstrucciones = (LinearLayout) findViewById(R.id.stackPanelInstrucciones);
		stackPanelCasillasSolucion = (LinearLayout) findViewById(R.id.stackPanelCasillasSolucion);

		// Sizes come from screen height. For example, 1400 px gives default tiles of 200 and
		// delete icons of 28.
		tamanoBotonPorDefecto = altoPantalla / 7;
		tamanoBotonEliminar = altoPantalla / 50;
		
		cargarDatosIntent();
		setParametrosJuego();
		// The counter starts at 0 and is raised to 1 only when the player dismisses the welcome
		// message.
		examen.setNumeroPreguntaActual(0);
		examen.reiniciarPreguntasAcertadasFalladas();
		
		tamanoPersonaje=anchoPantalla/5;
		
		// Only on a fresh creation. After recreation, onRestoreInstanceState reloads the current
		// question instead.
		if (savedInstanceState == null) {// first create
			
			cargarPrimerAudio();
			View.OnClickListener listenerBienvenida = new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View arg0) {
	            	// The side characters are created once, even if this listener runs again.
	            	if (!MyOrdenacionActivity.this.isPersonajesCreados) {
		                MyOrdenacionActivity.this.isPersonajesCreados=true;   	
		            	generarPersonajesLaterales();
		            }
	            	examen.aumentarNumeroPregunta();
	            	
	            	MyOrdenacionActivity.this.ajustarTamanoPersonajesAlView(barraTitulo, MyOrdenacionActivity.this.tamanoPersonaje);
					MyOrdenacionActivity.this.modificarVisibilidadPersonajes(View.VISIBLE);
	            	cargarPregunta();
	            	
	            }
				
				
			};
			
			PanelesLayout.mostrarMensajeBienvenida(this,parametrosApp, this, getMensajeBienvenida(), listenerBienvenida);
		} 		
	}
	
	/**
	 * Hides the characters on every focus change. The stars to find are published only the first
	 * time.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		modificarVisibilidadPersonajes(View.INVISIBLE);
		
		if (!this.estanPublicadasLasEstrellasAencontrar) {
			publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntasAacertarParaAprobar(),examen.getNumeroPreguntasAfallarParaSuspender());
			this.estanPublicadasLasEstrellasAencontrar = true;		
		}
	
		if (parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()) {
   			String mensajeInstrucciones = getString(R.string.InstruccionesEscogeNivelDeDificultad);   	      	
				panelInstrucciones.publicarInstrucciones(anchoPantalla/10, anchoPantalla/15, capaContenido, mensajeInstrucciones, 3);
		}
	}
	
	
	
	
	
	/**
	 * Rebuilds the whole screen for the current question number, or ends the exam once the number
	 * has passed the last question.
	 */
	private void cargarPregunta() {
		reiniciarPantalla();
		
		// The exam ends when the current number exceeds the count. For example, with 10 questions,
		// number 11 gives 10 - 11 = -1.
		if ((!examen.isTerminado()) && (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() < 0)) {

			terminar();
		}

		// isTerminado is read again so that a terminar call just above keeps the question from
		// being built.
		if ((!examen.isTerminado())) {

			vaciarPantalla();

			preguntaAcertada = false;
			this.pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);

			ordenacion = new Ordenacion(pregunta);

			int tamanoBotonMaximo = getTamanoBotonMaximo();
			int tamanoMaxCaracteresLinea = ordenacion.getTamanoMaxCaracteresLinea();

			boolean esIntento = false;//No aplicamos ahora los intentos
			// The first option decides the mode. Image options give square tiles one sixth of the
			// screen wide. Text whose longest line has 7 or more characters uses
			// getTamanoBotonMaximo; shorter text uses the default size.
			if (ordenacion.getListaOpcionesEnCasillasAmover().get(0).contains("imagen_")) {
				anchoCasilla = anchoPantalla/6;
				alturaMaximaCasillas = anchoCasilla;
			} else {
				if (tamanoMaxCaracteresLinea >= 7) {
					anchoCasilla = tamanoBotonMaximo;
				} else {
					anchoCasilla = tamanoBotonPorDefecto;
				}
				alturaMaximaCasillas = tamanoBotonPorDefecto;
			}
			utilidadesImagenesCaracterTermino = new UtilidadesImagenesCaracter(this, ordenacion.getListaOpcionesEnCasillasAmover(),anchoCasilla, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO, esIntento);
			setDimensionesPantalla();

			setBarraTitulo();

			generarEncabezadoPregunta();

			// Reset to the default height before the tiles are built, so text tiles grow from the
			// default rather than from the square image size.
			alturaMaximaCasillas = tamanoBotonPorDefecto;
			// Must run before actualizarBotonesAmover, so that pre-filled terms are already
			// removed from the upper list in the model.
			generarCasillasRellenadasPreviamente();

			actualizarBotonesAmover();

			generarInstrucciones();
			actualizarBotonesSolucion();
		}

	}

	/**
	 * Clears both panels and their lists so nothing from the previous question remains.
	 */
	private void vaciarPantalla() {
		stackPanelCasillasSolucion.removeAllViews();
		casillasCaracteresSolucion = new ArrayList<CasillaCaracter>();
		stackPanelCasillasAMover.removeAllViews();
		casillasCaracteresAMover = new ArrayList<CasillaCaracter>();
	}

	private void generarEncabezadoPregunta() {
		barraPregunta01.removeAllViews();
		setBarraTextpregunta01(pregunta.getPregunta().toUpperCase());
	}
	/**
	 * Fills the question bar with the question text, an optional picture beside it, and an
	 * optional speaker button.
	 */
	private void setBarraTextpregunta01(String textoPregunta) {
		barraPregunta01.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
		int anchoAltavoz = anchoPantalla / 15;
		int margenImagen = 2 * anchoCasilla;
		LinearLayout layoutImagen = null;
		if (!pregunta.getImagen().equals("")) {
			String nombreImagenPregunta = Utilidades.formateaNombreParaFichero(pregunta.getImagen());
			int idImagen = Utilidades.getIdDrawable(this, nombreImagenPregunta);
			// A missing drawable is only printed. The question is then shown without its picture.
			if(idImagen >0){
				layoutImagen = new LinearLayout(this);
				layoutImagen.setBackgroundResource(idImagen);
			} else{
				System.out.println("Hay una imagen que falta");
			}
		}   

		// The integer division comes first. For example, 1080 / 100 = 10, then × 68 gives 680 px
		// for the title.
		int anchoDisponibleTituloPregunta = anchoPantalla / 100 * 68;
		// Side-by-side layouts (1 and 2) give up the picture width (2 × anchoCasilla) plus 25 px
		// of the title width.
		if ((layoutImagen != null) && (parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 1 ||parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 2)) {
			anchoDisponibleTituloPregunta = anchoDisponibleTituloPregunta - margenImagen - 25;
		}

		LinearLayout layoutPregunta = new LinearLayout(this);//Este es el layout principal de la pregunta.
		layoutPregunta.setOrientation(LinearLayout.HORIZONTAL);

		String nombreFichero = Utilidades.getNombreRotuloImagen( textoPregunta);
		int idImagenPregunta = Utilidades.getIdDrawable(this, nombreFichero);
		//Y setear su resource
		if (idImagenPregunta > 0) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			lp.width = anchoDisponibleTituloPregunta;
			lp.height = anchoDisponibleTituloPregunta/8;
			Button imagenCompleta = new Button(this);
			imagenCompleta.setGravity(Gravity.CENTER_HORIZONTAL);
			imagenCompleta.setText("");
			imagenCompleta.setBackgroundResource(idImagenPregunta);
			layoutPregunta.addView(imagenCompleta, lp);

			this.barraPregunta01.setBackgroundResource(0); //Vaciamos la del botón blanco de fondo.			
		} else{
			//Array de un elemento
			List<String> elementos = Arrays.asList(textoPregunta);
			//Ponemos a piñon el tamaño grande para que use el campo pregunta.
			new UtilidadesImagenesCaracter(this, elementos, anchoDisponibleTituloPregunta, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE, false).mostrarCadenasConImagenesCaracter(layoutPregunta, textoPregunta, null);
		}


		LinearLayout.LayoutParams lpPregunta = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lpPregunta.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lpImg.gravity = Gravity.LEFT|Gravity.CENTER;

		lpImg.width = margenImagen;
		lpImg.height = margenImagen;

		// 1 puts the text left of the picture and 2 puts it right. 4 puts the picture below the
		// text and 3 puts it above. For any other value the picture is not added to the bar.
		if (layoutImagen != null) {
			if (parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 1) {
				barraPregunta01.setOrientation(LinearLayout.HORIZONTAL);
				lpPregunta.width = anchoDisponibleTituloPregunta;
				barraPregunta01.addView(layoutPregunta, lpPregunta);
				barraPregunta01.addView(layoutImagen, lpImg);
			}else if (parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 2) {
				barraPregunta01.setOrientation(LinearLayout.HORIZONTAL);
				lpPregunta.width = anchoDisponibleTituloPregunta;
				barraPregunta01.addView(layoutImagen, lpImg);
				barraPregunta01.addView(layoutPregunta, lpPregunta);
			}else if (parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 4) {
				barraPregunta01.setOrientation(LinearLayout.VERTICAL);
				lpImg.gravity = Gravity.CENTER;
				barraPregunta01.addView(layoutPregunta, lpPregunta);
				barraPregunta01.addView(layoutImagen, lpImg);
			}else if (parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 3) {
				barraPregunta01.setOrientation(LinearLayout.VERTICAL);
				lpImg.gravity = Gravity.CENTER;
				barraPregunta01.addView(layoutImagen, lpImg);
				barraPregunta01.addView(layoutPregunta, lpPregunta);
				
				
			}
			layoutImagen.setLayoutParams(lpImg);
			layoutImagen.requestLayout();
			
			
		} else {
			// Without a picture, only the text is added, with 30 px above and below.
			lpPregunta.setMargins(0, 30, 0, 30);
			barraPregunta01.addView(layoutPregunta, lpPregunta);
		}
		// The speaker button appears only when the question has audio.
		if (!pregunta.getAudio().equals("")) {
			barraPregunta01.addView(imprimirBotonAltavoz(anchoAltavoz));
		}
		
	}


	/**
	 * Rebuilds the upper panel from the model. Blank entries, meaning terms already moved down,
	 * get a fresh LinearLayout that is never added to the panel. That entry is still put in the
	 * list so indices keep matching the "A-n" tags.
	 */
	private void actualizarBotonesAmover() {
		stackPanelCasillasAMover.removeAllViews(); // Removemos todos las casillas,
													// para que se refresquen.
		casillasCaracteresAMover = new ArrayList<CasillaCaracter>();
		for (int cont = 0; cont < ordenacion.getListaOpcionesEnCasillasAmover()
				.size(); cont++) {
			LinearLayout botonTermino = new LinearLayout(this);
			String terminoEnLetra = ordenacion.getListaOpcionesEnCasillasAmover()
					.get(cont);
			// Only non-blank terms get a visible, draggable tile tagged "A-" plus the index.
			if (!terminoEnLetra.trim().equals("")) {
				String tag = "A-" + cont;
				botonTermino = generarBotonTermino(stackPanelCasillasAMover,ordenacion.lasCasillasContienenImagenes());
				botonTermino.setTag(tag);
				botonTermino.setOnTouchListener(new MyTouchListener());
				botonTermino.bringToFront();
				if (ordenacion.lasCasillasContienenImagenes()) {
					int idImagen = Utilidades.getImagen(this, terminoEnLetra.toLowerCase());
					if(idImagen >0){
						botonTermino.setBackgroundResource(idImagen);
					} else{
						System.out.println("Falta la imagen: "+terminoEnLetra);
					}
				} else {
					// Text tiles are drawn by the shared renderer, which is given the touch
					// listener and the tag along with the text.
					utilidadesImagenesCaracterTermino.setOnTouchListener(new MyTouchListener(), tag);
					utilidadesImagenesCaracterTermino.mostrarCadenasConImagenesCaracter( botonTermino, terminoEnLetra, null);
					// Tracks the tallest text tile, so actualizarAlturaCasillas can give every
					// tile that height.
					if ( utilidadesImagenesCaracterTermino.getAlturaCasilla(terminoEnLetra) > alturaMaximaCasillas ) {
						alturaMaximaCasillas = utilidadesImagenesCaracterTermino.getAlturaCasilla(terminoEnLetra);
					}
					
				}
			}

			casillasCaracteresAMover.add(new CasillaCaracter(botonTermino,
					terminoEnLetra, terminoEnLetra));
		}
		// Unattached placeholder views have no layout params, so the resize loop skips them.
		actualizarAlturaCasillas(casillasCaracteresAMover);
	}
	/**
	 * Makes text tiles the same height when the tallest one plus the delete icon exceeds the
	 * default. For example, with default 200, icon 28 and tallest 190, 218 > 200, so every tile
	 * becomes 218 px tall. Image tiles are left square.
	 */
	private void actualizarAlturaCasillas(
			List<CasillaCaracter> casillasCaracteres) {
		if ( (!ordenacion.lasCasillasContienenImagenes()) && 
				( (alturaMaximaCasillas + tamanoBotonEliminar ) > tamanoBotonPorDefecto) ) {
			for (CasillaCaracter casillaCaracterAMover : casillasCaracteres) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) casillaCaracterAMover.getImage().getLayoutParams();
				if (lp != null) {
					lp.height = alturaMaximaCasillas+tamanoBotonEliminar;
					casillaCaracterAMover.getImage().setLayoutParams(lp);
				}
			}
		}
	}
	private void generarInstrucciones() {
		// The same fixed instruction text is drawn for every question, three quarters of the
		// screen wide.
		UtilidadesImagenesCaracter utilidadesImagenesCaracterInstrucciones = new UtilidadesImagenesCaracter(this, Arrays.asList(new String[]{"(Mueve las casillas de arriba a las casillas de abajo)"}),anchoPantalla/4*3, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE, false);
		utilidadesImagenesCaracterInstrucciones.mostrarCadenasConImagenesCaracter(stackPanelInstrucciones, "(Mueve las casillas de arriba a las casillas de abajo)", null);
		
	}

	// Añadimos las casillas solución, es decir, las que se deben rellenar.
	private void actualizarBotonesSolucion() {
		// The background is cleared here because image answers color the whole panel green or red
		// in comprobarJuegoSolucionado.
		stackPanelCasillasSolucion.removeAllViews(); // Removemos todos las casillas,							
		stackPanelCasillasSolucion.setBackgroundResource(0); //Para borrar el fondo de acierto o fallo del panel.

		casillasCaracteresSolucion = new ArrayList<CasillaCaracter>();

		for (int cont = 0; cont < ordenacion.getListaOpcionesEnCasillasSolucion().size(); cont++) {
			String tag = "B-" + cont;

			
			String terminoEnLetra = ordenacion.getListaOpcionesEnCasillasSolucion().get(cont);

			// Whether a slot is square depends on the expected answer at that index, not on what
			// it holds now.
			LinearLayout botonTermino = generarBotonTermino(stackPanelCasillasSolucion, ordenacion.getListaSolucion().get(cont).contains("imagen_"));
			botonTermino.setTag(tag);
			// Slots are drop targets only. Clearing the touch listener keeps them from starting a
			// drag.
			botonTermino.setOnDragListener(new MyDragListener());
			botonTermino.setOnTouchListener(null);
			View.OnClickListener listenerEliminacion = null;
			if (!terminoEnLetra.equals("")) {
				// Cells that were pre-filled at the start get no delete icon or click listener, so
				// the player cannot move them back. They are known by position, so a repeated term
				// that the player places can still be removed.
				if (!posicionesRellenadasPreviamente.contains(cont)) {
					LinearLayout layoutEliminar = new LinearLayout(this);
					layoutEliminar.setLayoutParams(new LinearLayout.LayoutParams(tamanoBotonEliminar, tamanoBotonEliminar));
					layoutEliminar.setOrientation(LinearLayout.HORIZONTAL);
					layoutEliminar.setHorizontalGravity(Gravity.RIGHT);
					layoutEliminar.setVerticalGravity(Gravity.TOP);
					layoutEliminar.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_icono_eliminar"));
					layoutEliminar.setTag(tag);
					botonTermino.setTag(tag);
					// The same listener is set on the tile, the icon and the rendered characters,
					// so a tap anywhere on a filled slot sends its term back up.
					listenerEliminacion = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							eliminarTermino(v);

						}
					};
					botonTermino.setOnClickListener(listenerEliminacion);
					layoutEliminar.setOnClickListener(listenerEliminacion);
					botonTermino.addView(layoutEliminar);
				}
				if (terminoEnLetra.contains("imagen_")) {

					int idImagen = Utilidades.getImagen(this, terminoEnLetra.toLowerCase());
					if(idImagen >0){
						botonTermino.setBackgroundResource(idImagen);
					} else{
						System.out.println("Falta la imagen: "+terminoEnLetra);
					}
				} else {
					// The renderer is shared with the upper panel, so its touch listener and tag
					// must be replaced before drawing, or slot characters would carry an "A-" tag.
					utilidadesImagenesCaracterTermino.setOnTouchListener(null, tag);
					utilidadesImagenesCaracterTermino.setTag(tag);
					utilidadesImagenesCaracterTermino.mostrarCadenasConImagenesCaracter(botonTermino, terminoEnLetra, listenerEliminacion);
					
					if ( utilidadesImagenesCaracterTermino.getAlturaCasilla(terminoEnLetra) > alturaMaximaCasillas ) {
						alturaMaximaCasillas = utilidadesImagenesCaracterTermino.getAlturaCasilla(terminoEnLetra);
					}

				}
			}
			botonTermino.bringToFront();
			// Rebuilt in index order, so slot i is always entry i and matches tag "B-i".
			casillasCaracteresSolucion.add(new CasillaCaracter(botonTermino,"", terminoEnLetra));

		}
		actualizarAlturaCasillas(casillasCaracteresSolucion);
	}

	/**
	 * Sends the term in slot "B-n" back to the first free upper cell, then rebuilds both panels
	 * from the model.
	 */
	private void eliminarTermino(View v) {
		if (!this.preguntaAcertada) {

			String tag = (String) v.getTag();
			// The index comes from the tag. For example, "B-3" gives 3.
			int numerotermino = Integer.parseInt(tag.split("-")[1]);

			// Primero añadimos éste término de la casilla solución en la
			// primera casilla libre que haya en las casillas a mover.
			this.ordenacion.rellenarOpcionEnCasillaAmover(this.ordenacion.getPosicionPrimerHuecoLibreCasillaOrigen(),this.ordenacion.getListaOpcionesEnCasillasSolucion().get(numerotermino));

			// Luego borramos éste item de la casilla solución
			this.ordenacion.rellenarOpcionEnCasillaSolucion(numerotermino, "");

			

			actualizarBotonesAmover();
			actualizarBotonesSolucion();

		}

	}

	
	/**
	 * Creates a white tile of width anchoCasilla and attaches it to the given panel. Its margins
	 * are one twentieth of the width, so a 180 px tile gets 9 px on each side.
	 */
	private LinearLayout generarBotonTermino(LinearLayout linearLayoutbase, boolean esUnaImagen) {
		LinearLayout botonTermino = new LinearLayout(this);
		botonTermino.setOrientation(LinearLayout.VERTICAL);

		botonTermino.setBackgroundResource(R.drawable.botton_blanco_sin_margen);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(anchoCasilla,tamanoBotonPorDefecto);
		lp.setMargins(anchoCasilla / 20, anchoCasilla / 20,anchoCasilla / 20, anchoCasilla / 20);
		lp.width = anchoCasilla;
		// Image tiles are square. Text tiles start at the default height and may be raised later
		// by actualizarAlturaCasillas.
		if (esUnaImagen) {
			lp.height = anchoCasilla;

		} else {
			lp.height = tamanoBotonPorDefecto;
		}
		lp.gravity = Gravity.CENTER;

		botonTermino.setLayoutParams(lp);
		linearLayoutbase.addView(botonTermino);
		return botonTermino;
	}

	/**
	 * Divides the screen by one more than the number of slots, then adds 5%. For example, 1080 px
	 * and 5 slots give 1080 / 6 = 180, plus 9, which is 189. ordenacion must be set before this is
	 * called.
	 */
	public int getTamanoBotonMaximo() {
		int numeroLetras = ordenacion.getListaOpcionesEnCasillasSolucion().size() + 1;
		int tamano = anchoPantalla / numeroLetras;
		tamano = tamano + (tamano / 20);//Los botones tienen un margen
		return tamano;
	}

	/**
	 * After recreation the number is lowered and then raised again, so the same question is
	 * reloaded. A counter still at 0 becomes 1.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cargarDatosIntent();
		if (savedInstanceState != null) {
			if (examen.isTerminado()) {
				terminar();
			} else {
				if (examen.getNumeroPreguntaActual() > 0) {
					examen.disminuirNumeroPregunta();
				}

			}
			examen.aumentarNumeroPregunta();
			cargarPregunta();
		}

	}

	/**
	 * Maps "A-n" to the upper list and any other prefix to the solution list. For example, "A-2"
	 * gives casillasCaracteresAMover index 2.
	 */
	public CasillaCaracter getCasilla(String tag) {
		String modoTag = tag.split("-")[0];
		int posicion = Integer.parseInt(tag.split("-")[1]);
		if (modoTag.equals("A"))
			return this.casillasCaracteresAMover.get(posicion);
		else
			return this.casillasCaracteresSolucion.get(posicion);
	}

	/**
	 * Moves the question's pre-filled terms from the upper list into their slots in the model
	 * before any tile is drawn.
	 */
	private void generarCasillasRellenadasPreviamente() {
		List<String> casillasRellenadasPreviamente = this.ordenacion.getCasillasRellenadasPreviamente();
		int posicionOrigen = -1;
		int posicionDestino = -1;
		posicionesRellenadasPreviamente.clear();
		for (int i = 0; i < casillasRellenadasPreviamente.size(); i++) {
			String terminoEnLetra = casillasRellenadasPreviamente.get(i);
			// Each lookup is given one past the previous position found as its start, so the
			// search moves forward through the list for each pre-filled term.
			posicionOrigen += +1;
			posicionOrigen = this.ordenacion.getPosicionCasillaOrigen(terminoEnLetra,posicionOrigen);
			posicionDestino += +1;
			posicionDestino = this.ordenacion.getPosicionCasillaDestino(terminoEnLetra,posicionDestino);
			this.rellenarCasilla(posicionOrigen, "", posicionDestino,terminoEnLetra);
			// Destination slots are remembered so actualizarBotonesSolucion leaves them without a
			// delete control.
			posicionesRellenadasPreviamente.add(posicionDestino);
		}

	}

	/**
	 * Handles a drop. Only upper tiles start drags and only slots accept drops, so the origin tag
	 * is "A-n" and the target tag is "B-n".
	 */
	private void moverBotones(View buttonOrigen, View buttonDestino) {
		if ((buttonOrigen != null) && (buttonDestino != null)) {
			int posicionOrigen = Integer.parseInt(((String) buttonOrigen.getTag()).split("-")[1]);
			int posicionDestino = Integer.parseInt(((String) buttonDestino.getTag()).split("-")[1]);
			CasillaCaracter casillaOrigen = this.getCasilla((String) buttonOrigen.getTag());
			CasillaCaracter casillaDestino = this.getCasilla((String) buttonDestino.getTag());
			
			// Dropping on a slot that is already filled is ignored. The term stays in the upper
			// panel.
			if (casillaDestino.getCaracter().equals("")) {
				this.rellenarCasilla(posicionOrigen, "", posicionDestino, casillaOrigen.getCaracter());
				actualizarBotonesAmover();
				actualizarBotonesSolucion();
				// Completion is checked after the rebuild, because
				// estanTodasLasCasillasSolucionRellenas reads the freshly rebuilt list.
				if (estanTodasLasCasillasSolucionRellenas()) {
					comprobarJuegoSolucionado(buttonDestino);
				}
			}
		}
	}

	/**
	 * Empties the upper cell and writes the term into the slot, changing only the model. The
	 * caller must rebuild the panels.
	 */
	private void rellenarCasilla(int posicionOrigen, String terminoOrigen,int posicionDestino, String terminoDestino) {
		this.ordenacion.rellenarOpcionEnCasillaAmover(posicionOrigen,terminoOrigen);
		this.ordenacion.rellenarOpcionEnCasillaSolucion(posicionDestino,terminoDestino);
	}

	public boolean estanTodasLasCasillasSolucionRellenas() {
		boolean resp = true;
		for (int i = 0; i < this.casillasCaracteresSolucion.size(); i++) {
			if (this.casillasCaracteresSolucion.get(i).getCaracter().equals(""))
				resp = false;

		}
		return resp;
	}

	/**
	 * Colors each slot green or red against the answer at the same index. For image answers the
	 * whole panel is colored, so the last slot's result is the one left showing.
	 */
	public void comprobarJuegoSolucionado(View buttonDestino) {
		int acertadas = 0;
		for (int i = 0; i < this.casillasCaracteresSolucion.size(); i++) {
			if (this.casillasCaracteresSolucion.get(i).getCaracter().equals(this.ordenacion.getListaSolucion().get(i))) {
				if (this.casillasCaracteresSolucion.get(i).getCaracter().contains("imagen_")) {
					this.stackPanelCasillasSolucion.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
				} else
					this.casillasCaracteresSolucion.get(i).getImage().setBackgroundResource(R.drawable.botton_acierto_sin_margen);
				acertadas++;
			} else {
				if (this.casillasCaracteresSolucion.get(i).getCaracter().contains("imagen_")) {
					this.stackPanelCasillasSolucion.setBackgroundResource(R.drawable.botton_fallo_sin_margen);
				} else
					this.casillasCaracteresSolucion.get(i).getImage().setBackgroundResource(R.drawable.botton_fallo_sin_margen);
			}
		}
		// Solved only when every slot matches. For example, 4 of 5 correct counts as a miss.
		if (acertadas == this.casillasCaracteresSolucion.size()) {

			this.preguntaAcertada = true;
			
			utilSonidos.reproducirSonidoRespuestaCorrecta();
			// A question already marked failed is not added as right, even if a later attempt
			// solves it.
			if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
				examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());	
			}
			
			publicarPersonajeFeliz(5);
				
			stackPanelInstrucciones.removeAllViews();
			actualizarPreguntasAcertadasFalladas();
			// The number is raised now, so the cargarPregunta at the end of the animation loads
			// the next question.
			examen.aumentarNumeroPregunta();
			// This animation does not move anything. Its 2-second duration only delays the next
			// question until the highlight has played.
			TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 0);
			ta.setDuration(2000);
			ta.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					cargarPregunta();

				}
			});
			if (casillasCaracteresSolucion.get(0).getCaracter().contains("imagen_"))
				stackPanelCasillasSolucion.startAnimation(EfectosImagen.resaltarCasillaAcertada(stackPanelCasillasSolucion));
			else {
				for (CasillaCaracter casillaCaracter : casillasCaracteresSolucion) {
					casillaCaracter.getImage().startAnimation(EfectosImagen.resaltarCasillaAcertada(casillaCaracter.getImage()));
				}
			}
			barraTitulo.startAnimation(ta);
			
		} else {
			utilSonidos.reproducirSonidoRespuestaIncorrecta();
			// A failure is recorded once per question, however many wrong full attempts follow.
			if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
				examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());	
				examen.addIdPreguntaFallada(pregunta.getIdPregunta());
			}
			actualizarPreguntasAcertadasFalladas();
			publicarPersonajesTriste();
		}
	}

	/**
	 * Returns true for every drag event. Android delivers ACTION_DROP only to views that returned
	 * true for ACTION_DRAG_STARTED.
	 */
	private final class MyDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			if (event.getAction() == DragEvent.ACTION_DROP) {
				// The local state is the dragged tile view set in MyTouchListener, and its tag
				// identifies the source cell.
				View buttonOrigen = (View) event.getLocalState();
				if (buttonOrigen != null) {
					moverBotones(buttonOrigen, v);
				}
			}
			return true;
		}
	}

	/**
	 * Starts a drag on ACTION_DOWN for any tile that holds a term. Empty cells and other actions
	 * are not consumed.
	 */
	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			String tag = (String) view.getTag();
			final CasillaCaracter casillaCaracterOrigen = getCasilla(tag);
			if (!casillaCaracterOrigen.getCaracter().equals("")) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					final View vistaArrastrada = casillaCaracterOrigen.getImage();
					ClipData data = ClipData.newPlainText("", "");
					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(vistaArrastrada);
					// The tile itself is passed as local state, so the drop handler can read its
					// "A-n" tag. The clip data is empty because it is never read.
					vistaArrastrada.startDrag(data, shadowBuilder, vistaArrastrada, 0);
					return true;
				} else {

					return false;
				}
			} else {
				return false;
			}
		}
	}
}
