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
import java.util.function.Predicate;

/**
 * The content the users publish: vblogs (快语, type "7"), blogs (博文, "3") and votes ("1"), each
 * with its author, the board it went to, tags, images, time and counters; and the users' server
 * drafts of blogs and votes. Lists are newest first. {@link #dynamic} renders an item with the
 * keys of the app's DynamicList.Dynamic, which every content list and the detail page read.
 * It lives in {@link State#contents}; its methods take the State lock like State's own.
 */
public final class Contents {

    public static final String VBLOG = "7";
    public static final String BLOG = "3";
    public static final String VOTE = "1";
    /** An analysis: kept by the stock area; here only its readers' side (see {@link #analysis}). */
    public static final String ANALYSIS = "30";
    /** pageBbsId of the general board (综合讨论区); a stock's board is STOCK_BOARD + stockObjectId. */
    public static final String GENERAL_BOARD = "S1A2011P04";
    public static final String STOCK_BOARD = "S1A2011P13TSOO";
    /** flag of an item the site's moderators blocked (its author may appeal once). */
    public static final String BLOCKED = "3";

    public static final class Option {
        public final String id;
        public String title;
        public int count;

        Option(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** A published item or a draft. The board: pageBbsId ("" = the author's own space), or shadowUserName. */
    public static final class Content {
        public final String id;
        public final String type;
        public final String userId;
        public final long time = System.currentTimeMillis();
        public long editTime;
        public String title = "";
        public String content = "";
        public String tags = "";
        public String pageBbsId = "";
        public String shadowUserName = "";
        public String stockCode = "";
        public String stockName = "";
        /** vblog: the uploaded images' paths. */
        public final List<String> images = new ArrayList<>();
        /** blog: a repost's author and source (both empty for an original). */
        public String originAuthor = "";
        public String originUrl = "";
        /** Moderation: flag BLOCKED or "0"; hasSettle of the appeal: "" none, "0" waiting, "2" rejected (rejectReason). */
        public String flag = "0";
        public String hasSettle = "";
        public String rejectReason = "";
        /** vote */
        public final List<Option> options = new ArrayList<>();
        public String selectNum = "1";
        public String endTime = "";
        public String endTimeType = "";
        public int readCount, commentCount, transmitCount, supportCount, opposeCount, lianshuCount, voteCount;
        /** A forward (or a comment or ballot published as a vblog): the id of the item it references. */
        public String referenceId = "";
        /** "" for an item of this store, ANALYSIS for an analysis (the stock area renders those). */
        public String referenceType = "";
        /** userId -> "is_support" | "is_oppose". */
        public final Map<String, String> attitudes = new HashMap<>();
        /** vote: the users who co-signed it (联署). */
        public final Set<String> cosigners = new LinkedHashSet<>();
        /** vote: userId -> the option ids of the user's ballot. */
        public final Map<String, List<String>> ballots = new HashMap<>();

        Content(String id, String type, String userId) {
            this.id = id;
            this.type = type;
            this.userId = userId;
        }

        /** The stock of a stock board, else "". */
        public String stockObjectId() {
            return pageBbsId.startsWith(STOCK_BOARD) ? pageBbsId.substring(STOCK_BOARD.length()) : "";
        }

        /** Replaces the vote's options by these titles. */
        public void setOptions(List<String> titles) {
            options.clear();
            for (String title : titles) {
                options.add(new Option(id + "-" + (options.size() + 1), title));
            }
        }
    }

    /**
     * A comment on an item, or a reply (replyTo: the comment or reply it answers). Its id ("c1",
     * ...) is apart from the items' and analyses' numbers: the app reports a comment by its item's
     * type and its own id.
     */
    public static final class Comment {
        public final String id;
        public final Content item;
        public final String userId;
        public final Comment replyTo;
        public final long time = System.currentTimeMillis();
        public String content = "";
        public final Map<String, String> attitudes = new HashMap<>();

        Comment(String id, Content item, String userId, Comment replyTo) {
            this.id = id;
            this.item = item;
            this.userId = userId;
            this.replyTo = replyTo;
        }
    }

    /** An item (storeType: its type, "10" an analysis) a user collected, and the user's groups it is in. */
    public static final class Collect {
        public final String storeType;
        public final String id;
        public final long time = System.currentTimeMillis();
        public final Set<String> groups = new LinkedHashSet<>();

        Collect(String storeType, String id) {
            this.storeType = storeType;
            this.id = id;
        }
    }

    private final State state;
    private final Map<String, Content> items = new LinkedHashMap<>();
    private final Map<String, Content> analyses = new HashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Map<String, Collect>> collects = new HashMap<>();
    private final Map<String, Map<String, String>> collectGroups = new HashMap<>();
    private int nextCommentId = 1;
    private int nextGroupId = 1;
    private final Map<String, Content> drafts = new LinkedHashMap<>();
    private int nextId = 1;
    private int nextDraftId = 1;

    Contents(State state) {
        this.state = state;
    }

    // ---- published content ----

    public Content add(String type, String userId) {
        synchronized (state) {
            Content c = new Content(String.valueOf(nextId++), type, userId);
            items.put(c.id, c);
            return c;
        }
    }

    public Content find(String id) {
        synchronized (state) {
            return items.get(id);
        }
    }

    /** The item of that id if it is of that type, else null. */
    public Content find(String type, String id) {
        Content c = find(id);
        return c != null && c.type.equals(type) ? c : null;
    }

    /** Marks an item as edited now (its fields are changed in place). */
    public void edited(Content c) {
        c.editTime = System.currentTimeMillis();
    }

    public boolean delete(String id) {
        synchronized (state) {
            return items.remove(id) != null;
        }
    }

    /** The items that pass the filter, newest first. */
    public List<Content> list(Predicate<Content> filter) {
        synchronized (state) {
            List<Content> list = new ArrayList<>();
            for (Content c : items.values()) {
                if (filter.test(c)) list.add(c);
            }
            Collections.reverse(list);
            return list;
        }
    }

    public List<Content> byAuthor(String userId) {
        return list(c -> c.userId.equals(userId));
    }

    /** A board by its pageBbsId (GENERAL_BOARD, STOCK_BOARD + id, or "" for the users' own spaces). */
    public List<Content> byBoard(String pageBbsId) {
        return list(c -> c.pageBbsId.equals(pageBbsId) && c.shadowUserName.isEmpty());
    }

    public List<Content> byStock(String stockObjectId) {
        return list(c -> c.stockObjectId().equals(stockObjectId) && !stockObjectId.isEmpty());
    }

    public List<Content> byShadowUser(String userName) {
        return list(c -> c.shadowUserName.equals(userName));
    }

    // ---- drafts of blogs and votes (ids of their own) ----

    public Content addDraft(String type, String userId) {
        synchronized (state) {
            Content d = new Content(String.valueOf(nextDraftId++), type, userId);
            drafts.put(d.id, d);
            return d;
        }
    }

    public Content draft(String id) {
        synchronized (state) {
            return drafts.get(id);
        }
    }

    public boolean deleteDraft(String id) {
        synchronized (state) {
            return drafts.remove(id) != null;
        }
    }

    /** The user's drafts of the type (null for all), newest first. */
    public List<Content> drafts(String userId, String type) {
        synchronized (state) {
            List<Content> list = new ArrayList<>();
            for (Content d : drafts.values()) {
                if (d.userId.equals(userId) && (type == null || d.type.equals(type))) list.add(d);
            }
            Collections.reverse(list);
            return list;
        }
    }

    // ---- what readers do with items ----

    /** The readers' side of the analysis of that id (its support, comments, forwards, reads). */
    public Content analysis(String id) {
        synchronized (state) {
            return analyses.computeIfAbsent(id, k -> new Content(k, ANALYSIS, ""));
        }
    }

    /** Sets or, when it is already the user's, withdraws the user's attitude; returns the user's attitude now. */
    public static String attitude(Map<String, String> attitudes, String userId, String attitude) {
        if (attitude.equals(attitudes.get(userId))) {
            attitudes.remove(userId);
        } else {
            attitudes.put(userId, attitude);
        }
        return attitudes.getOrDefault(userId, "");
    }

    public static int count(Map<String, String> attitudes, String attitude) {
        int n = 0;
        for (String a : attitudes.values()) {
            if (a.equals(attitude)) n++;
        }
        return n;
    }

    public Comment addComment(Content item, String userId, Comment replyTo, String content) {
        synchronized (state) {
            Comment c = new Comment("c" + nextCommentId++, item, userId, replyTo);
            c.content = content;
            comments.put(c.id, c);
            item.commentCount++;
            return c;
        }
    }

    public Comment comment(String id) {
        synchronized (state) {
            return comments.get(id);
        }
    }

    /** Removes a comment with the replies under it. */
    public void deleteComment(Comment comment) {
        synchronized (state) {
            for (Comment reply : replies(comment)) deleteComment(reply);
            if (comments.remove(comment.id) != null) comment.item.commentCount--;
        }
    }

    /** The item's comments (not the replies), newest first. */
    public List<Comment> comments(Content item) {
        synchronized (state) {
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.item == item && c.replyTo == null) list.add(c);
            }
            Collections.reverse(list);
            return list;
        }
    }

