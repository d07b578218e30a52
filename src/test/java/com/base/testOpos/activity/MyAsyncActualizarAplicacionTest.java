/*
 * Runs MyAsyncActualizarAplicacion against a local ServidorApps that serves a JSON file. It checks
 * the apps and configuration values the task stores, the daily skip, and the fallback when no
 * server answers. actualizar turns updating on in the shared parameters, starts the task, then
 * polls the main looper until the activity finishes or 20 seconds pass. It requires that
 * MenuActivity was started in either case. The @After method stops whichever server a test
 * started.
 */
package com.base.testOpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.OtrasAppsActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.testOpos.util.CargarBD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import servidor.ServidorApps;

/** The daily update of the start task against the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MyAsyncActualizarAplicacionTest {

    private ServidorApps servidor;

    @After
    public void parar() {
        // Only the first test starts a server, so the field can still be null here.
        if (servidor != null) {
            servidor.parar();
        }
    }

    /** Runs the start task with the app's settings and the update on, pointed at urlServidor. */
    private Activity actualizar(String urlServidor, boolean forzar) throws Exception {
        // A plain set-up activity is enough: the task only needs a Context, and the target screen
        // is passed as a class.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ParametrosApp p = UtilParametrosApp.getMiInstancia();
        p.setActualizarApps(true);
        p.setActualizarConfiguraciones(true);
        // These setters change the shared parameters object, so each call to actualizar sets all
        // four again before starting the task.
        p.setForzarActualizacionDiaria(forzar);
        p.setUrlServidor(urlServidor);
        new MyAsyncActualizarAplicacion(a, new UtilProcesarDatosBD(a), p, MenuActivity.class).execute();
        long limite = System.currentTimeMillis() + 20000;
        // Sleeping between idles gives the task's asynchronous work time to progress, while idle
        // runs whatever it posted to the main looper. If the limit passes without a start, the
        // next line gets null and throws.
        while (!a.isFinishing() && System.currentTimeMillis() < limite) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        return a;
    }

    private static List<String> nombres(List<App> apps) {
        List<String> nombres = new ArrayList<String>();
        for (App app : apps) {
            nombres.add(app.getNombre());
        }
        return nombres;
    }

    @Test
    public void reemplazaLasAppsYGuardaLaPublicidadDelServidor() throws Exception {
        servidor = new ServidorApps(new File("stubs/servidor/datos.json"), 0);
        Activity a = actualizar(servidor.getUrlServidor(), true);
        AppDAO appDAO = new AppDAO(a);
        // Four apps in all: this app itself, read through getMyApp, plus the three others in the
        // order the list returns them.
        assertEquals(4, appDAO.getNumeroApp());
        assertEquals("TestOpos Auxiliar de Enfermería", appDAO.getMyApp().getNombre());
        assertEquals("[TestOpos Celador, TestOpos Auxiliar Administrativo, TestOpos Enfermería ATS/DUE]",
                nombres(appDAO.getOtrasApps()).toString());
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(a);
        assertEquals("ca-app-pub-0000000000000000/1000000001", configuracionDAO.getConfiguracion("admob_banner").getValor());
        assertEquals("3000", configuracionDAO.getConfiguracion("milisegundos_espera_carga_frame").getValor());
        // The stored date uses whatever format Utilidades.getFechaActual gives, so a same-day run
        // compares equal.
        assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor());

        // Already updated today and not forced: the server is not asked again.
        configuracionDAO.setConfiguracion("admob_banner", "guardado");
        actualizar(servidor.getUrlServidor(), false);
        assertEquals("guardado", configuracionDAO.getConfiguracion("admob_banner").getValor());
        // Last updated another day: it is due again.
        configuracionDAO.setConfiguracion("ultimaFechactualizada", "2020-01-01");
        actualizar(servidor.getUrlServidor(), false);
        assertEquals("ca-app-pub-0000000000000000/1000000001", configuracionDAO.getConfiguracion("admob_banner").getValor());
        assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor());
    }

    @Test
    public void sinServidorConservaLasAppsYSigueAlMenu() throws Exception {
        int puertoLibre;
        // Binding port 0 gets a free port from the system, and closing it leaves a URL on which
        // nothing normally listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            puertoLibre = socket.getLocalPort();
        }
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // The database is created first so the other-apps list exists before the update, and antes
        // records it for comparison.
        new CargarBD(a, new UtilProcesarDatosBD(a), UtilParametrosApp.getMiInstancia()).createDataBase();
        List<String> antes = nombres(new AppDAO(a).getOtrasApps());
        a = actualizar("http://127.0.0.1:" + puertoLibre + "/Apps/", true);
        // With the server unreachable, no advertising value is stored.
        assertNull(new ConfiguracionDAO(a).getConfiguracion("admob_banner").getValor());
        OtrasAppsActivity otras = Robolectric.buildActivity(OtrasAppsActivity.class).setup().get();
        List<App> listadas = new ArrayList<App>();
        for (int i = 0; i < otras.getListAdapter().getCount(); i++) {
            listadas.add((App) otras.getListAdapter().getItem(i));
        }
        // The other-apps screen still lists the same names in the same order as before the failed
        // update.
        assertEquals(antes, nombres(listadas));
    }
}
