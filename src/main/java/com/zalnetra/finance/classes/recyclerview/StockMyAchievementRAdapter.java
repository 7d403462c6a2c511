/*
 * Binds AchieveMapModel.HonorRecord items into listview_item_myachievement rows. Each row shows
 * time, percent, type and stock name as text, plus a content line built with SpanUtil that may end
 * in a medal bitmap chosen by the record's medal image name. Tapping the row or its content text
 * stores the record's honor detail id in AchieveReportSingleton and starts AchieveReportActivity.
 * The share area sends users who are not logged in to login. Logged-in users get a ShareDialog
 * whose chosen action forwards the record, pushes it, or renders the row into a bitmap for a
 * third-party share. onBindViewHolder passes the position and holder to bindData through the index
 * and myHolder fields.
 */
package com.zalnetra.finance.classes.recyclerview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.dialog.ShareDialog;
import com.zalnetra.finance.main.homepage.controller.AchieveReportActivity;
import com.zalnetra.finance.my.model.AchieveMapModel;
import com.zalnetra.finance.util.singleton.AchieveReportSingleton;
import com.zalnetra.finance.util.singleton.AchievementDetailSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.PushValueSingleton;
import com.zalnetra.finance.util.tools.GetLoginInfoUtil;
import com.zalnetra.finance.util.tools.MosaicPictureUtil;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToLoginUtil;
import com.zalnetra.finance.util.tools.ToPushUtil;
import com.zalnetra.finance.util.tools.ToThirdShare;
import com.zalnetra.finance.util.tools.ToTranspondUtil;

import java.util.List;

public class StockMyAchievementRAdapter extends RecyclerView.Adapter<StockMyAchievementRAdapter.VH> {
    /**
     * Held by reference, not copied; StockMyAchievementRecyclerView passes its own mData here and
     * changes it from outside.
     */
    private List<AchieveMapModel.HonorRecord> mData;
    /**
     * Together with index, this is overwritten on every bind, so it always describes the row bound
     * most recently, not the row a later click belongs to.
     */
    private VH myHolder;
    private int index;
    /**
     * Set only through setSum; bindData reads it together with the stock name when a medal is
     * present.
     */
    private boolean isSum;

    public StockMyAchievementRAdapter(List<AchieveMapModel.HonorRecord> dataList) {
        mData = dataList;
    }

    /**
     * Caches the row's child views once per inflated row. The cell layout is what makeImage draws
     * into the share picture.
     */
    public static class VH extends RecyclerView.ViewHolder {

        private TextView timeTextView;
        private TextView contentTextView;
        private LinearLayout shareLinearLayout;
        private TextView percentTextView;
        private TextView typeTextView;
        private TextView stockNameTextView;
        private ImageView newImageView;
        private ImageView testImageview;
        private View myview;
        private LinearLayout cell;

        public VH(View itemView) {
            super(itemView);
            myview = itemView;

            cell = itemView.findViewById(R.id.StockMyAchievementCell_bgLinearLayout);

            timeTextView = (TextView) itemView.findViewById(R.id.StockMyAchievementCell_timeTextView);
            contentTextView = (TextView) itemView.findViewById(R.id.StockMyAchievementCell_content);
            shareLinearLayout = (LinearLayout) itemView.findViewById(R.id.StockMyAchievementCell_shareLinearLayout);
            newImageView = (ImageView) itemView.findViewById(R.id.StockMyAchievementCell_newImageView);
            // Stays hidden unless bindData finds an up flag of "1" for the bound record.
            newImageView.setVisibility(View.GONE);
            testImageview = (ImageView) itemView.findViewById(R.id.StockMyAchievementCell_testImageView);
            percentTextView = (TextView) itemView.findViewById(R.id.StockMyAchievementCell_percentTextView);
            typeTextView = (TextView) itemView.findViewById(R.id.StockMyAchievementCell_typeTextView);
            stockNameTextView = (TextView) itemView.findViewById(R.id.StockMyAchievementCell_stockTextView);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_myachievement, parent, false);
        VH holder = new VH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // bindData takes no arguments, so the position and holder must be stored before it runs.
        index = position;
        myHolder = holder;

        bindData();

