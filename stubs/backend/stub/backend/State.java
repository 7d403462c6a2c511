package stub.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's memory: users, sessions, verification codes and uploaded files, plus
 * the stocks and index quotes of seed.json. Replies are built from it; every call runs while
 * holding this object's lock, so read it under the same lock (the methods here do).
 */
public final class State {

    public static final class User {
        public final String userId;
        public String nickName;
        public String photo = "";
        public String signature = "";
        public String sex = "";
        public String birthYear = "";
        public String birthMonth = "";
        public String birthDay = "";
        public String province = "";
        public String city = "";
        public String mobile = "";
        public String email = "";
        /** null while none is set (a third-party account). */
        public String password;
        /** "1" a plain user, "9" a shadow (影子) user, "10" an N user. */
        public String levelId = "1";
        /** A shadow user's name in its paths (/mobile/shadowuser/{userName}/...); "" for others. */
        public String userName = "";
        /** The site's staff blocked (屏蔽) or muted (禁言) the account: staff acts, tests set them. */
        public boolean blocked, muted;
        /** thirdType (webchat | qq | weibo) -> {third_login_info, the name shown}. */
        public final Map<String, String[]> third = new LinkedHashMap<>();

        User(String userId) {
            this.userId = userId;
            this.nickName = "用户" + userId;
        }

        /** The keys of the app's UserInfoModel.UserMap. */
        public Map<String, Object> userMap() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", userId);
            m.put("nickName", nickName);
            m.put("nick_name", nickName);
            m.put("photo", photo);
            m.put("signature", signature);
            m.put("intro", signature);
            m.put("sex", sex);
            m.put("birthYear", birthYear);
            m.put("birthMonth", birthMonth);
            m.put("birthDay", birthDay);
            m.put("province", province);
            m.put("city", city);
            m.put("mobile", mobile);
            m.put("email", email);
            m.put("password_flag", password == null ? "0" : "1");
            m.put("weixin", thirdName("webchat"));
            m.put("qq", thirdName("qq"));
            m.put("weibo", thirdName("weibo"));
            return m;
        }

        String thirdName(String type) {
            String[] t = third.get(type);
            return t == null ? "" : t[1];
        }
    }

    /** An uploaded file, served back at the path it was stored under. */
    public static final class Upload {
        public final String filename;
        public final String type;
        public final byte[] data;

        public Upload(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** A stock or an index quote of seed.json. */
    public static final class Stock {
        public String stockObjectId;
        public String stockCode;
        public String stockName;
        public String market;
        public String stockType;
        public String newestPrice;
        public String prevClose;
    }

    private static final class Seed {
        List<Stock> stocks = new ArrayList<>();
        List<Stock> indexes = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private int nextUserId = 10001;
    private int nextUpload = 1;
    public final List<Stock> stocks;
    public final List<Stock> indexes;
    /** The published vblogs, blogs and votes, and the drafts (several areas read them). */
    public final Contents contents = new Contents(this);
    /** The users' messages and the notices pushed to the home page (several areas append). */
    public final Messages messages = new Messages(this);

    private State(Seed seed) {
        stocks = seed.stocks;
        indexes = seed.indexes;
    }

    static State seeded() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stub/backend/seed.json is not on the class path");
            return new State(Call.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        }
    }

    // ---- users and sessions ----

    public synchronized User newUser() {
        User user = new User(String.valueOf(nextUserId++));
        users.put(user.userId, user);
        return user;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(String userId) {
        return users.get(userId);
    }

    /** The user whose phone or e-mail is the account (either may log in). */
    public synchronized User userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values()) {
            if (account.equals(u.mobile) || account.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    public synchronized User userByNickName(String nickName) {
        for (User u : users.values()) {
            if (u.nickName.equals(nickName)) return u;
        }
        return null;
    }

    public synchronized User userByThird(String thirdType, String thirdId) {
        for (User u : users.values()) {
            String[] t = u.third.get(thirdType);
            if (t != null && t[0].equals(thirdId)) return u;
        }
        return null;
    }

    public synchronized void removeUser(User user) {
        users.remove(user.userId);
        sessions.values().removeIf(user.userId::equals);
    }

    synchronized String newSession(User user) {
        String token = hex(16);
        sessions.put(token, user.userId);
        return token;
    }

    synchronized User sessionUser(String token) {
        String userId = sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    // ---- relations several areas read: each user's watch-list and the users each one follows ----

    private final Map<String, java.util.LinkedHashSet<String>> watchLists = new HashMap<>();
    private final Map<String, java.util.LinkedHashSet<String>> follows = new HashMap<>();

    /** The stockObjectIds on the user's watch-list, in the order they were added (live set). */
    public synchronized java.util.Set<String> watchList(String userId) {
        return watchLists.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
    }

    /** The userIds the user follows, in the order followed (live set). */
    public synchronized java.util.Set<String> follows(String userId) {
        return follows.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
    }

    private final Map<String, java.util.LinkedHashSet<String>> visitedStocks = new HashMap<>();
    private final Map<String, java.util.LinkedHashSet<String>> visitedUsers = new HashMap<>();

    /** The stockObjectIds whose page the user opened, the last one last (live set). */
    public synchronized java.util.Set<String> visitedStocks(String userId) {
        return visitedStocks.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
    }

    /** The userIds whose space the user opened, the last one last (live set). */
    public synchronized java.util.Set<String> visitedUsers(String userId) {
        return visitedUsers.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
    }

    /** The stock or index quote of the id, or null. */
    public synchronized Stock stock(String stockObjectId) {
        for (Stock s : stocks) {
            if (s.stockObjectId.equals(stockObjectId)) return s;
        }
        for (Stock s : indexes) {
            if (s.stockObjectId.equals(stockObjectId)) return s;
        }
        return null;
    }

    // ---- the app's newest version (tests set it) and the feedback users send ----

    public String appVersion = "1.0";
    public String appVersionName = "";
    /** "1" when the newest version must be installed. */
    public String appForceUpdate = "0";
    /** The feedback sent (/about/addMobileMessage.htm): sm.name, sm.context, sm.phone, userId. */
    public final List<Map<String, String>> feedback = new ArrayList<>();

    /** The stock-picking game's teams (sgtId -> title): the game server's own, not the app's; tests add them. */
    public final Map<String, String> gameTeams = new LinkedHashMap<>();

    // ---- verification codes (no SMS or mail leaves this machine: they are logged and kept here) ----

    /** Makes a new code for a phone or e-mail, replacing the one before. */
    public synchronized String issueCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        Backend.log("verification code for " + account + ": " + code);
        return code;
    }

    /** The code last sent to the account, or null. */
    public synchronized String code(String account) {
        return codes.get(account);
    }

    public synchronized boolean codeMatches(String account, String code) {
        return !code.isEmpty() && code.equals(codes.get(account));
    }

    /** Checks the code and, if it matches, uses it up. */
    public synchronized boolean useCode(String account, String code) {
        boolean ok = codeMatches(account, code);
        if (ok) codes.remove(account);
        return ok;
    }

    // ---- uploaded files ----

    /** Keeps a file under the folder (e.g. "/upload/head") and returns the path it is served at. */
    public synchronized String storeUpload(String folder, Upload upload) {
        String name = upload.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        String dir = folder.isEmpty() ? "/upload" : (folder.startsWith("/") ? folder : "/" + folder);
        String path = dir.replaceAll("/+$", "") + "/" + (nextUpload++) + ext;
        uploads.put(path, upload);
        return path;
    }

    /** The file stored at the path, or null. */
    public synchronized Upload upload(String path) {
        return uploads.get(path);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
