/*
 * Holds the state of a comment or reply on a dynamic detail view: target ids, whether the input is
 * a top-level comment, the reply index and hint text. It also keeps live references to a TextView,
 * a DynamicDetailBottomBar and a ReplyRAdapter, so other code can reach them through the shared
 * instance.
 */
package com.zalnetra.finance.util.singleton;

import android.widget.TextView;

import com.zalnetra.finance.classes.recyclerview.ReplyRAdapter;
import com.zalnetra.finance.function.detail.view.DynamicDetailBottomBar;

public class CommentValueSingleton {
    // 唯一实例
    private static CommentValueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized CommentValueSingleton getInstance() {
        if (instance == null) {
            instance = new CommentValueSingleton();
        }
        return instance;
    }
    private boolean isComment;
    private String dyncmicId;
    private String eventObject;
    private String eventObjectId;
    private TextView textView;
    private DynamicDetailBottomBar dynamicDetailBottomBar;
    private ReplyRAdapter replyRAdapter;
    /**
     * Starts at 0, so the first position is the default until setReplyIndex is called.
     */
    private int replyIndex = 0;
    private String replyHint = "";

    /**
     * This constructor is public, so callers can also create instances separate from getInstance.
     * isComment starts true, which makes comment the default mode until setComment(false) is
     * called.
     */
    public CommentValueSingleton() {
        isComment = true;
        replyHint = "";
    }

    /**
     * The setter stores null as given; this getter turns it into an empty string.
     */
    public String getDyncmicId() {
        return dyncmicId == null ? "" : dyncmicId;
    }

    public void setDyncmicId(String content) {
        this.dyncmicId = content;
    }

    /**
     * Same rule as the dynamic id: the setter keeps null, the getter returns an empty string
     * instead.
     */
    public String getEventObject() {
        return eventObject == null ? "" : eventObject;

    }

    public void setEventObject(String eventObject) {
        this.eventObject = eventObject;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public DynamicDetailBottomBar getDynamicDetailBottomBar() {
        return dynamicDetailBottomBar;
    }

    public void setDynamicDetailBottomBar(DynamicDetailBottomBar dynamicDetailBottomBar) {
        this.dynamicDetailBottomBar = dynamicDetailBottomBar;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public ReplyRAdapter getReplyRAdapter() {
        return replyRAdapter;
    }

    public void setReplyRAdapter(ReplyRAdapter replyRAdapter) {
        this.replyRAdapter = replyRAdapter;
    }

    public int getReplyIndex() {
        return replyIndex;
    }

    public void setReplyIndex(int replyIndex) {
        this.replyIndex = replyIndex;
    }

    /**
     * Unlike the id getters, this returns whatever was set, including null.
     */
    public String getReplyHint() {
        return replyHint;
    }

    public void setReplyHint(String replyHint) {
        this.replyHint = replyHint;
    }

    public String getEventObjectId() {
        return eventObjectId == null ? "" : eventObjectId;
    }

    public void setEventObjectId(String eventObjectId) {
        // Converts null to an empty string on write as well as on read.
        this.eventObjectId = eventObjectId == null ? "" : eventObjectId;
    }
}
