package com.lanvaro.stub.web;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's web service (the server of com.lanvaro.lib.net.MobileRepository): a
 * small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every call the
 * repository makes from what it keeps in memory, and serves plain HTML pages added with
 * {@link #page}. Point the app at it with {@code MobileRepository.setBaseUrl(context, baseUrl())}.
 *
 * Calls (JSON; every reply is HTTP 200 with {"status":..,"msg":..,"content":..}, status 200 = ok):
 * GET  api/version/latest?type=T            newest version set for T by setVersion, else 404
 * GET  api/game-configs?page&pageSize&type&status&driveType[&keyword][&account][&sort=new]
 *                                           a page {page,pageSize,total,list} of the matching configs
 * POST api/login {account,pwd}              {account,token} for an account added by addAccount, else 401
 * POST api/game-configs {GameConfig}        kept (id and uploader added) with "Authorization: Bearer
 *                                           token" from a login, else 401
 * POST api/device-runtime {DeviceRunTime}   kept (see runTimes)
 * Any other path: HTTP 404.
 */
public class WebServiceStandIn implements AutoCloseable {
    private final HttpServer server;
    private final Map<Integer, JsonObject> versions = new HashMap<>();
    private final List<JsonObject> configs = new ArrayList<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JsonObject> runTimes = new ArrayList<>();
    private final Map<String, String> pages = new HashMap<>();
    private long nextId = 1;

    /** Starts on a free port. */
    public WebServiceStandIn() throws IOException {
        this(0);
    }

    public WebServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The URL to give the app, e.g. "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Makes this the newest version of the given type (8/9: the wheels' firmware). */
    public synchronized void setVersion(int type, int versionCode, String versionName, String summary,
            String description) {
        JsonObject v = new JsonObject();
        v.addProperty("type", type);
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("summary", summary);
        v.addProperty("description", description);
        versions.put(type, v);
    }

    /**
     * Adds a published config (type 1, status 1) for the driveType, with the name in all three
     * languages; the returned object may be given more GameConfig fields.
     */
    public synchronized JsonObject addConfig(int driveType, String name, String keboardValue) {
        JsonObject c = new JsonObject();
        c.addProperty("keyboardName", name);
        c.addProperty("japaneseKeyboardName", name);
        c.addProperty("englishKeyboardName", name);
        c.addProperty("keboardValue", keboardValue);
        c.addProperty("driveType", driveType);
        c.addProperty("type", 1);
        c.addProperty("status", 1);
        return keep(c);
    }

    /** Every config kept, uploaded ones included, oldest first. */
    public synchronized List<JsonObject> configs() {
        return new ArrayList<>(configs);
    }

    public synchronized void addAccount(String account, String pwd) {
        accounts.put(account, pwd);
    }

    /** Every device run time record sent, oldest first. */
    public synchronized List<JsonObject> runTimes() {
        return new ArrayList<>(runTimes);
    }

    /** Serves html at the path (e.g. "/privacy.html") as text/html. */
    public synchronized void page(String path, String html) {
        pages.put(path, html);
    }

    private JsonObject keep(JsonObject config) {
        config.addProperty("id", nextId++);
        configs.add(config);
        return config;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String html;
        JsonObject reply;
        int http = 200;
        synchronized (this) {
            html = pages.get(path);
            if (html != null) {
                reply = null;
            } else if (method.equals("GET") && path.equals("/api/version/latest")) {
                JsonObject v = versions.get(Integer.parseInt(q.get("type")));
                reply = v == null ? status(404, "no version of this type") : ok(v);
            } else if (method.equals("GET") && path.equals("/api/game-configs")) {
                reply = ok(list(q));
            } else if (method.equals("POST") && path.equals("/api/login")) {
                reply = login(body(ex));
            } else if (method.equals("POST") && path.equals("/api/game-configs")) {
                String account = tokens.get(bearer(ex));
                if (account == null) {
                    reply = status(401, "login first");
                } else {
                    JsonObject c = body(ex);
                    c.addProperty("account", account);
                    keep(c);
                    reply = status(200, "ok");
                }
            } else if (method.equals("POST") && path.equals("/api/device-runtime")) {
                runTimes.add(body(ex));
                reply = status(200, "ok");
            } else {
                reply = status(404, "no such call: " + method + " " + path);
                http = 404;
            }
        }
        byte[] out = (html != null ? html : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", html != null ? "text/html; charset=utf-8" : "application/json");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject list(Map<String, String> q) {
        List<JsonObject> match = new ArrayList<>();
        for (JsonObject c : configs) {
            if (!same(c, "type", q.get("type")) || !same(c, "status", q.get("status"))
                    || !same(c, "driveType", q.get("driveType")) || !same(c, "account", q.get("account"))) {
                continue;
            }
            String keyword = q.get("keyword");
            if (keyword != null && !(has(c, "keyboardName", keyword) || has(c, "japaneseKeyboardName", keyword)
                    || has(c, "englishKeyboardName", keyword))) {
                continue;
            }
            match.add(c);
        }
        if ("new".equals(q.get("sort"))) Collections.reverse(match);
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(match.size(), page * size); i++) items.add(match.get(i));
        JsonObject l = new JsonObject();
        l.addProperty("page", page);
        l.addProperty("pageSize", size);
        l.addProperty("total", match.size());
        l.add("list", items);
        return l;
    }

    private JsonObject login(JsonObject params) {
        String account = params.has("account") ? params.get("account").getAsString() : null;
        String pwd = params.has("pwd") ? params.get("pwd").getAsString() : null;
        if (account == null || pwd == null || !pwd.equals(accounts.get(account))) {
            return status(401, "wrong account or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("account", account);
        data.addProperty("token", token);
        return ok(data);
    }

    /** A null filter matches all; else the field must be present with that value. */
    private static boolean same(JsonObject c, String field, String value) {
        return value == null || (c.has(field) && !c.get(field).isJsonNull() && c.get(field).getAsString().equals(value));
    }

    private static boolean has(JsonObject c, String field, String part) {
        return c.has(field) && !c.get(field).isJsonNull() && c.get(field).getAsString().contains(part);
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(in);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static JsonObject ok(JsonElement content) {
        JsonObject r = status(200, "ok");
        r.add("content", content);
        return r;
    }

    private static JsonObject status(int status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }
}
