// Stand-in for the theme store's file server, which is not to be had here: it serves a folder of
// files over HTTP on this machine's loopback address. Start it with
//   java stubs/storeserver/StoreServer.java [folder] [port]
// (defaults: stubs/storeserver/files and 8765, the port of the store_base_url setting).
package storeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class StoreServer {
    /** Serves the files below folder at http://127.0.0.1:port/PATH until stopped. */
    public static HttpServer start(Path folder, int port) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args.length > 0 ? args[0] : "stubs/storeserver/files");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        start(folder, port);
        System.out.println("Serving " + folder + " at http://127.0.0.1:" + port + "/");
    }
}
