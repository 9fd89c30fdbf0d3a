/*
 * Stand-in for the app's own servers, which can't be had here: the REST API server (public and
 * private API, AppConstants.API_URL) and the analytics server (AppConstants.ANALYTICS_URL =
 * API_URL + "/analytics"). A small HTTP server on 127.0.0.1 that serves the endpoints the app calls
 * (rest/service/*, the analytics service, the OAuth token refresh) from an in-memory store loaded
 * from seed.json, with the same JSON field names, date format ("yyyy-MM-dd HH:mm:ss") and error
 * body ({"status","code","message"}) as the app's model classes. Payment is a billing service that
 * never approves: see paymentApproved.
 */
package standin.api;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final double NEARBY_KM = 50;
    static final double TRENDING_KM = 100;

    protected final Gson gson = new GsonBuilder().serializeNulls().create();
    protected HttpServer http;
    protected ExecutorService executor;
    protected String baseUrl;

    // Seed data, by id
    protected final Map<Integer, JsonObject> genres = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> artists = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> venues = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> promoters = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> events = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> festivals = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> places = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> stages = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> shows = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> ticketTypes = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> festivalTicketTypes = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> promotions = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> memberCards = new LinkedHashMap<>();
    protected final Map<Integer, JsonObject> campaigns = new LinkedHashMap<>();
    protected final List<JsonObject> highlights = new ArrayList<>();
    protected JsonObject beacons;
    protected JsonObject geofences;

    // Live state
    protected final Map<Integer, User> users = new LinkedHashMap<>();
    protected final Map<String, Token> accessTokens = new HashMap<>();
    protected final Map<String, Integer> refreshTokens = new HashMap<>();
    protected final Map<Integer, Sale> sales = new HashMap<>();
    protected final Map<Integer, Integer> authorizations = new HashMap<>();
    protected final Map<Integer, Set<String>> campaignActions = new HashMap<>();
    protected final Map<String, byte[]> uploads = new HashMap<>();
    /** Analytics: session id -> session data, and every logged event. */
    public final Map<String, JsonObject> analyticsSessions = new LinkedHashMap<>();
    public final List<JsonObject> analyticsEvents = new ArrayList<>();
    protected int nextId = 1000;

    protected final List<Route> routes = new ArrayList<>();

    static class User {
        int id;
        String password, fbToken;
        /** register_id, pushy_id, country, platform, latitude, longitude as last sent. */
        Map<String, String> device = new HashMap<>();
        JsonObject profile = new JsonObject();
        Set<Integer> venues = new LinkedHashSet<>(), promoters = new LinkedHashSet<>(), artists = new LinkedHashSet<>(),
                festivals = new LinkedHashSet<>(), events = new LinkedHashSet<>(), shows = new LinkedHashSet<>(),
                memberCards = new LinkedHashSet<>();
        Map<Integer, Integer> eventGuests = new HashMap<>();
        /** Guest lists joined: event id -> confirmed. */
        Map<Integer, Boolean> guestLists = new LinkedHashMap<>();
        JsonArray tickets = new JsonArray(), festivalTickets = new JsonArray(), promotions = new JsonArray(),
                paymentMethods = new JsonArray();
    }

    static class Token {
        int userId;
        long expiresAt;
        String refresh;
    }

    static class Sale {
        int id, userId, quantity, ownerId;
        boolean festival, paid;
        JsonObject type;
        double amount;
        JsonArray tickets = new JsonArray();
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r, String[] p) throws ApiError;
    }

    static class Route {
        String method;
        Pattern pattern;
        boolean authorized;
        Handler handler;
    }

    /** One request: its parameters from the query, a form, a JSON body or multipart parts. */
    class Req {
        String method;
        Map<String, String> params = new HashMap<>();
        JsonObject json;
        Map<String, byte[]> files = new HashMap<>();
        User user;

        String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        String required(String name) throws ApiError {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(400, "Missing parameter " + name);
            }
            return v.trim();
        }

        int intParam(String name) throws ApiError {
            required(name);
            return (int) doubleParam(name, 0);
        }

        int intParam(String name, int def) throws ApiError {
            return param(name) == null ? def : intParam(name);
        }

        double doubleParam(String name, double def) throws ApiError {
            try {
                return param(name) == null ? def : Double.parseDouble(param(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Bad parameter " + name);
            }
        }
    }

    // ---- Start and stop ----

    public static ApiServer start(int port) throws IOException {
        return start(new ApiServer(), port);
    }

    /** Starts the given server (e.g. a subclass made by a test) on port (0 = a free port). */
    public static <T extends ApiServer> T start(T server, int port) throws IOException {
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort();
        server.loadSeed();
        server.registerRoutes();
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-standin");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + server.getBaseUrl());
    }

    /** The payment provider's answer for a sale. This billing stand-in never approves a payment. */
    protected boolean paymentApproved(int userId, int saleId, double amount) {
        // Always false here, whereas a real payment provider approves valid payments. As a result,
        // a sale with a price is never paid: payWithMethod answers 402, and the authorization
        // lookup reports "declined". Tickets come only from free sales, which newSale completes at
        // once, unless a subclass overrides this method.
        return false;
    }

    /** Lifetime of an access token, in seconds. */
    protected long tokenLifetimeSeconds() {
        return 3600;
    }

    // ---- Seed ----

    protected void loadSeed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not found beside standin.api.ApiServer");
        }
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = resolve(JsonParser.parseReader(reader)).getAsJsonObject();
        }
        index(seed, "music_genres", "id", genres);
        index(seed, "artists", "id_artist", artists);
        index(seed, "venues", "id_venue", venues);
        index(seed, "promoters", "id_promoter", promoters);
        index(seed, "events", "id_event", events);
        index(seed, "ticket_types", "id_ticket_type", ticketTypes);
        index(seed, "festival_ticket_types", "id_ticket_type", festivalTicketTypes);
        index(seed, "promotions", "id_promotion", promotions);
        index(seed, "member_cards", "id_member_card", memberCards);
        index(seed, "campaigns", "id_campaign", campaigns);
        JsonObject festival = seed.getAsJsonObject("festival");
        festivals.put(festival.get("id_festival").getAsInt(), festival);
        for (JsonElement p : festival.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject();
            place.addProperty("_id_festival", festival.get("id_festival").getAsInt());
            places.put(place.get("id_place").getAsInt(), place);
            for (JsonElement s : place.getAsJsonArray("_stages")) {
                stages.put(s.getAsJsonObject().get("id_stage").getAsInt(), s.getAsJsonObject());
            }
        }
        for (JsonElement s : festival.getAsJsonArray("shows")) {
            s.getAsJsonObject().addProperty("_id_festival", festival.get("id_festival").getAsInt());
            shows.put(s.getAsJsonObject().get("id_show").getAsInt(), s.getAsJsonObject());
        }
        for (JsonElement h : seed.getAsJsonArray("highlights")) {
            highlights.add(h.getAsJsonObject());
        }
        beacons = seed.getAsJsonObject("beacons");
        geofences = seed.getAsJsonObject("geofences");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id_user").getAsInt();
            u.password = o.get("_password").getAsString();
            u.profile = pub(o);
            u.profile.remove("id_user");
            ids(o, "_venues", u.venues);
            ids(o, "_promoters", u.promoters);
            ids(o, "_artists", u.artists);
            ids(o, "_festivals", u.festivals);
            ids(o, "_events", u.events);
            ids(o, "_shows", u.shows);
            ids(o, "_member_cards", u.memberCards);
            for (JsonElement g : o.getAsJsonArray("_guest_lists")) {
                u.guestLists.put(g.getAsInt(), true);
            }
            u.paymentMethods = o.getAsJsonArray("_payment_methods");
            users.put(u.id, u);
        }
    }

    /** Turns "@D HH:mm" into a date D days from today, and "/img/.." into an image URL here. */
    protected JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = Pattern.compile("@(-?\\d+) (\\d\\d):(\\d\\d)").matcher(s);
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
                c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
                c.set(Calendar.SECOND, 0);
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
                return new JsonPrimitive(format(c.getTime()));
            }
            if (s.startsWith("/img/")) {
                return new JsonPrimitive(baseUrl + s);
            }
        }
        return e;
    }

    static void index(JsonObject seed, String key, String idKey, Map<Integer, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            into.put(e.getAsJsonObject().get(idKey).getAsInt(), e.getAsJsonObject());
        }
    }

    static void ids(JsonObject o, String key, Set<Integer> into) {
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                into.add(e.getAsInt());
            }
        }
    }

    /** A copy without the internal keys (those starting with '_'). */
    static JsonObject pub(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    // ---- HTTP ----

    protected void on(String method, String path, boolean authorized, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
        r.authorized = authorized;
        r.handler = handler;
        routes.add(r);
    }

    protected void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
                byte[] upload;
                synchronized (this) {
                    upload = uploads.get(path);
                }
                send(ex, 200, upload != null ? "image/jpeg" : "image/png", upload != null ? upload : png(path));
                return;
            }
            Object result;
            synchronized (this) {
                result = dispatch(ex, path, body);
            }
            if (result instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            sendError(ex, e.code, e.getMessage());
        } catch (RuntimeException e) {
            sendError(ex, 500, "Server error: " + e);
        }
    }

    protected Object dispatch(HttpExchange ex, String path, byte[] body) throws ApiError {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, r.params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else if (!text.trim().isEmpty()) {
            try {
                r.json = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "Body is not a JSON object");
            }
        }
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathFound = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            if (route.authorized) {
                r.user = authorize(r.param("access_token"));
            }
            String[] groups = new String[m.groupCount()];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = m.group(i + 1);
            }
            Object result = route.handler.handle(r, groups);
            return result == null ? new JsonObject() : result;
        }
        throw new ApiError(404, pathFound ? "Method not allowed" : "Not found: " + path);
    }

    protected User authorize(String accessToken) throws ApiError {
        Token t = accessToken == null ? null : accessTokens.get(accessToken);
        if (t == null || System.currentTimeMillis() >= t.expiresAt || !users.containsKey(t.userId)) {
            throw new ApiError(401, "Invalid or expired access token");
        }
        return users.get(t.userId);
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    /** Text parts become params (Retrofit sends them as JSON values), file parts become files. */
    static void parseMultipart(byte[] body, String type, Req r) throws ApiError {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new ApiError(400, "Multipart body without boundary");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (!name.find()) {
                continue;
            }
            String data = part.substring(headerEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            if (part.substring(0, headerEnd).contains("filename=")) {
                r.files.put(name.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                String value = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
                if (value.startsWith("\"")) {
                    value = JsonParser.parseString(value).getAsString();
                }
                r.params.put(name.group(1), value);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The error body that the app's ApiCallback reads as an ErrorResponse. */
    void sendError(HttpExchange ex, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("code", code);
        o.addProperty("message", message);
        send(ex, code, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** A small PNG of one colour, chosen by the image's path. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.6f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- Helpers ----

    static String format(Date d) {
        return new SimpleDateFormat(DATE_FORMAT).format(d);
    }

    static Date date(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(e.getAsString());
        } catch (ParseException ex) {
            return null;
        }
    }

    static boolean isPast(JsonObject o, String endKey) {
        Date end = date(o, endKey);
        return end != null && end.before(new Date());
    }

    static int id(String s) throws ApiError {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Not found: " + s);
        }
    }

    static JsonObject find(Map<Integer, JsonObject> map, int id, String what) throws ApiError {
        JsonObject o = map.get(id);
        if (o == null) {
            throw new ApiError(404, what + " " + id + " not found");
        }
        return o;
    }

    static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static Integer intOrNull(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static double doubleOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static List<Integer> idList(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsInt());
            }
        }
        return list;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String normalize(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    static JsonArray page(List<JsonObject> all, Req r) throws ApiError {
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 1000));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            a.add(all.get(i));
        }
        return a;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static JsonObject object(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    protected String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    protected JsonObject issueTokens(User u) {
        String access = newToken(), refresh = newToken();
        Token t = new Token();
        t.userId = u.id;
        t.expiresAt = System.currentTimeMillis() + tokenLifetimeSeconds() * 1000;
        t.refresh = refresh;
        accessTokens.put(access, t);
        refreshTokens.put(refresh, u.id);
        return object("access_token", access, "refresh_token", refresh, "expires_in", tokenLifetimeSeconds(), "id_user", u.id);
    }

    protected User userByEmail(String email) {
        for (User u : users.values()) {
            JsonElement mail = u.profile.get("mail");
            if (mail != null && !mail.isJsonNull() && mail.getAsString().equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    protected void storeDevice(User u, Req r) {
        for (String key : new String[]{"register_id", "pushy_id", "country", "platform", "latitude", "longitude"}) {
            if (r.param(key) != null) {
                u.device.put(key, r.param(key));
            }
        }
    }

    // ---- Rendering: each entity as the app's model classes read it ----

    protected JsonObject genre(int id) {
        JsonObject g = genres.get(id);
        return object("id_music_style", id, "music_style", g == null ? "" : g.get("name").getAsString(),
                "url", baseUrl + "/img/genre-" + id + ".png");
    }

    protected JsonArray genreList(JsonObject o) {
        JsonArray a = new JsonArray();
        for (int id : idList(o, "_genres")) {
            a.add(genre(id));
        }
        return a;
    }

    protected JsonObject social(User u) {
        return object("id_user", u.id, "name", u.profile.get("name"), "surname", u.profile.get("surname"),
                "picture", u.profile.get("picture"), "is_public_profile", u.profile.get("is_public_profile"));
    }

    protected List<JsonObject> socialUsers(Predicate<User> test) {
        List<JsonObject> list = new ArrayList<>();
        for (User u : users.values()) {
            if (test.test(u)) {
                list.add(social(u));
            }
        }
        return list;
    }

    protected JsonObject artist(int id) {
        JsonObject o = pub(artists.get(id));
        List<JsonObject> followers = socialUsers(u -> u.artists.contains(id));
        o.add("musics", genreList(artists.get(id)));
        o.add("following_users_list", array(followers));
        o.addProperty("followers_count", followers.size());
        o.remove("biography");
        return o;
    }

    protected JsonArray artistList(JsonObject o) {
        JsonArray a = new JsonArray();
        for (int id : idList(o, "_artists")) {
            a.add(artist(id));
        }
        return a;
    }

    protected JsonObject venue(int id) {
        JsonObject src = venues.get(id);
        JsonObject o = pub(src);
        List<JsonObject> followers = socialUsers(u -> u.venues.contains(id));
        JsonArray djs = new JsonArray();
        for (int a : idList(src, "_resident_djs")) {
            djs.add(artist(a));
        }
        o.add("resident_djs", djs);
        o.add("venue_musics", genreList(src));
        o.add("following_users_list", array(followers));
        o.addProperty("followers_count", followers.size());
        return o;
    }

    protected JsonObject promoter(int id, boolean withEvents) {
        JsonObject o = pub(promoters.get(id));
        List<JsonObject> followers = socialUsers(u -> u.promoters.contains(id));
        o.add("following_users_list", array(followers));
        o.addProperty("followers_count", followers.size());
        if (withEvents) {
            o.add("upcoming_events", array(eventsWhere(e -> intOf(e, "_id_promoter") == id, false, false)));
            o.add("past_events", array(eventsWhere(e -> intOf(e, "_id_promoter") == id, true, false)));
        }
        return o;
    }

    protected JsonObject event(int id, boolean located) {
        JsonObject src = events.get(id);
        JsonObject o = pub(src);
        List<JsonObject> attending = socialUsers(u -> u.events.contains(id));
        o.addProperty("venue_name", venues.get(intOf(src, "id_venue")).get("name").getAsString());
        o.add("line_up", artistList(src));
        o.add("musics", genreList(src));
        o.addProperty("will_attend_count", attending.size());
        o.add("attending_users_list", array(attending));
        o.add("promoter", src.has("_id_promoter") ? promoter(intOf(src, "_id_promoter"), false) : JsonNull.INSTANCE);
        if (located) {
            o.add("venue", venue(intOf(src, "id_venue")));
        }
        return o;
    }

    /** Events that pass the test, upcoming (not ended, by start) or past (ended, latest first). */
    protected List<JsonObject> eventsWhere(Predicate<JsonObject> test, boolean past, boolean located) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events.values()) {
            if (test.test(e) && isPast(e, "end_date") == past) {
                list.add(e);
            }
        }
        list.sort((a, b) -> past ? date(b, "start_date").compareTo(date(a, "start_date"))
                : date(a, "start_date").compareTo(date(b, "start_date")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : list) {
            out.add(event(e.get("id_event").getAsInt(), located));
        }
        return out;
    }

    protected JsonObject show(int id) {
        JsonObject src = shows.get(id);
        JsonObject o = pub(src);
        JsonObject place = places.get(intOf(src, "id_place"));
        List<JsonObject> attending = socialUsers(u -> u.shows.contains(id));
        o.addProperty("place_name", place.get("name").getAsString());
        o.addProperty("stage_name", stages.get(intOf(src, "id_stage")).get("name").getAsString());
        o.add("latitude", place.get("latitude"));
        o.add("longitude", place.get("longitude"));
        o.add("musics", genreList(src));
        o.add("line_up", artistList(src));
        o.addProperty("will_attend_count", attending.size());
        o.add("will_attend_users_list", array(attending));
        return o;
    }

    protected JsonObject basicFestival(int id) {
        JsonObject o = pub(festivals.get(id));
        o.remove("places");
        o.remove("shows");
        List<JsonObject> attending = socialUsers(u -> u.festivals.contains(id));
        o.addProperty("will_attend_count", attending.size());
        o.add("will_attend_users_list", array(attending));
        return o;
    }

    /** The full festival: line-up, places and the shows by place name, stage name and day. */
    protected JsonObject festival(int id) {
        JsonObject o = basicFestival(id);
        JsonArray lineUp = new JsonArray(), placeList = new JsonArray();
        JsonObject byPlace = new JsonObject();
        for (JsonObject place : places.values()) {
            if (intOf(place, "_id_festival") == id) {
                placeList.add(pub(place));
            }
        }
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject s : shows.values()) {
            if (intOf(s, "_id_festival") == id) {
                sorted.add(s);
            }
        }
        sorted.sort((a, b) -> date(a, "start_date").compareTo(date(b, "start_date")));
        for (JsonObject s : sorted) {
            JsonObject show = show(s.get("id_show").getAsInt());
            lineUp.add(show);
            String placeName = show.get("place_name").getAsString(), stageName = show.get("stage_name").getAsString();
            String day = show.get("start_date").getAsString().substring(0, 10);
            JsonObject byDay = child(child(byPlace, placeName), stageName);
            if (!byDay.has(day)) {
                byDay.add(day, new JsonArray());
            }
            byDay.getAsJsonArray(day).add(show);
        }
        o.add("line_up", lineUp);
        o.add("places", placeList);
        o.add("shows", byPlace);
        return o;
    }

    static JsonObject child(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    protected JsonObject memberCard(int id, Integer membership) {
        JsonObject o = pub(memberCards.get(id));
        if (membership != null) {
            o.addProperty("id_membership", membership);
        }
        return o;
    }

    /** Private ticket types this user may buy: those of a member card the user holds. */
    protected JsonArray privateTicketTypes(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject t : ticketTypes.values()) {
            Integer card = intOrNull(t, "id_member_card");
            if (intOf(t, "is_private") == 1 && (card == null || u.memberCards.contains(card))) {
                a.add(t.get("id_ticket_type").getAsInt());
            }
        }
        return a;
    }

    protected JsonObject userJson(User u) {
        JsonObject o = u.profile.deepCopy();
        JsonArray followedArtists = new JsonArray(), followedFestivals = new JsonArray(), attendingShows = new JsonArray(),
                cards = new JsonArray();
        for (int id : u.artists) {
            JsonObject a = artists.get(id);
            followedArtists.add(object("id_artist", id, "name", a.get("name"), "url_image", a.get("url_image")));
        }
        for (int id : u.festivals) {
            followedFestivals.add(basicFestival(id));
        }
        for (int id : u.shows) {
            attendingShows.add(show(id));
        }
        for (int id : u.memberCards) {
            cards.add(memberCard(id, id * 1000 + u.id));
        }
        o.add("followed_venues", idObjects(u.venues, "id_venue"));
        o.add("attending_events", idObjects(u.events, "id_event"));
        o.add("followed_artists", followedArtists);
        o.add("followed_promoters", idObjects(u.promoters, "id_promoter"));
        o.add("followed_festivals", followedFestivals);
        o.add("attending_shows", attendingShows);
        o.add("festival_tickets", u.festivalTickets.deepCopy());
        o.add("tickets", u.tickets.deepCopy());
        o.add("promotions", u.promotions.deepCopy());
        o.add("private_ticket_types", privateTicketTypes(u));
        o.add("guest_lists", idObjects(u.guestLists.keySet(), "id_event"));
        o.add("member_cards", cards);
        return o;
    }

    static JsonArray idObjects(Set<Integer> ids, String key) {
        JsonArray a = new JsonArray();
        for (int id : ids) {
            a.add(object(key, id));
        }
        return a;
    }

    protected JsonObject experience(int campaignId) {
        JsonObject c = campaigns.get(campaignId);
        JsonObject o = pub(c);
        if (c.has("_id_event")) {
            JsonObject e = events.get(intOf(c, "_id_event"));
            o.add("id_event", e.get("id_event"));
            o.add("event_name", e.get("name"));
            o.add("event_start_date", e.get("start_date"));
            o.add("event_end_date", e.get("end_date"));
        } else {
            JsonObject f = festivals.get(intOf(c, "_id_festival"));
            o.add("id_festival", f.get("id_festival"));
            o.add("festival_name", f.get("name"));
            o.add("festival_start_date", f.get("start_date"));
            o.add("festival_end_date", f.get("end_date"));
        }
        return o;
    }

    /** The open campaigns that pass the test, as geofence experiences (pushed kinds, with a campaign_type, are none). */
    protected JsonArray experiences(Predicate<JsonObject> test) {
        JsonArray a = new JsonArray();
        for (JsonObject c : campaigns.values()) {
            if (!c.has("campaign_type") && test.test(c) && campaignOpen(c)) {
                a.add(experience(c.get("id_campaign").getAsInt()));
            }
        }
        return a;
    }

    /** A campaign not over and not consumed (a consumable one is used up once opened). */
    protected boolean campaignOpen(JsonObject c) {
        Date end = date(c, "end_date");
        boolean consumed = intOf(c, "is_consumable") == 1
                && campaignActions.getOrDefault(c.get("id_campaign").getAsInt(), new LinkedHashSet<>()).contains("open");
        return !consumed && (end == null || new Date().before(end));
    }

    /** Displayable now: open and started. */
    protected boolean campaignLive(JsonObject c) {
        Date start = date(c, "start_date");
        return campaignOpen(c) && (start == null || !new Date().before(start));
    }

    /** The fence of a kind ("venues" / "festivals") with this id_geofence. */
    protected JsonObject geofence(String kind, int geofenceId) throws ApiError {
        for (JsonElement e : geofences.getAsJsonArray(kind)) {
            if (intOf(e.getAsJsonObject(), "id_geofence") == geofenceId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "Geofence " + geofenceId + " not found");
    }

    /** The beacon list of a venue or festival (EventBeacons / FestivalBeacons without their extras). */
    protected JsonObject beaconList(String kind, String idKey, int id) {
        for (JsonElement e : beacons.getAsJsonArray(kind)) {
            JsonObject b = e.getAsJsonObject();
            if (intOf(b, idKey) == id) {
                JsonArray list = new JsonArray();
                for (JsonElement be : b.getAsJsonArray("beacons")) {
                    JsonObject beacon = pub(be.getAsJsonObject());
                    List<Integer> ids = idList(be.getAsJsonObject(), "_campaigns");
                    beacon.add("campaigns", experiences(c -> ids.contains(c.get("id_campaign").getAsInt())));
                    list.add(beacon);
                }
                return object("uuid", b.get("uuid"), "status", "enabled", "beacons", list);
            }
        }
        return object("uuid", "", "status", "disabled", "beacons", new JsonArray());
    }

    // ---- Routes ----

    protected void registerRoutes() {
        // Accounts and tokens (public API)
        on("POST", "/users/email/auth", false, (r, p) -> {
            String email = r.required("email"), password = r.required("password");
            User u = userByEmail(email);
            if (u == null) {
                throw new ApiError(403, "No user with this e-mail");
            }
            if (!password.equals(u.password)) {
                throw new ApiError(401, "Wrong e-mail or password");
            }
            storeDevice(u, r);
            return issueTokens(u);
        });
        on("POST", "/users/email", false, (r, p) -> {
            String email = r.required("email"), password = r.required("password");
            String name = r.required("name"), surname = r.required("surname");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "Invalid e-mail");
            }
            if (userByEmail(email) != null) {
                throw new ApiError(405, "User already exists");
            }
            User u = newUser(name, surname, email);
            u.password = password;
            storeDevice(u, r);
            return issueTokens(u);
        });
        on("POST", "/users/facebook", false, (r, p) -> {
            String fbToken = r.param("fb_access_token");
            if (fbToken == null || fbToken.trim().isEmpty()) {
                throw new ApiError(403, "Facebook token refused");
            }
            User found = users.values().stream().filter(u -> fbToken.equals(u.fbToken)).findFirst().orElse(null);
            if (found == null) {
                found = newUser("Facebook", "User", null);
                found.fbToken = fbToken;
            }
            storeDevice(found, r);
            return issueTokens(found);
        });
        on("POST", "/users/refresh", false, (r, p) -> {
            String refresh = r.required("refresh_token");
            Integer userId = refreshTokens.remove(refresh);
            if (userId == null || !users.containsKey(userId)) {
                throw new ApiError(401, "Invalid refresh token");
            }
            accessTokens.values().removeIf(t -> refresh.equals(t.refresh));
            return issueTokens(users.get(userId));
        });

        // Geofences, beacons and campaigns (public API)
        on("GET", "/venues/geofences", false, (r, p) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : geofences.getAsJsonArray("venues")) {
                JsonObject g = e.getAsJsonObject().deepCopy(), v = venues.get(intOf(g, "id_venue"));
                g.add("latitude", v.get("latitude"));
                g.add("longitude", v.get("longitude"));
                a.add(g);
            }
            return a;
        });
        on("GET", "/festivals/geofences", false, (r, p) -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : geofences.getAsJsonArray("festivals")) {
                JsonObject g = e.getAsJsonObject().deepCopy(), place = places.get(intOf(g, "id_place"));
                JsonObject f = festivals.get(intOf(g, "id_festival"));
                if (isPast(f, "end_date")) {
                    continue;
                }
                g.add("latitude", place.get("latitude"));
                g.add("longitude", place.get("longitude"));
                a.add(g);
            }
            return a;
        });
        on("GET", "/venues/geofences/{}", false, (r, p) -> {
            int venueId = intOf(geofence("venues", id(p[0])), "id_venue");
            JsonObject o = beaconList("venues", "id_venue", venueId);
            List<JsonObject> next = eventsWhere(e -> intOf(e, "id_venue") == venueId, false, false);
            o.add("next_events", array(next));
            o.add("campaigns", experiences(c -> c.has("_id_event") && intOf(events.get(intOf(c, "_id_event")), "id_venue") == venueId));
            return o;
        });
        on("GET", "/festivals/geofences/{}", false, (r, p) -> {
            int festivalId = intOf(geofence("festivals", id(p[0])), "id_festival");
            JsonObject f = find(festivals, festivalId, "Festival");
            JsonObject o = beaconList("festivals", "id_festival", festivalId);
            o.add("festival", object("start_date", f.get("start_date"), "end_date", f.get("end_date")));
            o.add("campaigns", experiences(c -> intOf(c, "_id_festival") == festivalId));
            return o;
        });
        on("PUT", "/campaigns/{}", false, (r, p) -> {
            int campaignId = id(p[0]);
            find(campaigns, campaignId, "Campaign");
            String action = r.required("event");
            if (!action.equals("display") && !action.equals("open")) {
                throw new ApiError(400, "Unknown campaign event " + action);
            }
            campaignActions.computeIfAbsent(campaignId, k -> new LinkedHashSet<>()).add(action);
            return null;
        });
        on("GET", "/campaigns/{}", false, (r, p) ->
                object("displayable", campaignLive(find(campaigns, id(p[0]), "Campaign"))));

        // Venues, promoters, events
        on("GET", "/venues/{}", true, (r, p) -> venue(find(venues, id(p[0]), "Venue").get("id_venue").getAsInt()));
        on("GET", "/venues/{}/events", true, (r, p) -> {
            int venueId = id(p[0]);
            find(venues, venueId, "Venue");
            return array(eventsWhere(e -> intOf(e, "id_venue") == venueId, false, false));
        });
        usersRoute("/venues/{}/users", venues, "Venue", u -> u.venues);
        on("GET", "/promoters/{}", true, (r, p) -> promoter(find(promoters, id(p[0]), "Promoter").get("id_promoter").getAsInt(), true));
        usersRoute("/promoters/{}/users", promoters, "Promoter", u -> u.promoters);
        on("GET", "/promoters/{}/events", true, (r, p) -> promoterEvents(id(p[0]), false));
        on("GET", "/promoters/{}/past-events", true, (r, p) -> promoterEvents(id(p[0]), true));
        on("GET", "/events/trending", true, (r, p) -> {
            double lat = r.doubleParam("latitude", 0), lng = r.doubleParam("longitude", 0);
            List<JsonObject> list = eventsWhere(e -> near(e, lat, lng, TRENDING_KM), false, true);
            list.sort((a, b) -> b.get("will_attend_count").getAsInt() - a.get("will_attend_count").getAsInt());
            return array(list);
        });
        on("GET", "/events/nearby", true, (r, p) -> {
            double lat = r.doubleParam("latitude", 0), lng = r.doubleParam("longitude", 0);
            String day = r.param("date") == null ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : r.param("date");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new ApiError(400, "Bad date, expected yyyy-MM-dd");
            }
            // The events that start on that day near the given place
            return array(eventsWhere(e -> e.get("start_date").getAsString().startsWith(day) && near(e, lat, lng, NEARBY_KM), false, true));
        });
        on("GET", "/events/{}", true, (r, p) -> event(find(events, id(p[0]), "Event").get("id_event").getAsInt(), false));
        usersRoute("/events/{}/users", events, "Event", u -> u.events);
        on("GET", "/events/{}/tickets", true, (r, p) -> {
            int eventId = id(p[0]);
            find(events, eventId, "Event");
            JsonArray tickets = new JsonArray(), guestLists = new JsonArray(), promos = new JsonArray();
            JsonArray allowed = privateTicketTypes(r.user);
            for (JsonObject t : ticketTypes.values()) {
                if (intOf(t, "id_event") == eventId && (intOf(t, "is_private") == 0 || allowed.contains(t.get("id_ticket_type")))) {
                    (intOf(t, "is_guest_list") == 1 ? guestLists : tickets).add(pub(t));
                }
            }
            for (JsonObject pr : promotions.values()) {
                if (intOf(pr, "id_event") == eventId && !isPast(pr, "acquire_end_date")) {
                    promos.add(pub(pr));
                }
            }
            return object("tickets", tickets, "guest_lists", guestLists, "promotions", promos);
        });

        // Music genres, search, highlights, promotions
        on("GET", "/music-genres", true, (r, p) -> {
            JsonArray a = new JsonArray();
            for (int id : genres.keySet()) {
                a.add(object("id", id, "name", genres.get(id).get("name"), "image_url", baseUrl + "/img/genre-" + id + ".png"));
            }
            return a;
        });
        on("GET", "/search", true, (r, p) -> search(normalize(r.required("keyword").trim())));
        on("GET", "/highlights", true, (r, p) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : highlights) {
                list.add(pub(h));
            }
            list.sort((a, b) -> a.get("priority").getAsInt() - b.get("priority").getAsInt());
            return array(list);
        });
        on("PUT", "/me/promotions", true, (r, p) -> obtainPromotion(r.user, r.intParam("id_promotion")));

        // The user's device, place and attendance
        on("PUT", "/users/register-id", true, (r, p) -> {
            storeDevice(r.user, r);
            return null;
        });
        on("PUT", "/users/location", true, (r, p) -> {
            r.user.device.put("latitude", String.valueOf(r.doubleParam("latitude", 0)));
            r.user.device.put("longitude", String.valueOf(r.doubleParam("longitude", 0)));
            return null;
        });
        on("PUT", "/me/will-attend-events", true, (r, p) -> {
            int eventId = r.intParam("event_id");
            if (isPast(find(events, eventId, "Event"), "end_date")) {
                throw new ApiError(400, "The event is over");
            }
            r.user.events.add(eventId);
            r.user.eventGuests.put(eventId, r.intParam("guests", 0));
            return null;
        });
        on("DELETE", "/me/will-attend-events", true, (r, p) -> {
            int eventId = r.intParam("event_id");
            find(events, eventId, "Event");
            r.user.events.remove(eventId);
            r.user.eventGuests.remove(eventId);
            return null;
        });
        on("PUT", "/me/will-attend-shows", true, (r, p) -> {
            r.user.shows.add(find(shows, r.intParam("show_id"), "Show").get("id_show").getAsInt());
            return null;
        });
        on("DELETE", "/me/will-attend-shows", true, (r, p) -> {
            r.user.shows.remove(find(shows, r.intParam("show_id"), "Show").get("id_show").getAsInt());
            return null;
        });

        // Guest lists
        on("GET", "/me/guest-lists", true, (r, p) -> idObjects(r.user.guestLists.keySet(), "id_event"));
        on("PUT", "/me/guest-lists", true, (r, p) -> {
            int eventId = r.intParam("event_id");
            JsonObject e = find(events, eventId, "Event");
            Date limit = date(e, "guest_list_limit_date");
            if (intOf(e, "is_guest_list_enabled") != 1 || limit == null || !new Date().before(limit)) {
                throw new ApiError(403, "The guest list of this event is closed");
            }
            r.user.guestLists.put(eventId, false);
            r.user.eventGuests.put(eventId, r.intParam("guests", 0));
            return null;
        });
        on("POST", "/me/guest-lists", true, (r, p) -> {
            int eventId = r.intParam("event_id");
            if (!r.user.guestLists.containsKey(eventId)) {
                throw new ApiError(404, "Not on the guest list of event " + eventId);
            }
            r.user.guestLists.put(eventId, true);
            return null;
        });
        on("DELETE", "/me/guest-lists", true, (r, p) -> {
            int eventId = r.intParam("event_id");
            if (r.user.guestLists.remove(eventId) == null) {
                throw new ApiError(404, "Not on the guest list of event " + eventId);
            }
            return null;
        });

        // Follows
        followRoutes("/me/followed-venues", "venue_id", venues, "Venue", u -> u.venues);
        followRoutes("/me/followed-promoters", "promoter_id", promoters, "Promoter", u -> u.promoters);
        followRoutes("/me/followed-artists", "artist_id", artists, "Artist", u -> u.artists);
        followRoutes("/me/followed-festivals", "festival_id", festivals, "Festival", u -> u.festivals);

        // Profiles
        on("GET", "/me", true, (r, p) -> userJson(r.user));
        on("PUT", "/me", true, (r, p) -> {
            updateProfile(r.user, r.json == null ? new JsonObject() : r.json);
            return null;
        });
        on("POST", "/me/profile-image", true, (r, p) -> {
            byte[] image = r.files.get("profile_image");
            if (image == null || image.length == 0) {
                throw new ApiError(400, "Missing profile_image");
            }
            String path = "/img/upload-" + r.user.id + "-" + (nextId++) + ".jpg";
            uploads.put(path, image);
            r.user.profile.addProperty("picture", baseUrl + path);
            return object("image_url", baseUrl + path);
        });
        on("GET", "/users/{}", true, (r, p) -> {
            User u = users.get(id(p[0]));
            if (u == null) {
                throw new ApiError(404, "User " + p[0] + " not found");
            }
            if (u != r.user && intOf(u.profile, "is_public_profile") <= 0) {
                throw new ApiError(403, "This profile is private");
            }
            JsonObject o = userJson(u);
            if (u != r.user) {
                o.remove("mail");
            }
            return o;
        });

        // Member cards
        on("GET", "/member-card/{}", false, (r, p) -> memberCard(find(memberCards, id(p[0]), "Member card").get("id_member_card").getAsInt(), null));
        on("PUT", "/member-card/{}/users", true, (r, p) -> {
            int cardId = id(p[0]);
            JsonObject card = find(memberCards, cardId, "Member card");
            String link = r.required("id_deep_link");
            boolean valid = false;
            for (JsonElement e : card.getAsJsonArray("_deep_links")) {
                valid |= e.getAsString().equals(link);
            }
            if (!valid) {
                throw new ApiError(403, "This link does not give the member card");
            }
            r.user.memberCards.add(cardId);
            return memberCard(cardId, cardId * 1000 + r.user.id);
        });
        on("GET", "/member-card/{}/events", true, (r, p) -> {
            List<Integer> ids = idList(find(memberCards, id(p[0]), "Member card"), "events");
            return array(eventsWhere(e -> ids.contains(e.get("id_event").getAsInt()), false, true));
        });

        // Artists
        on("GET", "/artists/{}", true, (r, p) -> {
            int artistId = find(artists, id(p[0]), "Artist").get("id_artist").getAsInt();
            JsonObject o = artist(artistId);
            o.add("biography", artists.get(artistId).get("biography"));
            JsonArray vs = new JsonArray();
            for (JsonObject v : venues.values()) {
                int venueId = v.get("id_venue").getAsInt();
                boolean plays = idList(v, "_resident_djs").contains(artistId);
                for (JsonObject e : events.values()) {
                    plays |= intOf(e, "id_venue") == venueId && idList(e, "_artists").contains(artistId);
                }
                if (plays) {
                    vs.add(venue(venueId));
                }
            }
            o.add("venues", vs);
            o.add("upcoming_events", array(eventsWhere(e -> idList(e, "_artists").contains(artistId), false, false)));
            o.add("past_events", array(eventsWhere(e -> idList(e, "_artists").contains(artistId), true, false)));
            return o;
        });
        usersRoute("/artists/{}/users", artists, "Artist", u -> u.artists);

        // Payments and ticket sales
        on("GET", "/ticketing/payment-methods", true, (r, p) -> r.user.paymentMethods.deepCopy());
        on("POST", "/ticketing/payment-methods", true, (r, p) -> {
            Sale sale = ownSale(r.user, r.intParam("id_sale"));
            int authorizationId = nextId++;
            authorizations.put(authorizationId, sale.id);
            JsonObject args = object("id_authorization", String.valueOf(authorizationId), "amount", String.format("%.2f", sale.amount));
            return object("id_authorization", authorizationId, "iframe", object("url", baseUrl + "/ticketing/bank", "arguments", args));
        });
        on("POST", "/ticketing/bank", false, (r, p) -> "<html><body><h3>Card payment</h3><p>Authorization "
                + r.param("id_authorization") + ", amount " + r.param("amount")
                + ".</p><p>The payment provider answers this request.</p></body></html>");
        on("GET", "/ticketing/payment-methods/{}", true, (r, p) -> {
            Integer saleId = authorizations.get(id(p[0]));
            if (saleId == null) {
                throw new ApiError(404, "Authorization " + p[0] + " not found");
            }
            Sale sale = ownSale(r.user, saleId);
            if (!sale.paid && paymentApproved(r.user.id, sale.id, sale.amount)) {
                completeSale(sale);
                int methodId = nextId++;
                r.user.paymentMethods.add(object("id_payment_method", methodId, "hash", "**** **** **** " + (methodId % 10000),
                        "type", 1, "expiry_month", 12, "expiry_year", Calendar.getInstance().get(Calendar.YEAR) + 3,
                        "order", r.user.paymentMethods.size() + 1));
            }
            return object("id_authorization", Integer.parseInt(p[0]), "status", sale.paid ? "approved" : "declined");
        });
        on("POST", "/ticketing/sales", true, (r, p) -> {
            int eventId = r.intParam("id_event");
            JsonObject type = find(ticketTypes, r.intParam("purchased_tickets[0][id_ticket_type]"), "Ticket type");
            if (intOf(type, "id_event") != eventId) {
                throw new ApiError(400, "The ticket type is not of event " + eventId);
            }
            if (intOf(type, "is_private") == 1 && !privateTicketTypes(r.user).contains(type.get("id_ticket_type"))) {
                throw new ApiError(403, "This ticket type is private");
            }
            return saleJson(newSale(r.user, type, r.intParam("purchased_tickets[0][quantity]"), false, eventId));
        });
        on("POST", "/ticketing/sales/{}", true, (r, p) -> payWithMethod(r, ownSale(r.user, id(p[0]))));
        on("POST", "/festival-ticketing/sales", true, (r, p) -> {
            int festivalId = r.intParam("id_festival");
            JsonObject type = find(festivalTicketTypes, r.intParam("purchased_tickets[0][id_ticket_type]"), "Ticket type");
            if (intOf(type, "id_festival") != festivalId) {
                throw new ApiError(400, "The ticket type is not of festival " + festivalId);
            }
            return saleJson(newSale(r.user, type, r.intParam("purchased_tickets[0][quantity]"), true, festivalId));
        });
        on("POST", "/festival-ticketing/sales/{}", true, (r, p) -> payWithMethod(r, ownSale(r.user, id(p[0]))));

        // Festivals and shows
        on("GET", "/festivals", true, (r, p) -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : festivals.values()) {
                if (!isPast(f, "end_date")) {
                    a.add(basicFestival(f.get("id_festival").getAsInt()));
                }
            }
            return a;
        });
        on("GET", "/festivals/{}", true, (r, p) -> festival(find(festivals, id(p[0]), "Festival").get("id_festival").getAsInt()));
        on("GET", "/festivals/{}/tickets", true, (r, p) -> {
            int festivalId = find(festivals, id(p[0]), "Festival").get("id_festival").getAsInt();
            JsonArray a = new JsonArray();
            for (JsonObject t : festivalTicketTypes.values()) {
                if (intOf(t, "id_festival") == festivalId && intOf(t, "is_private") == 0) {
                    a.add(pub(t));
                }
            }
            return object("tickets", a);
        });
        usersRoute("/festivals/{}/users", festivals, "Festival", u -> u.festivals);
        on("GET", "/festival-shows/{}", true, (r, p) -> show(find(shows, id(p[0]), "Show").get("id_show").getAsInt()));
        usersRoute("/festival-shows/{}/users", shows, "Show", u -> u.shows);

        // Analytics service (ANALYTICS_URL = API_URL + "/analytics")
        on("POST", "/analytics/sessions", false, (r, p) -> {
            JsonObject data = jsonParam(r, "data");
            String sessionId = newToken();
            analyticsSessions.put(sessionId, object("timestamp", Long.parseLong(r.required("timestamp")), "data", data));
            return object("id_session", sessionId);
        });
        on("POST", "/analytics/events", false, (r, p) -> {
            JsonObject data = jsonParam(r, "data");
            // A session the server no longer knows (e.g. kept by the app across restarts) still records the event.
            analyticsEvents.add(object("timestamp", Long.parseLong(r.required("timestamp")), "id_session", r.param("id_session"),
                    "event", r.required("event"), "data", data));
            return object("id_session", r.param("id_session"));
        });
    }

    protected void followRoutes(String path, String idKey, Map<Integer, JsonObject> map, String what, Function<User, Set<Integer>> set) {
        on("PUT", path, true, (r, p) -> {
            int id = r.intParam(idKey);
            find(map, id, what);
            set.apply(r.user).add(id);
            return null;
        });
        on("DELETE", path, true, (r, p) -> {
            int id = r.intParam(idKey);
            find(map, id, what);
            set.apply(r.user).remove(id);
            return null;
        });
    }

    /** A page (page from 1, count per page) of the users in the given set of each user. */
    protected void usersRoute(String path, Map<Integer, JsonObject> map, String what, Function<User, Set<Integer>> set) {
        on("GET", path, true, (r, p) -> {
            int id = id(p[0]);
            find(map, id, what);
            return page(socialUsers(u -> set.apply(u).contains(id)), r);
        });
    }

    protected JsonArray promoterEvents(int promoterId, boolean past) throws ApiError {
        find(promoters, promoterId, "Promoter");
        return array(eventsWhere(e -> intOf(e, "_id_promoter") == promoterId, past, false));
    }

    /** Within km of the given place; 0,0 means the app has no location, and then every place counts. */
    protected boolean near(JsonObject event, double lat, double lng, double km) {
        if (lat == 0 && lng == 0) {
            return true;
        }
        JsonObject v = venues.get(intOf(event, "id_venue"));
        return distanceKm(lat, lng, doubleOf(v, "latitude"), doubleOf(v, "longitude")) <= km;
    }

    static JsonObject jsonParam(Req r, String name) throws ApiError {
        try {
            return JsonParser.parseString(r.required(name)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, name + " is not a JSON object");
        }
    }

    protected User newUser(String name, String surname, String email) {
        User u = new User();
        u.id = nextId++;
        u.profile = object("mail", email, "name", name, "surname", surname, "picture", "", "birthdate", null,
                "gender", "not_provided", "id_music_styles", new JsonArray(), "is_public_profile", 1, "accepts_recommendations", 1);
        users.put(u.id, u);
        return u;
    }

    /** PUT /me: takes the profile fields of the body (the rest of the User snapshot is ignored). */
    protected void updateProfile(User u, JsonObject body) throws ApiError {
        if (body.has("mail") && !body.get("mail").isJsonNull()) {
            User other = userByEmail(body.get("mail").getAsString());
            if (other != null && other != u) {
                throw new ApiError(405, "User already exists");
            }
        }
        for (String key : new String[]{"mail", "name", "surname", "birthdate", "gender", "picture", "is_public_profile", "accepts_recommendations"}) {
            if (body.has(key)) {
                u.profile.add(key, body.get(key));
            }
        }
        if (body.has("id_music_styles") && body.get("id_music_styles").isJsonArray()) {
            JsonArray known = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("id_music_styles")) {
                if (genres.containsKey(e.getAsInt()) && !known.contains(e)) {
                    known.add(e.getAsInt());
                }
            }
            u.profile.add("id_music_styles", known);
        }
    }

    protected JsonObject search(String keyword) {
        JsonArray evs = new JsonArray(), vs = new JsonArray(), ps = new JsonArray(), as = new JsonArray(), fs = new JsonArray();
        for (JsonObject e : eventsWhere(e -> normalize(e.get("name").getAsString()).contains(keyword), false, true)) {
            evs.add(e);
        }
        for (JsonObject v : venues.values()) {
            if (normalize(v.get("name").getAsString()).contains(keyword) || normalize(v.get("city").getAsString()).contains(keyword)) {
                vs.add(venue(v.get("id_venue").getAsInt()));
            }
        }
        for (JsonObject p : promoters.values()) {
            if (normalize(p.get("name").getAsString()).contains(keyword)) {
                ps.add(promoter(p.get("id_promoter").getAsInt(), false));
            }
        }
        for (JsonObject a : artists.values()) {
            if (normalize(a.get("name").getAsString()).contains(keyword)) {
                as.add(artist(a.get("id_artist").getAsInt()));
            }
        }
        for (JsonObject f : festivals.values()) {
            if (normalize(f.get("name").getAsString()).contains(keyword) && !isPast(f, "end_date")) {
                fs.add(festival(f.get("id_festival").getAsInt()));
            }
        }
        return object("events", evs, "venues", vs, "promoters", ps, "artists", as, "festivals", fs);
    }

    protected JsonObject obtainPromotion(User u, int promotionId) throws ApiError {
        JsonObject promo = find(promotions, promotionId, "Promotion");
        for (JsonElement e : u.promotions) {
            if (intOf(e.getAsJsonObject(), "id_promotion") == promotionId) {
                return e.getAsJsonObject();
            }
        }
        if (isPast(promo, "acquire_end_date")) {
            throw new ApiError(410, "The promotion is over");
        }
        Integer card = intOrNull(promo, "id_member_card");
        if (card != null && !u.memberCards.contains(card)) {
            throw new ApiError(403, "The promotion is for member card holders");
        }
        JsonObject o = pub(promo);
        String code = "PROMO-" + promotionId + "-" + u.id + "-" + newToken().substring(0, 8).toUpperCase();
        o.addProperty("code", code);
        o.addProperty("text_code", code.substring(code.length() - 8));
        u.promotions.add(o);
        return o;
    }

    protected Sale ownSale(User u, int saleId) throws ApiError {
        Sale sale = sales.get(saleId);
        if (sale == null || sale.userId != u.id) {
            throw new ApiError(404, "Sale " + saleId + " not found");
        }
        return sale;
    }

    /** A new sale of quantity tickets; a free one is complete at once. */
    protected Sale newSale(User u, JsonObject type, int quantity, boolean festival, int ownerId) throws ApiError {
        Date now = new Date(), start = date(type, "sell_start_date"), end = date(type, "sell_end_date");
        if ((start != null && now.before(start)) || (end != null && !now.before(end))) {
            throw new ApiError(403, "This ticket type is not on sale");
        }
        if (quantity < 1 || quantity > intOf(type, "max_tickets_per_user")) {
            throw new ApiError(400, "Quantity must be between 1 and " + intOf(type, "max_tickets_per_user"));
        }
        if (intOf(type, "tickets_number") - intOf(type, "tickets_sales") < quantity) {
            throw new ApiError(410, "Sold out");
        }
        Sale sale = new Sale();
        sale.id = nextId++;
        sale.userId = u.id;
        sale.type = type;
        sale.quantity = quantity;
        sale.festival = festival;
        sale.ownerId = ownerId;
        sale.amount = quantity * (doubleOf(type, "final_price") + doubleOf(type, "management_fee"));
        for (int i = 0; i < quantity; i++) {
            String code = (festival ? "FST-" : "EVT-") + sale.id + "-" + (i + 1) + "-" + newToken().substring(0, 10).toUpperCase();
            sale.tickets.add(object("id_ticket_type", type.get("id_ticket_type"), "code", code,
                    "text_code", code.substring(code.length() - 10), "code_type", 1));
        }
        sales.put(sale.id, sale);
        if (sale.amount <= 0) {
            completeSale(sale);
        }
        return sale;
    }

    protected JsonObject saleJson(Sale sale) {
        return object("id_sale", sale.id, "amount", sale.amount, "tickets", sale.tickets.deepCopy(),
                "payment_methods", users.get(sale.userId).paymentMethods.deepCopy());
    }

    /** Pays a sale with a stored payment method: only when the payment provider approves it. */
    protected Object payWithMethod(Req r, Sale sale) throws ApiError {
        int methodId = r.intParam("id_payment_method");
        boolean known = false;
        for (JsonElement m : r.user.paymentMethods) {
            known |= intOf(m.getAsJsonObject(), "id_payment_method") == methodId;
        }
        if (!known) {
            throw new ApiError(404, "Payment method " + methodId + " not found");
        }
        if (!sale.paid && !paymentApproved(r.user.id, sale.id, sale.amount)) {
            throw new ApiError(402, "Payment declined");
        }
        completeSale(sale);
        return object("id_sale", sale.id, "status", "paid");
    }

    /** Gives the user the sale's tickets, once. */
    protected void completeSale(Sale sale) {
        if (sale.paid) {
            return;
        }
        sale.paid = true;
        sale.type.addProperty("tickets_sales", intOf(sale.type, "tickets_sales") + sale.quantity);
        User u = users.get(sale.userId);
        for (JsonElement t : sale.tickets) {
            JsonObject ticket = t.getAsJsonObject().deepCopy();
            ticket.addProperty(sale.festival ? "id_festival" : "id_event", sale.ownerId);
            ticket.add("name", sale.type.get("name"));
            ticket.add("short_description", sale.type.get("short_description"));
            ticket.add("instructions", sale.type.get("description"));
            ticket.add("conditions", sale.type.get("conditions"));
            (sale.festival ? u.festivalTickets : u.tickets).add(ticket);
        }
    }
}
