/*
 * Stand-in for the ad server and the other outside hosts the SDK talks to, which can't be had
 * here: one small HTTPS server on 127.0.0.1:443. The JVM that runs the SDK reaches it through the
 * options in stubs/server/jvm.options (a hosts file for the SDK's fixed host names and a trust
 * store holding this server's self-signed certificate, made with keytool into target/ on start).
 *
 * Ad requests (form POSTs to the SDK's ad paths) are answered with the ad data file for the
 * format, gzip-compressed as the SDK expects (the interstitial's test endpoint answers with the
 * video ad, and answer() can name another data file for a format); a request for an app, or a
 * banner placement, that has no data file gets an empty gzip body, which the SDK reads as
 * "No fill". GETs of the files
 * in stubs/server/files (as /files/<name>, or /<name>) serve the images, pages and video the ads
 * and the SDK name; www.google.com/ answers a page naming the
 * country; any other request is a tracking hit and gets 200 with an empty body. Each request is
 * printed on one line and kept in hits().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AdServer {
    static final String DIR = "stubs/server/";
    static final String KEYSTORE = "target/stand-in.p12";
    static final String PASSWORD = "stand-in";
    /** The app ids of the publishers this ad server serves. */
    static final String[] APPS = {"example-app-id"};
    /** Ad request path -> the name of its data file in stubs/server/ads. */
    static final Map<String, String> AD_PATHS = new HashMap<>();

    static {
        AD_PATHS.put("/inappads/inappadcall.php", "banner");
        AD_PATHS.put("/inappads/testinappadcall.php", "banner");
        AD_PATHS.put("/mraid/mraidadcall.php", "interstitial");
        AD_PATHS.put("/mraid/adcall.php", "vast");
        AD_PATHS.put("/Vast/vastadcall.php", "vast");
        AD_PATHS.put("/fullpage/adcall.php", "landing");
        AD_PATHS.put("/lp/getinterstitialads.php", "smartwall");
        AD_PATHS.put("/overlayads/overlayadcall.php", "overlay");
        AD_PATHS.put("/widget/getwidgetads.php", "widget");
    }

    /** Ad data file name -> the one served in its place (another campaign of the ad server). */
    private static final Map<String, String> campaigns = new ConcurrentHashMap<>();
    /** The country www.google.com's page names for this machine; "de" is in the EU. */
    private static volatile String country = "de";
    private static HttpsServer server;
    private static final List<String> hits = new ArrayList<>();
    private static PrintStream out = System.out;

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start(PrintStream log) throws Exception {
        out = log;
        if (server != null) return;
        File keystore = new File(KEYSTORE);
        if (!keystore.exists()) makeKeystore(keystore);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", AdServer::handle);
        server.start();
    }

    /** The requests received so far, one line each: method, host, path and query. */
    public static List<String> hits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    /** Sets the country the stand-in's www.google.com page names, as if this machine were there. */
    public static void setCountry(String code) {
        country = code;
    }

    /** Answers the ad requests that get the named data file with another one from now on (null: the named one again). */
    public static void answer(String name, String file) {
        if (file == null) campaigns.remove(name);
        else campaigns.put(name, file);
    }

    public static void clearHits() {
        synchronized (hits) {
            hits.clear();
        }
    }

    private static void makeKeystore(File keystore) throws Exception {
        keystore.getParentFile().mkdirs();
        StringBuilder names = new StringBuilder("SAN=ip:127.0.0.1");
        for (String line : Files.readAllLines(new File(DIR + "hosts").toPath())) {
            String[] words = line.trim().split("\\s+");
            for (int i = 1; i < words.length; i++) names.append(",dns:").append(words[i]);
        }
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=stand-in", "-ext", names.toString(),
                "-storetype", "PKCS12", "-keystore", keystore.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String adFile = AD_PATHS.get(path);

        StringBuilder line = new StringBuilder(method).append(' ').append(host).append(path);
        if (query != null) line.append('?').append(query);
        if (adFile != null) {
            if (form.containsKey("banner_type")) line.append(" banner_type=").append(form.get("banner_type"));
            if (form.containsKey("placement_id")) line.append(" placement_id=").append(form.get("placement_id"));
        }
        synchronized (hits) {
            hits.add(line.toString());
        }
        out.println("stand-in: " + line);

        byte[] body;
        String type = "text/plain";
        File file = new File(DIR + "files" + path.replaceFirst("^/files/", "/"));
        if (adFile != null) {
            body = gzip(adReply(adFile, form));
        } else if (method.equals("GET") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = contentType(path);
        } else if (method.equals("GET") && host.startsWith("www.google.com") && path.equals("/")) {
            body = ("<html><script>window.google={kGL:'" + country + "'};</script></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        } else {
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** The ad data file for the request, or nothing for an app or a placement without one. */
    private static byte[] adReply(String name, Map<String, String> form) throws IOException {
        boolean served = false;
        for (String app : APPS) served |= app.equals(form.get("appId"));
        if (!served) return new byte[0];
        name = campaigns.getOrDefault(name, name);
        if (name.equals("banner")) {
            name += "-" + form.get("banner_type");
            if (form.containsKey("placement_id")) name += "-" + form.get("placement_id");
        }
        for (String extension : new String[]{".json", ".xml"}) {
            File file = new File(DIR + "ads/" + name + extension);
            if (file.isFile()) return Files.readAllBytes(file.toPath());
        }
        return new byte[0];
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
            zip.write(data);
        }
        return bytes.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) return "text/html";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".js")) return "application/javascript";
        return "application/octet-stream";
    }
}
