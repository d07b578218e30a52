package com.base.baseinicio.activity;

import android.content.Context;
import android.view.View;

import com.base.baseinicio.bd.ConfiguracionDAO;

/**
 * Ajustes de la aplicación guardados en la tabla de configuración: tamaño del texto, modo de
 * contestar el examen simulado y los de la publicidad (que guarda MyAsyncActualizarAplicacion).
 */
public class ConfiguracionActivityAcciones {

    public static final int TAMANO_TEXTO_NORMAL = 1;
    public static final int TAMANO_TEXTO_GRANDE = 2;

    private ConfiguracionDAO configuracionDAO;

    public ConfiguracionActivityAcciones(Context context) {
        configuracionDAO = new ConfiguracionDAO(context);
    }

    public int getTamanoTexto() {
        // Any stored value other than 2 reads as normal size, including missing or unparsable
        // ones.
        return getEntero("tamanoTexto", TAMANO_TEXTO_NORMAL) == TAMANO_TEXTO_GRANDE ? TAMANO_TEXTO_GRANDE : TAMANO_TEXTO_NORMAL;
    }

    /** Cambia el tamaño del texto entre normal y grande. */
    public void onClickTamanoTextos(View vista) {
        // Toggles from the value that is read, so an unparsable stored value becomes grande on the
        // first click.
        int nuevoTamano = getTamanoTexto() == TAMANO_TEXTO_GRANDE ? TAMANO_TEXTO_NORMAL : TAMANO_TEXTO_GRANDE;
        configuracionDAO.setConfiguracion("tamanoTexto", String.valueOf(nuevoTamano));
    }

    /** Sin valor guardado el examen simulado se contesta en modo examen (listado). */
    public boolean getContestarSimularExamenEnModoExamen() {
        return getBooleano("contestarSimularExamenEnModoExamen", true);
    }

    public int getTipoPublicidad() {
        return getEntero("tipo_publicidad", 1);
    }

    public String getPublicidadGooglePlayBanner() {
        String valor = configuracionDAO.getConfiguracion("admob_banner").getValor();
        // A missing value gives an empty string, never null, and surrounding spaces are dropped.
        return valor == null ? "" : valor.trim();
    }

    public boolean isPublicidadDesignedForFamilies() {
        return getBooleano("designed_for_families", false);
    }

    public boolean isMostrarMensajePublicidad() {
        return getBooleano("mostrar_mensaje_publicidad", false);
    }

    public int getMilisegundosEsperaCargaFrame() {
        return getEntero("milisegundos_espera_carga_frame", 5000);
    }

    private int getEntero(String clave, int porDefecto) {
        try {
            // Any RuntimeException, whether from a null value or non-numeric text, falls back to
            // the default.
            return Integer.parseInt(configuracionDAO.getConfiguracion(clave).getValor().trim());
        } catch (RuntimeException e) {
            return porDefecto;
        }
    }

    private boolean getBooleano(String clave, boolean porDefecto) {
        String valor = configuracionDAO.getConfiguracion(clave).getValor();
        if (valor == null || valor.trim().equals("")) {
            return porDefecto;
        }
        // Only "1" or "true" in any case count as true; any other non-blank text, such as "0" or
        // "yes", gives false, not the default.
        return valor.trim().equals("1") || valor.trim().equalsIgnoreCase("true");
    }
}
