package com.base.baseinicio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeTestActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.PantallaVersionPCActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.PreguntaActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.testOpos.util.CargarBD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Before
    public void bd() {
        Activity a = Robolectric.buildActivity(MenuActivity.class).get();
        new CargarBD(a, new UtilProcesarDatosBD(a), UtilParametrosApp.getMiInstancia()).createDataBase();
    }

    @Test
    public void cargarActivityPasaCadaExtraYMuestraElMensaje() {
        Map<String, Serializable> parametros = new HashMap<String, Serializable>();
        parametros.put("seccion", 102);
        parametros.put("listadoIdentificadoresTemas", "3, 1, 7");
        parametros.put("classDestino", PreguntaActivity.class);
        parametros.put("parametrosApp", UtilParametrosApp.getMiInstancia());
        Activity lista = Robolectric.buildActivity(EligeTestActivity.class).setup().get();
        Activity pantalla = Robolectric.buildActivity(PantallaVersionPCActivity.class).setup().get();
        ((MyListActivity) lista).cargarActivity(lista, PreguntaActivity.class, parametros, "Cargando preguntas");
        ((MyActivity) pantalla).cargarActivity(pantalla, PreguntaActivity.class, parametros, "Cargando test");
        assertEquals("Cargando test", ShadowToast.getTextOfLatestToast());

        for (Activity origen : new Activity[]{lista, pantalla}) {
            Intent intent = shadowOf(origen).getNextStartedActivity();
            assertEquals(PreguntaActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(parametros.size(), intent.getExtras().size());
            for (Map.Entry<String, Serializable> entrada : parametros.entrySet()) {
                assertEquals(entrada.getValue().toString(), intent.getSerializableExtra(entrada.getKey()).toString());
            }
        }
    }

    @Test
    public void elTamanoDelTextoCambiaEntreNormalYGrandeYSeGuardaParaLasDemasPantallas() {
        Activity una = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Activity otra = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(1, new ConfiguracionActivityAcciones(otra).getTamanoTexto());
        new ConfiguracionActivityAcciones(una).onClickTamanoTextos(null);
        assertEquals(2, new ConfiguracionActivityAcciones(otra).getTamanoTexto());
        new ConfiguracionActivityAcciones(otra).onClickTamanoTextos(null);
        assertEquals(1, new ConfiguracionActivityAcciones(una).getTamanoTexto());
    }
}
