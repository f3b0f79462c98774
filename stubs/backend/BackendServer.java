// Part of the backend stand-in for the app's REST server, written for this build.
// The stand-in listens on 127.0.0.1 (a free port), answers the api.ApiInterface paths under
// <base>/api/ in the JSON shapes of the app's model classes, keeps what the app posts in a
// Store, and reads reference data from /backend/data.json on the class path.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** A JSON endpoint: gets the parsed request, returns the reply body (a JsonElement or any object Gson writes). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final RefData data;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> rawRoutes = new ConcurrentHashMap<>();
    private final byte[] placeholderPng = placeholderPng(16, 16);

    private BackendServer() throws IOException {
        data = RefData.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        AccountApi.register(this);
        ReferenceApi.register(this);
        CarApi.register(this);
        AddressApi.register(this);
        SearchApi.register(this);
        CatalogueApi.register(this);
        BookingApi.register(this);
        ToolsApi.register(this);
        HomeApi.register(this);
        SideMenuApi.register(this);
        MyJobsApi.register(this);
        MessageApi.register(this);
        EShopApi.register(this);
        PaymentApi.register(this);
        QuoteApi.register(this);
    }

    /** Starts a fresh stand-in (empty state) on a free loopback port. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** The site root, e.g. "http://127.0.0.1:PORT/" (GlobalClass.BASE_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The REST root, baseUrl() + "api/" (GlobalClass.WEBSERVICE_URL). */
    public String apiUrl() {
        return baseUrl() + "api/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public RefData data() {
        return data;
    }

    /** Registers a JSON endpoint under <base>/api/; the path is matched without regard to case. */
    public void route(String apiPath, Route route) {
        routes.put(key("/api/" + apiPath), route);
    }

    /** Registers a handler that writes its own reply, for a full path from the site root (a last segment "*" matches any). */
    public void raw(String fullPath, HttpHandler handler) {
        rawRoutes.put(key(fullPath), handler);
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String decoded = exchange.getRequestURI().getPath();
        int code;
        try {
            HttpHandler rawHandler = rawRoutes.get(key(decoded));
            if (rawHandler == null) {
                rawHandler = rawRoutes.get(key(decoded.substring(0, decoded.lastIndexOf('/') + 1) + "*"));
            }
            Route route = routes.get(key(decoded));
            if (rawHandler != null) {
                System.out.println("[backend] " + exchange.getRequestMethod() + " " + path);
                rawHandler.handle(exchange);
                return;
            } else if (route != null) {
                Request request = Request.parse(this, exchange, readAll(exchange.getRequestBody()));
                Object reply;
                synchronized (store) {
                    reply = route.handle(request);
                }
                code = 200;
                send(exchange, code, "application/json; charset=utf-8", toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (decoded.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpg|jpeg|gif)$")
                    || decoded.toLowerCase(Locale.ROOT).startsWith("/images/")) {
                code = 200;
                send(exchange, code, "image/png", placeholderPng);
            } else {
                code = 404;
                JsonObject reply = Reply.fail("No handler for " + decoded);
                send(exchange, code, "application/json; charset=utf-8", toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            JsonObject reply = Reply.fail("Stand-in error on " + decoded + ": " + e);
            send(exchange, code, "application/json; charset=utf-8", toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> " + code);
    }

    static String toJson(Object reply) {
        if (reply instanceof JsonElement) {
            return GSON.toJson((JsonElement) reply);
        }
        return GSON.toJson(reply);
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** A plain grey PNG, written by hand (no java.awt). */
    static byte[] placeholderPng(int width, int height) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write(0xB0);
                    raw.write(0xB0);
                    raw.write(0xB0);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            while (!deflater.finished()) {
                packed.write(chunk, 0, deflater.deflate(chunk));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            writeChunk(png, "IHDR", header.toByteArray());
            writeChunk(png, "IDAT", packed.toByteArray());
            writeChunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        writeInt(out, content.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /** Manual run: starts the stand-in and prints its URLs until the process is stopped. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start();
        System.out.println("Backend stand-in running at " + server.baseUrl());
        System.out.println("REST root (GlobalClass.WEBSERVICE_URL): " + server.apiUrl());
        Thread.currentThread().join();
    }
}
