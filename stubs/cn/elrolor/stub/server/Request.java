package cn.elrolor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in: one request. The body is read as JSON whatever its Content-Type. xutils 3.8.5
 * (with setAsJsonContent(true), as HttpRequestUtil sets) sends the fields of a POST/PUT/DELETE as
 * one JSON object in the body, and every field of a GET in the query string: {@link #param}
 * reads a field from there.
 */
public class Request {
    public final String method;
    /** Path without the query, percent-decoded per segment by the router. */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    /** Header names in lower case; a name sent twice keeps every value. */
    public final Map<String, List<String>> headers = new LinkedHashMap<>();
    public final byte[] body;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    private final Model model;
    private final String base;
    private JsonElement json;

    Request(Model model, String base, String method, String target, Map<String, List<String>> headers, byte[] body) {
        this.model = model;
        this.method = method;
        int qm = target.indexOf('?');
        this.path = qm < 0 ? target : target.substring(0, qm);
        if (qm >= 0) {
            for (String pair : target.substring(qm + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
                query.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1), true));
            }
        }
        this.headers.putAll(headers);
        this.body = body;
        String host = header("host");
        this.base = host != null && !host.isEmpty() ? "http://" + host : base;
    }

    public Model model() {
        return model;
    }

    /** This server's address as the client reached it, e.g. http://127.0.0.1:8080 (for URLs it hands out). */
    public String base() {
        return base;
    }

    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** A {name} segment of the route's pattern. */
    public String path(String name) {
        return pathParams.get(name);
    }

    /** The body parsed as JSON (JsonNull when empty or not JSON). */
    public JsonElement json() {
        if (json == null) {
            try {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                json = s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
            } catch (RuntimeException e) {
                json = JsonNull.INSTANCE;
            }
        }
        return json;
    }

    /** The body's JSON object (empty when the body is no object). */
    public JsonObject body() {
        JsonElement j = json();
        return j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
    }

    /**
     * A field where the app's xutils puts it: the query for GET, else the JSON body (falling back
     * to the query, where a URL carries it itself). Null when absent.
     */
    public JsonElement param(String name) {
        if (!"GET".equals(method)) {
            JsonElement e = body().get(name);
            if (e != null && !e.isJsonNull()) return e;
        }
        String v = query.get(name);
        return v == null ? null : new com.google.gson.JsonPrimitive(v);
    }

    /** The first of the names present, as text (a number as its digits); null when none. */
    public String str(String... names) {
        for (String n : names) {
            JsonElement e = param(n);
            if (e != null) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** Like {@link #str}, but a missing or empty field is a 400 naming it. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) throw HttpError.bad("缺少参数 " + name);
        return v;
    }

    public int integer(String name, int dflt) {
        String v = str(name);
        try {
            return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw HttpError.bad("参数 " + name + " 不是数字");
        }
    }

    /** A list field (a JSON array; a lone value counts as a list of one). */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = param(name);
        if (e == null) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        } else {
            out.add(e.getAsString());
        }
        return out;
    }

    /** Value of the "session" cookie(s) sent, in order. */
    public List<String> sessionCookies() {
        List<String> out = new ArrayList<>();
        List<String> all = headers.get("cookie");
        if (all == null) return out;
        for (String h : all) {
            for (String part : h.split(";")) {
                String p = part.trim();
                if (p.startsWith("session=") && p.length() > 8) out.add(p.substring(8));
            }
        }
        return out;
    }

    /** The session this request carries, or null. */
    public Model.Session session() {
        for (String token : sessionCookies()) {
            Model.Session s = model.sessions.get(token);
            if (s != null) return s;
        }
        return null;
    }

    /** The signed-in user, or a 401 "UNAUTHORIZED". */
    public User user() {
        Model.Session s = session();
        if (s == null || s.user == null) throw HttpError.unauthorized();
        return s.user;
    }

    /** Percent-decoding as UTF-8; '+' is a space only in a query. */
    static String decode(String s, boolean plusIsSpace) {
        if (s.indexOf('%') < 0 && !(plusIsSpace && s.indexOf('+') >= 0)) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else if (plusIsSpace && b[i] == '+') {
                out.write(' ');
            } else {
                out.write(b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }
}
