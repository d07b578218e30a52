/*
 * Fills the exam list. Position 0 is a header built by the activity, and each later position n
 * shows exam n-1. Each exam is drawn through a shared UtilidadesImagenesCaracter, tinted by its
 * state, and opened on click through the activity's accederTest. Because of the header, the
 * adapter reports one more item than there are exams.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.testOpos.R;

import java.util.List;

/**
 * Adaptador de los exámenes reales: la fila 0 es la cabecera que pinta la actividad y cada fila
 * siguiente es un examen con el color de su estado (una por fila en las dos orientaciones).
 */
public class MyEligeExamenRealListAdapter extends ArrayAdapter<ExamenReal> {

    private MyEligeExamenRealActivity appContext;
    private List<ExamenReal> examenesReales;
    private ParametrosApp parametrosApp;
    private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreExamenes;
    /**
     * Icon size applied to every row's name; zero or less leaves the helper's own icon size
     * untouched.
     */
    private int tamanoIconoAproximadoTemaGeneral;

    public MyEligeExamenRealListAdapter(MyEligeExamenRealActivity context, ParametrosApp parametrosApp, int textViewResourceId,
            List<ExamenReal> examenesReales, UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreExamenes,
            boolean isOrientacionVertical, int tamanoIconoAproximadoTemaGeneral) {
        super(context, textViewResourceId, examenesReales);
        this.appContext = context;
        this.parametrosApp = parametrosApp;
        this.examenesReales = examenesReales;
        this.utilidadesImagenesCaracterNombreExamenes = utilidadesImagenesCaracterNombreExamenes;
        this.tamanoIconoAproximadoTemaGeneral = tamanoIconoAproximadoTemaGeneral;
    }

    // Una fila por examen más la cabecera
    @Override
    public int getCount() {
        // E.g. 4 exams give 5 rows, and getView maps rows 1 to 4 back to indexes 0 to 3.
        return examenesReales.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Only the header receives convertView; exam rows ignore it and inflate a fresh
            // linea_elige_tema each time.
            return appContext.imprimirPrimeraLinea(convertView);
        }

        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.linea_elige_tema, null);
        final ExamenReal examenReal = examenesReales.get(position - 1);
        final LinearLayout linearLayoutNombre = (LinearLayout) view.findViewById(R.id.linearLayoutNombreTema);
        TextView botonEstado = (TextView) view.findViewById(R.id.botonEstado);
        LinearLayout linearLayout01 = (LinearLayout) view.findViewById(R.id.LinearLayout01);

        // One listener serves both the name and the whole row, so a tap on either opens the exam.
        // The zoom effect runs only when it is enabled in the app parameters.
        View.OnClickListener oclAccederExamen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.accederTest(examenReal);
                if (parametrosApp.isMostrarEfectosPregunta()) {
                    EfectosImagen.efectoVistaSuperMiniAumentada(linearLayoutNombre);
                }
            }
        };

        if (tamanoIconoAproximadoTemaGeneral > 0) {
            // The helper is shared by all rows, so the size is set again before each row is drawn.
            utilidadesImagenesCaracterNombreExamenes.setTamanoIcono(tamanoIconoAproximadoTemaGeneral);
        }
        utilidadesImagenesCaracterNombreExamenes.mostrarCadenasConImagenesCaracter(linearLayoutNombre, examenReal.getExamenReal(), oclAccederExamen);

        // 0 no iniciado, 1 iniciado, el resto completado
        if (examenReal.getEstado() == 0) {
            linearLayout01.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_no_iniciado).getDefaultColor());
            // INVISIBLE still takes layout room, so rows of unstarted exams keep the same
            // alignment as the others.
            botonEstado.setVisibility(View.INVISIBLE);
        } else if (examenReal.getEstado() == 1) {
            linearLayout01.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_iniciado).getDefaultColor());
            botonEstado.setBackgroundResource(R.drawable.fondo_test_iniciado);
        } else {
            // Any other state lands here, including 2 and the 21/22 pass and fail codes that
            // CargarDatos stores.
            linearLayout01.setBackgroundColor(appContext.getResources().getColorStateList(R.color.color_test_completado).getDefaultColor());
            botonEstado.setBackgroundResource(R.drawable.fondo_test_completado);
        }

        linearLayout01.setOnClickListener(oclAccederExamen);
        return view;
    }
}
