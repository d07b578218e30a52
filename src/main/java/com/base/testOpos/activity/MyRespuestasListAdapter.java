/*
 * Builds each row of a list that reviews answered test questions, and lets the user dispute a
 * question by email. getView inflates one of two row layouts, chosen by whether the answer carries
 * images. It colours the row by result type and renders a heading, the question, the answer lines
 * and any explanation as HTML. Question and answer pictures load through one CargarImagen shared
 * by all rows. Each row's dispute button calls impugnarPregunta, which packs the question, its
 * options and both answers into a plain-text message and opens a send chooser.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.activity.MyListActivity;
import com.base.baseinicio.activity.juegos.PantallaTestUtilities;
import com.base.baseinicio.persistence.Respuesta;
import com.base.baseinicio.util.CargarImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * Clase adaptadora de respuestas
 * 
 *
 */


public class MyRespuestasListAdapter extends ArrayAdapter<Respuesta> {

	/**
	 * Supplies strings, colours, the inflater service, screen width and orientation, and is the
	 * context that launches the email chooser.
	 */
	private MyListActivity activity = null;
	/**
	 * The same list handed to the superclass; getView reads rows from it by position.
	 */
	private List<Respuesta> items = null;
	/**
	 * Decides whether the dispute button is shown and supplies the app name for the dispute
	 * message.
	 */
	private ParametrosApp parametrosApp;
	private CargarImagen cargarImagen;

