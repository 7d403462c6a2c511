package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The attention and option tabs of the backend stand-in, on the stores of the stock, social and
 * content areas: the analyses and dynamics about the stocks on the session user's watch-list and
 * those of the users it follows (newest first), the stocks it has analysed, the watch-list's
 * order, and renaming or deleting a group (of stocks, of followed users or of collects).
 */
final class AttentionRoutes implements Backend.Area {

    private final StockRoutes stocks;
    private final SocialRoutes social;

    AttentionRoutes(StockRoutes stocks, SocialRoutes social) {
        this.stocks = stocks;
        this.social = social;
    }

    @Override
    public void register(Backend b) {
        b.route("/mobile/user/getStockInterQuizEventList.htm", c -> watchAnalyses(c, c.param("contentType")));
        b.route("/mobile/user/getStockInterEventList.htm", c -> watchDynamics(c, c.param("selectStockMode")));
        b.route("/mobile/finance/stock/object/getInterQuizEventList.htm", c -> followedAnalyses(c, c.param("contentType"), c.param("classType")));
        // the dynamics' contentType: 1 all (or a group), 10 both ways, 2 supported, 4 opposed
        b.route("/mobile/finance/stock/object/getInterEventList.htm", c -> followedDynamics(c,
                c.param("contentType").equals("10") ? "4" : "2",
                c.param("contentType").equals("2") ? "1" : c.param("contentType").equals("4") ? "2" : "0"));
        b.route("/mobile/user/getUserStockJoin.htm", this::joined);
        b.route("/mobile/finance/stock/my/selectStockOrderBy.htm", this::move);
        b.route("/mobile/finance/stock/manage/editTag.htm", this::rename);
        b.route("/mobile/finance/stock/manage/delChannel.htm", this::delete);
    }

    /** The market of a stock: A股 (SH, SZ), 港股 (HK) or 美股. */
    static String market(State.Stock s) {
        return s.market.equals("SH") || s.market.equals("SZ") ? "A股" : s.market.equals("HK") ? "港股" : "美股";
    }

    /**
     * The session user's watch-list stocks that the mode keeps: 1 all, 2 stocks, 3 indexes, 4
     * plates, 5 the group stockChannelId, 6 A股, 7 美股, 8 港股.
     */
    private Set<String> watched(Call c, State.User u, String mode) {
        StockRoutes.Group group = null;
        for (StockRoutes.Group g : stocks.groups(u.userId)) if (g.id.equals(c.param("stockChannelId"))) group = g;
        Set<String> ids = new LinkedHashSet<>();
        for (String id : c.state().watchList(u.userId)) {
            State.Stock s = c.state().stock(id);
            String kind = StockRoutes.type(s);
            boolean keep;
            switch (mode) {
                case "2": keep = kind.equals("quote"); break;
                case "3": keep = kind.equals("indexes"); break;
                case "4": keep = kind.equals("plate"); break;
                case "5": keep = group != null && group.stocks.contains(id); break;
                case "6": keep = market(s).equals("A股"); break;
                case "7": keep = market(s).equals("美股"); break;
                case "8": keep = market(s).equals("港股"); break;
                default: keep = true;
            }
            if (keep) ids.add(id);
        }
        return ids;
    }

    private void watchAnalyses(Call c, String mode) {
        State.User u = c.requireUser();
        if (u == null) return;
        Set<String> ids = watched(c, u, mode);
        c.json(StockRoutes.page(stocks.analyzes(c.state(), stocks.find(a -> ids.contains(a.stockObjectId))), c));
    }

    /** contentType "0" all, else the type (7 vblog, 3 blog, 1 vote). */
    private static boolean typeMatches(Call c, Contents.Content item) {
        return c.param("contentType").equals("0") || c.param("contentType").isEmpty() || item.type.equals(c.param("contentType"));
    }

    private void watchDynamics(Call c, String mode) {
        State.User u = c.requireUser();
        if (u == null) return;
        Set<String> ids = watched(c, u, mode);
        c.json(SocialRoutes.dynamics(c, c.state().contents.list(i -> ids.contains(i.stockObjectId()) && typeMatches(c, i))));
    }

    private void followedAnalyses(Call c, String contentType, String classType) {
        State.User u = c.requireUser();
        if (u == null) return;
        List<String> ids = social.followedIds(c.state(), u.userId, contentType, classType, c.param("tagChannelId"));
        c.json(StockRoutes.page(stocks.analyzes(c.state(), stocks.find(a -> ids.contains(a.userId))), c));
    }

    /** eventType "0" all, else the type (7 vblog, 3 blog, 1 vote). */
    private void followedDynamics(Call c, String contentType, String classType) {
        State.User u = c.requireUser();
        if (u == null) return;
        List<String> ids = social.followedIds(c.state(), u.userId, contentType, classType, c.param("tagChannelId"));
        String type = c.param("eventType");
        c.json(SocialRoutes.dynamics(c, c.state().contents.list(i -> ids.contains(i.userId)
                && (type.equals("0") || type.isEmpty() || i.type.equals(type)))));
    }

    // ---- the stocks the user has analysed ----

    private static double number(Object value) {
        String v = String.valueOf(value).replace("%", "").replace("+", "");
        return v.matches("-?[0-9.]+") ? Double.parseDouble(v) : -Double.MAX_VALUE;
    }

