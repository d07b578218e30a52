package com.base.baseinicio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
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

    private final Activity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();

    private static final String CORTA = "Tema 1";
    private static final String LARGA = "Cuidados del paciente encamado";

    private TextView mostrar(UtilidadesImagenesCaracter u, LinearLayout layout, String cadena) {
        u.mostrarCadenasConImagenesCaracter(layout, cadena, null);
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    private float tamano(int ancho, int tipo, String... cadenas) {
        return mostrar(new UtilidadesImagenesCaracter(activity, Arrays.asList(cadenas), ancho, tipo),
                new LinearLayout(activity), cadenas[0]).getTextSize();
    }

    @Test
    public void unTamanoParaTodaLaListaConElQueCabeLaMasLarga() {
        int p = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO;
        UtilidadesImagenesCaracter u = new UtilidadesImagenesCaracter(activity, Arrays.asList(CORTA, LARGA), 200, p);
        LinearLayout layout = new LinearLayout(activity);
        float corta = mostrar(u, layout, CORTA).getTextSize();
        assertEquals(corta, mostrar(u, layout, LARGA).getTextSize(), 0.01f);
        // the longest string, wherever it stands in the list, sets the size, and takes one line
        assertEquals(corta, tamano(200, p, LARGA, CORTA), 0.01f);
        assertTrue(tamano(200, p, CORTA) > corta);
        assertEquals(u.getAlturaCasilla(CORTA), u.getAlturaCasilla(LARGA));
        // a wider container or a bigger container type never gives smaller text
        assertTrue(tamano(400, p, CORTA, LARGA) > corta);
        assertTrue(tamano(200, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE, CORTA, LARGA) > corta);
        // a string twice as long takes more height in the same cells
        assertTrue(u.getAlturaCasilla(LARGA + " " + LARGA) > u.getAlturaCasilla(LARGA));
    }

    @Test
    public void lasMarcasSeMuestranYNoCuentanComoTexto() {
        TextView texto = mostrar(new UtilidadesImagenesCaracter(activity, Arrays.asList("x"), 300, 1),
                new LinearLayout(activity), "<b>Hola</b> <i>mundo</i><br>adiós");
        Spanned s = (Spanned) texto.getText();
        assertEquals("Hola mundo\nadiós", s.toString());
        StyleSpan[] estilos = s.getSpans(0, s.length(), StyleSpan.class);
        assertEquals(2, estilos.length);
        assertEquals(Typeface.BOLD, estilos[0].getStyle());
        assertEquals("Hola", s.subSequence(s.getSpanStart(estilos[0]), s.getSpanEnd(estilos[0])).toString());
        assertEquals(Typeface.ITALIC, estilos[1].getStyle());
        assertEquals("mundo", s.subSequence(s.getSpanStart(estilos[1]), s.getSpanEnd(estilos[1])).toString());
        // tags are not letters, and a <br> starts a new line that is measured on its own
        assertEquals(tamano(200, 1, LARGA), tamano(200, 1, "<b>" + LARGA + "</b>"), 0.01f);
        assertEquals(tamano(200, 1, LARGA), tamano(200, 1, LARGA + "<br>" + LARGA), 0.01f);
    }

    @Test
    public void elIconoVaAntesDelTextoYTodasLasVistasLlevanListenerYTag() {
        UtilidadesImagenesCaracter u = new UtilidadesImagenesCaracter(activity, Arrays.asList(CORTA), 300, 1);
        u.setNombreIcono("icono_share");
        u.setTamanoIcono(40);
        final int[] pulsaciones = {0};
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                pulsaciones[0]++;
            }
        };
        View.OnTouchListener tactil = (v, e) -> false;
        u.setOnTouchListener(tactil, "A-1");
        LinearLayout layout = new LinearLayout(activity);
        u.mostrarCadenasConImagenesCaracter(layout, CORTA, listener);

        assertEquals(2, layout.getChildCount());
        ImageView icono = (ImageView) layout.getChildAt(0);
        assertEquals(40, icono.getLayoutParams().width);
        assertEquals(CORTA, ((TextView) layout.getChildAt(1)).getText().toString());
        for (int i = 0; i < 2; i++) {
            View vista = layout.getChildAt(i);
            assertEquals("A-1", vista.getTag());
            assertTrue(vista.performClick());
        }
        assertEquals(2, pulsaciones[0]);

        // an icon whose drawable is missing is left out
        u.setNombreIcono("icono_que_no_existe");
        LinearLayout sinIcono = new LinearLayout(activity);
        u.mostrarCadenasConImagenesCaracter(sinIcono, CORTA, null);
        assertEquals(1, sinIcono.getChildCount());
    }
}
