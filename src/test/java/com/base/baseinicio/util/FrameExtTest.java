/*
 * Checks the banner area of the test list according to the configuration stored before the screen
 * is built. abrirConPublicidad loads the database, writes the ad type, banner unit and wait time,
 * and only then sets up EligeTestActivity, which reads them. Type "1" with a banner places an
 * AdView, sizes the ad space to 15% of the screen height and shows a loading indicator until the
 * stored wait ends. An empty banner, type "2" or a layout without the container leaves no banner
 * and no indicator. cargando finds that indicator anywhere in the window.
 */
package com.base.baseinicio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.EligeTestActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilParametrosApp;
import com.app.city.test.testOposAuxiliarEnfermeria.util.UtilProcesarDatosBD;
import com.base.baseinicio.R;
import com.base.baseinicio.activity.InterfaceBaseApp;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.testOpos.util.CargarBD;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad strip of a list screen (EligeTestActivity) with the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrameExtTest {

    private Activity abrirConPublicidad(String tipo, String banner) {
        Activity a = Robolectric.buildActivity(MenuActivity.class).get();
        new CargarBD(a, new UtilProcesarDatosBD(a), UtilParametrosApp.getMiInstancia()).createDataBase();
        ConfiguracionDAO dao = new ConfiguracionDAO(a);
        dao.setConfiguracion("tipo_publicidad", tipo);
        dao.setConfiguracion("admob_banner", banner);
        // The stored wait is 2000 ms, below the 5-second limit of the poll at 648.
        dao.setConfiguracion("milisegundos_espera_carga_frame", "2000");
        return Robolectric.buildActivity(EligeTestActivity.class).setup().get();
    }

    /**
     * Depth-first search for the first ProgressBar; null when there is none.
     */
    private static ProgressBar cargando(View v) {
        if (v instanceof ProgressBar) {
            return (ProgressBar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ProgressBar p = cargando(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void conBannerConfiguradoLoPoneYParaElCargandoTrasLaEsperaGuardada() throws Exception {
        Activity a = abrirConPublicidad("1", "ca-app-pub-0000000000000000/1000000001");
        FrameLayout contenedor = a.findViewById(R.id.adContainerView);
        assertEquals(1, contenedor.getChildCount());
        assertTrue(contenedor.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, contenedor.getVisibility());
        int alto = a.getResources().getDisplayMetrics().heightPixels;
        // Integer division truncates: a height of 470 gives 15*470/100 = 70, not 70.5.
        assertEquals(15 * alto / 100, a.findViewById(R.id.espacioPublicitario).getLayoutParams().height);

        // the stand-in never loads an ad: only the stored wait (2000 ms) stops the indicator
        ProgressBar cargando = cargando(a.getWindow().getDecorView());
        assertEquals(View.VISIBLE, cargando.getVisibility());
        // Polls with real sleeps, idling the looper on each pass, and stops after 5 seconds so a
        // stuck indicator fails the assert instead of hanging the test.
        long limite = System.currentTimeMillis() + 5000;
        while (cargando.getVisibility() == View.VISIBLE && System.currentTimeMillis() < limite) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, cargando.getVisibility());
    }

    @Test
    public void sinBannerOConOtroTipoNoLoPoneYNoDejaElCargando() {
        // Type 1 with an empty banner, and type 2 with a banner.
        String[][] casos = {{"1", ""}, {"2", "ca-app-pub-0000000000000000/1000000001"}};
        for (String[] caso : casos) {
            Activity a = abrirConPublicidad(caso[0], caso[1]);
            assertEquals(0, ((FrameLayout) a.findViewById(R.id.adContainerView)).getChildCount());
            assertEquals(View.GONE, cargando(a.getWindow().getDecorView()).getVisibility());
        }
        // A layout without the ad container gets no banner either.
        Activity a = abrirConPublicidad("1", "ca-app-pub-0000000000000000/1000000001");
        View contenedor = a.findViewById(R.id.adContainerView);
        ((ViewGroup) contenedor.getParent()).removeView(contenedor);
        // cargarFrame is called on a new FrameExt after the container is gone; the activity must
        // implement InterfaceBaseApp for the cast.
        new FrameExt(a, (InterfaceBaseApp) a).cargarFrame();
        assertEquals(View.GONE, cargando(a.getWindow().getDecorView()).getVisibility());
    }
}
