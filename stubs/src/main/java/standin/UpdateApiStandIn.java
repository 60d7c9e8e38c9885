// Stand-in for the Spigot resource update API (api.spigotmc.org), which can't be reached from here.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * GET /legacy/update.php?resource=N answers, as plain text, the version that a properties file of
 * resource=version lines lists for N (read again on every request), or 404 when it lists none.
 */
public class UpdateApiStandIn {

    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    public UpdateApiStandIn(int port, File versions) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/legacy/update.php", exchange -> {
            requests.incrementAndGet();
            Properties listed = new Properties();
            try (Reader reader = Files.newBufferedReader(versions.toPath())) {
                listed.load(reader);
            }
            String query = exchange.getRequestURI().getQuery();
            String version = null;
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                if (parameter.startsWith("resource=")) {
                    version = listed.getProperty(parameter.substring("resource=".length()));
                }
            }
            boolean found = version != null && exchange.getRequestURI().getPath().equals("/legacy/update.php");
            byte[] body = (found ? version : "Not Found").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: the port and the properties file. */
    public static void main(String[] args) throws IOException {
        UpdateApiStandIn api = new UpdateApiStandIn(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Update API stand-in on http://127.0.0.1:" + api.port());
    }
}
