/*
 * Renders a quoted blog post in a LinearLayout. The constructor inflates the layout, and bindUI
 * finds the child views and wires the origin link. confi then stores the origin fields and,
 * depending on auditStatus, either fills the header, title and content or shows only a masked or
 * deleted notice. dealTitle builds the header row and the bold title with an optional report
 * badge, and dealContent shows a plain-text preview or a gallery icon. The origin click handler
 * reads myOrginType, myOrgin, myStockObjectId and the public userId and levelId, so these must be
 * in place before the view is tapped.
 */
package com.zalnetra.finance.classes.reference;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.function.stockdetail.controller.StockDiscusionActivity;
import com.zalnetra.finance.main.homepage.controller.UDiscussActivity;
import com.zalnetra.finance.util.common.FixTouchTextView;
import com.zalnetra.finance.util.singleton.DiscussValueSingleton;
import com.zalnetra.finance.util.singleton.StockDetailValuesSingleton;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.StringDelTagUtil;
import com.zalnetra.finance.util.tools.TextViewMyLineHeightUtil;
import com.zalnetra.finance.util.tools.ToSpaceUtil;

public class ReferenceBlogView extends LinearLayout
{
    /**
     * These fields are public so hosts can reach them. userId and levelId are not assigned in this
     * class; the origin click handler reads them for type "1".
     */
    public LinearLayout topBgLinearLayout;
    public TextView nickNameTextView;
    public ImageView shadowImageView;
    public TextView timeTextView;
    public TextView originContentTextView;
    private FixTouchTextView titleTextView;
    private FixTouchTextView contentTextView;
    public TextView originTextView;
    public String userId;
    public String levelId;

    /**
     * confi copies the origin fields before checking the status, so they are set even for masked
     * or deleted posts.
     */
    private String myNickName;
    private String myOrgin;
    private String myOrginType;
    private String myStockObjectId;

    private ReferenceBlogViewCallBack callBack;

