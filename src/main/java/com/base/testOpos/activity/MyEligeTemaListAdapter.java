package com.base.testOpos.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.util.List;

/**
 * Clase que gestiona el listado de temas de la aplicación.
 */
public class MyEligeTemaListAdapter extends ArrayAdapter<Tema> implements AdapterView.OnItemClickListener {
	/** Clase MyEligeTemaActivity. */
	private MyEligeTemaActivity appContext = null;

	/** Listado de temas para mostrar. */
	private List<Tema> lineaTemas = null;
	/** Referencia utilidadesImagenesCaracterNombreTemas. */
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreTemas;
	/** Tamaño aproximado del icono del tema.*/
	private int tamanoIconoAproximadoTemaGeneral;
	/** Parametros de ejecucion de la aplicación. */
	private ParametrosApp parametrosApp;

	/**
	 * Constructor de la clase.
	 * <p>
	 * @param context MyEligeTemaActivity.
	 * <hr>
	 * @param textViewResourceId int.
	 * <hr>
	 * @param list {@literal List<Tema>}.
	 * <hr>
	 * @param utilidadesImagenesCaracterNombreTemas {@link UtilidadesImagenesCaracter}.
	 * <hr>
	 * @param tamanoIconoAproximadoTemaGeneral int.
	 * <p>
	 * @param parametrosApp {@link ParametrosApp}.
	 */
	public MyEligeTemaListAdapter(MyEligeTemaActivity context, ParametrosApp parametrosApp, int textViewResourceId, List<Tema> list, UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreTemas, int tamanoIconoAproximadoTemaGeneral) {
		// The list is also kept in lineaTemas and read by position in getView, so both must stay
		// the same list.
		super(context, textViewResourceId, list);

		this.appContext = context;
		this.parametrosApp = parametrosApp;
		this.lineaTemas = list;
		this.utilidadesImagenesCaracterNombreTemas = utilidadesImagenesCaracterNombreTemas;
		this.tamanoIconoAproximadoTemaGeneral = tamanoIconoAproximadoTemaGeneral;
	}

	/**
	 * Método que le pinta los temas en pantalla.
	 * <p>
	 * @param position int.
	 * <hr>
	 * @param convertView View.
	 * <hr>
	 * @param parent ViewGroup.
	 * <p>
	 * @see android.widget.Adapter#getView(int, View, ViewGroup)
	 * <hr>
	 * @return View.
	 */
	@Override
	public View getView(int position, View convertView,	ViewGroup parent) {
		// Recuperamos el layout para la fila XML
		LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused, so each row
		// rebuilds its views and listeners from scratch.
		View				view = inflater.inflate(R.layout.linea_elige_tema, null);
		final Tema 			tema = lineaTemas.get(position);
		final LinearLayout 	linearLayoutNombreTema = (LinearLayout) view.findViewById(R.id.linearLayoutNombreTema);
		TextView 			textViewDescripcionTema = (TextView) view.findViewById(R.id.textViewDescripcionTema);
		final TextView 		botonEstado = (TextView) view.findViewById(R.id.botonEstado);
		LinearLayout 		linearLayout01 = (LinearLayout) view.findViewById(R.id.LinearLayout01);

		// Agregamos el evento click para accede al tema.
		View.OnClickListener oclAccederTema = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {							
				// Accedemos al tema.
        		appContext.accederTema(tema);
				// Si procede, aplicamos el efecto sobre el nombre del tema.
				if (linearLayoutNombreTema != null) {
					// The effect runs after accederTema has been called, so it only shows if the
					// row stays on screen.
					if (parametrosApp.isMostrarEfectosPregunta()) {
						EfectosImagen.efectoVistaSuperMiniAumentada(linearLayoutNombreTema);
					}
				}
	        } 
	    };

		// A null tema hides the whole row with GONE; the click listener is still attached below,
		// and accederTema would then receive null.
		if (tema != null) {
			// A size of zero or less leaves the icon size already held by the shared utilidades
			// object, so it carries whatever an earlier row set.
			if (tamanoIconoAproximadoTemaGeneral > 0) {
				utilidadesImagenesCaracterNombreTemas.setTamanoIcono(tamanoIconoAproximadoTemaGeneral);
			}

			// The name area uses the same listener as the row, so tapping the name and tapping the
			// row both open the tema.
			utilidadesImagenesCaracterNombreTemas.mostrarCadenasConImagenesCaracter(linearLayoutNombreTema, tema.getTema(), oclAccederTema);

			linearLayout01.setVisibility(View.VISIBLE);	
		
			// Estado 0 hides the status badge, 1 shows the started background, and any other
			// value, including negatives, falls through to the completed styling.
			if (tema.getEstado() == 0	) {
				linearLayout01.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_no_iniciado).getDefaultColor());
				botonEstado.setVisibility(View.INVISIBLE);
			} else if (tema.getEstado() == 1) {
				linearLayout01.setBackgroundColor(appContext.getResources().getColorStateList( R.color.color_test_iniciado).getDefaultColor());
				botonEstado.setBackgroundResource(R.drawable.fondo_test_iniciado);
				botonEstado.setVisibility(View.VISIBLE);
			} else {
				linearLayout01.setBackgroundColor(appContext.getResources().getColorStateList( R.color.color_test_completado).getDefaultColor());
				botonEstado.setBackgroundResource(R.drawable.fondo_test_completado);
				botonEstado.setVisibility(View.VISIBLE);	
			}
				
			textViewDescripcionTema.setVisibility(View.VISIBLE);
			textViewDescripcionTema.setText(tema.getTestsCompletadosDelTotal(appContext.getString(R.string.TestsCompletados)));
		} else {
			linearLayout01.setVisibility(View.GONE);
		}	
		
		// Añadimos el efecto al pulsar sobre la linea.
		linearLayout01.setOnClickListener(oclAccederTema);
		
		return view;
	}
	/**
	 * Row taps are handled by the listener set in getView, not through this callback.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
	}

}
