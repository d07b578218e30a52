package com.base.baseinicio.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExamenTest {

    /** The simulated exam (true) may change an answer or clear it (null); the test screen keeps the first. */
    @Test
    public void elSimulacroCambiaYBorraLaRespuesta() {
        Examen examen = new Examen(2);
        examen.setRespuesta(2, "B", true);
        examen.setRespuesta(2, "C", true);
        assertTrue(examen.isRespuestaMarcada(2, "C"));
        assertFalse(examen.isRespuestaMarcada(2, "B"));
        examen.setRespuesta(2, null, true);
        assertFalse(examen.isPreguntaContestada(2));
        assertEquals("null", examen.getRespuesta(2));
    }
}
