package com.base.testOpos.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Clase que gestiona el menú para que el usuario elija el tema o los temas con el que desea realizar un examen.
 */
public class MyEligeTemaSimularExamenActivity extends MyListActivity {
	/** Listado de temas con los que trabajará la aplicación. */
	private List<Tema>							temas = null;
	/** Almacena los temas con los que se limitará el examen.	 */
	private Set<Integer>						identificadoresTemas;
	/** Almacena los temas con los que se limitará el examen en una cadena.	 */
	private String								listadoIdentificadoresTemas;
	/** Objeto que gestiona la conexión con el gestor de Temas. */
	private TemaDAO								temaDAO;
	/** Referencia al objeto que gestiona el ListAdapter sobre el listado de Temas. */
	private MyEligeTemaSimularExamenListAdapter	newAdpt = null;
	/** Marca/Desmarca todos los temas. */
	private CheckBox							checkboxMarcarTodos;
	/** Obtenemos los tamaños de la pantalla. */
	private  DisplayMetrics metrics;
	/** Clase que gestionará el frame. */
	private FrameExt 							frameExt;

	/** Indica la clase que se cargará sobre el Intent tras la cargar la publicidad de video recompensado. */	
	private Class<?>								classDestinoAccedeVideoRecompensadoActivity;
	/** Indica la clase que se cargará sobre el Intent tras la cargar la publicidad de Insterstitial. */	
	private Class<?>								classDestinoCargarInterstitialActivity;
	/** Mapa de class Activities. */
	private Map<Integer, Class>	mapaClasesActivity;	

