/*
 * Stands in for the app's server: the servlet application under /web/ that LoginService and SimpleService call
 * (its real address cannot be reached). Plain JDK, on 127.0.0.1 only. Replies are JSON {code, ...}; code 1 = success.
 * Users, orders and feedback live in memory; ad switches and jokes are read from ads.txt and jokes.txt in its folder.
 * It trusts the app's payment notice (payNotify, which carries only the user's id): no payment is checked with a
 * payment provider, but each order that pay made grants one notice.
 * Start from the project folder: java stubs/server/StubServer.java [port, default 8080]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static class User { int id; String username; String password; int ispay; }

    final Path dir;
    final Map<String, User> users = new HashMap<>();
    final Map<String, User> orders = new HashMap<>();
    public final List<String[]> feedback = new ArrayList<>();
    /** The server made last, for tests that look at what it stored. */
    public static StubServer latest;

    StubServer(Path dir) {
        this.dir = dir;
        latest = this;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/server"));
        System.out.println("Serving http://127.0.0.1:" + server.getAddress().getPort() + "/web/");
    }

    /** Serves /web/ on 127.0.0.1 (port 0 picks a free one) with the data files of dir. */
    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/web/", new StubServer(dir)::handle);
        server.start();
        return server;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        String reply;
        switch (exchange.getRequestURI().getPath().substring("/web/".length())) {
            case "login": reply = login(p); break;
            case "pay": reply = pay(p); break;
            case "payNotify": reply = payNotify(p); break;
            case "addServlet": reply = addFeedback(p); break;
            case "AdvertiseSupply": reply = list("ads.txt", " ", "name", "status"); break;
            case "jokeServlet": reply = list("jokes.txt", "\t", "title", "time", "content"); break;
            default: exchange.sendResponseHeaders(404, -1); exchange.close(); return;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** type "0" registers a new name, type "1" checks the password of a registered one. */
    String login(Map<String, String> p) {
        String name = p.get("username"), password = p.get("password");
        User user = users.get(name);
        if ("0".equals(p.get("type"))) {
            if (name == null || password == null || user != null) return "{\"code\":0}";
            user = new User();
            user.id = users.size() + 1;
            user.username = name;
            user.password = password;
            users.put(name, user);
        } else if (user == null || !user.password.equals(password)) {
            return "{\"code\":0}";
        }
        return "{\"code\":1,\"data\":" + json(user) + "}";
    }

    /** Makes a new order for the user; its text is what the app hands to the payment SDK. */
    String pay(Map<String, String> p) {
        User user = byId(p.get("id"));
        if (user == null || p.get("amount") == null) return "{\"code\":0}";
        String order = "out_trade_no=" + System.nanoTime() + orders.size() + "&total_amount=" + p.get("amount")
                + "&subject=VIP&user_id=" + user.id;
        orders.put(order, user);
        return "{\"code\":1,\"orderInfo\":" + q(order) + "}";
    }

    /** Marks the user paid for an order that pay made for them and no notice has used yet; the order is used up. */
    String payNotify(Map<String, String> p) {
        User user = byId(p.get("id"));
        if (user == null || !orders.values().remove(user)) return "{\"code\":0}";
        user.ispay = 1;
        return "{\"code\":1,\"data\":" + json(user) + "}";
    }

    String addFeedback(Map<String, String> p) {
        if (p.get("content") == null) return "{\"code\":0}";
        feedback.add(new String[] {p.get("content"), p.get("address")});
        System.out.println("feedback " + feedback.size() + ": " + p.get("content") + " / " + p.get("address"));
        return "{\"code\":1}";
    }

    /** {code:1, data:[...]} with one object per line of the data file, its fields split by sep. */
    String list(String file, String sep, String... names) throws IOException {
        StringBuilder data = new StringBuilder();
        for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] fields = line.split(sep, names.length);
            data.append(data.length() == 0 ? "{" : ",{");
            for (int i = 0; i < names.length; i++) {
                String value = fields[i].trim();
                data.append(i == 0 ? "" : ",").append(q(names[i])).append(':')
                        .append(value.matches("-?\\d+") ? value : q(value));
            }
            data.append('}');
        }
        return "{\"code\":1,\"data\":[" + data + "]}";
    }

    User byId(String id) {
        for (User user : users.values()) {
            if (String.valueOf(user.id).equals(id)) return user;
        }
        return null;
    }

    static String json(User user) {
        return "{\"id\":" + user.id + ",\"username\":" + q(user.username) + ",\"ispay\":" + user.ispay + "}";
    }

    static String q(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    /** The query and, for a POST, the form body. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
