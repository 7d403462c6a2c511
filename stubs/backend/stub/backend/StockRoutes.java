/*
 * Registers request paths on the Backend, each bound to a handler that reads the call's
 * parameters, works on the shared State and this object's own in-memory analyses and per-user
 * stock groups, and answers with a JSON map through the Call. Analyses are only ever appended, so
 * find, which walks the list from its end, yields every match newest first, and last, sums,
 * achieve and the list replies build on that order. Submitting an analysis goes through record,
 * which also posts messages, and the replies judge it right or wrong by comparing the price it was
 * made against with the stock's newest quote. Most list replies are cut into pages by page. One
 * counter, nextId, numbers both analyses and stock groups.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stock area of the backend stand-in: quotes, the watch-list and its groups, the analyses
 * (forecasts and votes) users make on stocks and their records and achievements (shares
 * and invitations are PushRoutes').
 *
 * Achievements are computed plainly from the state: a forecast or vote is right when its
 * direction agrees with the seed stock's move from its previous close (the price the analysis
 * was made against) to its newest price (上涨 / 买入 / 低估 / 较好 / 重仓 when it rose, the
 * middle option when it stayed, the third option when it fell); each right analysis is one
 * point and one honor record.
 */
final class StockRoutes implements Backend.Area {

    /** The option titles of each vote type (cycleType), in the app's order. */
    static String[] titles(int cycleType) {
        switch (cycleType) {
            case 6: return new String[]{"低估", "合理", "高估"};
            case 7: return new String[]{"买入", "观望", "卖出"};
            case 8: return new String[]{"较好", "中等", "较差"};
            case 9: return new String[]{"重仓", "中仓", "轻仓"};
            default: return new String[]{"上涨", "不可说", "下跌"};
        }
    }

    static String typeName(int cycleType) {
        switch (cycleType) {
            case 4: return "盘中";
            case 5: return "日趋势";
            case 10: return "周趋势";
            case 11: return "月趋势";
            case 12: return "年趋势";
            case 14: return "季趋势";
            case 6: return "估值";
            case 7: return "操作";
            case 8: return "基本面";
            case 9: return "仓位";
            default: return "";
        }
    }

    static boolean isTrend(int cycleType) {
        return cycleType == 4 || cycleType == 5 || cycleType == 10 || cycleType == 11 || cycleType == 12 || cycleType == 14;
    }

    /** One analysis (a vote with its reason) a user made on a stock. */
    static final class Analysis {
        int id;
        String userId;
        String stockObjectId;
        int cycleType;
        int option;
        String reason = "";
        String reasonImg = "";
        String price;
        String target = "";
        long time;

        String title() {
            return titles(cycleType)[option];
        }

        /** "分析正确", "分析错误" or "" (no move to judge by). */
        String correct(State.Stock s) {
            int move = Double.compare(Double.parseDouble(s.newestPrice), Double.parseDouble(price));
            int expected = option == 0 ? 1 : option == 2 ? -1 : 0;
            return move == expected ? "分析正确" : "分析错误";
        }
    }

    /** A user's group of watch-list stocks. */
    static final class Group {
        final String id;
        String title;
        final LinkedHashSet<String> stocks = new LinkedHashSet<>();

