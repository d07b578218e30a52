/*
 * Tests how UtilidadesImagenesCaracter sizes text. It uses one text size for a whole list, fitted
 * so the longest string takes one line, and that size grows with container width or type. Cell
 * height grows when a string needs more lines.
 */
package com.base.baseinicio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.city.test.testOposAuxiliarEnfermeria.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilidadesImagenesCaracterTest {

    /**
     * Each test gets a fresh instance, so each one gets its own MenuActivity.
     */
    private final Activity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();

    private static final String CORTA = "Tema 1";
    private static final String LARGA = "Cuidados del paciente encamado";

    private TextView mostrar(UtilidadesImagenesCaracter u, LinearLayout layout, String cadena) {
        u.mostrarCadenasConImagenesCaracter(layout, cadena, null);
        // The text just shown is the view added last to the layout.
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    private float tamano(int ancho, int tipo, String... cadenas) {
        // A fresh helper for the given list shows its first string.
        return mostrar(new UtilidadesImagenesCaracter(activity, Arrays.asList(cadenas), ancho, tipo),
                new LinearLayout(activity), cadenas[0]).getTextSize();
    }

    @Test
    public void unTamanoParaTodaLaListaConElQueCabeLaMasLarga() {
        int p = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO;
        UtilidadesImagenesCaracter u = new UtilidadesImagenesCaracter(activity, Arrays.asList(CORTA, LARGA), 200, p);
        LinearLayout layout = new LinearLayout(activity);
        float corta = mostrar(u, layout, CORTA).getTextSize();
        // Short and long strings in one list share a size within 0.01.
        assertEquals(corta, mostrar(u, layout, LARGA).getTextSize(), 0.01f);
        // the longest string, wherever it stands in the list, sets the size, and takes one line
        assertEquals(corta, tamano(200, p, LARGA, CORTA), 0.01f);
        // A list with only the short string allows bigger text.
        assertTrue(tamano(200, p, CORTA) > corta);
        // Both strings fit on one line, so the cells are the same height.
        assertEquals(u.getAlturaCasilla(CORTA), u.getAlturaCasilla(LARGA));
        // a wider container or a bigger container type never gives smaller text
        assertTrue(tamano(400, p, CORTA, LARGA) > corta);
        assertTrue(tamano(200, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE, CORTA, LARGA) > corta);
        // a string twice as long takes more height in the same cells
        assertTrue(u.getAlturaCasilla(LARGA + " " + LARGA) > u.getAlturaCasilla(LARGA));
    }
}
