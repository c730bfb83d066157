// Stand-in for the game's server (the config at /offlinegame, banner tracking at /offlinetrack), written from the
// app's calls: a JDK HTTP server on 127.0.0.1 at a free port. It serves offlinegame.json, kept beside this file, with
// every "${base}" in it replaced by the server's own address; the files in this folder under /images/<name>; and
// records each tracking request. Point GameConfig.serverUrl at baseUrl().
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameServer {
    /** This folder, relative to the project's root, where the build and the tests run. */
    public static final Path DEFAULT_DIR = Paths.get("stubs", "gameserver");

    private final HttpServer server;
    private final Path dir;
    private final List<String> trackRequests = Collections.synchronizedList(new ArrayList<>());

    private GameServer(Path dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/offlinegame", this::config);
        server.createContext("/offlinetrack", this::track);
        server.createContext("/images/", this::image);
    }

    public static GameServer start() throws IOException {
        return start(DEFAULT_DIR);
    }

    public static GameServer start(Path dir) throws IOException {
        GameServer gameServer = new GameServer(dir);
        gameServer.server.start();
        return gameServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The query strings of the tracking requests received so far, oldest first. */
    public List<String> trackRequests() {
        synchronized (trackRequests) {
            return new ArrayList<>(trackRequests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        String json = new String(Files.readAllBytes(dir.resolve("offlinegame.json")), StandardCharsets.UTF_8);
        send(exchange, 200, "application/json", json.replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private void track(HttpExchange exchange) throws IOException {
        trackRequests.add(exchange.getRequestURI().getRawQuery());
        send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        Path file = dir.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || !name.endsWith(".png") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process ends, printing its base address. */
    public static void main(String[] args) throws IOException {
        GameServer gameServer = args.length > 0 ? start(Paths.get(args[0])) : start();
        System.out.println(gameServer.baseUrl());
    }
}