	/**
	 * The activity must not be null: its application context is read before any field is set.
	 */
	public MyRespuestasListAdapter(MyListActivity activity, int textViewResourceId,
			List<Respuesta> items, ParametrosApp parametrosApp) {

		super(activity.getApplicationContext(), textViewResourceId, items);
		this.activity = activity;
		this.items = items;
		this.parametrosApp = parametrosApp;
		// Created once per adapter and reused by every row, for question images and answer images
		// alike.
		this.cargarImagen = new CargarImagen(activity, parametrosApp);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Positions start at zero but the heading counts from one, so position 0 is shown as
		// question 1.
		int numeroPregunta = position + 1;
		final Respuesta respuesta = items.get(position);

		LayoutInflater vi =
			(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = null;
		// The layout with images holds the answer image buttons and separate answer text views;
		// the plain layout may lack some of the views looked up below.
		if (respuesta.contieneImagenes())  {
			v = vi.inflate(R.layout.linea_respuesta_con_imagenes, null);
		}
		else {
			v = vi.inflate(R.layout.linea_respuesta, null);
		}

		// Orientation and width are read once per row and drive icon size, container size and
		// image loading.
		boolean orientationPortrait = activity.isOrientationPortrait();
		int anchoPantalla = activity.getAnchoPantalla();
		Button buttonImpugnarPregunta = ((Button)v.findViewById(R.id.buttonImpugnarPregunta));
		final Gallery imageGalleryPregunta = ((Gallery)v.findViewById(R.id.galeriaImagenes));
		final Button buttonImagen1 = ((Button)v.findViewById(R.id.buttonImagen1));
		final Button buttonImagen2 = ((Button)v.findViewById(R.id.buttonImagen2));
		final Button buttonImagenRespuestaUsuario = ((Button)v.findViewById(R.id.imagenRespuestaUsuario));
		final Button buttonImagenRespuestaCorrecta = ((Button)v.findViewById(R.id.imagenRespuestaCorrecta));

		// The button is always inflated, but it is only visible when the app parameters allow
		// disputes.
		if (parametrosApp.isImpugnarPregunta()) {
			buttonImpugnarPregunta.setVisibility(View.VISIBLE);
		}
		else {
			buttonImpugnarPregunta.setVisibility(View.GONE);
		}

		// The listener captures this row's Respuesta, so a tap disputes the question shown in that
		// row.
		buttonImpugnarPregunta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				impugnarPregunta(respuesta);
			}

		});

		if (respuesta != null) {

			int colorFondo;

			LinearLayout linearLayoutRotulo = (LinearLayout)v.findViewById(R.id.linearLayoutRotuloPregunta);

			String rotuloPregunta;
			// Result type 0 is a correct answer (green), 1 a wrong one (red), and any other value
			// is left blank (grey). For position 2 with type 1, the heading is the PREGUNTA
			// string, then "3", then the FALLADA string in brackets.
			if (respuesta.getTipo_respuesta() == 0) {
				colorFondo = activity.getResources().getColorStateList(R.color.color_verde_05).getDefaultColor();
				rotuloPregunta = activity.getString(R.string.PREGUNTA) + " " + numeroPregunta + " (" + activity.getString(R.string.ACERTADA) + ")";
			}
			else if (respuesta.getTipo_respuesta() == 1) {
				colorFondo = activity.getResources().getColorStateList(R.color.color_rojo_04).getDefaultColor();
				rotuloPregunta = activity.getString(R.string.PREGUNTA) + " " + numeroPregunta + " (" + activity.getString(R.string.FALLADA) + ")";
			}
			else {
				colorFondo = activity.getResources().getColorStateList(R.color.color_gris_03).getDefaultColor();
				rotuloPregunta = activity.getString(R.string.PREGUNTA) + " " + numeroPregunta + " (" + activity.getString(R.string.ENBLANCO) + ")";
			}

			// Portrait uses the medium container and landscape the large one, so the heading
			// scales with the available width.
			int tipoContenedor;
			if (orientationPortrait) {
				tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
			}
			else {
				tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
			}

			UtilidadesImagenesCaracter iUC = new UtilidadesImagenesCaracter(activity, Arrays.asList(rotuloPregunta),
					                                                        anchoPantalla, tipoContenedor);

			// A question image naming an icon is drawn inside the heading. Its size is a share of
			// the width: 700 pixels in portrait gives 700/7 = 100, and 1300 in landscape gives
			// 1300/13 = 100.
			if (respuesta.getImagenPregunta().contains("icono_")) {
				int tamanoIcono;
				if (orientationPortrait) {
					tamanoIcono = anchoPantalla / 7;
				}
				else {
					tamanoIcono = anchoPantalla / 13;
				}

				iUC.setNombreIcono(respuesta.getImagenPregunta());
				iUC.setTamanoIcono(tamanoIcono);
			}
			// The heading is built into linearLayoutRotulo, not into a TextView, so the icon can
			// sit beside the text.
			iUC.mostrarCadenasConImagenesCaracter(linearLayoutRotulo, rotuloPregunta, null);

			// The image views get the row colour too, so they blend into the coloured background.
			v.setBackgroundColor(colorFondo);
			// findViewById returns null for ids absent from the inflated layout, so each view is
			// checked before it is coloured.
			if (buttonImagen1 != null) {
				buttonImagen1.setBackgroundColor(colorFondo);
			}
			if (imageGalleryPregunta != null) {
				imageGalleryPregunta.setBackgroundColor(colorFondo);
			}
			if (buttonImagen2 != null) {
				buttonImagen2.setBackgroundColor(colorFondo);
			}
			if (buttonImagenRespuestaUsuario != null) {
				buttonImagenRespuestaUsuario.setBackgroundColor(colorFondo);
			}
			if (buttonImagenRespuestaCorrecta != null) {
				buttonImagenRespuestaCorrecta.setBackgroundColor(colorFondo);
			}

			// Resto de elementos de la pantalla y explicación si exsiste...

			TextView tt1 = (TextView)v.findViewById(R.id.respuestaTextViewRow);
			// Collects the HTML for the main answer TextView. In the image layout only the
			// other-options lines end up here, since the question and answers go to their own
			// views.
			StringBuffer sb = new StringBuffer();

			// Both answer images and both answer labels start hidden; each result type then
			// reveals only the ones it needs.
			if (respuesta.contieneImagenes()) {

				TextView textViewRespuestaCorrecta = ((TextView)v.findViewById(R.id.respuestaCorrectaTextView));
				TextView textViewRespuestaUsuario = ((TextView)v.findViewById(R.id.respuestaUsuarioTextView));
				buttonImagenRespuestaUsuario.setVisibility(View.GONE);
				buttonImagenRespuestaCorrecta.setVisibility(View.GONE);
				textViewRespuestaUsuario.setVisibility(View.GONE);
				textViewRespuestaCorrecta.setVisibility(View.GONE);

				TextView textViewEnunciado = ((TextView)v.findViewById(R.id.enunciadoTextViewRow));
				// An empty second line of the question is left out, so no extra break appears
				// under the bold question.
				if (respuesta.getTextoPregunta2().equals("")) {
					textViewEnunciado.setText(Html.fromHtml("<b>" + respuesta.getTextoPregunta() + "</b><br>"));
				}
				else {
					textViewEnunciado.setText(Html.fromHtml("<b>" + respuesta.getTextoPregunta() +
															"<br>" + respuesta.getTextoPregunta2() + "</b><br>"));
				}

				if (respuesta.getTipo_respuesta() == 0) {
					// When the answer names an image, only the label is shown and the picture
					// carries the answer; otherwise the answer text follows the label.
					if (respuesta.getRespuesta_correcta().contains("imagen_")) {
						textViewRespuestaCorrecta.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.RespuestaCorrecta)));
					}
					else {
						textViewRespuestaCorrecta.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.RespuestaCorrecta) + ": " +
								 respuesta.getRespuesta_correcta().replace("imagen_", "")));
					}
					habilitarImagenRespuesta(buttonImagenRespuestaCorrecta, respuesta.getRespuesta_correcta(), anchoPantalla);
					textViewRespuestaCorrecta.setVisibility(View.VISIBLE);
				}
				else if (respuesta.getTipo_respuesta() == 1) {
					// A wrong answer shows two pairs, the user's answer and the correct one, each
					// with its own label and image button.
					if (respuesta.getRespuesta_usuario().contains("imagen_")) {
						textViewRespuestaUsuario.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.TuRespondiste)));
					}
					else {
						textViewRespuestaUsuario.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.TuRespondiste) + ": " +
								 respuesta.getRespuesta_usuario().replace("imagen_", "") + "<br>"));
					}
					habilitarImagenRespuesta(buttonImagenRespuestaUsuario, respuesta.getRespuesta_usuario(), anchoPantalla);

					if (respuesta.getRespuesta_correcta().contains("imagen_")) {
						textViewRespuestaCorrecta.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.LaRespuestaEs)));
					}
					else {
						textViewRespuestaCorrecta.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.LaRespuestaEs) + ": " +
								 respuesta.getRespuesta_correcta().replace("imagen_", "") + "<br>"));
					}
					habilitarImagenRespuesta(buttonImagenRespuestaCorrecta, respuesta.getRespuesta_correcta(), anchoPantalla);
					textViewRespuestaUsuario.setVisibility(View.VISIBLE);
					textViewRespuestaCorrecta.setVisibility(View.VISIBLE);
				}
				else {
					// An unanswered question shows only the correct answer, labelled like the
					// second line of a wrong answer.
					if (respuesta.getRespuesta_correcta().contains("imagen_")) {
						textViewRespuestaCorrecta.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.LaRespuestaEs)));
					}
					else {
						textViewRespuestaCorrecta.setText(Html.fromHtml("   - " +
								 activity.getString(R.string.LaRespuestaEs) + ": " +
								 respuesta.getRespuesta_correcta().replace("imagen_", "")));
					}
					habilitarImagenRespuesta(buttonImagenRespuestaCorrecta, respuesta.getRespuesta_correcta(), anchoPantalla);
					textViewRespuestaCorrecta.setVisibility(View.VISIBLE);
				}
			}
			else {
				// Without images, the question, the answer lines and the other options all go into
				// one HTML string for tt1.
				if (respuesta.getTextoPregunta2().equals("")) {
					sb.append("<b>" + respuesta.getTextoPregunta() + "</b><br>");
				}
				else {
					sb.append("<b>" + respuesta.getTextoPregunta() + "<br>" + respuesta.getTextoPregunta2() + "</b><br>");
				}
	
				// Información sobre respuesta correcta o incorrecta
				if (respuesta.getTipo_respuesta() == 0) {
					// Correct: one line. Wrong: the user's answer, then the correct one. Blank:
					// the correct answer only.
					sb.append("<b>   - " + activity.getString(R.string.RespuestaCorrecta) + ": " +
							 respuesta.getRespuesta_correcta() + "</b>");
				}
				else if (respuesta.getTipo_respuesta() == 1) {
					sb.append("<b>   - " + activity.getString(R.string.TuRespondiste) + ": " +
							 respuesta.getRespuesta_usuario() + "</b><br>");
					sb.append("<b>   - " + activity.getString(R.string.YlaRespuestaEs) + ": " +
							 respuesta.getRespuesta_correcta() + "</b>");
				}
				else {
					sb.append("<b>   - " + activity.getString(R.string.LaRespuestaEs) + ": " +
							 respuesta.getRespuesta_correcta() + "</b>");
				}
			}

			// Información de "Otras respuestas posibles" si las hay y no son imágenes
			String respPosibles[] = respuesta.getOtrasRespuestasPosibles(respuesta.getRespuesta_correcta(),
					                                                     respuesta.getRespuesta_usuario());
			// Null slots are skipped, and so are options naming an image, since an image option
			// cannot be shown as text.
			for (int i = 0; i < respPosibles.length; i++) {
				if (respPosibles[i] != null && !respPosibles[i].contains("imagen_")) {
					sb.append("<br><i>   - " + activity.getString(R.string.OtrasOpcionesErroneas) + ": " +
							 respPosibles[i].replace("imagen_", "") + "</i>");
				}
			}
	
			// Set in both layouts. In the image layout this text may be empty when no text options
			// remain.
			tt1.setText(Html.fromHtml(sb.toString()));
	
			// Explicación de la pregunta
			TextView explicacionTextView = (TextView)v.findViewById(R.id.explicacionTextViewRow);
			// The explanation is shown only for a wrong answer with a non-empty explanation; every
			// other row hides the view.
			if (respuesta.getTipo_respuesta() == 1 && !respuesta.getExplicacion().equals("")) {

				StringBuffer sbExplicacion = new StringBuffer();
				// The link is taken from the first "(http" up to the next ")" in the text. For
				// example, "A (http://b) C" becomes "A (<a href="http://b">http://b</a>) C". The view
				// must be clickable and use LinkMovementMethod, or the anchor cannot be tapped.
				int inicioEnlace = respuesta.getExplicacion().indexOf("(http");
				int finEnlace = inicioEnlace >= 0 ? respuesta.getExplicacion().indexOf(")", inicioEnlace) : -1;
				// indexOf gives -1 when there is no "(http" or no closing bracket after it, and
				// the explanation is then shown as plain italic text.
				if (finEnlace != -1) {
					String urlExp = respuesta.getExplicacion().substring(inicioEnlace + 1, finEnlace);
					// Nuevo enunciado con enlace...
					String enlace = respuesta.getExplicacion().substring(0, inicioEnlace + 1) +
						            "<a href=\"" + urlExp + "\">" + urlExp + "</a>" +
						            respuesta.getExplicacion().substring(finEnlace, respuesta.getExplicacion().length());

					explicacionTextView.setClickable(true);
					explicacionTextView.setMovementMethod(LinkMovementMethod.getInstance());

					sbExplicacion.append("<b>" + activity.getString(R.string.Explicacion) + ":</b> <i>" + enlace + "</i>");
				}
				else {
					sbExplicacion.append("<b>" + activity.getString(R.string.Explicacion) + ":</b> <i>" + respuesta.getExplicacion() + "</i>");
				}

				explicacionTextView.setVisibility(View.VISIBLE);
				explicacionTextView.setText(Html.fromHtml(sbExplicacion.toString()));
			}
			else {
				explicacionTextView.setVisibility(View.GONE);
			}

			//  Tratamietno imágenes
			imageGalleryPregunta.setVisibility(View.GONE);
			// A comma in the question image value marks a list of images, shown in the gallery
			// instead of the single image button.
			if (respuesta.getImagenPregunta().contains(",")) {
				PantallaTestUtilities pTU = new PantallaTestUtilities(activity, parametrosApp, anchoPantalla, orientationPortrait);
				pTU.habilitarGaleriaImagenes(respuesta.getImagenPregunta(), imageGalleryPregunta, anchoPantalla);
				buttonImagen1.setVisibility(View.GONE);
			}
			else {
				// Icon names are skipped here because the icon is already drawn in the heading,
				// though buttonImagen1 is still made visible.
				if ( !respuesta.getImagenPregunta().contains("icono_") )
				{
					cargarImagen.cargarImagen(buttonImagen1, respuesta.getImagenPregunta(), anchoPantalla,
							                  4);
				}
				buttonImagen1.setVisibility(View.VISIBLE);
			}
			// The second image button is hidden before its picture is loaded, with the same width
			// and the same last argument, 4, as the other images.
			buttonImagen2.setVisibility(View.GONE);
			cargarImagen.cargarImagen(buttonImagen2, respuesta.getImagen2Pregunta(), anchoPantalla,
					                  4);
		}

		return v;

	}

	/**
	 * Builds the subject from the question text and a body with app name and version code,
	 * question, options, explanation and answers, then lets the user pick an email app.
	 */
	public void impugnarPregunta(Respuesta respuesta) {
		String asunto = activity.getString(R.string.PREGUNTA) + " \"" +  respuesta.getTextoPregunta() + "\"";
		StringBuffer sb = new StringBuffer();
		sb.append(activity.getString(R.string.Aplicacion) + ": " + parametrosApp.getNombreApp() + "("+Utilidades.getVersionCode(activity)+")\n\n");
		sb.append(activity.getString(R.string.CreoQueLaPregunta) + " \"" + respuesta.getTextoPregunta() +"\" ");
		if ( !respuesta.getTextoPregunta2().equals("") ){
			sb.append(" "+respuesta.getTextoPregunta2()+" \n");			
		}
		sb.append(activity.getString(R.string.conLasSoluciones) + ": \n");
		// The options array is read at indexes 0 to 3, so it must have at least four slots. The
		// first two are always printed, giving two to four lettered options.
		sb.append("\na) " + respuesta.getRespuestasPosibles()[0] + "\n");
		sb.append("\nb) " + respuesta.getRespuestasPosibles()[1] + "\n");
		if (respuesta.getRespuestasPosibles()[2] != null) {
			sb.append("\nc) " + respuesta.getRespuestasPosibles()[2] + "\n");
		}
		if (respuesta.getRespuestasPosibles()[3] != null) {
			sb.append("\nd) " + respuesta.getRespuestasPosibles()[3] + "\n");
		}
		if (!respuesta.getExplicacion().equals("")) {
			sb.append("\n" + activity.getString(R.string.ConLaExplicacion) + ": " + respuesta.getExplicacion() + "\n");
		}
		// The user's answer is compared with the text "null", not a null reference; a match writes
		// just a blank line.
		if (!(respuesta.getRespuesta_usuario()).equals("null")) {
			sb.append("\n- " + activity.getString(R.string.MiRespuesta) + ": " + respuesta.getRespuesta_usuario() + "\n");
		}else{
			sb.append("\n");
		}
		sb.append(activity.getString(R.string.YconRespuesta) + " \"" + respuesta.getRespuesta_correcta() + "\" , "+activity.getString(R.string.esErroneaPorLosSiguientesMotivos)+": \n");
		
		String cuerpo = sb.toString();

		// ACTION_SEND with text/plain and an EXTRA_EMAIL recipient array prefills the address,
		// subject and body in the chosen app.
		Intent itSend = new Intent(android.content.Intent.ACTION_SEND);
		itSend.setType("text/plain");
		itSend.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
				"impugnaciones@correo.example" });
		itSend.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto);
		itSend.putExtra(android.content.Intent.EXTRA_TEXT, cuerpo);

		// createChooser shows a picker with a localized title, so the user chooses the app even
		// when one is set as default.
		activity.startActivity(Intent.createChooser(itSend,
				activity.getString(R.string.enviarCorreoElectronico)));

	}
	
	/**
	 * Shows the answer image button before loading its picture, because the image branch of
	 * getView hides both answer buttons first.
	 */
	protected void habilitarImagenRespuesta(Button buttonRespuesta, String textoRespuesta, int anchoPantalla)
	{
		buttonRespuesta.setVisibility(View.VISIBLE);
		cargarImagen.cargarImagen(buttonRespuesta, textoRespuesta, anchoPantalla, 4);
	}

}
