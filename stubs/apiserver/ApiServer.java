/*
 * Stand-in for the shopping API server, which can't be had. It answers every route the app calls
 * (the "r" parameter of GET /api), each answer computed from the request's parameters over the
 * data files beside it (apiserver/<area>.json on the class path). It runs in-process on a free
 * loopback port; start() points the app at it through ApiClient's setting.
 */
package apiserver;

import com.google.gson.Gson;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class ApiServer {

    /** The setting ApiClient reads (ApiClient.BASE_URL_PROPERTY). */
    public static final String BASE_URL_PROPERTY = "shoppingguide.api.url";

    /** Computes one route's answer (turned into JSON) from the request's parameters. */
    public interface Route {
        Object answer(Map<String, String> params) throws Exception;
    }

    /** An answer sent as an HTML page rather than JSON. */
    public static final class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    private final Gson gson = new Gson();
    private HttpServer http;

    public ApiServer() {
        HomeRoutes.register(this);
        CategoryRoutes.register(this);
        DdqRoutes.register(this);
        HalfFareRoutes.register(this);
        RankRoutes.register(this);
        NineRoutes.register(this);
        EditorRoutes.register(this);
        CollectRoutes.register(this);
        PersonalRoutes.register(this);
        SearchRoutes.register(this);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** The answers' envelope: status 0 and the data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("data", data);
        return answer;
    }

    /** Reads one area's data file. */
    public static JsonObject data(String area) {
        return new JsonParser().parse(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/apiserver/" + area + ".json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** A route set failing answers HTTP 500 until it is set back. */
    public void setFailing(String route, boolean fail) {
        if (fail) {
            failing.add(route);
        } else {
            failing.remove(route);
        }
    }

    /** Starts on a free loopback port and points the app at it; returns the base URL. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/api", this::handle);
        http.start();
        String url = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_PROPERTY, url);
        return url;
    }

    public void stop() {
        System.clearProperty(BASE_URL_PROPERTY);
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String name = params.get("r");
        if (Boolean.getBoolean("apiserver.log")) {
            System.out.println("api " + params);
        }
        Route route = routes.get(name);
        int status;
        String body;
        String type = "application/json; charset=utf-8";
        if (route == null) {
            status = 404;
            body = "{\"status\":404}";
        } else if (failing.contains(name)) {
            status = 500;
            body = "{\"status\":500}";
        } else {
            try {
                status = 200;
                Object answer = route.answer(params);
                if (answer instanceof Html) {
                    type = "text/html; charset=utf-8";
                    body = ((Html) answer).text;
                } else {
                    body = gson.toJson(answer);
                }
            } catch (Exception e) {
                status = 500;
                body = "{\"status\":500}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
