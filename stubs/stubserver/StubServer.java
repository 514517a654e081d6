// Stand-in for the app's server: answers form posts to /api (route in field r) with {"status", "msg",
// "data"} from the registered routes, serves HTML pages and placeholder images (/img/NAME.png).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

public class StubServer {

    public interface Route {
        Object handle(Map<String, String> params) throws Exception;
    }

    public interface Page {
        String html(Map<String, String> query);
    }

    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, JsonElement> dataFiles = new HashMap<>();
    private final Gson gson = new Gson();
    // 为 true 时回答先等着，模拟慢网络
    public volatile boolean holding;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        TodayRoutes.register(this);
        GoodsRoutes.register(this);
        DdqRoutes.register(this);
        EveryRushRoutes.register(this);
        PageRoutes.register(this);
        SearchRoutes.register(this);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public synchronized JsonElement data(String name) {
        JsonElement data = dataFiles.get(name);
        if (data == null) {
            InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name + ".json");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            dataFiles.put(name, data);
        }
        return data;
    }

    // 数据文件 name 里的对象 (member 不为 null 时是文件里这个数组的)
    List<JsonObject> objects(String name, String member) {
        JsonElement data = data(name);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : member == null ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray(member)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    // 字段的文字, 没有时为 ""
    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean has(String value) {
        return value != null && !value.isEmpty();
    }

    public void route(String r, Route route) {
        routes.put(r, route);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (holding) {
            LockSupport.parkNanos(10000000);
        }
        try {
            if (path.equals("/api")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply(exchange, 200, "application/json", answer(parse(body)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                reply(exchange, 200, "image/png", image(path));
            } else if (pages.containsKey(path)) {
                String html = pages.get(path).html(parse(exchange.getRequestURI().getRawQuery()));
                reply(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(Map<String, String> params) {
        JsonObject envelope = new JsonObject();
        Route route = routes.get(params.get("r"));
        try {
            if (route == null) {
                throw new ApiError(404, "unknown route " + params.get("r"));
            }
            envelope.addProperty("status", 0);
            envelope.addProperty("msg", "ok");
            envelope.add("data", gson.toJsonTree(route.handle(params)));
        } catch (ApiError e) {
            envelope.addProperty("status", e.status);
            envelope.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return envelope.toString();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    // 单色小图, 颜色由图片名决定
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, new Color(path.hashCode()).brighter().getRGB());
        image.setRGB(0, 0, 16, 16, pixels, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
