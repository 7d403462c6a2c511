package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The detail page's paths of the backend stand-in: an item as its reader sees it, its comments
 * and replies, support and opposition (of items and comments), co-signs and ballots of votes,
 * forwards, collects and collect groups, tags, and deleting items and comments. The data lives
 * with the items in {@link State#contents}; analyses are the stock area's, their readers' side
 * (support, comments, forwards, reads) is kept in Contents too.
 */
final class DetailRoutes implements Backend.Area {

    private static final String SUPPORT = "is_support";
    private static final String OPPOSE = "is_oppose";

    private final StockRoutes stocks;
    private final SocialRoutes social;

    DetailRoutes(StockRoutes stocks, SocialRoutes social) {
        this.stocks = stocks;
        this.social = social;
    }

    @Override
    public void register(Backend b) {
        b.route("/mobile/common/vblogDetail.htm", c -> detail(c, Contents.VBLOG, c.param("vblogId")));
        b.route("/mobile/common/blogDetail.htm", c -> detail(c, Contents.BLOG, c.param("blogId")));
        b.route("/mobile/common/voteDetail.htm", c -> detail(c, Contents.VOTE, c.param("voteId")));
        b.route("/mobile/common/analysDetail.htm", this::analysisDetail);
        b.route("/ajax/checkUserFlag", this::userFlag);
        b.route("/mobile/common/getList.htm", this::comments);
        b.route("/mobile/common/issueMainComment.htm", c -> comment(c, false));
        b.route("/mobile/common/issueReplyComment.htm", c -> comment(c, true));
        b.route("/mobile/finance/stock/my/deleComment.htm", this::deleteComment);
        b.route("/mobile/finance/stock/my/praise.htm", this::myComments);
        b.route("/mobile/common/commentsQuickVote.htm", this::attitude);
        b.route("/mobile/common/liansu.htm", c -> cosign(c, true));
        b.route("/mobile/common/cancleLiansu.htm", c -> cosign(c, false));
        b.route("/mobile/common/votesubmit.htm", this::vote);
        b.route("/mobile/common/ZhuanFa.htm", c -> forward(c, c.has("anlyseFlag") ? Contents.ANALYSIS : Contents.VBLOG,
                c.param("vblog.id"), c.param("vblog.content"), c.param("vblog.zhuanfa_pinglun").equals("1")));
        b.route("/mobile/common/transBlog.htm", c -> forward(c, Contents.BLOG, c.param("vblog.id"), c.param("vblog.content"), c.param("tranBlogFlag").equals("true")));
        b.route("/mobile/common/transVote.htm", c -> forward(c, Contents.VOTE, c.param("voteId"), c.param("vblogContent"), c.param("tranVoteFlag").equals("true")));
        b.route("/mobile/common/TongBuKuaiYu.htm", this::forwardText);
        b.route("/mobile/common/vblog/delvblog.htm", c -> delete(c, Contents.VBLOG, c.param("vblogId")));
        b.route("/mobile/common/delblog.htm", c -> delete(c, Contents.BLOG, c.param("blogId")));
        b.route("/mobile/common/delvote.htm", c -> delete(c, Contents.VOTE, c.param("voteId")));
        b.route("/mobile/common/store.htm", c -> store(c, true));
        b.route("/mobile/common/cancleStore.htm", c -> store(c, false));
        b.route("/mobile/common/getCollectList.htm", this::collectList);
        b.route("/mobile/common/getPersonStoreChannel.htm", this::collectGroups);
        b.route("/mobile/common/addstorechannel.htm", this::fileCollects);
        b.route("/mobile/common/getChannelTag.htm", this::tagCatalogue);
        b.route("/mobile/common/detailtagfinance.htm", this::tags);
        b.route("/mobile/common/updatedetailtag", this::updateTags);
    }

    // ---- the item ----

    /**
     * DynamicDetailModel: the item with the reader's flags and, for a vote, the reader's ballot as
     * voteOptionList (sele_option_id; empty before voting); the author as userMap.userInfo with
     * the reader's follow of the author (supportflag, the social area's). A blog of a stock's
     * board gets the stock with the author's analyses of it (personAnaliseMap, voteResult) and
     * the shadow users' newest content and analyses of the stock (hotContentMap). Each view
     * counts as a read.
     */
    private void detail(Call c, String type, String id) {
        Contents.Content item = c.state().contents.find(type, id);
        if (item == null) {
            c.msg("error", "内容不存在");
            return;
        }
        State.User reader = c.user();
        item.readCount++;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("map", readerView(c.state(), item, reader));
        State.User author = c.state().user(item.userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", item.userId);
        info.put("level_id", author == null ? "1" : author.levelId);
        info.put("nick_name", author == null ? "" : author.nickName);
        info.put("photo", author == null ? "" : author.photo);
        info.put("supportflag", reader == null ? "" : social.attitude(c.state(), reader.userId, item.userId));
        info.put("support_count", "0");
        info.put("oppose_count", "0");
        reply.put("userMap", Map.of("userInfo", info));
        if (type.equals(Contents.BLOG) && c.state().stock(item.stockObjectId()) != null) {
            reply.put("personAnaliseMap", relatedAnalyses(c.state(), item.userId, item.stockObjectId()));
            reply.put("voteResult", voteResult(c, item.stockObjectId()));
            reply.put("hotContentMap", shadowContent(c.state(), item, reader));
        }
        c.json(reply);
    }

    /** HotContentMap: the stock's newest content (shadowNewContent) and analyses (shadowNewVoteList) by shadow users, three each. */
    private Map<String, Object> shadowContent(State state, Contents.Content blog, State.User reader) {
        List<Map<String, Object>> content = new ArrayList<>();
        for (Contents.Content other : state.contents.byStock(blog.stockObjectId())) {
            State.User u = state.user(other.userId);
            if (other == blog || u == null || !u.levelId.equals("9") || content.size() == 3) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("level_id", u.levelId);
            m.put("nick_name", u.nickName);
            m.put("event_object_id", other.id);
            m.put("event_object", other.type);
            m.put("content_nohtml", other.content.replaceAll("<[^>]*>", ""));
            m.put("attim", Contents.time(other.time));
            m.put("title", other.title);
            m.put("stock_object_id", blog.stockObjectId());
            content.add(m);
        }
        List<Map<String, Object>> analyses = new ArrayList<>();
        for (int i = stocks.analyses.size() - 1; i >= 0 && analyses.size() < 3; i--) {
            StockRoutes.Analysis a = stocks.analyses.get(i);
            State.User u = state.user(a.userId);
            if (a.stockObjectId.equals(blog.stockObjectId()) && u != null && u.levelId.equals("9")) {
                analyses.add(analysisView(state, a, reader));
            }
        }
        return Map.of("shadowNewContent", content, "shadowNewVoteList", analyses);
    }

    private Map<String, Object> readerView(State state, Contents.Content item, State.User reader) {
        Map<String, Object> m = state.contents.dynamic(item, reader == null ? null : reader.userId);
        if (item.editTime == 0) m.put("editTime", "无");
        if (item.referenceType.equals(Contents.ANALYSIS)) {
            StockRoutes.Analysis a = analysisOf(item.referenceId);
            State.User u = a == null ? null : state.user(a.userId);
            m.put("referenceObjectType", Contents.ANALYSIS);
            m.put("referenceObjectId", item.referenceId);
            m.put("referenceUserId", a == null ? "" : a.userId);
            m.put("referenceNickName", u == null ? "" : u.nickName);
            m.put("referenceLevelId", u == null ? "1" : u.levelId);
            m.put("referenceDeleteFlag", a == null ? "0" : "1");
            if (a != null) m.put("referenceAnalyzeMap", analysisView(state, a, reader));
        }
        if (item.type.equals(Contents.VOTE)) {
            List<Map<String, Object>> ballot = new ArrayList<>();
            List<String> chosen = reader == null ? null : item.ballots.get(reader.userId);
            for (Contents.Option o : item.options) {
                if (chosen != null && chosen.contains(o.id)) {
                    ballot.add(Map.of("option_id", o.id, "option_title", o.title, "sele_option_id", o.id));
                }
            }
            m.put("voteOptionList", ballot);
        }
        return m;
    }

    /**
     * AnalyzeModel: the analysis (the stock area's keys) with its readers' side and the reader's
     * flags; supportflag is the reader's follow of its author; uanalyseList the stock's other
     * analyses, newest first; relatedAnaliseMap the author's analyses of the stock, with the
     * reader's results (voteResult).
     */
    private void analysisDetail(Call c) {
        StockRoutes.Analysis a = analysisOf(c.param("analysId"));
        if (a == null) {
            c.msg("error", "内容不存在");
            return;
        }
        State.User reader = c.user();
        c.state().contents.analysis(c.param("analysId")).readCount++;
        List<Map<String, Object>> others = new ArrayList<>();
        for (int i = stocks.analyses.size() - 1; i >= 0 && others.size() < 3; i--) {
            StockRoutes.Analysis o = stocks.analyses.get(i);
            if (o != a && o.stockObjectId.equals(a.stockObjectId)) others.add(analysisView(c.state(), o, reader));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("map", analysisView(c.state(), a, reader));
        reply.put("supportflag", reader == null ? "" : social.attitude(c.state(), reader.userId, a.userId));
        reply.put("uanalyseList", others);
        reply.put("relatedAnaliseMap", relatedAnalyses(c.state(), a.userId, a.stockObjectId));
        reply.put("voteResult", voteResult(c, a.stockObjectId));
        c.json(reply);
    }

    /**
     * PersonAnaliseMap: the stock's quote and the user's latest analysis on it of each kind
     * (操作, 趋势, 估值, 基本面, 仓位); null when there is no such stock.
     */
    private Map<String, Object> relatedAnalyses(State state, String userId, String stockId) {
        State.Stock s = state.stock(stockId);
        if (s == null) return null;
        double now = Double.parseDouble(s.newestPrice), prev = Double.parseDouble(s.prevClose);
        String type = StockRoutes.type(s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stock_object_id", s.stockObjectId);
        m.put("stock_name", s.stockName);
        m.put("stockCode", s.stockCode);
        m.put("stock_code_em", s.market + s.stockCode);
        m.put("stock_class_id", type.equals("quote") ? "1" : type.equals("plate") ? "201" : "300");
        m.put("newestPrice", s.newestPrice);
        m.put("upMount", String.format("%.2f", now - prev));
        m.put("upPercent", String.format("%.2f", (now - prev) * 100 / prev));
        m.put("isHold", "0");
        m.put("voteUserIds", "");
        String[] keys = {"map_cz", "map_qs", "map_gz", "map_sz", "map_cc"};
        for (StockRoutes.Analysis a : stocks.analyses) {
            if (!a.userId.equals(userId) || !a.stockObjectId.equals(stockId)) continue;
            int kind = a.cycleType == 7 ? 0 : StockRoutes.isTrend(a.cycleType) ? 1 : a.cycleType == 6 ? 2 : a.cycleType == 8 ? 3 : 4;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("vote_desc", kind == 1 ? "(" + StockRoutes.typeName(a.cycleType).replace("趋势", "") + ")" : "");
            t.put("is_hold", "0");
            t.put("option_desc", "");
            t.put("option_price", a.price);
            t.put("option_title", a.title());
            t.put("answer_correct", a.correct(s));
            m.put(keys[kind], t);
        }
        return m;
    }

    /**
     * VoteResult: isPan "1" after the close (15:00), and the results of today's analyses of each
     * kind the reader took part in today (the stock area's sums).
     */
    private Map<String, Object> voteResult(Call c, String stockId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isPan", java.time.LocalTime.now().getHour() >= 15 ? "1" : "0");
        State.User reader = c.user();
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        for (StockRoutes.Analysis a : stocks.analyses) {
            if (reader == null || !a.userId.equals(reader.userId) || !a.stockObjectId.equals(stockId)
                    || !new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(a.time)).equals(today)) continue;
            String key = a.cycleType == 7 ? "cz_result" : StockRoutes.isTrend(a.cycleType) ? "qs_result"
                    : a.cycleType == 6 ? "gz_result" : a.cycleType == 8 ? "sz_result" : "cc_result";
            m.put(key, stocks.sums(c, stockId, a.cycleType, false));
        }
        return m;
    }

    private StockRoutes.Analysis analysisOf(String id) {
        for (StockRoutes.Analysis a : stocks.analyses) {
            if (String.valueOf(a.id).equals(id)) return a;
        }
        return null;
    }

    /** The stock area's analysis with its counts from the readers' side and the reader's own flags. */
    private Map<String, Object> analysisView(State state, StockRoutes.Analysis a, State.User reader) {
        Map<String, Object> m = stocks.analyze(state, a);
        Contents.Content side = state.contents.analysis(String.valueOf(a.id));
        m.put("readCount", String.valueOf(side.readCount));
        m.put("commentCount", String.valueOf(side.commentCount));
        m.put("transmitCount", String.valueOf(side.transmitCount));
        m.put("supportCount", String.valueOf(side.supportCount));
        m.put("opposeCount", String.valueOf(side.opposeCount));
        if (reader != null) {
            m.put("supportFlag", side.attitudes.getOrDefault(reader.userId, ""));
            m.put("collectFlag", state.contents.collects(reader.userId).containsKey("10:" + a.id) ? "1" : "0");
        }
        return m;
    }

    /** The item a detail path names: commentType "<type>Detail" (or a type) and its id; null if there is none. */
    private Contents.Content target(State state, String type, String id) {
        type = type.equals("vblogDetail") ? Contents.VBLOG : type.equals("blogDetail") ? Contents.BLOG
                : type.equals("voteDetail") ? Contents.VOTE : type.equals("analysDetail") ? Contents.ANALYSIS : type;
        if (type.equals(Contents.ANALYSIS)) {
            return analysisOf(id) == null ? null : state.contents.analysis(id);
        }
        return state.contents.find(type, id);
    }

    /** The user's vblog with the text, referencing the item (a comment or ballot published too). */
    private static void asVblog(State state, State.User user, Contents.Content item, String text) {
        Contents.Content v = state.contents.add(Contents.VBLOG, user.userId);
        v.content = text;
        v.referenceId = item.id;
        v.referenceType = item.type.equals(Contents.ANALYSIS) ? Contents.ANALYSIS : "";
    }

    /** The content check's words (the stock area's list) the text holds, comma separated. */
    static String sensitive(String text) {
        StringBuilder hit = new StringBuilder();
        for (String w : StockRoutes.SENSITIVE) {
            if (text.contains(w)) hit.append(hit.length() == 0 ? "" : ",").append(w);
        }
        return hit.toString();
    }

    /** A refusal (the forward models read returnFlag on any but success); msgContent names refused words. */
    private static void refuse(Call c, String msg, String words) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", msg);
        m.put("message", "");
        m.put("msgContent", words);
        m.put("returnFlag", "1");
        c.json(m);
    }

    /**
     * Refuses the text when it holds the check's words: msgContent names them, after what (the
     * editors tell a title's "标题:" from the content's ""). Whether it refused.
     */
    static boolean refused(Call c, String what, String text) {
        String words = sensitive(text);
        if (!words.isEmpty()) refuse(c, "error", what + words);
        return !words.isEmpty();
    }

    /** userId's account: NOT_DISPLAY when the site blocked it, NOT_OPERATE when it muted it, else success. */
    private void userFlag(Call c) {
        State.User u = c.state().user(c.param("userId"));
        c.msg(u != null && u.blocked ? "NOT_DISPLAY" : u != null && u.muted ? "NOT_OPERATE" : "success", "");
    }

    /** Who wrote the item (an analysis: the stock area's record). */
    private String authorOf(Contents.Content item) {
        if (!item.type.equals(Contents.ANALYSIS)) return item.userId;
        StockRoutes.Analysis a = analysisOf(item.id);
        return a == null ? "" : a.userId;
    }

    /** When the author blocked the user, replies msg "beShield" (the app's 根据对方的设置...) and returns true. */
    private boolean shielded(Call c, State.User user, String authorId) {
        State.User author = c.state().user(authorId);
        if (author == null || !"beShield".equals(social.refusal(user, author))) return false;
        refuse(c, "beShield", "");
        return true;
    }

    // ---- comments and replies ----

    /** CommentModel: the item's comments, newest first, each with its replies nested under what they answer. */
    private void comments(Call c) {
        Contents.Content item = target(c.state(), c.param("commentType"), c.param("objectId"));
        List<Contents.Comment> all = item == null ? new ArrayList<>() : c.state().contents.comments(item);
        State.User reader = c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Contents.Comment comment : Contents.page(all, c.param("pageNo"))) {
            list.add(comment(c.state(), comment, reader, true));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("pageSize", String.valueOf(Contents.PAGE_SIZE));
        reply.put("total", String.valueOf(all.size()));
        reply.put("totalRecords", String.valueOf(all.size()));
        reply.put("list", list);
        c.json(reply);
    }

    /** The keys of CommentModel.CommentList; reply_list only when there are replies (and nested is asked). */
    private static Map<String, Object> comment(State state, Contents.Comment comment, State.User reader, boolean nested) {
        State.User u = state.user(comment.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", comment.id);
        m.put("object_id", comment.item.id);
        m.put("object_type_id", comment.item.type);
        m.put("user_id", comment.userId);
        m.put("nick_name", u == null ? "" : u.nickName);
        m.put("photo", u == null ? "" : u.photo);
        m.put("comment_user_level_id", u == null ? "1" : u.levelId);
        m.put("content", comment.content);
        m.put("attim", Contents.time(comment.time));
        m.put("support_count", String.valueOf(Contents.count(comment.attitudes, SUPPORT)));
        m.put("oppose_count", String.valueOf(Contents.count(comment.attitudes, OPPOSE)));
        m.put("quick_vote_byshowuser", reader == null ? "" : comment.attitudes.getOrDefault(reader.userId, ""));
        List<Contents.Comment> replies = state.contents.replies(comment);
        m.put("reply_count", String.valueOf(replies.size()));
        Contents.Comment target = comment.replyTo;
        if (target != null) {
            State.User tu = state.user(target.userId);
            m.put("reply_object_id", target.id);
            // a reply to a reply names whom it answers; one to the comment itself does not
            m.put("reply_user_id", target.replyTo == null ? "" : target.userId);
            m.put("reply_nick_name", target.replyTo == null || tu == null ? "" : tu.nickName);
        }
        if (nested && !replies.isEmpty()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Contents.Comment r : replies) list.add(comment(state, r, reader, true));
            m.put("reply_list", list);
        }
        return m;
    }

    /**
     * A comment on the item objectId, or (reply) an answer to the comment comment_id. With
     * issueCommentAsVblogFlag it is also published as the user's vblog referencing the item.
     */
    private void comment(Call c, boolean reply) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents contents = c.state().contents;
        Contents.Comment target = reply ? contents.comment(c.param("comment_id")) : null;
        Contents.Content item = reply ? (target == null ? null : target.item) : target(c.state(), c.param("commentType"), c.param("objectId"));
        String text = c.param("content").trim();
        if (item == null || text.isEmpty()) {
            c.msg("error", item == null ? "内容不存在" : "请输入内容");
            return;
        }
        if (shielded(c, user, target == null ? authorOf(item) : target.userId)) return;
        if (refused(c, "", text)) return;
        Contents.Comment comment = contents.addComment(item, user.userId, target, text);
        if (c.param("issueCommentAsVblogFlag").equals("true")) {
            asVblog(c.state(), user, item, text);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", "success");
        m.put("msgContent", "");
        m.put("comment_id", comment.id);
        m.put("commentDatail", comment(c.state(), comment, user, false));
        c.json(m);
    }

    /** Only its writer deletes a comment (with the replies under it). */
    private void deleteComment(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Comment comment = c.state().contents.comment(c.param("comment_id"));
        if (comment == null || !comment.userId.equals(user.userId)) {
            c.msg("error", "评论不存在");
            return;
        }
        c.state().contents.deleteComment(comment);
        c.msg("success", "");
    }

    /**
     * PushList of comments (type 0): tagType 1 those of others on the user's items or answering the
     * user's comments, 2 the user's own; newest first, each with the item it is on.
     */
    private void myComments(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        boolean mine = c.param("tagType").equals("2");
        List<Contents.Comment> all = c.state().contents.comments(k -> mine ? k.userId.equals(user.userId)
                : !k.userId.equals(user.userId) && user.userId.equals(k.replyTo == null ? authorOf(k.item) : k.replyTo.userId));
        c.json(MyRoutes.paged(all, c.param("pageNo"), "list", k -> push(c.state(), k, user)));
    }

    /** The keys of PushList.Push for a comment: its writer, text, and the item (its flag "0" once it is deleted). */
    private Map<String, Object> push(State state, Contents.Comment k, State.User reader) {
        State.User u = state.user(k.userId);
        State.User author = state.user(authorOf(k.item));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", k.id);
        m.put("userId", k.userId);
        m.put("nickName", u == null ? "" : u.nickName);
        m.put("photo", u == null ? "" : u.photo);
        m.put("levelId", u == null ? "1" : u.levelId);
        m.put("time", Contents.time(k.time));
        m.put("content", k.content);
        m.put("deleteFlag", "1");
        m.put("commentFlag", "0");
        m.put("referenceObjectType", k.item.type);
        m.put("referenceObjectId", k.item.id);
        m.put("referenceUserId", authorOf(k.item));
        m.put("referenceNickName", author == null ? "" : author.nickName);
        m.put("referenceLevelId", author == null ? "1" : author.levelId);
        StockRoutes.Analysis a = k.item.type.equals(Contents.ANALYSIS) ? analysisOf(k.item.id) : null;
        if (a != null) {
            m.put("referenceAnalyzeMap", analysisView(state, a, reader));
        } else if (!k.item.type.equals(Contents.ANALYSIS)) {
            Map<String, Object> d = state.contents.dynamic(k.item, reader.userId);
            d.put("flag", state.contents.find(k.item.id) == k.item ? "1" : "0");
            m.put("referenceDynamicMap", d);
        }
        return m;
    }

    // ---- support and opposition, co-signs, ballots ----

    /**
     * AttitudeModel: is_support=1 or is_oppose=1 on an item (commentType "<type>Detail") or a
     * comment ("comment"); the same attitude again withdraws it.
     */
    private void attitude(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String attitude = c.param("is_support").equals("1") ? SUPPORT : c.param("is_oppose").equals("1") ? OPPOSE : "";
        Map<String, String> attitudes;
        Contents.Content item = null;
        String authorId = "";
        if (c.param("commentType").equals("comment")) {
            Contents.Comment comment = c.state().contents.comment(c.param("comment_id"));
            attitudes = comment == null ? null : comment.attitudes;
        } else {
            item = target(c.state(), c.param("commentType"), c.param("comment_id"));
            attitudes = item == null ? null : item.attitudes;
            if (item != null) authorId = authorOf(item);
        }
        if (attitudes == null || attitude.isEmpty()) {
            c.msg("error", "内容不存在");
            return;
        }
        // a comment's support always answers with its counts (the app reads them on any reply)
        if (item != null && shielded(c, user, authorId)) return;
        String now = Contents.attitude(attitudes, user.userId, attitude);
        if (item != null) {
            item.supportCount = Contents.count(attitudes, SUPPORT);
            item.opposeCount = Contents.count(attitudes, OPPOSE);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("support_num", String.valueOf(Contents.count(attitudes, SUPPORT)));
        map.put("oppose_num", String.valueOf(Contents.count(attitudes, OPPOSE)));
        map.put("quick_vote_byshowuser", now);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("map", map);
        c.json(reply);
    }

    /** 联署 (or withdraws it) another user's vote; allycount is the vote's co-signs. */
    private void cosign(Call c, boolean sign) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content vote = c.state().contents.find(Contents.VOTE, c.param("voteId"));
        if (vote == null || vote.userId.equals(user.userId)) {
            c.msg("error", vote == null ? "投票不存在" : "本人不能参与联署");
            return;
        }
        if (shielded(c, user, vote.userId)) return;
        if (sign) {
            vote.cosigners.add(user.userId);
        } else {
            vote.cosigners.remove(user.userId);
        }
        vote.lianshuCount = vote.cosigners.size();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("allycount", String.valueOf(vote.lianshuCount));
        c.json(reply);
    }

    /**
     * VoteResultDetailModel: the user's ballot (option_id repeated in the query, at most
     * select_num of the vote's options) replaces any earlier one while the vote is open; the
     * reply is the vote as the voter now sees it. With vblogflag the reason is published as the
     * voter's vblog referencing the vote.
     */
    private void vote(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content vote = c.state().contents.find(Contents.VOTE, c.param("vote_id"));
        List<String> chosen = new ArrayList<>(new LinkedHashSet<>(all(c, "option_id")));
        Set<String> ids = new LinkedHashSet<>();
        if (vote != null) {
            for (Contents.Option o : vote.options) ids.add(o.id);
        }
        String error = vote == null ? "投票不存在"
                : !vote.endTime.isEmpty() && vote.endTime.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) < 0 ? "投票已结束"
                : chosen.isEmpty() || !ids.containsAll(chosen) ? "请选择"
                : chosen.size() > Integer.parseInt(vote.selectNum) ? "已达最大可选数" : null;
        if (error != null) {
            c.msg("error", error);
            return;
        }
        if (refused(c, "", c.param("say_content"))) return;
        vote.ballots.put(user.userId, chosen);
        for (Contents.Option o : vote.options) {
            o.count = 0;
            for (List<String> ballot : vote.ballots.values()) {
                if (ballot.contains(o.id)) o.count++;
            }
        }
        vote.voteCount = vote.ballots.size();
        String reason = c.param("say_content").trim();
        if (c.param("vblogflag").equals("true") && !reason.isEmpty()) {
            asVblog(c.state(), user, vote, reason);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("msgContent", "");
        reply.put("voteMap", readerView(c.state(), vote, user));
        c.json(reply);
    }

    /** Every value of a parameter repeated in the query string (the app sends option_id once per option). */
    private static List<String> all(Call c, String name) {
        List<String> values = new ArrayList<>();
        for (String pair : c.query().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2 && !kv[1].isEmpty()) values.add(kv[1]);
        }
        return values;
    }

    // ---- forwards and deletes ----

    /**
     * A forward of the item (an analysis when anlyseFlag is sent): the user's vblog with the
     * reason, referencing it; with "together" the reason is also a comment on it.
     * TranspondModel, or VoteTranspondModel for a vote.
     */
    private void forward(Call c, String type, String id, String reason, boolean together) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content item = target(c.state(), type, id);
        if (item == null) {
            refuse(c, "error", "");
            return;
        }
        if (shielded(c, user, authorOf(item))) return;
        if (refused(c, "", reason)) return;
        c.state().contents.forward(item, user.userId, reason);
        if (together) {
            c.state().contents.addComment(item, user.userId, null, reason);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("msgContent", "");
        reply.put("returnFlag", "0");
        String count = String.valueOf(item.transmitCount);
        reply.put("transmitcount", item.type.equals(Contents.VOTE)
                ? Map.of("app_id", item.id, "app_type", "2011", "transmitcount", count) : count);
        c.json(reply);
    }

    /** A forward of a text the app made (an achievement, a stock's results): the user's vblog with the reason and the text. */
    private void forwardText(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String reason = c.param("tbReason");
        if (refused(c, "", reason)) return;
        c.state().contents.add(Contents.VBLOG, user.userId).content = reason + " " + c.param("recomContent");
        c.msg("success", "");
    }

    /** Only the author deletes an item; its comments go with it. */
    private void delete(Call c, String type, String id) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content item = c.state().contents.find(type, id);
        if (item == null || !item.userId.equals(user.userId)) {
            c.msg("error", "内容不存在");
            return;
        }
        for (Contents.Comment comment : c.state().contents.comments(item)) {
            c.state().contents.deleteComment(comment);
        }
        c.state().contents.delete(id);
        c.msg("success", "");
    }

    // ---- collects ----

    /** Collects (or un-collects) the items: storeType and correspondingId are comma lists paired by position. */
    private void store(Call c, boolean collect) {
        State.User user = c.requireUser();
        if (user == null) return;
        String[] types = c.param("storeType").split(",");
        String[] ids = c.param("correspondingId").split(",");
        if (ids.length != types.length || c.param("correspondingId").isEmpty()) {
            c.msg("error", "请选择");
            return;
        }
        Contents contents = c.state().contents;
        for (int i = 0; i < ids.length; i++) {
            if (collect) {
                contents.collect(user.userId, types[i], ids[i]);
            } else {
                contents.collects(user.userId).remove(types[i] + ":" + ids[i]);
            }
        }
        c.msg("success", "");
    }

    /**
     * CollectList: the user's collects, newest first, of the group storeChannelId ("" for all)
     * whose text holds the keyword; each as the Dynamic keys, flag "0" once the item is deleted.
     */
    private void collectList(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String group = c.param("storeChannelId");
        String keyword = c.param("keyword");
        List<Contents.Collect> collects = new ArrayList<>(c.state().contents.collects(user.userId).values());
        java.util.Collections.reverse(collects);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Contents.Collect collect : collects) {
            Contents.Content item = c.state().contents.find(collect.storeType, collect.id);
            if (!group.isEmpty() && !collect.groups.contains(group)) continue;
            if (item == null) {
                if (keyword.isEmpty()) all.add(Map.of("objectType", collect.storeType, "objectId", collect.id, "flag", "0"));
            } else if ((item.title + item.content).contains(keyword)) {
                Map<String, Object> m = c.state().contents.dynamic(item, user.userId);
                m.put("flag", "1");
                all.add(m);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("pageSize", Contents.PAGE_SIZE);
        reply.put("total", all.size());
        reply.put("totalRecords", all.size());
        reply.put("list", Contents.page(all, c.param("pageNo")));
        c.json(reply);
    }

    /** TagModel: the user's collect groups, supFlag "1" where every item of recommendId is filed. */
    private void collectGroups(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        List<Contents.Collect> chosen = chosenCollects(c, user, "recommendType", "recommendId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> g : c.state().contents.collectGroups(user.userId).entrySet()) {
            boolean all = !chosen.isEmpty();
            for (Contents.Collect collect : chosen) all &= collect.groups.contains(g.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tag_id", g.getKey());
            m.put("tag_title", g.getValue());
            m.put("supFlag", all ? "1" : "0");
            list.add(m);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("tagList", list);
        c.json(reply);
    }

    /**
     * channelTitle: a new collect group (addChannel.htm's channelType 5, a path the stock area
     * registers), given back as tagList[0] with channelId; msg "-1" for a name taken.
     */
    static void addCollectGroup(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String title = c.param("channelTitle").trim();
        if (title.isEmpty() || c.state().contents.collectGroups(user.userId).containsValue(title)) {
            c.msg(title.isEmpty() ? "error" : "-1", title.isEmpty() ? "分组名不能为空" : "该分组名已存在");
            return;
        }
        String id = c.state().contents.addCollectGroup(user.userId, title);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("channelId", id);
        reply.put("tagList", List.of(Map.of("tag_id", id, "tag_title", title, "supFlag", "0")));
        c.json(reply);
    }

    /** Files the collected items (storeType, correspondingId) in exactly the groups storeChannelId. */
    private void fileCollects(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        List<Contents.Collect> chosen = chosenCollects(c, user, "storeType", "correspondingId");
        Set<String> groups = new LinkedHashSet<>();
        for (String g : c.param("storeChannelId").split(",")) {
            if (c.state().contents.collectGroups(user.userId).containsKey(g)) groups.add(g);
        }
        for (Contents.Collect collect : chosen) {
            collect.groups.clear();
            collect.groups.addAll(groups);
        }
        c.msg(chosen.isEmpty() ? "error" : "success", "");
    }

    private static List<Contents.Collect> chosenCollects(Call c, State.User user, String typeKey, String idKey) {
        String[] types = c.param(typeKey).split(",");
        String[] ids = c.param(idKey).split(",");
        List<Contents.Collect> list = new ArrayList<>();
        for (int i = 0; i < ids.length && i < types.length; i++) {
            Contents.Collect collect = c.state().contents.collects(user.userId).get(types[i] + ":" + ids[i]);
            if (collect != null) list.add(collect);
        }
        return list;
    }

    // ---- tags ----

    /** TagModel: the tags the published items carry, the most used first. */
    private void tagCatalogue(Call c) {
        Map<String, Integer> uses = new HashMap<>();
        for (Contents.Content item : c.state().contents.list(i -> true)) {
            for (String tag : item.tags.split(",")) {
                if (!tag.isEmpty()) uses.merge(tag, 1, Integer::sum);
            }
        }
        List<String> tags = new ArrayList<>(uses.keySet());
        tags.sort((a, b) -> uses.get(b) - uses.get(a));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String tag : tags) {
            list.add(Map.of("tag_id", tag, "tag_title", tag, "heat_count", String.valueOf(uses.get(tag))));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("tagList", list);
        c.json(reply);
    }

    /** DynamicTagsModel: the item's tags as a comma string. */
    private void tags(Call c) {
        Contents.Content item = c.state().contents.find(c.param("objectType"), c.param("objectId"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", item == null ? "error" : "success");
        reply.put("detailTagMap", Map.of("tags", item == null ? "" : item.tags));
        c.json(reply);
    }

    /** The author replaces the item's tags by freeTagText. */
    private void updateTags(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content item = c.state().contents.find(c.param("objectType"), c.param("objectId"));
        if (item == null || !item.userId.equals(user.userId)) {
            c.msg("error", "内容不存在");
            return;
        }
        item.tags = String.join(",", Arrays.asList(c.param("freeTagText").split(",")).stream()
                .map(String::trim).filter(t -> !t.isEmpty()).distinct().toList());
        c.msg("success", "");
    }
}
