package com.base.baseinicio.util;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Pinta cadenas (con las marcas {@code <b>}, {@code <i>} y {@code <br>}) como texto, todas las de
 * una lista al mismo tamaño: el mayor que permite que la cadena más larga quepa en el ancho dado.
 * <p>
 * El cuarto argumento de los constructores es el tipo de contenedor (TIPOCONTENTEDOR_*): cuántas
 * líneas puede ocupar la cadena más larga y el tamaño máximo de letra. Cuanto mayor el tipo, mayor
 * la letra (PantallaTestUtilities.getTipoContenedor sube un tipo para el texto grande).
 */
public class UtilidadesImagenesCaracter {

    public static final int TIPOCONTENTEDOR_PEQUENO = 1;
    public static final int TIPOCONTENTEDOR_MEDIANO = 2;
    public static final int TIPOCONTENTEDOR_GRANDE = 3;
    public static final int TIPOCONTENTEDOR_MUY_GRANDE = 4;

    /** Longitud máxima aconsejable de una cadena para cada tamaño de contenedor. */
    public static final int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_PEQUENO = 15;
    public static final int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO = 30;
    public static final int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE = 60;

    /** Líneas y tamaño máximo de letra (sp) de cada tipo de contenedor. */
    private static final int[] LINEAS = {1, 1, 2, 6, 8};
    /**
     * Indexed by tipo 1–4 after clamping, so the first entry of each array is never read.
     */
    private static final int[] TAMANO_MAXIMO_SP = {16, 16, 18, 22, 26};
    private static final int TAMANO_MINIMO_SP = 8;
    /** Ancho medio de un carácter respecto al tamaño de letra. */
    private static final float ANCHO_CARACTER = 0.6f;

    private Context context;
    private int anchoContenedor;
    private float tamanoLetraPx;
    private String nombreIcono = "icono_tema_general";
    private int tamanoIcono;
    private int gravity_horizontal = Gravity.CENTER_HORIZONTAL;
    private View.OnTouchListener onTouchListener;
    private Object tag;

    public UtilidadesImagenesCaracter(Context context, List<String> cadenas, int anchoContenedor, int tipoContenedor) {
        this.context = context;
        this.anchoContenedor = anchoContenedor;
        // Pixels per sp, including the user's font scale.
        float densidad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, context.getResources().getDisplayMetrics());
        // Out-of-range types are clamped to 1–4 so the array reads stay in bounds.
        int tipo = Math.max(TIPOCONTENTEDOR_PEQUENO, Math.min(TIPOCONTENTEDOR_MUY_GRANDE, tipoContenedor));
        // Starts at 1 so an empty list or empty strings never divide by zero below.
        int caracteres = 1;
        for (String cadena : cadenas) {
            for (String linea : getLineas(cadena)) {
                caracteres = Math.max(caracteres, linea.length());
            }
        }
        float maximo = TAMANO_MAXIMO_SP[tipo] * densidad;
        int lineas = LINEAS[tipo];
        // Width 600 px, tipo 2 (2 lines) and 30 characters give 600*2/(30*0.6) = 66.7 px. This is
        // capped at 18 sp, which is 54 px at 3 px per sp.
        tamanoLetraPx = Math.min(maximo, anchoContenedor * lineas / (caracteres * ANCHO_CARACTER));
        // The 8 sp floor wins over the fit, so very long lines can exceed the width.
        tamanoLetraPx = Math.max(tamanoLetraPx, TAMANO_MINIMO_SP * densidad);
    }

    public UtilidadesImagenesCaracter(Context context, List<String> cadenas, int anchoContenedor, int tipoContenedor, boolean esIntento) {
        this(context, cadenas, anchoContenedor, tipoContenedor);
    }

    /**
     * Añade a layout el icono (si se ha indicado su tamaño y existe) y después el texto.
     */
    public void mostrarCadenasConImagenesCaracter(LinearLayout layout, String cadena, View.OnClickListener listener) {
        if (cadena == null) {
            cadena = "";
        }
        // No icon is added unless setTamanoIcono gave a positive size and the drawable exists.
        int idIcono = tamanoIcono > 0 ? Utilidades.getIdDrawable(context, nombreIcono) : 0;
        if (idIcono > 0) {
            ImageView icono = new ImageView(context);
            icono.setImageResource(idIcono);
            icono.setScaleType(ImageView.ScaleType.FIT_CENTER);
            prepararVista(icono, listener);
            layout.addView(icono, new LinearLayout.LayoutParams(tamanoIcono, tamanoIcono));
        }
        TextView texto = new TextView(context);
        texto.setText(Html.fromHtml(cadena));
        texto.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamanoLetraPx);
        texto.setGravity(gravity_horizontal | Gravity.CENTER_VERTICAL);
        prepararVista(texto, listener);
        layout.addView(texto, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The icon and the text get the same click, touch listener and tag, so both respond alike.
     */
    private void prepararVista(View vista, View.OnClickListener listener) {
        if (listener != null) {
            vista.setOnClickListener(listener);
        }
        if (onTouchListener != null) {
            vista.setOnTouchListener(onTouchListener);
        }
        if (tag != null) {
            vista.setTag(tag);
        }
    }

    /**
     * Altura en píxeles que ocupa la cadena con el tamaño de letra de la lista y el ancho dado.
     */
    public int getAlturaCasilla(String cadena) {
        // With 600 px and 54 px letters, 600/32.4 = 18.5 gives 18 characters per line. The 0.01
        // lifts a quotient that lands just below a whole number.
        int caracteresPorLinea = Math.max(1, (int) (anchoContenedor / (tamanoLetraPx * ANCHO_CARACTER) + 0.01f));
        int lineas = 0;
        for (String linea : getLineas(cadena)) {
            // Ceiling division. An empty line still counts as one.
            lineas += Math.max(1, (linea.length() + caracteresPorLinea - 1) / caracteresPorLinea);
        }
        // Each line is taken as 1.2 times the letter size: 2 lines at 54 px give 130 px.
        return (int) Math.ceil(lineas * tamanoLetraPx * 1.2f);
    }

    /** Líneas del texto visible: se parte por {@code <br>} y se quitan las demás marcas. */
    private static String[] getLineas(String cadena) {
        // <br> becomes a newline before the other tags are stripped; otherwise it would vanish
        // with them. split drops trailing empty pieces, so a final <br> adds no line.
        return getTextoPlano(cadena == null ? "" : cadena.replaceAll("(?i)<br\\s*/?>", "\n")).split("\n");
    }

    private static String getTextoPlano(String cadena) {
        return cadena == null ? "" : cadena.replaceAll("<[^>]*>", "");
    }

    public void setGravity_horizontal(int gravity_horizontal) {
        this.gravity_horizontal = gravity_horizontal;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener, String tag) {
        this.onTouchListener = onTouchListener;
        this.tag = tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setNombreIcono(String nombreIcono) {
        this.nombreIcono = nombreIcono;
    }

    public void setTamanoIcono(int tamanoIcono) {
        this.tamanoIcono = tamanoIcono;
    }
}
