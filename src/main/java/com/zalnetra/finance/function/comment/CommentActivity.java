/*
 * Lets the user write and send a comment on a dynamic whose id and type are held in
 * CommentValueSingleton. onCreate inflates the layout, and bindUI wires the views and a text
 * watcher that enables the send button only while the field is non-empty. dealkeyboard coordinates
 * the soft keyboard with the emoji panel by watching layout changes. Tapping send disables the
 * button and posts the form through RequestDataUtils. On a reply it reports to the caller's bottom
 * bar through the same singleton and closes; on a request error it stays open for another try.
 */
package com.zalnetra.finance.function.comment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.emoji.EmojiView;
import com.zalnetra.finance.function.comment.model.CommentModel;
import com.zalnetra.finance.function.transpond.view.TranspondBottomBar;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;
import com.zalnetra.finance.util.tools.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolBar;
    private TextView sendTextView;
    private EditText contentEditText;
    private AVLoadingIndicatorView loadingIndicatorView;
    private EmojiView emojiView;
    private TranspondBottomBar bottomBar;
    private InputMethodManager inputMethodManager;
    /**
     * Set by the global layout listener from the measured height gap; emojiAction reads it to
     * decide whether to show the emoji panel at once or to hide the keyboard first.
     */
    public boolean isKeyBoardShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        // Send starts disabled because the field starts empty and the watcher only fires on a
        // change.
        notcanPublish();
    }

    public void bindUI() {
        toolBar = (Toolbar) findViewById(R.id.CommentActivity_toolbar);
        sendTextView = (TextView) findViewById(R.id.CommentActivity_sendTextView);
        contentEditText = (EditText) findViewById(R.id.CommentActivity_reasonEditText);
        loadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.CommentActivity_LoadingIndicatorView);
        emojiView = (EmojiView) findViewById(R.id.CommentActivity_EmojiView);
        bottomBar = (TranspondBottomBar) findViewById(R.id.CommentActivity_bottomBar);
        // Label for the bar's forward-together toggle, whose state is later sent as
        // issueCommentAsVblogFlag.
        bottomBar.togetherTranspondTip.setText("同时转发");
        loadingIndicatorView.setVisibility(View.GONE);
        emojiView.setVisibility(View.GONE);
        sendTextView.setOnClickListener(this);
        toolBarAction();
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length above zero enables sending, including text that is only spaces.
                if (s.length() > 0){
                    canPublish();
                }else {
                    notcanPublish();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dealkeyboard();
        contentEditText.requestFocus();

    }

    public void dealkeyboard() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bottomBar.setCallBack(new TranspondBottomBar.TranspondBottomBarCallBack() {
            @Override
            public void emojiAction() {
                // When the emoji control is not selected and no keyboard is up, the panel appears
                // at once. If the keyboard is up, only the keyboard is hidden, and the layout
                // listener shows the panel when the height gap shrinks. When the control is
                // selected, the keyboard is requested again and the listener hides the panel.
                if (!bottomBar.emoji.isSelected()) {
                    if (!isKeyBoardShow) {
                        emojiView.setVisibility(View.VISIBLE);
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0, new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                            }
                        });
                    }
                } else {
                    inputMethodManager.showSoftInput(contentEditText, 1);
                }
            }
        });

        contentEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The gap between the root view height and the bottom of the visible frame
                        // stands for the keyboard height. With a 1920 px root and a visible bottom
                        // of 1100 the gap is 820, which is at least 200, so the keyboard counts as
                        // shown and the panel is hidden; a gap under 200 counts as closed.
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = getWindow().getDecorView()
                                .getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        if (heightDifference < 200) {
                            if (!bottomBar.emoji.isSelected()) {
                                // Only a change from keyboard shown to closed shows the panel, so
                                // ordinary layout passes with the keyboard already down leave it
                                // alone.
                                if (isKeyBoardShow) {
                                    emojiView.setVisibility(View.VISIBLE);
                                }
                            }
                            isKeyBoardShow = false;
                        } else {
                            emojiView.setVisibility(View.GONE);
                            isKeyBoardShow = true;
                        }
                    }
                });
        emojiView.setCallBack(new EmojiView.EmojiViewCallBack() {
            @Override
            public void action(String emojiName) {
                // A non-empty name appends a tag at the end of the text, not at the cursor: smile
                // becomes [:smile]. An empty name acts as backspace and removes one character from
                // the end, so removing a whole tag takes several presses.
                Editable key = contentEditText.getEditableText();
                if (emojiName.length() > 0) {
                    key.append("[:" + emojiName + "]");
                } else {
                    if (contentEditText.getText().length() > 0) {
                        key.delete(contentEditText.getText().length() - 1, contentEditText.getText().length());
                    }
                }
            }
        });
    }

    public void canPublish(){
        sendTextView.setSelected(true);
        sendTextView.setTextColor(getResources().getColor(R.color.color_white));
        sendTextView.setEnabled(true);
    }

    public void notcanPublish(){
        sendTextView.setSelected(false);
        sendTextView.setTextColor(getResources().getColor(R.color.color_labelborder));
        sendTextView.setEnabled(false);
    }

    public void toolBarAction() {
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回键
            actionBar.setDisplayShowTitleEnabled(false);//不显示标题
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's back arrow arrives as android.R.id.home and simply closes the screen
        // without sending.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        //评论
        notcanPublish();
        // Send stays disabled while the spinner shows, so the same comment cannot be posted twice
        // during one request.
        loadingIndicatorView.setVisibility(View.VISIBLE);
        notcanPublish();
        Map<String,String> map = new HashMap<>();
        String eventType = CommentValueSingleton.getInstance().getEventObject();
        String dyncmicId = CommentValueSingleton.getInstance().getDyncmicId();
        // Event type codes map to the server's comment types: 7 to vblogDetail, 3 to blogDetail, 1
        // to voteDetail and 30 to analysDetail. Any other code sends an empty commentType.
        String commentType = "";
        if (eventType.equals("7")) {//微博
            commentType = "vblogDetail";
        } else if (eventType.equals("3")) {
            commentType = "blogDetail";
        } else if (eventType.equals("1")) {//投票
            commentType = "voteDetail";
        } else if (eventType.equals("30")) {
            commentType = "analysDetail";
        }
        map.put("objectId",dyncmicId);
        // URLEncoder.encode with one argument encodes the text using the platform default charset
        // before it goes into the form map.
        map.put("content", URLEncoder.encode(contentEditText.getText().toString()));
        map.put("commentType",commentType);
        map.put("issueCommentAsVblogFlag",bottomBar.isTogetherTranspond ? "true" : "false");
        map.put("vblog.transmitflag","0");
        map.put("commentToOriginAuthorFlag","false");
        RequestDataUtils.getData("/mobile/common/issueMainComment.htm", map, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                Log.v("",resultString);
                loadingIndicatorView.setVisibility(View.GONE);
                // Only a msg equal to success counts as success. In that case the bottom bar
                // registered in the singleton, if any, receives the new comment detail. Success or
                // not, a toast is shown and the activity closes.
                CommentModel commentModel = gson.fromJson(resultString,CommentModel.class);
                String text = "评论失败";
                if (commentModel.getMsg().equals("success")){
                    CommentValueSingleton.getInstance().getTextView();
                    if (CommentValueSingleton.getInstance().getDynamicDetailBottomBar() != null){
                        CommentValueSingleton.getInstance().getDynamicDetailBottomBar().commentSucessAction(commentModel.getCommentDatail());
                    }
                    text = "评论成功";
                }
                ToastUtil.show(v.getContext(),text);
                CommentActivity.this.finish();
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {
                // The error path keeps the activity open, hides the spinner and re-enables send
                // only if text remains, so the user can retry.
                loadingIndicatorView.setVisibility(View.GONE);
                if (contentEditText.getText().length() > 0) {
                    canPublish();
                }
                ToastUtil.show(v.getContext(), "评论失败");

            }
        },CommentActivity.this);
    }

}
