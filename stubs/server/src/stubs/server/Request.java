package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One incoming call, as the stand-in server's handlers see it: method, path, query, headers, and
 * the body read as JSON, multipart/form-data or url-encoded fields.
 */
final class Request {

    /** Thrown by handlers to answer a 4xx/5xx with a JSON body. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        HttpError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }

        /** {"detail": message}, as Django REST framework answers. */
        static HttpError detail(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", message);
            return new HttpError(status, o);
        }

        /** 400 {"field": ["message"]}, a field validation error. */
        static HttpError field(String field, String message) {
            JsonObject o = new JsonObject();
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            a.add(message);
            o.add(field, a);
            return new HttpError(400, o);
        }
    }

    static final int MAX_BODY = 64 * 1024 * 1024;

    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    private byte[] body;
    private Map<String, String> fields;
    private Map<String, Multipart.Part> files;

    Request(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = exchange.getRequestURI().getRawPath();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) parseUrlEncoded(q, query);
    }

    String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    String contentType() {
        String ct = header("Content-Type");
        return ct == null ? "" : ct;
    }

    byte[] body() {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    if (out.size() > MAX_BODY) throw HttpError.detail(413, "Request body is too large.");
                }
                body = out.toByteArray();
            } catch (IOException e) {
                throw HttpError.detail(400, "Could not read the request body.");
            }
        }
        return body;
    }

    boolean isMultipart() { return contentType().toLowerCase(Locale.ROOT).startsWith("multipart/form-data"); }

    /** The body as a JSON object; 400 when it is empty or not an object. */
    JsonObject json() {
        String text = new String(body(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) throw HttpError.detail(400, "A JSON body is required.");
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw HttpError.detail(400, "The JSON body must be an object.");
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException ex) {
            throw HttpError.detail(400, "JSON parse error: " + ex.getMessage());
        }
    }

    /** Text fields from a JSON object, a multipart body or a url-encoded form (JSON null = absent). */
    Map<String, String> fields() {
        if (fields != null) return fields;
        fields = new LinkedHashMap<>();
        files = new LinkedHashMap<>();
        String ct = contentType().toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            String boundary = Multipart.boundary(contentType());
            if (boundary == null) throw HttpError.detail(400, "Multipart form parse error - Invalid boundary in multipart: None");
            List<Multipart.Part> parts;
            try {
                parts = Multipart.parse(body(), boundary);
            } catch (IllegalArgumentException e) {
                throw HttpError.detail(400, "Multipart form parse error - " + e.getMessage());
            }
            for (Multipart.Part p : parts) {
                if (p.isFile()) files.put(p.name, p);
                else fields.put(p.name, p.text());
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body(), StandardCharsets.UTF_8), fields);
        } else if (body().length > 0) {
            for (Map.Entry<String, JsonElement> e : json().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return fields;
    }

    /** Uploaded file parts by name (only multipart bodies have them). */
    Map<String, Multipart.Part> files() {
        fields();
        return files;
    }

    /** A text field, trimmed; null when absent, empty or the literal "null" a Kotlin toString() makes. */
    String opt(String name) {
        String v = fields().get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    /** A required text field; 400 {"name": ["This field is required."]} when missing. */
    String req(String name) {
        String v = opt(name);
        if (v == null) throw HttpError.field(name, "This field is required.");
        return v;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
