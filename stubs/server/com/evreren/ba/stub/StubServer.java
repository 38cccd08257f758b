// Part of the stand-in back end (stubs/server): a replacement for the app's web services, not the real services.
package com.evreren.ba.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the app's web services (not the real services): one small server answering, on http
 * (port 80) and https (443), every endpoint the app calls, routed on the Host header and the path
 * (paths case-insensitive, as .asmx services are). The answers are computed from the request and from
 * the {@link Store}; Endpoints holds one handler per endpoint. Files the data names (images, PDFs) and
 * files uploaded to it are served as small plain placeholders or as stored.
 */
public final class StubServer {

    /** One request: method, host, path, its parameters (query, form, multipart fields and top-level JSON
     *  members, by name case-insensitively) and the uploaded files. */
    public static final class Req {
        public String method, host, path;
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, Upload> files = new HashMap<>();

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int otherwise) {
            try {
                return (int) Double.parseDouble(p(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public record Upload(String fileName, byte[] bytes) { }

    /** A non-JSON answer. */
    public record Resp(int status, String type, byte[] body) { }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private HttpsServer https;

    public StubServer(Store store) {
        this.store = store;
        Endpoints.register(this);
    }

    /** Registers the handler for each URL as written in the app (the scheme is not part of the route). */
    public void route(Handler h, String... urls) {
        for (String u : urls) {
            String rest = u.substring(u.indexOf("://") + 3);
            int slash = rest.indexOf('/');
            routes.put(key(rest.substring(0, slash), rest.substring(slash)), h);
        }
    }

    private static String key(String host, String path) {
        return host.toLowerCase(Locale.ROOT) + path.toLowerCase(Locale.ROOT);
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String keepUpload(String folder, Upload u) {
        String name = u.fileName() == null || u.fileName().isEmpty() ? "file" : u.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/uploads/" + folder + "/" + System.nanoTime() + "-" + name;
        uploads.put(path, u.bytes());
        return "https://media.testprep.example" + path;
    }

    public void start(int httpPort, int httpsPort, Path keyStore, char[] password) throws Exception {
        http = HttpServer.create(new InetSocketAddress(httpPort), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(daemon()));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool(daemon()));
        http.start();
        https.start();
        running = true;
    }

    /**
     * Starts the server with the settings the build gives the JVM: seed data stub.data (default
     * stubs/server/data.json), key store javax.net.ssl.trustStore (default target/stub-keystore.p12) with
     * javax.net.ssl.trustStorePassword (default changeit), ports stub.httpPort (80) and stub.httpsPort (443).
     * One server holds the ports per JVM: a server started from another class loader (another Robolectric
     * sandbox) is stopped first.
     */
    public static StubServer startShared() throws Exception {
        // the owner thread of a server started from another class loader stops it when interrupted
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (OWNER.equals(t.getName())) {
                t.interrupt();
                t.join(5000);
            }
        }
        Store store = Store.load(Path.of(System.getProperty("stub.data", "stubs/server/data.json")));
        StubServer server = new StubServer(store);
        String pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        server.start(Integer.getInteger("stub.httpPort", 80), Integer.getInteger("stub.httpsPort", 443),
                Path.of(System.getProperty("javax.net.ssl.trustStore", "target/stub-keystore.p12")), pass.toCharArray());
        Thread owner = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                server.stop();
            }
        }, OWNER);
        owner.setDaemon(true);
        owner.start();
        return server;
    }

    private static final String OWNER = "stub-server-owner";

    private volatile boolean running;

    /** False once stopped (also when a server of another class loader took the ports over). */
    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        };
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp out;
        try {
            Req r = parse(ex);
            Handler h = routes.get(key(r.host, r.path));
            Object result;
            if (h != null) {
                synchronized (store) {
                    result = h.handle(r);
                }
            } else {
                result = file(r);
            }
            out = result instanceof Resp ? (Resp) result
                    : new Resp(200, "application/json; charset=utf-8", gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            out = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.type());
        ex.sendResponseHeaders(out.status(), out.body().length == 0 ? -1 : out.body().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body());
        }
    }

    // ---- request parsing ----

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                e.getAsJsonObject().entrySet().forEach(m -> {
                    // Only top-level JSON members with primitive values become parameters, so a
                    // nested object or array in a request body is dropped and never reaches a
                    // handler.
                    if (m.getValue().isJsonPrimitive()) r.params.put(m.getKey(), m.getValue().getAsString());
                });
            }
        } else if (type.startsWith("multipart/")) {
            java.util.regex.Matcher b = java.util.regex.Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (b.find()) multipart(body, b.group(1), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) r.files.put(name.group(1), new Upload(file.group(1), bytes));
            else r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- files: uploads, generated placeholders, plain pages ----

    private Object file(Req r) throws IOException {
        String lower = r.path.toLowerCase(Locale.ROOT);
        byte[] up = uploads.get(r.path);
        if (up != null) return new Resp(200, lower.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", up);
        if (lower.contains(".asmx") || lower.startsWith("/api/") || !r.method.equals("GET")) {
            JsonObject o = new JsonObject();
            o.addProperty("Message", "No such method: " + r.method + " " + r.host + r.path);
            return new Resp(404, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Every image extension, including .jpg, .gif and .webp, gets the same generated 64×64 PNG
        // labelled image/png, not data in the format the extension names.
        if (lower.matches(".*\\.(png|jpe?g|gif|bmp|webp)$")) return new Resp(200, "image/png", png(r.host + r.path));
        if (lower.endsWith(".pdf")) return new Resp(200, "application/pdf", pdf(r.path));
        String html = "<html><head><title>" + r.host + "</title></head><body><h1>" + r.host + "</h1><p>" + r.path + "</p></body></html>";
        return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small one-colour PNG, the colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xffffff);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF showing the name. */
    static byte[] pdf(String name) {
        String text = name.replaceAll("[()\\\\]", "");
        String stream = "BT /F1 12 Tf 40 740 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) sb.append(String.format("%010d 00000 n \n", a));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
