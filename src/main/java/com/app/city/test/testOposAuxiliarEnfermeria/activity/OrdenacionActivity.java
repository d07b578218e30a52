/*
 * Ordering-game screen for this app. It hands the base game screen the shared app parameters, an
 * empty character list, a null argument, a CargarDatos built from this activity, and the
 * screen-class lookup from UtilClassActivity.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilClassActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.baseinicio.activity.juegos.MyOrdenacionActivity;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.util.CargarDatos;

import java.util.ArrayList;

/** El juego de ordenación de esta app: se abre con un test seleccionado ("testSeleccionado", "seccion" 1). */
public class OrdenacionActivity extends MyOrdenacionActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// One ParametrosApp instance is fetched and shared by the base screen and by CargarDatos.
		ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
		super.onCreate(savedInstanceState, parametrosApp, new ArrayList<PersonajeJuego>(), null, new CargarDatos(this, parametrosApp), UtilClassActivity.getClassActivity());
	}
}
