package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishing paths of the backend stand-in: image uploads, vblogs (also on a shadow user's
 * board), blogs and votes, editing them, and the server drafts of blogs and votes. The content
 * lives in {@link State#contents}; the detail page the editors read is DetailRoutes'.
 */
final class ContentRoutes implements Backend.Area {

    @Override
    public void register(Backend b) {
        b.route("/vblog/upload.htm", this::upload);
        b.route("/mobile/common/vblog/create.htm", this::createVblog);
        b.route("/mobile/shadowuser/*/createShadowVblog.htm", this::createShadowVblog);
        b.route("/mobile/common/blogcreate.htm", c -> create(c, Contents.BLOG));
        b.route("/mobile/common/votecreate.htm", c -> create(c, Contents.VOTE));
        b.route("/mobile/common/blogupdate.htm", c -> update(c, Contents.BLOG, c.param("blog.blogId")));
        b.route("/mobile/common/voteupdate.htm", c -> update(c, Contents.VOTE, c.param("vote.vote_id")));
        b.route("/mobile/common/saveBlogDraft.htm", c -> saveDraft(c, Contents.BLOG, null));
        b.route("/mobile/common/saveVoteDraft.htm", c -> saveDraft(c, Contents.VOTE, null));
        b.route("/mobile/common/updateBlogDraft.htm", c -> saveDraft(c, Contents.BLOG, c.param("blog.blogId")));
        b.route("/mobile/common/updateVoteDraft.htm", c -> saveDraft(c, Contents.VOTE, c.param("vote.vote_id")));
        b.route("/mobile/common/draft", this::drafts);
        b.route("/mobile/common/deleteDraft", this::deleteDraft);
        b.route("/mobile/common/blogdraftedit", c -> draftEdit(c, Contents.BLOG));
        b.route("/mobile/common/votedraftedit", c -> draftEdit(c, Contents.VOTE));
    }

    /** An image of a vblog or a blog (part "file"); the reply's path is where it is served. */
    private void upload(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        State.Upload file = c.file("file");
        if (file == null || file.data.length == 0) {
            c.msg("error", "请选择图片");
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("path", c.state().storeUpload("/upload/vblog", file));
        c.json(reply);
    }

    private void createVblog(Call c) {
        State.User user = c.requireUser();
        if (user == null || DetailRoutes.refused(c, "", c.param("vblog.content"))) return;
        Contents.Content v = c.state().contents.add(Contents.VBLOG, user.userId);
        v.content = c.param("vblog.content");
        v.tags = c.param("vblog.tags");
        board(c, v, c.param("vblog.pageBbsId"), c.param("vblog.stockName"), c.param("vblog.stockCode"));
        images(c, v);
        toFollowers(c, v);
        c.msg("success", "");
    }

    /** Tells the author's followers of a new item (关注的观点), with the link the message tab reads. */
    private static void toFollowers(Call c, Contents.Content item) {
        String path = item.type.equals(Contents.VBLOG) ? "/vblog/detail.htm?vblogId=" : item.type.equals(Contents.BLOG) ? "/blog/detail.htm?blogId=" : "/vote/detail.htm?voteId=";
        c.state().messages.toFollowers(item.userId, Messages.FOLLOWED_VIEW, "2011" + item.type,
                item.title.isEmpty() ? item.content : item.title, path + item.id + "&app_type=2000", item.id);
    }

    /** The shadow user's name is the path's; vb.tags is that name glued to the tags, vb.tagss the tags. */
    private void createShadowVblog(Call c) {
        State.User user = c.requireUser();
        if (user == null || DetailRoutes.refused(c, "", c.param("vb.content"))) return;
        Contents.Content v = c.state().contents.add(Contents.VBLOG, user.userId);
        v.shadowUserName = c.wild(0);
        v.content = c.param("vb.content");
        v.tags = c.param("vb.tagss");
        images(c, v);
        c.msg("success", "");
    }

    private static void images(Call c, Contents.Content v) {
        for (String path : c.param("photoStr").split("\\|")) {
            if (!path.isEmpty()) v.images.add(path);
        }
    }

    private static void board(Call c, Contents.Content item, String pageBbsId, String stockName, String stockCode) {
        item.pageBbsId = pageBbsId;
        State.Stock stock = c.state().stock(item.stockObjectId());
        item.stockName = stockName.isEmpty() && stock != null ? stock.stockName : stockName;
        item.stockCode = stockCode.isEmpty() && stock != null ? stock.stockCode : stockCode;
    }

    /**
     * The blog.* or vote.* fields of the editors, on a new item, an edited one or a draft. An
     * edit leaves the item on its board (the editor sends the board of the last publish page).
     */
    private static void fill(Call c, Contents.Content item, boolean toBoard) {
        String p = item.type.equals(Contents.BLOG) ? "blog." : "vote.";
        item.title = c.param(p + "title");
        item.content = c.param(p + "content");
        item.tags = c.param(p + "tags");
        if (toBoard) board(c, item, c.param(p + "pageBbsId"), c.param(p + "stockName"), c.param(p + "stockCode"));
        if (item.type.equals(Contents.BLOG)) {
            item.originAuthor = c.param("blog.originAuthor");
            item.originUrl = c.param("blog.originUrl");
        } else {
            item.setOptions(Arrays.asList(c.param("option_title").split(",")));
            item.selectNum = c.param("vote.select_num");
            item.endTime = c.param("end_time");
            item.endTimeType = c.param("vote.end_time_type");
        }
    }

    /** A new blog or vote; with draftId it is that draft published (and the draft is gone). */
    private void create(Call c, String type) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents contents = c.state().contents;
        Contents.Content draft = null;
        if (!c.param("draftId").isEmpty()) {
            draft = contents.draft(c.param("draftId"));
            if (draft == null || !draft.userId.equals(user.userId) || !draft.type.equals(type)) {
                c.msg("error", "草稿不存在");
                return;
            }
        }
        String p = type.equals(Contents.BLOG) ? "blog." : "vote.";
        if (DetailRoutes.refused(c, "标题:", c.param(p + "title")) || DetailRoutes.refused(c, "", c.param(p + "content"))) return;
        Contents.Content item = contents.add(type, user.userId);
        fill(c, item, true);
        toFollowers(c, item);
        if (draft != null) contents.deleteDraft(draft.id);
        c.msg("success", "");
    }

    /** Only the author edits a blog or a vote. */
    private void update(Call c, String type, String id) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content item = c.state().contents.find(type, id);
        if (item == null || !item.userId.equals(user.userId)) {
            c.msg("error", "内容不存在");
            return;
        }
        fill(c, item, false);
        c.state().contents.edited(item);
        c.msg("success", "");
    }

    /** A new draft (id null) or the user's draft of that id rewritten. */
    private void saveDraft(Call c, String type, String id) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content draft = id == null ? c.state().contents.addDraft(type, user.userId) : c.state().contents.draft(id);
        if (draft == null || !draft.userId.equals(user.userId) || !draft.type.equals(type)) {
            c.msg("error", "草稿不存在");
            return;
        }
        fill(c, draft, true);
        c.msg("success", "");
    }

    /** seqType 3: blogs, 1: votes, else all; 10 a page. */
    private void drafts(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        String seqType = c.param("seqType");
        List<Contents.Content> all = c.state().contents.drafts(user.userId,
                seqType.equals(Contents.BLOG) || seqType.equals(Contents.VOTE) ? seqType : null);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Contents.Content d : Contents.page(all, c.param("pageNo"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("draft_id", d.id);
            m.put("object_type", d.type);
            m.put("user_id", d.userId);
            m.put("title", d.title);
            m.put("content", d.content);
            m.put("page_bbs_id", d.pageBbsId);
            m.put("addtime", Contents.time(d.time));
            m.put("attim", Contents.time(d.time));
            List<Map<String, Object>> options = new ArrayList<>();
            for (Contents.Option o : d.options) {
                options.add(Map.of("option_id", o.id, "option_title", o.title));
            }
            m.put("optionList", options);
            list.add(m);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put("pageSize", Contents.PAGE_SIZE);
        reply.put("total", all.size());
        reply.put("totalRecords", all.size());
        reply.put("list", list);
        c.json(reply);
    }

    private void deleteDraft(Call c) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content d = c.state().contents.draft(c.param("draftId"));
        if (d == null || !d.userId.equals(user.userId) || !d.type.equals(c.param("draftType"))) {
            c.msg("error", "草稿不存在");
            return;
        }
        c.state().contents.deleteDraft(d.id);
        c.msg("success", "");
    }

    /** The draft to edit, as blogMap or voteMap with the draft table's column names. */
    private void draftEdit(Call c, String type) {
        State.User user = c.requireUser();
        if (user == null) return;
        Contents.Content d = c.state().contents.draft(c.param("draftId"));
        if (d == null || !d.userId.equals(user.userId) || !d.type.equals(type)) {
            c.msg("error", "草稿不存在");
            return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", d.title);
        m.put("content", d.content);
        m.put("tags", d.tags);
        m.put("page_bbs_id", d.pageBbsId);
        if (type.equals(Contents.BLOG)) {
            m.put("origin_author", d.originAuthor);
            m.put("origin_url", d.originUrl);
        } else {
            List<String> titles = new ArrayList<>();
            for (Contents.Option o : d.options) titles.add(o.title);
            m.put("select_num", d.selectNum);
            m.put("end_time", d.endTime);
            m.put("vote_option_text", String.join(",", titles));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", "success");
        reply.put(type.equals(Contents.BLOG) ? "blogMap" : "voteMap", m);
        c.json(reply);
    }
}
