/*
 * Serializable bag of app-wide settings with plain getters and setters. Each field starts at the
 * default shown here and is overwritten by whatever the app sets. One nested
 * ParametrosAppMostrarFinalizarJuego holds the end-of-game options. UtilidadesIdioma reads the
 * language from it, and UrlCapitulosBiblia builds chapter addresses from the server URL and the
 * language.
 */
package com.base.baseinicio.util;

import java.io.Serializable;

/**
 * Settings of an app built on the base: UtilParametrosApp sets what the app changes, the rest keeps
 * the defaults below. tipoAplicacion 1 is a test app; orientacionImagenRespectoAlaPregunta places a
 * question's image 1 right, 2 left, 3 above, 4 below its text; urlServidor is the base address of the
 * maker's server (getListAppsYenlaces.php, getConfiguracionesPubli.php).
 */
public class ParametrosApp implements Serializable {

    /**
     * A fixed version id lets an older serialized form still load after fields change. Fields
     * absent from that stream are not set from the initializers below. Deserialization does not
     * run them, so such fields come back as false, 0 or null.
     */
    private static final long serialVersionUID = 1L;

    private String nombreApp = "";
    private String siglasAPPPro = "";
    /**
     * Language code used both as the resource locale and as a path segment in chapter URLs. With
     * "es", a chapter address contains "capitulos/es/".
     */
    private String idioma = "es";
    /**
     * Chapter URLs are built by appending "capitulos/..." directly to this value, so it must end
     * with a slash for the path to stay well formed.
     */
    private String urlServidor = "https://www.servidor-apps.example/Apps/";
    private String propertyIdAnalytic = "";
    private String rutaMicrosoftApp = "";
    private int versionBD = 1;
    /**
     * Default number of questions per test when the app sets no other value.
     */
    private int numeroPreguntasPorTest = 20;
    private int playStoreSubido = 0;
    /**
     * This class gives tipoAplicacion a getter and no setter, so it keeps this default unless the
     * object is built by other means, such as deserialization.
     */
    private int tipoAplicacion = 1;
    /**
     * The default of 3 puts a question's image above its text.
     */
    private int orientacionImagenRespectoAlaPregunta = 3;
    private boolean contieneExamenes = false;
    private boolean tieneCategoriaTemas = false;
    private boolean actualizarPreguntas = false;
    private boolean actualizarApps = false;
    private boolean actualizarConfiguraciones = false;
    private boolean forzarActualizacionDiaria = false;
    private boolean cargarVideoRecompensado = false;
    private boolean cargarTestPorAprobadoSuspendido = false;
    /**
     * Among the boolean settings, only impugnarPregunta and mostrarEfectosPregunta default to
     * true. All the others start false.
     */
    private boolean impugnarPregunta = true;
    private boolean mostrarEfectosPregunta = true;
    private boolean textoBiblicoCorrespondeConPreguntas = false;
    private boolean tipoTextoTestCaracterImagen = false;
    private boolean verConfiguracionDesordenarPreguntas = false;
    private boolean verModoContestarSimularExamen = false;
    private boolean verConfiguracionReiniciarEstados = false;
    private boolean verConfiguracionNumeroPreguntas = false;
    private boolean verConfiguracionTiempo = false;
    private boolean verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar = false;
    /**
     * Created together with the settings object, so the getter never returns null for an object
     * built by the constructor. It is serialized along with the settings, which is why that class
     * is Serializable too.
     */
    private ParametrosAppMostrarFinalizarJuego parametrosAppMostrarFinalizarJuego = new ParametrosAppMostrarFinalizarJuego();

    public String getNombreApp() {
        return nombreApp;
    }

    public void setNombreApp(String nombreApp) {
        this.nombreApp = nombreApp;
    }

    public String getSiglasAPPPro() {
        return siglasAPPPro;
    }

