// Stand-in for the maker's apps server (not the real one): answers its two POSTs on 127.0.0.1 from stubs/servidor/datos.json.
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in del servidor de apps del autor, solo en 127.0.0.1: responde a los dos POST de
 * MyAsyncActualizarAplicacion con lo que lee en cada petición de su fichero de datos (datos.json):
 * getListAppsYenlaces.php da las apps ordenadas por "orden"; getConfiguracionesPubli.php da la
 * configuración de publicidad de las siglas recibidas (siglasAPPPro), o una lista vacía si no hay.
 * Arranque: java -cp target/classes:android-all.jar servidor.ServidorApps stubs/servidor/datos.json 8080
 * y en ParametrosApp setUrlServidor("http://127.0.0.1:8080/Apps/").
 */
public class ServidorApps {

    private final HttpServer server;
    private final File ficheroDatos;

    /** Puerto 0 toma uno libre; getUrlServidor() dice cuál. */
    public ServidorApps(File ficheroDatos, int puerto) throws IOException {
        this.ficheroDatos = ficheroDatos;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        server.createContext("/Apps/", this::atender);
        server.start();
    }

    public String getUrlServidor() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Apps/";
    }

    public void parar() {
        server.stop(0);
    }

    private void atender(HttpExchange peticion) throws IOException {
        String respuesta;
        try {
            Map<String, String> parametros = leerParametros(peticion.getRequestBody());
            JSONObject datos = new JSONObject(new String(Files.readAllBytes(ficheroDatos.toPath()), StandardCharsets.UTF_8));
            if (peticion.getRequestURI().getPath().endsWith("/getListAppsYenlaces.php")) {
                respuesta = getApps(datos.getJSONArray("apps")).toString();
            } else {
                JSONArray lista = new JSONArray();
                JSONObject configuracion = datos.getJSONObject("configuraciones").optJSONObject(parametros.get("siglasAPPPro") + "");
                if (configuracion != null) {
                    lista.put(configuracion);
                }
                respuesta = lista.toString();
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
        peticion.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        peticion.sendResponseHeaders(200, cuerpo.length);
        try (OutputStream salida = peticion.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    private JSONArray getApps(JSONArray apps) throws JSONException {
        List<JSONObject> lista = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            lista.add(apps.getJSONObject(i));
        }
        Collections.sort(lista, (a, b) -> Integer.compare(a.optInt("orden"), b.optInt("orden")));
        return new JSONArray(lista);
    }

    private Map<String, String> leerParametros(InputStream entrada) throws IOException {
        Map<String, String> parametros = new HashMap<>();
        String cuerpo = new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
        for (String par : cuerpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                parametros.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
            }
        }
        return parametros;
    }

    public static void main(String[] args) throws IOException {
        ServidorApps servidor = new ServidorApps(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Servidor de apps en " + servidor.getUrlServidor());
    }
}
