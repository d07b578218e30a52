package com.base.baseinicio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.persistence.App;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utilidades comunes: imágenes por nombre, fechas, versión e iconos de los botones.
 */
public class Utilidades {

    /** Orientación del icono de un botón: a la derecha del texto (cualquier otro valor, a la izquierda). */
    public static final int orientacionIconoDerecha = 1;

    /**
     * Id del drawable con ese nombre, 0 si no existe.
     */
    public static int getIdDrawable(Context context, String nombre) {
        // Blank names give 0 without a lookup. getIdentifier also returns 0 when nothing matches.
        if (nombre == null || nombre.trim().equals("")) {
            return 0;
        }
        return context.getResources().getIdentifier(nombre.trim(), "drawable", context.getPackageName());
    }

    /**
     * Id del drawable de una imagen nombrada en los datos (p. ej. "imagen_Jeringa.png"), 0 si no existe.
     */
    public static int getImagen(Context context, String nombre) {
        // "imagen_Jeringa.png" is looked up as "imagen_jeringa".
        return getIdDrawable(context, formateaNombreParaFichero(nombre));
    }

    /**
     * Nombre válido de recurso: minúsculas, sin tildes ni extensión, y '_' en lugar de los demás signos.
     * "Ver texto en capítulo" da "ver_texto_en_capitulo".
     */
    public static String formateaNombreParaFichero(String nombre) {
        if (nombre == null) {
            return "";
        }
        // NFD splits each accented letter into base plus mark, and \p{M} drops the mark
        // ("capítulo" becomes "capitulo"). The extension is stripped before other signs become
        // '_'; otherwise the dot would leave "_png".
        String resultado = Normalizer.normalize(nombre.trim().toLowerCase(Locale.ROOT), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .replaceAll("\\.(png|jpg|jpeg|gif)$", "")
                .replaceAll("[^a-z0-9_]+", "_");
        // Trims the '_' left by signs at the edges: "¿Qué?" gives "que". A name made only of signs
        // gives "", which getIdDrawable maps to 0.
        return resultado.replaceAll("^_+|_+$", "");
    }

    /** Nombre de la imagen de un botón a partir de su texto: "No contestar" da "boton_no_contestar". */
    public static String getNombreImagenBoton(String texto) {
        return "boton_" + formateaNombreParaFichero(texto);
    }

    /** Nombre de la imagen de un rótulo a partir de su texto: "Elige un test" da "rotulo_elige_un_test". */
    public static String getNombreRotuloImagen(String texto) {
        return "rotulo_" + formateaNombreParaFichero(texto);
    }

    /** Fecha de hoy, "yyyy-MM-dd". */
    public static String getFechaActual() {
        // Locale.ROOT keeps the same digits and pattern whatever the device language. The date
        // uses the device time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** Indica si la fecha de instalación guardada es la de hoy. */
    public static boolean isHoySeHaInstaladoLaAplicacion(Context context) {
        String fechaInstalacion = new ConfiguracionDAO(context).getConfiguracion("fechaInstalacionAplicacion").getValor();
        // Plain string comparison, so the stored value must use this same format.
        return getFechaActual().equals(fechaInstalacion);
    }

    public static int getVersionCode(Context context) {
        try {
            // The cast keeps the low 32 bits, which hold the plain versionCode. Any failure gives
            // 0.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Lista en el registro las aplicaciones guardadas con su enlace en la tienda (la propia la
     * primera). Se llama desde el hilo de fondo del arranque, así que no toca la pantalla.
     */
    public static void mostrarAppEnlaces(Activity activity, ParametrosApp parametrosApp) {
        AppDAO appDAO = new AppDAO(activity);
        List<App> apps = new ArrayList<App>();
        apps.add(appDAO.getMyApp());
        apps.addAll(appDAO.getOtrasApps());
        for (App app : apps) {
            if (app.getIdApp() != null) {
                System.out.println(parametrosApp.getSiglasAPPPro() + " - " + app.getNombre() + ": " + app.getRutaVersionPago());
            }
        }
    }

    /**
     * Pone el icono nombrado en el botón, con un lado de la octava parte de la menor medida dada.
     * El botón lleva siempre una palabra: la cadena con el nombre del icono si existe, si no la
     * que ya tuviera o, sin ninguna, el propio nombre del icono.
     */
    public static void setIcono(Context context, Button boton, String nombreIcono, int ancho, int alto, int orientacion) {
        Drawable icono = null;
        int idIcono = getIdDrawable(context, nombreIcono);
        if (idIcono > 0) {
            icono = context.getResources().getDrawable(idIcono, null);
            // With 1080 x 1920 the side is 135 px and the padding 16 px. The minimum of 1 keeps
            // the icon visible at tiny sizes.
            int lado = Math.max(1, Math.min(ancho, alto) / 8);
            // setCompoundDrawables uses these bounds as given, so they must be set first.
            icono.setBounds(0, 0, lado, lado);
            boton.setCompoundDrawablePadding(lado / 8);
        }
        // Both calls set all four sides, so a missing icon also clears any icon the button had.
        if (orientacion == orientacionIconoDerecha) {
            boton.setCompoundDrawables(null, null, icono, null);
        } else {
            boton.setCompoundDrawables(icono, null, null, null);
        }
        // A string with the icon's exact name takes precedence over any existing text.
        int idPalabra = context.getResources().getIdentifier(nombreIcono, "string", context.getPackageName());
        if (idPalabra > 0) {
            boton.setText(idPalabra);
        } else if (boton.getText() == null || boton.getText().toString().trim().equals("")) {
            boton.setText(nombreIcono.replace("icono_", "").replace('_', ' '));
        }
    }

    public static void setIconoShare(Context context, Button boton, int ancho, int alto) {
        setIcono(context, boton, "icono_share", ancho, alto, 0);
    }

    public static void setIconoReiniciarEstados(Context context, Button boton, int ancho, int alto) {
        setIcono(context, boton, "icono_reiniciar_estados", ancho, alto, 0);
    }

    public static void setIconoTest(Context context, Button boton, int ancho, int alto) {
        setIcono(context, boton, "icono_test", ancho, alto, 0);
    }
}
