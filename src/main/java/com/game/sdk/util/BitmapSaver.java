/*
 * Saves a bitmap as a PNG after asking for permission to write external storage. saveBitmap hands
 * the bitmap and path to PermissionResultCallback, and save does the actual write.
 */
package com.game.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.game.sdk.log.SdkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @类描述：图片保存，先申请存储权限
 */
public class BitmapSaver {

    public static void saveBitmap(Activity activity, Bitmap bitmap, String path) {
        PermissionUtils.request(activity, new PermissionResultCallback(bitmap, path),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The path must have a parent directory, since getParentFile is dereferenced. If mkdirs fails,
     * the stream throws an IOException when it opens, and save returns false.
     */
    static boolean save(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            SdkLog.e("bitmap not saved: " + e.getMessage());
            return false;
        }
    }
}
