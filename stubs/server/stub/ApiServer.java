// Stand-in for the app's API server: a small JDK HttpServer + Gson server that computes every answer from stubs/catalogue.json and the request.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Clock;
import java.time.LocalTime;
import java.util.*;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject data;
    private final Clock clock;
    private final Map<String, List<String>> favorites = new HashMap<>(); // token -> goods ids: this instance's own copy
    private HttpServer server;

    public ApiServer(Path data, Clock clock) {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            this.data = new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.clock = clock;
        for (JsonElement u : list("users")) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : u.getAsJsonObject().getAsJsonArray("favorites")) ids.add(id.getAsString());
            favorites.put(str(u.getAsJsonObject(), "token"), ids);
        }
    }

    public String start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            boolean get = "GET".equals(ex.getRequestMethod()) && "/".equals(ex.getRequestURI().getPath());
            answer = get ? route(q.getOrDefault("", ""), q) : answer(404, "Unknown route", null);
        } catch (RuntimeException e) {
            answer = answer(500, "Server error: " + e, null);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject route(String route, Map<String, String> q) {
        JsonObject d = new JsonObject(), home = data.getAsJsonObject("home"), nine = data.getAsJsonObject("nine");
        JsonArray out = new JsonArray();
        String token = q.get("token");
        switch (route) {
            case "home/agg-class":
                for (JsonElement c : list("categories")) {
                    JsonObject cat = pick(c, "cid", "name", "banner", "jump_type", "jump_value");
                    cat.add("sub_class", pickAll(c.getAsJsonObject().getAsJsonArray("sub_class"), "name", "icon", "jump_type", "jump_value"));
                    out.add(cat);
                }
                return answer(0, "", out);
            case "home/index":
                d.add("tabs", tabs(home.getAsJsonArray("tabs")));
                d.add("hot_words", pickAll(home.getAsJsonArray("hot_words"), "name", "assign"));
                d.add("float_ad", pick(home.get("float_ad"), "pic", "url"));
                d.add("strategy", pick(home.get("strategy"), "title", "url"));
                return answer(0, "", d);
            case "goods/list":
                String cid = q.get("cid"), max = q.get("max_price");
                BigDecimal maxPrice;
                try {
                    maxPrice = max == null || max.isEmpty() ? null : new BigDecimal(max);
                } catch (NumberFormatException e) {
                    return answer(3, "Bad max_price", null);
                }
                for (JsonElement g : list("goods")) {
                    boolean inCid = cid == null || cid.isEmpty() || cid.equals(str(g, "cid"));
                    boolean inPrice = maxPrice == null || g.getAsJsonObject().get("price").getAsBigDecimal().compareTo(maxPrice) <= 0;
                    if (inCid && inPrice) out.add(goodsItem(g));
                }
                return answer(0, "", page(out));
            case "nine/index":
                d.add("navigation", pickAll(nine.getAsJsonArray("navigation"), "name", "max_price"));
                d.add("tabs", tabs(nine.getAsJsonArray("tabs")));
                return answer(0, "", d);
            case "ddq/rounds":
                JsonArray rounds = list("rounds");
                LocalTime now = LocalTime.now(clock);
                for (int i = 0; i < rounds.size(); i++) {
                    LocalTime from = LocalTime.parse(rounds.get(i).getAsString());
                    LocalTime to = i + 1 < rounds.size() ? LocalTime.parse(rounds.get(i + 1).getAsString()) : null; // null = midnight
                    JsonObject r = new JsonObject();
                    r.addProperty("round_show", rounds.get(i).getAsString());
                    r.addProperty("status", now.isBefore(from) ? 2 : to == null || now.isBefore(to) ? 1 : 0);
                    out.add(r);
                }
                return answer(0, "", out);
            case "ddq/goods":
                for (JsonElement g : list("goods")) {
                    if (str(g, "round").equals(q.get("round_show"))) out.add(goodsItem(g));
                }
                return answer(0, "", page(out));
            case "user/login":
                JsonObject u = find("users", "account", q.get("account"));
                boolean match = u != null && str(u, "password").equals(q.get("password"));
                return match ? answer(0, "", pick(u, "token", "nickname")) : answer(1, "Wrong account or password", null);
            case "user/info":
                JsonObject user = find("users", "token", token);
                if (user == null) return answer(2, "Not logged in", null);
                return answer(0, "", pick(user, "nickname", "avatar", "points", "estimate_month", "estimate_today", "signed"));
            case "personal/modules":
                JsonObject mods = data.getAsJsonObject("modules");
                for (String k : Arrays.asList("tools", "activities", "tk_tools")) d.add(k, pickAll(mods.getAsJsonArray(k), "name", "icon", "url"));
                return answer(0, "", d);
            case "collect/list":
                return find("users", "token", token) == null ? answer(2, "Not logged in", null) : answer(0, "", favoriteList(token));
            case "collect/delete":
                if (find("users", "token", token) == null) return answer(2, "Not logged in", null);
                synchronized (favorites) {
                    List<String> ids = favorites.get(token);
                    for (String id : q.getOrDefault("ids", "").split(",")) ids.remove(id.trim());
                    d.addProperty("total", ids.size());
                }
                return answer(0, "", d);
            default:
                return answer(404, "Unknown route: " + route, null);
        }
    }

    private JsonObject favoriteList(String token) {
        JsonArray items = new JsonArray();
        int invalid = 0;
        synchronized (favorites) {
            for (String id : favorites.get(token)) {
                JsonObject g = find("goods", "id", id), item = g == null ? new JsonObject() : goodsItem(g);
                if (g == null) {
                    item.addProperty("id", id);
                    item.addProperty("title", "");
                }
                boolean bad = g == null || offSale(g);
                item.addProperty("invalid", bad ? 1 : 0);
                invalid += bad ? 1 : 0;
                items.add(item);
            }
        }
        JsonObject d = page(items);
        d.addProperty("invalid", invalid);
        return d;
    }

    private JsonArray tabs(JsonArray tabs) { // a tab names a category cid; its name is that category's
        JsonArray out = new JsonArray();
        for (JsonElement t : tabs) {
            JsonObject cat = find("categories", "cid", str(t, "cid")), tab = new JsonObject();
            tab.addProperty("cid", str(t, "cid"));
            tab.addProperty("name", cat == null ? "" : str(cat, "name"));
            out.add(tab);
        }
        return out;
    }

    private JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    private JsonObject find(String listKey, String key, String value) {
        for (JsonElement e : list(listKey)) {
            if (value != null && value.equals(str(e, key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject goodsItem(JsonElement g) {
        return pick(g, "id", "title", "pic", "price", "original_price", "coupon", "sales");
    }

    private static boolean offSale(JsonElement g) {
        JsonElement flag = g.getAsJsonObject().get("off_sale");
        return flag != null && flag.getAsBoolean();
    }

    private static JsonObject page(JsonArray items) {
        JsonObject d = new JsonObject();
        d.addProperty("total", items.size());
        d.add("list", items);
        return d;
    }

    /** A new object with just those keys of src (null for missing ones), or null when src is not an object. */
    private static JsonObject pick(JsonElement src, String... keys) {
        if (src == null || !src.isJsonObject()) return null;
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, src.getAsJsonObject().has(k) ? src.getAsJsonObject().get(k) : JsonNull.INSTANCE);
        return out;
    }

    private static JsonArray pickAll(JsonArray src, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) out.add(pick(e, keys));
        return out;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject answer(int status, String msg, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("status", status);
        a.addProperty("msg", msg);
        a.add("data", data == null ? JsonNull.INSTANCE : data);
        return a;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
