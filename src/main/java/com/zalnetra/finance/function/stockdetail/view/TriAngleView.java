/*
 * Draws a filled, upward-pointing triangle in the main colour, sized from dimension resources
 * rather than from the view's measured size.
 */
package com.zalnetra.finance.function.stockdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zalnetra.finance.R;

public class TriAngleView extends View {

    public TriAngleView(Context context) {
        super(context);
    }

    public TriAngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriAngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_mainColor));
        int width = getResources().getDimensionPixelSize(R.dimen.dp_80);
        int xcebu = getResources().getDimensionPixelSize(R.dimen.dp_20);

        // 用于定义的路径
        Path path = new Path();
        // The apex sits at half the dp_80 width and 10 px down, the base at a third of that width
        // with xcebu on each side of centre; if dp_80 were 240 px and dp_20 60 px, the points
        // would be (120,10), (60,80) and (180,80).
        path.moveTo(width/2, 10); // 此点为多边形的起点
        path.lineTo(width /2 -xcebu, width/3);
        path.lineTo(width /2 +xcebu, width/3);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);
    }
}
