// Part of the backend stand-in for the app's REST server, written for this build.
// One parsed request: query keys, a JSON (@Body) object, form (@Field) fields, or the raw bytes
// of a multipart upload. Keys are looked up without regard to case, as the real server binds them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Request {

    public final BackendServer server;
    public final String method;
    public final String path;
    public final String contentType;
    public final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final JsonObject body;
    public final byte[] raw;

    private Request(BackendServer server, String method, String path, String contentType, JsonObject body, byte[] raw) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.contentType = contentType;
        this.body = body;
        this.raw = raw;
    }

    static Request parse(BackendServer server, HttpExchange exchange, byte[] raw) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        JsonObject body = new JsonObject();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || (!type.contains("multipart") && text.startsWith("{"))) {
            try {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON after all; fields stay empty
            }
        }
        Request request = new Request(server, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), type, body, raw);
        decodePairs(exchange.getRequestURI().getRawQuery(), request.query);
        if (type.contains("x-www-form-urlencoded")) {
            decodePairs(text, request.form);
        }
        return request;
    }

    private static void decodePairs(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private JsonElement bodyValue(String key) {
        if (body.has(key)) {
            return body.get(key);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The value sent under key (JSON body, then query, then form), as text; null when absent. */
    public String str(String key) {
        JsonElement v = bodyValue(key);
        if (v != null && !v.isJsonNull()) {
            return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }
        if (query.containsKey(key)) {
            return query.get(key);
        }
        return form.get(key);
    }

    /** Like str, trimmed; "" when absent. */
    public String text(String key) {
        String v = str(key);
        return v == null ? "" : v.trim();
    }

    /** An id-like value: null when absent, empty, "0" or the text "null" (what the app sends for "none"). */
    public String id(String key) {
        return blank(str(key)) ? null : str(key).trim();
    }

    public boolean flag(String key) {
        return "true".equalsIgnoreCase(text(key));
    }

    /** A JSON array of numbers (e.g. MFilterBy); empty when absent. */
    public List<Integer> ints(String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement v = bodyValue(key);
        if (v != null && v.isJsonArray()) {
            JsonArray array = v.getAsJsonArray();
            for (JsonElement e : array) {
                try {
                    out.add(e.getAsInt());
                } catch (RuntimeException ignored) {
                    // skip what is not a number
                }
            }
        }
        return out;
    }

    public static boolean blank(String s) {
        if (s == null) {
            return true;
        }
        String t = s.trim();
        return t.isEmpty() || t.equals("0") || t.equalsIgnoreCase("null");
    }
}
