/*
 * Shows a background image chosen by screen orientation and a clickable block with the stored
 * app's icon and name; tapping any part of the block opens the route from parametrosApp. onCreate
 * and onConfigurationChanged run the same steps: read the screen width and height, then call
 * setImagenDeFondo and setButtonApp. setButtonApp sizes everything from the width read just before
 * it, and it empties linearLayoutApp before adding the new views, so repeated rotations don't pile
 * up icons and texts.
 */
package com.base.baseinicio.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.Arrays;

/**
 * Clase de la pantalla para la versión PC.
 * 
 */
public class MyPantallaVersionPCActivity extends MyActivity {

	/**
	 * Indica el linearLayout de la imagen de fondo.
	 */
	private LinearLayout linearLayoutFondoPubli = null;

	/**
	 * Indica el linearLayout donde se encontrará la app.
	 */
	private LinearLayout linearLayoutApp = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);

		setContentView(R.layout.activity_pantalla_version_pc);

		linearLayoutFondoPubli = (LinearLayout) findViewById(R.id.linearLayoutFondoPubli);
		linearLayoutApp = (LinearLayout) findViewById(R.id.linearLayoutApp);
		// Both sizes must be read before setButtonApp, which takes the icon and text widths from
		// anchoPantalla.
		anchoPantalla = getAnchoPantalla();
		altoPantalla = getAltoPantalla();

		setImagenDeFondo();
		setButtonApp();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// A rotation swaps width and height, so the sizes are read again; without this the rebuilt
		// block would keep the old width.
		anchoPantalla = getAnchoPantalla();
		altoPantalla = getAltoPantalla();

		setImagenDeFondo();
		setButtonApp();
	}

	/**
	 * Pone la imagen de fondo según la orientación de la pantalla.
	 */
	public void setImagenDeFondo() {
			
		if (isOrientationPortrait()) {
			linearLayoutFondoPubli.setBackgroundResource(R.drawable.pantalla_version_pc);
		} else {
			linearLayoutFondoPubli.setBackgroundResource(R.drawable.pantalla_version_pc_landscape);
		}
	}

	/**
	 * Muestra la app propia (icono y nombre) en el layout de la app, o lo oculta
	 * si no hay app.
	 * 
	 */
	public void setButtonApp() {

		AppDAO dao = new AppDAO(this);
		App myApp = dao.getMyApp();

		// A null id from getMyApp means there is no app to show, so the block is hidden with GONE
		// and takes no space.
		if (myApp.getIdApp() != null) {

			/********** MEDIDAS COMUNES **********/

			int anchoIcono = 0;
			// The icon is a square sized as a fraction of the width: 1080 px in portrait gives
			// 1080/7 = 154 px, and 1920 px in landscape gives 1920/20 = 96 px.
			if (isOrientationPortrait()) {
				anchoIcono = anchoPantalla/7;
			} else {
				anchoIcono = anchoPantalla/20;
			}

			/********** RECURSO ICONO **********/

			String nombreIcono = "icono_app_"+myApp.getNombreIcono().replace(".png", "");
			// getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
			// then leaves the icon with no background.
			int idRecurso = getResources().getIdentifier(nombreIcono, "drawable", this.getPackageName());


			/********** ICONO **********/


			linearLayoutApp.removeAllViews();

			LinearLayout layoutIcono = new LinearLayout(this);
			layoutIcono.setOrientation(LinearLayout.HORIZONTAL);
			layoutIcono.setBackgroundResource(idRecurso);
			LinearLayout.LayoutParams layoutIconoParams = new LinearLayout.LayoutParams(anchoIcono, anchoIcono);
			if (isOrientationPortrait()) {
				layoutIconoParams.rightMargin = 10;
			} else {
				layoutIconoParams.rightMargin = 50;
			}
			layoutIcono.setLayoutParams(layoutIconoParams);
			layoutIcono.requestLayout();

			// Icon, text and the whole block share one listener, so a tap anywhere opens the same
			// route.
			View.OnClickListener listenerApp = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickGoMicrosoftApp(v);
				}
			};

			layoutIcono.setOnClickListener(listenerApp);
			linearLayoutApp.addView(layoutIcono);


			/********** TEXTO **********/

			/** Fondo */

			GradientDrawable gradientDrawableFondoBoton = new GradientDrawable();
			gradientDrawableFondoBoton.setShape(GradientDrawable.RECTANGLE);
			gradientDrawableFondoBoton.setCornerRadius(20);
			gradientDrawableFondoBoton.setStroke(2, Color.BLACK);
			// The hex RGB is parsed and then 16777216 (0x1000000) is subtracted, which sets the
			// alpha byte to FF through int wraparound: "#FF0000" is 16711680, and minus 16777216
			// gives -65536, which is 0xFFFF0000, opaque red. An eight-digit value would overflow
			// parseInt and throw.
			gradientDrawableFondoBoton.setColor(Integer.parseInt(myApp.getBottonColor().replace("#",""), 16) - 16777216);
			linearLayoutApp.setBackgroundDrawable(gradientDrawableFondoBoton);


			/** Layout texto */

			LinearLayout layoutTexto = new LinearLayout(this);
			layoutTexto.setOrientation(LinearLayout.HORIZONTAL);

			// The text gets two thirds of the width, for example 720 px on a 1080 px screen.
			int anchoTexto = anchoPantalla * 2 / 3;
			int tipoContenedor;
			if (isOrientationPortrait()) {
				if (myApp.getNombre().length() >= UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO) {
					tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
				} else {
					tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
				}
			} else {
				tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
			}

			// A new helper is built for each rebuild from just this name, the text width and the
			// container type chosen above. The shared listener goes along with the name so the
			// drawn text can be tapped too.
			UtilidadesImagenesCaracter utilidadesImagenesCaracterApp = new UtilidadesImagenesCaracter(this, Arrays.asList(new String[]{myApp.getNombre()}), anchoTexto, tipoContenedor);

			utilidadesImagenesCaracterApp.mostrarCadenasConImagenesCaracter(layoutTexto, myApp.getNombre(), listenerApp);

			linearLayoutApp.addView(layoutTexto);


			// The padding is set back to zero on every rebuild.
			linearLayoutApp.setPadding(0, 0, 0, 0);
			linearLayoutApp.setVisibility(View.VISIBLE);
			linearLayoutApp.setOnClickListener(listenerApp);
		} else {
			linearLayoutApp.setVisibility(View.GONE);
		}
	}

	/**
	 * Abre la ruta de la app de Microsoft.
	 */
	public void onClickGoMicrosoftApp(View botton) {
		// ACTION_VIEW lets the system pick the activity that handles the route's URI.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parametrosApp.getRutaMicrosoftApp())));
	}
}
