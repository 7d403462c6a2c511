/*
 * Shows a three-row leaderboard of game participants and sends taps on its parts to other screens.
 * The constructor inflates the layout, and bindUI caches the child views and registers the cell as
 * the click listener for avatars, nicknames, stock names and the header. setList fills the rows
 * from the first three list entries and stores each row's user id and stock object id. onClick
 * reads those stored ids to build page URLs or open stock details. setType sets the header title
 * and the team logos and stores the type that the header tap reads, so onClick depends on fields
 * written by setList and setType.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.main.homepage.model.GameModel;
import com.zalnetra.finance.main.message.controller.GameMessageActivity;
import com.zalnetra.finance.util.singleton.GameMessageSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * One click handler serves all ten views registered in bindUI and tells them apart by view id in
 * onClick.
 */
public class GameCell extends LinearLayout implements  View.OnClickListener {

    /**
     * Rank medal for row one; each time setList fills the row, it shows either this or
     * orderTextView1 and hides the other.
     */
    private ImageView orderImageView1;

    /**
     * Nicknames, possibly shortened by setList; tapping one does the same as tapping the avatar of
     * the same row.
     */
    private TextView nickTextView1;
    private TextView nickTextView2;
    private TextView nickTextView3;

    private TextView teamTextView1;
    private TextView teamTextView2;
    private TextView teamTextView3;

    /**
     * Avatars, loaded from the domain name plus the photo path; tapping one opens that row's user
     * space page.
     */
    private CircleImageView circleImageView1;
    private CircleImageView circleImageView2;
    private CircleImageView circleImageView3;

    /**
     * Rank number, shown when a row gets no medal.
     */
    private TextView orderTextView1;
    private TextView stockNameTextView1;
    /**
     * Shows a rate with a percent sign or, in one case, the correct count without one; see
     * setList.
     */
    private TextView percentTextView1;

    private TextView orderTextView2;
    private TextView stockNameTextView2;
    private TextView percentTextView2;

    private TextView orderTextView3;
    private TextView stockNameTextView3;
    private TextView percentTextView3;

    /**
     * Header area; tapping it opens the game home page at an index chosen from type.
     */
    private RelativeLayout topRelativeLayout;
    private TextView titleTextView;

    /**
     * Team logos; setType puts the same bitmap in all three.
     */
    private ImageView teamLogoImageView1;
    private ImageView teamLogoImageView2;
    private ImageView teamLogoImageView3;

    private ImageView orderImageView2;
    private ImageView orderImageView3;

    /**
     * Written only by setType, which replaces null with an empty string; read when the header is
     * tapped.
     */
    private String type;

    /**
     * User ids of rows one to three, copied in setList and put into the user space URL when that
     * row's avatar or nickname is tapped.
     */
    private String userId1;
    private String userId2;
    private String userId3;

    /**
     * Stock object ids of rows one to three, passed to ToStockDetailUtil when that row's stock
     * name is tapped.
     */
    private String stockObjectId1;
    private String stockObjectId2;
    private String stockObjectId3;

    /**
     * The same list object passed to setList, including any entries past the third that the rows
     * never show.
     */
    public List<GameModel.Rnak> list;
    /**
     * This class only looks this view up; it never sets its text.
     */
    public TextView dateTextView;

