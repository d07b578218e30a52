/*
 * Holds the fixed settings of the app: its name and acronym, questions per test, database version
 * and language, and flags for which configuration options are shown. UtilParametrosApp copies
 * every field except applicationCode into a new ParametrosApp instance, so a value here reaches
 * that object only through that copy.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.util;

public class Constantes {

    public static final String nombreApp = "TestOpos Auxiliar de Enfermería";
    public static final String siglasAPPPro = "AE";

    public static final String applicationCode = "YOUR_ADMOB_APP_ID";

    public static final int numeroPreguntasPorTest = 20;
    
    public static final boolean contieneExamenes = true;


    //Base de Datos
    /*-----------------------------------------------------------------*/

    public static final int versionBD = 51;

    public static final String idioma = "es";

    /*-----------------------------------------------------------------*/

    // CONFIGURACION
    /*-----------------------------------------------------------------*/
    public static final boolean verConfiguracionDesordenarPreguntas = true;
    public static final boolean verModoContestarSimularExamen = true;
    public static final boolean verConfiguracionReiniciarEstados = true;
    public static final boolean verConfiguracionNumeroPreguntas = true;
    public static final boolean verConfiguracionTiempo = true;
    /**
     * Each of these flags goes to the ParametrosApp setter of the same name, except
     * mostrarNotaExamen, which is set on the nested end-of-game parameters object.
     */
    public static final boolean mostrarNotaExamen = true;

    public static final boolean tieneCategoriaTemas = false;

    /**
     * Passed unchanged to setPlayStoreSubido.
     */
    public static final int playStore = 15;

    public static final String propertyIdAnalytic = "YOUR_ANALYTICS_PROPERTY_ID";

    public static final String rutaMicrosoftApp = "https://www.microsoft.com/store/apps/YOUR_STORE_APP_ID";

    /*-----------------------------------------------------------------*/

}