	/**
	 * Sobrecargamos onCreate para gestionar la personalizacion pertinente.
	 * <p>	
	 * @param savedInstanceState Bundle.
	 * <hr>
	 * @param parametrosApp {@link ParametrosApp}.
	 * <hr>
	 * @param classDestinoAccedeVideoRecompensadoActivity {@link Class}.
	 * <hr>
	 * @param classDestinoCargarInterstitialActivity {@link Class}.
	 * <hr>	
	 * @param mapaClasesActivity {@code Map<Integer, Class>}.
	 * 			
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classDestinoAccedeVideoRecompensadoActivity, Class<?> classDestinoCargarInterstitialActivity, Map<Integer, Class> mapaClasesActivity) {
		// The window feature must be requested before super.onCreate and setContentView, or
		// Android throws when it is added after the content exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    super.onCreate(savedInstanceState, parametrosApp);
	    this.parametrosApp = parametrosApp;
	    
	    setContentView(R.layout.activity_elige_tema_simular_examen);
	    
		frameExt = new FrameExt(this,this);		

	    this.classDestinoAccedeVideoRecompensadoActivity = classDestinoAccedeVideoRecompensadoActivity;
	    this.classDestinoCargarInterstitialActivity = classDestinoCargarInterstitialActivity;
	    this.mapaClasesActivity = mapaClasesActivity;	  

	    temaDAO = new TemaDAO(this, parametrosApp);
		temas = temaDAO.getListTemasAptosParaHacerUnExamen();
		// The set must exist before tratarTodosLosCheckBox, which fills it and reloads the list;
		// temas must already be loaded, and checkboxMarcarTodos is not read there.
		identificadoresTemas = new HashSet<>();
		// Por defecto marcamos todos los checkBox.
		tratarTodosLosCheckBox(true);
		
		checkboxMarcarTodos = (CheckBox) findViewById(R.id.checkboxMarcarTodos);
		checkboxMarcarTodos.setChecked(true);
		checkboxMarcarTodos.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkboxMarcarTodos.isChecked()) {
						tratarTodosLosCheckBox(true);
					} else {
						tratarTodosLosCheckBox(false);
					}
				}
			}
		);	    

		// Obtenemos el ancho de la pantalla.
		this.anchoPantalla = getAnchoPantalla();

		// Cargamos el diseño de la pantalla.
		cargarDisenoPantalla();
	}
	/**
	 * Método que repintar la pantalla.
	 * <p>
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		frameExt.cargarFrame();
		
		recargarListado();
	}	
	/**
	 * Método que se llama cada vez cuando cambia la configuración del dispositivo.
	 * <p>
	 * @param newConfig Configuration.
	 * <p>
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  
		// Obtenemos el ancho de la pantalla.
	    this.anchoPantalla = getAnchoPantalla();

		// Ponemos los tamaño/margenes de la pantalla.
		cargarDisenoPantalla();

		recargarListado();
	}	
	/**
	 * Se cargan los atributos extática de la clase que se referencia tanto 
	 * en pantalla normal como rota el móvil o la Tablet.
	 */
	public void cargarDisenoPantalla() {
		// Tomaremos  la medida completa del ancho.
		LinearLayout.LayoutParams layoutParams;
		
		LinearLayout linearLayoutRotulo = (LinearLayout) findViewById(R.id.linearLayoutRotulo);
		
		layoutParams = (LinearLayout.LayoutParams) linearLayoutRotulo.getLayoutParams();
		if (isOrientationPortrait()) {
			// In portrait the header spans the width minus 15 px on each side; in landscape it
			// takes two thirds, centred, e.g. 1200 gives width 800 and margins of 200.
			layoutParams.width = this.anchoPantalla - 30;
			layoutParams.leftMargin = 15;
			layoutParams.rightMargin = 15;			
		} else {
			layoutParams.width = this.anchoPantalla * 2 / 3;
			layoutParams.leftMargin =  (this.anchoPantalla - layoutParams.width) / 2;
			layoutParams.rightMargin = (this.anchoPantalla - layoutParams.width) / 2;						
		}	
	}	
	/**
	 * Método que devuelve el objeto UtilidadesImagenesCaracter con la configuración 
	 * para los nombres de temas.
	 * 
	 * <p>
	 * @return {@link UtilidadesImagenesCaracter}.
	 */
	public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterTemas() {
		List<String> lineaTemas = new ArrayList<String>();
		for (int i = 0; i < temas.size(); i++) {
			// Each label is numbered from 1 to match the numbering the row adapter draws, e.g. "1.
			// " plus the first name.
			lineaTemas.add((i + 1) + ". " + temas.get(i).getTema());
		}

		int 							margen;
		int 							anchoContenido;
		int								tipoContenedor;
		
		if (!isOrientationPortrait()) {
			margen = 50;
		} else {
			margen = 10;
		}
			
		// Example: a portrait width of 1000 with margin 10 gives (int)(850 - 20) = 830.
		anchoContenido = (int) (anchoPantalla * 0.85 - 2 * margen);				
		
		if (isOrientationPortrait()) {
			tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;	
		} else {
			tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;	
		}
		
		return new UtilidadesImagenesCaracter(this, lineaTemas, anchoContenido, tipoContenedor, false);
	}	
	/**
	 * Método que repintar el listado de temas de la aplicación.
	 */
	public void recargarListado() {
		try {
			UtilidadesImagenesCaracter	utilidadesImagenesCaracterTemas = getUtilidadesImagenesCaracterTemas();
			
			// A new adapter is built on each reload, so the rows pick up the current state of
			// identificadoresTemas and the current width.
			this.newAdpt = new MyEligeTemaSimularExamenListAdapter(this, android.R.id.list, temas, utilidadesImagenesCaracterTemas);
			newAdpt.notifyDataSetChanged();
			setListAdapter(newAdpt);

			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);			
		} catch(Exception e) {
			System.out.println(e.toString());
		}
	}
	/**
	 * Método que indica si contiene el identificador.
	 * <p>
	 * @param idTema Integer.
	 * <p>
	 * @return boolean.
	 */
	public boolean contieneIdentificador(Integer idTema){
		return identificadoresTemas.contains(idTema);
	}	
	/**
	 * Método que marca/desmarca todos los checkbox.
	 * <p>
	 * @param marcar boolean.
	 */
	public void tratarTodosLosCheckBox(boolean marcar) {
		// Obtenemos todos los temas
		Integer idtema;
		for (int i = 0; i < temas.size(); i++) {
			idtema = temas.get(i).getIdTema();
			if (marcar) {
				identificadoresTemas.add(idtema);
			} else {
				identificadoresTemas.remove(idtema);
			}
		}
		recargarListado();
	}	
	/**
	 * Método que trata el checkbox que se ha marcado/desmarcado.
	 * <p>
	 * @param idTema Integer.
	 */
	public void trataCheckBox(Integer idTema){
		// This toggles the set without reloading the list, because the CheckBox that was tapped
		// already shows its new state.
		if (identificadoresTemas.contains(idTema)) {
			identificadoresTemas.remove(idTema);
		} else {
			identificadoresTemas.add(idTema);
		}		
	}	
	/**
	 * Método generado por la carga de activity (realizar un examen) 
	 * <p>
	 * @param botton View.
	 */
	public void onClickRealizarExamen(View botton) {
		// The ids come out in HashSet order, not in list order, e.g. "3, 1, 7"; an empty set
		// leaves the string empty.
		listadoIdentificadoresTemas = "";
	    for (Integer idTema : identificadoresTemas) {
	    	listadoIdentificadoresTemas = listadoIdentificadoresTemas + idTema + ", ";
	    }
	    
		if (listadoIdentificadoresTemas.equals("")) {
			// Generamos un dialog con el aviso.
			StringBuffer textoMensaje = new StringBuffer();

			textoMensaje.append(getString(R.string.ParaRealizarUnExamenDebesSeleccionarAlMenosUnTema) + ".");
			
			generarAlert(getString(R.string.ComienzaElTest), textoMensaje.toString(), -1, "OK", null);
		} else {
			// Quitamos la ultima ', '.
			listadoIdentificadoresTemas = listadoIdentificadoresTemas.substring(0, listadoIdentificadoresTemas.length() - 2);
			
			// Pasamos con el Intent los parámetros del examen.
			Map<String, Serializable> map = new HashMap<String, Serializable>();

			map.put("listadoIdentificadoresTemas", listadoIdentificadoresTemas);

			// seccion 101 and modoTest 100 are passed as fixed values; keys 100 and 11 choose the
			// exam or normal destination from mapaClasesActivity.
			map.put("seccion", 101);
			map.put("modoTest", 100);

        	// Elegimos la clase destino según la configuración del modo examen.
			ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);

			Class<?> classDestino;
 			if (configuracionActivityAcciones.getContestarSimularExamenEnModoExamen()) {
    			// If the key is absent, a null classDestino is passed on in the map.
    			classDestino  = mapaClasesActivity.get(Integer.valueOf(100));
			} else {
    			classDestino  = mapaClasesActivity.get(Integer.valueOf(11));
			}			
						
        	map.put("classDestino", classDestino);
        	
        	map.put("parametrosApp", parametrosApp);
        	        	
        	// Lanzamos el Activity.
        	if (parametrosApp.isCargarVideoRecompensado()) {
        		cargarActivity(this, classDestinoAccedeVideoRecompensadoActivity, map, this.getString(R.string.CargandoPreguntas));
        	} else {
        		cargarActivity(this, classDestinoCargarInterstitialActivity, map, this.getString(R.string.CargandoPreguntas));
        	}
        	
        	// This activity closes once the next one is launched, so going back skips this
        	// selection screen.
        	finish();
		}
	}	
}
