/*
 * Shows one HomepageModel.OrgSpace record as a tappable row. The constructor inflates the layout
 * and then calls bindUI, which caches the photo, badge and nickname views and registers this
 * object as the row's click listener. setOrgSpace fills those views and keeps the record. onClick
 * later reads that kept record, so setOrgSpace has to run before the row is tapped.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.HomepageModel;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToSpaceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomepagePeopleBottomCell extends LinearLayout implements View.OnClickListener{

    private CircleImageView headphotoNetworkImageView;
    private TextView shadowLogTextView;
    private TextView nickNameTextView;
    private LinearLayout cell;
    private HomepageModel.OrgSpace orgSpace;
    public HomepagePeopleBottomCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root puts the layout's views under this LinearLayout, which
        // is why bindUI can find them with findViewById right after.
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_peoplebottomcell, this);
        bindUI();
    }

    public void bindUI()
    {
        headphotoNetworkImageView = (CircleImageView) findViewById(R.id.headphotoNetworkImageView);
        shadowLogTextView = (TextView) findViewById(R.id.shadowLogTextView);
        nickNameTextView = (TextView) findViewById(R.id.nickNameTextView);
        cell = (LinearLayout) findViewById(R.id.homepage_peopleBottomCell);
        cell.setOnClickListener(this);

    }


    public void setOrgSpace(HomepageModel.OrgSpace orgSpace) {
        this.orgSpace = orgSpace;

        // The record's photo path is appended to DomainNameUtil.domainName, and the resulting URL
        // is handed to RequestDataUtils to load into the circular view.
        String photoUrl = DomainNameUtil.domainName + orgSpace.getPhoto();

        RequestDataUtils.setCircleImageViewImage(headphotoNetworkImageView,photoUrl,getContext());

        nickNameTextView.setText(orgSpace.getNick_name());

        // level_id arrives as a string and must parse as an integer. Only the value 9 shows
        // shadowLogTextView; every other value hides it with GONE, so it takes no space.
        int level_id = Integer.parseInt(orgSpace.getLevel_id());

        if (level_id == 9) {
            shadowLogTextView.setVisibility(View.VISIBLE);
        }else{
            shadowLogTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        Integer levelId = Integer.parseInt(orgSpace.getLevel_id());

        switch (v.getId()) {

            // Only the row container is registered with this listener, so this is the only case.
            // It opens the space for the stored record's level id and user id through ToSpaceUtil.
            case R.id.homepage_peopleBottomCell:

                    ToSpaceUtil.toSpace(orgSpace.getLevel_id(),orgSpace.getUser_id(),getContext());

            break;
        }
    }
}
