// Stand-in for the app's API server: an HTTP server on 127.0.0.1 that answers each path with what
// its caller gave it, checks nothing, and keeps every request it got (method, path, headers,
// params, body) so a caller can read what the app sent.
// Answers come from answer(path, ...) first, then from the answer folder: path /a/b is answered by
// <folder>/a/b.json (as JSON) or else <folder>/a/b.png (as a picture, for picture codes).
// BaseDataController reads {"code":1,"msg":"","data":...} as success (see ok/fail); a path with no
// answer gets HTTP 404, which the app turns into onGetDataFailed(0, ...).
// Start: java stubs.api.ApiStubServer PORT [FOLDER]; the app is pointed at it with the system
// property obraro.api.url=http://127.0.0.1:PORT
package stubs.api;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiStubServer {

    /** One request as received. */
    public static class Request {
        public String method;
        public String path;
        public Headers headers;
        public Map<String, String> params = new LinkedHashMap<>();
        public String body;

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    private final HttpServer server;
    private final File folder;
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    /** port 0 takes a free port; folder may be null. */
    public ApiStubServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL for obraro.api.url, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void answer(String path, String body) {
        answers.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Raw bytes, e.g. a PNG for the picture code. */
    public void answer(String path, byte[] body) {
        answers.put(path, body);
    }

    public static String ok(String dataJson) {
        return "{\"code\":1,\"msg\":\"\",\"data\":" + dataJson + "}";
    }

    public static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    /** Requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Forgets the answers given by calls and the requests received. */
    public void reset() {
        answers.clear();
        synchronized (requests) {
            requests.clear();
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.headers = ex.getRequestHeaders();
        r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        parse(ex.getRequestURI().getRawQuery(), r.params);
        String type = r.headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(r.body, r.params);
        }
        requests.add(r);

        byte[] body = answers.get(r.path);
        String contentType = "application/json; charset=utf-8";
        if (body == null && folder != null) {
            File json = new File(folder, r.path + ".json");
            File png = new File(folder, r.path + ".png");
            if (json.isFile()) {
                body = Files.readAllBytes(json.toPath());
            } else if (png.isFile()) {
                body = Files.readAllBytes(png.toPath());
            }
        }
        if (body != null && !(body.length > 0 && (body[0] == '{' || body[0] == '['))) {
            contentType = "image/png";
        }
        if (body == null) {
            body = ("no answer for " + r.path).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(404, body.length);
        } else {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer s = new ApiStubServer(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
        System.out.println("API stand-in at " + s.url());
    }
}
