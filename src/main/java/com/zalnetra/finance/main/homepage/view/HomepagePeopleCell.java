/*
 * Renders one StockVoteAccuracyRate record as a row: avatar, nickname, follow icon, stock name and
 * a span-built line describing the medal or result. The constructor inflates the layout, caches
 * views in bindUI and then wires click handlers. All of those handlers read the accuracyRate field
 * at click time, so they act on whatever record setAccuracyRate stored last. setAccuracyRate does
 * all the rendering and picks the stock-name tap target from isStockDetail, which must be set
 * beforehand. The follow icon goes through attentionAction, whose callback writes the new flag
 * back into the record.
 */
package com.zalnetra.finance.main.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.classes.customview.UserTypesMedalView;
import com.zalnetra.finance.main.homepage.controller.AchieveReportActivity;
import com.zalnetra.finance.main.homepage.model.HomepageModel;
import com.zalnetra.finance.util.singleton.AchieveReportSingleton;
import com.zalnetra.finance.util.tools.DomainNameUtil;
import com.zalnetra.finance.util.tools.RequestDataUtils;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;
import com.zalnetra.finance.util.tools.ToStockDetailUtil;
import com.zalnetra.finance.util.tools.ToUserAttentionUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class HomepagePeopleCell extends LinearLayout{
    private CircleImageView headphotoNetworkImageView;
    private TextView shadowLogTextView;
    private TextView nickNameTextView;
    private ImageView attentionImageView;

    private TextView accuraryTextView;
    private TextView accuracyRateTextView;
    private TextView typeTextView;
    /**
     * Public so HomepagePeopleSection can hide the divider on its last row.
     */
    public LinearLayout bottomLine;
    private RelativeLayout cell;
    /**
     * The record last passed to setAccuracyRate. Every click handler and attentionAction read it,
     * and attentionAction also writes the support flag back into it.
     */
    private HomepageModel.StockVoteAccuracyRate accuracyRate;
    private UserTypesMedalView userTypesMedalView;
    private TextView stockNameTextView;
    /**
     * Read only inside setAccuracyRate. When true, a tap on the stock name goes to the registered
     * callback instead of opening the stock detail screen.
     */
    public boolean isStockDetail = false;

    private LinearLayout rightLinearLayout;
    /**
     * Optional: the stock-name handler checks it for null, so an unset callback makes that tap do
     * nothing in stock-detail mode.
     */
    private HomepagePeopleCellCallBack callBack;
    public HomepagePeopleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_homepage_peoplecell, this);
        bindUI();

        // A tap on the row puts the record's honor detail id into AchieveReportSingleton and only
        // then starts AchieveReportActivity, so the id is already stored when that screen
        // launches.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AchieveReportSingleton.getInstance().setHonorId(accuracyRate.getHonor_detail_id());
                Intent intent = new Intent(v.getContext(), AchieveReportActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        // Repeats the row's action on the span text view, since that view handles its own taps
        // once LinkMovementMethod is set on it and would otherwise not open the report.
        accuracyRateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AchieveReportSingleton.getInstance().setHonorId(accuracyRate.getHonor_detail_id());
                Intent intent = new Intent(v.getContext(), AchieveReportActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        // Avatar and nickname taps open the user's space through ToSpaceUtil with the record's
        // level id and user id. The level id is parsed first, so it must hold an integer.
        headphotoNetworkImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer levelId = Integer.parseInt(accuracyRate.getLevel_id());
                    ToSpaceUtil.toSpace(accuracyRate.getLevel_id().toString(),accuracyRate.getUser_id(),getContext());
            }
        });
        nickNameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer levelId = Integer.parseInt(accuracyRate.getLevel_id());
                    ToSpaceUtil.toSpace(accuracyRate.getLevel_id().toString(),accuracyRate.getUser_id(),getContext());
            }
        });
        // Follow icon taps hand off to attentionAction.
        attentionImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    attentionAction();
            }
        });
    }

    public void bindUI()
    {
        headphotoNetworkImageView = (CircleImageView) findViewById(R.id.headphotoNetworkImageView);
        shadowLogTextView = (TextView) findViewById(R.id.shadowLogTextView);
        nickNameTextView = (TextView) findViewById(R.id.nickNameTextView);
        userTypesMedalView = (UserTypesMedalView) findViewById(R.id.userTypesMedalView);

        accuracyRateTextView = (TextView) findViewById(R.id.accuracyRateTextView);
        stockNameTextView = (TextView) findViewById(R.id.stockNameTextView);
        accuraryTextView = (TextView) findViewById(R.id.accuraryTextView);
        typeTextView = (TextView) findViewById(R.id.typeTextView);

        bottomLine = (LinearLayout) findViewById(R.id.peopleCell_bottomLine);
        cell = (RelativeLayout) findViewById(R.id.homepage_peopleCell);
        rightLinearLayout = (LinearLayout)findViewById(R.id.rightLinearLayout);
        // A listener, even an empty one, makes this area clickable. Taps on it are consumed here
        // and do not reach the row listener that opens the report.
        rightLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        attentionImageView = (ImageView) findViewById(R.id.attentionStateImageView);
        // Sets the span text's line height to the dp_24 dimension, already converted to pixels by
        // getDimensionPixelSize.
        TextViewMyLineHeightUtil.setMyLineHeight(accuracyRateTextView,getResources().getDimensionPixelSize(R.dimen.dp_24));
    }

    /**
     * Clickable span that forwards its click to a plain View.OnClickListener and draws its text in
     * the app's main color. Because updateDrawState does not call the super method, the default
     * link underline is not applied.
     */
    class StockClickableSpan extends ClickableSpan {

        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_mainColor));
        }

    }

    /**
     * Stores the record for later clicks and fills every view from it. Level id, and vote type or
     * honor id when present, are parsed as integers, so they must hold numbers.
     */
    public void setAccuracyRate(HomepageModel.StockVoteAccuracyRate accuracyRate) {
        this.accuracyRate = accuracyRate;


        String photoUrl = DomainNameUtil.domainName + accuracyRate.getPhoto();

        RequestDataUtils.setCircleImageViewImage(headphotoNetworkImageView,photoUrl,getContext());

        nickNameTextView.setText(accuracyRate.getNick_name());

        int level_id = Integer.parseInt(accuracyRate.getLevel_id());

        if (level_id == 9) {
            shadowLogTextView.setVisibility(View.VISIBLE);
        }else{
            shadowLogTextView.setVisibility(View.GONE);
        }

        // Follow icon: a support flag of 0, 1 or 2 selects foed, while null or any other value
        // keeps fo. attentionAction applies the same rule to the flag returned after its action.
        int resid = R.mipmap.fo;

        if (accuracyRate.getSupportFlag() != null) {

            if (accuracyRate.getSupportFlag().equals("1")||accuracyRate.getSupportFlag().equals("0")||accuracyRate.getSupportFlag().equals("2")){
                resid = R.mipmap.foed;
            }

        }

        attentionImageView.setImageResource(resid);


        // Maps the period code to a short label: 30 gives 1M, 90 gives 3M, any other non-null
        // value gives 12M, and null leaves it empty. For example, a record with 90 later shows 3M
        // in front of the earnings label.
        String typeInApp = "";

        if ( accuracyRate.getType_in_app() != null) {
            if (accuracyRate.getType_in_app().equals("30")) {
                    typeInApp = "1M";
            }else if (accuracyRate.getType_in_app().equals("90")) {
                    typeInApp = "3M";
            }else {
                typeInApp = "12M";
            }
        }


        // stockObjectId is copied to a final local so the anonymous listener below can capture it;
        // the period label is likewise fixed here for the texts set further down.
        final String finalTypeInApp = typeInApp;
        final String stockObjectId = accuracyRate.getStock_object_id();

        // Both branches set the same text. In stock-detail mode the tap goes to the callback;
        // otherwise it opens the stock detail for the captured stock object id.
        if (isStockDetail) {
            stockNameTextView.setText(accuracyRate.getStock_name());
            stockNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.action();
                    }
                }
            });
        }else{
            stockNameTextView.setText(accuracyRate.getStock_name());
            stockNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToStockDetailUtil.toStockDetailUtil(stockObjectId, getContext());
                }
            });
        }



        // The rich line starts empty, gains pieces depending on vote type and honor id, and is set
        // on the view once at the end.
        SpanUtil.Builder builder = SpanUtil.getBuilder("");

        Bitmap bitmap;
        String honorName;

        // Both stay empty unless a medal branch assigns them. An honor id with no matching medal
        // case leaves winPeopleRate empty, so the line is built with no percentage.
        String winRate = "", winPeopleRate = "" ;

        // 收益率 或 正确率处理
        if (accuracyRate.getVote_type() != null && Integer.parseInt(accuracyRate.getVote_type()) == 0) {
            // 收益处理
            if (accuracyRate.getEarnings() == null || accuracyRate.getEarnings().length() == 0) {
                // 为空 正确率显示
                builder.append("战胜市场");
                // With vote type 0 and no earnings, the cell falls back to the correct rate (72
                // becomes 72%) under a fixed 10P label.
                accuraryTextView.setText(accuracyRate.getCorrect_rate()+"%");
                typeTextView.setText("10P准确率");
            }else{
                // 收益处理
                if (accuracyRate.getEarnings().contains("-"))
                {
                }else
                {
                }


                builder.append("战胜市场");
                // Earnings are shown as given plus a percent sign, e.g. -3.5 becomes -3.5%, with
                // the 1M/3M/12M period label in front of the label text.
                accuraryTextView.setText(accuracyRate.getEarnings() + "%");
                typeTextView.setText(finalTypeInApp + "收益率");
            }

        }else
        {
            // 正确率处理
            if (accuracyRate.getHonor_id() != null && !accuracyRate.getHonor_id().equals("")) {
                // This branch runs when the vote type is null or not 0. With a null or empty honor
                // id, nothing is appended, and accuraryTextView and typeTextView are cleared.
                Integer hornerID = Integer.parseInt(accuracyRate.getHonor_id());

                // 趋势勋章的 ID
                List<Integer> gotListID = Arrays.asList(101,102,103,104);

                // Honor ids 101 to 104 are the trend medals; each picks one of four badges and a
                // fixed percentage.
                honorName = "";
                if(gotListID.contains(hornerID)) {


                    // 设置显示 击败的多少人

                    if (hornerID == 101)
                    {
                        // In each trend-medal branch, the winPeopleRate that reaches the builder
                        // is the fixed figure set at the end of the branch: 99.9%, 99%, 95% or 80%
                        // for 101 to 104. For 102 the line shows 99%, then the red trend medal
                        // name and its badge.
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.q_gold,null);
                        winRate = accuracyRate.getType_in_app();
                        winPeopleRate = accuracyRate.getCorrect_rate() + "%";

                        honorName = "趋势金章";
                        winPeopleRate = "99.9%";
                    }else if (hornerID == 102)
                    {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.q_red,null);
                        winRate = accuracyRate.getType_in_app();
                        winPeopleRate =  accuracyRate.getCorrect_rate() + "%";

                        honorName = "趋势红章";
                        winPeopleRate = "99%";
                    }else if (hornerID == 103)
                    {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.q_yellow,null);
                        winRate = accuracyRate.getType_in_app();
                        winPeopleRate =  accuracyRate.getCorrect_rate() + "%";
                        honorName = "趋势黄章";
                        winPeopleRate = "95%";
                    }else if (hornerID == 104)
                    {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.q_blue,null);
                        winRate = accuracyRate.getType_in_app();
                        winPeopleRate =  accuracyRate.getCorrect_rate() + "%";
                        winPeopleRate = "80%";
                        honorName = "趋势蓝章";
                    // 默认样式
                    }else
                    {
                        honorName = "";
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.q_all,null);
                    }

                    // Appends the percentage, colored red, between two fixed phrases. The medal
                    // name and a trailing bitmap follow only when a medal name was chosen.
                    builder.append("战胜").append(winPeopleRate).setForegroundColor(getResources().getColor(R.color.color_red)).append("以上的人");

                    if (honorName.length() > 0) {
                        builder.append("  获得" + honorName + " ");
                        builder.append(" ").setBitmap(bitmap);
                    }

                    // Trend medals show the correct rate with the period code as label, e.g.
                    // correct rate 80 and type 10 give 80% and 10P before the accuracy label.
                    accuraryTextView.setText(accuracyRate.getCorrect_rate()+"%");
                    typeTextView.setText(accuracyRate.getType_in_app()+"P准确率");



                // 操作勋章处理
                }else
                {
                    // Honor ids 201 to 204 are operation medals with their own badge and fixed
                    // percentage. Any other id leaves honorName and winPeopleRate empty, so only
                    // the fixed phrases are appended and no badge is added.
                    if (hornerID == 201)
                    {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.c_gold,null);

                        honorName = "操作金章";
                        winPeopleRate = "99.9%";
                    }else if (hornerID == 202)
                    {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.c_red,null);
                        honorName = "操作红章";
                        winPeopleRate = "99%";
                    }else if (hornerID == 203)
                    {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.c_yellow,null);
                        honorName = "操作黄章";
                        winPeopleRate = "95%";
                    }else if (hornerID == 204)
                    {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.c_blue,null);
                        winPeopleRate = "80%";
                        honorName = "操作蓝章";
                    }
                    // 默认样式
                    else
                    {
                        honorName = "";
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.q_all,null);
                    }

                    if (accuracyRate.getEarnings().contains("-")) {
                    }else{
                    }


                    builder.append("战胜").append(winPeopleRate).setForegroundColor(getResources().getColor(R.color.color_red)).append("以上的人");

                    if (honorName.length() > 0) {
                        builder.append("  获得" + honorName + " ");
                        builder.append(" ").setBitmap(bitmap);
                    }

                    // Operation medals and unmatched ids show the earnings with the period label,
                    // as in the vote-type-0 earnings case.
                    accuraryTextView.setText(accuracyRate.getEarnings() + "%");
                    typeTextView.setText(finalTypeInApp + "收益率");


                }

            } else {
                accuraryTextView.setText("");
                typeTextView.setText("");
            }

        }

        // LinkMovementMethod is what lets clickable spans in the built text receive taps.
        accuracyRateTextView.setText(builder.create());
        accuracyRateTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stores the listener the stock-name tap uses in stock-detail mode. It is read at tap time, so
     * it may be set before or after setAccuracyRate.
     */
    public void setCallBack(HomepagePeopleCellCallBack callBack) {
        this.callBack = callBack;
    }

    public static interface HomepagePeopleCellCallBack
    {
        void action();
    }

    /**
     * Passes the record's nickname, user id, two fixed "0" arguments and the current support flag
     * to ToUserAttentionUtil. When the util reports a new flag, the icon is updated by the same
     * 0/1/2 rule as in setAccuracyRate, and the flag is written back into the record so the next
     * call sends the updated value. The dialog-dismiss callback does nothing.
     */
    public void attentionAction()
    {
        ToUserAttentionUtil.toUserAttention(accuracyRate.getNick_name(), accuracyRate.getUser_id(), "0","0",accuracyRate.getSupportFlag(), getContext(), new ToUserAttentionUtil.ToUserAttentionUtilCallBack() {
            @Override
            public void action(String flag) {
                int resid = R.mipmap.fo;
                if (flag.equals("1")||flag.equals("0")||flag.equals("2")){
                    resid = R.mipmap.foed;
                }
                attentionImageView.setImageResource(resid);
                accuracyRate.setSupportFlag(flag);
            }
        }, new ToUserAttentionUtil.ManagerDialogDismissCallBack() {
            @Override
            public void action() {

            }
        });
    }


}
