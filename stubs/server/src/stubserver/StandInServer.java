// Stand-in for the app's BPM backend (a test double, not the real service): a JDK-only HTTP/HTTPS server that answers
// the app's calls from the tables in stubs/server/data and keeps in memory what the app sends. See README-server.md.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final String KEYSTORE_PASSWORD = "stubpass";
    static final File DATA = new File(System.getProperty("stubserver.data", "stubs/server/data"));
    static final File KEYSTORE = new File(System.getProperty("stubserver.keystore", "stubs/server/stub-keystore.p12"));
    public static void main(String[] args) {
        start();
        System.out.println("stand-in server on 127.0.0.1:80 and :443, data " + DATA.getAbsolutePath());
    }

    /** Starts both listeners once per JVM (a system property marks it, so class loaders of test sandboxes share it). */
    public static synchronized void start() {
        if (System.getProperty("stubserver.started") != null) return;
        try {
            Calls.load();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", StandInServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
            }
            System.setProperty("stubserver.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Forgets what the app sent and reads the data files again, so that each test starts from the same data. */
    public static synchronized void reset() {
        Calls.load();
        System.getProperties().keySet().removeIf(k -> k.toString().startsWith("stubserver.plain."));
    }

    /** The OTP that sendotp made for this mobile number and verifyotplogin has not used yet (null if none); the SMS carrying it
     * is the phone network's part. Kept as a system property so that every class loader of the JVM sees it. */
    public static String lastOtp(String mobileNumber) {
        return System.getProperty("stubserver.otp." + mobileNumber);
    }

    /** Whether the call (the path's last part, as "ChangePassword") came in over plain http since the last reset. */
    public static boolean calledInPlain(String call) {
        return System.getProperty("stubserver.plain." + call.toLowerCase()) != null;
    }

    /** The body of the last DocumentApproval post (null if none). */
    public static String lastApproval() {
        return System.getProperty("stubserver.approval");
    }

    // ---- one request ----
    static final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final byte[] body;
        final String charset;

        Req(String method, String path, String rawQuery, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.body = body;
            int cs = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
            charset = cs < 0 ? "UTF-8" : contentType.substring(cs + 8).replaceAll("[;\\s\"].*", "");
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(dec(kv.substring(0, i)).toLowerCase(), dec(kv.substring(i + 1)));
            }
        }

        String p(String name) {
            String v = q.get(name.toLowerCase());
            return v == null ? "" : v.trim();
        }

        String text() {
            try {
                return new String(body, charset);
            } catch (java.io.UnsupportedEncodingException e) {
                return new String(body, StandardCharsets.UTF_8);
            }
        }
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void handle(HttpExchange x) throws IOException {
        Reply r;
        try {
            String path = dec(x.getRequestURI().getRawPath());
            Req req = new Req(x.getRequestMethod(), path, x.getRequestURI().getRawQuery(), x.getRequestBody().readAllBytes(),
                    x.getRequestHeaders().getFirst("Content-Type"));
            String low = path.toLowerCase();
            if (!(x instanceof HttpsExchange)) System.setProperty("stubserver.plain." + low.substring(low.lastIndexOf('/') + 1), "true");
            Function<Req, Reply> f = Calls.ROUTES.get(low.substring(low.lastIndexOf('/') + 1));
            if (low.startsWith("/docs/") || low.startsWith("/images/")) f = Calls::file;
            synchronized (Calls.class) {
                r = f == null ? error(404, "No such service: " + path) : f.apply(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = error(500, "Server error: " + e);
        }
        x.getResponseHeaders().set("Content-Type", r.type);
        x.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(r.body);
        }
    }

    // ---- reply builders ----
    static Reply xml(String s) {
        return new Reply(200, "text/xml; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int code, String text) {
        return new Reply(code, "text/xml; charset=utf-8", string(text).getBytes(StandardCharsets.UTF_8));
    }

    /** A WCF String return value. */
    static String string(String text) {
        return "<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/\">" + esc(text) + "</string>";
    }

    /** A WCF wrapped method result: &lt;MResponse&gt;&lt;MResult&gt;inner&lt;/MResult&gt;&lt;/MResponse&gt;. */
    static String result(String method, String inner) {
        return "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + inner + "</" + method + "Result></"
                + method + "Response>";
    }

    /** One element per row, each column a child element (empty columns left out). */
    static String records(String tag, List<Map<String, String>> rows) {
        StringBuilder b = new StringBuilder();
        for (Map<String, String> row : rows) {
            b.append('<').append(tag).append('>');
            row.forEach((k, v) -> {
                if (!v.isEmpty()) b.append('<').append(k).append('>').append(esc(v)).append("</").append(k).append('>');
            });
            b.append("</").append(tag).append('>');
        }
        return b.toString();
    }

    /** Rows joined by "::", fields by "|", as the app's sync parsers split them. */
    static String pipeRows(List<String[]> rows) {
        List<String> out = new ArrayList<>();
        for (String[] r : rows) out.add(String.join("|", r));
        return esc(String.join("::", out));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- data tables: one file per table, first line the column names, "|" between values (\| inside one), "#" comments ----
    static List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] cols = null;
        try {
            for (String line : Files.readAllLines(new File(DATA, name + ".txt").toPath(), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] v = line.split("(?<!\\\\)\\|", -1);
                if (cols == null) {
                    cols = v;
                    continue;
                }
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < cols.length; i++) row.put(cols[i], i < v.length ? v[i].replace("\\|", "|") : "");
                rows.add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException("data table " + name, e);
        }
        return rows;
    }

    static byte[] readFile(File f) {
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
