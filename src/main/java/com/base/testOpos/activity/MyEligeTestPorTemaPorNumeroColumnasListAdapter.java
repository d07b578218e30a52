/*
 * Lays the filtered tests out in rows of numeroColumnas cells under one header row supplied by the
 * activity. getCount turns the test count into header plus row count, getView maps a row position
 * back to test indexes, and rellenarTest draws each cell, colours it by state and wires a tap to
 * the activity's accederTest. The adapter holds the same list and name-size helper the activity
 * passed in.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.util.List;

public class MyEligeTestPorTemaPorNumeroColumnasListAdapter extends ArrayAdapter<Test> {

	private MyEligeTestPorTemaPorNumeroColumnasActivity         appContext = null;
	private List<Test>                                   tests = null;
    private ParametrosApp parametrosApp;
    private UtilidadesImagenesCaracter                   utilidadesImagenesCaracterNombreTest;
    private int                                          numeroColumnas;
    private int                                          franjaTestAlto;
    private int                                          franjaTestAncho;

	/**
	 * Cell size is fixed from the screen width alone: a quarter wide and that width over 3.5 tall,
	 * so 1080 px gives 270 by 77 regardless of the column count.
	 */
	public MyEligeTestPorTemaPorNumeroColumnasListAdapter(MyEligeTestPorTemaPorNumeroColumnasActivity context, ParametrosApp parametrosApp, int id, List<Test> tests, UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreTest, int anchoPantalla, int numeroColumnas) {
		super(context, id, tests);
        this.appContext=context;
        this.parametrosApp=parametrosApp;
        this.utilidadesImagenesCaracterNombreTest=utilidadesImagenesCaracterNombreTest;
        this.tests=tests;
        this.numeroColumnas=numeroColumnas;
        this.franjaTestAncho=anchoPantalla/4;
        this.franjaTestAlto=(int) (this.franjaTestAncho/3.5f);
    }

    @Override
	public View getView(int i, View view, ViewGroup viewGroup){

        View vista;
		// Position 0 is always the header built by the activity.
		if(i==0){
            vista = this.appContext.imprimirPrimeraLinea(view);
        }else{

            LayoutInflater inflater = (LayoutInflater) this.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are inflated anew each time; the recycled view is not reused, so no stale cells
            // need clearing.
            vista = inflater.inflate(R.layout.linea_elige_tema_por_numero_columnas, null);
            LinearLayout linearLayoutLinea = (LinearLayout) vista.findViewById(R.id.linearLayoutLinea);

            ColorStateList csl = this.appContext.getResources().getColorStateList(com.base.baseinicio.R.color.color_principal2);
            int color=csl.getDefaultColor();
            linearLayoutLinea.setBackgroundColor(color);

            for(int j=0;j<numeroColumnas;j++){
                // Row i shows tests (i-1)*n up to (i-1)*n+n-1; with 3 columns row 2 covers indexes
                // 3 to 5, and cells past the list end in the last row are skipped.
                int indice=(i-1)*numeroColumnas+j;
                if(indice<tests.size()){
                    LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(this.franjaTestAncho,this.franjaTestAlto);
                    parameters.gravity= Gravity.CENTER;
                    parameters.setMargins(2, 2, 2, 2);
                    final LinearLayout franjaTest=new LinearLayout(this.appContext);
                    franjaTest.setOrientation(LinearLayout.HORIZONTAL);
                    franjaTest.setLayoutParams(parameters);
                    rellenarTest(tests.get(indice),franjaTest);
                    linearLayoutLinea.addView(franjaTest);
                }
            }

        }

        return vista;
	}

    /**
     * Draws the name with the shared size helper and attaches one listener to both the text and
     * the cell, which plays an effect and then opens the test.
     */
    private void rellenarTest(final Test test, final LinearLayout franjaTest){

        franjaTest.setVisibility(View.VISIBLE);

        String nombreTest = test.getNombreTest(appContext.getString(R.string.Test));
        View.OnClickListener onClickListener=new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EfectosImagen.efectoVistaSuperMiniAumentada(franjaTest);
                MyEligeTestPorTemaPorNumeroColumnasListAdapter.this.appContext.accederTest(test);
            }
        };
        utilidadesImagenesCaracterNombreTest.mostrarCadenasConImagenesCaracter(franjaTest,nombreTest,onClickListener);

        // In approved/failed mode state 2 is rewritten to 0 on the Test object itself, so it is
        // drawn with the not-started background.
        if(this.parametrosApp.isCargarTestPorAprobadoSuspendido() && test.getEstado()== 2){
            test.setEstado(0);
        }
        if(test.getEstado()== 0 || test.getEstado()== 1){
            franjaTest.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
        }else if(test.getEstado()== 21){
            franjaTest.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
        }else if(test.getEstado()== 22){
            franjaTest.setBackgroundResource(R.drawable.botton_fallo_sin_margen);
        }else if(test.getEstado()== 2){
            franjaTest.setBackgroundResource(R.drawable.botton_azul_sin_margen);
        }

        franjaTest.setOnClickListener(onClickListener);

    }

    @Override
    public int getCount() {
        // Una línea de cabecera más las líneas de tests
        int lineas=0;
        // Adds one header line to the row count, rounding up; 6 tests in 3 columns give 3 lines, 7
        // give 4, and an empty list gives only the header.
        if(this.tests.size()%this.numeroColumnas==0){
            lineas=this.tests.size()/this.numeroColumnas+1;
        } else {
            lineas = this.tests.size() / this.numeroColumnas + 2;
        }
        return lineas;
    }

 }
