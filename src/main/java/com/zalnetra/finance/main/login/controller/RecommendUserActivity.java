/*
 * Second recommendation step: lists users fetched from a fixed endpoint, lets the user tick them
 * individually or all at once, and on confirm sends the ticked user ids and then opens
 * MainPageActivity. onCreate runs bindUI before setUp, because setUp needs the recycler view that
 * bindUI finds. Selection lives only in the tick flag of each item in the recycler's mData list,
 * which both the select-all handler and addUsersRequest read or write.
 */
package com.zalnetra.finance.main.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.recyclerview.RecommendUserRecyclerView;
import com.zalnetra.finance.main.attention.model.AttentionUsersModel;
import com.zalnetra.finance.main.mainpage.MainPageActivity;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.StatusBarTextColorUtil;

import java.util.HashMap;
import java.util.Map;

public class RecommendUserActivity extends AppCompatActivity {
    private RecommendUserRecyclerView userRecyclerView;
    private TextView sureTextView;
    private TextView allTickTextView;
    private LinearLayout allTickLinearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommenduser);
        StatusBarTextColorUtil.setStatusBarTextColor(this, true);
        bindUI();
        setUp();
    }

    public void bindUI(){
        userRecyclerView = findViewById(R.id.RecommendUserActivity_RecommendUserRecyclerView);
        sureTextView = findViewById(R.id.RecommendUserActivity_nextTextView);
        allTickLinearLayout = findViewById(R.id.RecommendUserActivity_allTickLinearLayout);
        allTickTextView = findViewById(R.id.RecommendUserActivity_allTickTextView);

        // The confirm button is selected up front and never deselected in this class, so it works
        // even when no user is ticked.
        sureTextView.setSelected(true);

        allTickLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the header, then applies that one state to every row. A tap therefore
                // replaces individual choices with all-ticked or all-unticked.
                allTickTextView.setSelected(!allTickTextView.isSelected());
                for (int i = 0; i < userRecyclerView.mData.size(); i++) {
                    userRecyclerView.mData.get(i).setTick(allTickTextView.isSelected());
                }
                // Items were mutated behind the adapter's back, so the whole list is rebound to
                // show the new tick states.
                userRecyclerView.mAdapter.notifyDataSetChanged();
            }
        });

        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUsersRequest();
            }
        });

    }

    public void setUp() {
        String url = "/mobile/user/findRegStockTopHonorUser.htm";
        // setUrl has to come before reload so the load hits this endpoint.
        userRecyclerView.setUrl(url);
        userRecyclerView.reload();
    }

    public void addUsersRequest() {
        // Each ticked user adds ",id"; for example, ids 7 and 9 build ",7,9", which becomes "7,9"
        // after the leading comma is dropped.
        String supportUid = "";
        for (int i = 0; i < userRecyclerView.mData.size(); i++) {
            AttentionUsersModel.AttentionUserList userList = userRecyclerView.mData.get(i);
            if (userList.getTick()) {
                supportUid = supportUid + "," + userList.getUser_id();
            }
        }
        // drop the leading comma
        if (supportUid.length() > 0) {
            // Skipped when nothing is ticked, in which case supportUid is sent as an empty string.
            supportUid = supportUid.substring(1);
        }

        Map<String, String> params = new HashMap<>();
        // A fixed support value is sent together with the joined id list.
        params.put("support", "2");
        params.put("supportUid", supportUid);
        RequestDataUtils.getData("/mobile/common/shadowUpdataSupport.htm", params, new RequestDataUtils.RequestDataCallBack() {
            @Override
            public void returnResutlString(String resultString) {
                // The response is only logged; reaching this callback is enough to continue to the
                // main page.
                Log.v("", resultString);
                Intent intent = new Intent(RecommendUserActivity.this, MainPageActivity.class);
                startActivity(intent);
            }
        }, new RequestDataUtils.ErrorCallBack() {
            @Override
            public void returnErrorString(String errorString) {

            }
        }, this);
    }
}
