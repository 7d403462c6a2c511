package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The social area of the backend stand-in: users' profiles as others see them, follows (the
 * live State.follows sets) with their attitude (support / oppose / plain), followers, new
 * followers, follow groups, blocks and hidden dynamics.
 *
 * A shadow user (影子, levelId "9") is a plain State.User whose userName names it in the
 * /mobile/shadowuser/{userName}/ paths.
 */
final class SocialRoutes implements Backend.Area {

    /** The plain follow; "1" is support, "0" oppose. */
    static final String FOLLOW = "2";
    /** Fixed filter ids of the followed-users list (全部, 支持, 反对, 互相关注, ...), not groups. */
    private static final Set<String> FIXED_CHANNELS = Set.of("0", "2", "3", "4", "7", "8", "10", "15");
    private static final int PAGE_SIZE = 20;

    /** A follow group (channelType 4) of one user, with the users filed in it. */
    static final class Group {
        final String id;
        String title;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** follower -> followed -> attitude; a follow with none recorded is the plain one. */
    private final Map<String, Map<String, String>> attitudes = new HashMap<>();
    /** follower -> followed -> when, in ms (for the new followers, newest first). */
    private final Map<String, Map<String, Long>> followedAt = new HashMap<>();
    private final Map<String, Set<String>> blocks = new HashMap<>();
    private final Map<String, Set<String>> hidden = new HashMap<>();
    private final Map<String, List<Group>> groups = new HashMap<>();
    private int nextGroupId = 101;
    private long clock;

    @Override
    public void register(Backend b) {
        b.route("/mobile/otheruser/othersUserInfo.htm", this::userInfo);
        b.route("/suportuser/getIsSupport.htm", this::isSupport);
        b.route("/mobile/finance/stock/manage/cancelPeopleAcction.htm", this::unfollow);
        b.route("/mobile/otheruser/getOtherInterpersonList.htm", this::interpersonList);
        b.route("/mobile/shadowuser/*/focuspage.htm", this::shadowFans);
        b.route("/mobile/finance/stock/object/getInterPeopleEventList.htm", this::myPeople);
        b.route("/mobile/user/getNewAttentionUserList.htm", this::newFollowers);
        b.route("/mobile/finance/target/manage/getChannelInfo.htm", this::groupsOf);
        b.route("/mobile/finance/stock/manage/supportChannel.htm", this::fileInGroups);
        b.route("/mobile/user/banUser.htm", c -> block(c, true));
        b.route("/mobile/user/CancelBanUser.htm", c -> block(c, false));
        b.route("/ajax/favor/hideFavorUserDynmic.htm", this::hide);
        b.route("/mobile/user/getUserBan.htm", c -> listed(c, blocks));
        b.route("/mobile/user/getUserShield.htm", c -> listed(c, hidden));
        b.route("/mobile/finance/stock/other/getOthersEventList.htm", this::userDynamics);
        b.route("/mobile/finance/stock/my/my.htm", this::dynamicTags);
        b.route("/mobile/shadowuser/*/viewleftshadow.htm", this::shadowDynamics);
    }

    // ---- follows, read by the follow path of OnboardingRoutes ----

    /** "shield" when the user blocked the other, "beShield" when the other blocked the user, else null. */
    String refusal(State.User user, State.User other) {
        if (set(blocks, user.userId).contains(other.userId)) return "shield";
        if (set(blocks, other.userId).contains(user.userId)) return "beShield";
        return null;
    }

    /** The user follows the other with the attitude (a follow already there keeps its time). */
    void follow(State state, State.User user, State.User other, String attitude) {
        if (state.follows(user.userId).add(other.userId)) {
            state.messages.add(Messages.INTERACT, "104", other.userId, user.userId, "关注了你", "", user.userId);
            clock = Math.max(System.currentTimeMillis(), clock + 1);
            followedAt.computeIfAbsent(user.userId, k -> new HashMap<>()).put(other.userId, clock);
        }
        attitudes.computeIfAbsent(user.userId, k -> new HashMap<>()).put(other.userId, attitude);
    }

    /** The follower's attitude to the user ("1", "0", "2"), or "" when not following. */
    String attitude(State state, String follower, String userId) {
        if (follower == null || !state.follows(follower).contains(userId)) return "";
        return attitudes.getOrDefault(follower, Map.of()).getOrDefault(userId, FOLLOW);
    }

