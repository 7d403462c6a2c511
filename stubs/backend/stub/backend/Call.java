package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend stand-in and its reply: the merged query and form parameters, the
 * uploaded files, the session user from the "ourpass" cookie, and the reply (JSON, HTML, bytes).
 */
public final class Call {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Backend backend;
    private final String method;
    private final String path;
    private final String query;
    private final Map<String, String> headers;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, State.Upload> files = new LinkedHashMap<>();
    private final List<String> wild = new java.util.ArrayList<>();

    int status = 200;
    String contentType = "text/plain; charset=utf-8";
    byte[] body = new byte[0];
    String setCookie;

    Call(Backend backend, String method, byte[] target, Map<String, String> headers, byte[] body) {
        this.backend = backend;
        this.method = method;
        this.headers = headers;
        int q = Backend.indexOf(target, new byte[]{'?'}, 0);
        byte[] rawPath = q < 0 ? target : Arrays.copyOf(target, q);
        byte[] rawQuery = q < 0 ? new byte[0] : Arrays.copyOfRange(target, q + 1, target.length);
        this.path = decode(rawPath, false);
        this.query = new String(rawQuery, StandardCharsets.UTF_8);
        readPairs(rawQuery, false);
        String type = headers.getOrDefault("content-type", "");
        if (type.contains("multipart/") || startsWith(body, "--")) {
            readMultipart(body, type);
        } else if (body.length > 0) {
            readPairs(body, true);
        }
    }

    // ---- the request ----

    public String method() {
        return method;
    }

    /** The decoded path, without the query. */
    public String path() {
        return path;
    }

    /** The raw query string as sent (for logs). */
    public String query() {
        return query;
    }

    /** A parameter from the query, the form body or a multipart text part; "" when absent. */
    public String param(String name) {
        return params.getOrDefault(name, "");
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public Map<String, String> params() {
        return params;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** An uploaded file part (multipart), or null. */
    public State.Upload file(String name) {
        return files.get(name);
    }

    /** The segment matched by the i-th "*" of the route's path. */
    public String wild(int i) {
        return wild.get(i);
    }

    public Backend backend() {
        return backend;
    }

    public State state() {
        return backend.state();
    }

    /** The user of the session cookie "ourpass", or null. */
    public State.User user() {
        String cookie = header("cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("ourpass")) {
                State.User user = state().sessionUser(kv[1]);
                if (user != null) return user;
            }
        }
        return null;
    }

    /**
     * The session user; without one it replies the login page the real service redirects to (an
     * XHTML page, which the app's RequestDataUtils rejects as "数据异常") and returns null.
     */
    public State.User requireUser() {
        State.User user = user();
        if (user == null) {
            html("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta charset=\"utf-8\"><title>登录</title></head>"
                    + "<body>请先登录</body></html>");
        }
        return user;
    }

    // ---- the reply ----

    /** Starts a session for the user: the cookie the app keeps is "ourpass=token". */
    public void login(State.User user) {
        setCookie = "ourpass=" + state().newSession(user) + "; Path=/";
    }

    public void json(Object value) {
        bytes("application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** The MsgModel-shaped reply: msg (the code the app tests), message and msgContent (shown). */
    public void msg(String msg, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", msg);
        reply.put("message", message);
        reply.put("msgContent", "");
        json(reply);
    }

    public void html(String html) {
        bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public void text(String text) {
        bytes("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void bytes(String type, byte[] data) {
        contentType = type;
        body = data;
    }

    public void status(int code) {
        status = code;
    }

    // ---- parsing ----

    boolean matchWild(String pattern) {
        String[] want = pattern.split("/", -1);
        String[] got = path.split("/", -1);
        if (want.length != got.length) return false;
        wild.clear();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                wild.add(got[i]);
            } else if (!want[i].equals(got[i])) {
                return false;
            }
        }
        return true;
    }

    private void readPairs(byte[] raw, boolean form) {
        if (raw.length == 0) return;
        for (byte[] pair : Backend.split(raw, (byte) '&')) {
            if (pair.length == 0) continue;
            int eq = Backend.indexOf(pair, new byte[]{'='}, 0);
            byte[] name = eq < 0 ? pair : Arrays.copyOf(pair, eq);
            byte[] value = eq < 0 ? new byte[0] : Arrays.copyOfRange(pair, eq + 1, pair.length);
            params.put(decode(name, form), decode(value, form || wasEncoded(value)));
        }
    }

    /**
     * A form body is URL-encoded by Volley, so '+' is a space. The GET helper sends values raw,
     * and HttpURLConnection passes a raw '+' on as it is, so there '+' stays '+' - unless the
     * caller encoded the value itself (URLEncoder, which writes a space as '+'): a value with a
     * %XX escape and no raw space or non-ASCII byte is taken as such.
     */
    private static boolean wasEncoded(byte[] value) {
        boolean escape = false;
        for (int i = 0; i < value.length; i++) {
            if (value[i] < 0 || value[i] == ' ') return false;
            if (value[i] == '%' && i + 2 < value.length && hex(value[i + 1]) >= 0 && hex(value[i + 2]) >= 0) escape = true;
        }
        return escape;
    }

    /** Lenient decoding: %XX escapes and raw non-ASCII bytes are both taken as UTF-8. */
    static String decode(byte[] raw, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length; i++) {
            byte b = raw[i];
            if (b == '%' && i + 2 < raw.length && hex(raw[i + 1]) >= 0 && hex(raw[i + 2]) >= 0) {
                out.write(hex(raw[i + 1]) * 16 + hex(raw[i + 2]));
                i += 2;
            } else if (b == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte b) {
        return Character.digit((char) b, 16);
    }

    private static boolean startsWith(byte[] data, String prefix) {
        return data.length >= prefix.length() && new String(data, 0, prefix.length(), StandardCharsets.ISO_8859_1).equals(prefix);
    }

    /** multipart/form-data: text parts become parameters, parts with a filename become files. */
    private void readMultipart(byte[] data, String type) {
        String boundary;
        int at = type.indexOf("boundary=");
        if (at >= 0) {
            boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        } else {
            int eol = Backend.indexOf(data, "\r\n".getBytes(), 0);
            if (eol < 2) return;
            boundary = new String(data, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = Backend.indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (startsWith(Arrays.copyOfRange(data, start, Math.min(data.length, start + 2)), "--")) break;
            start += 2; // CRLF after the delimiter
            int next = Backend.indexOf(data, delimiter, start);
            if (next < 0) break;
            int headEnd = Backend.indexOf(data, "\r\n\r\n".getBytes(), start);
            if (headEnd < 0 || headEnd > next) break;
            String partHead = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(partHead, "name");
            String filename = attribute(partHead, "filename");
            if (name != null && filename != null) {
                String partType = "application/octet-stream";
                for (String line : partHead.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
                }
                files.put(name, new State.Upload(filename, partType, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
