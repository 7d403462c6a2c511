/*
 * Full-screen editor for writing either a top-level comment or a reply, with an emoji panel, a
 * length-limited text field and a send button that is enabled only while the field holds text. It
 * gets its context from the shared CommentValueSingleton rather than from the intent: whether this
 * is a comment, the reply hint, the target ids, the content type code and an optional reply
 * adapter. onCreate runs bindUI, then setUp, then disables sending. Pressing send goes to
 * sendCommentReques, to the reply adapter, or to sendReplyRequest, and the two request methods
 * post form fields through RequestDataUtils and parse the JSON answer into CommentModel. The
 * selected state of the emoji toggle records whether the soft keyboard or the emoji panel is in
 * use.
 */
package com.zalnetra.finance.function.comment;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.emoji.EmojiView;
import com.zalnetra.finance.function.comment.model.CommentModel;
import com.zalnetra.finance.function.dialog.SendReplyContentDialog;
import com.zalnetra.finance.util.common.LengthFilter;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One onClick handles taps on send, tick, the expand strip, cancel and the background;
 * bottomLinearLayout is registered too but has no case, so its taps are consumed and do nothing.
 */
public class SendCommmentActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout emojiBgLinearLayout;
    /**
     * Selected means keyboard mode and unselected means the emoji panel is showing; both click
     * handlers in setUp flip or set this flag before choosing which input to show.
     */
    public TextView emoji;
    public EmojiView emojiView;
    private SendReplyContentDialog.SendReplyContentDialogCallBack callBack;

    private RelativeLayout bgRelativeLayout;
    private LinearLayout bottomLinearLayout;
    private ScrollView scrollView;
    private LinearLayout extenLinearLayout;
    private EditText replyContentEditText;
    private TextView sendTextview, cancelTextview, tickTextview;
    private TextView titleTextview;

    private AVLoadingIndicatorView loadingIndicatorView;


    private String hint;

    /**
     * Obtained in bindUI and used by both click handlers in setUp to show or hide the soft
     * keyboard on the reply field.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindUI, because every findViewById there returns null
        // otherwise.
        setContentView(R.layout.activity_sendcommment);

        // bindUI must run before setUp, since setUp dereferences the views it assigns;
        // notcanPublish comes last so the send button starts disabled for an empty field.
        bindUI();
        setUp();
        notcanPublish();

    }

    public void bindUI() {
        replyContentEditText = findViewById(R.id.SendReplyContentDialog_replyContenTextView);
        sendTextview = findViewById(R.id.SendReplyContentDialog_sendTextView);
        tickTextview = findViewById(R.id.SendReplyContentDialog_tickTextView);
        cancelTextview = findViewById(R.id.SendReplyContentDialog_cancelTextView);
        titleTextview = findViewById(R.id.SendReplyContentDialog_titleTextView);

        emojiBgLinearLayout = findViewById(R.id.SendReplyContentDialog_emojiLinearLayout);
        emoji = findViewById(R.id.SendReplyContentDialog_emoji);
        emojiView = findViewById(R.id.SendReplyContentDialog_EmojiView);
        extenLinearLayout = findViewById(R.id.SendReplyContentDialog_extenLinearLayout);
        scrollView = findViewById(R.id.SendReplyContentDialog_ScrollView);
        loadingIndicatorView = findViewById(R.id.SendReplyContentDialog_LoadingIndicatorView);
        bgRelativeLayout = findViewById(R.id.SendReplyContentDialog_bgRelativeLayout);
        bottomLinearLayout = findViewById(R.id.SendReplyContentDialog_BottomLinearLayout);


        sendTextview.setOnClickListener(this);
        tickTextview.setOnClickListener(this);
        extenLinearLayout.setOnClickListener(this);
        cancelTextview.setOnClickListener(this);
        bgRelativeLayout.setOnClickListener(this);
        bottomLinearLayout.setOnClickListener(this);

        // The screen opens in compact mode; extenAction later reveals the cancel button and title
        // and hides the expand strip.
        cancelTextview.setVisibility(View.GONE);
        titleTextview.setVisibility(View.GONE);
        emojiView.setVisibility(View.GONE);
        loadingIndicatorView.setVisibility(View.GONE);

        // Starts in keyboard mode, matching the focus request below.
        emoji.setSelected(true);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Installs the project's LengthFilter with a limit argument of 400; it replaces any
        // filters set in the layout.
        replyContentEditText.setFilters(new InputFilter[]{new LengthFilter(400, this)});
        replyContentEditText.requestFocus();
    }

    public void setUp() {

        if (CommentValueSingleton.getInstance().getReplyHint().length() > 0 && !CommentValueSingleton.getInstance().isComment()) {
            replyContentEditText.setHint(CommentValueSingleton.getInstance().getReplyHint());
        }
        replyContentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emoji.setSelected(true);
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT; tapping the field always
                // returns to keyboard mode and hides the emoji panel.
                inputMethodManager.showSoftInput(replyContentEditText, 1);
                emojiView.setVisibility(View.GONE);
            }
        });
        // onTextChanged sees the text after the edit, so deleting the last character gives length
        // 0 and disables send, while any insertion, including an emoji token, enables it.
        replyContentEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    canPublish();
                } else {
                    notcanPublish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        emojiBgLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first and the branch tests the new value, so a tap in
                // keyboard mode (selected) makes it unselected, hides the keyboard and shows the
                // panel.
                emoji.setSelected(!emoji.isSelected());

                if (!emoji.isSelected()) {
                    // The ResultReceiver has a null handler and an empty callback, so the result
                    // of hiding the keyboard is ignored.
                    inputMethodManager.hideSoftInputFromWindow(replyContentEditText.getWindowToken(), 0, new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                        }
                    });
                    if (!emoji.isSelected()) {
                        emojiView.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputMethodManager.showSoftInput(replyContentEditText, 1);
                    emojiView.setVisibility(View.GONE);
                }
            }
        });

        // A non-empty name is appended at the end of the text, not at the cursor, as a token such
        // as "[:smile]"; the delete case removes one character, so clearing that 8-character token
        // takes eight presses.
        emojiView.setCallBack(new EmojiView.EmojiViewCallBack() {
            @Override
            public void action(String content) {
                Editable editable = replyContentEditText.getEditableText();
                if (content.length() > 0) {
                    editable.append("[:" + content + "]");
                } else {
                    // an empty emoji name means delete the last character
                    if (replyContentEditText.getText().length() > 0) {
                        editable.delete(replyContentEditText.getText().length() - 1, replyContentEditText.getText().length());
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SendReplyContentDialog_sendTextView:
                // isComment selects a top-level comment; otherwise the tap is treated as a reply.
                CommentValueSingleton v = CommentValueSingleton.getInstance();
                if (v.isComment()) {
                    sendCommentReques();

                } else {
                    // With a reply adapter present, the adapter receives the position, text and
                    // tick state, and the activity finishes at once without waiting for a server
                    // answer.
                    if (v.getReplyRAdapter() != null) {
                        v.getReplyRAdapter().sendCommentRequest(v.getReplyIndex(), replyContentEditText.getText().toString(), tickTextview.isSelected());
                        finish();
                    } else {
                        sendReplyRequest();
                    }
                }

                // Disabling send after dispatch blocks a second tap while a request is pending;
                // only the error path of sendCommentReques turns it back on, and otherwise typing
                // does.
                notcanPublish();
                break;

            case R.id.SendReplyContentDialog_tickTextView:
                // The tick state is sent as issueCommentAsVblogFlag by both request methods and
                // passed to the reply adapter.
                tickTextview.setSelected(!tickTextview.isSelected());
                break;
            case R.id.SendReplyContentDialog_extenLinearLayout:
                extenAction();
                break;
            case R.id.SendReplyContentDialog_cancelTextView:
            // Cancel and a tap on the background both close the screen without sending.
            case R.id.SendReplyContentDialog_bgRelativeLayout:
                finish();
                break;
        }
    }

    public void setCallBack(SendReplyContentDialog.SendReplyContentDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Writes straight to replyContentEditText, so it can only be called after onCreate has run
     * bindUI.
     */
    public void setHint(String hint) {
        this.hint = hint;
        replyContentEditText.setHint(hint);
    }

    /**
     * Selected state, text colour and enabled state always change together here and in
     * notcanPublish, so the button's look matches whether it accepts taps.
     */
    public void canPublish() {
        sendTextview.setSelected(true);
        sendTextview.setTextColor(getResources().getColor(R.color.color_white));
        sendTextview.setEnabled(true);
    }

    public void notcanPublish() {
        sendTextview.setSelected(false);
        sendTextview.setTextColor(getResources().getColor(R.color.color_labelborder));
        sendTextview.setEnabled(false);
    }

    /**
     * Switches to the expanded editor: the scroll view fills its parent and the field is pushed
     * below the newly shown title. No shown code restores the compact layout.
     */
    public void extenAction() {
        cancelTextview.setVisibility(View.VISIBLE);
        titleTextview.setVisibility(View.VISIBLE);
        extenLinearLayout.setVisibility(View.GONE);

        // The casts assume that the scroll view, the reply field and the send button all sit in
        // RelativeLayout parents; another parent type throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();

        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollView.setLayoutParams(lp);


        RelativeLayout.LayoutParams replyLp = (RelativeLayout.LayoutParams) replyContentEditText.getLayoutParams();
        replyLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        replyLp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_56);
        replyContentEditText.setLayoutParams(replyLp);

        RelativeLayout.LayoutParams sendLp = (RelativeLayout.LayoutParams) sendTextview.getLayoutParams();
        sendLp.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_13);
        sendTextview.setLayoutParams(sendLp);

        setTheme(R.style.AppTheme);
        scrollView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public interface SendReplyContentDialogCallBack {
        void action(String content, boolean tickSelected);
    }

    /**
     * Posts a top-level comment on the content given by getDyncmicId and shows a loading spinner
     * while the request runs.
     */
    public void sendCommentReques() {
        notcanPublish();
        loadingIndicatorView.setVisibility(View.VISIBLE);
        notcanPublish();


        Map<String, String> stringMap = new HashMap<>();
        String type = CommentValueSingleton.getInstance().getEventObject();
        String objectId = CommentValueSingleton.getInstance().getDyncmicId();

        String commentType = "";

        // The content type code maps to commentType: for example "3" gives "blogDetail". Any other
        // code sends an empty commentType.
        if (type.equals("7")) {
            commentType = "vblogDetail";
        } else if (type.equals("3")) {
            commentType = "blogDetail";
        } else if (type.equals("1")) {
            commentType = "voteDetail";
        } else if (type.equals("30")) {
            commentType = "analysDetail";
        }
        stringMap.put("objectId", objectId);
        // The single-argument URLEncoder.encode uses the platform default charset, which is UTF-8
        // on Android, and turns spaces into "+".
        stringMap.put("content", URLEncoder.encode(replyContentEditText.getText().toString()));
        stringMap.put("commentType", commentType);
        stringMap.put("issueCommentAsVblogFlag", tickTextview.isSelected() ? "true" : "false");   //是否同步到微网志
        stringMap.put("vblog.transmitflag", "0");  //是否被转发
        stringMap.put("commentToOriginAuthorFlag", "false");  //原作者可见


        // The activity is passed as the last argument to RequestDataUtils, and both callbacks
        // touch its views.
        RequestDataUtils.getData("/mobile/common/issueMainComment.htm", stringMap, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String str) {
                        Gson gson = new Gson();
                        Log.v("", str);
                        loadingIndicatorView.setVisibility(View.GONE);
                        CommentModel model = gson.fromJson(str, CommentModel.class);
                        // On success, the detail screen's bottom bar is notified with the returned
                        // comment if one is registered, then a toast shows and the screen closes;
                        // the other known codes only show a toast and keep the screen open.
                        if (model.getMsg().equals("success")) {
                            CommentValueSingleton.getInstance().getTextView();
                            if (CommentValueSingleton.getInstance().getDynamicDetailBottomBar() != null) {
                                CommentValueSingleton.getInstance().getDynamicDetailBottomBar().commentSucessAction(model.getCommentDatail());
                            }
                            ToastUtil.show(SendCommmentActivity.this, "评论成功");
                            finish();
                        } else if (model.getMsg().equals("NOT_OPERATE")) {
                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), "该账号已被禁言");

                        } else if (model.getMsg().equals("NOT_DISPLAY")) {

                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), "该账号已被屏蔽");

                        } else if (model.getMsg().equals("beShield")) {
                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), "根据对方的设置，你不能进行此操作");

                        } else {
                            String message = "评论失败";
                            if (model.getMsgContent().length() > 0) {
                                message = "内容含有敏感词";
                            }
                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), message);
                        }
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String str) {
                        // A failed request hides the spinner and re-enables send only if the field
                        // still has text, so the user can retry.
                        loadingIndicatorView.setVisibility(View.GONE);
                        ToastUtil.show(SendCommmentActivity.this.getBaseContext(), "评论失败");
                        if (replyContentEditText.getText().length() > 0) {
                            canPublish();
                        }
                    }
                }
                , this);
    }

    /**
     * Posts a reply when no reply adapter is set: getDyncmicId goes into comment_id, and the
     * enclosing content's getEventObjectId goes into objectId. Unlike sendCommentReques, it shows
     * no spinner.
     */
    public void sendReplyRequest() {
        Map<String, String> stringMap = new HashMap<>();
        String type = CommentValueSingleton.getInstance().getEventObject();
        String objectId = CommentValueSingleton.getInstance().getDyncmicId();
        String commentType = "";

        // Uses the same type-code mapping as sendCommentReques; codes that are not listed send an
        // empty commentType.
        if (type.equals("7")) {
            commentType = "vblogDetail";
        } else if (type.equals("3")) {
            commentType = "blogDetail";
        } else if (type.equals("1")) {
            commentType = "voteDetail";
        } else if (type.equals("30")) {
            commentType = "analysDetail";
        }
        // Logs with an empty tag.
        Log.v("", objectId);
        Log.v("", commentType);
        stringMap.put("comment_id", objectId);
        stringMap.put("objectId", CommentValueSingleton.getInstance().getEventObjectId());
        stringMap.put("content", URLEncoder.encode(replyContentEditText.getText().toString()));
        stringMap.put("commentType", commentType);
        stringMap.put("issueCommentAsVblogFlag", tickTextview.isSelected() ? "true" : "false");   //是否同步到微网志
        // This form sends "2" for this field, whereas sendCommentReques sends "0".
        stringMap.put("vblog.transmitflag", "2");  //是否被转发
        stringMap.put("commentToOriginAuthorFlag", "false");  //原作者可见


        // The reply endpoint differs from the comment endpoint, but both take the same content,
        // commentType and flag fields.
        RequestDataUtils.getData("/mobile/common/issueReplyComment.htm", stringMap, new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String str) {
                        Gson gson = new Gson();
                        Log.v("", str);
                        CommentModel model = gson.fromJson(str, CommentModel.class);
                        // There is no beShield branch here, so that message reaches the final else
                        // and shows the generic failure or the alternative text.
                        if (model.getMsg().equals("success")) {
                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), "回复成功");
                            finish();
                        } else if (model.getMsg().equals("NOT_OPERATE")) {
                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), "该账号已被禁言");

                        } else if (model.getMsg().equals("NOT_DISPLAY")) {

                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), "该账号已被屏蔽");

                        } else {
                            String message = "转发失败";
                            if (model.getMsgContent().length() > 0) {
                                message = "内容含有敏感词";
                            }
                            ToastUtil.show(SendCommmentActivity.this.getBaseContext(), message);
                        }
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    // On error nothing happens; the send button, disabled by onClick, comes back
                    // only when the text changes.
                    @Override
                    public void returnErrorString(String str) {

                    }
                }
                , this);
    }

}
