/*
 * Drives the publish and edit screens under Robolectric the way a user would, then checks what the
 * backend content store holds. Each test starts with logIn, which clears the app's two preference
 * files, launches MainActivity and logs in through the My tab. Helpers such as vblogFromMyTab and
 * openEditor then walk to an editor, type text, pick images through pickImages and tap send. The
 * test waits with until for the activity to finish or a toast to show, then queries
 * state().contents by author, board, stock, shadow user or drafts. One test appends a path to the
 * shared static DomainNameUtil.domainName so that requests miss the server.
 */
package com.zalnetra.finance.function.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.AppTestBase;
import com.zalnetra.finance.MainActivity;
import com.zalnetra.finance.MediaImages;
import com.zalnetra.finance.R;
import com.zalnetra.finance.function.publish.controller.EditBlogActivity;
import com.zalnetra.finance.function.publish.controller.EditVoteActivity;
import com.zalnetra.finance.function.publish.controller.PublishActivity;
import com.zalnetra.finance.function.publish.view.PublishVoteOptionView;
import com.zalnetra.finance.function.publish.view.PublishVoteView;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.DraftsBoxUtil;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;
import com.zalnetra.finance.util.tools.ToEditUtil;
import com.zalnetra.finance.util.tools.ToPublishUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;


import stub.backend.Contents;
import stub.backend.State;

/**
 * Publishing vblogs, blogs and votes to the boards the entry points choose, drafts, and
 * editing published content, against the backend stand-in's content store.
 */
public class PublishTest extends AppTestBase {

    /**
     * A vblog from the My tab with two images. The flow layout holds one more child than there are
     * images picked. The stored vblog has its space turned into &nbsp;, no board id, the default
     * tags, and two image paths that the upload endpoint knows.
     */
    @Test
    public void vblogWithImagesGoesToMySpace() throws Exception {
        State.User user = newUser();
        PublishActivity publish = vblogFromMyTab(user, 2);
        assertEquals(3, ((ViewGroup) publish.findViewById(R.id.PublishVblogView_FlowLayout)).getChildCount());
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the vblog", publish::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        List<Contents.Content> mine = state().contents.byAuthor(user.userId);
        assertEquals(1, mine.size());
        Contents.Content vblog = mine.get(0);
        assertEquals(Contents.VBLOG, vblog.type);
        // The typed space is stored as an entity, so "今天 大涨" becomes "今天&nbsp;大涨".
        assertEquals("今天&nbsp;大涨", vblog.content);
        // Publishing from the My tab attaches no board, so pageBbsId stays empty.
        assertEquals("", vblog.pageBbsId);
        assertEquals("财经,股票", vblog.tags);
        assertEquals(2, vblog.images.size());
        for (String path : vblog.images) {
            // Every stored path must resolve through state().upload. The path itself is the
            // assertion message, so a failure names the missing image.
            assertNotNull(path, state().upload(path));
        }
    }

    /** The image's upload finds no server: the loader stops, the failure is told, nothing is published. */
    @Test
    public void vblogWhoseImageUploadFails() throws Exception {
        State.User user = newUser();
        PublishActivity publish = vblogFromMyTab(user, 1);
        // Appending a path to the shared server base makes the image upload request miss, which
        // drives the failure branch.
        DomainNameUtil.domainName += "/gone";
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the failure", () -> "发表失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loader must be hidden again once the failure is reported.
        assertNotEquals(View.VISIBLE, publish.findViewById(R.id.PublishVblogView_LoadingIndicatorView).getVisibility());
        assertFalse(publish.isFinishing());
        assertTrue(state().contents.byAuthor(user.userId).isEmpty());
    }

    /** From 我的 to the publish screen: the user logged in, a vblog typed, the images picked. */
    private PublishActivity vblogFromMyTab(State.User user, int images) throws Exception {
        MainPageActivity main = logIn(user);
        tap(main, R.id.MainPageActivity_myTextView);
        tap(main, R.id.my_fabiaoLinearLayout);
        PublishActivity publish = next(main);
        type(publish, R.id.PublishVblogView_EditText, "今天 大涨");
        // The text is typed before the images are picked, so both are present when the caller taps
        // send.
        pickImages(publish, R.id.PublishVblogBottomBar_photo, images);
        return publish;
    }

