package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of the steps after signing up: the recommended stocks and users, adding the ticked
 * stocks to the watch-list and following the ticked users (State.watchList and State.follows,
 * which other areas read).
 */
final class OnboardingRoutes implements Backend.Area {

    private final SocialRoutes social;

    OnboardingRoutes(SocialRoutes social) {
        this.social = social;
    }

    @Override
    public void register(Backend b) {
        b.route("/mobile/user/getRegGoodStockList.htm", this::goodStocks);
        b.route("/mobile/user/addfreestock.htm", this::addStocks);
        b.route("/mobile/user/findRegStockTopHonorUser.htm", this::topUsers);
        b.route("/mobile/common/shadowUpdataSupport.htm", this::follow);
    }

    /** The stocks of the seed, as OptionStocksModel.list (OptionStockDetails with its stockDetail). */
    private void goodStocks(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Stock s : c.state().stocks) {
            BigDecimal price = new BigDecimal(s.newestPrice);
            BigDecimal prev = new BigDecimal(s.prevClose);
            BigDecimal up = price.subtract(prev);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("stock_object_id", s.stockObjectId);
            detail.put("stock_name", s.stockName);
            detail.put("stock_code", s.stockCode);
            detail.put("stock_code_em", s.market);
            detail.put("newestprice", s.newestPrice);
            detail.put("upmount", up.toPlainString());
            detail.put("uppercent", up.multiply(BigDecimal.valueOf(100)).divide(prev, 2, RoundingMode.HALF_UP).toPlainString());
            detail.put("transaction_flag", "1");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("stock_object_id", s.stockObjectId);
            item.put("stock_name", s.stockName);
            item.put("stock_code", s.stockCode);
            item.put("stock_class_id", "100"); // below 200: a stock (201-298 a plate, else an index)
            item.put("stockDetail", detail);
            list.add(item);
        }
        c.json(Map.of("list", list));
    }

    /** stockObjectId: one id or a comma list; known stocks join the user's watch-list. */
    private void addStocks(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        for (String id : c.param("stockObjectId").split(",")) {
            if (c.state().stock(id.trim()) != null) c.state().watchList(user.userId).add(id.trim());
        }
        c.json(Map.of("msg", "success"));
    }

    /** The other users, most followed first, as AttentionUsersModel.list. */
    private void topUsers(Call c) {
        State.User me = c.user();
        List<State.User> users = c.state().users();
        users.remove(me);
        users.sort(Comparator.comparingInt(u -> -followers(c.state(), u)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.User u : users) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", u.userId);
            item.put("nick_name", u.nickName);
            item.put("photo", u.photo);
            item.put("signature", u.signature);
            item.put("favorcount", String.valueOf(followers(c.state(), u)));
            list.add(item);
        }
        c.json(Map.of("list", list));
    }

    private static int followers(State state, State.User user) {
        int n = 0;
        for (State.User u : state.users()) {
            if (state.follows(u.userId).contains(user.userId)) n++;
        }
        return n;
    }

    /**
     * supportUid (one id or a comma list): the user follows those users, plainly (support 2),
     * supporting (1) or opposing (0) them; refused ("shield" / "beShield") where a block stands.
     * The users' maps come back as supportUserMapList.
     */
    private void follow(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String support = c.param("support");
        if (!List.of("0", "1", "2").contains(support)) {
            c.msg("error", "操作失败");
            return;
        }
        List<Map<String, Object>> maps = new ArrayList<>();
        for (String id : c.param("supportUid").split(",")) {
            State.User other = c.state().user(id.trim());
            if (other == null || other == user) continue;
            String refusal = social.refusal(user, other);
            if (refusal != null) {
                c.msg(refusal, "");
                return;
            }
            social.follow(c.state(), user, other, support);
            maps.add(social.userMap(c.state(), other, user));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("supportUserMapList", maps);
        c.json(reply);
    }
}
