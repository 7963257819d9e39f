/*
 * Grid of the images in one folder, passed in as the "imageList" extra, where the user ticks up to
 * photoNum images into the shared SelectPhotosAction.tempSelectBitmap. Selection is matched by
 * imagePath, so a grid cell shows as ticked whenever an entry with the same path is in the shared
 * list. The preview and OK buttons are enabled only while something is selected. Preview opens
 * FrmGalleryPreviewActivity with its operation button, and OK closes every registered picker
 * screen through finishActys, leaving the selection filled. A broadcast receiver redraws the grid
 * when the preview deletes the last image, and onRestart refreshes the buttons after returning
 * from the preview.
 */
package com.cyberix.photo.actys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.pellatra.frame.core.controls.EpointToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyberix.frame.action.FrmAction;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.model.ImageItem;

import java.util.Iterator;
import java.util.List;

public class FrmShowAllPhotoActivity extends FrameBaseActivity {
    private Button okButton, preview;
    private GridView gridView;
    private AlbumGridViewAdapter gridImageAdapter;
    private List<ImageItem> imageLists;
    private GlideImageLoader glide;
    /**
     * Must match the action that FrmGalleryPreviewActivity broadcasts when it empties the
     * selection.
     */
    public static final String BroadcastReceiver_Tag = "showAllPhoto.broadcast.action";
    private int photoNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.plugin_camera_show_all_photo);
        // The limit defaults to SelectPhotosAction.num when the album screen sends no "photoNum".
        photoNum = getIntent().getIntExtra("photoNum", SelectPhotosAction.num);
        SelectPhotosAction.activityList.add(this);
        initViews();
        initData();
    }

    private void initViews() {
        String name = getIntent().getStringExtra("folderName");
        // Long folder names are cut to 9 characters plus "...". For example, a 12-character name
        // keeps its first 9. The "folderName" extra is expected to be present.
        if (name.length() > 9) {
            name = name.substring(0, 9) + "...";
        }
        getNbBar().setNBTitle(name);
        getNbBar().nbRightText.setText("取消");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        preview = (Button) findViewById(R.id.showallphoto_preview);
        okButton = (Button) findViewById(R.id.showallphoto_ok_button);
        gridView = (GridView) findViewById(R.id.showallphoto_myGrid);
        okButton = (Button) findViewById(R.id.showallphoto_ok_button);
    }

    private void initData() {
        glide = new GlideImageLoader();
        // Must be read before the adapter is built, because the adapter copies this reference in
        // its constructor.
        imageLists = (List<ImageItem>) getIntent().getSerializableExtra("imageList");
        gridImageAdapter = new AlbumGridViewAdapter();
        gridView.setAdapter(gridImageAdapter);
        IntentFilter intentFilter = new IntentFilter(BroadcastReceiver_Tag);
        // Registered here and unregistered in onDestroy.
        registerReceiver(broadcastReceiver, intentFilter);
        // Depends on initViews having found the buttons.
        isShowOkBt();
    }

    /**
     * Opens only when something is selected. isShowOkBt also makes the button unclickable when
     * nothing is.
     */
    public void PreviewOnClick() {
        if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
            Intent intent = new Intent(getActivity(), FrmGalleryPreviewActivity.class);
            intent.putExtra("showOperation", true);
            startActivity(intent);
        }
    }

    public void okButtonOnClick() {
        // The button is made unclickable first. Then every registered picker screen, this one
        // included, is finished, and tempSelectBitmap keeps its contents.
        okButton.setClickable(false);
        SelectPhotosAction.finishActys();
    }

    @Override
    //监听标题栏右侧按钮点击事件
    public void onNBRight() {
        super.onNBRight();
        // Cancelling here empties the whole shared selection but finishes only this screen, so the
        // album screen remains.
        SelectPhotosAction.tempSelectBitmap.clear();
        FrmShowAllPhotoActivity.this.finish();
    }

    /**
     * Label is "完成(count/limit)". For example, 2 of 3 gives "完成(2/3)". With nothing selected, both
     * buttons become unpressed, unclickable and greyed with #E1E0DE.
     */
    public void isShowOkBt() {
        if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
            okButton.setText("完成(" + SelectPhotosAction.tempSelectBitmap.size() + "/" + photoNum + ")");
            preview.setPressed(true);
            okButton.setPressed(true);
            preview.setClickable(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.WHITE);
            preview.setTextColor(Color.WHITE);
        } else {
            okButton.setText("完成(" + SelectPhotosAction.tempSelectBitmap.size() + "/" + photoNum + ")");
            preview.setPressed(false);
            preview.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
            preview.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws the grid. getView rechecks each cell against the shared list, so images
            // removed in the preview show as unticked.
            gridImageAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        isShowOkBt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPhotosAction.activityList.remove(this);
        // unregisterReceiver throws if the receiver is not registered, and here that is caught and
        // printed.
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gridImageAdapter = null;
        gridView = null;
        // Empties the list read from the intent.
        imageLists.clear();
        System.gc();
    }

    public class AlbumGridViewAdapter extends BaseAdapter {
        private List<ImageItem> dataList;
        private List<ImageItem> selectedDataList;
        private DisplayImageOptions options;

        public AlbumGridViewAdapter() {
            dataList = imageLists;
            // This is the shared list itself, not a copy, so ticks made anywhere are seen on the
            // next getView.
            selectedDataList = SelectPhotosAction.tempSelectBitmap;
            options = FrmAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.plugin_camera_select_imageview, parent, false);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
                viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
                viewHolder.choosetoggle = (ImageButton) convertView.findViewById(R.id.choosedbt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ImageItem item = dataList.get(position);
            String thumbPath = item.thumbnailPath;
            // The same readability check as the album screen: an undecodable thumbnail falls back
            // to the full image path.
            Bitmap bm = BitmapFactory.decodeFile(thumbPath);
            if (bm == null) {
                thumbPath = item.imagePath;
            }
            // 使用异步显示图片
            glide.displayImage(getActivity(), thumbPath, viewHolder.imageView);
            // 当选择照片的时候触发的操作

            viewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ToggleButton has already flipped when onClick runs, so isChecked is the
                    // new state. Ticking with the list already at photoNum is undone with a toast.
                    // For example, with a limit of 3 and 3 chosen, a fourth tick reverts.
                    ToggleButton toggleButton = (ToggleButton) view;
                    // 判断图片是否选择数量是否超出
                    if ((toggleButton.isChecked()) && (SelectPhotosAction.tempSelectBitmap.size() >= photoNum)) {
                        // 取消选中并隐藏选择框
                        toggleButton.setChecked(false);
                        viewHolder.choosetoggle.setVisibility(View.GONE);
                        EpointToast.showShort(getContext(), "超出可选图片张数");
                        return;
                    }
                    if (toggleButton.isChecked()) {
                        viewHolder.choosetoggle.setVisibility(View.VISIBLE);
                        SelectPhotosAction.tempSelectBitmap.add(item);
                    } else {
                        // Unticking removes every entry whose imagePath equals this item's,
                        // duplicates included.
                        viewHolder.choosetoggle.setVisibility(View.GONE);
                        // 当取消时遍历列表如果路径相同则移除列表
                        for (Iterator<ImageItem> iterator = SelectPhotosAction.tempSelectBitmap.iterator(); iterator.hasNext(); ) {
                            ImageItem in = iterator.next();
                            if (in.imagePath.equals(item.imagePath)) {
                                iterator.remove();
                            }
                        }
                    }
                    // isShowOkBt writes the same label again and also switches the buttons'
                    // enabled state.
                    okButton.setText("完成(" + SelectPhotosAction.tempSelectBitmap.size() + "/" + FrmShowAllPhotoActivity.this.photoNum + ")");
                    isShowOkBt();
                }
            });
            // Reused cells are reset before the selection check. setChecked does not fire the
            // OnClickListener, so this reset never changes the shared list.
            viewHolder.toggleButton.setChecked(false);
            viewHolder.choosetoggle.setVisibility(View.GONE);
            // 循环判断如果该图片已经选择过则显示选择框并赋给toggleButton真
            for (ImageItem media : selectedDataList) {
                // A stored entry and the grid item count as the same image when their imagePath
                // strings are equal.
                if (media.imagePath.equals(item.imagePath)) {
                    viewHolder.toggleButton.setChecked(true);
                    viewHolder.choosetoggle.setVisibility(View.VISIBLE);
                    break;
                }
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            ToggleButton toggleButton;
            ImageButton choosetoggle;
        }
    }

}
