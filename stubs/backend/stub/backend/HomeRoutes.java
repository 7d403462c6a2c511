package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The home page area of the backend stand-in: the index quotes, the home feed, the global search
 * with the recent visits, and the discovery lists (U股票, U分析, U人物, the general discussion
 * board). Analyses come from the stock area, content from {@link State#contents}; lists list
 * what the state holds, newest first, rankings by their counts.
 */
final class HomeRoutes implements Backend.Area {

    private final StockRoutes stocks;

    HomeRoutes(StockRoutes stocks) {
        this.stocks = stocks;
    }

    @Override
    public void register(Backend b) {
        // the version check (the My area serves it too, on its branch: keep one when both are in)
        b.route("/ajax/appLastVersion.htm", this::lastVersion);
        b.route("/mobile/common/getSystemStockIndex.htm", this::indexes);
        b.route("/mobile/finance/stock/community/getUserRecommendById.htm", this::feed);
        b.route("/mobile/common/searchOption.htm", this::search);
        b.route("/mobile/user/getVisitStockList.htm", this::visitedStocks);
        b.route("/mobile/common/delVisitStock.htm", c -> unvisit(c, true, c.param("stockObjectId")));
        b.route("/mobile/common/getUserVisit.htm", this::visitedUsers);
        b.route("/mobile/common/delVisitByUserId.htm", c -> unvisit(c, false, c.param("visitUserId")));
        b.route("/mobile/user/getStockDiscoveryBilling.htm", this::billing);
        b.route("/mobile/finance/stock/community/discover.htm", this::discover);
        b.route("/mobile/finance/stock/community/getAnalysList.htm", c -> c.json(Map.of("stockInfoList", new ArrayList<>())));
        b.route("/mobile/finance/stock/community/talk.htm", this::talk);
        b.route("/mobile/finance/stock/community/getPageBBSHotTagByPageBBSID.htm", this::boardTags);
    }

    private void lastVersion(Call c) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("version", c.state().appVersion);
        reply.put("version_name", c.state().appVersionName);
        reply.put("force_update", c.state().appForceUpdate);
        c.json(reply);
    }

    /** The home tiles colour a rise "#fe1e1e" and a fall "#1fc353". */
    private void indexes(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Stock s : c.state().indexes) {
            Map<String, Object> m = StockRoutes.stockMap(s);
            int move = Double.compare(Double.parseDouble(s.newestPrice), Double.parseDouble(s.prevClose));
            m.put("priceColor", move > 0 ? "#fe1e1e" : move < 0 ? "#1fc353" : "#999999");
            list.add(m);
        }
        c.json(Map.of("list", list));
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * One page of the feed: a stock to analyse (the user's watch-list first, then the other
     * stocks, one a page, round), and the next analyses, people, views and ranked stocks.
     */
    private void feed(Call c) {
        int page = c.param("pageNo").isEmpty() ? 1 : Integer.parseInt(c.param("pageNo"));
        State.User u = c.user();
        List<State.Stock> order = new ArrayList<>();
        if (u != null) for (String id : c.state().watchList(u.userId)) order.add(c.state().stock(id));
        for (State.Stock s : c.state().stocks) if (!order.contains(s)) order.add(s);
        State.Stock s = order.get((page - 1) % order.size());
        Map<String, Object> stock = StockRoutes.stockMap(s);
        stock.put("isPan", "1");
        int[] types = {7, 5, 6, 8, 9};
        String[] keys = {"isCzVoted", "isQsVoted", "isGzVoted", "isSzVoted", "isCcVoted"};
        for (int i = 0; i < types.length; i++) {
            final int type = types[i];
            StockRoutes.Analysis mine = u == null ? null : stocks.last(u.userId, s.stockObjectId, t -> type == 5 ? StockRoutes.isTrend(t) : t == type);
            stock.put(keys[i], mine != null && StockRoutes.isToday(mine));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("recommendStock", stock);
        map.put("alist", stocks.analyzes(c.state(), slice(stocks.find(a -> true), page, 5)));
        map.put("peopleList", slice(accuracies(c.state()), page, 4));
        map.put("ulist", StockRoutes.dynamics(c, slice(c.state().contents.list(i -> true), page, 5)));
        map.put("ustockList", slice(ranking(c.state(), "investment", "buy", "quote", false), page, 8));
        c.json(Map.of("map", map));
    }

    /** The users with a right analysis, the best rate of right analyses first (StockVoteAccuracyRate). */
    private List<Map<String, Object>> accuracies(State state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.User u : state.users()) {
            List<StockRoutes.Analysis> all = stocks.find(a -> a.userId.equals(u.userId));
            List<StockRoutes.Analysis> right = stocks.find(a -> a.userId.equals(u.userId)
                    && a.correct(state.stock(a.stockObjectId)).equals("分析正确"));
            if (right.isEmpty()) continue;
            State.Stock s = state.stock(right.get(0).stockObjectId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.userId);
            m.put("nick_name", u.nickName);
            m.put("photo", u.photo);
            m.put("level_id", "1");
            m.put("supportFlag", "");
            m.put("stock_object_id", s.stockObjectId);
            m.put("stock_name", s.stockName);
            m.put("honor_detail_id", String.valueOf(right.get(0).id));
            m.put("vote_type", "0"); // no earnings: the cell shows the rate of right analyses
            m.put("correct_rate", String.valueOf(right.size() * 100 / all.size()));
            list.add(m);
        }
        list.sort((a, b) -> Integer.parseInt((String) b.get("correct_rate")) - Integer.parseInt((String) a.get("correct_rate")));
        return list;
    }

    /**
     * The stocks most users think so of (each user's last analysis of the kind counts): billingType
     * forecast_day|week|month|season|year (up, down), valuation (over, under), quality (good, bad),
     * investment (buy, sell). optionNum: how many; optionPercent: of all who analysed it so.
     * classType: aquote, mquote, gquote the stocks of the A股, 美股, 港股 markets, quote all stocks,
     * indexes the index quotes, plate the plates; shadows: only the shadow users' analyses count.
     */
    private List<Map<String, Object>> ranking(State state, String billingType, String sumType, String classType, boolean shadows) {
        int cycleType;
        switch (billingType) {
            case "forecast_day": cycleType = 5; break;
            case "forecast_week": cycleType = 10; break;
            case "forecast_month": cycleType = 11; break;
            case "forecast_season": cycleType = 14; break;
            case "forecast_year": cycleType = 12; break;
            case "valuation": cycleType = 6; break;
            case "quality": cycleType = 8; break;
            default: cycleType = 7;
        }
        int option = Arrays.asList("up", "under", "good", "buy").contains(sumType) ? 0 : 2;
        String title = billingType.equals("quality") ? (option == 0 ? "好评" : "差评") : StockRoutes.titles(cycleType)[option];
        List<Map<String, Object>> list = new ArrayList<>();
        List<State.Stock> all = new ArrayList<>(state.stocks);
        all.addAll(state.indexes);
        for (State.Stock s : all) {
            if (!ofClass(s, classType)) continue;
            int chose = 0, total = 0;
            for (State.User u : state.users()) {
                if (shadows && !u.levelId.equals("9")) continue;
                StockRoutes.Analysis a = stocks.last(u.userId, s.stockObjectId, t -> t == cycleType);
                if (a == null) continue;
                total++;
                if (a.option == option) chose++;
            }
            if (chose == 0) continue;
            Map<String, Object> m = StockRoutes.stockMap(s);
            m.put("orderField", title);
            m.put("optionNum", String.valueOf(chose));
            m.put("optionPercent", (chose * 100 / total) + "%");
            list.add(m);
        }
        list.sort((a, b) -> Integer.parseInt((String) b.get("optionNum")) - Integer.parseInt((String) a.get("optionNum")));
        return list;
    }

    private static boolean ofClass(State.Stock s, String classType) {
        String type = StockRoutes.type(s), market = AttentionRoutes.market(s);
        switch (classType) {
            case "indexes": case "plate": return type.equals(classType);
            case "aquote": return type.equals("quote") && market.equals("A股");
            case "mquote": return type.equals("quote") && market.equals("美股");
            case "gquote": return type.equals("quote") && market.equals("港股");
            default: return type.equals("quote");
        }
    }

    /** stockType "1": the shadow users' analyses only. */
    private void billing(Call c) {
        c.json(StockRoutes.page(ranking(c.state(), c.param("billingType"), c.param("sumType"), c.param("classType"),
                c.param("stockType").equals("1")), c));
    }

    /**
     * The analyses of the type (voteType), of the shadow users only with isorgtype "1"; newest
     * first, or (sortType) by heat (2: reads and comments) or support (3).
     */
    private void discover(Call c) {
        String voteType = c.param("voteType"), sort = c.param("sortType");
        boolean shadows = c.param("isorgtype").equals("1");
        List<StockRoutes.Analysis> list = stocks.find(a -> StockRoutes.typeMatches(voteType, a.cycleType)
                && (!shadows || c.state().user(a.userId) != null && c.state().user(a.userId).levelId.equals("9")));
        java.util.function.ToIntFunction<StockRoutes.Analysis> count = a -> {
            Contents.Content side = c.state().contents.analysis(String.valueOf(a.id));
            return sort.equals("2") ? side.readCount + side.commentCount : sort.equals("3") ? side.supportCount : 0;
        };
        list.sort((a, b) -> count.applyAsInt(b) - count.applyAsInt(a));
        c.json(StockRoutes.page(stocks.analyzes(c.state(), list), c));
    }

    // ---- the search ----

    private static boolean has(String text, String keyword) {
        return text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** The keys of the app's UserList.User; supportFlag "2" when the reader follows the user. */
    private static Map<String, Object> userRow(Call c, State.User u) {
        State.User me = c.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("photo", u.photo);
        m.put("intro", u.signature);
        m.put("levelId", "1");
        m.put("ourpassLevelId", "1");
        int fans = 0;
        for (State.User f : c.state().users()) if (c.state().follows(f.userId).contains(u.userId)) fans++;
        m.put("favorCount", String.valueOf(fans));
        m.put("supportFlag", me != null && c.state().follows(me.userId).contains(u.userId) ? "2" : "");
        return m;
    }

    private Map<String, Object> stockRow(Call c, State.Stock s) {
        State.User me = c.user();
        Map<String, Object> m = StockRoutes.stockMap(s);
        m.put("userSelectSign", me != null && c.state().watchList(me.userId).contains(s.stockObjectId) ? "1" : "0");
        return m;
    }

    /** searchType 6: stocks by name or code; 2: users by nickname; 0: content by its words. */
    private void search(Call c) {
        String keyword = c.param("keyword").trim();
        List<Object> rows = new ArrayList<>();
        String type = c.param("searchType");
        if (!keyword.isEmpty() && type.equals("6")) {
            for (State.Stock s : c.state().stocks) {
                if (has(s.stockName, keyword) || s.stockCode.contains(keyword)) rows.add(stockRow(c, s));
            }
        } else if (!keyword.isEmpty() && type.equals("2")) {
            for (State.User u : c.state().users()) if (has(u.nickName, keyword)) rows.add(userRow(c, u));
        } else if (!keyword.isEmpty()) {
            Predicate<Contents.Content> words = i -> has(i.title, keyword) || has(i.content, keyword);
            rows.addAll(StockRoutes.dynamics(c, c.state().contents.list(words)));
        }
        c.json(StockRoutes.page(rows, c));
    }

    private void visitedStocks(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        List<Object> rows = new ArrayList<>();
        for (String id : c.state().visitedStocks(me.userId)) rows.add(0, stockRow(c, c.state().stock(id)));
        c.json(StockRoutes.page(rows, c));
    }

    private void visitedUsers(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        List<Object> rows = new ArrayList<>();
        for (String id : c.state().visitedUsers(me.userId)) rows.add(0, userRow(c, c.state().user(id)));
        c.json(StockRoutes.page(rows, c));
    }

    private void unvisit(Call c, boolean stock, String id) {
        State.User me = c.requireUser();
        if (me == null) return;
        (stock ? c.state().visitedStocks(me.userId) : c.state().visitedUsers(me.userId)).remove(id);
        c.msg("success", "");
    }

    // ---- the general discussion board ----

    /**
     * The board's content: eventObject a type ("0" all), tagChannelId a tag ("0" all),
     * conditionType 1 the followed users', 2 the reader's own ("0" everyone's); sortType
     * add_time newest first, newest_comment_time the last commented first, current_heat by reads
     * and comments, support_count by support.
     */
    private void talk(Call c) {
        String type = c.param("eventObject"), tag = c.param("tagChannelId"), condition = c.param("conditionType");
        State.User me = c.user();
        List<Contents.Content> list = new ArrayList<>();
        for (Contents.Content i : c.state().contents.byBoard(Contents.GENERAL_BOARD)) {
            if ((type.isEmpty() || type.equals("0") || i.type.equals(type))
                    && (tag.isEmpty() || tag.equals("0") || Arrays.asList(i.tags.split(",")).contains(tag))
                    && (!condition.equals("1") || me != null && c.state().follows(me.userId).contains(i.userId))
                    && (!condition.equals("2") || me != null && i.userId.equals(me.userId))) {
                list.add(i);
            }
        }
        java.util.function.ToLongFunction<Contents.Content> key = i -> {
            switch (c.param("sortType")) {
                case "newest_comment_time":
                    List<Contents.Comment> comments = c.state().contents.comments(k -> k.item == i);
                    return comments.isEmpty() ? i.time : Math.max(i.time, comments.get(0).time);
                case "current_heat": return i.readCount + i.commentCount;
                case "support_count": return i.supportCount;
                default: return 0;
            }
        };
        list.sort((a, b) -> Long.compare(key.applyAsLong(b), key.applyAsLong(a)));
        c.json(StockRoutes.page(StockRoutes.dynamics(c, list), c));
    }

    /** The tags of the board's content, the most used first (TagModel.tagList). */
    private void boardTags(Call c) {
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (Contents.Content item : c.state().contents.byBoard(Contents.GENERAL_BOARD)) {
            for (String tag : item.tags.split(",")) if (!tag.isEmpty()) uses.merge(tag, 1, Integer::sum);
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        uses.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> tags.add(Map.of(
                "tag_id", e.getKey(), "tag_title", e.getKey(), "heat_count", String.valueOf(e.getValue()))));
        c.json(StockRoutes.tagList("tagList", tags));
    }
}
