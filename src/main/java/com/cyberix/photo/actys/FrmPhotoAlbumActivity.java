/*
 * Grid of the device's image folders, loaded through AlbumHelper. Each cell shows the folder name,
 * its count and the first image. Tapping a cell's image opens FrmShowAllPhotoActivity with that
 * folder's name, image list and the selection limit. The screen registers in
 * SelectPhotosAction.activityList so that finishActys can close it, and the right-hand "取消" button
 * clears the shared selection and closes only this screen.
 */
package com.cyberix.photo.actys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.model.ImageBucket;
import com.cyberix.photo.util.AlbumHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 选择相册
 */
public class FrmPhotoAlbumActivity extends FrameBaseActivity {
    private List<ImageBucket> contentList;
    private GlideImageLoader glide;
    private int photoNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.plugin_camera_image_file);
        getNbBar().setNBTitle("相册");
        // 右边按钮为“取消” 退出整个拍照模块
        getNbBar().nbRightText.setText("取消");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        // The limit defaults to SelectPhotosAction.num when the caller sends no "photoNum". It is
        // only forwarded to the folder screen.
        photoNum = getIntent().getIntExtra("photoNum", SelectPhotosAction.num);
        glide = new GlideImageLoader();
        SelectPhotosAction.activityList.add(this);
        GridView folderGridView = (GridView) this.findViewById(R.id.fileGridView);
        // 查询所有图片文件夹信息
        AlbumHelper helper = AlbumHelper.getHelper();
        // The helper is initialised with the application context before the bucket list is
        // requested.
        helper.init(getApplicationContext());
        // 获取所有图片文件夹
        contentList = helper.getImagesBucketList(true);
        // With no folders the grid is hidden. An adapter with a count of zero is still attached.
        if (contentList.size() == 0) {
            folderGridView.setVisibility(View.GONE);
        }

        folderGridView.setAdapter(new FolderAdapter());
    }

    public class FolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contentList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects are returned, and getView reads contentList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated once, and their views are cached in a ViewHolder tag for
            // reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.plugin_camera_select_folder, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.file_image);
                holder.folderName = (TextView) convertView.findViewById(R.id.name);
                holder.fileNum = (TextView) convertView.findViewById(R.id.filenum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ImageBucket bucket = contentList.get(position);
            holder.folderName.setText(bucket.bucketName);
            holder.fileNum.setText(bucket.count + "");
            // The thumbnail is decoded only to check that it can be read. If decodeFile returns
            // null, the full image path is shown instead. Folders with a null or empty list show
            // the farm_noimage placeholder.
            if (bucket.imageList != null && bucket.imageList.size() > 0) {
                String thumbPath = bucket.imageList.get(0).thumbnailPath;
                Bitmap bm = BitmapFactory.decodeFile(thumbPath);
                if (bm == null) {
                    thumbPath = bucket.imageList.get(0).imagePath;
                }
                // 使用异步显示图片
                glide.displayImage(getActivity(), thumbPath, holder.imageView);
            } else {
                glide.displayImage(getActivity(), R.drawable.farm_noimage, holder.imageView);
            }
            // The listener is set again on every bind so a reused row opens the bucket it
            // currently shows. Only the image, not the whole cell, responds.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FrmShowAllPhotoActivity.class);
                    intent.putExtra("folderName", bucket.bucketName);
                    // The list travels as a Serializable extra, and FrmShowAllPhotoActivity reads
                    // it back with getSerializableExtra.
                    intent.putExtra("imageList", (Serializable) bucket.imageList);
                    intent.putExtra("photoNum", photoNum);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            public ImageView imageView;
            public TextView folderName;
            public TextView fileNum;
        }
    }

    @Override
    //监听标题栏右侧按钮点击事件
    public void onNBRight() {
        super.onNBRight();
        // Cancelling drops any images already chosen before this screen closes.
        SelectPhotosAction.tempSelectBitmap.clear();
        FrmPhotoAlbumActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPhotosAction.activityList.remove(this);
        // The folder list is released once the screen is destroyed.
        contentList = null;
        System.gc();
    }

}