        Group(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    final List<Analysis> analyses = new ArrayList<>();
    private final Map<String, List<Group>> groups = new LinkedHashMap<>();
    private int nextId = 1;
    /** The social area, whose follow groups (channelType 4) share the path of new groups. */
    private final SocialRoutes social;

    StockRoutes(SocialRoutes social) {
        this.social = social;
    }

    @Override
    public void register(Backend b) {
        b.route("/mobile/finance/stock/detail/detail.htm", this::detail);
        b.route("/mobile/user/getUserStockJoinByAppId.htm", this::join);
        b.route("/mobile/finance/stock/community/getStockSystemVoteMapAction.htm", this::voteMap);
        b.route("/mobile/finance/stock/community/getVoteOptionSumMapAction.htm", this::screenVoteMap);
        b.route("/mobile/finance/stock/community/getVoteRecordListDetail.htm", this::recordDetail);
        b.route("/mobile/finance/stock/community/getLoginUserAnalysise.htm", this::myAnalyses);
        b.route("/mobile/finance/stock/community/getStockSystemRightVoteMap.htm", this::rightVoteMap);
        b.route("/mobile/finance/stock/detail/platePoll.htm", this::submit);
        b.route("/mobile/finance/stock/detail/fastPlateVote.htm", this::fastVote);
        b.route("/vblog/reasonDetailupload.htm", this::uploadReasonImage);
        b.route("/mobile/common/checkStrContent.htm", this::checkContent);
        b.route("/ajax/stockindexs/userIsSignVote.htm", this::signVote);
        b.route("/mobile/finance/stock/detail/getTalkForecast.htm", this::forecasts);
        b.route("/mobile/finance/stock/detail/TalkPeopleDetail.htm", this::people);
        b.route("/mobile/finance/stock/detail/TalkFindHot.htm", this::viewTags);
        b.route("/mobile/finance/stock/detail/oneStockHotContentMap.htm", this::hotContent);
        // the discussion: content published to the stock's board; the views: content about the stock
        b.route("/mobile/finance/stock/detail/getTalk.htm", c -> c.json(page(dynamics(c, c.state().contents.byBoard(c.param("pageBbsId"))), c)));
        b.route("/mobile/finance/stock/detail/TalkDym.htm", this::views);
        b.route("/mobile/finance/stock/detail/discussion.htm", c -> c.json(tagList("tagList", new ArrayList<>())));
        b.route("/mobile/user/delSelectStock.htm", this::removeWatch);
        b.route("/mobile/finance/target/manage/stockSortTeam.htm", this::groupsOf);
        b.route("/mobile/finance/stock/community/addfreestockView.htm", this::groupsOf);
        b.route("/mobile/finance/stock/manage/addChannel.htm", this::addGroup);
        b.route("/mobile/finance/stock/manage/setUserStocksBatch.htm", this::fileInGroups);
        b.route("/mobile/finance/stock/my/getForecastList.htm", this::myForecasts);
        b.route("/mobile/user/stock.htm", this::watchFilters);
        b.route("/mobile/finance/space/getStockEventList.htm", c -> watchList(c, c.requireUser()));
        b.route("/mobile/finance/stock/my/getHonor.htm", c -> userAchievements(c, c.user()));
        b.route("/mobile/user/getStockUserRecentHonorRecord.htm", this::achievement);
        b.route("/mobile/user/getUserRecentHonorRecord.htm", this::achievement);
        b.route("/mobile/common/getStockHonorInfo.htm", this::honorInfo);
        // a user's space: the analyses, the watch-list and its groups, the achievements
        b.route("/mobile/finance/stock/other/getOthersForecastList.htm", c -> userAnalyses(c, c.param("userId")));
        b.route("/mobile/shadowuser/*/getShadowForecastList.htm", c -> userAnalyses(c, c.param("userId")));
        b.route("/mobile/finance/stock/other/getOthersStockEventList.htm", c -> watchList(c, c.state().user(c.param("userId"))));
        b.route("/mobile/otheruser/getOthersHonor.htm", c -> userAchievements(c, c.state().user(c.param("userId"))));
    }

    // ---- quotes ----

    /** The app's stock types: "quote" (a stock), "indexes", "plate"; the seed says "stock" and "index". */
    static String type(State.Stock s) {
        return s.stockType.equals("stock") ? "quote" : s.stockType.equals("index") ? "indexes" : s.stockType;
    }

    static Map<String, Object> stockMap(State.Stock s) {
        double now = Double.parseDouble(s.newestPrice), prev = Double.parseDouble(s.prevClose);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stockObjectId", s.stockObjectId);
        m.put("stockName", s.stockName);
        m.put("stockCode", s.stockCode);
        m.put("stockCodeEm", s.market + s.stockCode);
        m.put("stockType", type(s));
        m.put("newestPrice", s.newestPrice);
        m.put("yesterdayPrice", s.prevClose);
        m.put("upMount", String.format("%+.2f", now - prev));
        m.put("upPecrcent", String.format("%+.2f%%", (now - prev) * 100 / prev));
        m.put("priceColor", now > prev ? "#FE1E1E" : now < prev ? "#0fa923" : "#333333");
        m.put("allowAnalysisFlag", "1");
        return m;
    }

    private void detail(Call c) {
        State.Stock s = c.state().stock(c.param("stockObjectId"));
        if (s == null) {
            c.msg("error", "股票不存在");
            return;
        }
        Map<String, Object> m = stockMap(s);
        State.User u = c.user();
        if (u != null) {
            c.state().visitedStocks(u.userId).remove(s.stockObjectId);
            c.state().visitedStocks(u.userId).add(s.stockObjectId);
        }
        m.put("userSelectSign", u != null && c.state().watchList(u.userId).contains(s.stockObjectId) ? "1" : "0");
        for (String k : new String[]{"todayOpenPrice", "hightestPrice", "lowestPrice", "transationCount", "transationMount",
                "huanShou", "liangBi", "shiYingLvDong", "shiJingZhi", "zongShiZhi", "liuTongShiZhi", "shangZhangJiaShu", "xiaDieJiaShu"}) {
            m.put(k, "--");
        }
        for (String k : new String[]{"timeImgUrl", "dayImgUrl", "weekImgUrl", "monthImgUrl"}) {
            m.put(k, "");
        }
        c.json(Map.of("stockMap", m));
    }

    // ---- analyses ----

    List<Analysis> find(Predicate<Analysis> p) {
        List<Analysis> found = new ArrayList<>();
        for (int i = analyses.size() - 1; i >= 0; i--) {
            if (p.test(analyses.get(i))) found.add(analyses.get(i));
        }
        return found;
    }

    Analysis last(String userId, String stockId, Predicate<Integer> type) {
        List<Analysis> l = find(a -> a.userId.equals(userId) && a.stockObjectId.equals(stockId) && type.test(a.cycleType));
        return l.isEmpty() ? null : l.get(0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static boolean isToday(Analysis a) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(a.time)).equals(today());
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    private static String optionId(int cycleType, int option) {
        return cycleType + "0" + (option + 1);
    }

    /** The keys of the app's AnalyzeList.Analyze. */
    Map<String, Object> analyze(State state, Analysis a) {
        State.Stock s = state.stock(a.stockObjectId);
        State.User u = state.user(a.userId);
        String color = a.option == 0 ? "cRed" : a.option == 2 ? "cGreen" : "cBlack";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("analyzeId", String.valueOf(a.id));
        m.put("voteDetailId", String.valueOf(a.id));
        m.put("userId", a.userId);
        m.put("nickName", u == null ? "" : u.nickName);
        m.put("photo", u == null ? "" : u.photo);
        m.put("levelId", "1");
        m.put("time", time(a.time));
        m.put("periodTime", time(a.time));
        m.put("voteType", String.valueOf(a.cycleType));
        m.put("voteDec", typeName(a.cycleType) + "：<font class=\"" + color + "\">" + a.title() + "</font>");
        m.put("reason", a.reason);
        m.put("reasonImgSrc", a.reasonImg);
        m.put("stockObjectId", a.stockObjectId);
        m.put("stockName", s.stockName);
        m.put("stockCode", s.stockCode);
        m.put("stockClassId", type(s));
        m.put("answerCorrect", a.correct(s));
        m.put("startPriceContent", "起始价：" + a.price);
        m.put("targetPriceContent", a.target.isEmpty() ? "" : "目标价：" + a.target);
        m.put("resultPriceContent", "");
        for (String k : new String[]{"transmitCount", "commentCount", "supportCount", "opposeCount", "readCount"}) {
            m.put(k, "0");
        }
        for (String k : new String[]{"supportFlag", "userFlag", "collectFlag", "offenseFlag"}) {
            m.put(k, "0");
        }
        m.put("referenceObjectType", "");
        m.put("referenceObjectId", "");
        m.put("referenceTitle", "");
        String text = "【" + s.stockName + "】" + typeName(a.cycleType) + "：" + a.title();
        m.put("transpondContent", text);
        m.put("shareQQWXTitle", text);
        m.put("shareQQWXContent", a.reason);
        m.put("shareWBQQWXSpaceContent", text);
        m.put("shareUrl", "/vblog/analysDetail.htm?analysId=" + a.id);
        return m;
    }

    /** A page of the list (pageNo from the call, 10 a page); total is the number of pages. */
    static Map<String, Object> page(List<?> all, Call c) {
        int size = Contents.PAGE_SIZE;
        int pageNo = c.param("pageNo").isEmpty() ? 1 : Integer.parseInt(c.param("pageNo"));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageSize", size);
        m.put("total", Math.max(1, (all.size() + size - 1) / size));
        m.put("totalRecords", all.size());
        m.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return m;
    }

    List<Map<String, Object>> analyzes(State state, List<Analysis> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Analysis a : list) out.add(analyze(state, a));
        return out;
    }

    /** voteType as the lists send it: "" all, "7-" one type, "4_5_10_11_12_14" the trend types. */
    static boolean typeMatches(String voteType, int cycleType) {
        if (voteType.isEmpty()) return true;
        for (String t : voteType.replace("-", "").split("_")) {
            if (t.equals(String.valueOf(cycleType))) return true;
        }
        return false;
    }

    private void forecasts(Call c) {
        String stockId = c.param("stockObjectId"), voteType = c.param("voteType"), userId = c.param("showUserId");
        List<Analysis> list = find(a -> a.stockObjectId.equals(stockId) && typeMatches(voteType, a.cycleType)
                && (userId.isEmpty() || a.userId.equals(userId)));
        c.json(page(analyzes(c.state(), list), c));
    }

    private void myAnalyses(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String stockId = c.param("stockObjectId"), voteType = c.param("voteType");
        List<Analysis> list = find(a -> a.userId.equals(u.userId) && a.stockObjectId.equals(stockId)
                && (voteType.isEmpty() || typeMatches(voteType, a.cycleType)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageSize", list.size());
        m.put("total", 1);
        m.put("totalRecords", list.size());
        // StockDetaiMyAnalyzeDialog reads this path as the older AnalyzeModel: its keys go along
        List<Map<String, Object>> rows = analyzes(c.state(), list);
        for (int i = 0; i < list.size(); i++) {
            Analysis a = list.get(i);
            State.Stock s = c.state().stock(a.stockObjectId);
            Map<String, Object> r = rows.get(i);
            r.put("user_id", a.userId);
            r.put("nick_name", u.nickName);
            r.put("attim", time(a.time));
            r.put("vote_type", String.valueOf(a.cycleType));
            r.put("stock_name", s.stockName);
            r.put("VoteDetailToText", r.get("voteDec"));
            r.put("reason_nohtml", a.reason.replaceAll("<[^>]*>", ""));
            r.put("answer", "");
            double now = Double.parseDouble(s.newestPrice), was = Double.parseDouble(a.price);
            r.put("startPriceMap", Map.of("newest_price", a.price));
            r.put("resultPriceMap", Map.of("newest_price", s.newestPrice,
                    "up_percent", String.format("%.2f", (now - was) * 100 / was), "up_mount", String.format("%.2f", now - was)));
        }
        m.put("loginUserAnalysiseList", rows);
        c.json(m);
    }

    /**
     * The session user's analyses, newest first: voteType a type as the lists send it or a
     * stock's id (a tag of stockInfoList, the stocks the user analysed, with how often), keyword
     * a stock's name or code.
     */
    private void myForecasts(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String voteType = c.param("voteType"), word = c.param("keyword").trim();
        boolean byStock = c.state().stock(voteType) != null;
        Map<String, Integer> analysed = new LinkedHashMap<>();
        List<Analysis> list = new ArrayList<>();
        for (Analysis a : find(a -> a.userId.equals(u.userId))) {
            State.Stock s = c.state().stock(a.stockObjectId);
            analysed.merge(s.stockObjectId, 1, Integer::sum);
            if ((byStock ? s.stockObjectId.equals(voteType) : typeMatches(voteType, a.cycleType))
                    && (s.stockName.contains(word) || s.stockCode.contains(word))) list.add(a);
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map.Entry<String, Integer> e : analysed.entrySet()) {
            State.Stock s = c.state().stock(e.getKey());
            tags.add(Map.of("heat_count", String.valueOf(e.getValue()),
                    "stockMap", Map.of("stock_object_id", s.stockObjectId, "stock_name", s.stockName)));
        }
        Map<String, Object> m = page(analyzes(c.state(), list), c);
        m.put("stockInfoList", tags);
        c.json(m);
    }

    /** The analyses of this period (today) on the stock and type, of the users the filter keeps. */
    private List<Analysis> period(Call c, String stockId, int cycleType) {
        String limit = c.param("limit_user");
        State.User u = c.user();
        java.util.Set<String> followed = u == null ? java.util.Set.of() : c.state().follows(u.userId);
        return find(a -> a.stockObjectId.equals(stockId) && a.cycleType == cycleType && isToday(a)
                && (!"4".equals(limit) || followed.contains(a.userId))
                && !"2".equals(limit) && !"5".equals(limit));
    }

    /** VoteOptionSumMap: counts and rates of the options, and the user's own option. */
    Map<String, Object> sums(Call c, String stockId, int cycleType, boolean withRecords) {
        List<Analysis> list = period(c, stockId, cycleType);
        State.User u = c.user();
        String[] t = titles(cycleType);
        List<Map<String, Object>> options = new ArrayList<>();
        int max = 0;
        for (int i = 0; i < t.length; i++) {
            final int option = i;
            List<Analysis> chose = new ArrayList<>();
            for (Analysis a : list) if (a.option == option) chose.add(a);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("option_id", optionId(cycleType, i));
            o.put("option_title", t[i]);
            o.put("num", String.valueOf(chose.size()));
            o.put("voteRate", list.isEmpty() ? "0" : String.format("%.1f", chose.size() * 100.0 / list.size()));
            if (withRecords) o.put("voteRecordList", analyzes(c.state(), chose));
            options.add(o);
            max = Math.max(max, chose.size());
        }
        Analysis mine = u == null ? null : last(u.userId, stockId, type -> type == cycleType);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("optionSumList", options);
        m.put("totalCount", String.valueOf(list.size()));
        m.put("maxRate", list.isEmpty() ? "0" : String.format("%.1f", max * 100.0 / list.size()));
        m.put("curUserOption", mine != null && isToday(mine) ? optionId(cycleType, mine.option) : "");
        m.put("fieldData", "");
        m.put("U_score_text", "");
        m.put("result_info", "");
        return m;
    }

    private void voteMap(Call c) {
        State.Stock s = c.state().stock(c.param("stockObjectId"));
        int cycleType = Integer.parseInt(c.param("cycleType"));
        State.User u = c.user();
        Analysis mine = u == null ? null : last(u.userId, s.stockObjectId, type -> type == cycleType);
        boolean votedToday = mine != null && isToday(mine);
        String end = new SimpleDateFormat("MM-dd").format(new Date()) + " 15:00";
        List<Map<String, Object>> options = new ArrayList<>();
        String[] t = titles(cycleType);
        for (int i = 0; i < t.length; i++) {
            options.add(Map.of("option_id", optionId(cycleType, i), "option_title", t[i], "optioncount", "0", "optionpercent", "0"));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("stockObjectId", s.stockObjectId);
        d.put("voteId", s.stockObjectId + "0" + cycleType);
        d.put("voteType", String.valueOf(cycleType));
        d.put("periodId", today());
        d.put("periodBeginTimeReal", today());
        d.put("periodEndTime", end);
        d.put("pageBbsId", "S1A2011P13TSOO" + s.stockObjectId);
        d.put("closingPrice", s.prevClose);
        d.put("sourcePrice", s.newestPrice);
        d.put("sourcePrice2", s.prevClose);
        d.put("optionList", options);
        d.put("isLoginUserVoted", votedToday ? "1" : "0");
        d.put("curUserIsVote", votedToday ? "1" : "0");
        // an analysis of an earlier period has expired: a new one is needed to see the results
        d.put("curUserIsExpire", mine != null && !votedToday ? "-1" : "0");
        d.put("curDayForecastFlag", votedToday ? "1" : "0");
        d.put("isHold", "0");
        d.put("voteButtonFlag", votedToday ? "2" : "1");
        d.put("votePeriodEndContent", votedToday ? "今日已参与分析" : "每日可参与一次分析");
        d.put("tip", "");
        d.put("targetPriceDesc", "");
        d.put("voteOptionSumMap", sums(c, s.stockObjectId, cycleType, true));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("periodEndTime", end);
        m.put("tagTitleList", new ArrayList<>());
        m.put("systemStockMap", d);
        c.json(m);
    }

    private void screenVoteMap(Call c) {
        int cycleType = Integer.parseInt(c.param("voteTypeFlag"));
        c.json(Map.of("voteOptionSumMap", sums(c, c.param("stockObjectId"), cycleType, true)));
    }

    private void recordDetail(Call c) {
        int cycleType = Integer.parseInt(c.param("voteTypeFlag"));
        String title = c.param("optionTitle");
        List<Analysis> list = new ArrayList<>();
        for (Analysis a : period(c, c.param("stockObjectId"), cycleType)) {
            if (a.title().equals(title)) list.add(a);
        }
        c.json(page(analyzes(c.state(), list), c));
    }

    private void submit(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        State.Stock s = c.state().stock(c.param("vote.app_id"));
        int cycleType = Integer.parseInt(c.param("vote.vote_type"));
        String optionId = c.param("vote.answer_option_id");
        Analysis mine = last(u.userId, s.stockObjectId, type -> type == cycleType);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgContent", "");
        m.put("voteNotSign", "0");
        if (mine != null && isToday(mine)) {
            m.put("msg", "error");
            m.put("desc", "每日仅可参与一次分析");
            c.json(m);
            return;
        }
        int option = -1;
        String[] t = titles(cycleType);
        for (int i = 0; i < t.length; i++) {
            if (optionId(cycleType, i).equals(optionId)) option = i;
        }
        if (option < 0) {
            m.put("msg", "error");
            m.put("desc", "");
            c.json(m);
            return;
        }
        // a trend and the valuation name their first option: the trend is the answer's sign (+, 0,
        // -), the valuation the typed price against the quote ("quote|price"), judged as the app's
        // quick vote does (below half the quote 低估, above one and a half 高估)
        String[] answer = c.param("vote.answer").split("\\|");
        if (isTrend(cycleType)) {
            option = answer[0].equals("+") ? 0 : answer[0].equals("-") ? 2 : 1;
        } else if (cycleType == 6) {
            double quote = Double.parseDouble(answer[0]), price = Double.parseDouble(answer[1]);
            option = price < quote / 2 ? 0 : price > quote / 2 * 3 ? 2 : 1;
        }
        Analysis a = record(c, u, s, cycleType, option, c.param("vote.reason"), c.param("vote.answer"));
        m.put("msg", "success");
        m.put("desc", "【" + s.stockName + "】" + typeName(cycleType) + "：" + a.title());
        c.json(m);
    }

    /**
     * Keeps a new analysis and tells of it: a message to the user (我的分析), one to each follower
     * (关注的分析), and, when it is right, the honor (我的成就, object_id the analysis' id).
     */
    private Analysis record(Call c, State.User u, State.Stock s, int cycleType, int option, String reason, String answerParam) {
        Analysis a = new Analysis();
        a.option = option;
        a.id = nextId++;
        a.userId = u.userId;
        a.stockObjectId = s.stockObjectId;
        a.cycleType = cycleType;
        a.reason = reason;
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img src=\"([^\"]*)\"").matcher(a.reason);
        if (img.find()) a.reasonImg = img.group(1);
        a.price = s.prevClose;
        String[] answer = answerParam.split("\\|");
        a.target = cycleType == 6 && answer.length > 1 ? answer[1] : isTrend(cycleType) && answer.length > 2 ? answer[2] : "";
        a.time = System.currentTimeMillis();
        analyses.add(a);
        String text = "【" + s.stockName + "】" + typeName(cycleType) + "：" + a.title();
        String url = "/vblog/analysDetail.htm?analysId=" + a.id + "&app_type=2000";
        Messages messages = c.state().messages;
        messages.add(Messages.MY_ANALYSIS, "2011" + cycleType, u.userId, u.userId, text + "，" + a.correct(s), url, String.valueOf(a.id));
        messages.toFollowers(u.userId, Messages.FOLLOWED_ANALYSIS, "2011" + cycleType, text, url, String.valueOf(a.id));
        if (a.correct(s).equals("分析正确")) {
            messages.add(Messages.MY_ACHIEVEMENT, "20110102", u.userId, u.userId,
                    "【" + s.stockName + "】" + typeName(cycleType) + "分析正确：" + a.title(), url, String.valueOf(a.id));
        }
        return a;
    }

    /** The quick vote (no reason): the option by its title; the reply gives the period's results. */
    private void fastVote(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        State.Stock s = c.state().stock(c.param("stockObjectId"));
        int cycleType = Integer.parseInt(c.param("cycleType"));
        int option = java.util.Arrays.asList(titles(cycleType)).indexOf(c.param("optionTitle"));
        if (s == null || option < 0) {
            c.msg("error", "数据异常");
            return;
        }
        Analysis mine = last(u.userId, s.stockObjectId, type -> type == cycleType);
        if (mine != null && isToday(mine)) {
            c.msg("error", "每日仅可参与一次分析");
            return;
        }
        record(c, u, s, cycleType, option, c.param("reason"), c.param("answer"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", "success");
        m.put("result", sums(c, s.stockObjectId, cycleType, false));
        c.json(m);
    }

    private void uploadReasonImage(Call c) {
        State.Upload file = c.file("file");
        if (c.requireUser() == null) return;
        if (file == null) {
            c.msg("error", "请选择图片");
            return;
        }
        String path = c.state().storeUpload("/upload/reason", file);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", "success");
        m.put("path", path);
        m.put("data", Map.of("src", path));
        c.json(m);
    }

    /** The words the content check refuses; msgContent names those the text holds. */
    static final String[] SENSITIVE = {"违禁词", "内幕消息"};

    private void checkContent(Call c) {
        StringBuilder hit = new StringBuilder();
        for (String w : SENSITIVE) {
            if (c.param("content").contains(w)) hit.append(hit.length() == 0 ? "" : ",").append(w);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", "success");
        m.put("message", "");
        m.put("msgContent", hit.toString());
        c.json(m);
    }

    /** signFlag=1 asks to stop the success dialog for the type (cycleType). */
    private void signVote(Call c) {
        if (c.requireUser() == null) return;
        c.msg("success", "");
    }

    // ---- people and tags of a stock ----

    /**
     * The users who analysed the stock (stockObjectId "undefined": any stock), the shadow users
     * only with isorgtype "1", ranked by peopletype: focus and focus30 by followers; 10, 30, 100
     * by the rate of right ones of their last so many trend forecasts, and month, season, year by
     * the mean return of their buy and sell calls of the last 30, 90, 365 days (from the price
     * each was made at to the newest), each with the stock of the last one counted; forecast and
     * invest by their right trend forecasts or operation calls (the medals); any other kind by
     * their points (right analyses), of the last 30 days for point30.
     */
    private void people(Call c) {
        State.Stock s = c.state().stock(c.param("stockObjectId"));
        String type = c.param("peopletype");
        int days = Map.of("point30", 30, "month", 30, "season", 90, "year", 365).getOrDefault(type, 0);
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * 24L * 3600 * 1000;
        boolean earn = List.of("month", "season", "year").contains(type), rate = List.of("10", "30", "100").contains(type);
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (Analysis a : find(a -> s == null || a.stockObjectId.equals(s.stockObjectId))) ids.add(a.userId);
        List<Object[]> ranked = new ArrayList<>();
        for (String id : ids) {
            State.User u = c.state().user(id);
            if (c.param("isorgtype").equals("1") && !u.levelId.equals("9")) continue;
            List<Analysis> mine = find(a -> a.userId.equals(id) && (s == null || a.stockObjectId.equals(s.stockObjectId)) && a.time >= since);
            double value = 0;
            String shown, title = null;
            if (type.startsWith("focus")) {
                for (State.User f : c.state().users()) if (c.state().follows(f.userId).contains(id)) value++;
                title = type.equals("focus30") ? "月关注" : "总关注";
                shown = String.valueOf((int) value);
            } else if (earn) {
                mine.removeIf(a -> a.cycleType != 7 || a.option == 1);
                for (Analysis a : mine) {
                    double was = Double.parseDouble(a.price);
                    value += (Double.parseDouble(c.state().stock(a.stockObjectId).newestPrice) - was) * 100 / was * (a.option == 0 ? 1 : -1) / mine.size();
                }
                shown = String.format("%+.2f%%", value);
            } else if (rate) {
                mine.removeIf(a -> !isTrend(a.cycleType));
                if (mine.size() > Integer.parseInt(type)) mine = mine.subList(0, Integer.parseInt(type));
                for (Analysis a : mine) if (a.correct(c.state().stock(a.stockObjectId)).equals("分析正确")) value += 100.0 / mine.size();
                shown = Math.round(value) + "%";
            } else {
                mine.removeIf(a -> !a.correct(c.state().stock(a.stockObjectId)).equals("分析正确")
                        || type.equals("forecast") && !isTrend(a.cycleType) || type.equals("invest") && a.cycleType != 7);
                value = mine.size();
                title = type.equals("forecast") ? "趋势奖章" : type.equals("invest") ? "操作奖章" : type.equals("point30") ? "月积分" : "总积分";
                shown = String.valueOf(mine.size());
            }
            if (title == null && mine.isEmpty()) continue;
            State.Stock of = title == null ? c.state().stock(mine.get(0).stockObjectId) : s;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", id);
            m.put("nickName", u.nickName);
            m.put("photo", u.photo);
            m.put("levelId", u.levelId);
            m.put("stockObjectId", of == null ? "" : of.stockObjectId);
            m.put("rankTitle", title == null ? of.stockName : title);
            m.put("rankValue", shown);
            ranked.add(new Object[]{value, m});
        }
        ranked.sort((a, b) -> Double.compare((Double) b[0], (Double) a[0]));
        List<Map<String, Object>> users = new ArrayList<>();
        for (Object[] r : ranked) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) r[1];
            m.put("rowno", String.valueOf(users.size() + 1));
            users.add(m);
        }
        c.json(page(users, c));
    }

    static List<Map<String, Object>> dynamics(Call c, List<Contents.Content> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Contents.Content item : list) out.add(c.state().contents.dynamic(item));
        return out;
    }

    /** The tags of a stock's views are the content area's; none are kept here. */
    /**
     * The views: the content about the stock (stockId), or, on the U观点 and 发现 pages, all
     * content, of the tag stockTag when one is chosen and of the type dym (7, 3, 1; "0" all).
     */
    private void views(Call c) {
        String stockId = c.param("stockId"), tag = c.param("stockTag"), dym = c.param("dym");
        List<Contents.Content> list = c.has("stockId") ? c.state().contents.byStock(stockId)
                : c.state().contents.list(i -> (tag.isEmpty() || java.util.Arrays.asList(i.tags.split(",")).contains(tag))
                        && (dym.isEmpty() || dym.equals("0") || i.type.equals(dym)));
        c.json(page(dynamics(c, list), c));
    }

    /** The tags of the content, the most used first, as AnalyzeModel.stockInfoList. */
    private void viewTags(Call c) {
        Map<String, Integer> uses = new LinkedHashMap<>();
        State.Stock s = c.state().stock(c.param("stockObjectId"));
        for (Contents.Content item : s == null ? c.state().contents.list(i -> true) : c.state().contents.byStock(s.stockObjectId)) {
            for (String tag : item.tags.split(",")) if (!tag.isEmpty()) uses.merge(tag, 1, Integer::sum);
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        uses.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> tags.add(Map.of(
                "heat_count", String.valueOf(e.getValue()), "stockMap", Map.of("tag_id", e.getKey(), "tag_title", e.getKey()))));
        c.json(Map.of("stockInfoList", tags));
    }

    static Map<String, Object> tagList(String key, List<?> tags) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", "success");
        m.put(key, tags);
        return m;
    }

    /** The older stock page's summary: the user's analyses on it and the users who analysed it. */
    private void hotContent(Call c) {
        State.User u = c.user();
        String stockId = c.param("stockObjectId");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("myAnalyzes", u == null ? new ArrayList<>() : analyzes(c.state(), find(a -> a.userId.equals(u.userId) && a.stockObjectId.equals(stockId))));
        m.put("userNewVoteList", analyzes(c.state(), find(a -> a.stockObjectId.equals(stockId))));
        for (String k : new String[]{"shadowNewVoteList", "shadowNewContent", "myContent", "shadowHotContent", "userHotContent", "honorUserList", "highExpUserList"}) {
            m.put(k, new ArrayList<>());
        }
        c.json(Map.of("oneStockHotContentMap", m));
    }

    // ---- the watch-list and its groups ----

    List<Group> groups(String userId) {
        return groups.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private void removeWatch(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String ids = c.has("StockObjectId") ? c.param("StockObjectId") : c.param("stockObjectId");
        for (String id : ids.split(",")) {
            c.state().watchList(u.userId).remove(id);
            for (Group g : groups(u.userId)) g.stocks.remove(id);
        }
        c.json(tagList("tagList", new ArrayList<>()));
    }

    private static Map<String, Object> groupTag(String id, String title, String flag) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("tag_channel_id", id);
        t.put("channel_title", title);
        t.put("supFlag", flag);
        t.put("type", "8");
        return t;
    }

    /**
     * The stock types (个股, 指数, 板块) first, as the app skips three entries, then the user's stock
     * groups, each marked (supFlag "1") when the stock is in it.
     */
    private void groupsOf(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        String stockId = c.param("stockObjectId");
        List<Map<String, Object>> tags = new ArrayList<>();
        tags.add(groupTag("quote", "个股", "0"));
        tags.add(groupTag("indexes", "指数", "0"));
        tags.add(groupTag("plate", "板块", "0"));
        for (Group g : groups(u.userId)) {
            tags.add(groupTag(g.id, g.title, g.stocks.contains(stockId) ? "1" : "0"));
        }
        c.json(tagList("tagList", tags));
    }

    /** A new stock group (channelType 8); msg "-1" when the user has one of that name. A follow group (4) is the social area's, a collect group (5) the detail area's. */
    private void addGroup(Call c) {
        if (c.param("channelType").equals("4")) {
            social.addGroup(c);
            return;
        }
        if (c.param("channelType").equals("5")) {
            DetailRoutes.addCollectGroup(c);
            return;
        }
        State.User u = c.requireUser();
        if (u == null) return;
        String title = c.param("channelTitle").trim();
        for (Group g : groups(u.userId)) {
            if (g.title.equals(title)) {
                Map<String, Object> m = tagList("tagList", new ArrayList<>());
                m.put("msg", "-1");
                c.json(m);
                return;
            }
        }
        Group g = new Group(String.valueOf(nextId++), title);
        groups(u.userId).add(g);
        Map<String, Object> m = tagList("tagList", List.of(groupTag(g.id, g.title, "0")));
        m.put("channelId", g.id);
        c.json(m);
    }

    /** Puts the stocks in exactly the groups named (channelIds, comma list; "" for none). */
    private void fileInGroups(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        List<String> chosen = List.of(c.param("channelIds").split(","));
        for (String id : c.param("StockObjectIds").split(",")) {
            if (id.isEmpty()) continue;
            c.state().watchList(u.userId).add(id);
            for (Group g : groups(u.userId)) {
                if (chosen.contains(g.id)) g.stocks.add(id); else g.stocks.remove(id);
            }
        }
        c.json(tagList("tagList", new ArrayList<>()));
    }

    /**
     * The watch-list's filters (userId, else the session user's): tagList the stock kinds, then
     * the user's stock groups (the lists skip the first three); quoteList the kinds by name.
     */
    private void watchFilters(Call c) {
        State.User me = c.user();
        String userId = c.has("userId") ? c.param("userId") : me == null ? "" : me.userId;
        List<Map<String, Object>> tags = new ArrayList<>();
        tags.add(groupTag("quote", "个股", "0"));
        tags.add(groupTag("indexes", "指数", "0"));
        tags.add(groupTag("plate", "板块", "0"));
        for (Group g : groups(userId)) tags.add(groupTag(g.id, g.title, "0"));
        Map<String, Object> m = tagList("tagList", tags);
        m.put("quoteList", List.of(Map.of("name", "个股"), Map.of("name", "指数"), Map.of("name", "板块")));
        c.json(m);
    }

    /**
     * A user's watch-list, a page of StockList: stockTypeId "index" (or "") all, "quote" or
     * "aquote", "indexs" or "plate" one kind, else a group's id; seqType "addtime1" (or
     * "Quote_change") by the day's move, largest first, any other the order added (the stand-in
     * keeps no scores: "--"). The session user's own rows are marked as on the list.
     */
    private void watchList(Call c, State.User u) {
        if (u == null) return;
        String kind = c.param("stockTypeId").equals("indexs") ? "indexes" : c.param("stockTypeId").replace("aquote", "quote");
        Group group = null;
        for (Group g : groups(u.userId)) if (g.id.equals(kind)) group = g;
        List<State.Stock> list = new ArrayList<>();
        for (String id : c.state().watchList(u.userId)) {
            State.Stock s = c.state().stock(id);
            if (s != null && (kind.isEmpty() || kind.equals("index") || kind.equals(type(s)) || group != null && group.stocks.contains(id))) {
                list.add(s);
            }
        }
        if (c.param("seqType").equals("addtime1") || c.param("seqType").equals("Quote_change")) {
            list.sort((a, b) -> Double.compare(move(b), move(a)));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Stock s : list) {
            Map<String, Object> m = stockMap(s);
            if (u == c.user()) m.put("userSelectSign", "1");
            for (String k : new String[]{"qsPoint", "gzPoint", "szPoint", "czPoint", "ccPoint"}) m.put(k, "--");
            rows.add(m);
        }
        c.json(page(rows, c));
    }

    private static double move(State.Stock s) {
        return (Double.parseDouble(s.newestPrice) - Double.parseDouble(s.prevClose)) / Double.parseDouble(s.prevClose);
    }

    /** My participation in a stock: the user's last option of each type, and the achievement. */
    private void join(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        c.json(Map.of("msg", "success", "map", joinMap(c.state(), u, c.state().stock(c.param("stockObjectId")))));
    }

    /** StockJoinModel's (and OptionJoinModel's row's) keys: the user's last option of each type on the stock. */
    Map<String, Object> joinMap(State state, State.User u, State.Stock s) {
        Map<String, Object> m = new LinkedHashMap<>();
        String[] keys = {"cz", "gz", "sz", "cc"};
        int[] types = {7, 6, 8, 9};
        for (int i = 0; i < keys.length; i++) {
            final int type = types[i];
            Analysis a = last(u.userId, s.stockObjectId, t -> t == type);
            m.put(keys[i], a == null ? "--" : a.title());
        }
        Analysis qs = last(u.userId, s.stockObjectId, StockRoutes::isTrend);
        m.put("qs", qs == null ? "--" : qs.title());
        m.put("qsType", qs == null ? "" : "(" + typeName(qs.cycleType) + ")");
        m.put("qsResult", qs == null ? "" : qs.correct(s).equals("分析正确") ? "1" : "2");
        m.put("isHold", "0");
        m.put("stockObjectId", s.stockObjectId);
        m.put("stockName", s.stockName);
        m.put("stockCode", s.stockCode);
        m.put("stockType", type(s));
        m.put("newestPrice", s.newestPrice);
        m.put("achieve", achieve(state, u, s));
        return m;
    }

    // ---- achievements ----

    /** AchieveMapModel.Achieve of a user on a stock, or on all stocks (the summary) when s is null. */
    private Map<String, Object> achieve(State state, State.User u, State.Stock s) {
        List<Analysis> mine = find(a -> a.userId.equals(u.userId) && (s == null || a.stockObjectId.equals(s.stockObjectId)));
        List<Analysis> forecasts = new ArrayList<>();
        for (Analysis a : mine) if (isTrend(a.cycleType) && forecasts.size() < 10) forecasts.add(a);
        int right = 0;
        for (Analysis a : forecasts) if (a.correct(state.stock(a.stockObjectId)).equals("分析正确")) right++;
        Analysis op = s == null ? null : last(u.userId, s.stockObjectId, type -> type == 7);
        double earn = 0;
        if (op != null && op.option != 1) {
            earn = (Double.parseDouble(s.newestPrice) - Double.parseDouble(op.price)) * 100 / Double.parseDouble(op.price) * (op.option == 0 ? 1 : -1);
        }
        String earnText = op == null ? "--" : String.format("%+.2f%%", earn);
        String color = earn > 0 ? "#FE1E1E" : earn < 0 ? "#0fa923" : "#333333";
        List<Map<String, Object>> records = new ArrayList<>();
        for (Analysis a : mine) {
            State.Stock as = state.stock(a.stockObjectId);
            if (!a.correct(as).equals("分析正确")) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("honor_detail_id", String.valueOf(a.id));
            r.put("time", time(a.time));
            r.put("myType", typeName(a.cycleType));
            r.put("percent", a.title());
            r.put("content", typeName(a.cycleType) + "分析正确：" + a.title());
            r.put("upFlag", "0");
            r.put("stockName", as.stockName);
            r.put("stockObjectId", as.stockObjectId);
            r.put("userId", u.userId);
            r.put("nickName", u.nickName);
            r.put("transpondContent", "【" + as.stockName + "】" + typeName(a.cycleType) + "分析正确");
            records.add(r);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stockObjectId", s == null ? "-1" : s.stockObjectId);
        m.put("stockName", s == null ? "" : s.stockName);
        m.put("stockCode", s == null ? "" : s.stockCode);
        m.put("stockCodeEm", s == null ? "" : s.market + s.stockCode);
        m.put("stockType", s == null ? "" : type(s));
        m.put("levelId", "1");
        m.put("points", String.valueOf(records.size()));
        m.put("lastVoteOption", op == null ? "" : op.option == 0 ? "buy" : op.option == 2 ? "sell" : "wait");
        m.put("forecastVoteCount", String.valueOf(mine.size()));
        m.put("forecast10PCorrectCount", String.valueOf(right));
        m.put("forecast10PTotalCount", String.valueOf(forecasts.size()));
        String rate = forecasts.isEmpty() ? "--" : (right * 100 / forecasts.size()) + "%";
        String rateColor = forecasts.isEmpty() ? "#999999" : right * 2 >= forecasts.size() ? "#FE1E1E" : "#0fa923";
        for (String n : new String[]{"10", "30", "100"}) {
            m.put("forecastCorrectRate" + n, rate);
            m.put("forecastCorrectRateColor" + n, rateColor);
        }
        for (String k : new String[]{"forecastGoldCount", "forecastRedCount", "forecastYellowCount", "forecastBlueCount",
                "investHonorCount", "investGoldCount", "investRedCount", "investYellowCount", "investBlueCount"}) {
            m.put(k, "0");
        }
        int ops = 0;
        for (Analysis a : mine) if (a.cycleType == 7) ops++;
        m.put("investVoteCount", String.valueOf(ops));
        m.put("investCurMonth", earnText);
        m.put("investCurMonthColor", color);
        for (String n : new String[]{"30", "90", "365"}) {
            m.put("investEarn" + n, earnText);
            m.put("investEarn" + n + "Color", color);
        }
        m.put("forecastHonorCount", String.valueOf(records.size()));
        m.put("recentHonorRecord", records);
        String text = (s == null ? "" : "【" + s.stockName + "】") + u.nickName + "的成就：准确率" + m.get("forecastCorrectRate10") + "，收益率" + earnText;
        m.put("transpondContent", text);
        m.put("shareQQWXTitle", text);
        m.put("shareQQWXContent", text);
        m.put("shareWBQQWXSpaceContent", text);
        m.put("shareUrl", "/finance/space/index.htm?userId=" + u.userId);
        return m;
    }

    private void achievement(Call c) {
        State.User u = c.state().user(c.param("userId"));
        State.Stock s = c.state().stock(c.param("stockObjectId"));
        if (u == null || s == null && !c.param("stockObjectId").equals("-1")) {
            c.msg("error", "数据异常");
            return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AchieveMap", achieve(c.state(), u, s));
        c.json(m);
    }

    /** The older page's block: the user's achievement, vote records and the stock's right users. */
    private void rightVoteMap(Call c) {
        State.User u = c.user();
        State.Stock s = c.state().stock(c.param("stockObjectId"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("myAchieveMap", u == null ? new LinkedHashMap<>() : achieve(c.state(), u, s));
        r.put("userVoteRecordList", u == null ? new ArrayList<>() : analyzes(c.state(), find(a -> a.userId.equals(u.userId) && a.stockObjectId.equals(s.stockObjectId))));
        r.put("stockUserboardRecord", new ArrayList<>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", "success");
        m.put("rightSystemStockMap", r);
        c.json(m);
    }

    /** An honor is a right analysis (honorId = its id): the report gives the user's record on the stock. */
    private void honorInfo(Call c) {
        Analysis a = null;
        for (Analysis x : analyses) if (String.valueOf(x.id).equals(c.param("honorId"))) a = x;
        if (a == null) {
            c.msg("error", "成就不存在");
            return;
        }
        State.Stock s = c.state().stock(a.stockObjectId);
        State.User u = c.state().user(a.userId);
        Map<String, Object> achieve = achieve(c.state(), u, s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("honor_id", String.valueOf(a.id));
        m.put("user_id", u.userId);
        m.put("nick_name", u.nickName);
        m.put("photo", u.photo);
        m.put("level_id", "1");
        m.put("stock_name", s.stockName);
        m.put("stock_code", s.stockCode);
        m.put("stock_object_id", s.stockObjectId);
        String rate = (String) achieve.get("forecastCorrectRate10");
        m.put("correct_rate", isTrend(a.cycleType) ? rate.replace("%", "") : "");
        m.put("earnings", ((String) achieve.get("investCurMonth")).replace("%", "").replace("--", "0"));
        m.put("grant_time", time(a.time));
        m.put("sum_type", typeName(a.cycleType));
        m.put("honor_pic_div_desc", typeName(a.cycleType) + "分析正确");
        m.put("honor_stock_div_desc", typeName(a.cycleType) + (isTrend(a.cycleType) ? "准确率" : "收益率"));
        m.put("honor_user_div_desc", u.nickName + "战胜市场");
        c.json(Map.of("msg", "success", "map", m));
    }

    // ---- a user's space ----

    /** The user's analyses, newest first; voteType as the lists send it, keyword a stock's name or code. */
    private void userAnalyses(Call c, String userId) {
        String voteType = c.param("voteType"), word = c.param("keyword").trim();
        List<Analysis> list = find(a -> a.userId.equals(userId) && typeMatches(voteType, a.cycleType)
                && (word.isEmpty() || c.state().stock(a.stockObjectId).stockName.contains(word) || c.state().stock(a.stockObjectId).stockCode.contains(word)));
        c.json(page(analyzes(c.state(), list), c));
    }

    /**
     * AchieveMapModel: the summary of all the user's stocks and, a page of, the user's
     * achievement on each stock analysed, newest first or (orderType) by points (0), trend medals
     * (3) or operation medals (4); keyword a stock's name or code.
     */
    private void userAchievements(Call c, State.User u) {
        if (u == null) {
            c.msg("error", "数据异常");
            return;
        }
        String word = c.param("keyword").trim();
        List<Map<String, Object>> per = new ArrayList<>();
        LinkedHashSet<String> stocks = new LinkedHashSet<>();
        for (Analysis a : find(a -> a.userId.equals(u.userId))) stocks.add(a.stockObjectId);
        for (String id : stocks) {
            State.Stock st = c.state().stock(id);
            if (st.stockName.contains(word) || st.stockCode.contains(word)) per.add(achieve(c.state(), u, st));
        }
        String key = Map.of("0", "points", "3", "forecastHonorCount", "4", "investHonorCount").get(c.param("orderType"));
        if (key != null) {
            per.sort((x, y) -> Integer.compare(Integer.parseInt((String) y.get(key)), Integer.parseInt((String) x.get(key))));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("achieveSumMap", achieve(c.state(), u, null));
        map.put("achievePage", page(per, c));
        c.json(Map.of("AchieveMap", map));
    }
}
