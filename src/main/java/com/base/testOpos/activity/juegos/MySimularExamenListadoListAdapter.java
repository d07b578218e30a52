/*
 * Builds one list row per exam question for the simulated-exam screen: an optional header, two
 * question text bars, up to four answer buttons and an optional button that shows the question's
 * text in its chapter. Answer state is kept in the activity's exam object and not in the adapter.
 * getView and setRespuesta read that state to pick each button's background, and the button
 * handlers toggle it, redraw the row's four buttons, then ask the activity to refresh its count of
 * blank questions. While the activity reports its elements disabled, a tap only shows a toast.
 * Button backgrounds come from the preloaded drawable map under keys of the form
 * "boton_respuesta_<letter>_activa" or "_correcta".
 */
package com.base.testOpos.activity.juegos;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.juegos.PantallaTestUtilities;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.testOpos.R;

import java.util.List;
import java.util.Map;

public class MySimularExamenListadoListAdapter extends ArrayAdapter<Pregunta> implements AdapterView.OnItemClickListener {
	/**
	 * The owning activity supplies the question texts, the header text, the exam state and the
	 * disabled check, so every row depends on it.
	 */
	private MySimularExamenListadoActivity appContext = null;
	private List<Pregunta> preguntas = null;
	private ParametrosApp parametrosApp;
	private boolean isVisibleButtonVerTextoEnCapitulo;
	
	/**
	 * Maps a drawable key to its resource id. Each lookup unboxes the result into an int, so keys
	 * for letters a to d with both suffixes must be present, or a NullPointerException is thrown.
	 */
	private Map<String, Integer> imagenesPrecargadas;
	
	private int anchoPantalla;
	private int altoPantalla;
	private int tamanoBotonRespuesta;
	
	protected PantallaTestUtilities pantallaTestUtilities;
	
	private boolean isOrientationPortrait;

