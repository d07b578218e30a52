/*
 * Serializable data holder for one app in the catalogue, with non-null string defaults so callers
 * can concatenate or display fields before they are set.
 */
package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Una aplicación del catálogo del fabricante (la propia y las demás).
 */
public class App implements Serializable {

    /**
     * Stays null until setIdApp is called; unboxing getIdApp to int before then throws
     * NullPointerException.
     */
    private Integer idApp;
    private String nombre = "";
    private String rutaVersionPago = "";
    /**
     * Default button colour as a hex string, white.
     */
    private String bottonColor = "#FFFFFF";
    /**
     * Defaults to 0 when never set.
     */
    private int orden;
    private String nombreIcono = "";

    public Integer getIdApp() {
        return idApp;
    }

    public void setIdApp(int idApp) {
        this.idApp = idApp;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getRutaVersionPago() {
        return rutaVersionPago;
    }

    public void setRutaVersionPago(String rutaVersionPago) {
        this.rutaVersionPago = rutaVersionPago;
    }

    public String getBottonColor() {
        return bottonColor;
    }

    public void setBottonColor(String bottonColor) {
        this.bottonColor = bottonColor;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getNombreIcono() {
        return nombreIcono;
    }

    public void setNombreIcono(String nombreIcono) {
        this.nombreIcono = nombreIcono;
    }

    /** Nombre del icono guardado en la aplicación: "icono_app_" + el nombre del icono. */
    public String getRutaIconoLocal() {
        // Prefixes the stored icon name, so "x" gives "icono_app_x".
        return "icono_app_" + nombreIcono;
    }
}