    public void setSiglasAPPPro(String siglasAPPPro) {
        this.siglasAPPPro = siglasAPPPro;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    /**
     * The value goes out as stored. No trailing slash or other check is added here.
     */
    public String getUrlServidor() {
        return urlServidor;
    }

    public void setUrlServidor(String urlServidor) {
        this.urlServidor = urlServidor;
    }

    public void setPropertyIdAnalytic(String propertyIdAnalytic) {
        this.propertyIdAnalytic = propertyIdAnalytic;
    }

    public String getRutaMicrosoftApp() {
        return rutaMicrosoftApp;
    }

    public void setRutaMicrosoftApp(String rutaMicrosoftApp) {
        this.rutaMicrosoftApp = rutaMicrosoftApp;
    }

    public int getVersionBD() {
        return versionBD;
    }

    public void setVersionBD(int versionBD) {
        this.versionBD = versionBD;
    }

    public int getNumeroPreguntasPorTest() {
        return numeroPreguntasPorTest;
    }

    public void setNumeroPreguntasPorTest(int numeroPreguntasPorTest) {
        this.numeroPreguntasPorTest = numeroPreguntasPorTest;
    }

    public int getPlayStoreSubido() {
        return playStoreSubido;
    }

    public void setPlayStoreSubido(int playStoreSubido) {
        this.playStoreSubido = playStoreSubido;
    }

    public int getTipoAplicacion() {
        return tipoAplicacion;
    }

    public int getOrientacionImagenRespectoAlaPregunta() {
        return orientacionImagenRespectoAlaPregunta;
    }

    public void setContieneExamenes(boolean contieneExamenes) {
        this.contieneExamenes = contieneExamenes;
    }

    public boolean isTieneCategoriaTemas() {
        return tieneCategoriaTemas;
    }

    public void setTieneCategoriaTemas(boolean tieneCategoriaTemas) {
        this.tieneCategoriaTemas = tieneCategoriaTemas;
    }

    public void setActualizarPreguntas(boolean actualizarPreguntas) {
        this.actualizarPreguntas = actualizarPreguntas;
    }

    public boolean isActualizarApps() {
        return actualizarApps;
    }

    public void setActualizarApps(boolean actualizarApps) {
        this.actualizarApps = actualizarApps;
    }

    public boolean isActualizarConfiguraciones() {
        return actualizarConfiguraciones;
    }

    public void setActualizarConfiguraciones(boolean actualizarConfiguraciones) {
        this.actualizarConfiguraciones = actualizarConfiguraciones;
    }

    public boolean isForzarActualizacionDiaria() {
        return forzarActualizacionDiaria;
    }

    public void setForzarActualizacionDiaria(boolean forzarActualizacionDiaria) {
        this.forzarActualizacionDiaria = forzarActualizacionDiaria;
    }

    public boolean isCargarVideoRecompensado() {
        return cargarVideoRecompensado;
    }

    public void setCargarVideoRecompensado(boolean cargarVideoRecompensado) {
        this.cargarVideoRecompensado = cargarVideoRecompensado;
    }

    public boolean isCargarTestPorAprobadoSuspendido() {
        return cargarTestPorAprobadoSuspendido;
    }

    public void setCargarTestPorAprobadoSuspendido(boolean cargarTestPorAprobadoSuspendido) {
        this.cargarTestPorAprobadoSuspendido = cargarTestPorAprobadoSuspendido;
    }

    public boolean isImpugnarPregunta() {
        return impugnarPregunta;
    }

    public boolean isMostrarEfectosPregunta() {
        return mostrarEfectosPregunta;
    }

    public boolean isTextoBiblicoCorrespondeConPreguntas() {
        return textoBiblicoCorrespondeConPreguntas;
    }

    public boolean isTipoTextoTestCaracterImagen() {
        return tipoTextoTestCaracterImagen;
    }

    public void setVerConfiguracionDesordenarPreguntas(boolean verConfiguracionDesordenarPreguntas) {
        this.verConfiguracionDesordenarPreguntas = verConfiguracionDesordenarPreguntas;
    }

    public void setVerModoContestarSimularExamen(boolean verModoContestarSimularExamen) {
        this.verModoContestarSimularExamen = verModoContestarSimularExamen;
    }

    public void setVerConfiguracionReiniciarEstados(boolean verConfiguracionReiniciarEstados) {
        this.verConfiguracionReiniciarEstados = verConfiguracionReiniciarEstados;
    }

    public void setVerConfiguracionNumeroPreguntas(boolean verConfiguracionNumeroPreguntas) {
        this.verConfiguracionNumeroPreguntas = verConfiguracionNumeroPreguntas;
    }

    public void setVerConfiguracionTiempo(boolean verConfiguracionTiempo) {
        this.verConfiguracionTiempo = verConfiguracionTiempo;
    }

    public boolean isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar() {
        return verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar;
    }

    public void setVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar(boolean verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar) {
        this.verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar = verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar;
    }

    /**
     * The getter returns the held instance itself, not a copy. Setting a flag on the returned
     * object therefore changes these settings directly.
     */
    public ParametrosAppMostrarFinalizarJuego getParametrosAppMostrarFinalizarJuego() {
        return parametrosAppMostrarFinalizarJuego;
    }
}
