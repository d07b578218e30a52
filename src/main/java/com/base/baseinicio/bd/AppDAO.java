package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.App;

import java.util.List;

/**
 * Lectura de la tabla de aplicaciones. La aplicación propia es la fila cuya ruta en la tienda
 * lleva el paquete de esta aplicación ("...?id=<paquete>"); las demás son las otras filas.
 */
public class AppDAO {

    private Context context;

    public AppDAO(Context context) {
        this.context = context;
    }

    public int getNumeroApp() {
        return BaseDatos.entero(context, "SELECT COUNT(*) FROM app");
    }

    /** La aplicación propia, o una App con id null si no está en la tabla. */
    public App getMyApp() {
        // The same "%id=<package>%" argument fills the single placeholder in both conditions. If
        // several rows match, the lowest orden wins.
        List<App> apps = getApps("rutaVersionPago LIKE ?");
        return apps.isEmpty() ? new App() : apps.get(0);
    }

    /** Las demás aplicaciones, por orden. */
    public List<App> getOtrasApps() {
        // Rows with a NULL rutaVersionPago match neither LIKE nor NOT LIKE, so they appear in
        // neither list.
        return getApps("rutaVersionPago NOT LIKE ?");
    }

    private List<App> getApps(String condicion) {
        return BaseDatos.lista(context, "SELECT idApp, nombre, rutaVersionPago, bottonColor, orden, nombreIcono FROM app WHERE "
                + condicion + " ORDER BY orden, idApp", c -> {
            App app = new App();
            app.setIdApp(c.getInt(0));
            app.setNombre(c.getString(1));
            app.setRutaVersionPago(c.getString(2));
            app.setBottonColor(c.getString(3));
            app.setOrden(c.getInt(4));
            app.setNombreIcono(c.getString(5));
            return app;
        }, "%id=" + context.getPackageName() + "%");
    }
}
