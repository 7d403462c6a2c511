package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message paths of the backend stand-in, from {@link State#messages}: the message tab's
 * summary, one type's list, the unread count, marking read and deleting, the system notices, the
 * notices pushed to the home page, and the home page's slogan (the newest of the user's own
 * analyses) and dialog (new honors, else an invitation to analyse a stock).
 */
final class MessageRoutes implements Backend.Area {

    @Override
    public void register(Backend b) {
        b.route("/user/getUserMessage.htm", this::summary);
        b.route("/user/getUserMessageList.htm", this::list);
        b.route("/user/getUserUnReadNum.htm", this::unread);
        b.route("/ajax/stockmsg/readContentUrl.htm", this::read);
        b.route("/mobile/finance/stock/my/delContentUrl.htm", this::delete);
        b.route("/mobile/common/getSystemNotice.htm", this::notices);
        b.route("/ajax/getAppPushList", this::pushes);
        b.route("/mobile/common/send.htm", this::slogan);
        b.route("/mobile/common/dialogSend.htm", this::dialog);
    }

    private List<Map<String, Object>> render(Call c, State.User u, List<Messages.Message> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Messages.Message m : list) rows.add(c.state().messages.render(u.userId, m));
        return rows;
    }

    /** One entry a type (MessageModel.MessageType), with its three newest messages. */
    private void summary(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        List<Map<String, Object>> types = new ArrayList<>();
        for (String title : Messages.TITLES) {
            List<Messages.Message> all = c.state().messages.of(u.userId, title);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("title", title);
            t.put("totalNum", String.valueOf(all.size()));
            t.put("unreadNum", String.valueOf(c.state().messages.unread(u.userId, title)));
            t.put("moreFlag", all.size() > 3 ? "1" : "0");
            t.put("oneTypeMessageList", render(c, u, all.subList(0, Math.min(3, all.size()))));
            types.add(t);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("noticeMapAndList", Map.of("messageList", types));
        c.json(reply);
    }

    /** The messages of one type (title), 10 a page (MessageDetailModel). */
    private void list(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        c.json(page(c, render(c, u, c.state().messages.of(u.userId, c.param("title")))));
    }

    /** Page pageNo of the list, 10 a page (all of it when the call names no page). */
    private static Map<String, Object> page(Call c, List<Map<String, Object>> all) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("pageSize", String.valueOf(Contents.PAGE_SIZE));
        reply.put("total", String.valueOf(Math.max(1, (all.size() + Contents.PAGE_SIZE - 1) / Contents.PAGE_SIZE)));
        reply.put("totalRecords", String.valueOf(all.size()));
        reply.put("list", c.has("pageNo") ? Contents.page(all, c.param("pageNo")) : all);
        return reply;
    }

    private void unread(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("unReadNum", String.valueOf(c.state().messages.unread(u.userId, null)));
        c.json(reply);
    }

    private void read(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        Messages.Message m = c.state().messages.find(u.userId, c.param("putMessageId"));
        if (m == null) {
            c.msg("error", "消息不存在");
            return;
        }
        c.state().messages.read(u.userId, m);
        c.msg("success", "");
    }

    /** putMessageIds: one id or a comma list. */
    private void delete(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        for (String id : c.param("putMessageIds").split(",")) {
            Messages.Message m = c.state().messages.find(u.userId, id.trim());
            if (m != null) c.state().messages.delete(u.userId, m);
        }
        c.msg("success", "");
    }

    /** The system notices, newest first; a guest sees them too. */
    private void notices(Call c) {
        State.User u = c.user();
        String userId = u == null ? "" : u.userId;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Messages.Message m : c.state().messages.of(userId, Messages.NOTICE)) rows.add(c.state().messages.render(userId, m));
        c.json(page(c, rows));
    }

    /** The notices pushed to the home page (PushMessageList); the app counts what it has shown. */
    private void pushes(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Messages.Push p : c.state().messages.pushes()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("push_type", p.pushType);
            m.put("single_flag", p.singleFlag);
            m.put("title", p.title);
            m.put("content", p.content);
            m.put("picture", p.picture);
            m.put("url", p.url);
            m.put("addtime", Contents.time(p.time));
            m.put("public_time", Contents.time(p.time));
            list.add(m);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("list", list);
        c.json(reply);
    }

    /** type_define 1: the newest unread message on the user's own analyses, with their number, as putMessage. */
    private void slogan(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        List<Messages.Message> unread = new ArrayList<>();
        for (Messages.Message m : c.state().messages.of(u.userId, Messages.MY_ANALYSIS)) {
            if (!m.readBy.contains(u.userId)) unread.add(m);
        }
        if (c.param("type_define").equals("1") && !unread.isEmpty()) {
            Map<String, Object> newest = c.state().messages.render(u.userId, unread.get(0));
            newest.put("level_id", String.valueOf(unread.size())); // MessageBox: "有N条新的分析结果"
            reply.put("putMessage", newest);
        }
        c.json(reply);
    }

    /**
     * The home dialog, once for each message: the user's new honors (up to three), else the newest
     * invitation to analyse a stock, with the number of users who invited to it and other stocks
     * to analyse (the user's watch-list).
     */
    private void dialog(Call c) {
        State.User u = c.requireUser();
        if (u == null) return;
        Messages messages = c.state().messages;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        List<Map<String, Object>> ach = new ArrayList<>();
        for (Messages.Message m : messages.of(u.userId, Messages.MY_ACHIEVEMENT)) {
            if (ach.size() < 3 && messages.show(u.userId, m)) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("user_id", u.userId);
                a.put("object_id", m.objectId);
                a.put("object_type", "30");
                a.put("type", m.type);
                a.put("content", m.content);
                ach.add(a);
            }
        }
        if (!ach.isEmpty()) {
            reply.put("dialogAch", ach);
            c.json(reply);
            return;
        }
        Messages.Message invite = null;
        for (Messages.Message m : messages.of(u.userId, Messages.INTERACT)) {
            if (m.type.equals("181") && messages.show(u.userId, m)) {
                invite = m;
                break;
            }
        }
        if (invite != null) {
            State.Stock s = c.state().stock(invite.objectId);
            java.util.Set<String> inviters = new java.util.LinkedHashSet<>();
            for (Messages.Message m : messages.of(u.userId, Messages.INTERACT)) {
                if (m.type.equals("181") && m.objectId.equals(invite.objectId)) {
                    inviters.add(m.sendUserId);
                    messages.show(u.userId, m);
                }
            }
            List<Map<String, Object>> others = new ArrayList<>();
            for (String id : c.state().watchList(u.userId)) {
                if (!id.equals(s.stockObjectId) && others.size() < 3) {
                    others.add(Map.of("stock_object_id", id, "stock_name", c.state().stock(id).stockName));
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("jump_flag", "1");
            d.put("stock_object_id", s.stockObjectId);
            d.put("stock_name", s.stockName);
            d.put("nick_name", c.state().user(invite.sendUserId).nickName);
            d.put("num", String.valueOf(inviters.size()));
            d.put("recommendList", others);
            reply.put("dialogStock", d);
        }
        c.json(reply);
    }
}
