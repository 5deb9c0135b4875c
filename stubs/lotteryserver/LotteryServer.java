package lotteryserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the lottery server: a small HTTP server on this machine that answers the requests
 * of LotteryApi, ProtocolManager and the services. Requests are dispatched by their "command" and
 * "requestType" fields (JSON body, form field or query parameter "parameter"), and by the URL path
 * for the GET and other-URL calls. Users, sessions, balances and orders live in memory (Store);
 * draws, matches, odds, news and the like come from /lotteryserver/data.json.
 * Replies carry errorCode ("0000" is success), message, and the payload in result and value.
 */
public class LotteryServer {

    /** A handler answers one kind of request from its parameters. */
    interface Handler {
        JSONObject handle(Req r);
    }

    /** One request: its merged parameters and the path it came in on. */
    static class Req {
        final JSONObject p;
        final String path;

        Req(JSONObject p, String path) {
            this.p = p;
            this.path = path;
        }

        String s(String key) {
            String v = p.getString(key);
            return v == null ? "" : v;
        }

        long l(String key, long def) {
            try {
                return s(key).isEmpty() ? def : (long) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    final Store store;
    /** command.requestType (or command.*) -> handler; URL path -> handler. */
    private final Map<String, Handler> table = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();

    private LotteryServer(int port) throws IOException {
        store = new Store(loadData());
        new Accounts(this).register();
        new Bets(this).register();
        new Infos(this).register();
        new Matches(this).register();
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    /** The one setting all hosts come from (as in AppConstants), with the same default. */
    private static String setting() {
        return System.getProperty("lottery.server", "http://127.0.0.1:8765");
    }

    /**
     * Starts the server on the port of the "lottery.server" setting, on this machine's loopback
     * address only.
     */
    public static LotteryServer start() {
        URI uri = URI.create(setting());
        int port = uri.getPort() > 0 ? uri.getPort() : 80;
        try {
            LotteryServer server = new LotteryServer(port);
            Thread acceptor = new Thread(server::accept, "lotteryserver");
            acceptor.setDaemon(true);
            acceptor.start();
            log("listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + " for " + uri.getHost());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("lottery server could not start on port " + port, e);
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            log("stop: " + e);
        }
        workers.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The server's own base URL, from the same setting. */
    static String base() {
        String s = setting();
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    static void log(String text) {
        System.out.println("[lotteryserver] " + text);
    }

    /* ---------------- dispatch ---------------- */

    void on(String command, String requestType, Handler handler) {
        table.put(command + "." + requestType, handler);
    }

    void onPath(String path, Handler handler) {
        paths.put(path, handler);
    }

    /* ---------------- HTTP ---------------- */

    /**
     * A plain HTTP/1.1 reader: the app sends its JSON parameters raw in the URL (braces, quotes,
     * Chinese), which the JDK's HttpServer refuses as a bad URI, so requests are read here from
     * the socket. One request per connection.
     */
    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    log("accept: " + e);
                }
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(30000);
            InputStream in = new java.io.BufferedInputStream(c.getInputStream());
            String line = readLine(in);
            if (line == null || line.split(" ").length < 2) {
                return;
            }
            String target = line.split(" ")[1];
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
            }
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            byte[] body = new byte[length];
            for (int n = 0; n < length; ) {
                int r = in.read(body, n, length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String query = q < 0 ? "" : target.substring(q + 1);
            if (path.startsWith("/img/")) {
                respond(c, "image/png", image(path));
                return;
            }
            JSONObject reply;
            try {
                reply = dispatch(read(path, query, headers.getOrDefault("content-type", ""), body));
            } catch (Exception e) {
                e.printStackTrace();
                reply = err("9999", "服务器错误：" + e);
            }
            respond(c, "application/json; charset=UTF-8",
                    JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("connection: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b == -1 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void respond(Socket c, String type, byte[] body) throws IOException {
        OutputStream out = c.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** /img/<name>: a plain placeholder picture, one colour taken from the name. */
    private static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 320, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JSONObject dispatch(Req r) {
        String command = r.s("command");
        String requestType = r.s("requestType");
        Handler h = null;
        if (!command.isEmpty()) {
            h = table.get(command + "." + requestType);
            if (h == null) {
                h = table.get(command + ".*");
            }
            if (h == null) {
                h = table.get("*." + requestType);
            }
        }
        if (h == null) {
            h = paths.get(r.path);
        }
        if (h == null) {
            // paths ending in a variable part: /data/race/<type>/result, /h5/...
            for (Map.Entry<String, Handler> e : paths.entrySet()) {
                if (e.getKey().endsWith("*") && r.path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                    h = e.getValue();
                    break;
                }
            }
        }
        log(r.path + " " + command + "/" + requestType + (h == null ? " -> unknown" : ""));
        if (h == null) {
            return err("9998", "不支持的请求：" + (command.isEmpty() ? r.path : command + "/" + requestType));
        }
        synchronized (store) {
            return h.handle(r);
        }
    }

    /** Merges the query string, a form or multipart body and a JSON body; "parameter" JSON is unpacked. */
    private static Req read(String path, String query, String type, byte[] raw) {
        JSONObject p = new JSONObject();
        addForm(p, query);
        String body = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).contains("name=\"parameter\"")) {
                    unpack(p, part.substring(head + 4).trim());
                } else if (head > 0 && part.contains("name=\"file\"")) {
                    p.put("fileSize", String.valueOf(part.length() - head - 6));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded") && !body.trim().startsWith("{")) {
            addForm(p, body);
        } else if (!body.trim().isEmpty()) {
            unpack(p, body);
        }
        return new Req(p, decode(path));
    }

    private static void addForm(JSONObject p, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if ("parameter".equals(key)) {
                unpack(p, value);
            } else {
                p.put(key, value);
            }
        }
    }

    private static void unpack(JSONObject p, String json) {
        try {
            Object parsed = JSON.parse(json);
            if (parsed instanceof JSONObject) {
                p.putAll((JSONObject) parsed);
            }
        } catch (Exception e) {
            p.put("parameter", json);
        }
    }

    /** Values the app sends raw (JSON in the URL) are kept as they are; encoded ones are decoded. */
    private static String decode(String s) {
        if (!s.contains("%")) {
            return s;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The data file from the class path, else from stubs/lotteryserver/data.json under the working dir. */
    private static JSONObject loadData() throws IOException {
        try (InputStream in = LotteryServer.class.getResourceAsStream("/lotteryserver/data.json")) {
            if (in != null) {
                return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
        }
        File file = new File("stubs/lotteryserver/data.json");
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /* ---------------- replies ---------------- */

    /** A success reply; the payload goes to result and value (screens read one or the other). */
    static JSONObject ok(Object payload) {
        JSONObject reply = new JSONObject(true);
        reply.put("errorCode", "0000");
        reply.put("message", "成功");
        if (payload != null) {
            reply.put("result", payload);
            reply.put("value", payload);
        }
        return reply;
    }

    static JSONObject ok(Object payload, String message) {
        JSONObject reply = ok(payload);
        reply.put("message", message);
        return reply;
    }

    static JSONObject err(String code, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("errorCode", code);
        reply.put("message", message);
        return reply;
    }

    /** One page of a list (pageIndex starts at 1) with totalPage. */
    static JSONObject page(JSONArray all, Req r) {
        int size = (int) Math.max(1, r.l("maxResult", 10));
        int index = (int) Math.max(1, r.l("pageIndex", 1));
        JSONArray list = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            list.add(all.get(i));
        }
        JSONObject reply = ok(list);
        reply.put("totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        return reply;
    }

    /** A page of the user's records, or "0047" when the page holds none (the record screens show their no-data text). */
    static JSONObject records(JSONArray all, Req r) {
        JSONObject reply = page(all, r);
        return reply.getJSONArray("result").isEmpty() ? err("0047", "暂无记录") : reply;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    /** Fen as yuan text, e.g. 1234 -> "12.34". */
    static String yuan(long fen) {
        return (fen < 0 ? "-" : "") + String.format("%d.%02d", Math.abs(fen) / 100, Math.abs(fen) % 100);
    }
}