    public ReferenceBlogView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_transmit_blog, this);
        bindUI();
    }

    public void bindUI()
    {
        topBgLinearLayout = findViewById(R.id.TransmitBlogView_topBgLinearLayout);
        nickNameTextView = findViewById(R.id.TransmitBlogView_nickNameTextView);
        shadowImageView = findViewById(R.id.TransmitBlogView_shadowImageView);
        timeTextView = findViewById(R.id.TransmitBlogView_timeTextView);
        originTextView = findViewById(R.id.TransmitBlogView_originTextView);
        originContentTextView = findViewById(R.id.TransmitBlogView_originContentTextView);
        titleTextView = findViewById(R.id.TransmitBlogView_TitleTextView);
        contentTextView = findViewById(R.id.TransmitBlogView_ContentTextView);
        // The header starts hidden, and only dealTitle shows it, when a nickname is present.
        topBgLinearLayout.setVisibility(GONE);

        TextViewMyLineHeightUtil.setMyLineHeight(titleTextView, getResources().getDimensionPixelSize(R.dimen.dp_24));
        TextViewMyLineHeightUtil.setMyLineHeight(contentTextView, getResources().getDimensionPixelSize(R.dimen.dp_24));

        // Origin type "1" opens a user space, and "2" opens the general discussion page after
        // clearing its stored value. Type "3" opens a stock's discussion page, passing the stock
        // name through StockDetailValuesSingleton and the object id through the intent bundle. Any
        // other type does nothing, and the handler needs confi to have set myOrginType first.
        originContentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOrginType.equals("1"))
                    ToSpaceUtil.toSpace(levelId, userId, getContext());
                else if (myOrginType.equals("2"))
                {
                    DiscussValueSingleton.getInstance().setuDiscussValue("");
                    Intent intent = new Intent(getContext(), UDiscussActivity.class);
                    getContext().startActivity(intent);
                }
                else if (myOrginType.equals("3"))
                {
                    StockDetailValuesSingleton.getInstance().setStockName(myOrgin);
                    Bundle bundle = new Bundle();
                    bundle.putString("stockObjectId", myStockObjectId);
                    DiscussValueSingleton.getInstance().setStockUDiscussValue("");
                    Intent intent = new Intent(getContext(), StockDiscusionActivity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Only auditStatus "1" shows the post. "3" shows a masked notice and any other value a deleted
     * notice in the title, with the header and content hidden.
     */
    public void confi(String nickName,
                      String title,
                      String content,
                      String auditStatus,
                      boolean shadowLevel,
                      String reportType,
                      String time,
                      String myOrgin,
                      String myObjectId,
                      String myOrginType,
                      String imgUrl)
    {
        this.myOrgin = myOrgin;
        this.myOrginType = myOrginType;
        this.myStockObjectId = myObjectId;

        if (auditStatus.equals("1"))
        {
            // Visibility is reset here because the notice branch hides the content on a reused
            // view. dealContent may hide it again.
            contentTextView.setVisibility(VISIBLE);
            dealTitle(nickName, title, shadowLevel, reportType, time, myOrgin);
            dealContent(content, imgUrl);
        }
        else
        {
            if (auditStatus.equals("3"))
                titleTextView.setText("该内容已被屏蔽");
            else
                titleTextView.setText("该内容已被删除");
            topBgLinearLayout.setVisibility(GONE);
            contentTextView.setVisibility(GONE);
            // Applies the same dp_8 vertical padding that dealTitle sets when a nickname is
            // present.
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_8);
            setPadding(0, padding, 0, padding);
        }
    }

    /**
     * With a nickname, the header row is filled and shown; without one, it is hidden. In both
     * cases reportType "1" puts the report badge between spaces before the title, and the title is
     * appended in bold after it.
     */
    public void dealTitle(String nickName, String title, boolean shadowLevel, String reportType, String time, String origin)
    {
        myNickName = nickName;
        SpanUtil.Builder build = SpanUtil.getBuilder("");
        if (nickName.length() > 0)
        {
            topBgLinearLayout.setVisibility(VISIBLE);
            nickNameTextView.setText(nickName);
            if (shadowLevel == true)
                shadowImageView.setVisibility(VISIBLE);
            else
                shadowImageView.setVisibility(GONE);
            timeTextView.setText(time);
            // An empty origin hides both the origin label and its link text.
            if (origin.length() > 0)
            {
                originContentTextView.setText(origin);
                originContentTextView.setVisibility(VISIBLE);
                originTextView.setVisibility(VISIBLE);
            }
            else {
                originContentTextView.setVisibility(GONE);
                originTextView.setVisibility(GONE);
            }

            if (reportType.equals("1")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.report,
                            null);
                build.append(" ");
                build.append(" ").setBitmap(bitmap);
                build.append(" ");
            }

            // Vertical padding is set only in the nickname branch, so a header-less view keeps
            // whatever padding it already had.
            int padding = getResources().getDimensionPixelSize(R.dimen.dp_8);
            setPadding(0, padding, 0, padding);
        }
        else
        {
            topBgLinearLayout.setVisibility(GONE);
            if (reportType.equals("1")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.report,
                        null);
                build.append(" ");
                build.append(" ").setBitmap(bitmap);
                build.append(" ");
            }
        }

        build.append(title).setBold();
        titleTextView.setText(build.create());
        // LinkMovementMethod lets any clickable spans in the title receive taps.
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Empty content with an image URL shows a gallery icon followed by spaces instead of text.
     * Empty content without a URL hides the view, and anything else shows the stripped preview.
     * The emptiness tests use the raw content, so a body that is non-empty before stripping takes
     * the text branch even if the preview comes out empty.
     */
    public void dealContent(String content, String imgUrl)
    {
        // Strips "&emsp;&emsp;" first, then HTML tags, for a plain-text preview.
        String str = StringDelTagUtil.delHtmlTags(content.replace("&emsp;&emsp;", ""));

        if (content.length() == 0&& imgUrl.length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.gallery,
                    null);
            SpanUtil.Builder build = SpanUtil.getBuilder("");
            build.append(" ").setBitmap(bitmap);
            build.append("   ");
            contentTextView.setText(build.create());
            contentTextView.setVisibility(VISIBLE);
        }
        else if (content.length() == 0) {
            contentTextView.setVisibility(GONE);
        }
        else {
            contentTextView.setText(str);
            contentTextView.setVisibility(VISIBLE);
        }
    }

    public interface ReferenceBlogViewCallBack {
        void toUserSpace();
    }

    public void setCallBack(ReferenceBlogViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Forwards taps to the wrapped listener and paints the span in the nickname colour.
     * updateDrawState skips super, so no underline is drawn.
     */
    class  NickNameClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;
        public NickNameClickableSpan (View.OnClickListener l) {
            mListener = l;
        }
        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
        public void updateDrawState (TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.color_nickName));
        }
    }
}
