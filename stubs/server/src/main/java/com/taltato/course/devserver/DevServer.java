// Stands in for the app's backend (http://dev-server.example): a small HTTP server on 127.0.0.1
// that the app reaches as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so
// the code's host names stay. It routes on the path of any host; Backend holds the state and logic.
package com.taltato.course.devserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. Tests start it in-process: {@code int port = new DevServer(0).start()}
 * (0 = a free port), point the app at it with the proxy properties, and {@link #stop()} it.
 * Every API answer is HTTP 200 with the envelope {ecode, emsg, traceId, detail}; uploaded photos
 * and the songs' CSV files are served as plain bytes, with Range requests.
 */
public final class DevServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final int requestedPort;
    final Backend backend = new Backend();
    private HttpServer server;
    private ExecutorService pool;

    /** Loads the seed; nothing listens until {@link #start()}. Port 0 takes a free port. */
    public DevServer(int port) {
        this.requestedPort = port;
    }

    /** Starts listening on 127.0.0.1 and returns the bound port. */
    public synchronized int start() throws IOException {
        if (server != null) return port();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "dev-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    /** The bound port, or -1 when not started. */
    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    /** For tests: the last registration code sent to that phone (also printed in the log), or null. */
    public String registrationCode(String phone) {
        return backend.registrationCode(phone);
    }

    /** Usage: DevServer PORT (0 = a free port). Prints the bound port and runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = new DevServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("[dev-server] stand-in for http://dev-server.example listening on 127.0.0.1:" + port
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
            // ends
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            boolean read = method.equals("GET") || method.equals("HEAD");
            byte[] file = read ? backend.file(path) : null;
            if (file != null) {
                serveFile(ex, path, file, method.equals("HEAD"));
                return;
            }
            if (path.startsWith("/files/") || path.startsWith("/musicfile/csv/")) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String token = ex.getRequestHeaders().getFirst("token");
            int ecode = 0;
            String emsg = null;
            Object detail = null;
            try {
                if (method.equals("POST") && path.equals("/upload/uploadFile")) {
                    String[] name = new String[1];
                    byte[] data = filePart(ex.getRequestHeaders().getFirst("Content-Type"), body, name);
                    detail = backend.upload(token, name[0], data);
                } else {
                    detail = backend.call(method, path, query(ex.getRequestURI().getRawQuery()), token, new String(body, StandardCharsets.UTF_8));
                }
            } catch (Backend.Fail f) {
                ecode = f.code;
                emsg = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                ecode = 10500;
                emsg = "server error: " + e;
            }
            System.out.println("[dev-server] " + method + " " + path + " -> " + ecode + (emsg == null ? "" : " " + emsg));
            byte[] out = Backend.GSON.toJson(Backend.map("ecode", ecode, "emsg", emsg,
                    "traceId", Long.toHexString(System.nanoTime()), "detail", detail)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** Full GET, HEAD, or one Range (okdownload first asks bytes=0-0): 200, 206 or 416. */
    private static void serveFile(HttpExchange ex, String path, byte[] data, boolean head) throws IOException {
        Headers h = ex.getResponseHeaders();
        String ext = path.substring(path.lastIndexOf('.') + 1);
        h.set("Content-Type", switch (ext) {
            case "csv" -> "text/csv; charset=utf-8";
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            default -> "application/octet-stream";
        });
        h.set("Accept-Ranges", "bytes");
        h.set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(data)) + "\"");
        long len = data.length, from = 0, to = len - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            try {
                if (m.group(1).isEmpty()) {
                    from = Math.max(0, len - Long.parseLong(m.group(2)));
                } else {
                    from = Long.parseLong(m.group(1));
                    if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
                }
            } catch (NumberFormatException e) {
                from = len;
            }
            if (from >= len || from > to) {
                h.set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        long n = to - from + 1;
        if (head || n <= 0) {
            h.set("Content-Length", String.valueOf(Math.max(n, 0)));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, n);
        ex.getResponseBody().write(data, (int) from, (int) n);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The bytes of the multipart part named "file"; its file name goes to name[0]. */
    private static byte[] filePart(String contentType, byte[] body, String[] name) {
        Matcher m = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!m.find()) throw Backend.bad("multipart/form-data with a boundary is expected");
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int end = indexOf(body, delim, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"file\".*")) {
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                name[0] = f.find() ? f.group(1) : null;
                return Arrays.copyOfRange(body, headEnd + 4, end);
            }
            pos = end + 2;
        }
        throw Backend.bad("a multipart part named file is expected");
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
