package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The push area of the backend stand-in: what users push (推送) to the users they pick - a
 * content (7 vblog, 3 blog, 1 vote) or an analysis (30), a stock's analysis results or an
 * achievement (18, kept first by keepRecData) - the invitations to analyse a stock (181) and to
 * join a game team, and the lists of what was pushed to and by each user.
 *
 * The game's teams are the game server's (State.gameTeams). An invitation to analyse a stock or
 * to join a team is also a message (互动) to each user invited.
 */
final class PushRoutes implements Backend.Area {

    static final String DYNAMIC = "dynamic", ANALYSIS = "analysis", HONOR = "honor", INVITE = "invite", GAME = "game";

    /** A text kept before it is pushed (keepRecData); its id is the recommendId. */
    private static final class Kept {
        final String userId, content, aboutUrl, typeDefine;

        Kept(String userId, String content, String aboutUrl, String typeDefine) {
            this.userId = userId;
            this.content = content;
            this.aboutUrl = aboutUrl;
            this.typeDefine = typeDefine;
        }
    }

    /** One push or invitation from a user to the users he picked. */
    private static final class Push {
        final String kind, from, reason;
        final List<String> to;
        final long time = System.currentTimeMillis();
        /** The content or analysis pushed (7, 3, 1, 30), "18" for a kept text, "" else. */
        String objectType = "", objectId = "";
        Kept kept;
        /** An achievement's owner; a stock invited to; a game team. */
        String othersId = "", stockObjectId = "", sgtId = "";

        Push(String kind, String from, List<String> to, String reason) {
            this.kind = kind;
            this.from = from;
            this.to = to;
            this.reason = reason;
        }
    }

    private final SocialRoutes social;
    private final StockRoutes stocks;
    private final Map<String, Kept> kept = new LinkedHashMap<>();
    private final List<Push> pushes = new ArrayList<>();

    PushRoutes(SocialRoutes social, StockRoutes stocks) {
        this.social = social;
        this.stocks = stocks;
    }

    @Override
    public void register(Backend b) {
        b.route("/ajax/keepRecData.htm", this::keep);
        b.route("/mobile/common/keepRecData.htm", this::keep);
        b.route("/mobile/common/recommendToUser.htm", this::push);
        b.route("/ajax/recommendToUser.htm", this::push);
        b.route("/mobile/guess/recommendGuessTeam.htm", this::push);
        b.route("/mobile/finance/stock/my/getRecommendList.htm", c -> list(c, DYNAMIC, "2"));
        b.route("/mobile/common/getRecAll.htm", c -> list(c, c.param("tagType").matches("[34]") ? INVITE : ANALYSIS, "24"));
        b.route("/mobile/common/getRecAllHonor.htm", c -> list(c, HONOR, "6"));
        b.route("/guess/getMobileGuessRec.htm", c -> list(c, GAME, "1"));
    }

    /** Keeps the text of a share or invitation; its recommendId comes back in msg. */
    private void keep(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String id = String.valueOf(kept.size() + 1);
        kept.put(id, new Kept(u.userId, c.param("recomContent"), c.param("about_url"), c.param("type_define")));
        c.msg(id, "");
    }

    /**
     * userId (teamUserId for a team) the users picked, a comma list: recommendType 7, 3, 1 or 30
     * with the object's id as recommendId, 18 (or an invitation, /ajax/) with a kept text's; sgtId
     * a game team.
     * "NOT_DISPLAY" (nothing pushed; each of the app's push replies reads it) when one of them has
     * blocked the user.
     */
    private void push(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        boolean team = c.path().contains("/guess/"), invite = c.path().startsWith("/ajax/");
        List<String> to = new ArrayList<>();
        for (String id : c.param(team ? "teamUserId" : "userId").split(",")) {
            State.User u = c.state().user(id.trim());
            if (u == null || u == me) continue;
            if ("beShield".equals(social.refusal(me, u))) {
                c.msg("NOT_DISPLAY", "");
                return;
            }
            to.add(u.userId);
        }
        String type = c.param("recommendType");
        Kept k = kept.get(c.param("recommendId"));
        Push p;
        if (team) {
            if (!c.state().gameTeams.containsKey(c.param("sgtId"))) {
                c.msg("error", "战队不存在");
                return;
            }
            p = new Push(GAME, me.userId, to, c.param("reason"));
            p.sgtId = c.param("sgtId");
        } else if (invite || type.equals("18")) {
            if (k == null) {
                c.msg("error", "数据异常");
                return;
            }
            p = new Push(invite ? INVITE : k.typeDefine.equals("102") ? HONOR : ANALYSIS, me.userId, to, c.param("recomContent"));
            p.kept = k;
            p.objectType = "18";
            p.othersId = c.param("othersId");
            p.stockObjectId = invite ? c.param("recomUrl").replace("stockObjectId=", "") : stockNamed(c.state(), k.content);
        } else {
            p = new Push(type.equals("30") ? ANALYSIS : DYNAMIC, me.userId, to, c.param("recomContent"));
            p.objectType = type;
            p.objectId = c.param("recommendId");
            if (type.equals("30") ? analysis(c.state(), p.objectId) == null : c.state().contents.find(type, p.objectId) == null) {
                c.msg("error", "内容不存在");
                return;
            }
        }
        if (to.isEmpty()) {
            c.msg("error", "请选择用户");
            return;
        }
        pushes.add(p);
        for (String id : to) {
            if (p.kind.equals(INVITE)) {
                // each invited user finds it among his messages (互动) and in the home page's dialog
                c.state().messages.add(Messages.INTERACT, "181", id, me.userId, p.reason,
                        "/finance/stock/detail.htm?stockObjectId=" + p.stockObjectId, p.stockObjectId);
            } else if (p.kind.equals(GAME)) {
                c.state().messages.add(Messages.INTERACT, "2011040112", id, me.userId,
                        "<font class=lightGray>[比赛邀请]</font>" + p.reason, "", p.sgtId);
            }
        }
        c.msg("success", p.kind.equals(INVITE) ? "邀请成功" : "推送成功");
    }