        // The row and its content text both set the honor detail id before starting the activity,
        // so the singleton holds the id of the record tapped last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AchieveMapModel.HonorRecord itemModel = mData.get(position);
                AchieveReportSingleton.getInstance().setHonorId(itemModel.getHonor_detail_id());
                Intent intent = new Intent(v.getContext(), AchieveReportActivity.class);
                v.getContext().startActivity(intent);
            }
        });

        holder.contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AchieveMapModel.HonorRecord itemModel = mData.get(position);
                AchieveReportSingleton.getInstance().setHonorId(itemModel.getHonor_detail_id());
                Intent intent = new Intent(v.getContext(), AchieveReportActivity.class);
                v.getContext().startActivity(intent);
            }
        });

        holder.shareLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder captured for this row is passed on, so the share image is drawn from
                // this row's cell even after myHolder has moved on to another row.
                share(position, holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void bindData() {
        AchieveMapModel.HonorRecord itemModel = mData.get(index);

        myHolder.timeTextView.setText(itemModel.getTime());
        myHolder.percentTextView.setText(itemModel.getPercent());
        myHolder.typeTextView.setText(itemModel.getMyType());
        myHolder.stockNameTextView.setText(itemModel.getStockName());


        // Starts from an empty string; the optional space, the content and the medal are appended
        // in that order.
        SpanUtil.Builder builder = SpanUtil.getBuilder("");

        Bitmap newIcon = BitmapFactory.decodeResource(myHolder.myview.getResources(), R.mipmap.new_l_space, null);

        // A flag of "1" puts a leading space before the content and shows the new-item image; any
        // other value hides that image again on a recycled row.
        if (itemModel.getUpFlag().equals("1")) {
            builder.append(" ");
            myHolder.newImageView.setVisibility(View.VISIBLE);
        } else {
            myHolder.newImageView.setVisibility(View.GONE);
        }

        String content = itemModel.getContent();

        // An empty medal name gives plain content text. Names other than the ten listed below
        // leave imageId at 0.
        if (itemModel.getMedalImageName().length() != 0) {
            String medalImageName = itemModel.getMedalImageName();

            int imageId = 0;

            if (medalImageName.equals("Q_all")) {
                imageId = R.mipmap.q_all;
            }else if (medalImageName.equals("Q_gold")) {
                imageId = R.mipmap.q_gold;
            }else if (medalImageName.equals("Q_red")) {
                imageId = R.mipmap.q_red;
            }else if (medalImageName.equals("Q_yellow")) {
                imageId = R.mipmap.q_yellow;
            }else if (medalImageName.equals("Q_blue")) {
                imageId = R.mipmap.q_blue;
            }else if (medalImageName.equals("C_all")) {
                imageId = R.mipmap.c_all;
            }else if (medalImageName.equals("C_gold")) {
                imageId = R.mipmap.c_gold;
            }else if (medalImageName.equals("C_red")) {
                imageId = R.mipmap.c_red;
            }else if (medalImageName.equals("C_yellow")) {
                imageId = R.mipmap.c_yellow;
            }else if (medalImageName.equals("C_blue")) {
                imageId = R.mipmap.c_blue;
            }

            Bitmap medalIcon = BitmapFactory.decodeResource(myHolder.myview.getResources(), imageId, null);



            // In both branches the medal bitmap is attached through the single space appended
            // right before setBitmap, so it appears after the content text.
            if (itemModel.getStockName().length() > 0 && isSum) {
                builder.append(content);
                builder.append(" ").setBitmap(medalIcon);
            }else {
                builder.append(content);
                builder.append(" ").setBitmap(medalIcon);
            }
        }else {
            builder.append(content);
        }

        myHolder.contentTextView.setText(builder.create());
        // Needed for clickable spans inside the content text to receive taps.
        myHolder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void share(final int position, final VH holder) {
        final AchieveMapModel.HonorRecord detailBean = mData.get(position);;

        // When not logged in, setToHomePage(false) is set on the login singleton before the login
        // screen opens, and no dialog is shown.
        boolean isLogined = GetLoginInfoUtil.isLogined(myHolder.myview.getContext());
        if (!isLogined) {
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(myHolder.myview.getContext());
        }else {


            final String pushContent = detailBean.getTranspondContent();
            final String wbContent = detailBean.getShareWBQQWXSpaceContent();
            final String qQZoneWXTitle = detailBean.getShareQQWXTitle();
            final String qQZoneWXContent = detailBean.getShareQQWXContent();
            final String wbUrl = detailBean.getShareUrl();

            final ShareDialog shareDialog = new ShareDialog(myHolder.myview.getContext());
            // The decor padding is cleared and the width is set to match the parent before show,
            // so the dialog spans the full screen width.
            Window window = shareDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            shareDialog.show();

            shareDialog.setType("pushNoCollect");

            shareDialog.setCallBack(new ShareDialog.ShareDialogCallBack() {
                @Override
                public void action(String actionType) {
                    String sourceType;
                    // The same sourceType, "9" when AchievementDetailSingleton reports shadow and
                    // "1" otherwise, goes to both the transmit and the push paths.
                    if (AchievementDetailSingleton.getInstance().isShadow()) {
                        sourceType = "9";
                    }else {
                        sourceType = "1";
                    }

                    // Any action other than "transmit" or "push" is passed to ToThirdShare as the
                    // share target, together with a freshly drawn bitmap.
                    if (actionType.equals("transmit")) {
                        ToTranspondUtil.toTranspond(detailBean.getNickName(), detailBean.getUserId(), sourceType, "", pushContent, "11", "", null, myHolder.myview.getContext());
                    }else if (actionType.equals("push")) {
                        // The record's link is stored in PushValueSingleton before the push screen
                        // opens, so it is already set when that flow starts.
                        PushValueSingleton.getInstance().setAchievementNickNameLink(detailBean.getLink());
                        ToPushUtil.toAnalyzeAchievementPush("2", detailBean.getNickName(), detailBean.getUserId(), sourceType, pushContent, "", myHolder.myview.getContext());
                    }else {
                        Bitmap image = makeImage(detailBean.getNickName(), holder);
                        ToThirdShare.share(actionType, image, holder.myview.getContext());
                    }
                }
            });
        }
    }

    /**
     * Uses the record's nickname as the slogan and renders the given holder's cell with
     * MosaicPictureUtil under the fixed description text.
     */
    public Bitmap makeImage(String sloganText, VH holder){
        String description = "成就报告";
        Bitmap image = MosaicPictureUtil.mosaic(holder.myview.getContext(), description, sloganText, holder.cell);
        return image;
    }

    public void setSum(boolean sum) {
        isSum = sum;
    }

    /**
     * Wraps a click listener as a span. updateDrawState does not call super, which skips
     * ClickableSpan's default link colour and underline and leaves only the main colour. It reads
     * resources through myHolder, so a row must already be bound.
     */
    class StockClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public StockClickableSpan(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(myHolder.myview.getContext().getResources().getColor(R.color.color_mainColor));
        }
    }
}
