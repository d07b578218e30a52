package com.base.baseinicio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.List;

/**
 * Indica la linea con cada una de las aplicaciones que se muestra en en listado de otras apps.
 * 
 */
public class MyOtrasAppsListAdapter extends ArrayAdapter<App> implements AdapterView.OnItemClickListener {

	/**
	 * Contexto de ejecución.
	 */
	private Context appContext = null;

	/**
	 * Apps a mostrar.
	 */
	private List<App> apps = null;

	/**
	 * Tamaño de los iconos.
	 */
	private int tamanoIcono = 0;

	/**
	 * Ancho disponible para el texto.
	 */
	private int tamanoAnchoTexto = 0;

	/**
	 * Para mostrar imágenes con el nombre de la app.
	 */
	private UtilidadesImagenesCaracter	utilidadesImagenesCaracterApp = null;

	public MyOtrasAppsListAdapter(Context context, int textViewResourceId, List<App> apps, UtilidadesImagenesCaracter utilidadesImagenesCaracterApp, int tamanoIcono, int tamanoAnchoTexto) {
		super(context, textViewResourceId, apps);
		appContext = context;
		this.apps = apps;
		this.tamanoIcono = tamanoIcono;
		this.tamanoAnchoTexto = tamanoAnchoTexto;
		this.utilidadesImagenesCaracterApp = utilidadesImagenesCaracterApp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each call inflates a fresh row and ignores convertView, so no recycled row arrives with
		// the icon and text views a previous position added to it.
		View view = ((LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.linea_app, null);

		setButtonApp((LinearLayout) view.findViewById(R.id.linearLayoutListado), position);

		return view;
	}

	/**
	 * Muestra la app en el layout pasado como parámetro con información relativa
	 * a la posición recibida.
	 * 
	 * @param layoutApp El layout a representar.
	 * @param indice El indice de la app.
	 * 
	 */
	public void setButtonApp(LinearLayout layoutApp, final int indice) {
		// Positions at or past the end of the list hide the row rather than throwing; getCount
		// keeps normal positions below apps.size().
		if (indice < apps.size()) {
			layoutApp.setVisibility(View.VISIBLE);

			/********** Creamos el layout de la app completa */
			
			final App app = apps.get(indice);
			final View.OnClickListener listenerApp = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickApp(app);
				}
			};
			

			/********** Creamos el layout del icono */
			
			LinearLayout layoutIcono = new LinearLayout(appContext);
			layoutIcono.setOrientation(LinearLayout.HORIZONTAL);

			
			// Resource names carry no extension, so a stored path such as "mi_app.png" becomes the
			// drawable name "mi_app".
			String nombreIcono = app.getRutaIconoLocal().replace(".png", "");
			int idRecurso = appContext.getResources().getIdentifier(nombreIcono, "drawable", appContext.getPackageName());
			// getIdentifier returns 0 when no drawable has that name; the message is only printed,
			// and the icon view still receives id 0.
			if (idRecurso == 0) {
				System.out.println("NO existe la imagen: "+nombreIcono);
			}
			
			layoutIcono.setBackgroundResource(idRecurso);

			
			LinearLayout.LayoutParams layoutIconoParams = new LinearLayout.LayoutParams(tamanoIcono, tamanoIcono);
			layoutIcono.setLayoutParams(layoutIconoParams);
			layoutIcono.requestLayout();
			
			layoutIcono.setOnClickListener(listenerApp);
			

			/********** Añadimos el layout del icono al layout de la app */
			
			layoutApp.addView(layoutIcono);
			
			
			/********** Creamos el layout de texto */

			String descripcion = app.getNombre();
			// The "<br>" is kept in the string passed to mostrarCadenasConImagenesCaracter, which
			// receives the name and the translated GRATIS label in one string.
			descripcion = descripcion+"<br>("+appContext.getString(R.string.GRATIS)+")";


			/********** Añadimos el layout del texto al layout de la app */

			LinearLayout layoutTexto = new LinearLayout(appContext);
			layoutTexto.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams layoutTextoParams = new LinearLayout.LayoutParams(tamanoAnchoTexto, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutTexto.setLayoutParams(layoutTextoParams);
			layoutTexto.requestLayout();

			// The same listener goes to the rendered characters, the text box, the icon and the
			// whole row, so a tap anywhere opens the app.
			utilidadesImagenesCaracterApp.mostrarCadenasConImagenesCaracter(layoutTexto, descripcion, listenerApp);
			layoutTexto.setOnClickListener(listenerApp);
			
			layoutApp.addView(layoutTexto);
			

			/********** Click y fondo del layout de la app completa */

			layoutApp.setOnClickListener(listenerApp);

			// Color RGB en hexadecimal convertido a ARGB opaco
			int colorDecimal = Integer.parseInt(app.getBottonColor().replace("#",""), 16);
			// Subtracting 16777216 (0x01000000) from a six-digit RGB value gives the opaque ARGB
			// int: 0xFF8800 becomes 0xFFFF8800. An eight-digit value with alpha would overflow
			// parseInt and throw.
			colorDecimal = colorDecimal - 16777216;
			
			GradientDrawable gradientDrawableFondo = new GradientDrawable();
			gradientDrawableFondo.setShape(GradientDrawable.RECTANGLE);
			gradientDrawableFondo.setCornerRadius(20);
			gradientDrawableFondo.setStroke(2, Color.BLACK);
			gradientDrawableFondo.setColor(colorDecimal);
			layoutApp.setBackground(gradientDrawableFondo);			
			
		} else {
			layoutApp.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getCount() {
		return apps.size();
	}
	
	/**
	 * Abre la ruta de la app; si falla, la abre en el market.
	 * @param app La app pulsada.
	 * 
	 */
	public void clickApp(App app) {
        try {
			// The stored route is tried first as a URI; any failure, such as no activity to handle
			// it, falls back to the market.
			appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getRutaVersionPago())));
        } catch (Exception e) 
        {
        	Intent intent = new Intent(Intent.ACTION_VIEW);
        	// A route already holding "market" is used as it is; otherwise it is taken as a
        	// package id and put into a market details URI.
        	if (app.getRutaVersionPago().contains("market")) {
        		intent.setData(Uri.parse(app.getRutaVersionPago()));
        	} else {
        		intent.setData(Uri.parse("market://details?id=" + app.getRutaVersionPago()));
        	}
        	// This second start is not guarded, so its failure reaches the caller.
        	appContext.startActivity(intent);
        }
	}	
}
