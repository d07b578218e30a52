/*
 * Robolectric tests for start-up and the main menu. arrancar launches InicioActivity as the
 * launcher would and waits for it to finish. The first test checks that start-up reaches
 * MenuActivity with a filled database and today's install date, then shows that a second start
 * keeps the database. The second test checks that each menu button opens its screen with the
 * expected section extra.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.city.test.testOposAuxiliarEnfermeria.R;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.Utilidades;
import com.base.testOpos.util.CargarBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {

    /** Starts InicioActivity as the launcher does, waits for its start task and returns the screen it opened. */
    static Intent arrancar() throws InterruptedException {
        Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity inicio = Robolectric.buildActivity(InicioActivity.class, lanzador).setup().get();
        // Polls for up to 20 seconds, sleeping 10 ms and then idling the main looper, so results
        // posted by the start task get run.
        long limite = System.currentTimeMillis() + 20000;
        while (!inicio.isFinishing() && System.currentTimeMillis() < limite) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with a message if the deadline passes before InicioActivity finishes.
        assertTrue("la tarea de inicio no terminó", inicio.isFinishing());
        // The first started intent not yet read, which is the screen InicioActivity moved on to.
        return shadowOf(inicio).getNextStartedActivity();
    }

    @Test
    public void arrancaCreaLaBaseDeDatosYAbreElMenuSinRecrearlaDespues() throws Exception {
        Intent siguiente = arrancar();
        System.out.println("Pantalla alcanzada: " + siguiente.getComponent().getClassName());
        assertEquals(MenuActivity.class.getName(), siguiente.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(MenuActivity.class, siguiente).setup().get();
        assertTrue(menu.getDatabasePath(ConstantesFijas.NOMBRE_BD).exists());
        List<Tema> temas = new TemaDAO(menu, UtilParametrosApp.getMiInstancia()).getListTemas();
        assertFalse(temas.isEmpty());
        assertFalse(temas.get(0).getTema().isEmpty());
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(menu);
        // A freshly created database holds today's date as the install date.
        assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("fechaInstalacionAplicacion").getValor());
        // the language of the settings ("es") is set on the app's resources
        assertEquals("es", menu.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Started again, the database is kept: what it holds survives and it is not made anew.
        configuracionDAO.setConfiguracion("fechaInstalacionAplicacion", "2020-01-01");
        assertEquals(MenuActivity.class.getName(), arrancar().getComponent().getClassName());
        // The date written before the restart is still there, which a rebuilt database would have
        // lost.
        assertEquals("2020-01-01", configuracionDAO.getConfiguracion("fechaInstalacionAplicacion").getValor());
        CargarBD cargarBD = new CargarBD(menu, new UtilProcesarDatosBD(menu), UtilParametrosApp.getMiInstancia());
        cargarBD.createDataBase();
        // A direct call on the existing file reports no rebuild, because its stored version is
        // already current.
        assertFalse(cargarBD.isBaseDatosCreada());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cadaBotonDelMenuAbreSuPantalla() {
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Built first so the screens opened below find data.
        new CargarBD(menu, new UtilProcesarDatosBD(menu), UtilParametrosApp.getMiInstancia()).createDataBase();
        // Each row holds the button id, the screen it must open and the expected "seccion" extra;
        // null means the intent carries none.
        Object[][] botones = {
                {R.id.buttonTests, EligeTestActivity.class, 1},
                {R.id.buttonTemas, EligeTemaActivity.class, null},
                {R.id.buttonExamenesReales, EligeExamenRealActivity.class, null},
                {R.id.buttonSimularExamen, EligeTemaSimularExamenActivity.class, null},
                {R.id.buttonVersionPC, PantallaVersionPCActivity.class, null},
                {R.id.buttonOtrasApps, OtrasAppsActivity.class, null}};
        for (Object[] boton : botones) {
            menu.findViewById((Integer) boton[0]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) boton[1]).getName(), intent.getComponent().getClassName());
            assertEquals(boton[2], intent.getSerializableExtra("seccion"));
            // Starts the target screen with that intent and expects it not to close itself
            // straight away.
            Activity pantalla = Robolectric.buildActivity((Class<? extends Activity>) boton[1], intent).setup().get();
            assertFalse(pantalla.isFinishing());
        }
    }
}
