package com.zalnetra.finance.main.message.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.main.message.controller.MessageDetailActivity;
import com.zalnetra.finance.main.message.model.MessageModel;
import com.zalnetra.finance.util.singleton.NoticesSingleton;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled block showing at most three messages in three fixed cells. Cell i always shows list
 * entry i.
 */
public class MessageSection extends LinearLayout implements View.OnClickListener{

    private RelativeLayout topBar;
    private MessageCell cell1;
    private MessageCell cell2;
    private MessageCell cell3;
    private List<MessageCell> cells;
    private TextView noMessageTextView;
    private List<MessageModel.Message> messageLists;
    private TextView noticeTextView;
    private ImageView allNoticeImageView;
    private boolean haveUnReadNotice;

    private String title;

    private String unReadCount;
    private TextView titleTextView;

    // 添加协议方法
    public interface MessageSectionCallBack {
        void reloadAction();
    }

    private MessageSectionCallBack callBack;

    public void setCallBack(MessageSectionCallBack callBack) {
        this.callBack = callBack;
    }



    public MessageSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_message_section, this);
        bindUI();
    }

    public void bindUI(){
        cells = new ArrayList<MessageCell>();
        cell1 = (MessageCell)findViewById(R.id.MessageSection_messageCell1);
        cell2 = (MessageCell)findViewById(R.id.MessageSection_messageCell2);
        cell3 = (MessageCell)findViewById(R.id.MessageSection_messageCell3);
        noMessageTextView = (TextView) findViewById(R.id.MessageSection_noMessageTextView);
        // The third cell never shows a divider, even before any list is bound.
        cell3.bottomLine.setVisibility(GONE);
        titleTextView = (TextView) findViewById(R.id.MessageSection_titleTextView);
        topBar = (RelativeLayout)findViewById(R.id.MessageSection_topBar);
        noticeTextView = (TextView)findViewById(R.id.MessageSection_noticeTextView);

        cells.add(cell1);
        cells.add(cell2);
        cells.add(cell3);
        // All cells stay hidden until setMessageLists shows one per entry.
        cell1.setVisibility(GONE);
        cell2.setVisibility(GONE);
        cell3.setVisibility(GONE);
        noMessageTextView.setVisibility(GONE);

        topBar.setOnClickListener(this);

        cell1.setMessageCellBack(new MessageCell.MessageCellBack() {
            @Override
            public void reloadAction() {
                if (callBack != null) {
                    callBack.reloadAction();
                }

            }
            @Override
            public void deleteAction() {
                // Each cell removes its own fixed index, which matches the position
                // setMessageLists bound it to. The shared list is changed in place and then
                // rebound, so the remaining messages shift up one cell.
                messageLists.remove(0);
                setMessageLists(messageLists);
                if (callBack != null) {
                    callBack.reloadAction();
                }
            }
        });
        cell2.setMessageCellBack(new MessageCell.MessageCellBack() {
            @Override
            public void reloadAction() {
                if (callBack != null) {
                    callBack.reloadAction();
                }
            }
            @Override
            public void deleteAction() {
                messageLists.remove(1);
                setMessageLists(messageLists);
                if (callBack != null) {
                    callBack.reloadAction();
                }
            }
        });
        cell3.setMessageCellBack(new MessageCell.MessageCellBack() {
            @Override
            public void reloadAction() {
                if (callBack != null) {
                    callBack.reloadAction();
                }
            }
            @Override
            public void deleteAction() {
                messageLists.remove(2);
                setMessageLists(messageLists);
                if (callBack != null) {
                    callBack.reloadAction();
                }
            }
        });
    }

    public void setTitle(String title_){
        title = title_;
        titleTextView.setText(title);
        // The title is also each cell's type, and it decides where a tap on that cell navigates.
        // Call this before setMessageLists.
        cell1.setType(title);
        cell2.setType(title);
        cell3.setType(title);
    }

    public void setMessageLists(List<MessageModel.Message> messageLists_){

        messageLists = messageLists_;
        for (int i = 0; i < cells.size(); i ++){
            MessageCell cell = cells.get(i);
            if (i < messageLists.size()){
                cell.setVisibility(VISIBLE);
                cell.setMessageList(messageLists.get(i));
            }else {
                cell.setVisibility(GONE);
            }

            // The last filled cell hides its divider. When there are fewer than three messages,
            // the empty cells stay GONE.
            if (i == messageLists.size() - 1){
                cell.bottomLine.setVisibility(GONE);
            }else {
                cell.bottomLine.setVisibility(VISIBLE);
            }
        }
        // For an empty list, the "no message" text is shown in place of the cells.
        if (messageLists.size() == 0){
            noMessageTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {


        // Opens the full list for this section, passing the title as "type". The unread badge is
        // hidden immediately.
        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("type",title);
        intent.putExtras(b);
        getContext().startActivity(intent);

        noticeTextView.setVisibility(GONE);
    }

    public void setHaveUnReadNotice(boolean have) {
        haveUnReadNotice = have;
        if (haveUnReadNotice) {
            noticeTextView.setVisibility(VISIBLE);
        } else {
            noticeTextView.setVisibility(GONE);
        }
    }

    /**
     * 检查通知
     */
    public void cherkNotices() {
        // The unread total drives the notice view held by NoticesSingleton, not this section's
        // noticeTextView. If none is registered, the result is dropped.
        RequestDataUtils.getData("/user/getUserUnReadNum.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                Gson gson = new Gson();
                MsgModel messageModel = gson.fromJson(resultString,MsgModel.class);
                if (null != NoticesSingleton.getInstance().getNoticeTextView()){
                    if (Integer.valueOf(messageModel.getUnReadNum()) > 0) {
                        NoticesSingleton.getInstance().getNoticeTextView().setVisibility(VISIBLE);
                    } else {
                        NoticesSingleton.getInstance().getNoticeTextView().setVisibility(GONE);
                    }
                }
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        },getContext());
    }

    public void setAllNoticeImageView(ImageView allNoticeImageView) {
        this.allNoticeImageView = allNoticeImageView;
    }

    public void setUnReadCount(String unReadCount_) {
        // Null is shown as empty badge text.
        if (unReadCount_ == null) {
            unReadCount_ = "";
        }
        unReadCount = unReadCount_;
        noticeTextView.setText(unReadCount_);
    }
}