    /** The stock whose 【name】 the text holds (a stock's analysis results), or "". */
    private static String stockNamed(State state, String text) {
        for (State.Stock s : state.stocks) {
            if (text.contains("【" + s.stockName + "】")) return s.stockObjectId;
        }
        return "";
    }

    private Map<String, Object> analysis(State state, String id) {
        List<Map<String, Object>> l = stocks.analyzes(state, stocks.find(a -> String.valueOf(a.id).equals(id)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The pushes of the kind to the session user (tagType or teamFlag in toMe), else by him; newest first. */
    private void list(Call c, String kind, String toMe) {
        State.User me = c.requireUser();
        if (me == null) return;
        boolean mine = !toMe.contains(c.param(kind.equals(GAME) ? "teamFlag" : "tagType"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = pushes.size() - 1; i >= 0; i--) {
            Push p = pushes.get(i);
            if (p.kind.equals(kind) && (mine ? p.from.equals(me.userId) : p.to.contains(me.userId))) rows.add(row(c.state(), p));
        }
        c.json(StockRoutes.page(rows, c));
    }

    /** The keys of the app's PushList.Push. */
    private Map<String, Object> row(State state, Push p) {
        State.User from = state.user(p.from);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", from.userId);
        m.put("nickName", from.nickName);
        m.put("nick_name", from.nickName);
        m.put("photo", from.photo);
        m.put("levelId", from.levelId);
        m.put("time", Contents.time(p.time));
        m.put("attim", Contents.time(p.time));
        m.put("content", p.reason);
        m.put("deleteFlag", "0");
        m.put("referenceObjectType", p.objectType);
        m.put("referenceObjectId", p.objectId);
        m.put("stockObjectId", p.stockObjectId);
        List<Map<String, Object>> to = new ArrayList<>();
        for (String id : p.to) {
            State.User u = state.user(id);
            to.add(Map.of("user_id", id, "to_user_id", id, "nick_name", u.nickName, "level_id", u.levelId, "photo", u.photo));
        }
        m.put("toUserList", to);
        if (p.kept != null) {
            State.Stock s = state.stock(p.stockObjectId);
            m.put("analyzeResultContent", p.kind.equals(INVITE) && s != null ? "【" + s.stockName + "】" + s.stockCode : p.kept.content);
            m.put("achievementContent", p.kept.content);
            State.User owner = state.user(p.othersId);
            m.put("reUserId", p.othersId);
            m.put("reNickName", owner == null ? "" : owner.nickName);
        } else if (p.objectType.equals("30")) {
            Map<String, Object> a = analysis(state, p.objectId);
            m.put("referenceAnalyzeMap", a);
        } else if (p.kind.equals(DYNAMIC)) {
            // flag "1": the item is there (the reference shows "该内容已被删除" else)
            Contents.Content item = state.contents.find(p.objectType, p.objectId);
            Map<String, Object> d = item == null ? new LinkedHashMap<>(Map.of("levelId", "1")) : state.contents.dynamic(item);
            d.put("flag", item == null ? "0" : "1");
            m.put("referenceDynamicMap", d);
        } else {
            m.put("team_title", state.gameTeams.get(p.sgtId));
            m.put("invite_reason", p.reason);
            m.put("invite_by_user_id", p.from);
            m.put("invite_object_id", p.sgtId);
        }
        return m;
    }
}
