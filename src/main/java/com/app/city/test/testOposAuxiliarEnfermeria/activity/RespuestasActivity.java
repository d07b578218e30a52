/*
 * Shows the answers of a finished test. It reads the Examen passed in the "examen" extra and lists
 * one row per entry of its getListaSolucionesRespuesta through MyRespuestasListAdapter.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import android.os.Bundle;

import com.app.city.test.testOposAuxiliarEnfermeria.R;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.persistence.Examen;
import com.base.testOpos.activity.MyRespuestasListAdapter;

/**
 * Las soluciones de un test terminado (extra "examen"): acertadas, falladas y en blanco.
 */
public class RespuestasActivity extends MyListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate sets parametrosApp, which the adapter receives, so it has to run
		// before setListAdapter.
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
		setContentView(R.layout.activity_respuestas);
		setTitle(R.string.juegoRespuestas);
		Examen examen = (Examen) getIntent().getSerializableExtra("examen");
		setListAdapter(new MyRespuestasListAdapter(this, R.layout.linea_respuesta, examen.getListaSolucionesRespuesta(), parametrosApp));
	}
}
