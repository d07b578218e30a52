/*
 * Runs the startup update off the UI thread and then opens the destination screen. onPreExecute
 * compares today's date with the stored ultimaFechactualizada value, or takes the forced flag from
 * ParametrosApp, to decide whether a daily update is due. doInBackground first has CargarBD create
 * the local database. When the database is reported as created, it records today as both the last
 * update date and the install date, and it skips the network update unless that update is forced.
 * A daily update posts to two server scripts, parses their JSON arrays into listApps and
 * listConfiguraciones, and writes them into the app table and the configuration store. Links and
 * language are then applied, and onPostExecute starts classDestino and finishes the calling
 * activity.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.base.baseinicio.activity.ProcesarDatosBDInterface;
import com.base.baseinicio.bd.AppBD;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.persistence.Configuracion;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesIdioma;
import com.base.testOpos.util.CargarBD;
import com.base.testOpos.util.Httppostaux;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAsyncActualizarAplicacion extends AsyncTask<String, String, String> {
    private Httppostaux post;
    private String fechaActual;
    private ConfiguracionDAO configuracionDAO;
    private boolean actualizacionDiaria;
    private boolean actualizarApps;
    private boolean actualizarConfiguraciones;
    private Activity activity;
    private AppDAO appDAO;
    private AppBD appBD;
    /**
     * Created in onPreExecute only when actualizacionDiaria is true; doInBackground can clear that
     * flag but never set it, so both lists exist whenever the fetch methods run.
     */
    private List<App> listApps;
    private List<Configuracion> listConfiguraciones;
    private ParametrosApp parametrosApp;
    private Class<?> classDestino;

    private String fechaGuardada;
    private ProcesarDatosBDInterface procesarDatosBD;

    public MyAsyncActualizarAplicacion(Activity activity, ProcesarDatosBDInterface procesarDatosBD, ParametrosApp parametrosApp, Class<?> classDestino) {
        this.activity = activity;
        this.parametrosApp = parametrosApp;
        this.classDestino = classDestino;
        actualizarApps = parametrosApp.isActualizarApps();
        actualizarConfiguraciones = parametrosApp.isActualizarConfiguraciones();
        post = new Httppostaux();
        this.procesarDatosBD = procesarDatosBD;
    }

    @Override
    protected void onPreExecute() {
        //--------------------------------------------------------------------------------------------
        // Decide si toca la actualización diaria comparando la fecha guardada con la actual
        //--------------------------------------------------------------------------------------------
        fechaActual = Utilidades.getFechaActual();

        // This DAO is read here and reused in doInBackground when the database step does not
        // replace it.
        configuracionDAO = new ConfiguracionDAO(activity);

        if (parametrosApp.isForzarActualizacionDiaria()) {
            actualizacionDiaria = true;
        } else {
            // Clave ultimaFechactualizada:<fecha> que marca la última vez que se actualizó
            fechaGuardada = configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor() + "";
            // The + "" above turns a missing stored value into the text "null", which never equals
            // a date, so a device with no stored date runs the update.
            if (fechaGuardada.equals(fechaActual)) {
                actualizacionDiaria = false;
            } else {
                actualizacionDiaria = true;
            }
        }

        // The app table helper and the lists are needed only for the network update, so they are
        // built only when it is due.
        if (actualizacionDiaria) {
            listApps = new ArrayList<App>();
            listConfiguraciones = new ArrayList<Configuracion>();
            appBD = new AppBD(activity);
        }
    }

    @Override
    protected String doInBackground(String... aurl) {
        // The database is created before anything reads or writes configuration in this method,
        // because the update below writes into it.
        CargarBD cdb = new CargarBD(activity, procesarDatosBD, parametrosApp);
        cdb.createDataBase();
        if (cdb.isBaseDatosCreada()) {
            // A database created in this run skips the network step, since the installed data is
            // taken as current; a forced update still runs.
            if (parametrosApp.isForzarActualizacionDiaria() == false) {
                actualizacionDiaria = false;
            }

            // A fresh DAO is used for the writes that follow createDataBase.
            configuracionDAO = new ConfiguracionDAO(activity);
            configuracionDAO.setConfiguracion("ultimaFechactualizada", fechaActual);
            configuracionDAO.setConfiguracion("fechaInstalacionAplicacion", fechaActual);
        }

        // Each list is filled by its fetch before its write step, so get and update must stay
        // paired and in this order.
        if (actualizacionDiaria) {
            if (actualizarApps) {
                getApps();
                actualizarApps();
            }
            if (actualizarConfiguraciones) {
                getConfiguraciones();
                actualizarConfiguraciones();
            }
            // Fetch errors are absorbed inside getApps and getConfiguraciones, so today's date is
            // stored even when nothing arrived, and the next attempt waits for another day.
            configuracionDAO.setConfiguracion("ultimaFechactualizada", fechaActual);
        }

        Utilidades.mostrarAppEnlaces(activity, parametrosApp);

        //--------------------------------------------
        // Carga el idioma seleccionado si existe
        //--------------------------------------------
        UtilidadesIdioma.setEstablecerIdioma(activity, parametrosApp);

        // The result is not read; onPostExecute only needs to know the work has finished.
        return "";
    }

    @Override
    protected void onPostExecute(String unused) {
        // Runs on the UI thread after doInBackground, so the screen changes only once the database
        // and settings are in place.
        Intent intent = new Intent(activity, classDestino);
        activity.startActivity(intent);
        activity.finish();
    }

    protected void getApps() {
        BufferedReader reader = null;
        OutputStreamWriter wr = null;

        try {
            appDAO = new AppDAO(activity);

            // Form body with the number of apps stored locally, the store flag and the app code,
            // e.g. numApps=5&play_store=...&siglas_app=...
            String data = "numApps=" + appDAO.getNumeroApp() + "&" +
                    "play_store=" + parametrosApp.getPlayStoreSubido() + "&" +
                    "siglas_app=" + parametrosApp.getSiglasAPPPro();

            URL url = new URL(parametrosApp.getUrlServidor() + "getListAppsYenlaces.php");
            //Open a connection to the URL
            URLConnection conn = url.openConnection();
            // Enables sending a request body; for an HTTP URL this makes the request a POST.
            conn.setDoOutput(true);
            wr = new OutputStreamWriter(conn.getOutputStream());
            //Write parameters to server
            wr.write(data);
            wr.flush();
            //Output the response
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String aux = "";

            // The whole response is collected before parsing, so it must be a single JSON array.
            while ((aux = reader.readLine()) != null) {
                builder.append(aux + "\n");
            }

            //------------------------------------------------------------
            // Convierte la respuesta en la lista de apps
            //------------------------------------------------------------
            JSONArray arr = new JSONArray(builder.toString());

            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);
                App app = new App();

                // A missing or mistyped key throws JSONException and ends the loop; apps already
                // added stay in listApps and still replace the table.
                app.setIdApp(obj.getInt("idApp"));
                app.setNombre(obj.getString("nombre"));
                app.setRutaVersionPago(obj.getString("rutaVersionPago"));
                app.setBottonColor(obj.getString("bottonColor"));
                app.setOrden(obj.getInt("orden"));
                app.setNombreIcono(obj.getString("icono"));
                listApps.add(app);
            }

        } catch (IOException | JSONException error) {
            // Los errores de red o de formato se ignoran
        } finally {
            try {
                // wr and reader are still null if the connection or the write failed; the catch
                // below absorbs the resulting exception.
                wr.close();
                reader.close();
            } catch (Exception ex) {
                // reader puede ser null si falló la conexión
            }
        }
    }

    protected void actualizarApps() {
        // Replaces the table with listApps; an update that brought nothing leaves the stored apps.
        if (listApps.isEmpty()) return;
        // Deletes before inserting so the table ends up holding exactly the fetched list.
        appBD.borrarDatosTabla();
        appBD.addApp(listApps);
    }

    protected void getConfiguraciones() {
        BufferedReader reader = null;
        OutputStreamWriter wr = null;

        try {
            appDAO = new AppDAO(activity);

            // Only the app code is sent; the server answers with an array of objects holding the
            // advertising settings.
            String data = "siglasAPPPro=" + parametrosApp.getSiglasAPPPro();

            URL url = new URL(parametrosApp.getUrlServidor() + "getConfiguracionesPubli.php");
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            wr = new OutputStreamWriter(conn.getOutputStream());
            //Write parameters to server
            wr.write(data);
            wr.flush();
            //Output the response
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String aux = "";

            while ((aux = reader.readLine()) != null) {
                builder.append(aux + "\n");
            }

            //------------------------------------------------------------
            // Convierte la respuesta en la lista de configuraciones
            //------------------------------------------------------------
            JSONArray arr = new JSONArray(builder.toString());

            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);

                // Every object is read for the same ten keys, so an array with several objects
                // adds repeated keys, which actualizarConfiguraciones writes in list order.
                getConfiguracionDeRed(obj, "tipo_publicidad");
                getConfiguracionDeRed(obj, "milisegundos_espera_carga_frame");
                getConfiguracionDeRed(obj, "admob_banner");
                getConfiguracionDeRed(obj, "admob_banner_principal");
                getConfiguracionDeRed(obj, "admob_inter");
                getConfiguracionDeRed(obj, "admob_inter_pregunta");
                getConfiguracionDeRed(obj, "admob_inter_simularExamenListado");
                getConfiguracionDeRed(obj, "mostrar_mensaje_publicidad");
                getConfiguracionDeRed(obj, "publicidad_filtrar_por_location");
                getConfiguracionDeRed(obj, "designed_for_families");
            }

        } catch (IOException | JSONException error) {
            // Los errores de red o de formato se ignoran
        } finally {
            try {
                wr.close();
                reader.close();
            } catch (Exception ex) {
                // reader puede ser null si falló la conexión
            }
        }
    }

    /**
     * Adds one key/value pair to listConfiguraciones when the key is present and its trimmed value
     * is not blank, e.g. "  123 " is stored as "123". A missing key is caught here, so the other
     * keys of the object are still read, and a blank value leaves the stored setting unchanged.
     */
    protected void getConfiguracionDeRed(JSONObject obj, String clave) {
        try {
            if (obj.getString(clave).trim().equals("") == false) {
                listConfiguraciones.add(new Configuracion(clave, obj.getString(clave).trim()));
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    /**
     * Writes every fetched pair into the configuration store in list order; an empty list writes
     * nothing.
     */
    protected void actualizarConfiguraciones() {
        configuracionDAO = new ConfiguracionDAO(activity);
        for (int i = 0; i < listConfiguraciones.size(); i++) {
            configuracionDAO.setConfiguracion(listConfiguraciones.get(i).getClave(), listConfiguraciones.get(i).getValor());
        }
    }
}