    /** The comments and replies that pass the filter, newest first. */
    public List<Comment> comments(Predicate<Comment> filter) {
        synchronized (state) {
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (filter.test(c)) list.add(c);
            }
            Collections.reverse(list);
            return list;
        }
    }

    /** The replies that answer this comment or reply, oldest first. */
    public List<Comment> replies(Comment comment) {
        synchronized (state) {
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.replyTo == comment) list.add(c);
            }
            return list;
        }
    }

    /** The user's collects by storeType + ":" + id, in the order collected (live map). */
    public Map<String, Collect> collects(String userId) {
        synchronized (state) {
            return collects.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        }
    }

    public Collect collect(String userId, String storeType, String id) {
        synchronized (state) {
            return collects(userId).computeIfAbsent(storeType + ":" + id, k -> new Collect(storeType, id));
        }
    }

    /** The user's collect groups: id -> title, in the order made (live map). */
    public Map<String, String> collectGroups(String userId) {
        synchronized (state) {
            return collectGroups.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        }
    }

    public String addCollectGroup(String userId, String title) {
        synchronized (state) {
            String id = "C" + nextGroupId++;
            collectGroups(userId).put(id, title);
            return id;
        }
    }

    /** A forward of the item by the user: a vblog on the user's space that references it. */
    public Content forward(Content item, String userId, String content) {
        synchronized (state) {
            Content v = add(VBLOG, userId);
            v.content = content;
            v.referenceId = item.id;
            v.referenceType = item.type.equals(ANALYSIS) ? ANALYSIS : "";
            item.transmitCount++;
            return v;
        }
    }

    // ---- the app's view of an item ----

    public static final int PAGE_SIZE = 10;

    /** Page pageNo (from 1; "" is 1) of a list, PAGE_SIZE a page. */
    public static <T> List<T> page(List<T> all, String pageNo) {
        int page = pageNo.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageNo));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * The keys of DynamicList.Dynamic: the item, its author, where it came from (来自: a stock, the
     * general board or a shadow user's board), its counters, images and vote options. The flags
     * that depend on who reads it (collectFlag, userSupportFlag, lianshuFlag) are "0" / "" here;
     * put the reader's own into the returned map.
     */
    public Map<String, Object> dynamic(Content c) {
        State.User author = state.user(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("objectType", c.type);
        m.put("objectId", c.id);
        m.put("userId", c.userId);
        m.put("nickName", author == null ? "" : author.nickName);
        m.put("photo", author == null ? "" : author.photo);
        m.put("levelId", author == null ? "1" : author.levelId);
        m.put("time", time(c.time));
        m.put("editTime", c.editTime == 0 ? "" : time(c.editTime));
        m.put("newestCommentTime", time(c.editTime == 0 ? c.time : c.editTime));
        m.put("title", c.title);
        m.put("content", c.content);
        m.put("contentType", "0");
        m.put("tag", c.tags);
        if (!c.stockObjectId().isEmpty()) {
            m.put("contentFrom", c.stockName);
            m.put("contentFromId", c.stockObjectId());
            m.put("contentFromType", "3");
        } else if (!c.shadowUserName.isEmpty()) {
            m.put("contentFrom", c.shadowUserName);
            m.put("contentFromId", c.shadowUserName);
            m.put("contentFromType", "1");
        } else if (c.pageBbsId.equals(GENERAL_BOARD)) {
            m.put("contentFrom", "综合讨论区");
            m.put("contentFromId", GENERAL_BOARD);
            m.put("contentFromType", "2");
        }
        m.put("appType", "2011");
        m.put("flag", c.flag);
        m.put("hasSettle", c.hasSettle);
        m.put("referenceDynamicMap", new LinkedHashMap<>()); // the lists read it on each item; a forward's names what it forwards
        m.put("collectFlag", "0");
        m.put("userSupportFlag", "");
        m.put("lianshuFlag", "0");
        m.put("readCount", String.valueOf(c.readCount));
        m.put("commentCount", String.valueOf(c.commentCount));
        m.put("transmitCount", String.valueOf(c.transmitCount));
        m.put("supportCount", String.valueOf(c.supportCount));
        m.put("opposeCount", String.valueOf(c.opposeCount));
        m.put("lianshuCount", String.valueOf(c.lianshuCount));
        m.put("voteCount", String.valueOf(c.voteCount));
        m.put("blogOriginAuthor", c.originAuthor);
        m.put("blogOriginUrl", c.originUrl);
        m.put("voteSelectNum", c.selectNum);
        m.put("voteEndTime", c.endTime);
        List<Map<String, Object>> images = new ArrayList<>();
        for (String path : c.images) {
            images.add(Map.of("image", path, "bigimage", path));
        }
        m.put("vblogImageList", images);
        List<Map<String, Object>> options = options(c);
        m.put("voteOptionList", options);
        m.put("voteOptionResultList", options);
        // what forwards, shares, pushes and reports take (the paths of the site's own pages)
        String text = c.type.equals(VBLOG) ? c.content : c.title;
        String nick = author == null ? "" : author.nickName;
        m.put("transpondContent", text);
        m.put("shareQQWXTitle", nick + "：" + text);
        m.put("shareQQWXContent", text);
        m.put("shareWBQQWXSpaceContent", nick + "：" + text);
        m.put("shareUrl", c.type.equals(VBLOG) ? "/vblog/detail.htm?vblogId=" + c.id + "&app_type=2000"
                : c.type.equals(BLOG) ? "/blog/detail.htm?blogId=" + c.id + "&app_type=2000"
                : "/vote/detailresult.htm?voteId=" + c.id + "&app_type=2000&scrollFlag=");
        if (!c.referenceId.isEmpty() && c.referenceType.isEmpty()) {
            Content r = items.get(c.referenceId);
            Map<String, Object> rm = r == null ? new LinkedHashMap<>() : dynamic(r);
            rm.put("title", r != null && r.type.equals(VBLOG) ? r.content : rm.getOrDefault("title", ""));
            State.User ru = r == null ? null : state.user(r.userId);
            m.put("referenceObjectType", r == null ? VBLOG : r.type);
            m.put("referenceObjectId", c.referenceId);
            m.put("referenceUserId", r == null ? "" : r.userId);
            m.put("referenceNickName", ru == null ? "" : ru.nickName);
            m.put("referenceLevelId", ru == null ? "1" : ru.levelId);
            m.put("referenceDeleteFlag", r == null ? "0" : "1");
            m.put("referenceDynamicMap", rm);
        }
        return m;
    }

    /** The keys of DynamicList.VoteOption, with each option's count and share of the ballots. */
    public static List<Map<String, Object>> options(Content c) {
        int votes = 0;
        for (Option o : c.options) votes += o.count;
        List<Map<String, Object>> options = new ArrayList<>();
        for (Option o : c.options) {
            Map<String, Object> om = new LinkedHashMap<>();
            om.put("option_id", o.id);
            om.put("option_title", o.title);
            om.put("option_title_mobile", o.title);
            om.put("optioncount", String.valueOf(o.count));
            om.put("optionpercent", String.valueOf(votes == 0 ? 0 : o.count * 100 / votes));
            options.add(om);
        }
        return options;
    }

    /** dynamic(c) with the reader's own flags: collected, supported or opposed, co-signed. */
    public Map<String, Object> dynamic(Content c, String readerId) {
        Map<String, Object> m = dynamic(c);
        if (readerId != null) {
            m.put("collectFlag", collects(readerId).containsKey(c.type + ":" + c.id) ? "1" : "0");
            m.put("userSupportFlag", c.attitudes.getOrDefault(readerId, ""));
            m.put("lianshuFlag", c.cosigners.contains(readerId) ? "1" : "0");
        }
        return m;
    }
}
