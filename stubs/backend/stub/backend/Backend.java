package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real service can't be had): a small HTTP/1.1 server on
 * 127.0.0.1 that answers the app's paths from an in-memory {@link State}, seeded only with
 * seed.json. Each area of paths is a {@link Area} class registering its routes with
 * {@link #route}; {@link #start} registers the list of areas.
 *
 * It reads requests off a plain socket, not com.sun.net.httpserver: the app's GET helper puts
 * values into the URL unencoded, so the request line holds raw UTF-8 bytes and spaces, which
 * that server refuses (400) or cuts off.
 */
public final class Backend {

    /** Answers one call; reply through {@link Call#json}, {@link Call#html} and the like. */
    @FunctionalInterface
    public interface Route {
        void handle(Call call) throws Exception;
    }

    /** A group of paths (account, home, stock, ...) that registers its routes. */
    public interface Area {
        void register(Backend backend);
    }

    private final State state;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> wildRoutes = new LinkedHashMap<>();
    private ServerSocket server;
    private ExecutorService pool;

    private Backend(State state) {
        this.state = state;
    }

    /** Starts a stand-in on 127.0.0.1 at the given port (0 for a free one). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(State.seeded());
        backend.route("/finance/stock/aboutMobileUrl.htm", Backend::page); // help pages (goType=...)
        SocialRoutes social = new SocialRoutes();
        StockRoutes stocks = new StockRoutes(social);
        for (Area area : List.<Area>of(
                new AccountRoutes(),
                new OnboardingRoutes(social),
                new ContentRoutes(),
                stocks,
                new HomeRoutes(stocks),
                new MessageRoutes(),
                social,
                new MyRoutes(),
                new DetailRoutes(stocks, social),
                new PushRoutes(social, stocks),
                new ReportRoutes(),
                new AttentionRoutes(stocks, social))) {
            area.register(backend);
        }
        backend.listen(port);
        return backend;
    }

    /** Runs the stand-in alone: port from the first argument (default 0); prints its base URL. */
    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    /**
     * Registers a route. A path segment "*" matches any one segment, read back by
     * {@link Call#wild(int)} (e.g. "/mobile/shadowuser/{@literal *}/focuspage.htm").
     */
    public Backend route(String path, Route route) {
        Map<String, Route> map = path.contains("*") ? wildRoutes : routes;
        if (map.putIfAbsent(path, route) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void listen(int port) throws IOException {
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                    if (!server.isClosed()) log("accept failed: " + e);
                }
            }
        });
    }

    static void log(String line) {
        System.err.println("[backend] " + line);
    }

    // ---- one request per connection ----

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            byte[] head = readHead(in);
            if (head == null) return;
            int lineEnd = indexOf(head, "\r\n".getBytes(), 0);
            byte[] requestLine = java.util.Arrays.copyOf(head, lineEnd < 0 ? head.length : lineEnd);
            int first = indexOf(requestLine, new byte[]{' '}, 0);
            int last = lastSpace(requestLine);
            if (first < 0 || last <= first) {
                write(s.getOutputStream(), 400, "text/plain", "bad request".getBytes(), null);
                return;
            }
            String method = new String(requestLine, 0, first, StandardCharsets.ISO_8859_1);
            byte[] target = java.util.Arrays.copyOfRange(requestLine, first + 1, last);
            Map<String, String> headers = parseHeaders(head, lineEnd);
            byte[] body = new byte[0];
            if (headers.containsKey("content-length")) {
                body = in.readNBytes(Integer.parseInt(headers.get("content-length").trim()));
            }
            Call call = new Call(this, method, target, headers, body);
            dispatch(call);
            write(s.getOutputStream(), call.status, call.contentType, call.body, call.setCookie);
        } catch (Exception e) {
            log("request failed: " + e);
        }
    }

    private void dispatch(Call call) {
        Route route = routes.get(call.path());
        if (route == null) {
            for (Map.Entry<String, Route> e : wildRoutes.entrySet()) {
                if (call.matchWild(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null && "GET".equals(call.method())) {
            State.Upload upload = state.upload(call.path());
            if (upload != null) {
                String guessed = java.net.URLConnection.guessContentTypeFromName(upload.filename);
                call.bytes(upload.type.startsWith("image/") || guessed == null ? upload.type : guessed, upload.data);
                return;
            }
            if (call.path().endsWith(".html") || call.path().endsWith(".jsp")) {
                route = Backend::page;
            }
        }
        if (route == null) {
            log("no route: " + call.method() + " " + call.path() + (call.query().isEmpty() ? "" : "?" + call.query()));
            call.status = 404;
            call.text("no route: " + call.path());
            return;
        }
        try {
            synchronized (state) {
                route.handle(call);
            }
        } catch (Exception e) {
            log("route " + call.path() + " failed: " + e);
            e.printStackTrace();
            call.status = 500;
            call.text("stand-in error: " + e);
        }
    }

    /**
     * A plain page for the web pages the app opens (help, agreements, game, cancel account).
     * The single-page paths live after '#', which the WebView keeps to itself; the page's script
     * offers the cancel-account button, and the game team's 邀请 button, where the app's bridge "myApp"
     * is present.
     */
    public static void page(Call call) {
        String title = call.path() + (call.query().isEmpty() ? "" : "?" + call.query());
        call.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>Stand-in page of the backend stand-in.</p>"
                + "<p id=\"hash\"></p>"
                + "<script>document.getElementById('hash').textContent=location.hash;"
                + "if(location.hash.indexOf('#/cancelAccount')==0&&window.myApp){"
                + "var b=document.createElement('button');b.textContent='注销账号';"
                + "b.onclick=function(){myApp.cancelAccountAction();};document.body.appendChild(b);}"
                + "if(location.hash.indexOf('#/gameTeamDetail')==0&&window.myApp){"
                + "var g=document.createElement('button');g.textContent='邀请';var t=location.hash.replace(/.*sgtId=([^&]*).*/,'$1');"
                + "g.onclick=function(){myApp.inviteAction(t,'邀请你加入战队');};document.body.appendChild(g);}</script>"
                + "</body></html>");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void write(OutputStream out, int status, String type, byte[] body, String setCookie) throws IOException {
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Error").append("\r\n");
        h.append("Content-Type: ").append(type).append("\r\n");
        h.append("Content-Length: ").append(body.length).append("\r\n");
        if (setCookie != null) h.append("Set-Cookie: ").append(setCookie).append("\r\n");
        h.append("Connection: close\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, matched = 0;
        while ((c = in.read()) != -1) {
            b.write(c);
            matched = (c == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (c == '\r' ? 1 : 0);
            if (matched == 4) return b.toByteArray();
            if (b.size() > 65536) return null;
        }
        return null;
    }

    private static Map<String, String> parseHeaders(byte[] head, int lineEnd) {
        Map<String, String> headers = new LinkedHashMap<>();
        if (lineEnd < 0) return headers;
        String text = new String(head, lineEnd + 2, head.length - lineEnd - 2, StandardCharsets.ISO_8859_1);
        for (String line : text.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon <= 0) continue;
            String name = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            headers.merge(name, value, (a, b) -> name.equals("cookie") ? a + "; " + b : a + ", " + b);
        }
        return headers;
    }

    private static int lastSpace(byte[] line) {
        for (int i = line.length - 1; i >= 0; i--) {
            if (line[i] == ' ') return i;
        }
        return -1;
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static List<byte[]> split(byte[] data, byte sep) {
        List<byte[]> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= data.length; i++) {
            if (i == data.length || data[i] == sep) {
                parts.add(java.util.Arrays.copyOfRange(data, start, i));
                start = i + 1;
            }
        }
        return parts;
    }
}
