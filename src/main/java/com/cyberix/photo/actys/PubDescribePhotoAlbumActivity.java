/*
 * Lists the image folders returned by AlbumHelper as a grid. Each cell shows the folder name, its
 * image count and a cover thumbnail. Tapping a cover opens PubDescribeShowAllPhotoActivity with
 * that folder's name and image list. contentList is filled once in onCreate and read by
 * FolderAdapter for every cell. The activity registers itself in SelectPicAction.activityList, and
 * its "取消" (cancel) button discards the shared selection.
 */
package com.cyberix.photo.actys;

import android.content.Intent;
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
import com.cyberix.photo.action.SelectPicAction;
import com.cyberix.photo.model.ImageBucket;
import com.cyberix.photo.util.AlbumHelper;

import java.io.Serializable;
import java.util.List;

public class PubDescribePhotoAlbumActivity extends FrameBaseActivity {

    private GlideImageLoader glide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setLayout(R.layout.plugin_camera_image_file);
        getNbBar().setNBTitle("相册");
        getNbBar().nbRightText.setText("取消");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        glide = new GlideImageLoader();
        // 全局保存当前拉起的所有类
        SelectPicAction.activityList.add(this);
        GridView fileGridView = (GridView) findViewById(R.id.fileGridView);

        AlbumHelper helper = AlbumHelper.getHelper();
        // The helper is initialised with the application context before it is asked for the folder
        // list.
        helper.init(getApplicationContext());
        contentList = helper.getImagesBucketList(true);

        // With no folders the grid is hidden. The adapter is still attached and reports a count of
        // 0.
        if (contentList.size() == 0) {
            fileGridView.setVisibility(View.GONE);
        }

        FolderAdapter folderAdapter = new FolderAdapter();
        fileGridView.setAdapter(folderAdapter);


    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // Cancelling empties the shared selection, so images picked earlier in this flow are
        // dropped before closing.
        SelectPicAction.tempSelectBitmap.clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPicAction.activityList.remove(this);
        contentList = null;
        System.gc();
    }

    /**
     * Caches the three child views of a cell in its tag, so findViewById runs only when a cell is
     * first inflated.
     */
    private class ViewHolder {
        public ImageView imageView;
        public TextView folderName;
        public TextView fileNum;
    }

    private List<com.cyberix.photo.model.ImageBucket> contentList;

    /**
     * gridview的adapter
     */
    public class FolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contentList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null, so code that needs a folder must read contentList by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.plugin_camera_select_folder, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.file_image);
                holder.folderName = (TextView) convertView
                        .findViewById(R.id.name);
                holder.fileNum = (TextView) convertView
                        .findViewById(R.id.filenum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Declared final so the click listener below can capture the bucket shown in this
            // cell.
            final com.cyberix.photo.model.ImageBucket bucket = contentList.get(position);
            holder.folderName.setText(bucket.bucketName);
            holder.fileNum.setText(bucket.count + "");
            // 设置图片的显示
            if (bucket.imageList != null && bucket.imageList.size() > 0) {
                // The first image's thumbnail is tried as the cover. If decodeFile cannot produce
                // a bitmap from it, the full image path is used instead.
                String path = bucket.imageList.get(0).thumbnailPath;

                if (BitmapFactory.decodeFile(path) == null) {
                    path = bucket.imageList.get(0).imagePath;
                }
                glide.displayImage(getActivity(), path, holder.imageView);
            } else {
                // Folders without images show a placeholder drawable.
                glide.displayImage(getActivity(), R.drawable.farm_noimage, holder.imageView);
            }

            // The listener is attached again on every bind, so a recycled cell opens the folder it
            // currently shows.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PubDescribeShowAllPhotoActivity.class);
                    intent.putExtra("folderName", bucket.bucketName);
                    // The list travels as a Serializable extra, and
                    // PubDescribeShowAllPhotoActivity reads it back with getSerializableExtra.
                    intent.putExtra("imageList", (Serializable) bucket.imageList);
                    startActivity(intent);
                }
            });

            return convertView;
        }


    }
}
