// Stand-in for the app's backend at https://foodorders.example/, which can't be had here. A small HTTP
// server on 127.0.0.1 that the app reaches through its calrolix.base_url system property; it
// answers the paths of Url_api from a JSON file of riders and their orders, and keeps its changes in
// memory. Started in-process by the tests and by Start; never shipped in the app.
package com.calrolix.provider.stub;

import com.calrolix.provider.Retrofit.Url_api;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {

    private final HttpServer server;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private JsonArray riders;

    public Backend(Path data) throws IOException {
        load(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Replaces the riders with those of the file and revokes every token. */
    public synchronized void load(Path data) throws IOException {
        riders = JsonParser.parseString(Files.readString(data)).getAsJsonObject().getAsJsonArray("riders");
        tokens.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        // Only a Bearer header is read; any other scheme, or none, gives an empty token that maps
        // to no rider, so every path but login answers 401.
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        JsonObject rider = tokens.get(token);
        int status = 200;
        JsonObject answer = new JsonObject();
        // A failed login still answers 200, with just an error field and no token.
        if (path.equals(Url_api.login)) {
            answer = login(request);
        } else if (rider == null) {
            status = 401;
            answer.addProperty("error", "Unauthenticated.");
        } else if (path.equals(Url_api.commission)) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            answer = commission(rider, query.get("start_date"), query.get("end_date"));
        } else if (path.equals(Url_api.logout)) {
            tokens.remove(token);
            answer.addProperty("message", "Logged out successfully.");
        } else if (path.equals(Url_api.transaction)) {
            answer = transaction(rider, request);
        } else if (path.equals(Url_api.shift)) {
            answer.add("total_amount_pay", rider.get("owed"));
        } else if (path.equals(Url_api.profile)) {
            for (String field : new String[]{"name", "email"}) {
                if (request.has(field)) rider.add(field, request.get(field));
            }
            if (request.has("phone")) rider.add("mobile", request.get("phone"));
            answer = profile(rider);
        } else {
            status = 404;
            answer.addProperty("error", "Not found.");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject login(JsonObject request) {
        JsonObject answer = new JsonObject();
        for (JsonElement element : riders) {
            JsonObject rider = element.getAsJsonObject();
            if (rider.get("mobile").equals(request.get("mobile")) && rider.get("password").equals(request.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, rider);
                answer.addProperty("token_type", "Bearer");
                answer.addProperty("access_token", token);
                answer.add("profile", profile(rider));
                return answer;
            }
        }
        answer.addProperty("error", "These credentials do not match our records.");
        return answer;
    }

    private static JsonObject profile(JsonObject rider) {
        JsonObject profile = new JsonObject();
        profile.add("id", rider.get("id"));
        profile.add("name", rider.get("name"));
        profile.add("email", rider.get("email"));
        profile.add("phone", rider.get("mobile"));
        return profile;
    }

    /** The rider's orders whose created_at date lies in [start, end]. */
    private static JsonObject commission(JsonObject rider, String start, String end) {
        JsonArray orders = new JsonArray();
        for (JsonElement order : rider.getAsJsonArray("orders")) {
            String date = order.getAsJsonObject().get("created_at").getAsString().substring(0, 10);
            // A missing start_date or end_date matches no order; dates compare as yyyy-MM-dd text,
            // so 2025-01-20 falls within 2025-01-01 to 2025-01-31.
            if (start != null && end != null && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                orders.add(order);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", orders.size() == 0 ? "No orders found." : orders.size() + " orders found.");
        answer.add("orders", orders);
        return answer;
    }

    /** Records the payment; a successful one lowers what the rider owes, down to nothing. */
    private static JsonObject transaction(JsonObject rider, JsonObject request) {
        if (!rider.has("transactions")) rider.add("transactions", new JsonArray());
        rider.getAsJsonArray("transactions").add(request);
        if ("success".equalsIgnoreCase(request.get("status").getAsString())) {
            BigDecimal owed = rider.get("owed").getAsBigDecimal().subtract(request.get("amount").getAsBigDecimal());
            // Owing 250, a successful payment of 100.50 leaves 149.5; one of 300 would give -50,
            // which is held at 0.
            rider.addProperty("owed", owed.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("message", "Transaction recorded.");
        return answer;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
