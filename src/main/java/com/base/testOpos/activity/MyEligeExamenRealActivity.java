/*
 * Lists the real exams, limited to one group when an examenRealGrupo extra is present, and lets
 * the user filter by state and open or reset exams. onStart loads the exams, collects their names
 * and sizes them for the screen width in cargarParametrosNombreExamenes. filtraTests then builds a
 * new adapter from the exams whose state passes the two checkbox flags. imprimirPrimeraLinea
 * builds the header row with those checkboxes, and each click toggles its flag and filters again.
 * accederTest opens a test, through the rewarded video screen when that is configured. Resetting
 * clears states and statistics after a confirmation and reloads the list through onStart.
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
import com.base.baseinicio.bd.EstadisticasExamenRealDAO;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.ExamenRealGrupo;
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

public class MyEligeExamenRealActivity extends MyListActivity {

    private DisplayMetrics metrics;
    private List<String> listaNombreExamenes;
    private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreExamenes;
    private List<ExamenReal> examenesReales;
    private ExamenRealDAO examenRealDAO;
    private ExamenRealGrupo examenRealGrupo;
    /**
     * Both start true in onCreate, so at first every exam in states 0, 1 and 2 is shown.
     */
    private boolean isEligeSoloTestNoIniciadoChecked, isEligeSoloTestCompletadoChecked;
    private MyEligeExamenRealListAdapter newAdpt = null;
    /**
     * Stays -1 when no general topic icon exists; otherwise it holds the icon size derived from
     * the screen width.
     */
    private int tamanoIconoAproximadoTemaGeneral;
    private int tamanoMaximoListaNombreExamenes;
    private Class<?> classDestinoAccedeVideoRecompensadoActivity, classDestinoActivity;
    private FrameExt frameExt;

    /**
     * Stores the two destination classes and the optional group used by onStart; the screen size
     * is read here and read again on configuration changes.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classDestinoAccedeVideoRecompensadoActivity, Class<?> classDestinoActivity) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState, parametrosApp);

        setContentView(R.layout.activity_elige_test);

        frameExt = new FrameExt(this, this);

        this.classDestinoAccedeVideoRecompensadoActivity = classDestinoAccedeVideoRecompensadoActivity;
        this.classDestinoActivity = classDestinoActivity;
        this.parametrosApp = parametrosApp;

        anchoPantalla = getAnchoPantalla();
        altoPantalla = getAltoPantalla();

        tamanoIconoAproximadoTemaGeneral = -1;
        isEligeSoloTestNoIniciadoChecked = true;
        isEligeSoloTestCompletadoChecked = true;
        examenRealGrupo = (ExamenRealGrupo) getIntent().getSerializableExtra("examenRealGrupo");
    }

    /**
     * Reloads from the database each time the screen becomes visible, so returning from a test
     * shows updated states.
     */
    @Override
    protected void onStart() {
        super.onStart();
        frameExt.cargarFrame();

        examenRealDAO = new ExamenRealDAO(this);
        if (examenRealGrupo != null) {
            examenesReales = examenRealDAO.getExamenesRealesPorGrupo(examenRealGrupo);
        } else {
            examenesReales = examenRealDAO.getExamenesReales();
        }

        // Starting at -1 lets the first name set the maximum; an empty exam list leaves it at -1.
        tamanoMaximoListaNombreExamenes = -1;
        listaNombreExamenes = new ArrayList<String>();
        for (int i = 0; i < examenesReales.size(); i++) {
            if (examenesReales.get(i).getExamenReal().length() > tamanoMaximoListaNombreExamenes) {
                tamanoMaximoListaNombreExamenes = examenesReales.get(i).getExamenReal().length();
            }
            listaNombreExamenes.add(examenesReales.get(i).getExamenReal());
        }

        // The name sizes must exist before filtraTests, because the new adapter receives them.
        cargarParametrosNombreExamenes();

        //----------------------------------------------------
        // Rutina que muestra la lista de tests
        //----------------------------------------------------
        filtraTests();

        //-------------------------------------------------------------
        // Muestra la valoración de la aplicación en google play
        // según el número de tests completados (estado 2)
        //------------------------------------------------------------
        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, examenRealDAO.getNumeroTestPorEstado(2));
        //------------------------------------------
    }

    /**
     * Builds the sizing helper for the exam names from the width left after the icon. Example: a
     * 1080-pixel portrait screen with the icon gives 1080/7 = 154 and a width of 926. A 1920-pixel
     * landscape screen gives 1920/15 = 128 and 1920/2 - 128 = 832. Without the icon the value
     * stays -1, so the subtraction adds one pixel.
     */
    public void cargarParametrosNombreExamenes() {

        boolean modoPortrait = isOrientationPortrait();

        int tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;

        if (Utilidades.getIdDrawable(this, "icono_tema_general") > 0) {
            if (modoPortrait) {
                tamanoIconoAproximadoTemaGeneral = anchoPantalla / 7;
            } else {
                tamanoIconoAproximadoTemaGeneral = anchoPantalla / 15;
            }
        }

        //-------------------------------------------------------------------------------------
        // Ancho disponible para los nombres de los exámenes descontando el icono
        //-------------------------------------------------------------------------------------
        int anchoMaximoContenedor = modoPortrait ?
                anchoPantalla - tamanoIconoAproximadoTemaGeneral :
                (anchoPantalla / 2) - tamanoIconoAproximadoTemaGeneral;

        utilidadesImagenesCaracterNombreExamenes = new UtilidadesImagenesCaracter(
                this,
                listaNombreExamenes,
                anchoMaximoContenedor,
                tipoContenedor);
    }

    /**
     * The screen size is read again before the widths are recomputed, since every width here
     * derives from anchoPantalla; then the adapter is rebuilt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        anchoPantalla = getAnchoPantalla();
        altoPantalla = getAltoPantalla();

        cargarParametrosNombreExamenes();

        //----------------------------------------------------
        // Rutina que muestra la lista de tests
        //----------------------------------------------------
        filtraTests();
        //-----------------------------------------------------
    }

    /**
     * Passes the exam, section 3 and the test screen class. The rewarded video screen receives
     * classDestino so it can open the test after the video.
     */
    public void accederTest(ExamenReal examenReal) {

        // -------------------Pasamos parámetros a la actividad-----------------------------
        Map<String, Serializable> parametros = new HashMap<String, Serializable>();
        parametros.put("examenReal", examenReal);
        parametros.put("seccion", 3);
        parametros.put("classDestino", classDestinoActivity);
        //-----------------------------------------------------------------------------------

        // ---------------------------------------------------------------------------------------------------------------
        // Comprueba si la aplicación está configurada para cargar un vídeo antes de acceder al test
        // para cargar un vídeo, la variable parametrosApp.isCargarVideoRecompensado() debe valer 'true'
        // ---------------------------------------------------------------------------------------------------------------

        if ((parametrosApp.isCargarVideoRecompensado() == true)) {
            //----------------------------------------------------------------------
            // Carga la actividad del vídeo recompensado, que recibe 'classDestino'
            //----------------------------------------------------------------------
            cargarActivity(this, classDestinoAccedeVideoRecompensadoActivity, parametros, getString(R.string.cargandoTest));
        } else {
            //----------------------------------------------------------------------
            // se accede directamente sin ver un video
            //----------------------------------------------------------------------
            cargarActivity(this, classDestinoActivity, parametros, getString(R.string.cargandoTest));
        }
    }

    /**
     * Shows a confirmation dialog; the reset runs only when the user accepts.
     */
    public void onClickReiniciarEstados(View boton) {
        DialogInterface.OnClickListener onClickListenerOK = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                reiniciarEstados();
            }
        };

        UtilidadesAlertDialog.generarAlertOKCancel(
                this,
                getString(R.string.ReiniciarEstados),
                getString(R.string.SeVanAmarcarTodosLosTest),
                anchoPantalla,
                onClickListenerOK);
    }

    /**
     * Resets every exam state and deletes the statistics. Once the information dialog is accepted,
     * onStart is called directly, which reloads the exams, rebuilds the list and loads the frame
     * again.
     */
    public void reiniciarEstados() {

        ExamenRealDAO examenRealDAO = new ExamenRealDAO(this);
        EstadisticasExamenRealDAO estadisticasExamenRealDAO = new EstadisticasExamenRealDAO(this);

        examenRealDAO.reiniciarEstados();
        estadisticasExamenRealDAO.eliminarEstadisticas();

        DialogInterface.OnClickListener onClickListenerOK = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                onStart();
            }
        };

        UtilidadesAlertDialog.generarAlertOK(
                this,
                getString(R.string.ReiniciarEstados),
                getString(R.string.TodosLosTestSeHanReiniciados),
                anchoPantalla,
                onClickListenerOK);
    }

    /**
     * Maps the checkboxes to states: not started adds 0 and 1, completed adds 2. With only
     * completed checked the set is {2}; with both unchecked it is empty and the list shows
     * nothing. Exams in any other state never appear.
     */
    public void filtraTests() {
        List<ExamenReal> nuevaLista = new ArrayList<ExamenReal>();
        Set<Integer> setFiltros = new HashSet<Integer>();
        //-------------------------------------------------------------
        // Calcula que tests se van a mostrar en función de los filtros
        // (estados 0 y 1 para no completados, 2 para completados)
        //-------------------------------------------------------------
        if (isEligeSoloTestNoIniciadoChecked == true) {
            setFiltros.add(0);
            setFiltros.add(1);
        }

        if (isEligeSoloTestCompletadoChecked == true) {
            setFiltros.add(2);
        }
        //-------------------------------------------------------------
        // Calcula la nueva colección de tests
        //-------------------------------------------------------------
        for (int i = 0; i < examenesReales.size(); i++) {
            if (setFiltros.contains(examenesReales.get(i).getEstado())) {
                nuevaLista.add(examenesReales.get(i));
            }
        }

        // Each call installs a new adapter instead of updating the old one; errors are only
        // printed, which leaves the previous list on screen.
        try {
            //-------------------------------------------------------------
            // Genera los nuevos datos del listado
            //-------------------------------------------------------------
            setListAdapter(new MyEligeExamenRealListAdapter(
                    this,
                    parametrosApp,
                    android.R.layout.simple_list_item_1,
                    nuevaLista,
                    utilidadesImagenesCaracterNombreExamenes,
                    isOrientationPortrait(),
                    tamanoIconoAproximadoTemaGeneral));

            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);


        } catch (Exception error) {
            System.out.println(error.toString());
        }
    }

    /**
     * The view passed in is replaced by a freshly inflated header, so the checkbox states are
     * restored from the flags on every call.
     */
    public View imprimirPrimeraLinea(View v) {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.linea_elige_test_primera_linea, null);

        // -----------------------------------------------------------------------------------
        // Imprime rótulo de la cabecera para alinear a la derecha el botón reiniciar estados
        // -----------------------------------------------------------------------------------
        Button buttonRotulo = (Button) v.findViewById(R.id.buttonRotulo);
        buttonRotulo.setBackgroundResource(R.drawable.rotulo_elige_un_examen);

        //-------------------------------------------------
        // Imprime los filtros No iniciado y Completado
        //-------------------------------------------------
        CheckBox eligeSoloTestNoIniciado = (CheckBox) v.findViewById(R.id.eligeSoloTestNoIniciado);
        CheckBox eligeSoloTestCompletado = (CheckBox) v.findViewById(R.id.eligeSoloTestCompletado);

        if (isEligeSoloTestNoIniciadoChecked == true) {
            eligeSoloTestNoIniciado.setChecked(true);
        } else {
            eligeSoloTestNoIniciado.setChecked(false);
        }

        if (isEligeSoloTestCompletadoChecked == true) {
            eligeSoloTestCompletado.setChecked(true);
        } else {
            eligeSoloTestCompletado.setChecked(false);
        }

        eligeSoloTestNoIniciado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and rebuilds the list, so the adapter reflects the new filter at
                // once.
                isEligeSoloTestNoIniciadoChecked = !isEligeSoloTestNoIniciadoChecked;
                filtraTests();
            }
        });

        eligeSoloTestCompletado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEligeSoloTestCompletadoChecked = !isEligeSoloTestCompletadoChecked;
                filtraTests();
            }
        });

        //-----------------------------------------------------------------------------
        //--------------Imprime las opciones No iniciado y completado
        //-----------------------------------------------------------------------------


        //-----------------------------------------------------------------------------
        //----- Crea una lista de literales posibles para asignarlos a la lista de
        //----- imágenes caracter
        //-----------------------------------------------------------------------------
        List<String> lista = new ArrayList<String>();
        lista.add(getString(R.string.NoIniciado));
        lista.add(getString(R.string.Completado));
        //-----------------------------------------------------------------------------

        LinearLayout linearLayoutNoIniciado = (LinearLayout) v.findViewById(R.id.linearLayoutNoIniciado);
        LinearLayout linearLayoutCompletado = (LinearLayout) v.findViewById(R.id.linearLayoutCompletado);

        linearLayoutNoIniciado.removeAllViews();
        linearLayoutCompletado.removeAllViews();

        //-------------------------------------------------------------------
        // IMPRIME LA PRIMERA LINEA DEL LAYOUT
        //-------------------------------------------------------------------
        int anchoSegmentado = (isOrientationPortrait()) ?
                (int) (anchoPantalla / 3.5f) :
                (int) (anchoPantalla / 2.0f);

        int tipoContenedor = (isOrientationPortrait()) ?
                UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO :
                UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;

        // Both labels are passed to one helper, and each label is then drawn into its own layout.
        UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, lista, anchoSegmentado, tipoContenedor);
        utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutNoIniciado, getString(R.string.NoIniciado), null);
        utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutCompletado, getString(R.string.Completado), null);

        //----------------------------------------------------------------
        // Imprime el botón para reiniciar los test.
        //----------------------------------------------------------------
        Button buttonReiniciarEstados = (Button) v.findViewById(R.id.buttonReiniciarEstados);

        Utilidades.setIconoReiniciarEstados(
                this,
                buttonReiniciarEstados,
                anchoPantalla,
                altoPantalla);

        return (v);
    }
}
