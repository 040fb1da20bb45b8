// Stand-in for the push server, which can't be had here: a small working replacement on the JDK's
// HTTP server. It serves what MessageApi and MainActivity's image URLs ask for, on 127.0.0.1, from
// settings.json and the files beside it: it registers devices and hands out short codes, keeps the
// message wall, takes survey posts, and answers the settings, the images and the song.
package pushserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves a fixed set of HTTP paths on the loopback address from settings.json and the files in
 * dir. Every request is counted in requests, and any request whose method does not match its route
 * gets 405: POST is allowed only for the survey path and not allowed on any other path. The
 * remaining requests are sent on to JSON or file replies, and unknown paths get 404. Calls must go
 * in order: construct, then start, then stop, because stop uses the server and executor that start
 * creates. After construction, devices and the wall are touched only under this object's lock,
 * since the executor's threads share them. Short codes count up from firstShortCode by the number
 * of devices already known, so the third new token gets firstShortCode + 2.
 */
public final class PushServer {
    private static final Gson GSON = new Gson();

    private final Path dir;
    private final JsonObject settings;
    private final Deque<JsonElement> wall = new ArrayDeque<>();
    // token -> {short code, device model}
    private final Map<String, String[]> devices = new HashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String address;

    public PushServer(Path dir) throws IOException {
        this.dir = dir;
        this.settings = GSON.fromJson(Files.readString(dir.resolve("settings.json")), JsonObject.class);
        settings.getAsJsonArray("messages").forEach(wall::addLast);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and returns the server's address. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        address = "http://127.0.0.1:" + http.getAddress().getPort();
        return address;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The model that the device with this token registered with, or null. */
    public synchronized String deviceModel(String token) {
        String[] device = devices.get(token);
        return device == null ? null : device[1];
    }

    /** How often the server has been asked for this path. */
    public int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.merge(path, 1, Integer::sum);
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post != path.equals("/api/Messageinfo/survey")) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        switch (path) {
            case "/api/settings/shortCodeMessage":
                json(exchange, 200, shortCode(exchange.getRequestHeaders().getFirst("DeviceToken"),
                        exchange.getRequestHeaders().getFirst("MobileName")));
                break;
            case "/api/Messageinfo/survey":
                survey(exchange);
                break;
            case "/api/MessageInfo/SelectMessages":
                json(exchange, 200, wrap("message", messages()));
                break;
            case "/api/settings/sms2TvLink":
                json(exchange, 200, wrap("result", settings.get("sms2TvLink")));
                break;
            case "/api/settings/newsBar1":
            case "/api/settings/newsBar2":
                json(exchange, 200, wrap("message", settings.get(path.substring(path.lastIndexOf('/') + 1))));
                break;
            case "/api/settings/song3":
                json(exchange, 200, wrap("songInfo", song()));
                break;
            case "/api/settings/inviteFriendLink":
                json(exchange, 200, wrap("inviteFriend", settings.get("inviteFriend")));
                break;
            case "/api/settings/messagestime":
                json(exchange, 200, wrap("messagesTime", settings.get("messagesTime")));
                break;
            case "/api/settings/logo":
                file(exchange, "logo.png", "image/png");
                break;
            case "/api/settings/FirstAdvertise":
                file(exchange, "first_advertise.png", "image/png");
                break;
            case "/api/settings/SecondAdvertise":
                file(exchange, "second_advertise.png", "image/png");
                break;
            case "/media/song.wav":
                file(exchange, "song.wav", "audio/wav");
                break;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    // The wall, newest first.
    private synchronized JsonArray messages() {
        JsonArray messages = new JsonArray();
        wall.forEach(messages::add);
        return messages;
    }

    // A new token gets the next short code; a known token keeps its own. No token: no code.
    private synchronized JsonObject shortCode(String token, String model) {
        JsonArray codes = new JsonArray();
        if (token != null && !token.isEmpty()) {
            String[] device = devices.get(token);
            if (device == null) {
                int code = settings.get("firstShortCode").getAsInt() + devices.size();
                device = new String[] {String.valueOf(code), model};
                devices.put(token, device);
            }
            JsonObject item = new JsonObject();
            item.addProperty("code", device[0]);
            item.addProperty("content", settings.get("shortcodeContent").getAsString());
            codes.add(item);
        }
        return wrap("shortcode", codes);
    }

    // A message goes on top of the wall, with the sender's phone; an empty one is refused.
    private void survey(HttpExchange exchange) throws IOException {
        JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonElement message = body == null ? null : body.get("message");
        if (message == null || message.isJsonNull() || message.getAsString().trim().isEmpty()) {
            json(exchange, 400, wrap("error", GSON.toJsonTree("message is required")));
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("title", message.getAsString());
        item.add("phone", body.get("phone"));
        synchronized (this) {
            wall.addFirst(item);
        }
        json(exchange, 200, wrap("status", GSON.toJsonTree("added")));
    }

    // A song link given as a path is served here, so it gets this server's address.
    private JsonObject song() {
        JsonObject song = settings.getAsJsonObject("songInfo").deepCopy();
        String link = song.get("songLink").getAsString();
        if (link.startsWith("/")) {
            song.addProperty("songLink", address + link);
        }
        return song;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange, String name, String type) throws IOException {
        send(exchange, 200, type, Files.readAllBytes(dir.resolve(name)));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
