package stub.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports and appeals of the backend stand-in: the check before a report screen opens and the
 * reports of content, comments (objectType, objectId) and users (objectType 9, the userId); the
 * appeal of a blocked item by its author and the reason an appeal was rejected. Blocking an item
 * and deciding an appeal are the site's moderators' acts, not the app's: they are the item's
 * flag, hasSettle and rejectReason (Contents.Content).
 */
final class ReportRoutes implements Backend.Area {

    /** The user reporting -> what it reported ("objectType:objectId" -> offenseReason, offense_Describe). */
    private final Map<String, Map<String, String[]>> reports = new HashMap<>();
    /** "objectType:objectId" -> the appeal's words. */
    private final Map<String, String> appeals = new LinkedHashMap<>();

    @Override
    public void register(Backend b) {
        b.route("/mobile/common/toOffense.htm", this::check);
        b.route("/mobile/common/offense.htm", this::report);
        b.route("/mobile/common/appeal.htm", this::appeal);
        b.route("/mobile/common/toAppeal.htm", this::rejected);
    }

    private Map<String, String[]> reportsOf(State.User user) {
        return reports.computeIfAbsent(user.userId, k -> new LinkedHashMap<>());
    }

    /** Why the user can't report the object (nothing named, or reported already), or null. */
    private String refusal(Call c, State.User user) {
        if (c.param("objectType").isEmpty() || c.param("objectId").isEmpty()) return "举报对象不存在";
        if (c.param("objectType").equals("9") && c.state().user(c.param("objectId")) == null) return "用户不存在";
        if (reportsOf(user).containsKey(c.param("objectType") + ":" + c.param("objectId"))) return "您已举报过";
        return null;
    }

    /** returnFlag "1" lets the report screen open; else msg says why. */
    private void check(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        String refusal = refusal(c, me);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("returnFlag", refusal == null ? "1" : "0");
        reply.put("msg", refusal == null ? "success" : refusal);
        c.json(reply);
    }

    /** offenseReason 1-8 (垃圾营销 ... 其他类型) and the words; msg "success", else why not. */
    private void report(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        String refusal = refusal(c, me);
        if (refusal == null && !c.param("offenseReason").matches("[1-8]")) refusal = "请选择举报类型";
        if (refusal != null) {
            c.msg(refusal, refusal);
            return;
        }
        reportsOf(me).put(c.param("objectType") + ":" + c.param("objectId"),
                new String[]{c.param("offenseReason"), c.param("offense_Describe")});
        Backend.log("report by " + me.userId + ": " + c.params());
        c.msg("success", "");
    }

    /** The author's own blocked item; one appeal each (it then waits: hasSettle "0"). */
    private void appeal(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        Contents.Content item = c.state().contents.find(c.param("objectType"), c.param("objectId"));
        if (item == null || !item.userId.equals(me.userId) || !item.flag.equals(Contents.BLOCKED)) {
            c.msg("error", "该内容无需申诉");
            return;
        }
        if (!item.hasSettle.isEmpty()) {
            c.msg("error", "申诉仅有一次机会");
            return;
        }
        item.hasSettle = "0";
        appeals.put(item.type + ":" + item.id, c.param("offenseDescribe"));
        c.msg("success", "");
    }

    /** The reason the item's appeal was rejected, as Reject.objectMap.reject_reason. */
    private void rejected(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        Contents.Content item = c.state().contents.find(c.param("objectType"), c.param("objectId"));
        if (item == null || !item.userId.equals(me.userId)) {
            c.msg("error", "内容不存在");
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("objectMap", Map.of("reject_reason", item.rejectReason));
        c.json(reply);
    }
}
