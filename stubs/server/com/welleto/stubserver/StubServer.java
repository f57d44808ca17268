// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 with in-memory state seeded from stubs/server/seed.json.
package com.welleto.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves every path under /ce with the envelope {"resultCode", "message", "response"}.
 * The port comes from the setting "stub.port" (0 picks a free one). Route groups add their handlers in register().
 */
public class StubServer {

    /** A handler answers the "response" part, or throws ApiError for a non-OK resultCode. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or JSON body) and the caller's token. */
    public class Call {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String token;
        public final String path;
        /** The resultCode of a handled call: "OK" unless the handler sets another (e.g. "OK_ENTER"). */
        public String resultCode = "OK";
        /** The message of a handled call (shown by some screens on success). */
        public String message = "";

        Call(HttpExchange exchange, String path, String body) {
            this.path = path;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.trim();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && body.trim().startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                json.entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else {
                parse(body);
            }
        }

        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String require(String name) throws ApiError {
            String value = get(name);
            if (value.isEmpty()) throw new ApiError("ERROR_PARAMETER", name + " 값이 없습니다.");
            return value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The employee that the token belongs to. */
        public Map<String, Object> user() throws ApiError {
            String empId = state.tokens.get(token);
            Map<String, Object> user = empId == null ? null : state.employee(empId);
            if (user == null) throw new ApiError("ERROR_USER_NOT_FOUNDED", "사용자 정보를 찾을 수 없습니다.");
            // a newer login of the same user (another device) has taken its place
            if (!token.equals(user.get("authToken"))) throw new ApiError("ERROR_ANOTHER_LOGIN", "다른 기기에서 로그인 하였습니다.");
            return user;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, String> pages = new LinkedHashMap<>();
    /** Outside hosts' APIs: path prefix to handler, answered as plain JSON without the envelope. */
    private final Map<String, Handler> outside = new LinkedHashMap<>();
    private HttpServer server;

    public StubServer(State state) {
        this.state = state;
        StartRoutes.register(this);
        AccountRoutes.register(this);
        StoreRoutes.register(this);
        SmartOrderRoutes.register(this);
        PayRoutes.register(this);
        PointRoutes.register(this);
        CafeRoutes.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** An outside host's API under the path prefix: plain JSON; an ApiError answers 404. */
    public void outside(String prefix, Handler handler) {
        outside.put(prefix, handler);
    }

    /** A plain HTML page served at path (for the app's WebViews). */
    public void page(String path, String title) {
        pages.put(path, title);
    }

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer(State.seeded());
        stub.listen(Integer.getInteger("stub.port", 0));
        return stub;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        // intro pages are plain pages of this server: their seeded paths become its addresses
        for (Map<String, Object> store : state.list("stores")) {
            Object intro = store.get("introPageUrl");
            if (intro instanceof String && ((String) intro).startsWith("/")) store.put("introPageUrl", baseUrl() + intro);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String key = path.startsWith("/ce/") ? path.substring(3) : path;
        if (key.startsWith("//")) key = key.substring(1);
        Handler handler = routes.get(key);
        state.log.add(exchange.getRequestMethod() + " " + key);
        String maintenance = System.getProperty("stub.maintenance", "");
        if (!maintenance.isEmpty() && path.startsWith("/ce/") && key.startsWith("/api/") && !key.equals("/api/app/config/domain")) {
            send(exchange, 200, "application/json", GSON.toJson(map("resultCode", "ERROR_SERVER_CHECK_TIME", "message", maintenance, "response", null)));
            return;
        }
        if (key.startsWith("/images/")) {
            // a plain placeholder: a small PNG of one colour taken from the path
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, key.hashCode() * 0x9E3779B1 >>> 8);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
            return;
        }
        for (Map.Entry<String, Handler> e : outside.entrySet()) {
            if (!path.startsWith(e.getKey())) continue;
            try {
                Object response;
                synchronized (state) {
                    response = e.getValue().handle(new Call(exchange, path, body));
                }
                send(exchange, 200, "application/json", GSON.toJson(response));
            } catch (ApiError error) {
                send(exchange, 404, "application/json", GSON.toJson(Map.of("message", error.getMessage())));
            }
            return;
        }
        if (handler == null) {
            String title = pages.get(key);
            if (title != null || path.equals("/") || key.startsWith("/webview/")) {
                send(exchange, 200, "text/html", "<html><body><h3>" + (title == null ? key : title) + "</h3></body></html>");
            } else {
                send(exchange, 404, "application/json", "{\"resultCode\":\"ERROR_NOT_FOUND\",\"message\":\"" + key + "\"}");
            }
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object response;
            Call call = new Call(exchange, key, body);
            synchronized (state) {
                response = handler.handle(call);
            }
            answer.put("resultCode", call.resultCode);
            answer.put("message", call.message);
            answer.put("response", response);
        } catch (ApiError e) {
            answer.put("resultCode", e.code);
            answer.put("message", e.getMessage());
            answer.put("response", null);
        } catch (RuntimeException e) {
            answer.put("resultCode", "ERROR_SERVER");
            answer.put("message", String.valueOf(e));
        }
        send(exchange, 200, "application/json", GSON.toJson(answer));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** A copy of a record for an answer, without its secrets (password, confirmKey). */
    public static Map<String, Object> open(Map<String, Object> record) {
        if (record == null) return null;
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.remove("password");
        copy.remove("confirmKey");
        return copy;
    }

    /** Map helper for answers: map("a", 1, "b", 2). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The server's in-memory state: named lists of records seeded from stubs/server/seed*.json (lists with one name are joined). */
    public static class State {
        public final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        public final Map<String, Object> version = new LinkedHashMap<>();
        public final Map<String, String> tokens = new LinkedHashMap<>();
        public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());
        public Map<String, Object> guide;

        @SuppressWarnings("unchecked")
        public static State seeded() throws IOException {
            State state = new State();
            File dir = new File(System.getProperty("stub.seed", "stubs/server"));
            File[] files = dir.listFiles((d, name) -> name.startsWith("seed") && name.endsWith(".json"));
            java.util.Arrays.sort(files);
            for (File file : files) {
                Map<String, Object> seed = GSON.fromJson(Files.readString(file.toPath()), new TypeToken<Map<String, Object>>() {}.getType());
                for (Map.Entry<String, Object> e : seed.entrySet()) {
                    if (e.getValue() instanceof List) state.list(e.getKey()).addAll((List<Map<String, Object>>) e.getValue());
                    else if (e.getKey().equals("version")) state.version.putAll((Map<String, Object>) e.getValue());
                    else if (e.getKey().equals("guide")) state.guide = (Map<String, Object>) e.getValue();
                }
            }
            return state;
        }

        public List<Map<String, Object>> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** The first record of a list whose key has this value (compared as text), or null. */
        public Map<String, Object> find(String list, String key, Object value) {
            for (Map<String, Object> record : list(list)) {
                if (String.valueOf(value).equals(String.valueOf(record.get(key)))) return record;
            }
            return null;
        }

        public Map<String, Object> employee(String empId) {
            return find("employees", "empId", empId);
        }

        public Map<String, Object> company(Object companyId) {
            return find("companies", "companyId", companyId);
        }

        /** Adds (negative: takes) olive points; taking more than the balance is refused. */
        public void addOlivePoint(Map<String, Object> employee, long amount) throws ApiError {
            long now = Long.parseLong(String.valueOf(employee.getOrDefault("olivePoint", "0")));
            if (now + amount < 0) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "올리브 포인트가 부족합니다.");
            employee.put("olivePoint", String.valueOf(now + amount));
        }

        private long lastId = 1000;

        /** A new unique id (as text) for records the server creates. */
        public synchronized String nextId() {
            return String.valueOf(++lastId);
        }

        public static String now() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA).format(new java.util.Date());
        }

