/*
 * Builds and shows an explanation overlay inside a RelativeLayout: a vertical panel holding the
 * text, rendered through UtilidadesImagenesCaracter, with a close icon below it.
 * publicarExplicacion computes all sizes from the parent's current width and height, so it must
 * run after the parent has been laid out. A link written in parentheses starting with "(http"
 * becomes a tap target that opens it, while taps on the parent, the panel, the text container or
 * the icon close the overlay. desaparecerPanel hides the panel once and notifies
 * InterfaceDesaparecerPregunta when one was given.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.juegos.InterfaceDesaparecerPregunta;

import java.util.Arrays;

public class PanelExplicacion {

    private Activity activity;
    private RelativeLayout capaPadre;
    private InterfaceDesaparecerPregunta interfaceDesaparecerPregunta;
    private LinearLayout panelAmarillo;
    private LinearLayout panelTextoExplicacion;
    private LinearLayout panelCerrar;
    public ParametrosApp parametrosApp;
    private boolean panelMostrado;
    /**
     * Orientation is read once at construction and drives the panel width in every later
     * publicarExplicacion call.
     */
    private boolean isOrientationPortrait;

    public PanelExplicacion(Activity myActivity, ParametrosApp param, RelativeLayout myCapaPadre, InterfaceDesaparecerPregunta myInterfaceDesaparecerPregunta) {
        activity = myActivity;
        interfaceDesaparecerPregunta = myInterfaceDesaparecerPregunta;
        parametrosApp = param;
        capaPadre = myCapaPadre;

        isOrientationPortrait = this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void publicarExplicacion(String textoExplicacion) {

        int anchoCapaPadre;
        if (isOrientationPortrait) {
            // Portrait leaves 100 px of side space, landscape uses three quarters of the width;
            // for example 1080 becomes 980, and 1920 in landscape becomes 1440.
            anchoCapaPadre = capaPadre.getWidth() - 100;
        } else {
            anchoCapaPadre = capaPadre.getWidth() * 3 / 4;
        }
        panelAmarillo = new LinearLayout(activity);
        panelAmarillo.setOrientation(LinearLayout.VERTICAL);
        panelTextoExplicacion = new LinearLayout(activity);
        panelCerrar = new LinearLayout(activity);

        panelAmarillo.setBackgroundResource(R.drawable.botton_azul_con_margen);

        // Used as the close icon's side and, halved, as the text's bottom margin; a width of 980
        // gives 98.
        int altoPanelAmarillo = anchoCapaPadre / 10;

        View.OnClickListener onClickCerrarExplicacion = new View.OnClickListener() {
            public void onClick(View v) {
                desaparecerPanel();
            }
        };
        // Al pulsar el texto se abre el enlace si lo hay; si no, se cierra el panel
        View.OnClickListener onClickTextoExplicacion = onClickCerrarExplicacion;

        final String finalEnlace;

        int inicioEnlace = textoExplicacion.indexOf("(http");
        // The search for ")" starts at the "(http" position, so a parenthesis earlier in the text
        // is ignored; when "(http" has no closing ")" the text is shown unchanged with no link.
        int finEnlace = inicioEnlace >= 0 ? textoExplicacion.indexOf(")", inicioEnlace) : -1;
        if (finEnlace != -1) {
            // The link excludes both parentheses, which stay in the text, so after the replace
            // below the reader sees "(Pulsa aquí)".
            finalEnlace = textoExplicacion.substring(inicioEnlace + 1, finEnlace);

            onClickTextoExplicacion = new View.OnClickListener() {
                public void onClick(View v) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(finalEnlace));
                    try {
                        activity.startActivity(myIntent);
                    } catch (ActivityNotFoundException e) {

                    }
                    desaparecerPanel();
                }
            };
            // String.replace swaps every occurrence of the link text, not only the first.
            textoExplicacion = textoExplicacion.replace(finalEnlace, "Pulsa aquí");
        }

        int anchoCaracter = anchoCapaPadre;
        // Short texts get a narrower character width; for example a 5-character text gets a third
        // of the panel width, and 12 or more characters get the full width.
        if (textoExplicacion.length() < 4) {
            anchoCaracter = anchoCapaPadre / 4;
        } else if (textoExplicacion.length() < 8) {
            anchoCaracter = anchoCapaPadre / 3;
        } else if (textoExplicacion.length() < 12) {
            anchoCaracter = anchoCapaPadre / 2;
        }

        final UtilidadesImagenesCaracter uic = new UtilidadesImagenesCaracter(activity,
                Arrays.asList(textoExplicacion), anchoCaracter,
                UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE, false);
        uic.mostrarCadenasConImagenesCaracter(panelTextoExplicacion, textoExplicacion, onClickTextoExplicacion);

        // The rendered text height, used with the icon height to size the whole panel.
        int altoTextoExplicacion = uic.getAlturaCasilla(textoExplicacion);

        panelTextoExplicacion.setPadding(5, 5, 5, 5);
        panelTextoExplicacion.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lparamll = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparamll.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lparamll.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lparamll.width = anchoCapaPadre;
        lparamll.bottomMargin = altoPanelAmarillo / 2;

        panelTextoExplicacion.setLayoutParams(lparamll);
        panelTextoExplicacion.requestLayout();

        RelativeLayout.LayoutParams lparamll2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparamll2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lparamll2.width = altoPanelAmarillo;
        lparamll2.height = altoPanelAmarillo;

        panelCerrar.setBackgroundResource(R.drawable.icono_ok_fondo_transparente);
        panelCerrar.setVerticalGravity(Gravity.TOP);
        panelCerrar.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        panelCerrar.setGravity(Gravity.CENTER_HORIZONTAL);
        panelCerrar.setLayoutParams(lparamll2);
        panelCerrar.requestLayout();

        // Text plus twice the icon side, capped at the parent height; for example 400 + 2 × 98 =
        // 596.
        int altoPanelExplicacion = altoTextoExplicacion + 2 * altoPanelAmarillo;
        if (altoPanelExplicacion > capaPadre.getHeight()) {
            altoPanelExplicacion = capaPadre.getHeight();
        }

        // Centers the panel vertically in the parent.
        int marginTop = (capaPadre.getHeight() - altoPanelExplicacion) / 2;
        if (marginTop < 0) {
            marginTop = 0;
        }
        // Centers the panel horizontally; a parent width of 1080 with a 980 panel gives 50.
        int marginLeft = (capaPadre.getWidth() - anchoCapaPadre) / 2;

        RelativeLayout.LayoutParams lparama = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        lparama.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lparama.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lparama.leftMargin = marginLeft;
        lparama.topMargin = marginTop;
        lparama.width = anchoCapaPadre;
        lparama.height = altoPanelExplicacion;
        panelAmarillo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        panelAmarillo.setLayoutParams(lparama);
        panelAmarillo.requestLayout();

        panelAmarillo.addView(panelTextoExplicacion);
        panelAmarillo.addView(panelCerrar);
        capaPadre.addView(panelAmarillo);
        // The parent's listener stays set after the panel hides, but desaparecerPanel then does
        // nothing because panelMostrado is false.
        capaPadre.setOnClickListener(onClickCerrarExplicacion);
        panelTextoExplicacion.setOnClickListener(onClickCerrarExplicacion);
        panelAmarillo.setOnClickListener(onClickCerrarExplicacion);
        panelCerrar.setOnClickListener(onClickCerrarExplicacion);

        panelMostrado = true;
    }

    /**
     * The panel is hidden with GONE but stays a child of capaPadre, so each publicarExplicacion
     * call adds a new panel; the flag makes repeated taps notify the interface only once.
     */
    public void desaparecerPanel() {
        if (panelMostrado) {
            panelAmarillo.setVisibility(LinearLayout.GONE);
            if (interfaceDesaparecerPregunta != null) {
                interfaceDesaparecerPregunta.desaparecerPregunta();

            }
            panelMostrado = false;
        }
    }

}
