package com.base.baseinicio.util;

import android.app.Activity;

/**
 * Dirección del texto de un capítulo (aplicaciones de tipo 2) en el servidor de la aplicación:
 * {urlServidor}capitulos/{idioma}/{idTema}/{tema}_{numFichero}.html
 */
public class UrlCapitulosBiblia {

    private Integer idTema;
    private ParametrosApp parametrosApp;

    public UrlCapitulosBiblia(Activity activity, Integer idTema, ParametrosApp parametrosApp) {
        this.idTema = idTema;
        this.parametrosApp = parametrosApp;
    }

    public String getURLCapitulo(int tema, int numFichero) {
        // With idioma "es", idTema 5, tema 3 and numFichero 2 this gives
        // {urlServidor}capitulos/es/5/3_2.html. A null idTema prints "null".
        return parametrosApp.getUrlServidor() + "capitulos/" + parametrosApp.getIdioma() + "/" + idTema + "/"
                + tema + "_" + numFichero + ".html";
    }
}