    /**
     * The session user's analysed stocks (latest analysed first) as OptionJoinModel, each with its
     * achievement's figures. optionName of analysisType 7, 1, 6, 8 (操作, 趋势, 估值, 基本面) is a
     * part of the user's last option on the stock ("+" and "-" the trend's 上涨 and 下跌); of 20,
     * 21, 22 the figure to order by, largest first. keyword: a stock's name or code.
     */
    @SuppressWarnings("unchecked")
    private void joined(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String type = c.param("analysisType"), option = c.param("optionName").replace("+", "上涨").replace("-", "下跌");
        String key = Map.of("7", "cz", "1", "qs", "6", "gz", "8", "sz").get(type), word = c.param("keyword").trim();
        Set<String> ids = new LinkedHashSet<>();
        for (StockRoutes.Analysis a : stocks.find(a -> a.userId.equals(u.userId))) ids.add(a.stockObjectId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            State.Stock s = c.state().stock(id);
            Map<String, Object> m = stocks.joinMap(c.state(), u, s);
            if (key != null && (m.get(key).equals("--") || !((String) m.get(key)).contains(option))) continue;
            if (!s.stockName.contains(word) && !s.stockCode.contains(word)) continue;
            m.putAll(StockRoutes.stockMap(s));
            Map<String, Object> achieve = (Map<String, Object>) m.get("achieve");
            for (String n : new String[]{"10", "30", "100"}) {
                m.put("forecast_" + n, achieve.get("forecastCorrectRate" + n));
                m.put("forecastCorrectRateColor" + n, achieve.get("forecastCorrectRateColor" + n));
            }
            for (String n : new String[]{"30", "90", "365"}) {
                m.put("earnings_" + n, achieve.get("investEarn" + n));
                m.put("investEarn" + n + "Color", achieve.get("investEarn" + n + "Color"));
            }
            m.put("investHonor", achieve.get("investHonorCount"));
            m.put("forecastHonor", achieve.get("forecastHonorCount"));
            m.put("isTotal", "1");
            rows.add(m);
        }
        String order = c.param("optionName").replace("honor", "Honor");
        if (List.of("20", "21", "22").contains(type)) rows.sort((x, y) -> Double.compare(number(y.get(order)), number(x.get(order))));
        Map<String, Object> reply = StockRoutes.page(rows, c);
        // three stocks offered for an analysis when none is listed, those not analysed yet first
        List<State.Stock> seed = new ArrayList<>(c.state().stocks);
        seed.sort((x, y) -> Boolean.compare(ids.contains(x.stockObjectId), ids.contains(y.stockObjectId)));
        List<Map<String, Object>> offered = new ArrayList<>();
        for (State.Stock s : seed.subList(0, 3)) offered.add(StockRoutes.stockMap(s));
        reply.put("stockList", offered);
        c.json(reply);
    }

    // ---- the watch-list's order ----

    /**
     * Puts stockId at place orderNum (from 1) of the list the user sees: the group channelId, the
     * kind channelName (个股, 指数, 板块) or, for "全部分组", the whole watch-list. The other stocks
     * keep their order.
     */
    private void move(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        Set<String> all = c.state().watchList(u.userId);
        String stockId = c.param("stockId"), name = c.param("channelName");
        int mode = List.of("个股", "指数", "板块").indexOf(name);
        List<String> shown = new ArrayList<>(watched(c, u, mode >= 0 ? String.valueOf(mode + 2) : "1"));
        for (StockRoutes.Group g : stocks.groups(u.userId)) {
            if (g.id.equals(c.param("channelId"))) shown.retainAll(g.stocks);
        }
        int place = Integer.parseInt(c.param("orderNum")) - 1;
        if (!shown.remove(stockId) || place < 0 || place > shown.size()) {
            c.msg("error", "设置异常");
            return;
        }
        shown.add(place, stockId);
        List<String> order = new ArrayList<>(all);
        int next = 0;
        for (int i = 0; i < order.size(); i++) {
            if (shown.contains(order.get(i))) order.set(i, shown.get(next++));
        }
        all.clear();
        all.addAll(order);
        c.msg("success", "");
    }

    // ---- groups: channelType 8 the stock area's, 4 the social area's, 5 the collects' (Contents) ----

    /**
     * tagChannelId: the group, looked for first among the groups of channelType (8 stocks, 4
     * follows), then among the others (the follow groups' screen sends 8).
     */
    private void rename(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String id = c.param("tagChannelId"), title = c.param("channelTitle").trim();
        if (c.param("channelType").equals("5")) {
            boolean found = c.state().contents.collectGroups(u.userId).replace(id, title) != null;
            if (found) c.msg("success", ""); else c.msg("error", "分组不存在");
            return;
        }
        boolean found = false, stock = !c.param("channelType").equals("4");
        for (int pass = 0; pass < 2 && !found; pass++, stock = !stock) {
            if (stock) {
                for (StockRoutes.Group g : stocks.groups(u.userId)) if (g.id.equals(id)) { g.title = title; found = true; }
            } else {
                for (SocialRoutes.Group g : social.groups(u.userId)) if (g.id.equals(id)) { g.title = title; found = true; }
            }
        }
        if (found) c.msg("success", ""); else c.msg("error", "分组不存在");
    }

    /** tagChannelId: one of the user's stock groups, follow groups or collect groups (its collects leave it). */
    private void delete(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String id = c.param("tagChannelId");
        if (c.state().contents.collectGroups(u.userId).remove(id) != null) {
            for (Contents.Collect collect : c.state().contents.collects(u.userId).values()) collect.groups.remove(id);
            c.msg("success", "");
        } else if (stocks.groups(u.userId).removeIf(g -> g.id.equals(id)) || social.groups(u.userId).removeIf(g -> g.id.equals(id))) {
            c.msg("success", "");
        } else {
            c.msg("error", "分组不存在");
        }
    }
}
