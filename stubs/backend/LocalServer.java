// Stand-in for the app's backend hosts and feeds: one local HTTPS server on 127.0.0.1:443 that
// answers for every *.example host the app calls, dispatching on the Host header. It serves
// Firebase-REST-style JSON trees, the news and trend feeds, a small file store and blank product
// images, all from memory, seeded from stubs/backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Hosts, by kind:
 * <ul>
 * <li>JSON hosts (every host in data.json other than the feeds; a host whose seed value is a
 * string shares the tree of the host it names): {@code GET /<prefix>/<path>.json} returns the
 * node ({@code null} when missing), {@code PUT} replaces it and echoes the body, {@code PATCH}
 * merges a JSON object or form fields into it. The first path segment is the base URL prefix
 * ({@code /api/}, {@code /app/}, ...) and is not part of the tree path. {@code GET} or
 * {@code POST} of {@code Users/<uid>.json} for an unknown uid creates that user with status "0"
 * and timestamp = now (ms, as a string). The {@code auth} header is ignored.</li>
 * <li>Feeds (news-feed.example, trend-feed.example): {@code GET /<room>} returns the room's
 * records joined by "ChAt1745", oldest first; {@code POST /<room>} appends the body as one
 * record and returns "OK".</li>
 * <li>storage.example: {@code PUT /<path>} stores the bytes, {@code GET /<path>} returns
 * them.</li>
 * <li>images.example, media-host.example: {@code GET .../MandiProduct/<name>.jpeg} returns a
 * small blank JPEG.</li>
 * </ul>
 * Anything else is 404. A path that {@link #refuse} names is refused before any of this.
 */
public final class LocalServer {
    private static final String SEED = "stubs/backend/data.json";
    private static final Set<String> FEED_HOSTS =
            Set.of("news-feed.example", "trend-feed.example");
    private static final Set<String> IMAGE_HOSTS = Set.of("images.example", "media-host.example");
    private static final String STORAGE_HOST = "storage.example";
    private static final String SEPARATOR = "ChAt1745";
    private static final Pattern PRODUCT_IMAGE =
            Pattern.compile("/(.+/)?MandiProduct/[^/]+\\.jpeg");
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Object LOCK = new Object();
    private static final Map<String, JsonObject> trees = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, Integer> refusals = new HashMap<>();
    private static byte[] blankJpeg;
    private static volatile HttpsServer server;

    private LocalServer() {
    }

    /**
     * Starts the server once, on daemon threads. The tests share one Robolectric sandbox, so
     * this class is loaded once per test JVM; a test in another sandbox (another SDK, shadows,
     * looper or graphics mode) would load a second copy, which could not bind the port.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            reset();
            blankJpeg = blankJpeg();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", LocalServer::handle);
            https.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "local-backend");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(https::start, "local-backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = https;
        } catch (Exception e) {
            throw new IllegalStateException("local backend could not start", e);
        }
    }

    /** Drops every change and reloads the seed. */
    public static void reset() {
        JsonObject seed;
        try {
            seed = parse(Files.readString(Path.of(SEED))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        synchronized (LOCK) {
            trees.clear();
            files.clear();
            refusals.clear();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                if (entry.getValue().isJsonObject()) {
                    trees.put(entry.getKey(), entry.getValue().getAsJsonObject());
                }
            }
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                if (!entry.getValue().isJsonObject()) {
                    JsonObject shared = trees.get(entry.getValue().getAsString());
                    if (shared == null) {
                        throw new IllegalStateException("unknown host for " + entry.getKey());
                    }
                    trees.put(entry.getKey(), shared);
                }
            }
        }
    }

    /**
     * Until the next reset, answers every request whose decoded path contains part with status
     * code, as the backend does when its rules refuse the token or it fails; code 0 closes the
     * connection unanswered, as a network failure does.
     */
    public static void refuse(String part, int code) {
        synchronized (LOCK) {
            refusals.put(part, code);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store == null) {
            throw new IllegalStateException("javax.net.ssl.trustStore is not set");
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit")
                .toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(store))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm(), "SunJSSE");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static byte[] blankJpeg() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, 0xEEEEEE);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(bytes)) {
            if (!ImageIO.write(image, "jpeg", out)) {
                throw new IOException("no JPEG writer");
            }
        }
        return bytes.toByteArray();
    }

    private record Reply(int code, String type, byte[] body) {
        static Reply json(JsonElement value) {
            return new Reply(200, JSON, GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int code, String value) {
            return new Reply(code, TEXT, value.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String host = host(exchange.getRequestHeaders().getFirst("Host"));
            String method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            Reply reply = null;
            synchronized (LOCK) {
                String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
                for (Map.Entry<String, Integer> refusal : refusals.entrySet()) {
                    if (path.contains(refusal.getKey())) {
                        reply = Reply.text(refusal.getValue(), "{\"error\" : \"Permission denied\"}");
                    }
                }
                if (reply == null) {
                    reply = dispatch(host, method, rawPath, body,
                            exchange.getRequestHeaders().getFirst("Content-Type"));
                }
            }
            if (reply.code() == 0) {
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type());
            boolean empty = reply.body().length == 0;
            exchange.sendResponseHeaders(reply.code(), empty ? -1 : reply.body().length);
            if (!empty) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body());
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String host(String header) {
        if (header == null) {
            return "";
        }
        return header.trim().toLowerCase(Locale.ROOT);
    }

    private static Reply dispatch(String host, String method, String rawPath, byte[] body,
            String contentType) {
        List<String> segments = new ArrayList<>();
        for (String segment : rawPath.split("/")) {
            if (!segment.isEmpty()) {
                String plain = segment.replace("+", "%2B");
                segments.add(URLDecoder.decode(plain, StandardCharsets.UTF_8));
            }
        }
        if (FEED_HOSTS.contains(host) && trees.containsKey(host)) {
            return feed(trees.get(host), method, segments, body);
        }
        if (IMAGE_HOSTS.contains(host)) {
            boolean image = method.equals("GET")
                    && PRODUCT_IMAGE.matcher("/" + String.join("/", segments)).matches();
            return image ? new Reply(200, "image/jpeg", blankJpeg) : Reply.text(404, "Not Found");
        }
        if (host.equals(STORAGE_HOST)) {
            return storage(method, String.join("/", segments), body);
        }
        if (trees.containsKey(host)) {
            return json(trees.get(host), method, segments, body, contentType);
        }
        return Reply.text(404, "Not Found");
    }

    private static Reply feed(JsonObject rooms, String method, List<String> segments, byte[] body) {
        String room = segments.get(0);
        if (method.equals("GET")) {
            List<String> records = new ArrayList<>();
            if (rooms.has(room)) {
                rooms.getAsJsonArray(room).forEach(record -> records.add(record.getAsString()));
            }
            return Reply.text(200, String.join(SEPARATOR, records));
        }
        if (method.equals("POST")) {
            String record = new String(body, StandardCharsets.UTF_8);
            if (!rooms.has(room)) {
                rooms.add(room, new JsonArray());
            }
            rooms.getAsJsonArray(room).add(record);
            return Reply.text(200, "OK");
        }
        return Reply.text(405, "Method Not Allowed");
    }

    private static Reply storage(String method, String path, byte[] body) {
        if (method.equals("PUT")) {
            files.put(path, body);
            return Reply.text(200, "OK");
        }
        if (method.equals("GET")) {
            byte[] bytes = files.get(path);
            if (bytes == null) {
                return Reply.text(404, "Not Found");
            }
            return new Reply(200, "application/octet-stream", bytes);
        }
        return Reply.text(405, "Method Not Allowed");
    }

    private static Reply json(JsonObject tree, String method, List<String> segments, byte[] body,
            String contentType) {
        // The first segment is the base URL prefix; the last one names the node plus ".json".
        if (segments.size() < 2 || !segments.get(segments.size() - 1).endsWith(".json")) {
            return Reply.text(404, "Not Found");
        }
        List<String> path = new ArrayList<>(segments.subList(1, segments.size()));
        String last = path.remove(path.size() - 1);
        last = last.substring(0, last.length() - ".json".length());
        if (!last.isEmpty()) {
            path.add(last);
        }
        boolean user = path.size() == 2 && path.get(0).equals("Users");
        switch (method) {
            case "GET": {
                JsonElement node = find(tree, path);
                if (node == null && user) {
                    node = newUser(tree, path);
                }
                return Reply.json(node == null ? JsonNull.INSTANCE : node);
            }
            case "PUT": {
                String text = new String(body, StandardCharsets.UTF_8);
                JsonElement value = parse(text);
                store(tree, path, value);
                return Reply.json(value);
            }
            case "PATCH": {
                String text = new String(body, StandardCharsets.UTF_8);
                boolean form = !text.trim().startsWith("{") && contentType != null
                        && contentType.startsWith("application/x-www-form-urlencoded");
                JsonObject changes =
                        form ? form(text) : parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                    List<String> child = new ArrayList<>(path);
                    child.add(change.getKey());
                    store(tree, child, change.getValue());
                }
                return Reply.json(changes);
            }
            case "POST": {
                if (!user) {
                    return Reply.text(405, "Method Not Allowed");
                }
                if (find(tree, path) == null) {
                    newUser(tree, path);
                }
                JsonObject created = new JsonObject();
                created.addProperty("name", path.get(1));
                return Reply.json(created);
            }
            default:
                return Reply.text(405, "Method Not Allowed");
        }
    }

    private static JsonObject newUser(JsonObject tree, List<String> path) {
        JsonObject record = new JsonObject();
        record.addProperty("status", "0");
        record.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        store(tree, path, record);
        return record;
    }

    private static JsonElement parse(String text) {
        JsonElement value = GSON.fromJson(text, JsonElement.class);
        return value == null ? JsonNull.INSTANCE : value;
    }

    private static JsonObject form(String body) {
        JsonObject fields = new JsonObject();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] parts = pair.split("=", 2);
                String value = parts.length > 1 ? parts[1] : "";
                fields.add(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        new JsonPrimitive(URLDecoder.decode(value, StandardCharsets.UTF_8)));
            }
        }
        return fields;
    }

    private static JsonElement find(JsonObject tree, List<String> path) {
        JsonElement node = tree;
        for (String key : path) {
            if (!node.isJsonObject() || !node.getAsJsonObject().has(key)) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    private static void store(JsonObject tree, List<String> path, JsonElement value) {
        JsonObject parent = tree;
        for (String key : path.subList(0, path.size() - 1)) {
            JsonElement child = parent.get(key);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(key, child);
            }
            parent = child.getAsJsonObject();
        }
        parent.add(path.get(path.size() - 1), value);
    }
}