    private List<State.User> followers(State state, String userId, String attitude) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : state.users()) {
            String a = attitude(state, u.userId, userId);
            if (!a.isEmpty() && (attitude == null || a.equals(attitude))) list.add(u);
        }
        Map<String, Long> none = Map.of();
        list.sort((x, y) -> Long.compare(followedAt.getOrDefault(y.userId, none).getOrDefault(userId, 0L),
                followedAt.getOrDefault(x.userId, none).getOrDefault(userId, 0L)));
        return list;
    }

    /** The users the user follows, newest first; attitude null for all. */
    private List<State.User> followed(State state, String userId, String attitude) {
        List<State.User> list = new ArrayList<>();
        for (String id : state.follows(userId)) {
            State.User u = state.user(id);
            if (u != null && (attitude == null || attitude(state, userId, id).equals(attitude))) list.add(u);
        }
        Collections.reverse(list);
        return list;
    }

    // ---- a user's profile ----

    /** The keys of UserInfoModel.UserInfoDetail (and UserMap's for the support reply). */
    Map<String, Object> userMap(State state, State.User u, State.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("nick_name", u.nickName);
        m.put("photo", u.photo);
        m.put("intro", u.signature);
        m.put("sex", u.sex);
        m.put("location", (u.province + " " + u.city).trim());
        m.put("levelId", u.levelId);
        m.put("userName", u.userName);
        m.put("isShadaow", u.levelId.equals("9") ? "1" : "0");
        m.put("starLevelId", "0");
        m.put("technology", "");
        m.put("invest", "");
        m.put("forcast", "");
        m.put("forecastHonorCount", "0");
        m.put("investHonorCount", "0");
        m.put("attentionCount", String.valueOf(state.follows(u.userId).size()));
        m.put("fansCount", String.valueOf(followers(state, u.userId, null).size()));
        m.put("supportCount", String.valueOf(followers(state, u.userId, "1").size()));
        m.put("opposeCount", String.valueOf(followers(state, u.userId, "0").size()));
        m.put("support_count", m.get("supportCount"));
        m.put("oppose_count", m.get("opposeCount"));
        m.put("fans_count", m.get("fansCount"));
        // flag: "3" when the user has blocked the viewer (the space is then not shown)
        m.put("flag", viewer != null && set(blocks, u.userId).contains(viewer.userId) ? "3" : "1");
        String attitude = viewer == null ? "" : attitude(state, viewer.userId, u.userId);
        if (!attitude.isEmpty()) m.put("supportflag", attitude);
        return m;
    }

    /** userId -> userMap; msg "shield" when the viewer has blocked the user. */
    private void userInfo(Call c) {
        State.User u = c.state().user(c.param("userId"));
        if (u == null) {
            c.msg("error", "用户不存在");
            return;
        }
        State.User me = c.user();
        if (me != null && me != u) {
            c.state().visitedUsers(me.userId).remove(u.userId);
            c.state().visitedUsers(me.userId).add(u.userId);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", me != null && set(blocks, me.userId).contains(u.userId) ? "shield" : "success");
        reply.put("userMap", userMap(c.state(), u, me));
        c.json(reply);
    }

    /** supportUid -> the session user's attitude to that user (issupport) and whether its dynamics are hidden (isblock). */
    private void isSupport(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        String other = c.param("supportUid");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("issupport", attitude(c.state(), me.userId, other));
        reply.put("isblock", set(hidden, me.userId).contains(other) ? "1" : "0");
        c.json(reply);
    }

    /** favorUserId: one id or a comma list; the follows end and leave the user's groups. */
    private void unfollow(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        for (String id : c.param("favorUserId").split(",")) {
            c.state().follows(me.userId).remove(id.trim());
            attitudes.getOrDefault(me.userId, new HashMap<>()).remove(id.trim());
            for (Group g : groups(me.userId)) g.members.remove(id.trim());
        }
        c.json(Map.of("msg", "success"));
    }

    // ---- lists of users ----

    /** A UserList row; supportFlag is the session user's attitude to the row's user. */
    private Map<String, Object> row(State state, State.User u, State.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("photo", u.photo);
        m.put("intro", u.signature);
        m.put("levelId", u.levelId);
        m.put("ourpassLevelId", "0");
        m.put("favorCount", String.valueOf(followers(state, u.userId, null).size()));
        m.put("supportCount", String.valueOf(followers(state, u.userId, "1").size()));
        m.put("opposeCount", String.valueOf(followers(state, u.userId, "0").size()));
        m.put("supportFlag", me == null ? "" : attitude(state, me.userId, u.userId));
        m.put("forecastHonorNum", "0");
        m.put("investHonorNum", "0");
        return m;
    }

    private Map<String, Object> page(State state, List<State.User> users, Call c) {
        int pageNo = Math.max(1, c.param("pageNo").isEmpty() ? 1 : Integer.parseInt(c.param("pageNo")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(users.size(), pageNo * PAGE_SIZE); i++) {
            list.add(row(state, users.get(i), c.user()));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageSize", PAGE_SIZE);
        m.put("total", (users.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        m.put("totalRecords", users.size());
        m.put("list", list);
        return m;
    }

    /** classType 0 all, 1 support, 2 oppose. */
    private static String attitudeOf(String classType) {
        return classType.equals("1") ? "1" : classType.equals("2") ? "0" : null;
    }

    /**
     * contentType 2: the users userId follows; 3: those following userId; 4: both ways. classType
     * filters by the attitude (of userId to them, or of them to userId).
     */
    private List<State.User> people(State state, String userId, String contentType, String classType) {
        if (contentType.equals("3")) return followers(state, userId, attitudeOf(classType));
        List<State.User> list = followed(state, userId, contentType.equals("4") ? null : attitudeOf(classType));
        if (contentType.equals("4")) list.removeIf(u -> !state.follows(u.userId).contains(userId));
        return list;
    }

    private void interpersonList(Call c) {
        if (c.state().user(c.param("userId")) == null) {
            c.json(page(c.state(), new ArrayList<>(), c));
            return;
        }
        c.json(page(c.state(), people(c.state(), c.param("userId"), c.param("contentType"), c.param("classType")), c));
    }

    /** The shadow user named in the path: its followers (tagId 0), supporters (1) or opponents (2). */
    private void shadowFans(Call c) {
        State.User shadow = null;
        for (State.User u : c.state().users()) {
            if (u.levelId.equals("9") && u.userName.equals(c.wild(0))) shadow = u;
        }
        List<State.User> list = shadow == null ? new ArrayList<>() : followers(c.state(), shadow.userId, attitudeOf(c.param("tagId")));
        c.json(page(c.state(), list, c));
    }

    /**
     * The session user's people: contentType and classType as above, a group by tagChannelId
     * (the fixed filter ids are no group), excTagChannel leaves out a group's members,
     * searchWord matches nicknames; excludeUserId and, with includeShadow false, the shadows are left out.
     */
    private void myPeople(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        List<State.User> list = people(c.state(), me.userId, c.param("contentType"), c.param("classType"));
        Group in = group(me.userId, c.param("tagChannelId"));
        if (in != null) list.removeIf(u -> !in.members.contains(u.userId));
        Group out = group(me.userId, c.param("excTagChannel"));
        if (out != null) list.removeIf(u -> out.members.contains(u.userId));
        String word = c.param("searchWord").trim();
        if (!word.isEmpty()) list.removeIf(u -> !u.nickName.contains(word));
        list.removeIf(u -> u.userId.equals(c.param("excludeUserId")) || c.param("includeShadow").equals("false") && u.levelId.equals("9"));
        c.json(page(c.state(), list, c));
    }

    /**
     * The users whose analyses and dynamics the session user's 关注 lists show: contentType and
     * classType as for myPeople, a group by tagChannelId; not those whose dynamics are hidden.
     */
    List<String> followedIds(State state, String userId, String contentType, String classType, String tagChannelId) {
        Group in = group(userId, tagChannelId);
        List<String> ids = new ArrayList<>();
        for (State.User u : people(state, userId, contentType, classType)) {
            if ((in == null || in.members.contains(u.userId)) && !set(hidden, userId).contains(u.userId)) ids.add(u.userId);
        }
        return ids;
    }

    /** The session user's followers, newest first, as AttentionUsersModel.list. */
    private void newFollowers(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        List<State.User> users = followers(c.state(), me.userId, null);
        int pageNo = c.param("pageNo").isEmpty() ? 1 : Integer.parseInt(c.param("pageNo"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(users.size(), pageNo * PAGE_SIZE); i++) {
            State.User u = users.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.userId);
            m.put("nick_name", u.nickName);
            m.put("photo", u.photo);
            m.put("level_id", u.levelId);
            m.put("signature", u.signature);
            Long at = followedAt.getOrDefault(u.userId, Map.of()).get(me.userId);
            m.put("m_addtime", at == null ? "" : format.format(new Date(at)));
            m.put("content", "<a>" + u.nickName + "</a>关注了你。");
            m.put("supportflag", attitude(c.state(), me.userId, u.userId));
            m.put("support_count", String.valueOf(followers(c.state(), u.userId, "1").size()));
            m.put("oppose_count", String.valueOf(followers(c.state(), u.userId, "0").size()));
            list.add(m);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("pageSize", PAGE_SIZE);
        reply.put("total", (users.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        reply.put("totalRecords", users.size());
        reply.put("list", list);
        c.json(reply);
    }

    // ---- follow groups (channelType 4) ----

    List<Group> groups(String userId) {
        return groups.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private Group group(String userId, String id) {
        if (FIXED_CHANNELS.contains(id)) return null;
        for (Group g : groups(userId)) {
            if (g.id.equals(id)) return g;
        }
        return null;
    }

    private static Map<String, Object> tag(Group g, String supFlag) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tag_channel_id", g.id);
        m.put("channel_title", g.title);
        m.put("supFlag", supFlag);
        return m;
    }

    /** The session user's groups; supFlag "1" where every user of supportUid is filed in it. */
    private void groupsOf(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        List<String> ids = new ArrayList<>();
        for (String id : c.param("supportUid").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group g : groups(me.userId)) {
            list.add(tag(g, !ids.isEmpty() && g.members.containsAll(ids) ? "1" : "0"));
        }
        c.json(Map.of("msg", "success", "channelInfoList", list));
    }

    /**
     * channelTitle: a new group, given back as tagList[0] with channelId; msg "-1" for a name
     * taken. Its path is StockRoutes', which hands channelType 4 on here.
     */
    void addGroup(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        String title = c.param("channelTitle").trim();
        for (Group g : groups(me.userId)) {
            if (g.title.equals(title)) {
                c.msg("-1", "该分组名已存在");
                return;
            }
        }
        if (title.isEmpty()) {
            c.msg("error", "分组名不能为空");
            return;
        }
        Group g = new Group(String.valueOf(nextGroupId++), title);
        groups(me.userId).add(g);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("channelId", g.id);
        reply.put("tagList", List.of(tag(g, "0")));
        c.json(reply);
    }

    /** Files the users of supportUid in exactly the groups of tagChannelId (comma lists; "" for none). */
    private void fileInGroups(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        List<String> chosen = List.of(c.param("tagChannelId").split(","));
        for (String id : c.param("supportUid").split(",")) {
            if (!c.state().follows(me.userId).contains(id.trim())) continue;
            for (Group g : groups(me.userId)) {
                if (chosen.contains(g.id)) g.members.add(id.trim()); else g.members.remove(id.trim());
            }
        }
        c.json(Map.of("msg", "success"));
    }

    // ---- blocks and hidden dynamics ----

    private static Set<String> set(Map<String, Set<String>> map, String userId) {
        return map.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** userId: block (the users then can't follow each other) or unblock. */
    private void block(Call c, boolean on) {
        State.User me = c.requireUser();
        State.User other = me == null ? null : c.state().user(c.param("userId"));
        if (me == null) return;
        if (other == null || other == me) {
            c.msg("error", "操作失败");
            return;
        }
        if (on) set(blocks, me.userId).add(other.userId); else set(blocks, me.userId).remove(other.userId);
        c.json(Map.of("msg", "success"));
    }

    /** favorUserId, classtype 1 hides the user's dynamics from the session user's followed list, 0 shows them again. */
    private void hide(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        if (c.state().user(c.param("favorUserId")) == null) {
            c.msg("error", "操作失败");
            return;
        }
        if (c.param("classtype").equals("1")) set(hidden, me.userId).add(c.param("favorUserId"));
        else set(hidden, me.userId).remove(c.param("favorUserId"));
        c.json(Map.of("msg", "success"));
    }

    /** The users the session user blocked, or whose dynamics it hid, the last one first. */
    private void listed(Call c, Map<String, Set<String>> lists) {
        State.User me = c.requireUser();
        if (me == null) return;
        List<State.User> users = new ArrayList<>();
        for (String id : set(lists, me.userId)) {
            if (c.state().user(id) != null) users.add(c.state().user(id));
        }
        Collections.reverse(users);
        c.json(page(c.state(), users, c));
    }

    // ---- a space's dynamics: the items of the content store (Contents) ----

    private static List<String> tagsOf(Contents.Content item) {
        List<String> tags = new ArrayList<>();
        for (String t : item.tags.split("[,，\\s]+")) {
            if (!t.isEmpty() && !tags.contains(t)) tags.add(t);
        }
        return tags;
    }

    /** The tags of the items as TagModel.Tag (the tag's id is its title). */
    private static List<Map<String, Object>> tagList(List<Contents.Content> items) {
        List<String> titles = new ArrayList<>();
        for (Contents.Content item : items) {
            for (String t : tagsOf(item)) if (!titles.contains(t)) titles.add(t);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String t : titles) list.add(Map.of("tag_id", t, "tag_title", t));
        return list;
    }

    /** Keeps the items with the tag ("0" or "" for all) and the keyword in their title or text. */
    private static void filter(List<Contents.Content> items, String tag, String keyword) {
        if (!tag.isEmpty() && !tag.equals("0")) items.removeIf(i -> !tagsOf(i).contains(tag));
        String word = keyword.trim();
        if (!word.isEmpty()) items.removeIf(i -> !i.title.contains(word) && !i.content.contains(word));
    }

    /** A page of DynamicList; total is the number of pages. */
    static Map<String, Object> dynamics(Call c, List<Contents.Content> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Contents.Content item : Contents.page(items, c.param("pageNo"))) list.add(c.state().contents.dynamic(item));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("pageSize", Contents.PAGE_SIZE);
        reply.put("total", (items.size() + Contents.PAGE_SIZE - 1) / Contents.PAGE_SIZE);
        reply.put("totalRecords", items.size());
        reply.put("list", list);
        return reply;
    }

    /** userId's items; eventType "0" all, else the type (7 vblog, 3 blog, 1 vote); tagChannelId a tag. */
    private void userDynamics(Call c) {
        List<Contents.Content> items = c.state().contents.byAuthor(c.param("userId"));
        String type = c.param("eventType");
        if (!type.isEmpty() && !type.equals("0")) items.removeIf(i -> !i.type.equals(type));
        filter(items, c.param("tagChannelId"), c.param("keyword"));
        c.json(dynamics(c, items));
    }

    /** The tags of userId's items (the session user's without one). */
    private void dynamicTags(Call c) {
        State.User me = c.user();
        String userId = c.has("userId") ? c.param("userId") : me == null ? "" : me.userId;
        c.json(Map.of("msg", "success", "tagList", tagList(c.state().contents.byAuthor(userId))));
    }

    /**
     * The shadow board named in the path: newest first (contentType add_time), by heat
     * (current_heat) or by support (support_count); threeMenuType a tag. Its tags come back as
     * classMenuInfo[0].tagList.
     */
    private void shadowDynamics(Call c) {
        List<Contents.Content> board = c.state().contents.byShadowUser(c.wild(0));
        List<Contents.Content> items = new ArrayList<>(board);
        filter(items, c.param("threeMenuType"), c.param("keyword"));
        if (c.param("contentType").equals("current_heat")) {
            items.sort((a, b) -> Integer.compare(b.readCount + b.commentCount, a.readCount + a.commentCount));
        } else if (c.param("contentType").equals("support_count")) {
            items.sort((a, b) -> Integer.compare(b.supportCount, a.supportCount));
        }
        Map<String, Object> reply = dynamics(c, items);
        reply.put("classMenuInfo", List.of(Map.of("tagList", tagList(board))));
        c.json(reply);
    }
}
