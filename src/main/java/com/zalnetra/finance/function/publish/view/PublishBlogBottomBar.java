/*
 * Bottom toolbar for the post editor: it inflates its layout into itself, sends photo and bold
 * taps to its own click handler, and hands each tap to a registered callback as a text action. The
 * bold button is hidden when the view is bound.
 */
package com.zalnetra.finance.function.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;

// 编辑框的定制
public class PublishBlogBottomBar extends LinearLayout implements View.OnClickListener {

    private LinearLayout photo;
    private LinearLayout bold;

    /**
     * Null until setCallBack is called, and any tap that arrives while it is null is dropped.
     */
    private PublishBlogBottomBarCallBack callBack;

    public interface PublishBlogBottomBarCallBack{
        void action(String action);
    }

    public PublishBlogBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here, so bindUI, which
        // must run afterwards, can find them by id.
        LayoutInflater.from(context).inflate(R.layout.customview_publish_blog_bottombar,this);
        bindUI();
    }

    public void bindUI(){
        photo = (LinearLayout)findViewById(R.id.PublishBlogBottomBar_photo);
        bold = (LinearLayout)findViewById(R.id.PublishBlogBottomBar_bold);

        photo.setOnClickListener(this);
        bold.setOnClickListener(this);

        // 隐藏加粗功能
        bold.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Sends "图片" for the photo button and "加粗" for the bold button.
        switch (v.getId()){
            case R.id.PublishBlogBottomBar_photo:
                if(callBack != null){
                    callBack.action("图片");
                }
                break;
            case R.id.PublishBlogBottomBar_bold:
                if(callBack != null){
                    callBack.action("加粗");
                }
                break;
        }
    }

    public void setCallBack(PublishBlogBottomBarCallBack callBack) {
        this.callBack = callBack;
    }
}
