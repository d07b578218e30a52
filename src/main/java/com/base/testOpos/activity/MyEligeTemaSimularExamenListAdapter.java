/*
 * Renders each topic row of the simulated-exam picker as a numbered name and a checkbox. The
 * activity owns the set of selected topic ids: rows read it through contieneIdentificador and
 * change it through trataCheckBox, so a checkbox only ever shows the activity's set.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.util.List;

public class MyEligeTemaSimularExamenListAdapter extends ArrayAdapter<Tema> {
	/** MyEligeTemaSimularExamenActivity. */
	private MyEligeTemaSimularExamenActivity			appContext 				= null;	
	/** Listado de temas de la BBDD. */
	private List<Tema> 									temas 					= null;
	/** Referencia al objeto que formatea los nombre de los temas. */
	private 	UtilidadesImagenesCaracter				utilidadesImagenesCaracterTemas;

	public MyEligeTemaSimularExamenListAdapter(MyEligeTemaSimularExamenActivity context, int textViewResourceId, List<Tema> temas,
			UtilidadesImagenesCaracter utilidadesImagenesCaracterTemas) {
		super(context, textViewResourceId, temas);

		this.appContext = context;	
	    this.temas = temas;
	    this.utilidadesImagenesCaracterTemas = utilidadesImagenesCaracterTemas;
	}
	@Override
	public View getView(int position, View convertView,	ViewGroup parent) {
		// Recuperamos el layout para la fila XML
		LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View				view = inflater.inflate(R.layout.linea_elige_tema_simular_examen, null);
		final Tema 			tema = temas.get(position);

		final LinearLayout	linearLayout01 = (LinearLayout) view.findViewById(R.id.linearLayout01);
		CheckBox 			checkbox = (CheckBox) view.findViewById(R.id.checkbox);

		LinearLayout	linearLayoutNombreTema = (LinearLayout) view.findViewById(R.id.linearLayoutNombreTema);
		// Uses the same numbering as the labels the activity passes to UtilidadesImagenesCaracter
		// for sizing, so position 0 with topic "X" yields "1. X".
		String cadena = (position + 1) + ". " + tema.getTema();
		// A null listener leaves the name without a click action, so only the checkbox changes the
		// selection.
		utilidadesImagenesCaracterTemas.mostrarCadenasConImagenesCaracter(linearLayoutNombreTema, cadena, null);

		// The row is rebuilt on each call, so its checked state must be set again from the
		// activity's set.
		if(appContext.contieneIdentificador(tema.getIdTema())){
			checkbox.setChecked(true);
		} else {
			checkbox.setChecked(false);
		}

		// A click toggles the id in the activity's set without reloading the list, since the
		// checkbox already shows the new state.
		checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appContext.trataCheckBox(tema.getIdTema());
			}
		}); 
					
		return view;
	}
}
