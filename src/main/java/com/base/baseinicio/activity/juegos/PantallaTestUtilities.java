package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.List;

/**
 * Pinta el enunciado (con su imagen) y las respuestas de una pregunta de test, en la pantalla de
 * pregunta, en el simulacro de examen y en las soluciones.
 * El tamaño de texto 2 es el grande de la configuración, 1 (o menos) el normal; un valor mayor que 2
 * se toma ya en sp.
 */
public class PantallaTestUtilities {

	private Activity activity;
	private ParametrosApp parametrosApp;
	private int anchoPantalla;

	public PantallaTestUtilities(Activity activity, ParametrosApp parametrosApp, int anchoPantalla, boolean isOrientationPortrait) {
		this.activity = activity;
		this.parametrosApp = parametrosApp;
		this.anchoPantalla = anchoPantalla;
	}

	public void setBarraTextpregunta01(LinearLayout barra, String texto, String imagen, UtilidadesImagenesCaracter utilidadesImagenesCaracter, int tamanoTexto) {
		setBarraTexto(barra, texto, imagen, utilidadesImagenesCaracter, tamanoTexto);
	}

	public void setBarraTextpregunta02(LinearLayout barra, String texto, String imagen, UtilidadesImagenesCaracter utilidadesImagenesCaracter, int tamanoTexto) {
		setBarraTexto(barra, texto, imagen, utilidadesImagenesCaracter, tamanoTexto);
	}

	/**
	 * La imagen va a la derecha (1), a la izquierda (2), encima (3) o debajo (4) del texto, según
	 * ParametrosApp. Una barra sin texto ni imagen se oculta.
	 */
	private void setBarraTexto(LinearLayout barra, String texto, String imagen, UtilidadesImagenesCaracter utilidadesImagenesCaracter, int tamanoTexto) {
		// The bar is reused from one question to the next, so the previous content is cleared
		// before adding the new content.
		barra.removeAllViews();
		boolean hayTexto = texto != null && !texto.equals("");
		// The image takes a third of the screen width when it sits beside the text and half when
		// it is stacked. For example, 1080 px gives 360 or 540.
		ImageView imageView = getImagen(imagen, isImagenLateral() ? anchoPantalla / 3 : anchoPantalla / 2);
		if (!hayTexto && imageView == null) {
			barra.setVisibility(View.GONE);
			return;
		}
		barra.setVisibility(View.VISIBLE);
		barra.setOrientation(isImagenLateral() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		barra.setGravity(Gravity.CENTER);

		int orientacion = parametrosApp.getOrientacionImagenRespectoAlaPregunta();
		// Orientations 2 (left) and 3 (above) need the image added before the text. Orientations 1
		// and 4 add it after the text.
		if (imageView != null && (orientacion == 2 || orientacion == 3)) barra.addView(imageView);
		if (hayTexto) {
			if (utilidadesImagenesCaracter != null) {
				LinearLayout layoutTexto = new LinearLayout(activity);
				layoutTexto.setOrientation(LinearLayout.VERTICAL);
				barra.addView(layoutTexto, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
				utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(layoutTexto, texto, null);
			}
			else {
				// With a side image the text gets width 0 and weight 1, so it fills whatever the
				// image leaves. Otherwise it spans the full width.
				barra.addView(getTextView(texto, tamanoTexto), new LinearLayout.LayoutParams(isImagenLateral() && imageView != null ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			}
		}
		if (imageView != null && !(orientacion == 2 || orientacion == 3)) barra.addView(imageView);
	}

	private boolean isImagenLateral() {
		int orientacion = parametrosApp.getOrientacionImagenRespectoAlaPregunta();
		return orientacion == 1 || orientacion == 2;
	}

	private TextView getTextView(String texto, int tamanoTexto) {
		TextView textView = new TextView(activity);
		textView.setText(Html.fromHtml(texto));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTamanoTextoSp(tamanoTexto));
		textView.setPadding(10, 10, 10, 10);
		return textView;
	}

	private float getTamanoTextoSp(int tamanoTexto) {
		// Values above 2 are already sizes in sp, so 18 gives 18sp. Only 2 and lower are
		// configuration levels.
		if (tamanoTexto > 2) return tamanoTexto;
		if (tamanoTexto == ConfiguracionActivityAcciones.TAMANO_TEXTO_GRANDE) return 22;
		return 17;
	}

	/**
	 * null si no hay imagen o no se encuentra su fichero.
	 */
	private ImageView getImagen(String imagen, int ancho) {
		if (imagen == null || imagen.equals("")) return null;
		int idImagen = Utilidades.getIdDrawable(activity, Utilidades.formateaNombreParaFichero(imagen));
		// An id of 0 or less means no drawable matches the formatted name.
		if (idImagen <= 0) return null;
		ImageView imageView = new ImageView(activity);
		imageView.setImageResource(idImagen);
		// With the height set to WRAP_CONTENT, this keeps the image's aspect ratio at the fixed
		// width.
		imageView.setAdjustViewBounds(true);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT));
		return imageView;
	}

	public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterPregunta(List<String> textos, boolean hayImagenLateral, int tamanoTexto) {
		// Text beside an image gets the screen minus the image's third. For example, 1080 px
		// leaves 720.
		int ancho = hayImagenLateral ? anchoPantalla - anchoPantalla / 3 : anchoPantalla;
		return new UtilidadesImagenesCaracter(activity, textos, ancho, getTipoContenedor(tamanoTexto, UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE));
	}

	public boolean hayAlgunaImagenCargadaAlaDerechaOIzquierda(List<Pregunta> preguntas) {
		// Without a side orientation, no image counts as lateral, whatever the questions hold.
		if (!isImagenLateral()) return false;
		for (Pregunta pregunta : preguntas) {
			if (pregunta.getImagen() != null && !pregunta.getImagen().equals("")) return true;
		}
		return false;
	}

	/**
	 * Una respuesta null oculta su botón y su texto (preguntas de dos o tres opciones). El botón de la
	 * letra es cuadrado, de anchoBoton; una respuesta "imagen_..." se muestra como imagen si existe.
	 */
	public void setRespuesta(Button button, LinearLayout linearLayoutText, UtilidadesImagenesCaracter utilidadesImagenesCaracter, String respuesta, int idDrawable, int anchoPantalla, boolean isOrientationPortrait, int anchoBoton, int tamanoTexto) {
		if (respuesta == null) {
			button.setVisibility(View.GONE);
			linearLayoutText.setVisibility(View.GONE);
			return;
		}
		button.setVisibility(View.VISIBLE);
		linearLayoutText.setVisibility(View.VISIBLE);
		// An idDrawable of 0 keeps the button's current background.
		if (idDrawable > 0) button.setBackgroundResource(idDrawable);
		ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
		// Width and height both take anchoBoton to keep the button square. It is left alone when
		// there are no layout params or the size is not positive.
		if (layoutParams != null && anchoBoton > 0) {
			layoutParams.width = anchoBoton;
			layoutParams.height = anchoBoton;
			button.setLayoutParams(layoutParams);
		}

		linearLayoutText.removeAllViews();
		// "imagen_" may appear anywhere in the answer. This uses the anchoPantalla parameter, not
		// the field, and gives the image a third of it.
		ImageView imageView = respuesta.contains("imagen_") ? getImagen(respuesta, anchoPantalla / 3) : null;
		if (imageView != null) {
			linearLayoutText.addView(imageView);
		}
		else if (utilidadesImagenesCaracter != null) {
			utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutText, respuesta, null);
		}
		else {
			// An image answer whose drawable is missing falls back to text with the prefix
			// removed, so "imagen_perro" shows "perro".
			linearLayoutText.addView(getTextView(respuesta.replace("imagen_", ""), tamanoTexto));
		}
	}

