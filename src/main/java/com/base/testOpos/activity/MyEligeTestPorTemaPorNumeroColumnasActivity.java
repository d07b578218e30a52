/*
 * Shows the tests of one topic, passed in the launching intent, as a grid with a fixed number of
 * columns, with a header row that holds filter checkboxes, a reset button and an optional button
 * for practising every failed question. onStart loads the test names to size their text, then
 * filtraTests queries the tests whose states pass the two checkbox flags and installs a new
 * adapter. The adapter calls back into imprimirPrimeraLinea for row 0 and into accederTest when a
 * test is tapped. Both checkbox clicks and onConfigurationChanged rebuild the adapter, so the
 * flags, the screen width and the name-size helper are state shared between the activity and every
 * adapter it creates.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.bd.EstadisticasTemaTestDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesAlertDialog;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesRotulo;
import com.base.baseinicio.util.UtilidadesValoracionAplicacionGooglePlay;
import com.base.testOpos.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEligeTestPorTemaPorNumeroColumnasActivity extends MyListActivity {

    private TemaTestDAO                       temaTestDAO;
    private Tema                              temaSeleccionado = null;
    private Class<?>                          classDestinoEligeModoActivity = null;
    private Class<?>                          classCargarInterstitialActivity = null;
    private boolean                           isEligeSoloTestNoIniciadoChecked;
    private boolean                           isEligeSoloTestCompletadoChecked;
    private List<Test>                        tests;
    private List<String>                      listaNombreTest;
    private UtilidadesImagenesCaracter        utilidadesImagenesCaracterNombreTest;
    private MyEligeTestPorTemaPorNumeroColumnasListAdapter newAdpt=null;
    private Map<Integer,Class>                mapaClasesActivity=null;
    private int                               numeroColumnas;
    private int                               tamanoMaximoListaNombreTest;
    private FrameExt                          frameExt;
    private DisplayMetrics                    metrics;

    /**
     * Custom entry point taking the navigation targets and column count; numeroColumnas must be
     * non-zero because it later divides the screen width, and the intent must carry a
     * "temaSeleccionado" extra, since every later method dereferences it.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
                         Class<?> classDestinoEligeModoActivity,
                         Class<?> classCargarInterstitialActivity,
                         Map<Integer,Class> mapaClasesActivity,
                         int numeroColumnas) {

        // The fullscreen flag is set before super.onCreate and setContentView so the layout is
        // built for the full window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);// Pantalla completa, sin barra superior

        super.onCreate(savedInstanceState,parametrosApp);

        setContentView(R.layout.activity_elige_test);

        frameExt   = new FrameExt(this, this);

        this.classDestinoEligeModoActivity=classDestinoEligeModoActivity;
        this.classCargarInterstitialActivity=classCargarInterstitialActivity;
        this.mapaClasesActivity=mapaClasesActivity;
        this.parametrosApp=parametrosApp;
        this.numeroColumnas=numeroColumnas;
        this.anchoPantalla=this.getAnchoPantalla();
        this.altoPantalla=this.getAltoPantalla();
        // Both filters start enabled, so the first list shows tests in every state the current
        // mode can filter on.
        this.isEligeSoloTestNoIniciadoChecked=true;
        this.isEligeSoloTestCompletadoChecked=true;
        temaSeleccionado = (Tema) getIntent().getSerializableExtra("temaSeleccionado");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including the manual call after a reset, so the list always
        // reflects the database.
        frameExt.cargarFrame();
        String palabraTest = getString(R.string.Test);
        temaTestDAO = new TemaTestDAO(this,this.parametrosApp);
        List<Test> testsTema = temaTestDAO.getTemaTest(temaSeleccionado);

        // Starting at -1 means an empty topic leaves the maximum below any positive threshold, so
        // the small container type is chosen.
        tamanoMaximoListaNombreTest=-1;

        listaNombreTest = new ArrayList();

        for (int i=0;i<testsTema.size();i++){
            if (testsTema.get(i).getNombreTest(palabraTest).length()>tamanoMaximoListaNombreTest){
                tamanoMaximoListaNombreTest=testsTema.get(i).getNombreTest(palabraTest).length();
            }
            listaNombreTest.add(testsTema.get(i).getNombreTest(palabraTest));
        }

        // Must run before filtraTests, because the adapter built there takes the helper created
        // here.
        cargarParametrosNombreTest();

        filtraTests();

        // Passes the count of tests in state 2 to the rating prompt.
        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, temaTestDAO.getNumeroTestPorEstado(2));
    }

    /**
     * Picks a text container size from the longest test name and sets the width of each cell to
     * screen width divided by columns; for example 1080 px over 3 columns gives 360 px.
     */
    public void cargarParametrosNombreTest(){
        int tipoContenedor;

        if (tamanoMaximoListaNombreTest<UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_PEQUENO){
            tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO;
        } else if (tamanoMaximoListaNombreTest<UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO) {
            tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
        }else {
            tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
        }
        int anchoContenedor = (this.anchoPantalla / this.numeroColumnas);
        utilidadesImagenesCaracterNombreTest = new UtilidadesImagenesCaracter(this,listaNombreTest,anchoContenedor,tipoContenedor);
    }

    /**
     * Screen size changes with rotation, so the cell width and the adapter are rebuilt from the
     * new width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.anchoPantalla=this.getAnchoPantalla();
        this.altoPantalla=this.getAltoPantalla();
        cargarParametrosNombreTest();
        filtraTests();
    }

    /**
     * Opens the chosen test, forwarding the topic, the test and the intent's "seccion", which
     * defaults to 2 when absent.
     */
    public void accederTest(Test test) {
        Map<String, Serializable> map = new HashMap<>();
        map.put("temaSeleccionado", temaSeleccionado);
        map.put("testSeleccionado", test);

        Integer seccion=(Integer) getIntent().getSerializableExtra("seccion");
        if(seccion==null){
            map.put("seccion",2);
        }else{
            map.put("seccion",seccion);
        }
        // A fixed destination wins; otherwise the activity class is looked up by the topic's game
        // type, which must then be a key in mapaClasesActivity.
        if(this.classDestinoEligeModoActivity!=null) {
            cargarActivity(this,this.classDestinoEligeModoActivity, map, this.getString(R.string.cargandoTest));
        }else {
            cargarActivity(this,mapaClasesActivity.get(temaSeleccionado.getTipoJuego()), map, this.getString(R.string.cargandoTest));
        }
    }

    /**
     * Asks for confirmation before the destructive reset runs.
     */
    public void onClickReiniciarEstados(View botton) {
        DialogInterface.OnClickListener okListener=new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                reiniciarEstados(); //Reiniciar estados
            }
        };

        generarAlertOKCancel(
                getString(R.string.ReiniciarEstados),
                getString(R.string.SeVanAmarcarTodosLosTest),
                -1, okListener);
    }

    /**
     * Clears the topic's test states, sets the topic state to 0 both in the database and in the
     * in-memory object that later intents carry, and deletes the topic's statistics.
     */
    public void reiniciarEstados(){
        TemaTestDAO tteDAO = new TemaTestDAO(this,this.parametrosApp);
        tteDAO.reiniciarEstados(temaSeleccionado.getIdTema());

        TemaDAO tDAO = new TemaDAO(this,this.parametrosApp);
        tDAO.actualizarEstado(temaSeleccionado,0);

        temaSeleccionado.setEstado(0);

        EstadisticasTemaTestDAO eDAO = new EstadisticasTemaTestDAO(this,this.parametrosApp);
        eDAO.eliminarEstadisticaDelTema(temaSeleccionado.getIdTema());

        DialogInterface.OnClickListener okListener=new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Re-running onStart reloads the names and the filtered list, so the grid shows
                // the cleared states.
                MyEligeTestPorTemaPorNumeroColumnasActivity.this.onStart();
            }
        };

        UtilidadesAlertDialog.generarAlertOK(this,getString(R.string.ReiniciarEstados),
                getString(R.string.TodosLosTestSeHanReiniciados),
                this.anchoPantalla,
                okListener);
    }

    /**
     * Reuses the inherited shared builder; an image of -1 means no icon is set.
     */
    public void generarAlertOKCancel(String titulo, String mensaje, int imagen, DialogInterface.OnClickListener okListener) {
        this.builder.setTitle(Html.fromHtml(titulo));
        this.builder.setMessage(Html.fromHtml(mensaje));
        if (imagen != -1) {
            this.builder.setIcon(imagen);
        }
        this.builder.setPositiveButton("OK", okListener);
        DialogInterface.OnClickListener alertDialogCancela=new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };
        this.builder.setNegativeButton(getString(R.string.Cancelar), alertDialogCancela);
        this.builder.create().show();
    }

    /**
     * Joins the non-empty failed-question strings of the tests currently shown, so the checkbox
     * filters limit which tests contribute.
     */
    public void onClickContestarTodasLasPreguntasFalladas(View botton){
        Estadistica estadisticaTotal=new Estadistica();
        estadisticaTotal.setNombreTest(getString(R.string.PreguntasFalladasAbreviado)+": " + temaSeleccionado.getTema());
        String preguntasFalladasTotal="";
        List<Estadistica> estadisticas;
        EstadisticasTemaTestDAO eDAO = new EstadisticasTemaTestDAO(this,this.parametrosApp);
        for(int i=0;i<tests.size();i++){
            estadisticas=eDAO.getEstadisticas(tests.get(i).getIdRelacion());
            for(int j=0;j<estadisticas.size();j++) {
                if (!estadisticas.get(j).getPreguntasFalladas().equals("")) {
                    preguntasFalladasTotal += estadisticas.get(j).getPreguntasFalladas() + ", ";
                }
            }
        }
        if(preguntasFalladasTotal.equals("")){
            generarAlert("", getString(R.string.EnEsteTemaNoHayNingunaPreguntaFallada), -1, "OK", null);
        } else{
            // Drops the trailing ", "; for example "3,5" and "7" build "3,5, 7, " and end as "3,5,
            // 7".
            estadisticaTotal.setPreguntasFalladas(preguntasFalladasTotal.substring(0, preguntasFalladasTotal.length()-2));
            Map<String, Serializable> map=new HashMap();
            map.put("estadistica",estadisticaTotal);
            map.put("seccion",102);
            // A game type of -1 falls back to the class stored under key 11.
            if(temaSeleccionado.getTipoJuego()==-1){
                map.put("classDestino", mapaClasesActivity.get(11));
            }else {
                map.put("classDestino", mapaClasesActivity.get(temaSeleccionado.getTipoJuego()));
            }
            map.put("parametrosApp",parametrosApp);
            // The interstitial activity receives the real destination class in the map rather than
            // being opened directly.
            cargarActivity(this,this.classCargarInterstitialActivity, map, getString(R.string.CargandoPreguntas));
        }
    }

    /**
     * In approved/failed mode the button is always hidden; otherwise it is shown only if the topic
     * has at least one failed question.
     */
    private boolean mostrarBotonContestarTodasLasPreguntasFalladas(){
        if (parametrosApp.isCargarTestPorAprobadoSuspendido()){
            return false;
        } else {
            EstadisticasTemaTestDAO eDAO = new EstadisticasTemaTestDAO(this, this.parametrosApp);
            if (eDAO.existeAlgunaPreguntaFallada(temaSeleccionado)) {
                return true;
            } else {
                return false;
            }
        }
    }

	/**
	 * Builds the parenthesised, comma-separated state list for the query from the mode and the two
	 * flags.
	 */
	public void filtraTests() {

        String listaEstadosFinal = "(";

        if(parametrosApp.isCargarTestPorAprobadoSuspendido()){
            if(this.isEligeSoloTestNoIniciadoChecked){
                listaEstadosFinal+="21,2,";
            }
            if(this.isEligeSoloTestCompletadoChecked){
                listaEstadosFinal+="22,2,";
            }
            // In approved/failed mode "0,1," is always appended, so the list is never empty there;
            // with both flags on it becomes "(21,2,22,2,0,1)".
            listaEstadosFinal+="0,1,";
        }else {
            if(this.isEligeSoloTestNoIniciadoChecked){
                listaEstadosFinal += "0,1,";
            }
            if(this.isEligeSoloTestCompletadoChecked){
                listaEstadosFinal+= "2,";
            }
        }

        // Removes the trailing comma; if neither flag is set in the other mode the string is just
        // "(", becomes empty, and "(-1)" is used instead, which yields "(0,1,2)" when both flags
        // are on.
        listaEstadosFinal=listaEstadosFinal.substring(0, listaEstadosFinal.length() - 1);
        if(listaEstadosFinal.length()>0){
            listaEstadosFinal+= ")";
        }
        else{
            listaEstadosFinal="(-1)";
        }

		tests = temaTestDAO.getTemaTestPorEstados(temaSeleccionado, listaEstadosFinal);

        MyEligeTestPorTemaPorNumeroColumnasListAdapter adpt = null;
		try {

            // A fresh adapter is installed on every call, which also regenerates the header row
            // with the current checkbox states.
            adpt = new MyEligeTestPorTemaPorNumeroColumnasListAdapter (MyEligeTestPorTemaPorNumeroColumnasActivity.this,this.parametrosApp,android.R.layout.simple_list_item_1, tests,utilidadesImagenesCaracterNombreTest,this.anchoPantalla,numeroColumnas);
            setListAdapter(adpt);
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
		} catch (Exception e) {
			System.out.println(e.toString());
		}

	}

    /**
     * Inflates a new header on each call rather than reusing the given view, so the title, button
     * and checkboxes always match the current fields.
     */
    public View imprimirPrimeraLinea(View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vista;
        vista = inflater.inflate(R.layout.linea_elige_test_por_numero_columnas_primera_linea, null);

        UtilidadesRotulo.setTitulo(
                this,
                anchoPantalla,
                (LinearLayout) vista.findViewById(R.id.nombreEligeTema),
                temaSeleccionado.getIconoTema(),
                temaSeleccionado.getTema(),
                null,
                false);

        Button buttonContestarTodasLasPreguntasFalladas = (Button) vista.findViewById(R.id.buttonContestarTodasLasPreguntasFalladas);
        if(mostrarBotonContestarTodasLasPreguntasFalladas()){
            buttonContestarTodasLasPreguntasFalladas.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams parametrosBoton=(LinearLayout.LayoutParams)buttonContestarTodasLasPreguntasFalladas.getLayoutParams();
            // The button is a third of the screen wide and a third as tall; 1080 px gives 360 by
            // 120.
            parametrosBoton.width=this.anchoPantalla/3;
            parametrosBoton.height=parametrosBoton.width/3;
            buttonContestarTodasLasPreguntasFalladas.setLayoutParams(parametrosBoton);
        }else{
            buttonContestarTodasLasPreguntasFalladas.setVisibility(View.GONE);
        }

        CheckBox eligeSoloTestNoIniciado =(CheckBox)vista.findViewById(R.id.eligeSoloTestNoIniciado);
        CheckBox eligeSoloTestCompletado =(CheckBox)vista.findViewById(R.id.eligeSoloTestCompletado);
        // Checkboxes are set from the fields, not the other way round, because the header is
        // rebuilt after each filter change.
        if(this.isEligeSoloTestNoIniciadoChecked){
            eligeSoloTestNoIniciado.setChecked(true);
        }else{
            eligeSoloTestNoIniciado.setChecked(false);
        }
        if(this.isEligeSoloTestCompletadoChecked){
            eligeSoloTestCompletado.setChecked(true);
        }else{
            eligeSoloTestCompletado.setChecked(false);
        }
        eligeSoloTestNoIniciado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag and rebuilds the list; the new header then shows the toggled
                // state.
                MyEligeTestPorTemaPorNumeroColumnasActivity.this.isEligeSoloTestNoIniciadoChecked=!MyEligeTestPorTemaPorNumeroColumnasActivity.this.isEligeSoloTestNoIniciadoChecked;
                MyEligeTestPorTemaPorNumeroColumnasActivity.this.filtraTests();
            }
        });

        eligeSoloTestCompletado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEligeTestPorTemaPorNumeroColumnasActivity.this.isEligeSoloTestCompletadoChecked=!MyEligeTestPorTemaPorNumeroColumnasActivity.this.isEligeSoloTestCompletadoChecked;
                MyEligeTestPorTemaPorNumeroColumnasActivity.this.filtraTests();
            }
        });

        // The two checkbox labels depend on the mode, so the text helper is built from the strings
        // that will actually be drawn.
        List<String> listaCadenasConImagenesCaracter= new ArrayList();
        if(this.parametrosApp.isCargarTestPorAprobadoSuspendido()){
            listaCadenasConImagenesCaracter.add(getString(R.string.APROBADO));
            listaCadenasConImagenesCaracter.add(getString(R.string.SUSPENDIDO));
        }else{
            listaCadenasConImagenesCaracter.add(getString(R.string.NoIniciado));
            listaCadenasConImagenesCaracter.add(getString(R.string.Completado));
        }

        LinearLayout linearLayoutNoIniciado=(LinearLayout)vista.findViewById(R.id.linearLayoutNoIniciado);
        LinearLayout linearLayoutCompletado=(LinearLayout)vista.findViewById(R.id.linearLayoutCompletado);
        // Clears any earlier content so the label is not drawn twice.
        linearLayoutNoIniciado.removeAllViews();
        linearLayoutCompletado.removeAllViews();

        // Each label gets half the screen width.
        int anchoContenedor = (int)(this.anchoPantalla / 2f);
        UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this,listaCadenasConImagenesCaracter,anchoContenedor,UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE);

        if(this.parametrosApp.isCargarTestPorAprobadoSuspendido()){
            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutNoIniciado,getString(R.string.APROBADO),null);
            linearLayoutNoIniciado.setBackgroundResource(R.drawable.botton_acierto_con_margen);
            linearLayoutNoIniciado.setPadding(100,15,100,15);
            LinearLayout.LayoutParams llpNoIniciado=(LinearLayout.LayoutParams)linearLayoutNoIniciado.getLayoutParams();
            llpNoIniciado.rightMargin=80;
            linearLayoutNoIniciado.setLayoutParams(llpNoIniciado);
            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutCompletado,getString(R.string.SUSPENDIDO), null);
            linearLayoutCompletado.setBackgroundResource(R.drawable.botton_fallo_con_margen);
            linearLayoutCompletado.setPadding(100,15,100,15);
        }else{
            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutNoIniciado,getString(R.string.NoIniciado),null);
            linearLayoutNoIniciado.setBackgroundResource(R.drawable.botton_elige_seccion_rotulo_seccion);

            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutCompletado,getString(R.string.Completado),null);
            linearLayoutCompletado.setBackgroundResource(R.drawable.botton_azul_con_margen);
        }

        Utilidades.setIconoReiniciarEstados(this,(Button)vista.findViewById(R.id.buttonReiniciarEstados),this.anchoPantalla,this.altoPantalla);

        return vista;
    }

}
