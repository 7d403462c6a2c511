package stub.backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The users' messages, filed under the titles of the app's message tab, and the notices pushed to
 * the home page. The areas append a message when something happens to a user (see the report of
 * each title below); system notices and pushed notices are the operators' (tests add them). A
 * message to "" goes to every user; each user reads and deletes it for himself. It lives in
 * {@link State#messages}; its methods take the State lock like State's own.
 */
public final class Messages {

    /** Written by the operators, for everyone. */
    public static final String NOTICE = "系统通知";
    /** A new follower (104), an invitation to analyse a stock (181). */
    public static final String INTERACT = "互动";
    /** The user's own analyses. */
    public static final String MY_ANALYSIS = "我的分析";
    /** Analyses of the users one follows. */
    public static final String FOLLOWED_ANALYSIS = "关注的分析";
    /** Vblogs, blogs and votes of the users one follows. */
    public static final String FOLLOWED_VIEW = "关注的观点";
    /** A right analysis (an honor: object_id is its id). */
    public static final String MY_ACHIEVEMENT = "我的成就";
    /** The sections of the message tab, in order. */
    public static final String[] TITLES = {NOTICE, INTERACT, MY_ANALYSIS, FOLLOWED_ANALYSIS, FOLLOWED_VIEW, MY_ACHIEVEMENT};

    public static final class Message {
        public final String id;
        public final String title;
        public final String type;
        public final String toUserId;
        public final String sendUserId;
        public final String content;
        public final String aboutUrl;
        public final String objectId;
        public final long time = System.currentTimeMillis();
        final Set<String> readBy = new HashSet<>();
        final Set<String> deletedBy = new HashSet<>();
        /** The users the home page has shown it to in its dialog. */
        final Set<String> shownTo = new HashSet<>();

        Message(String id, String title, String type, String toUserId, String sendUserId, String content, String aboutUrl, String objectId) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.toUserId = toUserId;
            this.sendUserId = sendUserId;
            this.content = content;
            this.aboutUrl = aboutUrl;
            this.objectId = objectId;
        }
    }

    /** A notice pushed to the home page: push_type 1 text, 2 picture with a link. */
    public static final class Push {
        public final int id;
        public final int pushType;
        public final String title;
        public final String content;
        public final String picture;
        public final String url;
        /** 1: shown until read once; else shown up to five times. */
        public final int singleFlag;
        public final long time = System.currentTimeMillis();

        Push(int id, int pushType, String title, String content, String picture, String url, int singleFlag) {
            this.id = id;
            this.pushType = pushType;
            this.title = title;
            this.content = content;
            this.picture = picture;
            this.url = url;
            this.singleFlag = singleFlag;
        }
    }

    private final State state;
    private final List<Message> messages = new ArrayList<>();
    private final List<Push> pushes = new ArrayList<>();
    private int nextId = 1;

    Messages(State state) {
        this.state = state;
    }

    public Message add(String title, String type, String toUserId, String sendUserId, String content, String aboutUrl, String objectId) {
        synchronized (state) {
            Message m = new Message(String.valueOf(nextId++), title, type, toUserId, sendUserId, content, aboutUrl, objectId);
            messages.add(m);
            return m;
        }
    }

    /** The same message to each follower of the user. */
    public void toFollowers(String userId, String title, String type, String content, String aboutUrl, String objectId) {
        synchronized (state) {
            for (State.User u : state.users()) {
                if (state.follows(u.userId).contains(userId)) add(title, type, u.userId, userId, content, aboutUrl, objectId);
            }
        }
    }

    /** A system notice, for everyone. */
    public Message notice(String content) {
        return add(NOTICE, "1", "", "-1", content, "", ""); // a type with a "2" is a game notice
    }

    public Push push(int pushType, String title, String content, String picture, String url, int singleFlag) {
        synchronized (state) {
            Push p = new Push(nextId++, pushType, title, content, picture, url, singleFlag);
            pushes.add(p);
            return p;
        }
    }

    public List<Push> pushes() {
        synchronized (state) {
            List<Push> list = new ArrayList<>(pushes);
            java.util.Collections.reverse(list);
            return list;
        }
    }

    /** The user's messages of the title (null for all), newest first. */
    public List<Message> of(String userId, String title) {
        synchronized (state) {
            List<Message> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if ((m.toUserId.isEmpty() || m.toUserId.equals(userId)) && !m.deletedBy.contains(userId)
                        && (title == null || m.title.equals(title))) {
                    list.add(m);
                }
            }
            return list;
        }
    }

    public int unread(String userId, String title) {
        int n = 0;
        for (Message m : of(userId, title)) if (!m.readBy.contains(userId)) n++;
        return n;
    }

    /** The user's message of that id, or null. */
    public Message find(String userId, String id) {
        for (Message m : of(userId, null)) if (m.id.equals(id)) return m;
        return null;
    }

    public void read(String userId, Message m) {
        m.readBy.add(userId);
    }

    public void delete(String userId, Message m) {
        m.deletedBy.add(userId);
    }

    /** Marks it shown in the home dialog; false if it was already. */
    public boolean show(String userId, Message m) {
        return m.shownTo.add(userId);
    }

    /** The keys of the app's MessageModel.Message, as the user sees it. */
    public Map<String, Object> render(String userId, Message m) {
        State.User sender = state.user(m.sendUserId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", m.id);
        r.put("title", m.title);
        r.put("type", m.type);
        r.put("content", m.content);
        r.put("about_url", m.aboutUrl);
        r.put("object_id", m.objectId);
        r.put("app_id", m.objectId);
        r.put("app_type", "2011");
        r.put("user_id", userId);
        r.put("send_user_id", m.sendUserId);
        r.put("nick_name", sender == null ? "" : sender.nickName);
        r.put("photo", sender == null ? "" : sender.photo);
        r.put("level_id", "1");
        r.put("flag", m.readBy.contains(userId) ? "1" : "0");
        r.put("addtime", Contents.time(m.time));
        r.put("attim", Contents.time(m.time));
        return r;
    }
}
