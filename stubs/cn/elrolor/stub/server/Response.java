package cn.elrolor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: one reply. JSON replies use the envelope the app's beans read (BeBase):
 * {"status":200,"msg":"...","code":"0","data":...}; {@link #with} adds further top-level fields
 * (e.g. "pagination", or "type" for a login).
 */
public class Response {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final int status;
    final String contentType;
    final List<String> setCookies = new ArrayList<>();
    private final JsonObject envelope;
    private final byte[] raw;

    private Response(int status, JsonObject envelope, String contentType, byte[] raw) {
        this.status = status;
        this.envelope = envelope;
        this.contentType = contentType;
        this.raw = raw;
    }

    /** 200 with data (a JsonElement, a Map/List/bean Gson turns into JSON, a String, a Boolean...). */
    public static Response ok(Object data) {
        return ok(data, "success");
    }

    public static Response ok(Object data, String msg) {
        return json(200, msg, "0", data);
    }

    /** Failure envelope; its HTTP status is the same number. */
    public static Response error(int status, String msg) {
        return json(status, msg, String.valueOf(status), null);
    }

    private static Response json(int status, String msg, String code, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("msg", msg);
        e.addProperty("code", code);
        e.add("data", toJson(data));
        return new Response(status, e, "application/json; charset=utf-8", null);
    }

    /** Bytes as they are (a picture, an uploaded file). */
    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, null, contentType, body);
    }

    public static JsonElement toJson(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return GSON.toJsonTree(o);
    }

    /** Adds (or replaces) a top-level envelope field, e.g. "code", "type", "pagination". */
    public Response with(String key, Object value) {
        envelope.add(key, toJson(value));
        return this;
    }

    /** Sets a cookie with Path=/ and no Domain. */
    public Response cookie(String name, String value) {
        setCookies.add(name + "=" + value + "; Path=/; HttpOnly");
        return this;
    }

    byte[] body() {
        return raw != null ? raw : GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    /** The JSON envelope, null for bytes. */
    public JsonObject envelope() {
        return envelope;
    }
}
