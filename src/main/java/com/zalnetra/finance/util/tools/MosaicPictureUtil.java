/*
 * Builds shareable images by stacking bitmaps vertically on one canvas filled with a light grey,
 * and saves such an image to the system media store. Each mosaic variant takes a content bitmap or
 * a rendering of a LinearLayout, adds a footer or QR bitmap decoded from app resources, and draws
 * the pieces top to bottom from the left edge. createShareFile takes a finished bitmap, inserts
 * it, recycles it and resolves the stored item's file path through getRealPathFromURI. The
 * layout-based variants read the layout's current width and height, so the layout must already be
 * laid out before they are called.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import com.zalnetra.finance.R;
import com.zalnetra.finance.util.common.MyApp;

/**
 * @Description 拼接图片.
 */
public class MosaicPictureUtil {
    /**
     * 拼接图片.
     */
    public static Bitmap mosaic(Context context, Bitmap contentBmp) {
        // The target width comes from the dp_360 dimension of the currently active activity's
        // resources rather than from the context argument, so an active activity must exist when
        // this runs.
        int width = MyApp.getInstance().getActiveActivity().getResources().getDimensionPixelSize(R.dimen.dp_360);
        //第一张
        Bitmap first = contentBmp;
        // Keeps the content's aspect ratio at the target width, and multiplying before dividing
        // avoids early truncation: a 720 by 1440 content bitmap at width 1080 gives 1080 * 1440 /
        // 720 = 2160.
        int firstHeight = width * first.getHeight() / first.getWidth();
        //第二张
        Bitmap second = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_footer);
        int secondHeight = width / second.getWidth() * second.getHeight();
        float scale = width / (float) second.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        //生成总图
        Bitmap bitmap = Bitmap.createBitmap(width, firstHeight + second.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#f5f5f5"));
        Canvas canvas = new Canvas(bitmap);
        // The content is scaled into the full width and firstHeight; the footer is drawn at its
        // own pixel size. Both start at the left edge.
        canvas.drawBitmap(first, null, new Rect(0, 0, width, firstHeight), null);
        canvas.drawBitmap(second, 0, firstHeight, null);
        return bitmap;
    }

    /**
     * 拼接图片.
     */
    public static Bitmap mosaic(Context context, String title, String fundname, LinearLayout contentBmp) {
        // The layout's width is used for the header strip, the snapshot and the final canvas, so
        // all three line up at the left edge.
        int width = contentBmp.getWidth();
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp_90);
        //第一个图形
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#5f67a6"));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_18));
        paint.setColor(context.getResources().getColor(R.color.color_mainColor));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint.setStyle(Paint.Style.FILL);
        // Centres the title horizontally: with width 1080 and a measured text width of 400, x is
        // (1080 - 400) / 2 = 340. The y values are text baselines, so the title at dp_43 sits
        // above the fund name at dp_65.
        int x = (width - (int) paint.measureText(title)) / 2;
        int y = context.getResources().getDimensionPixelSize(R.dimen.dp_43);
        canvas.drawText(title, x, y, paint);
        Paint paint1 = new Paint();
        paint1.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_14));
        paint1.setColor(context.getResources().getColor(R.color.color_pink));
        paint1.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint1.setStyle(Paint.Style.FILL);
        int x1 = (width - (int) paint1.measureText(fundname)) / 2;
        int y1 = context.getResources().getDimensionPixelSize(R.dimen.dp_65);
        canvas.drawText(fundname, x1, y1, paint1);
        //第二个图形
        Bitmap qrcode = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_qrcode);
        //根据控件全截屏
        Bitmap second = Bitmap.createBitmap(contentBmp.getWidth(), contentBmp.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the layout's own drawing into a bitmap of the same size, independent of what is
        // currently on screen.
        contentBmp.draw(new Canvas(second));
        int contentHeight = second.getHeight();
        int qrHeight = width / qrcode.getWidth() * qrcode.getHeight();
        float scale = width / (float) qrcode.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        //生成总图
        Bitmap allBitmap = Bitmap.createBitmap(width, qrcode.getHeight() + contentHeight + height, Bitmap.Config.ARGB_8888);
        allBitmap.eraseColor(Color.parseColor("#f5f5f5"));
        Canvas canvas1 = new Canvas(allBitmap);
        canvas1.drawBitmap(bitmap, 0, 0, null);
        canvas1.drawBitmap(second, 0, height, null);
        canvas1.drawBitmap(qrcode, 0, height + contentHeight, null);
        return allBitmap;
    }

    /**
     * 生成分享文件.
     */
    public static String createShareFile(Context context, Bitmap bitmap) {
        // insertImage returns the new item's content URI as a string, or null when the insert
        // fails, which is mapped to an empty string below.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, null, null);
        // The bitmap is recycled whether or not the insert succeeded, so callers must not draw or
        // reuse it after this call.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (path == null) {
            return "";
        }
        return getRealPathFromURI(context, Uri.parse(path));
    }

    /**
     * 根据Uri获取图片绝对路径.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Reads the path from the DATA column of the first row; the finally block closes the
            // cursor on every return path.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 拼接图片.
     */
    public static Bitmap mosaic1(Context context, LinearLayout contentBmp) {
        int width = contentBmp.getWidth();
        //第二个图形
        Bitmap qrcode = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_qrcode);
        //根据控件全截屏
        Bitmap second = Bitmap.createBitmap(contentBmp.getWidth(), contentBmp.getHeight(), Bitmap.Config.ARGB_8888);
        contentBmp.draw(new Canvas(second));
        int contentHeight = second.getHeight();
        // Here the QR image is scaled to the full width with its aspect ratio kept: a 540 by 200
        // image at width 1080 gives qrHeight 400 and scale 2.0, and createBitmap with the matrix
        // and filtering yields a 1080 by 400 bitmap.
        int qrHeight = width * qrcode.getHeight() / qrcode.getWidth();
        float scale = width / (float) qrcode.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        qrcode = Bitmap.createBitmap(qrcode, 0, 0, qrcode.getWidth(), qrcode.getHeight(), matrix, true);
        //生成总图
        Bitmap bitmap = Bitmap.createBitmap(width, contentHeight + qrHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#f5f5f5"));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(second, 0, 0, null);
        canvas.drawBitmap(qrcode, 0, contentHeight, null);
        return bitmap;
    }

    /**
     * 拼接图片.
     */
    public static Bitmap mosaic2(Context context, LinearLayout contentBmp) {
        int width = contentBmp.getWidth();
        //第二个图形
        Bitmap qrcode = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_qrcode);
        //根据控件全截屏
        int showheight = (int) (contentBmp.getHeight() * 0.85);
        Bitmap second = Bitmap.createBitmap(contentBmp.getWidth(), showheight, Bitmap.Config.ARGB_8888);
        contentBmp.draw(new Canvas(second));
        int contentHeight = second.getHeight();
        int qrHeight = width * qrcode.getHeight() / qrcode.getWidth();
        float scale = width / (float) qrcode.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        qrcode = Bitmap.createBitmap(qrcode, 0, 0, qrcode.getWidth(), qrcode.getHeight(), matrix, true);
        //生成总图
        Bitmap bitmap = Bitmap.createBitmap(width, contentHeight + qrHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#f5f5f5"));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(second, 0, 0, null);
        canvas.drawBitmap(qrcode, 0, contentHeight, null);
        return bitmap;
    }
}
