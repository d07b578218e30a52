/*
 * Builds a map from integer codes (11, 102 and 100) to activity classes, so a caller can look up
 * which activity class goes with a code.
 */
package com.app.city.test.testOposAuxiliarEnfermeria.util;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.PreguntaActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.RespuestasActivity;
import com.app.city.test.testOposAuxiliarEnfermeria.activity.SimularExamenListadoActivity;

import java.util.HashMap;
import java.util.Map;

public class UtilClassActivity {

    public static Map<Integer, Class> getClassActivity() {
        // A new map is built on every call, so a caller that edits it does not change later
        // results. get on an unlisted code returns null.
        Map<Integer, Class> mapaClasesActivity = new HashMap<Integer, Class>();
        mapaClasesActivity.put(11, PreguntaActivity.class);
        mapaClasesActivity.put(102, RespuestasActivity.class);
        mapaClasesActivity.put(100, SimularExamenListadoActivity.class);

        return mapaClasesActivity;
    }

}
