// Stand-in of the SDK's backend (which can't be had here): the stub server's router. It matches method
// and path pattern ({name} matches one segment), checks the token the SDK's interceptors attach for the
// routes that need one, and writes JSON answers and errors.
package com.belvevia.stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    /** Answers one request: a JsonElement or any object Gson can write (200), a {@link Answer}, or null (200, "{}"). */
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** An answer with its own status and headers. */
    static final class Answer {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A body sent as it is instead of JSON (e.g. image data), with its own Content-Type. */
        byte[] raw;

        Answer(int status, Object body) {
            this.status = status;
            this.body = body == null ? null : Json.of(body);
        }

        Answer header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        Answer raw(byte[] bytes, String contentType) {
            raw = bytes;
            return header("Content-Type", contentType);
        }
    }

    /** A failed request: thrown by handlers, written as the status with an error body. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        HttpError(int status, JsonElement body) {
            super("HTTP " + status + " " + body);
            this.status = status;
            this.body = body;
        }
    }

    /**
     * The error body most of the SDK's error parsers read: Ruby-side "errors.base" and "error_codes",
     * AI-side "status", "error", "cause", "message" and "code" (the status, a number: the prescription
     * provider's error model reads it as one).
     */
    static HttpError error(int status, String code, String message) {
        return new HttpError(status, Json.obj("errors", Json.obj("base", Json.arr(message)),
                "error_codes", Json.arr(code), "error", true, "status", status, "cause", message,
                "message", message, "code", status));
    }

    static HttpError notFound(String what) {
        return error(404, "not_found", what + " not found");
    }

    static HttpError invalid(String field, String message) {
        HttpError e = error(422, "invalid", message);
        e.body.getAsJsonObject().getAsJsonObject("errors").add(field, Json.arr(message));
        return e;
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final String body;
        /** The patient the token belongs to (set for routes that need a token). */
        String patientId;
        /** The token that authorised the request. */
        Store.Token token;

        Req(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> queries(String name) {
            List<String> values = query.getOrDefault(name, Collections.emptyList());
            List<String> split = new ArrayList<>();
            for (String v : values) {
                for (String part : v.split(",")) {
                    if (!part.isEmpty()) {
                        split.add(part);
                    }
                }
            }
            return split;
        }

        int intQuery(String name, int fallback) {
            try {
                String v = query(name);
                return v == null ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; form bodies (a=b&c=d) are read as flat objects. */
        JsonObject json() {
            if (body == null || body.isBlank()) {
                return new JsonObject();
            }
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        o.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
                return o;
            }
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) {
                throw error(400, "bad_request", "a JSON object is expected");
            }
            return e.getAsJsonObject();
        }

        JsonElement jsonAny() {
            return body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
        }

        /** The body object nested under {@code key} when there is one (e.g. {"patient": {...}}), else the body. */
        JsonObject json(String key) {
            JsonObject o = json();
            JsonObject nested = Json.objAt(o, key);
            return nested != null ? nested : o;
        }

        /** The request's own host, as the SDK puts it in its URLs ("https://host"). */
        String origin() {
            String host = header("Host");
            if (host == null || host.isEmpty()) {
                host = "localhost";
            }
            int colon = host.lastIndexOf(':');
            if (colon > 0 && !host.endsWith("]")) {
                host = host.substring(0, colon);
            }
            return "https://" + host;
        }
    }

    private record Route(String method, String[] segments, boolean needsToken, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    final List<String> log = Collections.synchronizedList(new ArrayList<>());

    Router(Store store) {
        this.store = store;
    }

    /** A route that needs no token (sign-in, config, public reference data). */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), false, handler));
    }

    /** A route that answers 401 unless the request carries a token the stub issued. */
    void auth(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), true, handler));
    }

    private static String[] split(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonElement body;
        Map<String, String> headers = Map.of();
        byte[] raw = null;
        String requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Req q = new Req(exchange, requestBody);
        try {
            Object result = dispatch(q);
            if (result instanceof Answer) {
                Answer a = (Answer) result;
                status = a.status;
                body = a.body;
                headers = a.headers;
                raw = a.raw;
            } else {
                status = 200;
                body = result == null ? new JsonObject() : Json.of(result);
            }
        } catch (HttpError e) {
            status = e.status;
            body = e.body;
        } catch (com.google.gson.JsonParseException | IllegalArgumentException | IllegalStateException e) {
            status = 400;
            body = error(400, "bad_request", String.valueOf(e.getMessage())).body;
        } catch (Exception e) {
            status = 500;
            body = error(500, "server_error", e.toString()).body;
        }
        log.add(q.method + " " + exchange.getRequestURI() + " " + status);
        byte[] bytes = raw != null ? raw : body == null ? new byte[0] : Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        if (status == 401) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"stub\"");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Req q) throws Exception {
        String[] segments = split(q.path);
        boolean pathKnown = false;
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route route : routes) {
            Map<String, String> params = match(route.segments, segments);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            // the most literal pattern wins (".../authenticated_devices/authenticate" over ".../{deviceId}")
            if (route.method.equals(q.method) && (best == null || params.size() < bestParams.size())) {
                best = route;
                bestParams = params;
            }
        }
        if (best == null) {
            throw pathKnown ? error(405, "method_not_allowed", q.method + " not allowed on " + q.path)
                    : notFound(q.path);
        }
        q.params.putAll(bestParams);
        // An app older than its client's min_app_version must update first (HTTP 426)
        JsonObject client = Json.find(store.ref("clients"), "app_name", q.header("X-App-Name"));
        String minimum = client == null ? null : Json.str(client, "min_app_version");
        if (minimum != null && olderThan(q.header("X-App-Version"), minimum)) {
            throw error(426, "upgrade_required", "this app version is no longer supported");
        }
        synchronized (store) {
            if (best.needsToken) {
                q.token = store.tokenOf(q);
                if (q.token == null) {
                    throw error(401, "unauthorized", "a valid access token is required");
                }
                q.patientId = q.token.patientId();
            }
            return best.handler.handle(q);
        }
    }

    /** Whether dotted version a (e.g. "4.11.0.200127439") is before b, number by number. */
    private static boolean olderThan(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length ? Long.parseLong(x[i].replaceAll("\\D", "")) : 0;
            long v = i < y.length ? Long.parseLong(y[i].replaceAll("\\D", "")) : 0;
            if (u != v) {
                return u < v;
            }
        }
        return false;
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                params.put(p.substring(1, p.length() - 1), decode(segments[i]));
            } else if (!p.equals(segments[i])) {
                return null;
            }
        }
        return params;
    }
}
