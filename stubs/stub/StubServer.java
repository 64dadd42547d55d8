// Stand-in for the ad servers the code talks to (union config and stats, the in-house SDK's
// material, unit-id and tracking hosts, MGAds reports): a local HTTP server on 127.0.0.1 that
// answers GET and POST with the JSON file stubs/server/<path>.json (or <path>/<last query
// value>.json when that exists, so one path can answer per key) and records every request.
// -Dstub.root may list folders ("stubs/inhouse:stubs/server"): the first that holds the file answers.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServer {
    private static HttpServer server;
    /** Every request seen, as "METHOD /path?query body". */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static final String[] folders = System.getProperty("stub.root", "stubs/server").split(File.pathSeparator);
    /** The last folder of stub.root; the ones before it are looked in first. */
    public static File root = new File(folders[folders.length - 1]);

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:34567 */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Requests whose line contains the given text. */
    public static List<String> seen(String part) {
        List<String> out = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) {
                if (r.contains(part)) out.add(r);
            }
        }
        return out;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = read(ex.getRequestBody());
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + (body.isEmpty() ? "" : " " + body));
        File file = find(path + ".json");
        String last = lastValue(query != null ? query : body);
        if (last != null && find(path + "/" + last + ".json").isFile()) {
            file = find(path + "/" + last + ".json");
        }
        byte[] out = file.isFile() ? Files.readAllBytes(file.toPath()) : "{}".getBytes("UTF-8");
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(file.isFile() ? 200 : 404, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static File find(String name) {
        for (int i = 0; i < folders.length - 1; i++) {
            if (new File(folders[i], name).isFile()) return new File(folders[i], name);
        }
        return new File(root, name);
    }

    private static String lastValue(String query) {
        if (query == null || query.isEmpty() || query.startsWith("{")) return null;
        String[] parts = query.split("&");
        String p = parts[parts.length - 1];
        int eq = p.indexOf('=');
        return eq < 0 ? null : p.substring(eq + 1).replaceAll("[^A-Za-z0-9_.-]", "_");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toString("UTF-8");
    }
}
