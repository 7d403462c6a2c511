// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), written for this app:
// the load-more footer. Put it in XML as a child of SmartRefreshLayout after the list; the layout
// shows it while a load-more runs and once there is no more data, and hides it otherwise.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setVisibility(GONE);
    }
}
