package com.base.testOpos.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.bd.EstadisticasTemaTestDAO;
import com.base.baseinicio.bd.EstadisticasTestDAO;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.util.List;

/**
 * Adapter whose row 0 is the filter header built by the activity. The rows after it show one test
 * each in portrait, or two tests each in landscape.
 */
public class MyEligeTestListAdapter extends ArrayAdapter<Test> {
	
	private MyEligeTestActivity appContext = null;
	private List<Test> tests = null;
    // Parametros
    private ParametrosApp parametrosApp;
    private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreTest;
    private boolean isOrientacionVertical;
    private int tamanoIconoAproximadoTemaGeneral;

	// Constructor del Adaptador
	public MyEligeTestListAdapter(MyEligeTestActivity context, ParametrosApp pParametrosApp, int textViewResourceId, List<Test> objects,
			UtilidadesImagenesCaracter pUtilidadesImagenesCaracterNombreTest, boolean pIsOrientacionVertical, int pTamanoIconoAproximadoTemaGeneral) {
		super(context, textViewResourceId, objects);
		appContext = context;
		tests = objects;
		parametrosApp = pParametrosApp;
		utilidadesImagenesCaracterNombreTest = pUtilidadesImagenesCaracterNombreTest;
		isOrientacionVertical = pIsOrientacionVertical;
		tamanoIconoAproximadoTemaGeneral = pTamanoIconoAproximadoTemaGeneral;
	}
	
	// Cuenta el numero de filas
	@Override
	public int getCount() {
		// In landscape, an odd count gets an extra row for the last single test. For example, 5
		// tests give 5/2 + 2 = 4 rows (the header plus 2, 2 and 1 tests), and 4 tests give 4/2 + 1
		// = 3 rows.
		if (isOrientacionVertical) {
			// Hay una linea mas con los checkbox
			return tests.size() + 1;
		} else {
			if (tests.size() % 2 == 0) {
				// Un vista por cada dos cadenas mas 1 que tiene los checkbox
				return (tests.size() / 2) + 1;
			} else {
				// Un vista por cada dos cadenas más 1 que es por si sobra una más mas la que tiene los checkbox
				return (tests.size() / 2) + 2;
			}
		}
	}
	
	// Genera la vista de cada fila: la primera con los filtros y el resto con los test
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vistaDevuelta;
		
		// Position 0 is always the header, whatever the orientation.
		if (position == 0) {

			vistaDevuelta = appContext.imprimirPrimeraLinea(convertView);
			
		} else {

			LayoutInflater mInflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vistaDevuelta = mInflater.inflate(R.layout.linea_elige_test, null);
			
			// The actual row layout decides the orientation used from here on, replacing the value
			// passed in. A layout without franjaTest02 is treated as one test per row.
			if ((LinearLayout) vistaDevuelta.findViewById(R.id.franjaTest02) == null) {
				isOrientacionVertical = true;
			} else {
				isOrientacionVertical = false;
			}
			
			// Se resta porque ya se ha insertado la linea no elegible
			int posicionReal;
			// The header row shifts every index by one. In landscape each row starts at an even
			// index, so position 3 maps to tests 4 and 5.
			if (isOrientacionVertical) {
				// En este caso la posicion es igual al test
				posicionReal = position - 1;
			} else {
				// En este caso hay que multiplicar por 2
				posicionReal = (position - 1) * 2;
			}
			
			// Primera Imagen
			LinearLayout franjaTest01 = (LinearLayout) vistaDevuelta.findViewById(R.id.franjaTest01);
			TextView textTestViewRow2a = (TextView) vistaDevuelta
					.findViewById(R.id.textTestViewRow2a);
			TextView botonEstadoA = (TextView) vistaDevuelta
					.findViewById(R.id.botonEstadoa);
			LinearLayout filaLayoutA = (LinearLayout) vistaDevuelta.findViewById(R.id.LinearLayout01a);

			rellenarTest(tests.get(posicionReal), franjaTest01, textTestViewRow2a, botonEstadoA, filaLayoutA);

			// Segunda Imagen si lo hubiera
			if ((LinearLayout) vistaDevuelta.findViewById(R.id.franjaTest02) != null) {

				LinearLayout franjaTest02 = (LinearLayout) vistaDevuelta
						.findViewById(R.id.franjaTest02);
				TextView textTestViewRow2b = (TextView) vistaDevuelta
						.findViewById(R.id.textTestViewRow2b);
				TextView botonEstadoB = (TextView) vistaDevuelta
						.findViewById(R.id.botonEstadob);
				LinearLayout filaLayoutB = (LinearLayout) vistaDevuelta.findViewById(R.id.LinearLayout01b);

				// Puede que no haya test par lo que se pondrá todo a gone y no se entrara es método
				franjaTest02.setVisibility(View.GONE);
				textTestViewRow2b.setVisibility(View.GONE);
				filaLayoutB.setVisibility(View.GONE);
				
				if ((posicionReal + 1) < tests.size()) {
					rellenarTest(tests.get(posicionReal + 1),
							franjaTest02, textTestViewRow2b, botonEstadoB ,filaLayoutB);
				}
			}
		} 
		
