package com.base.baseinicio.activity;

/**
 * What the shared helpers (FrameExt...) ask of a base screen: its size and the loading indicator.
 */
public interface InterfaceBaseApp {

    int getAltoPantalla();

    /**
     * Paired with pararCargando: one shows the loading indicator and the other hides it.
     */
    void lanzarCargando();

    void pararCargando();
}
