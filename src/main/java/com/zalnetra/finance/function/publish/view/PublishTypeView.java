/*
 * Picks the publish type from a two-item control. The view inflates its own layout and shows the
 * two labels other than the current type. On a tap it reports the tapped label to a registered
 * callback, then calls setType so the chosen label drops out of the pair. The current choice is
 * kept in type and decides what item1 and item2 show.
 */
package com.zalnetra.finance.function.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetra.finance.R;

public class PublishTypeView extends LinearLayout implements View.OnClickListener {

    private TextView item1;
    private TextView item2;
    private PublishTypeViewCallBack callBack;
    private String type; //发快语,发博文,发投票 //点击哪一个就根据规则刷新

    public interface PublishTypeViewCallBack {
        void action(String type);
    }

    public PublishTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.customview_publish_typeview, this);
        bindUI();
    }

    public void bindUI() {
        item1 = (TextView) findViewById(R.id.PublishTypeView_item1);
        item2 = (TextView) findViewById(R.id.PublishTypeView_item2);

        item1.setOnClickListener(this);
        item2.setOnClickListener(this);

        /* 1点item的时候,回调给父类 */
        /* 2在内部实现 item1 item2 的重新设置值 */
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PublishTypeView_item1:
                // The callback receives the tapped label before setType rewrites the items. With
                // no callback set, neither the report nor the label swap happens.
                if (callBack != null) {
                    callBack.action(item1.getText().toString());

                    setType(item1.getText().toString());
                }
                break;
            case R.id.PublishTypeView_item2:
                if (callBack != null) {
                    callBack.action(item2.getText().toString());
                    setType(item2.getText().toString());
                }
                break;
        }
    }

    public void setCallBack(PublishTypeViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * type must not be null, since equals is called on it. Any string other than the first two
     * labels takes the last branch. For example, setType("发博文") leaves item1 showing "发快语" and
     * item2 showing "发投票".
     */
    public void setType(String type) {
        this.type = type;
        if (type.equals("发快语")) {
            item1.setText("发博文");
            item2.setText("发投票");
        } else if (type.equals("发博文")) {
            item1.setText("发快语");
            item2.setText("发投票");
        } else {
            item1.setText("发快语");
            item2.setText("发博文");
        }
    }
}
