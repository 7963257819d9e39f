package com.cyberix.photo.util;

import android.graphics.Bitmap;

import com.pellatra.frame.core.app.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folder where the app keeps the pictures it takes or crops.
 */
public class FileUtils {

    /**
     * 照片存放目录（应用存储目录下的 photo），以"/"结尾，调用方直接拼接文件名
     */
    public static String SDPATH = AppUtil.getStoragePath() + "/photo/";

    /**
     * Writes the bitmap as JPEG to SDPATH + picName + ".jpg" and returns that path. A null bitmap
     * writes nothing; the path is still returned.
     */
    public static String saveBitmap(Bitmap bm, String picName) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(SDPATH, picName + ".jpg");
        if (bm != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return f.getAbsolutePath();
    }
}
