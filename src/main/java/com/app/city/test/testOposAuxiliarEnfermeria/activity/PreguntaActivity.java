/*
 * Test-answering screen for this app. onCreate only hands the base test screen the shared
 * parameters, an empty character list, a null argument, a CargarDatos that loads the questions,
 * and the screen-class lookup from UtilClassActivity.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilClassActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.baseinicio.activity.juegos.MyPreguntaTestActivity;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testOpos.util.CargarDatos;

import java.util.ArrayList;

/**
 * La pantalla de contestar un test de esta app.
 */
public class PreguntaActivity extends MyPreguntaTestActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fetched once so that the base screen and CargarDatos share the same instance.
		ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
		onCreate(savedInstanceState, parametrosApp, new ArrayList<PersonajeJuego>(), null, new CargarDatos(this, parametrosApp), UtilClassActivity.getClassActivity());
	}
}
