// Stand-in: the app's backend. A small in-memory HTTP server (JDK HttpServer + Gson) that answers
// the app's calls from what earlier calls stored (Store) and from the request; the SMS gateway
// (Sms) is part of it. Each area of endpoints is one class with a static register(Backend),
// listed in AREAS; routes go by path, or by Host and path where one path answers per host.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** The areas of endpoints, one line each. */
    private static final Consumer<Backend>[] AREAS = areas(
            AccountApi::register,
            CompanyApi::register,
            AttendanceApi::register,
            BookApi::register,
            BillApi::register,
            ApprovalApi::register,
            OcrApi::register,
            RosterApi::register,
            HomeApi::register,
            TaxApi::register,
            SalaryApi::register,
            SalaryStaffApi::register,
            SalaryApprovalApi::register
    );

    public interface Route {
        Object answer(Req req) throws Exception;
    }

    public final Store store = new Store();
    public final Sms sms = new Sms();
    /** Where the stand-in answers; the URLs of uploaded files start here. */
    public final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static Backend shared;

    public Backend(int port) throws IOException {
        for (Consumer<Backend> area : AREAS) {
            area.accept(this);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("[backend] answering on " + base);
    }

    /**
     * The one stand-in of this JVM on the port (the start's and the tests'). A new class loader (a
     * new Robolectric sandbox) stops the one an earlier loader started and takes the port over.
     */
    public static synchronized Backend shared(int port) throws IOException {
        if (shared == null) {
            Object earlier = System.getProperties().get("backend.stop");
            if (earlier instanceof Runnable) {
                ((Runnable) earlier).run();
            }
            Backend started = new Backend(port);
            Runnable stop = () -> started.server.stop(0);
            System.getProperties().put("backend.stop", stop);
            shared = started;
        }
        return shared;
    }

    /** Empties the store and the SMS gateway. */
    public void reset() {
        store.clear();
        sms.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void route(String host, String path, Route route) {
        routes.put(host + path, route);
    }

    /** The route of the path, for an area that follows another area's rules. */
    Route route(String path) {
        return routes.get(path);
    }

    /** The answer the callers check: code 0 and the data. */
    public static Map<String, Object> ok(Object data) {
        return answer(0, "success", data);
    }

    /** A refusal: code 1 and the reason, which the screens show. */
    public static Map<String, Object> fail(String msg) {
        return answer(1, msg, null);
    }

    public static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/files/") && store.files.containsKey(path.substring(7))) {
                send(exchange, 200, store.files.get(path.substring(7)), "application/octet-stream");
                return;
            }
            Route route = routes.getOrDefault(host + path, routes.get(path));
            if (route == null) {
                // Not served (yet): the connection closes with no answer, as a server that is not
                // there, so the app's call fails (onFailure) instead of parsing an empty body.
                System.out.println("[backend] no such endpoint: " + host + path);
                exchange.close();
                return;
            }
            Req req = new Req(path, host, exchange.getRequestHeaders().getFirst("token"));
            read(req, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Object answer = route.answer(req);
            send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, GSON.toJson(answer(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query, form, JSON or multipart fields into req.params; uploaded files kept, their URLs in req.uploads. */
    private void read(Req req, String query, String type, byte[] body) {
        form(req, query);
        String text = new String(body, StandardCharsets.UTF_8);
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            multipart(req, body, type.replaceFirst(".*boundary=", ""));
        } else if (type.contains("json")) {
            req.json = JsonParser.parseString(text);
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : req.json.getAsJsonObject().entrySet()) {
                    JsonElement value = field.getValue();
                    req.params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else {
            form(req, text);
        }
    }

    private static void form(Req req, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            req.params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void multipart(Req req, byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0 && at + mark.length + 2 <= body.length && body[at + mark.length] != '-') {
            int start = at + mark.length + 2;
            int next = indexOf(body, mark, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String kept = UUID.randomUUID().toString().substring(0, 8) + "-" + fileName.replaceAll("[^\\w.-]", "_");
                store.files.put(kept, content);
                req.uploads.put(name, base + "/files/" + kept);
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @SafeVarargs
    private static Consumer<Backend>[] areas(Consumer<Backend>... areas) {
        return areas;
    }
}
