/*
 * Drives DetailActivity against the stub backend. Each test puts content into state(), logs in,
 * and opens the page by a deep link through open(). It then either opens the more-menu dialog
 * through more() or uses the bottom bar to reach TranspondActivity. Results are checked in the
 * latest toast, the next started activity and the backend objects. The tests share only author,
 * which is made afresh before each one.
 */
package com.zalnetra.finance.function.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.detail.controller.DetailActivity;
import com.zalnetra.finance.function.dialog.CollectChooseGroupDialog;
import com.zalnetra.finance.function.publish.controller.EditBlogActivity;
import com.zalnetra.finance.function.publish.controller.PublishEditTagsActivity;
import com.zalnetra.finance.function.publish.view.tag.PublishAddEditView;
import com.zalnetra.finance.function.push.controller.PushActivity;
import com.zalnetra.finance.function.transpond.controller.TranspondActivity;
import com.zalnetra.finance.util.singleton.ChooseCollectValuesSingleton;
import com.zalnetra.finance.util.singleton.PushValueSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import stub.backend.Contents;
import stub.backend.State;

/**
 * The content's "more" menu, forwarding, editing the tags of one's own content (from
 * a list's menu: StockContentDetailTest).
 */
public class MoreMenuTest extends AppTestBase {

    /**
     * Made before any login() call, so the logged-in user is always someone else; its nickname is
     * what the share title and the forward preview show.
     */
    private State.User author;

