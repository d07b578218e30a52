/*
 * Builds a ParametrosApp for this app by copying the values in Constantes into it and setting a
 * few flags that have no constant. Each call to getMiInstancia creates a new object, so changes a
 * caller makes to one instance do not carry over to the next.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.util;

import com.base.baseinicio.util.ParametrosApp;

public class UtilParametrosApp {

    public static ParametrosApp getMiInstancia() {
        ParametrosApp parametrosApp = new ParametrosApp();
        parametrosApp.setNombreApp(Constantes.nombreApp);
        parametrosApp.setSiglasAPPPro(Constantes.siglasAPPPro);
        parametrosApp.setContieneExamenes(Constantes.contieneExamenes);
        parametrosApp.setVersionBD(Constantes.versionBD);
        parametrosApp.setIdioma(Constantes.idioma);
        parametrosApp.setVerConfiguracionDesordenarPreguntas(Constantes.verConfiguracionDesordenarPreguntas);
        parametrosApp.setVerModoContestarSimularExamen(Constantes.verModoContestarSimularExamen);
        parametrosApp.setVerConfiguracionReiniciarEstados(Constantes.verConfiguracionReiniciarEstados);
        parametrosApp.setVerConfiguracionNumeroPreguntas(Constantes.verConfiguracionNumeroPreguntas);
        parametrosApp.setVerConfiguracionTiempo(Constantes.verConfiguracionTiempo);
        // This flag sits on the nested object returned by getParametrosAppMostrarFinalizarJuego,
        // so that getter must return a non-null object here or this line throws.
        parametrosApp.getParametrosAppMostrarFinalizarJuego().setMostrarNotaExamen(Constantes.mostrarNotaExamen);
        parametrosApp.setTieneCategoriaTemas(Constantes.tieneCategoriaTemas);
        parametrosApp.setNumeroPreguntasPorTest(Constantes.numeroPreguntasPorTest);
        // Constantes.playStore feeds the differently named setPlayStoreSubido.
        parametrosApp.setPlayStoreSubido(Constantes.playStore);
        // This and the other literal true or false settings below have no field in Constantes, so
        // they can only be changed in this method.
        parametrosApp.setActualizarPreguntas(false);
        parametrosApp.setPropertyIdAnalytic(Constantes.propertyIdAnalytic);
        parametrosApp.setCargarVideoRecompensado(true);
        parametrosApp.setForzarActualizacionDiaria(true);
        parametrosApp.setRutaMicrosoftApp(Constantes.rutaMicrosoftApp);
        parametrosApp.setVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar(true);

        return parametrosApp;
    }

}
