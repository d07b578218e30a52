/*
 * Shows an adaptive banner ad in the activity's ad container and drives the host's loading
 * indicator through InterfaceBaseApp. The constructor runs lanzar, which reads the ad settings
 * from ConfiguracionActivityAcciones, sizes the ad space and starts the loading indicator when the
 * container exists. cargarFrame then builds the banner through cargarBanner unless one has already
 * loaded. estadoFrame, set by the ad listener, records whether a banner loaded. Loading is stopped
 * through pararCargando by the listener callbacks, by a timed background thread from seguirApp, or
 * at once when there is no banner to wait for.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.InterfaceBaseApp;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.Serializable;
import java.util.Arrays;

public class FrameExt implements Serializable {

    
    private LinearLayout espacioPublicitario;
    private Activity activity;
    private AdView adView;
    private ConfiguracionActivityAcciones configuracionActivityAcciones;
    private InterfaceBaseApp interfaceBaseApp;
    private FrameLayout adContainerView;
    /**
     * Ad type read from the configuration in lanzar; cargarBanner acts only when it equals 1.
     */
    private int tipo_publicidad;
    private boolean modoDesarrollador;
    private int tipo_publicidad_por_defecto;
    /**
     * Holds ESTADO_FRAME_NO_CARGADO or ESTADO_FRAME_CARGADO; only the ad listener moves it to
     * loaded, and a failed load moves it back.
     */
    private int estadoFrame;
    public static int ESTADO_FRAME_NO_CARGADO = 0;
    public static int ESTADO_FRAME_CARGADO = 1;
    private static final long serialVersionUID = 1l;

    /**
     * The activity's layout must already be set, because lanzar looks up the ad views by id and
     * setAlturaEspacioPublicitario dereferences espacioPublicitario directly.
     */
    public FrameExt(Activity myActivity, InterfaceBaseApp myInterfaceBaseApp) {
        activity = myActivity;
        interfaceBaseApp = myInterfaceBaseApp;
        lanzar();
    }

    public void lanzar() {
        configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity);
        adContainerView = activity.findViewById(R.id.adContainerView);
        espacioPublicitario  = activity.findViewById(R.id.espacioPublicitario);
        setAlturaEspacioPublicitario();
        modoDesarrollador=false;
        estadoFrame=ESTADO_FRAME_NO_CARGADO;
  
        // Both the current and the default ad type take the same configured value here.
        tipo_publicidad = tipo_publicidad_por_defecto = configuracionActivityAcciones.getTipoPublicidad();
        // Without an ad container the loading indicator is never started, matching cargarBanner,
        // which also needs the container to build anything.
        if (adContainerView != null) {
            interfaceBaseApp.lanzarCargando();
        }
    }

    /**
     * Only ad type 1 with a non-empty unit id and an ad container builds a banner, and only while
     * adView is null, so repeated calls do nothing until a failed load clears adView.
     */
    public void cargarBanner() {
        if (tipo_publicidad == 1) {

            String publicidadGooglePlayBanner = configuracionActivityAcciones.getPublicidadGooglePlayBanner();
            if (!publicidadGooglePlayBanner.equals("") && adView == null && adContainerView != null) {

                adView = new AdView(activity);
                adView.setAdUnitId(publicidadGooglePlayBanner);

                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                // Test devices are registered globally through MobileAds, so this affects every
                // later ad request in the process, not just this banner.
                if (modoDesarrollador==true) {
                    // El id de prueba es el que aparece en el logcat del dispositivo
                    RequestConfiguration requestConfiguration
                            = new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList("A37102057512AA649EC3057446668C7F"))
                            .build();
                    MobileAds.setRequestConfiguration(requestConfiguration);
                }

                if (configuracionActivityAcciones.isPublicidadDesignedForFamilies()){
                    // The families extra is added only when the configuration asks for it and
                    // Utilidades reports that the app was installed today.
                    if (Utilidades.isHoySeHaInstaladoLaAplicacion(activity)){
                        Bundle extras = new Bundle();
                        extras.putBoolean("is_designed_for_families", true);

                        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    }
                }
                adView.loadAd(adRequestBuilder.build());
                
                adView.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        System.out.println("onAdLoaded");
                        // Marking the frame as loaded makes later cargarFrame calls skip
                        // cargarBanner and just stop the loading indicator.
                        estadoFrame=ESTADO_FRAME_CARGADO;
                        interfaceBaseApp.pararCargando();
                    }
                    public void onAdClosed() {
                        System.out.println("onAdClosed");
                        
                        interfaceBaseApp.pararCargando();
                    }
                    public void onAdFailedToLoad(int codigoError) {
                        
                        System.out.println("onAdFailedToLoad: " + codigoError);
                        estadoFrame=ESTADO_FRAME_NO_CARGADO;
                        // The failed view is removed and destroyed, and clearing adView lets the
                        // next cargarFrame build a fresh banner instead of being blocked by the null
                        // check.
                        adContainerView.removeView(adView);
                        adView.destroy();
                        adView=null;
                        interfaceBaseApp.pararCargando();
                    }
                    public void onAdLeftApplication() {
                        System.out.println("onAdLeftApplication");
                        
                        interfaceBaseApp.pararCargando();
                    }
                    public void onAdOpened() {
                        System.out.println("onAdOpened");
                        interfaceBaseApp.pararCargando();
                    }
                });
                // The view is attached and the container shown before any load result arrives;
                // seguirApp then starts the timeout that stops loading even if no callback comes.
                adContainerView.addView(adView);

                adContainerView.setVisibility(View.VISIBLE);
                seguirApp();
            }
        }
    }

    public boolean isFrameCargado(){
        return estadoFrame==ESTADO_FRAME_CARGADO;
    }

    /**
     * Example: with no unit id configured, cargarBanner builds nothing, adView stays null and
     * loading stops at once; when a banner was built, loading continues until a listener callback
     * or the seguirApp timer stops it.
     */
    public void cargarFrame() {
        if (!isFrameCargado()){
          cargarBanner();
          if (adView == null) {
            // Sin banner configurado no hay nada que esperar
            interfaceBaseApp.pararCargando();
          }
        }else{
          interfaceBaseApp.pararCargando();
        }
    }
    /**
     * Because both the ad listener and this timer call pararCargando, the host must tolerate it
     * being called more than once.
     */
    public void seguirApp() {
        // crear un nuevo thread para el tiempo de espera
        new Thread() {
            public void run() {
                try {
                    synchronized (this) {
                        // The thread waits on its own monitor, so this is a timed pause; a
                        // configured value of 0 would make Object.wait block until notified.
                        wait(new ConfiguracionActivityAcciones(activity).getMilisegundosEsperaCargaFrame());
                        // pararCargando touches the UI, so it is posted to the UI thread instead
                        // of running on this background thread.
                        activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    interfaceBaseApp.pararCargando();
                                }
                            });
                    }
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }.start();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        
        // Converts pixels to density-independent units for the adaptive size; for example 1080 px
        // at density 2.625 gives 411 after truncation.
        int adWidth = (int)(outMetrics.widthPixels / outMetrics.density); // Tiene que ser int

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    // Parar el cargando a los x segundos aunque no se haya cargado el frame
    public void pararCargandoAlosXsegundos() {
        // A zero-distance translation works only as a timer: after its 50000 ms duration,
        // onAnimationEnd stops the loading indicator, and it needs adContainerView to be non-null.
        TranslateAnimation a = new TranslateAnimation(0, 0, 0, 0);
        a.setDuration(50000);
        a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    interfaceBaseApp.pararCargando();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        adContainerView.startAnimation(a);
    }
    
    public void setAlturaEspacioPublicitario(){
        // Reserves 15% of the screen height for the ad; for example a height of 2000 px gives 300
        // px.
        int alturaEspacioPublicitario = 15*interfaceBaseApp.getAltoPantalla() /100;
        // The cast requires espacioPublicitario to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) espacioPublicitario.getLayoutParams();
        layoutParams.height=alturaEspacioPublicitario;
        espacioPublicitario.setLayoutParams(layoutParams);
    }
}