        /** The employee's point balances: one record per policy of the employee's company, with the policy's fields and remainPoint. */
        public List<Map<String, Object>> balances(Map<String, Object> employee) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> policy : list("policies")) {
                if (!String.valueOf(employee.get("companyId")).equals(String.valueOf(policy.get("companyId")))) continue;
                Map<String, Object> row = new LinkedHashMap<>(policy);
                row.put("remainPoint", String.valueOf(balance(employee, policy.get("policyId"))));
                out.add(row);
            }
            return out;
        }

        public long balance(Map<String, Object> employee, Object policyId) {
            for (Map<String, Object> b : list("balances")) {
                if (employee.get("empId").equals(b.get("empId")) && String.valueOf(policyId).equals(String.valueOf(b.get("policyId")))) {
                    return Long.parseLong(String.valueOf(b.get("remainPoint")));
                }
            }
            return 0;
        }

        /** Adds (negative: takes) points of one policy; taking more than the balance is refused. */
        public void addBalance(Map<String, Object> employee, Object policyId, long amount) throws ApiError {
            long now = balance(employee, policyId);
            if (now + amount < 0) throw new ApiError("ERROR_NOT_ENOUGH_POINT", "포인트가 부족합니다.");
            Map<String, Object> record = null;
            for (Map<String, Object> b : list("balances")) {
                if (employee.get("empId").equals(b.get("empId")) && String.valueOf(policyId).equals(String.valueOf(b.get("policyId")))) record = b;
            }
            if (record == null) list("balances").add(record = map("empId", employee.get("empId"), "policyId", String.valueOf(policyId)));
            record.put("remainPoint", String.valueOf(now + amount));
        }

        /** A new ticket of the employee at the store (keys as TicketMapper reads them), added to the ticket list. */
        public Map<String, Object> newTicket(Map<String, Object> employee, Map<String, Object> store, String status, long totalAmount) {
            String id = nextId();
            Map<String, Object> ticket = map("ticketId", id, "ticketCode", String.format("%012d", Long.parseLong(id) * 7919),
                    "ticketStatus", status, "empId", employee.get("empId"), "empName", employee.get("empName"),
                    "departName", employee.get("departName"), "storeId", store.get("storeId"), "storeName", store.get("storeName"),
                    "storeType", store.get("storeType"), "storePhone", store.get("storePhone"), "address", store.get("address"),
                    "totalAmount", String.valueOf(totalAmount), "payAmount", String.valueOf(totalAmount), "realAmount", String.valueOf(totalAmount),
                    "point", "0", "oliveAmount", "0", "pgAmount", "0", "createDate", now(), "updateDate", now());
            list("tickets").add(0, ticket);
            return ticket;
        }

        /** Issues a new token for the employee. */
        public String login(Map<String, Object> employee) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, (String) employee.get("empId"));
            employee.put("authToken", token);
            return token;
        }
    }
}
