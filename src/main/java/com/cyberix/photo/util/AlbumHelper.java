package com.cyberix.photo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cyberix.photo.model.ImageBucket;
import com.cyberix.photo.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's pictures from the media store and groups them by folder (bucket). One shared
 * instance; init must be given a context before the first list is read.
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private ContentResolver cr;

    /**
     * False until the buckets have been read. Screens that add a picture (camera shots) set it back
     * to false so that the next read picks the new file up.
     */
    public boolean hasBuildImagesBucketList = false;

    /** 缩略图：图片id -> 缩略图路径 */
    private HashMap<String, String> thumbnailList = new HashMap<String, String>();

    /** 相册：bucket id -> 相册，按最新图片的顺序 */
    private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (this.cr == null) {
            this.cr = context.getContentResolver();
        }
    }

    /**
     * 获取图片缩略图
     */
    @SuppressWarnings("deprecation")
    private void getThumbnail() {
        thumbnailList.clear();
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                while (cursor.moveToNext()) {
                    String imageId = cursor.getString(idColumn);
                    String path = cursor.getString(dataColumn);
                    if (imageId != null && !TextUtils.isEmpty(path)) {
                        thumbnailList.put(imageId, path);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Newer systems no longer keep the thumbnail table; pictures then use their own path.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 得到图片集
     */
    private void buildImagesBucketList() {
        getThumbnail();
        bucketList.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    String id = cursor.getString(idColumn);
                    String bucketId = cursor.getString(bucketIdColumn);
                    String bucketName = cursor.getString(bucketNameColumn);

                    ImageBucket bucket = bucketList.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.imageList = new ArrayList<ImageItem>();
                        bucket.bucketName = bucketName;
                        bucketList.put(bucketId, bucket);
                    }
                    bucket.count++;
                    ImageItem imageItem = new ImageItem();
                    imageItem.imageId = id;
                    imageItem.imagePath = path;
                    String thumbnail = thumbnailList.get(id);
                    imageItem.thumbnailPath = thumbnail != null ? thumbnail : path;
                    bucket.imageList.add(imageItem);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        hasBuildImagesBucketList = true;
    }

    /**
     * 得到图片集
     *
     * @param refresh true reads the media store again; false reuses the last read when there was
     *                one and nothing has reset hasBuildImagesBucketList since
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        return new ArrayList<ImageBucket>(bucketList.values());
    }
}
