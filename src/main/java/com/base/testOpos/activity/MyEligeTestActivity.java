/*
 * Shows the list of tests, filtered by state. The first row holds two state filters and a reset
 * button, and each later row shows one test name, or two in landscape, that opens a destination
 * activity when tapped. The caller must run the three-argument onCreate with the app parameters
 * and the destination class. onStart then reloads the tests, measures the longest name, builds the
 * name renderer and applies the filter. filtraTests builds a new MyEligeTestListAdapter, which
 * calls back imprimirPrimeraLinea for row 0 and accederTest when a test is tapped.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.bd.EstadisticasTestDAO;
import com.base.baseinicio.bd.TestDAO;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesAlertDialog;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesValoracionAplicacionGooglePlay;
import com.base.testOpos.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyEligeTestActivity extends MyListActivity {
	
	    // Lista de test
	    private List<Test> tests;
	    /**
	     * Names of every loaded test, in database order. They are used to find the longest name
	     * and are also the string set handed to the name renderer.
	     */
	    private List<String> listaNombreTest;
	    // DAO a la bbdd
	    private TestDAO testDAO;
	    /**
	     * Filter flags toggled by the first-row checkboxes. This one admits states 0 and 1; the
	     * next one admits state 2. Both start true in onCreate, so all three states show at first.
	     */
	    private boolean isEligeSoloTestNoIniciadoChecked;
	    private boolean isEligeSoloTestCompletadoChecked;
	    private MyEligeTestListAdapter newAdpt = null;
	    private Integer seccion;
	    
	    // Clase a la que se dirige
	    private Class<?> classDestinoEligeModoActivity;
	    
	    private FrameExt frameExt;
	    
	    private DisplayMetrics metrics;
	    /**
	     * Stays -1 until cargarParametrosNombreTest finds the general theme icon. The adapter only
	     * applies it when it is greater than 0.
	     */
	    private int tamanoIconoAproximadoTemaGeneral;
	    /**
	     * Length of the longest test name. cargarParametrosNombreTest reads it to pick the
	     * container size.
	     */
	    private int tamanoMaximoListaNombreTest;
        private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreTest;

	    /**
	     * Taken from the intent and only passed on unchanged to the destination activity.
	     */
	    private Tema temaSeleccionado;


    /**
     * Not an override of Activity.onCreate, so a subclass or caller must invoke it with the app
     * parameters and the destination class.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp pParametrosApp, Class<?> pClassDestinoEligeModoActivity) {
        // Window features must be requested before setContentView adds content, or Android throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState, pParametrosApp);
 
        setContentView(R.layout.activity_elige_test);
        frameExt = new FrameExt(this, this);
        classDestinoEligeModoActivity = pClassDestinoEligeModoActivity;
 
        this.parametrosApp = pParametrosApp;
        
        // The screen size must be known here because onStart, cargarParametrosNombreTest and the
        // dialogs all size things from it.
        anchoPantalla = getAnchoPantalla();
        altoPantalla = getAltoPantalla();
        tamanoIconoAproximadoTemaGeneral = -1;
        
        isEligeSoloTestNoIniciadoChecked = true;
        isEligeSoloTestCompletadoChecked = true;
        
        // Null when the intent lacks the extra; accederTest then sends section 1.
        seccion = (Integer)getIntent().getSerializableExtra("seccion");

        temaSeleccionado = (Tema)getIntent().getSerializableExtra("temaSeleccionado");
        
	}
	
	
    @Override
    protected void onStart() {
        super.onStart();
        
        // Poner el FrameExt
        frameExt.cargarFrame();
        
        // Obtenemos la lista de test
        testDAO = new TestDAO(this, parametrosApp);
        // Reloaded on every start, so returning from a test shows its new state.
        tests = testDAO.getListTest();
        
        
        String textoTest = getString(R.string.Test);
        
        // Cargamos el mayor tamaño que ha salido y la lista de nombres que utilizaremos
        tamanoMaximoListaNombreTest = -1;
        listaNombreTest = new ArrayList<String>();
        for (int i=0; i<tests.size(); i++) {

        	// getNombreTest receives the localized word for "Test", so lengths are measured on the
        	// displayed text.
        	if (tests.get(i).getNombreTest(textoTest).length() > tamanoMaximoListaNombreTest) {
        		tamanoMaximoListaNombreTest = tests.get(i).getNombreTest(textoTest).length();
        	}
        	
        	listaNombreTest.add(tests.get(i).getNombreTest(textoTest));
        }
        // Must run after the loop, which fills the name list and maximum length, and before
        // filtraTests, which hands the renderer to the adapter.
        cargarParametrosNombreTest();
        
        filtraTests();
       
        // Comprobaciones para valorar la aplicación en la Play Store
        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, 
        		testDAO.getNumeroTestPorEstado(2));
        
    }

    
    
    /**
     * Calcula el tipo de contenedor y el ancho disponible para mostrar los nombres de los test
     */
    public void cargarParametrosNombreTest () {
        int tipoContenedor; 
        
        boolean isOrientacionVertical = isOrientationPortrait();
        
        // The longest name picks the container: below the small threshold gives small, below the
        // medium threshold gives medium, otherwise large.
        if (tamanoMaximoListaNombreTest < UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_PEQUENO) {
        	tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO;
        } else if (tamanoMaximoListaNombreTest < UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO) {
        	tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
        } else {
        	tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
        }

        
    	int anchoTemp;

    	// SI existe la imagen parametrizada se pondrá como fondo con el tamaño correspondiente sino existe no
        if (Utilidades.getIdDrawable(this, "icono_tema_general") > 0) {
        	if (isOrientacionVertical) {
            	tamanoIconoAproximadoTemaGeneral = anchoPantalla / 7 ;
        	} else {
        		tamanoIconoAproximadoTemaGeneral = anchoPantalla / 15 ;
                
        	}
        }
    	
        
        if (isOrientacionVertical) {
        	// Portrait gives two thirds of the width, for example 1080 px: 720 - 154 = 566.
        	// Landscape gives one third because the adapter puts two tests per row, for example
        	// 1920 px: 640 - 128 = 512.
        	anchoTemp = (anchoPantalla * 2 / 3) - tamanoIconoAproximadoTemaGeneral;
        } else {
        	anchoTemp = (anchoPantalla / 3) - tamanoIconoAproximadoTemaGeneral;
        }
        
        utilidadesImagenesCaracterNombreTest = new UtilidadesImagenesCaracter(this, listaNombreTest, anchoTemp, tipoContenedor);

        
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
        
        anchoPantalla = getAnchoPantalla();
        altoPantalla = getAltoPantalla();
        
        // The renderer is rebuilt for the new width and orientation before filtraTests creates the
        // adapter that uses it.
        cargarParametrosNombreTest();
       
        filtraTests();
       
    }
    
    
    /**
     * Called by the adapter's click listener with the tapped test. It hands the theme, the test
     * and the section to the destination activity.
     */
    public void accederTest(Test test) {
    	
    	// Parametros como string
    	Map<String, Serializable> parametros = new HashMap<String, Serializable>();
    	parametros.put("temaSeleccionado", temaSeleccionado);
    	parametros.put("testSeleccionado", test);
    	// Falls back to section 1 when the intent had no section.
    	if (seccion!= null) {
    		parametros.put("seccion", seccion);
    	} else {
        	parametros.put("seccion", 1);
    	}
    	
        // LLamada al metodo generico que carga los activity
        cargarActivity(this, classDestinoEligeModoActivity, parametros, getString(R.string.cargandoTest));
      
    }
    
    
    
    /**
     * Se crea el listener con su método para que lance el reinicio de los estados visualizando para ello
     * un alert para confirmar tal hecho
     * 
     * @param botton
     */
	public void onClickReiniciarEstados (View botton) {
	    // The reset only runs after the user confirms in the OK/Cancel dialog.
	    android.content.DialogInterface.OnClickListener listenerOK = new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	            	reiniciarEstados();
	            }  
	        };
	        UtilidadesAlertDialog.generarAlertOKCancel(this, 
	    			getString(R.string.ReiniciarEstados), 
	                getString(R.string.SeVanAmarcarTodosLosTest), 
	                anchoPantalla, listenerOK);
	}
		
	/**
	 * Resets the state of every test in the database, then deletes all stored statistics, then
	 * tells the user. The list is only refreshed when that message is acknowledged.
	 */
	public void reiniciarEstados () {
		
		// Reiniciamos estados en bbdd
		(new TestDAO(this, parametrosApp)).reiniciarEstados();
		
		// Eliminar las estadisticas registradas en la bbdd
        EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(this);
        estadisticasTestDAO.eliminarEstadisticas();
        
        
        // SI lo pulsa se vuelve a cargar la lista para que se muestre todo actualizado
        android.content.DialogInterface.OnClickListener listenerOK = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               // Se “cancela” el dialogo lo que realmente escondera la ventana de nuevo. Después se realiza un proceso
               dialog.cancel();
               // onStart is called directly to reload the tests and rebuild the adapter. It also
               // reruns the frame setup and the rating check.
               onStart();
            }  
        };

        // Ahora mostramos mensaje
        UtilidadesAlertDialog.generarAlertOK(this, 
        			getString(R.string.ReiniciarEstados), 
                    getString(R.string.TodosLosTestSeHanReiniciados), 
                    anchoPantalla, listenerOK);
        
	}
	
	

	
	/**
	 * Rebuilds the adapter from the cached tests and the two flags without touching the database.
	 * For example, with only the completed flag set the accepted set is {2}. With neither flag set
	 * no test passes, but the adapter still shows the filter row, because its count adds one.
	 */
	public void filtraTests () {
		
		List<Test> testsFiltrados = new ArrayList<Test>();
		Set<Integer> estadosFiltrados = new HashSet<Integer>();
		
		if (isEligeSoloTestNoIniciadoChecked) {
			estadosFiltrados.add(0);
			estadosFiltrados.add(1);
		}
		if (isEligeSoloTestCompletadoChecked) {
			estadosFiltrados.add(2);
		}
		
		for (int i=0; i<tests.size(); i++) {

			if (estadosFiltrados.contains(tests.get(i).getEstado())) {
				testsFiltrados.add(tests.get(i));
			}
			
		}
		
        // A failure here is only printed, so the previous adapter stays on screen.
        try {
        	setListAdapter(new MyEligeTestListAdapter(MyEligeTestActivity.this, this.parametrosApp, android.R.layout.simple_list_item_1, 
        			testsFiltrados, this.utilidadesImagenesCaracterNombreTest, this.isOrientationPortrait(),this.tamanoIconoAproximadoTemaGeneral));
        	metrics = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
	
	
	
	/*
	 * Pinta la primera línea con el rótulo, los filtros por estado y el botón de reiniciar estados
	 */
    public View imprimirPrimeraLinea(View convertView) {
                
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh layout is inflated every time, ignoring the recycled view passed in.
            convertView = mInflater.inflate(R.layout.linea_elige_test_primera_linea, null);
            ((Button)convertView.findViewById(R.id.buttonRotulo)).setBackgroundResource(R.drawable.rotulo_elige_un_test);

            final CheckBox eligeSoloTestNoIniciado = (CheckBox)convertView.findViewById(R.id.eligeSoloTestNoIniciado);
            final CheckBox eligeSoloTestCompletado = (CheckBox)convertView.findViewById(R.id.eligeSoloTestCompletado);
            
            // The checkboxes are set from the flags because this row is rebuilt on every adapter
            // redraw.
            if (isEligeSoloTestNoIniciadoChecked) {
            	eligeSoloTestNoIniciado.setChecked(true);
            } else {
            	eligeSoloTestNoIniciado.setChecked(false);
            }

            if (isEligeSoloTestCompletadoChecked) {
            	eligeSoloTestCompletado.setChecked(true);
            } else {
            	eligeSoloTestCompletado.setChecked(false);
            }
            eligeSoloTestNoIniciado.setOnClickListener((new View.OnClickListener() {
                public void onClick(View v) {
                	// Toggling the flag and re-running filtraTests installs a new adapter, which
                	// redraws this row with the new checkbox state.
                	isEligeSoloTestNoIniciadoChecked = !isEligeSoloTestNoIniciadoChecked;
            		filtraTests();
                }

            }));
            eligeSoloTestCompletado.setOnClickListener((new View.OnClickListener() {
                public void onClick(View v) {
                	isEligeSoloTestCompletadoChecked = !isEligeSoloTestCompletadoChecked;
            		filtraTests();
                }

            }));


            // Rellenar los datos
            List<String> lista = new ArrayList<String>();
            lista.add(getString(R.string.NoIniciado));
            lista.add(getString(R.string.Completado));
            
            LinearLayout linearLayoutNoIniciado =(LinearLayout) convertView.findViewById(R.id.linearLayoutNoIniciado);
            LinearLayout linearLayoutCompletado =(LinearLayout) convertView.findViewById(R.id.linearLayoutCompletado);
            linearLayoutNoIniciado.removeAllViews();
            linearLayoutCompletado.removeAllViews();

            int tipoContenedorPequeno;
            if (isOrientationPortrait()) {
	            tipoContenedorPequeno = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO;
	            // Portrait labels use the small container at width / 3.5, for example 1080 px
	            // gives 308. Landscape uses the large container at half the width.
	            UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, lista, (int)(anchoPantalla/3.5f) , tipoContenedorPequeno);
	            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutNoIniciado, getString(R.string.NoIniciado), null);
	            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutCompletado, getString(R.string.Completado), null);
            } else {
            	tipoContenedorPequeno = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
	            UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, lista, (int)(anchoPantalla/2.0f) , tipoContenedorPequeno);
	            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutNoIniciado, getString(R.string.NoIniciado), null);
	            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutCompletado, getString(R.string.Completado), null);

            }

            // Poner la imagen del botón
            Button buttonReiniciarEstados = (Button)convertView.findViewById(R.id.buttonReiniciarEstados);
            // The reset button icon is sized from the screen dimensions.
            Utilidades.setIconoReiniciarEstados (this, buttonReiniciarEstados, anchoPantalla, altoPantalla);
            
            
            return convertView;

    }
    
	
}