	public MySimularExamenListadoListAdapter(MySimularExamenListadoActivity context, int textViewResourceId,
			List<Pregunta> preguntas, ParametrosApp parametrosApp, boolean isVisibleButtonVerTextoEnCapitulo, Map<String, Integer> imagenesPrecargadas,
			int anchoPantalla, int altoPantalla, int tamanoBotonRespuesta, PantallaTestUtilities pantallaTestUtilities, boolean isOrientationPortrait){
		super(context, textViewResourceId, preguntas);
		this.appContext = context;
		this.preguntas = preguntas;
		this.parametrosApp = parametrosApp;
		
		this.isVisibleButtonVerTextoEnCapitulo = isVisibleButtonVerTextoEnCapitulo;
		this.imagenesPrecargadas = imagenesPrecargadas;
		this.anchoPantalla = anchoPantalla;
		this.altoPantalla = altoPantalla;
		this.tamanoBotonRespuesta = tamanoBotonRespuesta;
		this.pantallaTestUtilities = pantallaTestUtilities;
		this.isOrientationPortrait = isOrientationPortrait;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		final Pregunta pregunta = preguntas.get(position);
		LayoutInflater inflater = (LayoutInflater)this.appContext.getSystemService(this.appContext.LAYOUT_INFLATER_SERVICE);
        View item = inflater.inflate(R.layout.linea_simular_examen_listado, null);
        
        setEncabezadoPregunta(item, position);
        
        // The text of both question bars comes from the activity by position, while the images
        // come from the Pregunta object itself.
        pantallaTestUtilities.setBarraTextpregunta01((LinearLayout)item.findViewById(R.id.barraPregunta01), 
				appContext.getPregunta(position), pregunta.getImagen(), null, 20);
        pantallaTestUtilities.setBarraTextpregunta02((LinearLayout)item.findViewById(R.id.barraPregunta02), 
				appContext.getPregunta2(position), pregunta.getImagen2(), null, 20);
        
        final Button buttonA = (Button)item.findViewById(R.id.buttonA);
        final Button buttonB = (Button)item.findViewById(R.id.buttonB);
        final Button buttonC = (Button)item.findViewById(R.id.buttonC);
        final Button buttonD = (Button)item.findViewById(R.id.buttonD);
        
        LinearLayout linearLayoutTextA = (LinearLayout)item.findViewById(R.id.linearLayoutTextA);
        LinearLayout linearLayoutTextB = (LinearLayout)item.findViewById(R.id.linearLayoutTextB);
        LinearLayout linearLayoutTextC = (LinearLayout)item.findViewById(R.id.linearLayoutTextC);
        LinearLayout linearLayoutTextD = (LinearLayout)item.findViewById(R.id.linearLayoutTextD);
        
        // Each listener captures this row's four final buttons and its question, so a tap redraws
        // only the buttons of the row that was tapped.
        View.OnClickListener onClickButtonA = new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		if(appContext.isHabilitarElementos()) {
            		onClickButtonA(buttonA, buttonB, buttonC, buttonD, pregunta);
        		
                	EfectosImagen.efectoVistaSuperMiniAumentada(buttonA);
            		
        		} else {
        			Toast.makeText(appContext, R.string.NoPuedesContestarEstasEnPausa, Toast.LENGTH_SHORT).show();
        		}
            }
        };
        
        buttonA.setOnClickListener(onClickButtonA);
        
        buttonB.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		if(appContext.isHabilitarElementos()) {
            		onClickButtonB(buttonA, buttonB, buttonC, buttonD, pregunta);
            	
                	EfectosImagen.efectoVistaSuperMiniAumentada(buttonB);
            		
        		} else {
        			Toast.makeText(appContext, R.string.NoPuedesContestarEstasEnPausa, Toast.LENGTH_SHORT).show();
        		}
            }
        });
        
        buttonC.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		if(appContext.isHabilitarElementos()) {
            		onClickButtonC(buttonA, buttonB, buttonC, buttonD, pregunta);
            	
                	EfectosImagen.efectoVistaSuperMiniAumentada(buttonC);
            		
        		} else {
        			Toast.makeText(appContext, R.string.NoPuedesContestarEstasEnPausa, Toast.LENGTH_SHORT).show();
        		}
            }
        });
        
        buttonD.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		if(appContext.isHabilitarElementos()) {
            		onClickButtonD(buttonA, buttonB, buttonC, buttonD, pregunta);
            	
                	EfectosImagen.efectoVistaSuperMiniAumentada(buttonD);
            		
        		} else {
        			Toast.makeText(appContext, R.string.NoPuedesContestarEstasEnPausa, Toast.LENGTH_SHORT).show();
        		}
            }
        });
        
        // Option A is always filled in, so getRespuestasPosibles() must hold at least one element.
        // B to D are filled only if the array is long enough. For example, a two-answer question
        // sets A and B and leaves C and D as the layout inflated them, although their listeners
        // are still attached.
        setRespuesta(buttonA, linearLayoutTextA, pregunta.getRespuestasPosibles()[0], "A", pregunta.getIdPregunta(), tamanoBotonRespuesta);
        if(pregunta.getRespuestasPosibles().length > 1) {
        	setRespuesta(buttonB, linearLayoutTextB, pregunta.getRespuestasPosibles()[1], "B", pregunta.getIdPregunta(), tamanoBotonRespuesta);
        }
        if(pregunta.getRespuestasPosibles().length > 2) {
        	setRespuesta(buttonC, linearLayoutTextC, pregunta.getRespuestasPosibles()[2], "C", pregunta.getIdPregunta(), tamanoBotonRespuesta);
        }
        if(pregunta.getRespuestasPosibles().length > 3) {
        	setRespuesta(buttonD, linearLayoutTextD, pregunta.getRespuestasPosibles()[3], "D", pregunta.getIdPregunta(), tamanoBotonRespuesta);
        }
        
        Button buttonVerTextoEnCapitulo = (Button)item.findViewById(R.id.buttonVerTextoEnCapitulo);
        
        // The flag is fixed at construction, so every row either shows this button or removes it
        // with GONE.
        if(isVisibleButtonVerTextoEnCapitulo) {
        	buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);
        	// The drawable is looked up by a name derived from the button's label. An id above
        	// zero means a matching image was found, so it replaces the text. Otherwise a generic
        	// icon sized to the screen is used.
        	int idDrawable = Utilidades.getIdDrawable(appContext, Utilidades.getNombreImagenBoton(appContext.getString(R.string.verTextoEnCapitulo)));
        	if(idDrawable > 0) {
        		buttonVerTextoEnCapitulo.setBackgroundResource(idDrawable);
        		buttonVerTextoEnCapitulo.setText("");
        	} else {
                Utilidades.setIconoTest(appContext, buttonVerTextoEnCapitulo, anchoPantalla, altoPantalla);
        	}
        	
        	buttonVerTextoEnCapitulo.setOnClickListener(new View.OnClickListener() {
            	@Override
                public void onClick(View v) {
            		appContext.onClickButtonVerTextoEnCapitulo(pregunta);
                }
            });
        	
        } else {
        	buttonVerTextoEnCapitulo.setVisibility(View.GONE);
        }

        return(item); 
	}
	
	/**
	 * Lays out one answer with the unmarked ("_activa") drawable and then corrects the background
	 * from the exam. For example, opcion "B" gives the key "boton_respuesta_b_activa". A null
	 * respuesta skips the exam check and keeps whatever the utility drew.
	 */
	protected void setRespuesta(final Button buttonRespuesta, LinearLayout linearLayoutTextoRespuesta, String respuesta, final String opcion, final int idPregunta, int tamanoBotonRespuesta) {
		
		final int idDrawablePreCargada = imagenesPrecargadas.get("boton_respuesta_" + opcion.toLowerCase() + "_activa");
		
		pantallaTestUtilities.setRespuesta(buttonRespuesta, linearLayoutTextoRespuesta, null,
				respuesta, idDrawablePreCargada, anchoPantalla, isOrientationPortrait, tamanoBotonRespuesta, 
				ConfiguracionActivityAcciones.TAMANO_TEXTO_NORMAL);
    	
		if(respuesta != null) {
			// The exam is queried by question id and answer text, so a row drawn again after
			// scrolling shows the same choice as before.
			if (appContext.getExamen().isRespuestaMarcada(idPregunta, respuesta)) {
				dibujarBotonMarcado(buttonRespuesta, opcion);
				} else {
					dibujarBotonDesmarcado(buttonRespuesta, opcion);
				}
		}
	}

	/**
	 * Left empty because row interaction goes through the per-button listeners set up in getView.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	/**
	 * The row works as a single choice: B, C and D are always redrawn unmarked, whatever A's new
	 * state, so at most A shows the marked background. The blank counter is refreshed last, once
	 * the exam has been updated.
	 */
	public void onClickButtonA(Button buttonA, Button buttonB, Button buttonC, Button buttonD, Pregunta pregunta) {
		// The marked state is read from the exam: tapping the option already marked clears the
		// answer (null) instead of selecting it.
		if (appContext.getExamen().isRespuestaMarcada(pregunta.getIdPregunta(), pregunta.getRespuestaA())) {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), null, true);
			dibujarBotonDesmarcado(buttonA, "a");
		} else {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), true);
			dibujarBotonMarcado(buttonA, "a");
		}
		
		dibujarBotonDesmarcado(buttonB, "b");
		dibujarBotonDesmarcado(buttonC, "c");
		dibujarBotonDesmarcado(buttonD, "d");
		
		appContext.refrescarNumeroPreguntasEnBlanco();
	}
	
	public void onClickButtonB(Button buttonA, Button buttonB, Button buttonC, Button buttonD, Pregunta pregunta) {
		// Same toggle as onClickButtonA: the other options are always unmarked, and B is cleared
		// if it is the marked answer, otherwise selected.
		dibujarBotonDesmarcado(buttonA, "a");
		
		if (appContext.getExamen().isRespuestaMarcada(pregunta.getIdPregunta(), pregunta.getRespuestaB())) {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), null, true);
			dibujarBotonDesmarcado(buttonB, "b");
		} else {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), true);
			dibujarBotonMarcado(buttonB, "b");
		}
		
		dibujarBotonDesmarcado(buttonC, "c");
		dibujarBotonDesmarcado(buttonD, "d");
		
		appContext.refrescarNumeroPreguntasEnBlanco();
	}
	
	/**
	 * Same toggle for C. A and B are redrawn unmarked before the exam is checked and D after it,
	 * which gives the same final row as the other handlers.
	 */
	public void onClickButtonC(Button buttonA, Button buttonB, Button buttonC, Button buttonD, Pregunta pregunta) {
		dibujarBotonDesmarcado(buttonA, "a");
		dibujarBotonDesmarcado(buttonB, "b");
		
		if (appContext.getExamen().isRespuestaMarcada(pregunta.getIdPregunta(), pregunta.getRespuestaC())) {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), null, true);
			dibujarBotonDesmarcado(buttonC, "c");
		} else {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaC(), true);
			dibujarBotonMarcado(buttonC, "c");
		}
		
		dibujarBotonDesmarcado(buttonD, "d");
		
		appContext.refrescarNumeroPreguntasEnBlanco();
	}
	
	/**
	 * Same toggle for D. Here all three other buttons are redrawn unmarked before the exam is
	 * checked.
	 */
	public void onClickButtonD(Button buttonA, Button buttonB, Button buttonC, Button buttonD, Pregunta pregunta) {
		dibujarBotonDesmarcado(buttonA, "a");
		dibujarBotonDesmarcado(buttonB, "b");
		
		dibujarBotonDesmarcado(buttonC, "c");
		if (appContext.getExamen().isRespuestaMarcada(pregunta.getIdPregunta(), pregunta.getRespuestaD())) {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), null, true);
			
			dibujarBotonDesmarcado(buttonD, "d");
		} else {
			appContext.getExamen().setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaD(), true);
			
			dibujarBotonMarcado(buttonD, "d");
		}
		
		appContext.refrescarNumeroPreguntasEnBlanco();
	}
	
	/**
	 * The "_correcta" drawable for the letter serves as the marked look. The letter is lowercased,
	 * so "A" and "a" resolve to the same key.
	 */
	private void dibujarBotonMarcado(Button buttonMarcado, String opcion) {
		buttonMarcado.setBackgroundResource(imagenesPrecargadas.get("boton_respuesta_" + opcion.toLowerCase() + "_correcta"));
	}
	
	/**
	 * Uses the same "_activa" drawable that setRespuesta passes for the first drawing, so an
	 * unmarked button looks as it did when the row was built.
	 */
	private void dibujarBotonDesmarcado(Button buttonDesmarcado, String opcion) {
		buttonDesmarcado.setBackgroundResource(imagenesPrecargadas.get("boton_respuesta_" + opcion.toLowerCase() + "_activa"));
    }
	
	/**
	 * getEncabezadoPregunta must not return null, because equals is called on its result.
	 */
	public void setEncabezadoPregunta(View item, int position) {
		String encabezado = appContext.getEncabezadoPregunta(position);
		
		LinearLayout linearLayoutEncabezado = (LinearLayout)item.findViewById(
				R.id.fondoLinearLayoutEncabezadoPregunta);
		
		LinearLayout linearLayoutEncabezadoPregunta = (LinearLayout)item.findViewById(
				R.id.linearLayoutEncabezadoPregunta);
		
		// The container is emptied before it is filled, so the activity's header views are never
		// added twice to the same layout.
		linearLayoutEncabezadoPregunta.removeAllViews();
		
		// An empty header hides both the background layout and the inner layout. Any other text
		// shows both and lets the activity fill the inner one.
		if(!encabezado.equals("")) {
			linearLayoutEncabezado.setVisibility(View.VISIBLE);
			linearLayoutEncabezadoPregunta.setVisibility(View.VISIBLE);
			
			appContext.setEncabezadoPregunta(linearLayoutEncabezadoPregunta, encabezado);
		} else {
			linearLayoutEncabezadoPregunta.setVisibility(View.GONE);
			linearLayoutEncabezado.setVisibility(View.GONE);
		}
	}
}