    /**
     * Publishing through toShadowPublish files the vblog under the shadow id "shadowA" while its
     * userId stays the logged-in user's. The shadow name "影子甲" is appended to the default tags
     * "财经,股票".
     */
    @Test
    public void shadowBoardVblogGoesToTheShadowUsersPath() throws Exception {
        State.User user = newUser();
        MainPageActivity main = logIn(user);
        ToPublishUtil.toShadowPublish("影子讨论区", "影子甲", "shadowA", main);
        PublishActivity publish = next(main);
        // These are ten Chinese characters, enough for the eight-character minimum that a board
        // other than the user's own requires.
        type(publish, R.id.PublishVblogView_EditText, "影子的观点写满八个字");
        pickImages(publish, R.id.PublishVblogBottomBar_photo, 1);
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the vblog", publish::isFinishing);

        Contents.Content vblog = state().contents.byShadowUser("shadowA").get(0);
        assertEquals(user.userId, vblog.userId);
        assertEquals("影子的观点写满八个字", vblog.content);
        assertEquals("财经,股票,影子甲", vblog.tags);
        assertEquals(1, vblog.images.size());
    }

    /** A board other than the user's own needs 16 counted units (8 Chinese characters). */
    @Test
    public void stockBoardVblogNeedsEightCharacters() {
        State.User user = newUser();
        MainPageActivity main = logIn(user);
        // The five strings reappear in the stored vblog. "示例银行" becomes stockName, "银行", "示例银行"
        // and "600101" are appended to the tags in that order, and "9436" becomes the stock id
        // keyed into pageBbsId.
        ToPublishUtil.toStockPublish("股票讨论区", "示例银行", "银行", "600101", "9436", main);
        PublishActivity publish = next(main);
        // Three characters fall short of the 16 counted units, so send stays disabled and no tap
        // is needed to show it.
        type(publish, R.id.PublishVblogView_EditText, "看好它");
        assertFalse(publish.findViewById(R.id.PublishActivity_sendTextView).isEnabled());
        // This text is long enough but is refused by the backend's word check. The refusal toast
        // shows and the editor stays open for another try.
        type(publish, R.id.PublishVblogView_EditText, "看好它，听说有内幕消息");
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the refusal", () -> "内容含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        // A nine-character text without the refused words passes both checks.
        type(publish, R.id.PublishVblogView_EditText, "看好它，业绩不错的");
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the vblog", publish::isFinishing);

        Contents.Content vblog = state().contents.byStock("9436").get(0);
        // The board id is STOCK_BOARD followed by the stock id "9436".
        assertEquals(Contents.STOCK_BOARD + "9436", vblog.pageBbsId);
        assertEquals("示例银行", vblog.stockName);
        assertEquals("财经,股票,银行,示例银行,600101", vblog.tags);
        // Publishing also creates a dynamic record, and its contentFromType is read back through
        // the store.
        assertEquals("3", state().contents.dynamic(vblog).get("contentFromType"));
    }

    @Test
    public void blogWithImageAndRepostSource() throws Exception {
        State.User user = newUser();
        MainPageActivity main = logIn(user);
        ToPublishUtil.toPublish("综合讨论区", main);
        PublishActivity publish = next(main);
        tap(publish, R.id.PublishActivity_bigTitleTextView);
        tap(publish, R.id.PublishTypeView_item1);
        // Picking item1 relabels the big title, which shows that the blog editor is now active.
        assertEquals("发博文 ▾", ((TextView) publish.findViewById(R.id.PublishActivity_bigTitleTextView)).getText().toString());
        type(publish, R.id.PublishBlogView_titleEditText, "年报点评");
        type(publish, R.id.PublishBlogView_contentEditText, "营收增长，利润稳定。");
        pickImages(publish, R.id.PublishBlogBottomBar_photo, 1);
        // The image upload runs asynchronously, so sending waits until an <img> tag has been
        // written into the body text.
        until("the image", () -> ((TextView) publish.findViewById(R.id.PublishBlogView_contentEditText)).getText().toString().contains("<img"));
        tap(publish, R.id.PublishBlogCopyrightBar_zhuanzaiTextView);
        Dialog copyright = ShadowDialog.getLatestDialog();
        type(copyright, R.id.CopyrightDialog_zuozeEditText, "张三");
        type(copyright, R.id.CopyrightDialog_dizhiEditText, "https://news.example/1");
        // The dialog's button is tapped as a view because it lives in the dialog's window, not the
        // activity's.
        tap(copyright.findViewById(R.id.CopyrightDialog_makeSureTextView));
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the blog", publish::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        Contents.Content blog = state().contents.byBoard(Contents.GENERAL_BOARD).get(0);
        assertEquals(Contents.BLOG, blog.type);
        assertEquals("年报点评", blog.title);
        // The uploaded file name carries a generated number, hence the regex. The image paragraph
        // comes first, then <br/>, then the typed text.
        assertTrue(blog.content, blog.content.matches("<p><img src=\"/upload/vblog/\\d+\\.png\"></p><br/>营收增长，利润稳定。"));
        assertEquals("张三", blog.originAuthor);
        assertEquals("https://news.example/1", blog.originUrl);
        assertEquals("综合讨论区", state().contents.dynamic(blog).get("contentFrom"));
    }

