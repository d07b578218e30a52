package com.base.baseinicio.activity;

/**
 * What the shared helpers (FrameExt...) ask of a base screen: its size and the loading indicator.
 */
public interface InterfaceBaseApp {

    int getAnchoPantalla();

    int getAltoPantalla();

    boolean isOrientationPortrait();

    void lanzarCargando();

    void pararCargando();
}
