/*
 * A warning banner that shows a warn icon, a status sentence and, for some states, a highlighted
 * action word. setType stores the state and builds that text. A click on the banner starts a
 * complaint flow or a rejection flow for the object described by the public fields. Callers must
 * fill the public fields and call setType before the banner can be clicked, because the click
 * handler reads both.
 */
package com.zalnetra.finance.function.report.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.singleton.ComplainSingleton;
import com.zalnetra.finance.util.tools.SpanUtil;
import com.zalnetra.finance.util.tools.ToComplainUtil;
import com.zalnetra.finance.util.tools.ToRejectUtil;

public class ComplainWarnView extends LinearLayout {
    private TextView complainWarnView;
    private String type;
    public String objectType;
    public String objectId;
    public String userId;
    public String levelId;
    public String nickName;
    public String content;

    public ComplainWarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, so bindUI can find the inner text view
        // straight after.
        LayoutInflater.from(context).inflate(R.layout.customview_complainwarnview, this);
        bindUI();
    }
    public void bindUI()
    {
        complainWarnView =findViewById(R.id.ComplainWarnView);
        final ComplainWarnView warnView = this;
        // Only the "申诉" and "驳回" states react to a click; other states do nothing. setType must
        // run before any click, because type is compared here with no null check.
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if(type.equals("申诉"))
                {
                    // Only the "申诉" branch stores this banner in the shared singleton, and it does
                    // so before the complaint flow starts.
                    ComplainSingleton.getInstance().setComplainWarnView(warnView);
                    ToComplainUtil.toComplain(nickName,userId,levelId,"",content,objectType,objectId,view.getContext());
                }
                else if(type.equals("驳回"))
                {
                    ToRejectUtil.toReject(nickName,userId,levelId,"",content,objectType,objectId,view.getContext());

                }
            }
        });
    }
    public void setType(String newType)
    {
        // An unrecognised type leaves both parts empty, so the banner shows only the icon.
        String complainLeft = "";
                String complainRight = "";
        type = newType;
        if(type.equals("申诉"))
        {
            complainLeft = " 该内容已被屏蔽，仅本人可见，如有问题，可直接点击或编辑后";
            complainRight="申诉";
        }
        else if(type.equals("已申诉"))
        {
            complainLeft = " 内容已申诉，请耐心等待。";
            complainRight="";
        }
        else if(type.equals("驳回"))
        {
            complainLeft = " 该内容已被屏蔽，申诉已驳回，仅本人可见，点击查看";
            complainRight="驳回原因";
        }
        else if(type.equals("分析"))
        {
            complainLeft = " 该分析理由已被屏蔽，仅本人可见。";
            complainRight="";
        }
        else if(type.equals("评论"))
        {
            complainLeft = " 该评论已被屏蔽，仅本人可见。";
            complainRight="";
        }
        else if(type.equals("内容"))
        {
            complainLeft = " 该内容已被屏蔽，仅本人可见。";
            complainRight="";
        }
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(),R.mipmap.warn,null);
        // The text starts with a plain space, then a space that the bitmap is drawn over, then the
        // sentence.
        SpanUtil.Builder builder = SpanUtil.getBuilder(" ");
        builder.append(" ").setBitmap(bm);
        builder.append(complainLeft);
        // The coloured, underlined word and a closing "。" are added only when the state has an
        // action word. For example, "驳回" gives the icon, its sentence, the highlighted word and
        // "。", while "已申诉" gives only the icon and the sentence.
        if(complainRight.length()>0)
        {
            builder.append(complainRight).setForegroundColor(this.getResources().getColor(R.color.color_warn)).setUnderline();
            builder.append("。");
        }
        complainWarnView.setText(builder.create());
    }
}