    /**
     * A vote from the My tab with three options, a choice limit of two and a three-month period.
     * The stored vote converts spaces in its reason to &nbsp; as vblogs do, sends selectNum "2"
     * and endTimeType "4", and ends three months from today.
     */
    @Test
    public void voteWithThreeOptionsAndATimeLimit() {
        State.User user = newUser();
        MainPageActivity main = logIn(user);
        tap(main, R.id.MainPageActivity_myTextView);
        PublishActivity publish = openEditor(main, R.id.PublishTypeView_item2);
        type(publish, R.id.PublishVoteView_titleEditText, "明天涨还是跌");
        type(publish, R.id.PublishVoteView_reasonEditText, "说说 理由");
        // The editor starts with two options, and this tap adds the third.
        tap(publish, R.id.PublishVoteView_addOptionTextView);
        // Option texts are set directly on each option's edit text, reached through the public
        // optionViews list in display order.
        List<PublishVoteOptionView> options = ((PublishVoteView) publish.findViewById(R.id.PublishActivity_VoteView)).optionViews;
        String[] titles = {"涨", "跌", "平"};
        for (int i = 0; i < 3; i++) options.get(i).optionEditText.setText(titles[i]);
        // One up tap from the default single choice gives a limit of 2, sent as selectNum "2".
        tap(publish, R.id.PublishVoteView_upMaxcountTextView);
        tap(publish, R.id.PublishVoteView_youxiaoqiItem);
        // The dialog's button is reached through the latest dialog, because it is not in the
        // activity's view tree.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.VoteTimeLimitDialog_sanyue));
        assertEquals("三个月", ((TextView) publish.findViewById(R.id.PublishVoteView_youxiaoqiTextView)).getText().toString());
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the vote", publish::isFinishing);

        Contents.Content vote = state().contents.byAuthor(user.userId).get(0);
        assertEquals(Contents.VOTE, vote.type);
        assertEquals("明天涨还是跌", vote.title);
        assertEquals("说说&nbsp;理由", vote.content);
        assertEquals(3, vote.options.size());
        assertEquals("平", vote.options.get(2).title);
        assertEquals("2", vote.selectNum);
        assertEquals("4", vote.endTimeType);
        // The expected date is today plus three calendar months in yyyy-MM-dd. Calendar clamps the
        // day, so a vote made on the 31st whose third-next month has 30 days ends on the 30th.
        Calendar in3Months = Calendar.getInstance();
        in3Months.add(Calendar.MONTH, 3);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(in3Months.getTime()), vote.endTime);
    }

    /** A custom period given up in the date picker keeps the period shown, and that one is sent. */
    @Test
    public void voteWithTheCustomPeriodGivenUp() {
        // Cancelling the date picker after choosing a custom period leaves the earlier period
        // shown, and that period is sent as endTimeType "5".
        State.User user = newUser();
        MainPageActivity main = logIn(user);
        tap(main, R.id.MainPageActivity_myTextView);
        PublishActivity publish = openEditor(main, R.id.PublishTypeView_item2);
        type(publish, R.id.PublishVoteView_titleEditText, "下周走势");
        List<PublishVoteOptionView> options = ((PublishVoteView) publish.findViewById(R.id.PublishActivity_VoteView)).optionViews;
        // Two filled options are enough for sending, because the title is also set.
        options.get(0).optionEditText.setText("涨");
        options.get(1).optionEditText.setText("跌");
        tap(publish, R.id.PublishVoteView_youxiaoqiItem);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.VoteTimeLimitDialog_custom));
        // Cancel is the give-up path, so no date is ever chosen.
        ShadowDialog.getLatestDialog().cancel();
        tap(publish, R.id.PublishActivity_sendTextView);
        until("the vote", publish::isFinishing);
        assertEquals("5", state().contents.byAuthor(user.userId).get(0).endTimeType);
    }

    /**
     * Saves a blog draft and a vote draft, lists both, edits and resaves the vote draft, then
     * deletes it. It then opens the blog draft in EditBlogActivity and publishes it, which empties
     * the drafts.
     */
    @Test
    public void draftsAreSavedListedDeletedAndPublished() {
        State.User user = newUser();
        MainPageActivity main = logIn(user);
        tap(main, R.id.MainPageActivity_myTextView);
        PublishActivity publish = openEditor(main, R.id.PublishTypeView_item1);
        type(publish, R.id.PublishBlogView_titleEditText, "草稿博文");
        type(publish, R.id.PublishBlogView_contentEditText, "还没写完");
        // Closing with 保存 stores the blog draft on the backend and finishes the editor, so a fresh
        // editor is opened next.
        closeAndSave(publish, R.id.DraftDialog_saveTextView);
        publish = openEditor(main, R.id.PublishTypeView_item2);
        type(publish, R.id.PublishVoteView_titleEditText, "草稿投票");
        closeAndSave(publish, R.id.DraftDialog_saveTextView);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // With a null type, drafts of every type are returned, so both the blog draft and the vote
        // draft are counted.
        assertEquals(2, state().contents.drafts(user.userId, null).size());

        tap(main, R.id.my_draftCell);
        Activity drafts = next(main);
        RecyclerView list = find(drafts.getWindow().getDecorView(), RecyclerView.class);
        // The list loads asynchronously, so the test waits for two row views.
        until("the drafts", () -> list.getChildCount() == 2);
        assertTrue(shows(drafts, "草稿博文"));
        // Row 0 is the vote draft, the later of the two saves, and it opens in EditVoteActivity.
        tap(list.getChildAt(0).findViewById(R.id.draftCell_DynamicView));
        EditVoteActivity voteDraft = next(drafts);
        assertEquals("草稿投票", ((TextView) voteDraft.findViewById(R.id.PublishVoteView_titleEditText)).getText().toString());
        type(voteDraft, R.id.PublishVoteView_titleEditText, "草稿投票改");
        // The toolbar's home item brings up the same draft dialog that the close button does.
        shadowOf(voteDraft).clickMenuItem(android.R.id.home);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.DraftDialog_saveTextView));
        until("the draft saved", voteDraft::isFinishing);
        // Saving again updates the existing vote draft in place, so there is still one vote draft
        // and it carries the new title.
        assertEquals("草稿投票改", state().contents.drafts(user.userId, Contents.VOTE).get(0).title);

        // Row 0 is still the vote draft, and deleting asks for confirmation before anything is
        // removed.
        tap(list.getChildAt(0).findViewById(R.id.draftCell_deleteLinearLayout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.MakeSureDialog_makeSureTextView));
        // The test waits on the adapter's item count falling to one.
        until("the deletion", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Contents.BLOG, state().contents.drafts(user.userId, null).get(0).type);

        // Settling lets the list lay out after the removal, so child 0 is the blog draft's row
        // when it is tapped.
        settle();
        tap(list.getChildAt(0).findViewById(R.id.draftCell_DynamicView));
        EditBlogActivity edit = next(drafts);
        // A blog opened from a draft gets the "博文草稿" heading, not the heading used for editing
        // published content.
        assertEquals("博文草稿", ((TextView) edit.findViewById(R.id.EditBlogActivity_bigTitleTextView)).getText().toString());
        assertEquals("草稿博文", ((TextView) edit.findViewById(R.id.PublishBlogView_titleEditText)).getText().toString());
        type(edit, R.id.PublishBlogView_contentEditText, "现在写完了");
        tap(edit, R.id.EditBlogActivity_sendTextView);
        until("the blog", edit::isFinishing);
        // Publishing from a draft removes it, so no drafts of any type remain.
        assertTrue(state().contents.drafts(user.userId, null).isEmpty());
        Contents.Content blog = state().contents.byAuthor(user.userId).get(0);
        assertEquals("草稿博文", blog.title);
        assertTrue(blog.content, blog.content.contains("现在写完了"));
    }

    /** A vblog's draft stays on the device: kept by 保存, dropped by 不保存. */
    @Test
    public void vblogDraftIsKeptOnTheDevice() {
        // logIn clears DraftsBoxUtil's file, so the first editor opens empty. Only the text saved
        // here can refill it.
        MainPageActivity main = logIn(newUser());
        tap(main, R.id.MainPageActivity_myTextView);
        tap(main, R.id.my_fabiaoLinearLayout);
        PublishActivity publish = next(main);
        type(publish, R.id.PublishVblogView_EditText, "先存起来");
        closeAndSave(publish, R.id.DraftDialog_saveTextView);
        tap(main, R.id.my_fabiaoLinearLayout);
        publish = next(main);
        assertEquals("先存起来", ((TextView) publish.findViewById(R.id.PublishVblogView_EditText)).getText().toString());
        // Closing with 不保存 discards the device draft, so the next editor opens with empty text.
        closeAndSave(publish, R.id.DraftDialog_notSaveTextView);
        tap(main, R.id.my_fabiaoLinearLayout);
        publish = next(main);
        assertEquals("", ((TextView) publish.findViewById(R.id.PublishVblogView_EditText)).getText().toString());
    }

    /**
     * Edits a blog and a vote that were added straight to the store. The assertions read the same
     * Content objects, so saving must update them in place. The blog keeps its old body and board,
     * gains the new title and sets editTime; the vote gains a third option.
     */
    @Test
    public void editPublishedBlogAndVote() {
        State.User user = newUser();
        MainPageActivity main = logIn(user);
        Contents.Content blog = state().contents.add(Contents.BLOG, user.userId);
        blog.title = "旧标题";
        blog.content = "旧的正文";
        blog.tags = "财经";
        Contents.Content vote = state().contents.add(Contents.VOTE, user.userId);
        vote.title = "涨跌";
        // Two options is the fewest a vote can keep, as
        // voteKeepsTwoOptionsAndChoosesAtMostAllOfThem shows.
        vote.setOptions(List.of("涨", "跌"));

        ToEditUtil.toEdit(Contents.BLOG, blog.id, main);
        EditBlogActivity editBlog = next(main);
        assertEquals("旧标题", ((TextView) editBlog.findViewById(R.id.PublishBlogView_titleEditText)).getText().toString());
        type(editBlog, R.id.PublishBlogView_titleEditText, "新标题");
        tap(editBlog, R.id.EditBlogActivity_sendTextView);
        until("the blog", editBlog::isFinishing);
        assertEquals("新标题", blog.title);
        assertTrue(blog.content, blog.content.contains("旧的正文"));
        assertTrue(blog.editTime > 0);
        assertEquals("", blog.pageBbsId);

        ToEditUtil.toEdit(Contents.VOTE, vote.id, main);
        EditVoteActivity editVote = next(main);
        PublishVoteView voteView = editVote.findViewById(R.id.EditVoteActivity_VoteView);
        assertEquals("跌", voteView.optionViews.get(1).optionEditText.getText().toString());
        tap(editVote, R.id.PublishVoteView_addOptionTextView);
        voteView.optionViews.get(2).optionEditText.setText("平");
        tap(editVote, R.id.EditVoteActivity_sendTextView);
        until("the vote", editVote::isFinishing);
        assertEquals(3, vote.options.size());
        assertEquals("平", vote.options.get(2).title);
    }

    /**
     * Deleting an option below two is refused with a toast. The choice limit cannot pass the
     * option count: from single choice, three up taps stop at 2 and two down taps return to 单选. A
     * title with empty options cannot be sent.
     */
    @Test
    public void voteKeepsTwoOptionsAndChoosesAtMostAllOfThem() {
        MainPageActivity main = logIn(newUser());
        tap(main, R.id.MainPageActivity_myTextView);
        PublishActivity publish = openEditor(main, R.id.PublishTypeView_item2);
        PublishVoteView voteView = publish.findViewById(R.id.PublishActivity_VoteView);
        tap(voteView.optionViews.get(0).findViewById(R.id.PublishVoteOptionView_deleteLinearLayout));
        assertEquals("已达最少选项,不能继续删除", ShadowToast.getTextOfLatestToast());
        assertEquals(2, voteView.optionViews.size());
        for (int i = 0; i < 3; i++) tap(publish, R.id.PublishVoteView_upMaxcountTextView);
        assertEquals("2", voteView.maxCountTextView.getText().toString());
        tap(publish, R.id.PublishVoteView_downMaxcountTextView);
        tap(publish, R.id.PublishVoteView_downMaxcountTextView);
        assertEquals("单选", voteView.maxCountTextView.getText().toString());
        type(publish, R.id.PublishVoteView_titleEditText, "只有标题");
        // Both options are still empty, so send stays disabled even though a title is set.
        assertFalse(publish.findViewById(R.id.PublishActivity_sendTextView).isEnabled());
    }

    /** Only the author edits: another user's save is refused and the editor closes. */
    @Test
    public void editingAnotherUsersBlogFails() {
        // The blog belongs to the first user while the second is logged in. The backend refuses
        // the save, the editor still finishes and shows the failure toast, and the stored title is
        // unchanged.
        State.User author = newUser();
        Contents.Content blog = state().contents.add(Contents.BLOG, author.userId);
        blog.title = "别人的博文";
        MainPageActivity main = logIn(newUser());
        ToEditUtil.toEdit(Contents.BLOG, blog.id, main);
        EditBlogActivity edit = next(main);
        type(edit, R.id.PublishBlogView_titleEditText, "改成我的");
        type(edit, R.id.PublishBlogView_contentEditText, "内容");
        tap(edit, R.id.EditBlogActivity_sendTextView);
        until("the reply", edit::isFinishing);
        assertEquals("发表失败", ShadowToast.getTextOfLatestToast());
        assertEquals("别人的博文", blog.title);
    }

    // ---- the user's moves ----

    /** The publish page from the My tab, switched to the editor of the type item given. */
    private PublishActivity openEditor(MainPageActivity main, int typeItem) {
        tap(main, R.id.my_fabiaoLinearLayout);
        PublishActivity publish = next(main);
        // The big title opens the type chooser. In these tests item1 switches to the blog editor
        // and item2 to the vote editor.
        tap(publish, R.id.PublishActivity_bigTitleTextView);
        tap(publish, typeItem);
        return publish;
    }

    /**
     * Closes an editor with PublishActivity's close button and answers the draft dialog with the
     * given choice. It then waits for the editor to finish, so the caller can open the next editor
     * from the same main page.
     */
    private void closeAndSave(Activity editor, int choice) {
        tap(editor, R.id.PublishActivity_closeLinearLayout);
        tap(ShadowDialog.getLatestDialog().findViewById(choice));
        until("the editor closing", editor::isFinishing);
    }

    /**
     * The email is built from the user id, so every user created here has a distinct login. logIn
     * types the fixed password.
     */
    private State.User newUser() {
        State.User user = state().newUser();
        user.email = "user" + user.userId + "@mail.example";
        user.password = "secret1";
        return user;
    }

    /** From the start, as a new user: the main page, then the login page the My tab leads to. */
    private MainPageActivity logIn(State.User user) {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing both files drops any saved login and any device draft left by an earlier test.
        app.getSharedPreferences(SharedPreferencesUtil.SETTING_FILE, Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences(DraftsBoxUtil.SETTING_FILE, Context.MODE_PRIVATE).edit().clear().commit();
        // This is written before the launch, so MainActivity starts with the app recorded as
        // opened before.
        SharedPreferencesUtil.saveToFile(app, "isFirstOpenAPP", "false");
        MainPageActivity main = (MainPageActivity) launch(new Intent(app, MainActivity.class));
        tap(main, R.id.MainPageActivity_myTextView);
        // While logged out, the My tab leads to the login page. next takes that activity, and the
        // other logIn overload fills in the credentials.
        logIn(next(main), user.email, user.password);
        return main;
    }

    /** Device images (PNG files) the picker finds in MediaStore; the user picks the first n. */
    private void pickImages(Activity editor, int button, int n) throws Exception {
        // Both the older and the newer read permission are granted, so the picker finds access
        // whichever one it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Exactly n images are installed, so the first n grid positions are all the images there
        // are.
        MediaImages.install(n);
        tap(editor, button);
        Activity picker = next(editor);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < n; i++) {
            // performItemClick needs a view, so one is built from the adapter for each position.
            // The row id is set equal to the position.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        tap(findText(picker.getWindow().getDecorView(), "确定"));
        // Confirming must finish the picker at once, handing the picked images back to the editor.
        assertTrue(picker.isFinishing());
    }

    /**
     * Dialog form of type, for views that live in a dialog's window rather than the activity's.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Searches depth first and checks the root itself, then each child in order. It returns the
     * first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
