/*
 * Helpers for capturing and showing images. takePhoto starts the system camera, which writes the
 * picture into a file the caller supplies, so the caller reads that file when the result comes
 * back. The two option builders set up Universal Image Loader with one placeholder drawable for
 * empty URIs and failed loads. ratio decodes a file downsampled by a whole factor so its long side
 * comes near 640 or 960.
 */
package com.cyberix.newframing.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class ServicePublishAction {

    public static void takePhoto(Activity activity, File photoFile, int requestCode){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(activity,"com.cyberix.framing.provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Caches on disk only; RGB_565 uses two bytes per pixel instead of four, with no alpha.
     */
    public static DisplayImageOptions getImageLoaderOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();
    }
    /**
     * The reverse caching of getImageLoaderOptions: memory only, and drawing goes through a
     * Displayer built with 0.
     */
    public static DisplayImageOptions getCircleImageLoaderOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .displayer(new Displayer(0))
                .build();
    }
    public static Bitmap ratio(String srcPath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只读边，不读内容
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels; if the file can't be decoded the sizes are not positive, be stays 1 and the
        // final decode returns null.
        BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        float hh = 960f;// 设置高度重新计算,可自行定制
        float ww = 640f;// 设置宽度重新计算，可自行定制
        int be = 1;
        int w = options.outWidth;
        int h = options.outHeight;

        // Example: 3000x2000 is landscape and wider than 640, so be = (int)(3000/640) = 4, which
        // gives about 750x500. A 1000x1000 square matches neither branch and decodes at full size.
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0) be = 1;
        // The decoder may round this down to a power of two.
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
