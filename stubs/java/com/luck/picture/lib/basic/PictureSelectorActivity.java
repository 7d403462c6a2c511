// Stand-in for the PictureSelector library (com.luck.picture.lib), written for this app: the
// picker. It lists the device's images from MediaStore in a grid (thumbnails through the image
// engine), lets the user tick up to the maximum, and on "确定" hands the ticked images back, to
// the listener of forResult(OnResultCallbackListener) or as the result of forResult(int).
// The app's manifest lists it: <activity android:name="com.luck.picture.lib.basic.PictureSelectorActivity" />
package com.luck.picture.lib.basic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private PictureSelectionModel model;
    private final List<LocalMedia> images = new ArrayList<>();
    private final List<LocalMedia> selected = new ArrayList<>();
    private TextView countTextView;
    private TextView confirmTextView;
    private BaseAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = PictureSelectionModel.pending;
        if (model == null) {
            finish();
            return;
        }
        selected.addAll(model.selectedData);
        int span = Math.max(1, model.imageSpanCount);
        cellSize = getResources().getDisplayMetrics().widthPixels / span;
        int padding = cellSize / 8;

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF5F67A6);
        TextView cancelTextView = barText("取消", padding);
        cancelTextView.setOnClickListener(v -> cancel());
        countTextView = barText("", padding);
        countTextView.setGravity(Gravity.CENTER);
        confirmTextView = barText("确定", padding);
        confirmTextView.setOnClickListener(v -> confirm());
        bar.addView(cancelTextView);
        bar.addView(countTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirmTextView);

        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return cell(images.get(position), (FrameLayout) convertView);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages();
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        loadImages();
    }

    private TextView barText(String text, int padding) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /** The device's images, newest first. */
    @SuppressWarnings("deprecation")
    private void loadImages() {
        images.clear();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media._ID + " DESC")) {
            int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (column >= 0 && cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null) {
                    images.add(new LocalMedia(path));
                }
            }
        } catch (SecurityException e) {
            // no read permission yet: onRequestPermissionsResult loads again
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private View cell(LocalMedia media, FrameLayout cell) {
        if (cell == null) {
            cell = new FrameLayout(this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(this);
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(Color.WHITE);
            cell.addView(mark, new FrameLayout.LayoutParams(cellSize / 4, cellSize / 4, Gravity.TOP | Gravity.END));
        }
        ImageView imageView = (ImageView) cell.getChildAt(0);
        if (model.imageEngine != null) {
            model.imageEngine.loadGridImage(this, media.getRealPath(), imageView);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            imageView.setImageBitmap(BitmapFactory.decodeFile(media.getRealPath(), options));
        }
        // the mark shows the order in which the image was ticked
        int index = indexOf(media);
        TextView mark = (TextView) cell.getChildAt(1);
        mark.setText(index < 0 ? "" : String.valueOf(index + 1));
        mark.setBackgroundColor(index < 0 ? 0x66000000 : 0xFF5F67A6);
        return cell;
    }

    private int indexOf(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            if (media.getRealPath().equals(selected.get(i).getRealPath())) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(LocalMedia media) {
        int index = indexOf(media);
        if (index >= 0) {
            selected.remove(index);
        } else if (model.selectionMode == SelectModeConfig.SINGLE) {
            selected.clear();
            selected.add(media);
        } else if (selected.size() >= model.maxSelectNum) {
            Toast.makeText(this, "最多选择" + model.maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        countTextView.setText(selected.size() + "/" + model.maxSelectNum);
        // the callers read the first image, so an empty choice can't be confirmed
        confirmTextView.setEnabled(!selected.isEmpty());
        confirmTextView.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    private void confirm() {
        ArrayList<LocalMedia> result = new ArrayList<>(selected);
        PictureSelectionModel.pending = null;
        if (model.listener != null) {
            model.listener.onResult(result);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        }
        finish();
    }

    private void cancel() {
        PictureSelectionModel.pending = null;
        if (model.listener != null) {
            model.listener.onCancel();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
