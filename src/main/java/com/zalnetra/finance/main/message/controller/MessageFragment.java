/*
 * Shows the message tab. It fetches a summary of message types from the server and builds one
 * MessageSection per type inside a scrolling column. The fetch runs when the view is created and
 * again whenever the tab is shown. Every reply rebuilds the column from scratch, and any section
 * can ask for another fetch through its callback.
 */
package com.zalnetra.finance.main.message.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalnetra.finance.R;
import com.zalnetra.finance.main.message.model.MessageModel;
import com.zalnetra.finance.main.message.view.MessageSection;
import com.zalnetra.finance.util.tools.RequestDataUtils;

import java.util.List;

/*
消息 Fragment
 */
public class MessageFragment extends Fragment {

    private View view;
    private ScrollView scrollView;
    private LinearLayout sectionsLinearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        scrollView = (ScrollView) view.findViewById(R.id.MessageFragment_ScrollView);
        sectionsLinearLayout = (LinearLayout) view.findViewById(R.id.MessageFragment_sectionsLinearLayout);
        // The fetch starts only after the views are bound, since setSections writes into
        // sectionsLinearLayout.
        getData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab host shows and hides its tabs, so the summary is fetched again each time this tab
        // comes to the front.
        if (!hidden) {
            getData();
        }
    }

    /**
     * Loads the summary: one entry per message type, each with its unread count and its newest
     * messages.
     */
    public void getData() {
        RequestDataUtils.getData("/user/getUserMessage.htm", null, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String result) {
                // The reply is parsed whole into MessageModel, and the sections come from its
                // messageList.
                MessageModel model = new Gson().fromJson(result, MessageModel.class);
                setSections(model.getNoticeMapAndList().getMessageList());
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String error) {

            }
        }, getContext());
    }

    public void setSections(List<MessageModel.MessageType> messageTypes) {
        // The reply can arrive after the fragment has left its activity. With no context there is
        // nothing to build the sections with, so the reply is dropped.
        if (getContext() == null) {
            return;
        }
        // Each reply replaces the sections, so a second fetch never doubles them.
        sectionsLinearLayout.removeAllViews();
        for (MessageModel.MessageType messageType : messageTypes) {
            MessageSection section = new MessageSection(getContext(), null);
            // The title is the cells' type, so it goes in before the messages.
            section.setTitle(messageType.getTitle());
            section.setMessageLists(messageType.getOneTypeMessageList());
            section.setUnReadCount(messageType.getUnreadNum());
            // The unread count is a string, and any value other than exactly "0" turns the unread
            // marker on.
            section.setHaveUnReadNotice(!messageType.getUnreadNum().equals("0"));
            section.setCallBack(new MessageSection.MessageSectionCallBack() {
                @Override
                public void reloadAction() {
                    // A section's reload fetches the whole summary again, which rebuilds every
                    // section, this one included.
                    getData();
                }
            });
            sectionsLinearLayout.addView(section);
        }
        // The unread total drives the tab badge held by NoticesSingleton.
        if (sectionsLinearLayout.getChildCount() > 0) {
            ((MessageSection) sectionsLinearLayout.getChildAt(0)).cherkNotices();
        }
    }

    public void toTop() {
        scrollView.scrollTo(0, 0);
    }
}
