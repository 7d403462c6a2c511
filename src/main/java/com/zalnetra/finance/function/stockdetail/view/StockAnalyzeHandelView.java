/*
 * Builds a row of action buttons for a stock analysis panel and reports each tap to one registered
 * callback as a title string. After inflating its layout, the view listens for taps on the handle,
 * invite and share background layouts and on the cherk text. The handle button sends its current
 * label, and the other three send fixed literals. setChangeType switches between the handle button
 * and an end-of-analysis text. setVote shows or hides the handle and share pieces, and it shows
 * the cherk pair only when a handle tap has set isCherkResult and no cherk tap has cleared it
 * since.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class StockAnalyzeHandelView extends LinearLayout implements View.OnClickListener {

    /**
     * The only listener. Every click case checks it for null, so taps before setCallBack are
     * ignored.
     */
    private StockAnalyzeHandelViewCallBack callBack;

    private LinearLayout handleLinearLayout;
    private LinearLayout inviteLinearLayout;
    private LinearLayout shareLinearLayout;

    private TextView handleIconTextView;
    private TextView handleTextView;

    private TextView cherkIconTextView;
    private TextView cherkTextView;

    private TextView inviteIconTextView;
    private TextView inviteTextView;

    private TextView shareIconTextView;
    private TextView shareTextView;

    private TextView endAnalyzeTextView;
    private String changeType;
    /**
     * A handle tap sets this to true and a cherk tap sets it to false. Only setVote(false) reads
     * it, to decide whether the cherk pair appears.
     */
    private boolean isCherkResult;
    private boolean isInValidaty;
    private boolean isVote;

    public StockAnalyzeHandelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isCherkResult = false;
        // Inflating with this view as root attaches the layout's children here, which is why the
        // findViewById calls in bindUI can find them. bindUI must therefore run after this line.
        LayoutInflater.from(context).inflate(R.layout.customview_stockdetail_stockanalyze_handle,this);
        bindUI();
    }

    public void bindUI(){
        handleIconTextView = findViewById(R.id.StockAnalyzeHandle_newHandleIconTextView);
        handleTextView = findViewById(R.id.StockAnalyzeHandle_newHandleTextView);

        cherkIconTextView = findViewById(R.id.StockAnalyzeHandle_cherkIconTextView);
        cherkTextView = findViewById(R.id.StockAnalyzeHandle_cherkTextView);

        inviteIconTextView = findViewById(R.id.StockAnalyzeHandle_inviteIconTextView);
        inviteTextView = findViewById(R.id.StockAnalyzeHandle_inviteTextView);

        shareIconTextView = findViewById(R.id.StockAnalyzeHandle_shareIconTextView);
        shareTextView = findViewById(R.id.StockAnalyzeHandle_shareTextView);

        endAnalyzeTextView = findViewById(R.id.StockAnalyzeHandle_endAnalyzeTextView);

        handleLinearLayout = findViewById(R.id.StockAnalyzeHandle_newHandleBgLinearLayout);
        inviteLinearLayout = findViewById(R.id.StockAnalyzeHandle_inviteBgLinearLayout);
        shareLinearLayout = findViewById(R.id.StockAnalyzeHandle_shareBgLinearLayout);

        // The end text and the cherk pair start hidden. Only setChangeType and setVote reveal
        // them.
        endAnalyzeTextView.setVisibility(View.GONE);
        cherkTextView.setVisibility(GONE);
        cherkIconTextView.setVisibility(GONE);

        // Handle, invite and share take taps on their whole background layout. Cherk takes taps
        // only on its text view, not on its icon.
        handleLinearLayout.setOnClickListener(this);
        inviteLinearLayout.setOnClickListener(this);
        shareLinearLayout.setOnClickListener(this);
        cherkTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.StockAnalyzeHandle_newHandleBgLinearLayout:
                // The flag is set before the callback runs. A setVote(false) called from inside
                // that callback already sees true and shows the cherk pair.
                isCherkResult = true;
                if (callBack != null){
                    // This sends the label as currently displayed, not a literal, so the action
                    // title follows whatever text the layout holds.
                    callBack.action(handleTextView.getText().toString());
                }
                break;
            case R.id.StockAnalyzeHandle_inviteBgLinearLayout:
                if (callBack != null){
                    callBack.action("邀请");
                }
                break;
            case R.id.StockAnalyzeHandle_shareBgLinearLayout:
                if (callBack != null){
                    callBack.action("分享");
                }
                break;
            case R.id.StockAnalyzeHandle_cherkTextView:
                // Clearing the flag means the next setVote(false) keeps the cherk pair hidden
                // unless the handle is tapped again.
                isCherkResult = false;
                if (callBack != null){
                    callBack.action("查看结果");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否可以投票
     * @param vote
     */
    public void setVote(boolean vote) {
        isVote = vote;
        // Only the text and icon views change here. The background layouts keep their visibility,
        // and the invite pieces are never touched.
        if (vote) {

            handleIconTextView.setVisibility(View.VISIBLE);
            handleTextView.setVisibility(View.VISIBLE);

            shareIconTextView.setVisibility(View.VISIBLE);
            shareTextView.setVisibility(View.VISIBLE);

            cherkTextView.setVisibility(View.GONE);
            cherkIconTextView.setVisibility(View.GONE);
        }else {
            handleIconTextView.setVisibility(View.GONE);
            handleTextView.setVisibility(View.GONE);

            shareIconTextView.setVisibility(View.GONE);
            shareTextView.setVisibility(View.GONE);
            // For example, a handle tap followed by setVote(false) shows the cherk pair. A
            // setVote(false) with no handle tap since the last cherk tap keeps it hidden.
            if (isCherkResult) {
                cherkTextView.setVisibility(View.VISIBLE);
                cherkIconTextView.setVisibility(View.VISIBLE);
            }else {
                cherkTextView.setVisibility(View.GONE);
                cherkIconTextView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 是否在有效期内
     * @param inValidaty
     */
    public void setInValidaty(boolean inValidaty) {
        isInValidaty = inValidaty;
    }

    /**改变
     *
     * @param changeType
     */
    public void setChangeType(String changeType){
        // Mapping null to an empty string lets the equals call below run without a null check. An
        // empty string then takes the else branch, so the handle is hidden and an empty end text
        // is shown.
        if (changeType == null) {
            changeType = "";
        }
        this.changeType = changeType;

        // Only the exact literal 新分析 shows the handle layout. Any other value shows the end text
        // instead.
        if (changeType.equals("新分析")){
            handleLinearLayout.setVisibility(View.VISIBLE);
            endAnalyzeTextView.setVisibility(View.GONE);
        }else {
            // The two-character sequence of a backslash followed by n becomes a real line break,
            // so text carrying escaped breaks shows on several lines.
            String content = changeType.replace("\\n","\n");
            endAnalyzeTextView.setText(content);
            handleLinearLayout.setVisibility(View.GONE);
            endAnalyzeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This replaces any earlier listener, and passing null turns off tap reporting.
     */
    public void setCallBack(StockAnalyzeHandelViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * action receives either the handle's label or one of the literals 邀请, 分享 and 查看结果.
     */
    public interface StockAnalyzeHandelViewCallBack{
        void action(String actionTitle);
    }
}
