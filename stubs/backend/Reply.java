// Part of the backend stand-in for the app's REST server, written for this build.
// Builders for the replies: the common envelope {"coreRes": {status, userMessage, ...}, "Data": ...}
// that model.response.CoreResponse reads, and small JSON helpers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public final class Reply {

    private Reply() {
    }

    /** The envelope with coreRes.status = status and coreRes.userMessage = message. */
    public static JsonObject status(String status, String message) {
        JsonObject core = new JsonObject();
        core.addProperty("errorNo", "1".equals(status) ? "0" : "1");
        core.addProperty("msgType", "1".equals(status) ? "Success" : "Error");
        core.addProperty("status", status);
        core.addProperty("userMessage", message == null ? "" : message);
        JsonObject reply = new JsonObject();
        reply.add("coreRes", core);
        return reply;
    }

    public static JsonObject ok(String message) {
        return status("1", message);
    }

    /** Status "1" with "Data" set to data (converted by json()). */
    public static JsonObject ok(String message, Object data) {
        JsonObject reply = status("1", message);
        reply.add("Data", json(data));
        return reply;
    }

    public static JsonObject fail(String message) {
        return status("0", message);
    }

    /** Builds an object from key/value pairs; null values are left out. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v != null) {
                o.add(String.valueOf(keyValues[i]), json(v));
            }
        }
        return o;
    }

    public static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) v) {
                array.add(json(item));
            }
            return array;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (e.getValue() != null) {
                    o.add(String.valueOf(e.getKey()), json(e.getValue()));
                }
            }
            return o;
        }
        return BackendServer.GSON.toJsonTree(v);
    }

    /** A number as the server writes money and counts: "350", "315.5", "12.25". */
    public static String num(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }

    /** The current time as the server writes it: "yyyy-MM-dd'T'HH:mm:ss". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }

    /** A date as the app sends it ("yyyy-MM-dd", or with a time); null if it is none of those. */
    public static java.util.Date date(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"}) {
            try {
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern, Locale.ROOT);
                f.setLenient(false);
                return f.parse(text.trim());
            } catch (java.text.ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** A date written as the server does: "yyyy-MM-dd'T'HH:mm:ss". */
    public static String stamp(java.util.Date date) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(date);
    }

    /** A JSON object's member as text; "" when absent or null. */
    public static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement v = o.get(key);
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public static double d(JsonObject o, String key) {
        return parse(s(o, key));
    }

    public static double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