    @Before
    public void anAuthor() {
        // Stored in the app's preferences before each test, ahead of any launch that test makes.
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "isFirstOpenAPP", "false");
        author = state().newUser();
        author.nickName = "老王";
    }

    @Test
    public void shareToWeChat() {
        Contents.Content vblog = item(author, Contents.VBLOG, "今天大盘放量上涨");
        login();
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        // The reader is not the author, so the menu offers 举报 and no 删除.
        Dialog menu = more(detail);
        assertTrue(shows(menu, "举报"));
        assertFalse(shows(menu, "删除"));
        tap(menu.findViewById(R.id.ShareDialog_wx));
        // The share finishes after the tap returns, so the test waits on its toast rather than
        // asserting at once.
        until("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        Platform.ShareParams sent = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
        // The shared link is built on a different host from the deep link used by open(), with the
        // vblog id and app_type=2000 appended.
        assertEquals("https://www.finance-app.example/vblog/detail.htm?vblogId=" + vblog.id + "&app_type=2000", sent.get("url"));
        // The title is the author's nickname, a full-width colon, then the vblog text.
        assertEquals("老王：今天大盘放量上涨", sent.get("title"));
    }

    /**
     * Collect; file it in a new collect group with CollectChooseGroupDialog, shown as the
     * collections manager shows it for the ticked item; then, on the page opened
     * again, which shows it collected, un-collect.
     */
    @Test
    public void collectAndUncollect() {
        Contents.Content blog = item(author, Contents.BLOG, "年报点评");
        State.User reader = login();
        DetailActivity detail = open("/blogDetail?blogId=" + blog.id);
        tap(more(detail).findViewById(R.id.ShareDialog_collect));
        until("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collects are keyed by content type and id joined with ":"; this object is kept so later
        // steps can read its groups as the backend updates them.
        Contents.Collect collect = state().contents.collects(reader.userId).get(Contents.BLOG + ":" + blog.id);
        // An existing group is added so the dialog has something to list before a new group is
        // created.
        state().contents.addCollectGroup(reader.userId, "旧分组");
        // The dialog reads the ticked ids and their types from this singleton, so both are set
        // first; each is wrapped in a mutable ArrayList or HashMap.
        ChooseCollectValuesSingleton.getInstance().setSelectId(new ArrayList<>(List.of(blog.id)));
        ChooseCollectValuesSingleton.getInstance().setCollectMap(new HashMap<>(Map.of(blog.id, Contents.BLOG)));
        CollectChooseGroupDialog groups = new CollectChooseGroupDialog(detail);
        groups.show();
        // The group list loads after show(), so the test waits until the existing group appears.
        until("the groups", () -> findText(groups.getWindow().getDecorView(), "旧分组") != null);
        tap(groups.findViewById(R.id.ChooseGroupDialog_newGroupLinearLayout));
        // Tapping the new-group entry opens a second dialog, which is now the latest one.
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.CreatNewGroupDialog_EditText)).setText("好文");
        tap(name.findViewById(R.id.CreatNewGroupDialog_makeSureTextView));
        until("the new group", () -> findText(groups.getWindow().getDecorView(), "好文") != null);
        tap(findText(groups.getWindow().getDecorView(), "好文"));
        tap(groups.findViewById(R.id.ChooseGroupDialog_makeSureTextView));
        // Filing changes collect.groups in the backend, so the wait ends once it holds exactly one
        // group id.
        until("the filing", () -> collect.groups.size() == 1);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The single group id resolves to the name typed into the new-group dialog.
        assertEquals("好文", state().contents.collectGroups(reader.userId).get(collect.groups.iterator().next()));

        // A fresh page is opened so its menu shows the collected state read from the backend.
        DetailActivity again = open("/blogDetail?blogId=" + blog.id);
        Dialog menu = more(again);
        assertEquals("已收藏", ((TextView) menu.findViewById(R.id.ShareDialog_collectText)).getText().toString());
        tap(menu.findViewById(R.id.ShareDialog_collect));
        until("the un-collect", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Un-collecting removes the only collect, so the reader's map is empty.
        assertTrue(state().contents.collects(reader.userId).isEmpty());
    }

    /** Push opens the push screen with the item (its own tests are in PushTest). */
    @Test
    public void pushOpensThePushScreen() {
        Contents.Content vblog = item(author, Contents.VBLOG, "值得一看");
        login();
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        tap(more(detail).findViewById(R.id.ShareDialog_push));
        // Push starts PushActivity directly, with no dialog in between.
        assertEquals(PushActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The push screen gets the item's id and text through PushValueSingleton, not through
        // intent extras.
        assertEquals(vblog.id, PushValueSingleton.getInstance().getRecommendId());
        assertEquals("值得一看", PushValueSingleton.getInstance().getContent());
    }

    /** The author's menu: delete (confirmed) removes the vblog and closes the page. */
    @Test
    public void deleteOwnVblog() {
        // Logging in before creating the item makes the logged-in user its author, which switches
        // the menu to the author's entries.
        State.User me = login();
        Contents.Content vblog = item(me, Contents.VBLOG, "删掉这条");
        // A comment from another user means the deletion is tested on a vblog that has comments.
        state().contents.addComment(vblog, author.userId, null, "评论");
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        Dialog menu = more(detail);
        assertFalse(shows(menu, "编辑"));
        assertFalse(shows(menu, "举报"));
        tap(menu.findViewById(R.id.ShareDialog_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.MakeSureDialog_makeSureTextView));
        // The page finishes only after the confirmed delete succeeds.
        until("the deletion", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(state().contents.find(vblog.id));
    }

    /**
     * The author's blog: 编辑 opens the editor; 标签 opens the tag editor, where a
     * recommended tag is added, one of the blog's removed and one typed (a refused word first).
     * The page of the user's vblog, closed before, keeps its tags.
     */
    @Test
    public void editTheTagsOfOwnBlog() {
        // Another user's vblog carrying 宏观 among its tags, the tag later picked from the
        // recommended list.
        Contents.Content other = item(author, Contents.VBLOG, "别人的");
        other.tags = "财经,宏观";
        State.User me = login();
        Contents.Content vblog = item(me, Contents.VBLOG, "我的快语");
        vblog.tags = "快语标签";
        // Opens the vblog page the way ToDetailUtil builds its intent, waits for its tag to show,
        // then destroys it.
        ActivityController<DetailActivity> seen = Robolectric.buildActivity(DetailActivity.class, detailIntent("vblog", vblog.id)).setup();
        until("the vblog's page", () -> shows(seen.get(), "快语标签"));
        // The page is fully destroyed, so the final check shows that editing the blog's tags
        // leaves this vblog's tags unchanged.
        seen.pause().stop().destroy();
        Contents.Content blog = item(me, Contents.BLOG, "我的博文");
        blog.tags = "财经,股票";
        DetailActivity detail = open("/blogDetail?blogId=" + blog.id);
        tap(more(detail).findViewById(R.id.ShareDialog_edit));
        // 编辑 starts EditBlogActivity; the detail page stays open, so the menu can be opened again
        // below.
        assertEquals(EditBlogActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        tap(more(detail).findViewById(R.id.ShareDialog_tag));
        PublishEditTagsActivity tags = next(detail);
        ViewGroup recommended = tags.findViewById(R.id.PublishEditTagsActivity_downFlowLayout);
        until("the recommended tags", () -> findText(recommended, "宏观") != null);
        tap(findText(recommended, "宏观"));
        ViewGroup chosen = tags.findViewById(R.id.PublishEditTagsActivity_upFlowLayout);
        // The tap goes to the tag's parent view in the chosen list, which removes 股票 from the
        // blog.
        tap(((View) findText(chosen, "股票").getParent()));
        // The last child of the chosen list is the input field for a typed tag.
        EditText own = ((PublishAddEditView) chosen.getChildAt(chosen.getChildCount() - 1)).editText;
        own.setText("内幕消息");
        // Sends IME_ACTION_DONE, as the keyboard's done key would, to submit the typed tag.
        own.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The refused word is rejected with a toast.
        until("the check", () -> "标签含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        own.setText("年报");
        own.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An accepted tag clears the field, so the wait ends when its text is empty.
        until("the own tag", () -> own.getText().length() == 0);
        tap(tags, R.id.PublishEditTagsActivity_sureTextView);
        // 财经 is kept, 宏观 added and 年报 typed, while 股票 is gone, giving "财经,宏观,年报".
        until("the tags", () -> blog.tags.equals("财经,宏观,年报"));
        assertTrue(tags.isFinishing());
        assertTrue(shows(detail, "宏观"));
        assertFalse(shows(detail, "股票"));
        // Lets pending work finish before the vblog's tags are checked.
        settle();
        assertEquals("the vblog's page, closed before, keeps its tags", "快语标签", vblog.tags);
    }

    /** Forward with "together", which also comments; the bar counts the forward. */
    @Test
    public void forwardAVblogTogetherWithAComment() {
        Contents.Content vblog = item(author, Contents.VBLOG, "今天大盘放量上涨");
        State.User reader = login();
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        // The first item of the bottom bar is forward.
        tap(detail, R.id.DynamicDetailBottomBar_item1);
        TranspondActivity forward = next(detail);
        // The preview shows the author's nickname, two spaces, then the vblog text.
        assertTrue(shows(forward, "老王  今天大盘放量上涨"));
        type(forward, R.id.TranspondActivity_reasonEditText, "转给大家看看");
        // "Together" makes the reason also post as a comment on the vblog, which is checked at the
        // end.
        tap(forward, R.id.TranspondBottomBar_TogetherTranspondLinearLayout);
        tap(forward, R.id.TranspondActivity_sendTextView);
        until("the forward", forward::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        // The detail page's bar shows the new forward count once the forward screen closes.
        assertTrue(shows(detail, "转发 1"));
        // The reader's first own content is the forward: the reason is its text and referenceId
        // points at the vblog.
        Contents.Content mine = state().contents.byAuthor(reader.userId).get(0);
        assertEquals("转给大家看看", mine.content);
        assertEquals(vblog.id, mine.referenceId);
        assertEquals("转给大家看看", state().contents.comments(vblog).get(0).content);
    }

    /** A vote is forwarded by its own path; a forward of a forward shows the first one's text. */
    @Test
    public void forwardAVoteAndAForward() {
        Contents.Content vote = item(author, Contents.VOTE, "明天怎么走");
        vote.setOptions(List.of("涨", "跌"));
        State.User reader = login();
        DetailActivity detail = open("/voteDetail?voteId=" + vote.id);
        tap(detail, R.id.DynamicDetailBottomBar_item1);
        TranspondActivity forward = next(detail);
        // Sent with no reason typed.
        tap(forward, R.id.TranspondActivity_sendTextView);
        until("the forward", forward::isFinishing);
        assertEquals(1, vote.transmitCount);
        Contents.Content first = state().contents.byAuthor(reader.userId).get(0);
        // A forward without a reason stores this fixed markup as its content.
        assertEquals("<span class=\"lightGray\">[转发]</span>", first.content);

        // Gives the forward its own text, so the next checks show that the page and a second
        // forward use the vote's text instead.
        first.content = "看看这个投票";
        DetailActivity forwarded = open("/vblogDetail?vblogId=" + first.id);
        assertTrue(shows(forwarded, "明天怎么走"));
        tap(forwarded, R.id.DynamicDetailBottomBar_item1);
        TranspondActivity again = next(forwarded);
        // Forwarding a forward previews the first item's author and text, not the forward's.
        assertTrue(shows(again, "老王  明天怎么走"));
    }

    /** A forward refused for a word in the reason leaves the send button on: the user edits the reason and sends again. */
    @Test
    public void aRefusedForwardCanBeEditedAndSentAgain() {
        Contents.Content vblog = item(author, Contents.VBLOG, "今天大盘放量上涨");
        login();
        DetailActivity detail = open("/vblogDetail?vblogId=" + vblog.id);
        tap(detail, R.id.DynamicDetailBottomBar_item1);
        TranspondActivity forward = next(detail);
        // A reason the stub backend refuses.
        type(forward, R.id.TranspondActivity_reasonEditText, "内幕消息");
        tap(forward, R.id.TranspondActivity_sendTextView);
        until("the refusal", () -> "内容含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("send is on again", forward.findViewById(R.id.TranspondActivity_sendTextView).isEnabled());
        type(forward, R.id.TranspondActivity_reasonEditText, "转给大家看看");
        tap(forward, R.id.TranspondActivity_sendTextView);
        until("the forward", forward::isFinishing);
        // The refused send does not count, so only the second send raises transmitCount to 1.
        assertEquals(1, vblog.transmitCount);
    }

    /**
     * A vblog keeps the text as its content; any other type gets it as its title and a fixed body.
     */
    private Contents.Content item(State.User by, String type, String text) {
        Contents.Content item = state().contents.add(type, by.userId);
        if (type.equals(Contents.VBLOG)) {
            item.content = text;
        } else {
            item.title = text;
            item.content = "正文";
        }
        return item;
    }

    private DetailActivity open(String link) {
        // The link is a path with a query string appended to the host and sent as a VIEW intent,
        // as a tapped web link would be.
        DetailActivity detail = (DetailActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.finhub.example" + link)));
        // The page counts as ready once its more button is visible.
        until("the page", () -> detail.findViewById(R.id.DetailActivity_moreLinearLayout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The page as ToDetailUtil opens it. */
    private static Intent detailIntent(String type, String id) {
        // All four extras are strings, "false" included, not booleans.
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("type", type).putExtra("typeId", id).putExtra("isToComment", "false").putExtra("isToVote", "false");
    }

    /**
     * Returns whatever dialog the tap on the more button showed, which the callers use as the
     * menu.
     */
    private Dialog more(Activity detail) {
        tap(detail, R.id.DetailActivity_moreLinearLayout);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shows(Dialog dialog, String text) {
        // Searches the dialog's whole decor view for the text.
        return findText(dialog.getWindow().getDecorView(), text) != null;
    }
}
