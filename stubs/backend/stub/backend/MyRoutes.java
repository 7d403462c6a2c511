package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Paths of the My area: the feedback users send (State.feedback) and the lists of what the
 * user has: the user's own vblogs, blogs and votes (State.contents).
 */
final class MyRoutes implements Backend.Area {

    @Override
    public void register(Backend b) {
        b.route("/about/addMobileMessage.htm", this::addFeedback);
        b.route("/mobile/finance/stock/my/getMyEventList.htm", this::myDynamics);
    }

    /** A page of a list as the paged lists read it: total is the number of pages. */
    static <T> Map<String, Object> paged(List<T> all, String pageNo, String key, Function<T, Object> render) {
        List<Object> items = new ArrayList<>();
        for (T item : Contents.page(all, pageNo)) items.add(render.apply(item));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("pageSize", Contents.PAGE_SIZE);
        reply.put("total", Math.max(1, (all.size() + Contents.PAGE_SIZE - 1) / Contents.PAGE_SIZE));
        reply.put("totalRecords", all.size());
        reply.put(key, items);
        return reply;
    }

    /** The session user's vblogs, blogs and votes: eventType 7 | 3 | 1 ("0" all), tagChannelId a tag ("0" all), keyword. */
    private void myDynamics(Call c) {
        State.User me = c.requireUser();
        if (me == null) return;
        String type = c.param("eventType");
        String tag = c.param("tagChannelId");
        String keyword = c.param("keyword");
        List<Contents.Content> all = c.state().contents.list(i -> i.userId.equals(me.userId)
                && (type.isEmpty() || type.equals("0") || i.type.equals(type))
                && (tag.isEmpty() || tag.equals("0") || Arrays.asList(i.tags.split(",")).contains(tag))
                && (i.title.contains(keyword) || i.content.contains(keyword)));
        c.json(paged(all, c.param("pageNo"), "list", c.state().contents::dynamic));
    }

    private void addFeedback(Call c) {
        if (c.param("sm.context").trim().isEmpty()) {
            c.msg("error", "请输入反馈内容");
            return;
        }
        Map<String, String> item = new LinkedHashMap<>();
        for (String key : List.of("sm.name", "sm.context", "sm.phone")) item.put(key, c.param(key));
        State.User user = c.user();
        item.put("userId", user == null ? "" : user.userId);
        c.state().feedback.add(item);
        Backend.log("feedback: " + item);
        c.msg("success", "");
    }
}
