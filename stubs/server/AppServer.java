// Stand-in for the app's own server (lsmcms), which can't be had here. It serves every path that
// AppModel calls, plus img/show/<logo> and page/<path>, from stubs/server/data.json, with the
// users, codes, applications, feedback and devices kept in memory.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer {
    /** The parsed data file; tests may change it (e.g. remove a channel, set closeChannel). */
    public final JsonObject data;
    /** Requests answered so far; the app's start watches it to tell when the app rests. */
    public volatile int answered;
    /** Requests received so far by path; tests wait on it for requests whose replies show nothing. */
    public final Map<String, Integer> received = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, String> sent = new HashMap<>(), pending = new HashMap<>(); // phone -> code
    private final Map<String, String> users = new HashMap<>(), uidOf = new HashMap<>(); // uid -> phone, phone -> uid
    private final Map<String, Set<String>> applied = new HashMap<>(); // uid -> tids
    private final List<Map<String, String>> feedback = new ArrayList<>(), devices = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    private AppServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"), UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        http.start();
    }

    public void stop() { http.stop(0); }

    /** The last code sent to that phone (the "SMS" as the user would read it), or null. */
    public synchronized String lastCode(String phone) { return sent.get(phone); }

    private void handle(HttpExchange x) throws IOException {
        try {
            String p = x.getRequestURI().getPath().replaceFirst("^/+", "");
            received.merge(p, 1, Integer::sum);
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            if ("POST".equals(x.getRequestMethod())) q.putAll(form(new String(x.getRequestBody().readAllBytes(), UTF_8)));
            Headers h = x.getRequestHeaders();
            String host = h.getFirst("Host"), base = "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort()) + "/";
            if (p.startsWith("img/show/") && p.length() > 9) { send(x, 200, "image/png", png(p.substring(9))); return; }
            if (p.startsWith("page/")) {
                String t = p.replace("&", "&amp;").replace("<", "&lt;");
                send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t
                        + "</title></head><body><h1>" + t + "</h1></body></html>").getBytes(UTF_8));
                return;
            }
            String uid = h.getFirst("uid") != null ? h.getFirst("uid") : q.get("uid"), r;
            try { r = route(p, q, base, uid); } catch (NumberFormatException e) { r = env(-1, null, "参数错误"); }
            if (r == null) send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            else send(x, 200, "application/json; charset=utf-8", r.getBytes(UTF_8));
        } finally { answered++; x.close(); }
    }

    private synchronized String route(String p, Map<String, String> q, String base, String uid) {
        switch (p) {
            case "source.json": return ok(Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(UTF_8)));
            case "lsmcms/mobile/sys/app/config": {
                JsonElement c = data.getAsJsonObject("channels").get(q.getOrDefault("channel", ""));
                return c == null ? env(-1, null, "渠道不存在") : ok(c);
            }
            case "lsmcms/mobile/sys/app": {
                JsonObject o = data.getAsJsonObject("sys").deepCopy();
                for (String k : new String[]{"agreement", "assessment"}) o.addProperty(k, base + o.get(k).getAsString());
                return ok(o);
            }
            case "lsmcms/mobile/sys/channel": devices.add(q); return ok("ok");
            case "lsmcms/mobile/sys/help/cms/item": return ok(abs(data.getAsJsonObject("help"), base));
            case "lsmcms/mobile/sys/recommend": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("loans"))
                    if (e.getAsJsonObject().get("recommend").getAsBoolean()) a.add(abs(e.getAsJsonObject(), base));
                return ok(a);
            }
            case "lsmcms/mobile/sys/web/list": return ok(list(q, base));
            case "lsmcms/basic/common/data/allow/city": return ok(data.get("cities"));
            case "lsmcms/mobile/sys/app/version": return ok(data.get("version"));
            case "lsmcms/mobile/sys/sendcode": {
                String phone = q.getOrDefault("phone", "");
                if (!phone.matches("\\d{11}")) return env(-1, null, "手机号格式不正确");
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                sent.put(phone, code);
                pending.put(phone, code);
                System.out.println("SMS " + phone + " " + code);
                return env(0, null, "验证码已发送");
            }
            case "lsmcms/mobile/sys/doLogin": {
                String phone = q.getOrDefault("phone", ""), code = pending.get(phone);
                if (code == null || !code.equals(q.get("valicode"))) return env(-1, null, "验证码错误");
                pending.remove(phone);
                String id = uidOf.computeIfAbsent(phone, k -> UUID.randomUUID().toString().replace("-", ""));
                users.put(id, phone);
                JsonObject u = new JsonObject();
                u.addProperty("uid", id);
                u.addProperty("phone", phone);
                return ok(u);
            }
        }
        if (!Set.of("lsmcms/api/mobile/item/access", "lsmcms/api/mobile/user/extend/check",
                "lsmcms/api/mobile/user/feedback", "lsmcms/api/mobile/user/cancellation").contains(p)) return null;
        if (uid == null || !users.containsKey(uid)) return env(-1, null, "请先登录");
        switch (p) {
            case "lsmcms/api/mobile/item/access": {
                String tid = q.getOrDefault("tid", "");
                if (!tid.equals(data.getAsJsonObject("help").get("tid").getAsString()) && find(tid) == null)
                    return env(-1, null, "产品不存在");
                applied.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(tid);
                return ok("ok");
            }
            case "lsmcms/api/mobile/user/extend/check": return ok(!applied.getOrDefault(uid, Set.of()).isEmpty());
            case "lsmcms/api/mobile/user/feedback": {
                Map<String, String> f = new HashMap<>(q);
                f.put("uid", uid);
                feedback.add(f);
                return ok("ok");
            }
            default: // cancellation
                uidOf.remove(users.remove(uid));
                applied.remove(uid);
                return ok("ok");
        }
    }

    private JsonObject find(String tid) {
        for (JsonElement e : data.getAsJsonArray("loans"))
            if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) return e.getAsJsonObject();
        return null;
    }

    private JsonArray list(Map<String, String> q, String base) {
        double la = num(q, "lamount", -1e18), ga = num(q, "gamount", 1e18), lt = num(q, "lterm", -1e18), gt = num(q, "gterm", 1e18);
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("loans")) {
            JsonObject l = e.getAsJsonObject();
            if (d(l, "gamount") >= la && d(l, "lamount") <= ga && d(l, "gterm") >= lt && d(l, "lterm") <= gt) r.add(l);
        }
        Comparator<JsonObject> c;
        switch (q.getOrDefault("sort", "")) {
            case "0": c = Comparator.comparingDouble((JsonObject l) -> d(l, "passRate")).reversed(); break;
            case "1": c = Comparator.comparing((JsonObject l) -> l.get("created").getAsString()).reversed(); break;
            case "2": c = Comparator.comparingDouble(l -> d(l, "speed")); break;
            case "3": c = Comparator.comparingDouble((JsonObject l) -> d(l, "gamount")).reversed(); break;
            case "4": c = Comparator.comparingDouble(l -> d(l, "rate")); break;
            default: c = null;
        }
        if (c != null) r.sort(c);
        int page = Math.max(1, (int) num(q, "page", 1)), rows = Math.max(1, (int) num(q, "rows", 10));
        JsonArray a = new JsonArray();
        r.stream().skip((long) (page - 1) * rows).limit(rows).forEach(l -> a.add(abs(l, base)));
        return a;
    }

    private static double d(JsonObject o, String k) { return o.get(k).getAsDouble(); }

    private static double num(Map<String, String> q, String k, double def) {
        String v = q.get(k);
        return v == null || v.isBlank() ? def : Double.parseDouble(v.trim());
    }

    private static JsonObject abs(JsonObject loan, String base) {
        JsonObject o = loan.deepCopy();
        o.addProperty("url", base + o.get("url").getAsString());
        return o;
    }

    private static String ok(Object d) { return env(0, d, "success"); }

    private static String env(int code, Object d, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("data", d instanceof JsonElement ? (JsonElement) d : new Gson().toJsonTree(d));
        o.addProperty("message", msg);
        return o.toString();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int c = (name.hashCode() * 0x9E3779B1) & 0xFFFFFF | 0x303030;
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) im.setRGB(x, y, c);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
    }
}