	/**
	 * El tipo de contenedor con que se dibuja el texto: con el texto grande (2) uno mayor.
	 */
	public int getTipoContenedor(int tamanoTexto, int tipoContenedor) {
		// Large text moves the container up one size. MUY_GRANDE and any other type come back
		// unchanged.
		if (tamanoTexto == ConfiguracionActivityAcciones.TAMANO_TEXTO_GRANDE) {
			if (tipoContenedor == UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO) return UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
			if (tipoContenedor == UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO) return UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
			if (tipoContenedor == UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE) return UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;
		}
		return tipoContenedor;
	}

	/**
	 * Como getTipoContenedor(int, int), pero las respuestas más largas de lo aconsejable no se agrandan.
	 */
	public int getTipoContenedor(int tamanoTexto, int tamanoMaximoRespuestas, int tipoContenedor) {
		// Answers longer than the recommended length keep the given container even with large
		// text, so they are not enlarged.
		if (tamanoMaximoRespuestas > UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE) return tipoContenedor;
		return getTipoContenedor(tamanoTexto, tipoContenedor);
	}

	/**
	 * Muestra en la galería las imágenes de una lista separada por comas.
	 */
	public void habilitarGaleriaImagenes(String imagenes, Gallery gallery, final int ancho) {
		// Each name is trimmed when its view is built, so "a, b" works. A name with no drawable
		// leaves its ImageView empty.
		final String[] nombres = imagenes.split(",");
		gallery.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return nombres.length;
			}

			@Override
			public Object getItem(int position) {
				return nombres[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(activity);
				int idImagen = Utilidades.getIdDrawable(activity, Utilidades.formateaNombreParaFichero(nombres[position].trim()));
				if (idImagen > 0) imageView.setImageResource(idImagen);
				imageView.setAdjustViewBounds(true);
				// Each gallery item is half of ancho wide and keeps its aspect ratio.
				imageView.setLayoutParams(new Gallery.LayoutParams(ancho / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
				return imageView;
			}
		});
		gallery.setVisibility(View.VISIBLE);
	}
}
