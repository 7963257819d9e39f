/*
 * Shows the images of one folder in a grid, where each toggle adds or removes an ImageItem in the
 * shared SelectPicAction.tempSelectBitmap, up to SelectPicAction.num entries. The preview button
 * opens PubDescirbeGalleryPreviewActivity with its delete/finish menu, and the OK button calls
 * SelectPicAction.finishActys. A receiver registered in initData redraws the grid when the preview
 * sends its broadcast after the last image is deleted, and onRestart refreshes the button state on
 * return. Each cell works out its checked state from the shared list on every getView, matching
 * entries by imagePath.
 */
package com.cyberix.photo.actys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cyberix.photo.action.SelectPicAction;
import com.cyberix.photo.model.ImageItem;

import java.util.Iterator;
import java.util.List;

public class PubDescribeShowAllPhotoActivity extends FrameBaseActivity {

    private GridView gridView;
    private AlbumGridViewAdapter gridImageAdapter;
    private List<ImageItem> imageLists;
    /**
     * Must equal the action string that PubDescirbeGalleryPreviewActivity broadcasts when its last
     * image is deleted.
     */
    public final static String BroadcastReceiver_Tag = "PubshowAllPhoto.broadcast.action";
    private Button okButton, preview;
    private GlideImageLoader glide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.plugin_camera_show_all_photo);
        SelectPicAction.activityList.add(this);
        initViews();
        initData();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("folderName");

        // Long folder names are cut to 9 characters plus "...", so "Screenshots" (11 characters)
        // becomes "Screensho...".
        if (title.length() > 9) {
            title = title.substring(0, 9) + "...";
        }
        getNbBar().setNBTitle(title);
        getNbBar().nbRightText.setText("取消");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        preview = (Button) findViewById(R.id.showallphoto_preview);
        okButton = (Button) findViewById(R.id.showallphoto_ok_button);
        gridView = (GridView) findViewById(R.id.showallphoto_myGrid);
        okButton = (Button) findViewById(R.id.showallphoto_ok_button);
    }

    private void initData() {
        glide = new GlideImageLoader();
        // imageLists must be assigned before the adapter is built, because AlbumGridViewAdapter
        // copies the reference into dataList when it is constructed.
        imageLists = (List<ImageItem>) getIntent().getSerializableExtra("imageList");
        gridImageAdapter = new AlbumGridViewAdapter();
        gridView.setAdapter(gridImageAdapter);
        IntentFilter filter = new IntentFilter(PubDescribeShowAllPhotoActivity.BroadcastReceiver_Tag);
        registerReceiver(broadcastReceiver, filter);
        // Needs the buttons found in initViews. It sets their enabled state for the selection that
        // already exists.
        isShowOkBt();
    }

    public void PreviewOnClick(){
        // Opens the preview only when something is selected. No "ID" extra is passed, so the
        // preview starts at the first selected image.
        if(SelectPicAction.tempSelectBitmap.size() >0 ){
            Intent intent = new Intent(getActivity(), PubDescirbeGalleryPreviewActivity.class);
            intent.putExtra("showOperation", true);
            startActivity(intent);
        }
    }

    /**
     * 完成
     */
    public void okButtonOnClick() {
        // isShowOkBt sets the button clickable again whenever it runs, for example on restart.
        okButton.setClickable(false);//防止快速点击
        SelectPicAction.finishActys();
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // Clears the whole shared selection, including images picked in other folders.
        SelectPicAction.tempSelectBitmap.clear();
        finish();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws the cells; getView reads each cell's checked state from the shared
            // selection list again.
            gridImageAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Updates the footer from the selection size. With 2 of 9 selected the label reads "完成(2/9)"
     * (done) and both buttons are clickable with white text. With 0 selected both are disabled and
     * greyed out.
     */
    public void isShowOkBt() {
        if (SelectPicAction.tempSelectBitmap.size() > 0) {
            okButton.setText("完成(" + SelectPicAction.tempSelectBitmap.size() + "/" + SelectPicAction.num + ")");
            preview.setPressed(true);
            okButton.setPressed(true);
            preview.setClickable(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.WHITE);
            preview.setTextColor(Color.WHITE);
        } else {
            okButton.setText("完成(" + SelectPicAction.tempSelectBitmap.size() + "/" + SelectPicAction.num + ")");
            preview.setPressed(false);
            preview.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
            preview.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    @Override
    protected void onRestart() {
        // The selection may have changed in the preview activity, so the labels are recomputed on
        // return.
        super.onRestart();
        isShowOkBt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectPicAction.activityList.remove(this);
        // unregisterReceiver throws if the receiver is not registered, so the call is wrapped to
        // keep teardown going.
        try {
            if (broadcastReceiver != null) unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gridImageAdapter = null;
        gridView = null;
        imageLists.clear();
        System.gc();
    }

    public class AlbumGridViewAdapter extends BaseAdapter {
        /**
         * dataList aliases imageLists at construction. selectedDataList aliases the shared
         * selection, so deletions made in the preview show up on the next getView.
         */
        private List<ImageItem> dataList = imageLists;
        private List<ImageItem> selectedDataList = SelectPicAction.tempSelectBitmap;
        private DisplayImageOptions options;

        {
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
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.plugin_camera_select_imageview, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
                holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
                holder.choosetoggle = (ImageButton) convertView.findViewById(R.id.choosedbt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ImageItem item = dataList.get(position);

            // Prefers the thumbnail and falls back to the full image when the thumbnail cannot be
            // decoded.
            String path = item.thumbnailPath;
            if (BitmapFactory.decodeFile(path) == null) {
                path = item.imagePath;
            }
            glide.displayImage(getActivity(), path, holder.imageView);
            // A final copy of the holder is made so the click listener can change this cell's
            // checkmark.
            final ViewHolder viewHolder = holder;
            holder.toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleButton toggleButton = (ToggleButton) v;
                    // The toggle has already flipped when onClick runs. With num 9 and 9 selected,
                    // checking a tenth image flips it back, hides the mark and shows a toast
                    // without adding anything.
                    if (toggleButton.isChecked() && SelectPicAction.tempSelectBitmap.size() >= SelectPicAction.num) {
                        toggleButton.setChecked(false);
                        viewHolder.choosetoggle.setVisibility(View.GONE);
                        EpointToast.showShort(getContext(), "超出可选图片张数");
                        return;
                    }
                    if (toggleButton.isChecked()) {
                        viewHolder.choosetoggle.setVisibility(View.VISIBLE);
                        SelectPicAction.tempSelectBitmap.add(item);

                    } else {
                        viewHolder.choosetoggle.setVisibility(View.GONE);
                        // Removes every entry whose imagePath matches, so another ImageItem
                        // instance for the same file is removed as well.
                        Iterator<ImageItem> iterator = SelectPicAction.tempSelectBitmap.iterator();
                        while (iterator.hasNext()) {
                            ImageItem imageItem = iterator.next();
                            if (imageItem.imagePath.equals(item.imagePath)) {
                                iterator.remove();
                            }

                        }
                    }
                    okButton.setText("完成(" + SelectPicAction.tempSelectBitmap.size() + "/" + SelectPicAction.num + ")");
                    isShowOkBt();
                }
            });
            // A recycled cell may still carry the previous image's checked state, so it is reset
            // first. setChecked does not call the click listener, so this reset leaves the
            // selection unchanged.
            holder.toggleButton.setChecked(false);
            holder.choosetoggle.setVisibility(View.GONE);
            // Matches by imagePath rather than object identity, because the selected items can be
            // different instances from the ones in this folder's list.
            for (ImageItem i : selectedDataList) { //高亮显示正在选中的Bitmap
                if (i.imagePath.equals(item.imagePath)) {
                    holder.toggleButton.setChecked(true);
                    holder.choosetoggle.setVisibility(View.VISIBLE);
                    break;
                }
            }
            return convertView;
        }


        /**
         * Caches the image, the toggle and the checkmark overlay of a grid cell.
         */
        private class ViewHolder {
            public ImageView imageView;
            public ToggleButton toggleButton;
            public ImageButton choosetoggle;
        }
    }
}
