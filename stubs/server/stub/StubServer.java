// Stand-in for the app's outside servers (trailers backend, YouTube Data API playlistItems, News API everything): a small local HTTP server doing real filtering and paging over stubs/data.json.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class StubServer {
    private static final int PAGE_SIZE = 6;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static JsonObject data;
    private static int port;

    private StubServer() { }

    /** Starts the server once per class loader and returns its port; later calls return the same port. */
    public static synchronized int start() {
        if (port != 0) {
            return port;
        }
        try {
            data = JsonParser.parseString(Files.readString(Path.of("stubs", "data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            port = server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("youtube.root", "http://127.0.0.1:" + port + "/");
        System.setProperty("news.root", "http://127.0.0.1:" + port + "/v2/");
        return port;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            switch (path == null ? "" : path) {
                case "/package/ctrl/CtrlMovie.php" -> trailers(ex, "movie", "movies", List.of("get-movies", "get-similar"));
                case "/songs/package/ctrl/CtrlSong.php" -> trailers(ex, "song", "songs", List.of("get-songs"));
                case "/tvshows/package/ctrl/CtrlTVShow.php" -> trailers(ex, "tvShow", "tvshows", List.of("get-tvshows"));
                case "/youtube/v3/playlistItems" -> playlistItems(ex);
                case "/v2/everything" -> everything(ex);
                default -> send(ex, 404, TEXT, "Not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, TEXT, "Stub server error: " + e);
        } finally {
            ex.close();
        }
    }

    private static void trailers(HttpExchange ex, String itemKey, String collection, List<String> methods) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 400, TEXT, "POST expected");
            return;
        }
        String method;
        int category;
        long id;
        boolean newer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = params(body).get("jsonObject");
            if (json == null) {
                send(ex, 400, TEXT, "Missing jsonObject");
                return;
            }
            JsonObject request = JsonParser.parseString(json).getAsJsonObject();
            JsonObject item = Objects.requireNonNull(request.getAsJsonObject(itemKey), "no " + itemKey);
            method = request.get("method").getAsString();
            category = item.get("category").getAsInt();
            id = item.has("id") && !item.get("id").isJsonNull() ? item.get("id").getAsLong() : 0;
            newer = request.has("isNewer") && !request.get("isNewer").isJsonNull() && request.get("isNewer").getAsBoolean();
        } catch (RuntimeException e) { // bad escapes, bad JSON, missing or mistyped fields
            send(ex, 400, TEXT, "Bad jsonObject (needs " + itemKey + ".category and method): " + e.getMessage());
            return;
        }
        if (!methods.contains(method)) {
            send(ex, 400, TEXT, "Unknown method for this path: " + method);
            return;
        }
        Comparator<JsonObject> byId = Comparator.comparingLong(o -> o.get("id").getAsLong());
        Stream<JsonObject> items = objects(data.getAsJsonArray(collection)).filter(o -> o.get("category").getAsInt() == category);
        if (method.equals("get-similar")) {
            items = items.filter(o -> o.get("id").getAsLong() != id).sorted(byId.reversed());
        } else if (id == 0) {
            items = items.sorted(byId.reversed()).limit(PAGE_SIZE);
        } else if (newer) {
            items = items.filter(o -> o.get("id").getAsLong() > id).sorted(byId).limit(PAGE_SIZE);
        } else {
            items = items.filter(o -> o.get("id").getAsLong() < id).sorted(byId.reversed()).limit(PAGE_SIZE);
        }
        JsonArray reply = new JsonArray();
        items.forEach(reply::add);
        send(ex, 200, JSON, GSON.toJson(reply));
    }

    /**
     * Every video of the playlist comes back in one page with no nextPageToken, and the part, key
     * and maxResults parameters are ignored; the YouTube Data API returns at most maxResults items
     * per page, five by default, and rejects a request that lacks part.
     */
    private static void playlistItems(HttpExchange ex) throws IOException {
        String playlistId = query(ex).get("playlistId");
        JsonElement videos = playlistId == null ? null : data.getAsJsonObject("playlists").get(playlistId);
        if (videos == null || !videos.isJsonArray()) {
            // Unlike the YouTube Data API's error reply, this one has no errors list with a
            // reason, so the reason is put in the message instead.
            send(ex, 404, JSON, GSON.toJson(obj("error", obj("code", 404, "message", "playlistNotFound"))));
            return;
        }
        JsonArray items = new JsonArray();
        objects(videos.getAsJsonArray()).forEach(video -> {
            int position = items.size();
            JsonObject snippet = obj("title", video.get("title"), "description", video.get("description"),
                    "playlistId", playlistId, "position", position,
                    "thumbnails", obj("default", obj("url", video.get("thumbnail"))),
                    "resourceId", obj("kind", "youtube#video", "videoId", video.get("videoId")));
            items.add(obj("kind", "youtube#playlistItem", "id", playlistId + "-" + position, "snippet", snippet));
        });
        JsonObject reply = obj("kind", "youtube#playlistItemListResponse", "items", items,
                "pageInfo", obj("totalResults", items.size(), "resultsPerPage", items.size()));
        send(ex, 200, JSON, GSON.toJson(reply));
    }

    /**
     * The apiKey, page and pageSize parameters are ignored and all matches come back at once; News
     * API requires a key, pages its results and searches with its own query syntax (quoted
     * phrases, AND, OR, NOT), where this is a plain case-insensitive substring test on title and
     * description.
     */
    private static void everything(HttpExchange ex) throws IOException {
        String q = query(ex).get("q");
        if (q == null || q.isBlank()) {
            // News API's error reply also carries a message field, which this one leaves out.
            send(ex, 400, JSON, GSON.toJson(obj("status", "error", "code", "parametersMissing")));
            return;
        }
        String needle = q.trim().toLowerCase(Locale.ROOT);
        JsonArray articles = new JsonArray();
        objects(data.getAsJsonArray("articles"))
                .filter(a -> contains(a, "title", needle) || contains(a, "description", needle))
                .forEach(articles::add);
        send(ex, 200, JSON, GSON.toJson(obj("status", "ok", "totalResults", articles.size(), "articles", articles)));
    }

    private static boolean contains(JsonObject o, String field, String needle) {
        JsonElement value = o.get(field);
        return value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(needle);
    }

    /** Builds a JSON object from alternating names and values (JsonElements are used as they are). */
    private static JsonObject obj(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            o.add((String) namesAndValues[i], value instanceof JsonElement e ? e : GSON.toJsonTree(value));
        }
        return o;
    }

    private static Stream<JsonObject> objects(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static Map<String, String> query(HttpExchange ex) {
        String raw = ex.getRequestURI().getRawQuery();
        try {
            return params(raw == null ? "" : raw);
        } catch (IllegalArgumentException e) { // malformed %-escape: treat as no parameters
            return Map.of();
        }
    }

    /** Decodes an application/x-www-form-urlencoded string; the first occurrence of a name wins. */
    private static Map<String, String> params(String encoded) {
        Map<String, String> result = new HashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.putIfAbsent(name, value);
        }
        return result;
    }

    private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }
}