    public GameCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this cell as root attaches the layout's views to it, which the
        // findViewById calls in bindUI depend on.
        LayoutInflater.from(context).inflate(R.layout.customview_gamecell,this);
        bindUI();
    }

    /**
     * Must run after inflation, because every lookup searches the cell's own children and the
     * listener calls below use the results.
     */
    public void bindUI(){
        orderImageView1 = (ImageView)findViewById(R.id.GameCell_1_orderImageView);
        orderImageView2 = (ImageView)findViewById(R.id.GameCell_2_orderImageView);
        orderImageView3 = (ImageView)findViewById(R.id.GameCell_3_orderImageView);

        orderTextView1 = (TextView)findViewById(R.id.GameCell_1_orderTextView);
        orderTextView2 = (TextView)findViewById(R.id.GameCell_2_orderTextView);
        orderTextView3 = (TextView)findViewById(R.id.GameCell_3_orderTextView);

        circleImageView1 =(CircleImageView)findViewById(R.id.GameCell_1_CircleImageView);
        circleImageView2 =(CircleImageView)findViewById(R.id.GameCell_2_CircleImageView);
        circleImageView3 =(CircleImageView)findViewById(R.id.GameCell_3_CircleImageView);

        nickTextView1 = (TextView)findViewById(R.id.GameCell_1_nickTextView);
        nickTextView2 = (TextView)findViewById(R.id.GameCell_2_nickTextView);
        nickTextView3 = (TextView)findViewById(R.id.GameCell_3_nickTextView);

        teamTextView1 = (TextView)findViewById(R.id.GameCell_1_teamTextView);
        teamTextView2 = (TextView)findViewById(R.id.GameCell_2_teamTextView);
        teamTextView3 = (TextView)findViewById(R.id.GameCell_3_teamTextView);

        percentTextView1 = (TextView)findViewById(R.id.GameCell_1_percentTextView);
        percentTextView2 = (TextView)findViewById(R.id.GameCell_2_percentTextView);
        percentTextView3 = (TextView)findViewById(R.id.GameCell_3_percentTextView);

        stockNameTextView1 = (TextView)findViewById(R.id.GameCell_1_stockNameTextView);
        stockNameTextView2 = (TextView)findViewById(R.id.GameCell_2_stockNameTextView);
        stockNameTextView3 = (TextView)findViewById(R.id.GameCell_3_stockNameTextView);

        topRelativeLayout = (RelativeLayout)findViewById(R.id.GameCell_topRelativeLayout);
        titleTextView = (TextView)findViewById(R.id.GameCell_titleTextView);

        teamLogoImageView1 = (ImageView)findViewById(R.id.GameCell_1_teamLogoImageView);
        teamLogoImageView2 = (ImageView)findViewById(R.id.GameCell_2_teamLogoImageView);
        teamLogoImageView3 = (ImageView)findViewById(R.id.GameCell_3_teamLogoImageView);

        dateTextView = (TextView)findViewById(R.id.GameCell_dateTextView);

        // A row's avatar and nickname share one onClick case, so both open the same user page.
        circleImageView1.setOnClickListener(this);
        circleImageView2.setOnClickListener(this);
        circleImageView3.setOnClickListener(this);

        nickTextView1.setOnClickListener(this);
        nickTextView2.setOnClickListener(this);
        nickTextView3.setOnClickListener(this);

        // Stock names open the stock detail for the stock object id stored for that row.
        stockNameTextView1.setOnClickListener(this);
        stockNameTextView2.setOnClickListener(this);
        stockNameTextView3.setOnClickListener(this);

        topRelativeLayout.setOnClickListener(this);
    }

    /**
     * Fills at most three rows: indexes 0, 1 and 2 go to rows one to three, and later entries are
     * looped over but skipped. With fewer than three entries, the unused rows keep whatever they
     * showed before. The list must not be null, because its size is read at once.
     */
    public void setList(List<GameModel.Rnak> list){
        this.list = list;
        for (int i = 0; i<list.size();i++){
            GameModel.Rnak rnak = list.get(i);
            // The photo path is appended to the shared domain name to form the avatar URL.
            String imageUrl = DomainNameUtil.domainName + rnak.getPhoto();
            String nickName;
            // Nicknames longer than six characters are cut to six plus an ellipsis. A
            // nine-character name shows its first six characters followed by "...", while a name
            // of exactly six shows unchanged.
            if (rnak.getNick_name().length()>6){
                nickName = rnak.getNick_name().substring(0,6) + "...";
            }else{
                nickName = rnak.getNick_name();
            }
            if (i==0){
                RequestDataUtils.setCircleImageViewImage(circleImageView1,imageUrl,getContext());
                nickTextView1.setText(nickName);
                teamTextView1.setText(rnak.getTeam_title_in_period());
                // With result flag "1" both outcomes end in a percent sign. Otherwise a non-empty
                // forecast rate is not shown; the correct count is shown instead, without a
                // percent sign.
                if (rnak.getResult_flag().equals("1"))
                {
                    // A non-empty forecast rate wins; an empty one falls back to the investment
                    // rate, so a forecast of "" and an investment of "4.5" shows "4.5%".
                    percentTextView1.setText(rnak.getForcast_rate().equals("")?rnak.getInvestment_rate() + "%":rnak.getForcast_rate()+"%");
                }else
                {
                    percentTextView1.setText(rnak.getForcast_rate().equals("")?rnak.getInvestment_rate() + "%":rnak.getCorrect_num());
                }

                // Green only when the forecast is empty and the investment rate carries a minus
                // sign. Forecast "" with investment "-2.1" is green, investment "2.1" is red, and
                // any non-empty forecast is red whatever its sign.
                if ((rnak.getForcast_rate().equals("") && rnak.getInvestment_rate().contains("-")))
                {
                    percentTextView1.setTextColor(getResources().getColor(R.color.color_green));
                }else
                {
                    percentTextView1.setTextColor(getResources().getColor(R.color.color_red));
                }

                stockNameTextView1.setText(rnak.getStock_name());
                // Kept for onClick, so a later tap on this row uses the ids of the entry shown
                // here.
                userId1 = rnak.getUser_id();
                stockObjectId1 = rnak.getStock_object_id();

                //结果标记为1且奖励不为-1时显示排名勋章，否则显示排名数字
                if (rnak.getResult_flag().equals("1") && !rnak.getUser_bonus().equals("-1"))
                {
                    orderTextView1.setVisibility(GONE);
                    orderImageView1.setVisibility(VISIBLE);
                    int imagID ;
                    // Ranks "1", "2" and "3" pick the matching medal; any other rank, such as "4",
                    // gets the first-place medal.
                    if (rnak.getS_order_period().equals("1"))
                    {
                        imagID = R.mipmap.game_top1;
                    }else if (rnak.getS_order_period().equals("2"))
                    {
                        imagID = R.mipmap.game_top2;
                    }else  if (rnak.getS_order_period().equals("3"))
                    {
                        imagID = R.mipmap.game_top3;
                    }else
                    {
                        imagID = R.mipmap.game_top1;
                    }

                    Bitmap imgMap = BitmapFactory.decodeResource(getResources(),imagID, null);
                    orderImageView1.setImageBitmap(imgMap);
                }else
                {
                    // No medal: the rank text is shown as received, and the medal image is hidden
                    // so a medal from an earlier setList call does not stay visible.
                    orderTextView1.setText(rnak.getS_order_period());
                    orderTextView1.setVisibility(VISIBLE);
                    orderImageView1.setVisibility(GONE);
                }

            }else if (i==1){
                // Row two repeats row one's steps against the second set of views and ids.
                RequestDataUtils.setCircleImageViewImage(circleImageView2,imageUrl,getContext());
                nickTextView2.setText(nickName);
                teamTextView2.setText(rnak.getTeam_title_in_period());

                if (rnak.getResult_flag().equals("1"))
                {
                    percentTextView2.setText(rnak.getForcast_rate().equals("")?rnak.getInvestment_rate() + "%":rnak.getForcast_rate()+"%");
                }else
                {
                    percentTextView2.setText(rnak.getForcast_rate().equals("")?rnak.getInvestment_rate() + "%":rnak.getCorrect_num());
                }

                if ((rnak.getForcast_rate().equals("") && rnak.getInvestment_rate().contains("-")))
                {
                    percentTextView2.setTextColor(getResources().getColor(R.color.color_green));
                }else
                {
                    percentTextView2.setTextColor(getResources().getColor(R.color.color_red));
                }

                stockNameTextView2.setText(rnak.getStock_name());
                userId2 = rnak.getUser_id();
                stockObjectId2 = rnak.getStock_object_id();

                //结果标记为1且奖励不为-1时显示排名勋章，否则显示排名数字
                if (rnak.getResult_flag().equals("1") && !rnak.getUser_bonus().equals("-1"))
                {
                    orderTextView2.setVisibility(GONE);
                    orderImageView2.setVisibility(VISIBLE);
                    int imagID ;
                    if (rnak.getS_order_period().equals("1"))
                    {
                        imagID = R.mipmap.game_top1;
                    }else if (rnak.getS_order_period().equals("2"))
                    {
                        imagID = R.mipmap.game_top2;
                    }else  if (rnak.getS_order_period().equals("3"))
                    {
                        imagID = R.mipmap.game_top3;
                    }else
                    {
                        imagID = R.mipmap.game_top1;
                    }

                    Bitmap imgMap = BitmapFactory.decodeResource(getResources(),imagID, null);
                    orderImageView2.setImageBitmap(imgMap);
                }else
                {
                    orderTextView2.setText(rnak.getS_order_period());
                    orderTextView2.setVisibility(VISIBLE);
                    orderImageView2.setVisibility(GONE);
                }
            }else if (i==2){
                // Row three repeats the same steps for the third set of views and ids.
                RequestDataUtils.setCircleImageViewImage(circleImageView3,imageUrl,getContext());
                nickTextView3.setText(nickName);
                teamTextView3.setText(rnak.getTeam_title_in_period());
                if (rnak.getResult_flag().equals("1"))
                {
                    percentTextView3.setText(rnak.getForcast_rate().equals("")?rnak.getInvestment_rate() + "%":rnak.getForcast_rate()+"%");
                }else
                {
                    percentTextView3.setText(rnak.getForcast_rate().equals("")?rnak.getInvestment_rate() + "%":rnak.getCorrect_num());
                }
                if ((rnak.getForcast_rate().equals("") && rnak.getInvestment_rate().contains("-")))
                {
                    percentTextView3.setTextColor(getResources().getColor(R.color.color_green));
                }else
                {
                    percentTextView3.setTextColor(getResources().getColor(R.color.color_red));
                }

                stockNameTextView3.setText(rnak.getStock_name());
                userId3 = rnak.getUser_id();
                stockObjectId3 = rnak.getStock_object_id();

                //结果标记为1且奖励不为-1时显示排名勋章，否则显示排名数字
                if (rnak.getResult_flag().equals("1") && !rnak.getUser_bonus().equals("-1"))
                {
                    orderTextView3.setVisibility(GONE);
                    orderImageView3.setVisibility(VISIBLE);
                    int imagID ;
                    if (rnak.getS_order_period().equals("1"))
                    {
                        imagID = R.mipmap.game_top1;
                    }else if (rnak.getS_order_period().equals("2"))
                    {
                        imagID = R.mipmap.game_top2;
                    }else  if (rnak.getS_order_period().equals("3"))
                    {
                        imagID = R.mipmap.game_top3;
                    }else
                    {
                        imagID = R.mipmap.game_top1;
                    }

                    Bitmap imgMap = BitmapFactory.decodeResource(getResources(),imagID, null);
                    orderImageView3.setImageBitmap(imgMap);
                }else
                {
                    orderTextView3.setText(rnak.getS_order_period());
                    orderTextView3.setVisibility(VISIBLE);
                    orderImageView3.setVisibility(GONE);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the ten views registered in bindUI reach here; any other id falls to default and
        // does nothing.
        switch (v.getId())
        {
            case R.id.GameCell_1_CircleImageView:
            case R.id.GameCell_1_nickTextView:
            {
                // Builds the hash-route user space URL from the stored id. For example, userId
                // "42" gives the domain name plus
                // "/dist/index.html#/gameUserSpace?userId=42&isAppBack=true".
                String url = DomainNameUtil.domainName+"/dist/index.html" + "#/gameUserSpace?userId=" + userId1+"&isAppBack=" + "true";
                // The URL goes through the shared GameMessageSingleton, not the Intent, so it is
                // stored before the activity starts; the Intent carries no extras.
                GameMessageSingleton.getInstance().setUrl(url);
                // No flags are added to the Intent, so the cell's context must be able to start an
                // activity without a new task, as an Activity context can.
                Intent homeIntent = new Intent(getContext(),GameMessageActivity.class);
                getContext().startActivity(homeIntent);
                break;
            }

            case R.id.GameCell_2_CircleImageView:
            case R.id.GameCell_2_nickTextView:
            {
                String url = DomainNameUtil.domainName+"/dist/index.html" + "#/gameUserSpace?userId=" + userId2+"&isAppBack=" + "true";
                GameMessageSingleton.getInstance().setUrl(url);
                Intent homeIntent = new Intent(getContext(),GameMessageActivity.class);
                getContext().startActivity(homeIntent);
                break;
            }

            case R.id.GameCell_3_CircleImageView:
            case R.id.GameCell_3_nickTextView:
            {
                String url = DomainNameUtil.domainName+"/dist/index.html" + "#/gameUserSpace?userId=" + userId3+"&isAppBack=" + "true";
                GameMessageSingleton.getInstance().setUrl(url);
                Intent homeIntent = new Intent(getContext(),GameMessageActivity.class);
                getContext().startActivity(homeIntent);
                break;
            }

            // Stock name taps pass the row's stock object id and this view's context to
            // ToStockDetailUtil.
            case R.id.GameCell_1_stockNameTextView:
                ToStockDetailUtil.toStockDetailUtil(stockObjectId1,getContext());
                break;
            case R.id.GameCell_2_stockNameTextView:
                ToStockDetailUtil.toStockDetailUtil(stockObjectId2,getContext());
                break;
            case R.id.GameCell_3_stockNameTextView:
                ToStockDetailUtil.toStockDetailUtil(stockObjectId3,getContext());
                break;
            case R.id.GameCell_topRelativeLayout:{
                // Index "1" when type equals "操作", and "3" for any other value, including the
                // empty string that setType stores for null. Only setType assigns type, so setType
                // must have run before the header is tapped.
                String url = DomainNameUtil.domainName + "/dist/index.html#/gamehomepage?index="+(type.equals("操作")?"1":"3");
                GameMessageSingleton.getInstance().setUrl(url);
                Intent homeIntent = new Intent(getContext(),GameMessageActivity.class);
                getContext().startActivity(homeIntent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Null becomes an empty string and is stored. Only the exact string "操作" selects the first
     * title and the team_style_qs logo; every other value, empty included, gets the second title
     * and the team_style_cz logo.
     */
    public void setType(String type){
        if(type == null){
            type = "";
        }
        this.type = type;
        Bitmap imgMap;
        if (type.equals("操作"))
        {
            titleTextView.setText("操作·个人榜");
            // One bitmap is decoded and set on all three logo views, since every row shows the
            // same team style.
            imgMap = BitmapFactory.decodeResource(getResources(),R.mipmap.team_style_qs, null);
            teamLogoImageView1.setImageBitmap(imgMap);
            teamLogoImageView2.setImageBitmap(imgMap);
            teamLogoImageView3.setImageBitmap(imgMap);
        }else
        {
            titleTextView.setText("趋势·个人榜");
            imgMap = BitmapFactory.decodeResource(getResources(),R.mipmap.team_style_cz, null);
            teamLogoImageView1.setImageBitmap(imgMap);
            teamLogoImageView2.setImageBitmap(imgMap);
            teamLogoImageView3.setImageBitmap(imgMap);
        }
    }
}
