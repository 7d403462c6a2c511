/*
 * Shows a custom banner through a Material Snackbar: the snackbar's own look is stripped away, it
 * is moved to the top of its parent, and a layout with a title and a tip is added inside it. It
 * uses LENGTH_INDEFINITE and nothing here dismisses it; tapping the banner only hides its content.
 */
package com.zalnetra.finance.util.tools;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.zalnetra.finance.R;

/**
 * @Description Snack Bar 展示 .
 */
public class SnackBarUtil {

    public static void show(Activity activity, View view, String title, String tip) {
        try {

            final Snackbar s = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);

            // setElevation exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                s.getView().setElevation(0f);
            }

            s.getView().setBackgroundColor(0x00000000);/// 设置背景颜色为透明
            s.getView().setPadding(0, 0, 0, 0); // 设置边距为0

            // The cast relies on the snackbar's view being a SnackbarLayout; if this or any later
            // step throws, the empty catch swallows it and nothing is shown.
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) s.getView(); // 布局是base SnackbarLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // The top margin is in raw pixels, so the on-screen distance from the top varies with
            // screen density.
            params.topMargin =200;
            snackbarLayout.setLayoutParams(params);


            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View view1 = layoutInflater.inflate(R.layout.snack_bar_layout, null);
            TextView t = (TextView) view1.findViewById(R.id.snacl_bar_title);
            t.setText(title);
            TextView k = (TextView) view1.findViewById(R.id.snacl_bar_tip);
            k.setText(tip);

            LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.snacl_bg);
            final ImageView closeImageView = (ImageView) view1.findViewById(R.id.snacl_closeImageView);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here view is the clicked background layout, not the method's view argument;
                    // hiding it together with the close icon removes the banner's visible content.
                    view.setVisibility(View.GONE);
                    closeImageView.setVisibility(View.GONE);

                }
            });

            snackbarLayout.addView(view1);
            s.show(); //可以将我们自定义的保存到View中并展示出来


        } catch (Exception e) {

        }
    }


}
