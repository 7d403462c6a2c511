/*
 * Serves a list of device pictures to code that queries MediaStore. install writes count small PNG
 * temp files, keeps them in a static array and registers this provider under the "media"
 * authority. query returns one row per file, with an _ID and the file path, last file first.
 * Inserts, deletes and updates change nothing.
 */
package com.zalnetra.finance;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The device's pictures for the picker: a MediaStore "media" provider listing image files. */
public class MediaImages extends ContentProvider {

    /**
     * Static so that the provider instance Robolectric creates sees the files install made. Until
     * install runs it is empty and query returns no rows.
     */
    private static File[] images = new File[0];

    /** Makes the given number of small PNG images and lists them as the device's pictures. */
    public static File[] install(int count) throws Exception {
        images = new File[count];
        for (int i = 0; i < count; i++) {
            images[i] = File.createTempFile("picture" + i, ".png");
            images[i].deleteOnExit();
            // Widths grow with the index (image 2 is 42 by 30), so every file differs.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", images[i]);
        }
        Robolectric.setupContentProvider(MediaImages.class, "media");
        return images;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        // Rows run from the last file to the first, with ids i + 1; three images give ids 3, 2, 1.
        for (int i = images.length - 1; i >= 0; i--) {
            cursor.addRow(new Object[]{i + 1, images[i].getPath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
