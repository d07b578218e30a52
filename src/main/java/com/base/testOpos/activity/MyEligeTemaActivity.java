/*
 * Screen for picking a tema. onCreate sets a full-screen window and the layout and keeps the
 * destination class. onStart reloads the temas and rebuilds the list adapter every time, and
 * accederTema opens the destination with the chosen tema. The destination class is supplied by the
 * caller rather than fixed here.
 */
package com.base.testOpos.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pantalla para elegir un tema: lista los temas con su estado y los test completados, y abre
 * la pantalla de los test del tema elegido.
 */
public class MyEligeTemaActivity extends MyListActivity {

    private Class<?> classDestinoEligeTestPorTemaActivity;
    private FrameExt frameExt;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classDestinoEligeTestPorTemaActivity) {

        // Window features must be requested before any content is set, so these calls come ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState, parametrosApp);

        setContentView(R.layout.activity_elige_test);

        frameExt = new FrameExt(this, this);

        // Stored last; accederTema depends on it, so it must not be called before onCreate has
        // finished.
        this.classDestinoEligeTestPorTemaActivity = classDestinoEligeTestPorTemaActivity;
    }

    /**
     * Los temas se leen de nuevo en cada inicio, para que se vea su estado al volver de un test.
     */
    @Override
    protected void onStart() {
        super.onStart();
        frameExt.cargarFrame();

        List<Tema> temas = new TemaDAO(this, parametrosApp).getListTemas();
        List<String> listaNombreTemas = new ArrayList<String>();
        for (int i = 0; i < temas.size(); i++) {
            listaNombreTemas.add(temas.get(i).getTema());
        }

        // Names get two thirds of the screen width, e.g. 480 px of 720, in the medium container
        // type.
        UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreTemas = new UtilidadesImagenesCaracter(this,
                listaNombreTemas, anchoPantalla * 2 / 3, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO);

        setListAdapter(new MyEligeTemaListAdapter(this, parametrosApp, android.R.layout.simple_list_item_1,
                temas, utilidadesImagenesCaracterNombreTemas, -1));
    }

    public void accederTema(Tema tema) {
        Map<String, Serializable> parametros = new HashMap<String, Serializable>();
        // The tema travels under "temaSeleccionado", the same key CargarDatos reads for section 2.
        parametros.put("temaSeleccionado", tema);
        cargarActivity(this, classDestinoEligeTestPorTemaActivity, parametros, getString(R.string.cargando));
    }
}