		return vistaDevuelta;
	}

	
	
	/**
	 * Rellenar el test correspondiente
	 * 
	 * @param test
	 * @param franjaTest
	 * @param textTestViewRow2
	 * @param botonEstado
	 * @param filaLayout
	 */
	private void rellenarTest(final Test test,
            final LinearLayout franjaTest, final TextView textTestViewRow2, TextView botonEstado,
            final LinearLayout filaLayout) {

		
		
		// These views are made visible here because the caller may have hidden them for the second
		// slot.
		franjaTest.setVisibility(View.VISIBLE);
		textTestViewRow2.setVisibility(View.VISIBLE);
		filaLayout.setVisibility(View.VISIBLE);

		String nombreTemp = test.getNombreTest(appContext.getString(R.string.Test));
		
        // SI se pulsa se accede al test
        View.OnClickListener escuchadorIconoCaracterTest = new View.OnClickListener() {     
                public void onClick(View v) {
                    // LLamada al metodo generico que carga los activity
                	appContext.accederTest(test);
                    // accederTest runs before the image effect, so the effect plays while the next
                    // activity starts loading.
                    if (parametrosApp.isMostrarEfectosPregunta()) {
                    	EfectosImagen.efectoVistaSuperMiniAumentada(franjaTest);
                    }
                }
            }; 
        
        // El icono puede venir modificado desde la actividad si ha realizado las opreaciones necesarias para ello
        if (tamanoIconoAproximadoTemaGeneral > 0) {
        	utilidadesImagenesCaracterNombreTest.setTamanoIcono (tamanoIconoAproximadoTemaGeneral);
        }
		
		utilidadesImagenesCaracterNombreTest.mostrarCadenasConImagenesCaracter(franjaTest, nombreTemp, escuchadorIconoCaracterTest);
		
		
		// No iniciado o iniciado
		if ((test.getEstado()==0) || (test.getEstado()==1)) {
			
			filaLayout.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_no_iniciado).getDefaultColor());
			botonEstado.setVisibility(View.INVISIBLE);
			
			textTestViewRow2.setVisibility(View.GONE);
		
		} else {
			
			// Completado
			filaLayout.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_completado).getDefaultColor());
			botonEstado.setBackgroundResource (R.drawable.fondo_test_completado);
			botonEstado.setVisibility(View.VISIBLE);
			
			// Empty Estadistica objects are the fallback for app types that read no statistics.
			// Their id is expected to be 0, so no message is built for them.
			Estadistica ultimo = new Estadistica();
			Estadistica mejor = new Estadistica();

			// Leer las diferentes estadísticas cada uno es dependiente del tipo de aplicación
	        if ((parametrosApp.getTipoAplicacion() == 1) ||
	            (parametrosApp.getTipoAplicacion() == 5) ) {
	            
	            EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(appContext);
	            
	            ultimo = estadisticasTestDAO.getUltimoTest(test.getIdRelacion());
	            mejor = estadisticasTestDAO.getMejorTest(test.getIdRelacion());
	            
	            
	        } else if ((parametrosApp.getTipoAplicacion() == 2) || 
	        		parametrosApp.isCargarTestPorAprobadoSuspendido()){
	            
	            EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(appContext, parametrosApp);
	            
	            ultimo = estadisticasTemaTestDAO.getUltimoTest(test.getIdRelacion());
	            mejor = estadisticasTemaTestDAO.getMejorTest(test.getIdRelacion());
	            
	        }
	        
	        // Algunos parametros si los hubiera
	        String mensaje = "";
	        
	        // An id of 0 means there is no record. The "<br>" separates the last result from the
	        // best one, because the text is rendered as HTML.
	        if (ultimo.getId() != 0) {
	    		mensaje = appContext.getString(R.string.UltimoResultado) + ": " + ultimo.getResultadoConFecha(appContext) +"<br>";
	        }
	        if (mejor.getId() != 0) {
	    		mensaje += appContext.getString(R.string.MejorResultado) + ": " + mejor.getResultadoConFecha(appContext);
	        }
	        
	        
	        // The results line is only shown when at least one result exists.
	        if (!mensaje.equals("")) {
            	textTestViewRow2.setText(Html.fromHtml(mensaje));
            	textTestViewRow2.setVisibility(View.VISIBLE);
	        } else {
	        	textTestViewRow2.setVisibility(View.GONE);
	        }
		}

		
		// Negrita y cursiva
		textTestViewRow2.setTypeface(null, Typeface.BOLD_ITALIC);

		// Si se pulsa en fuera del icono también se accede al test
		filaLayout.setOnClickListener(escuchadorIconoCaracterTest);

	}



}
