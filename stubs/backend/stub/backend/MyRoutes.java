package stub.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of the My area: the newest app version (State.appVersion, which tests set) and the
 * feedback users send (State.feedback).
 */
final class MyRoutes implements Backend.Area {

    @Override
    public void register(Backend b) {
        b.route("/ajax/appLastVersion.htm", this::lastVersion);
        b.route("/about/addMobileMessage.htm", this::addFeedback);
    }

    private void lastVersion(Call c) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("version", c.state().appVersion);
        reply.put("version_name", c.state().appVersionName);
        reply.put("force_update", c.state().appForceUpdate);
        c.json(reply);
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
