// Stand-in for the app's server on 127.0.0.1: banner listing (api_banner.json, or bannerBody when
// set), banner PNGs and FCM registration. https to www.photo-api.example comes here, to others fails.
package photoapi;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class PhotoApiServer {
    public static HttpServer server;
    public static volatile String bannerBody;
    // mobileid -> token
    public static final Map<String, String> registrations = Collections.synchronizedMap(new LinkedHashMap<>());

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/photo_editor/", PhotoApiServer::respond);
        server.start();
        int port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().equals("www.photo-api.example")) {
                    throw new UnknownHostException(url.getHost());
                }
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }

    public static void respond(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path file = Path.of("stubs", name);
        int status = 200;
        byte[] body;
        if (name.equals("api_banner.php")) {
            String served = bannerBody;
            body = served != null ? served.getBytes(UTF_8) : Files.readAllBytes(Path.of("stubs", "api_banner.json"));
        } else if (name.equals("registerFCM.php") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int equals = field.indexOf('=');
                form.put(URLDecoder.decode(field.substring(0, equals), UTF_8), URLDecoder.decode(field.substring(equals + 1), UTF_8));
            }
            registrations.put(form.get("mobileid"), form.get("token"));
            body = ("{\"registrations\":" + registrations.size() + "}").getBytes(UTF_8);
        } else if (name.endsWith(".png") && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = "{}".getBytes(UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
