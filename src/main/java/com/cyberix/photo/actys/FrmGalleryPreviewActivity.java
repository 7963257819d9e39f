/*
 * Full-screen pager that previews the images in the shared SelectPhotosAction.tempSelectBitmap
 * list, opening at the index given by the "ID" extra. A page-change listener records the visible
 * index in location, which drives the "n/total" counter and says which entry the delete action
 * removes. The operation button opens an action sheet with delete and done. Deleting the last
 * image clears the list, broadcasts "showAllPhoto.broadcast.action" so the grid screen redraws,
 * and closes this screen. The screen registers in SelectPhotosAction.activityList, so finishActys
 * from any picker screen closes it too.
 */
package com.cyberix.photo.actys;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.epoint.custom.ActionSheet;
import com.epoint.resource.R;
import com.pellatra.frame.core.controls.EpointToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cyberix.frame.action.FrmAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.photo.action.SelectPhotosAction;
import com.cyberix.photo.component.PhotoView;
import com.cyberix.photo.component.ViewPagerFixed;

public class FrmGalleryPreviewActivity extends FrameBaseActivity implements ActionSheet.MenuItemClickListener, View.OnClickListener {

    private ViewPagerFixed pager;
    private MyPageAdapter adapter;
    private ImageButton ib_operation;
    private TextView tv_count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the theme used by the ActionSheet built in onClick.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        // Registered so that SelectPhotosAction.finishActys, called by the done item here or the
        // OK button on the grid, also closes the preview.
        SelectPhotosAction.activityList.add(this);
        // initView must run first because it sets the layout and finds tv_count and the pager that
        // the later calls use.
        initView();
        setOperationBtn();
        // location is still 0 here, so the counter shows "1/n". If initData then moves to a page
        // other than 0, onPageSelected refreshes the counter.
        isShowOkBt();
        initData();
    }

    @Override
    public void onDestroy() {
        // Removed before teardown so that finishActys never holds this finished screen.
        SelectPhotosAction.activityList.remove(this);
        super.onDestroy();
    }

    // 初始化标题头相关View对象
    public void initView() {
        setLayout(com.cyberix.framing.R.layout.frm_selectphotos_gallery);
        getNbBar().hide();
        tv_count = (TextView) findViewById(com.cyberix.framing.R.id.tv_count);
        pager = (ViewPagerFixed) findViewById(com.cyberix.framing.R.id.gallery01);
        pager.addOnPageChangeListener(pageChangeListener);

    }

    //加载图片数据
    public void initData() {
        adapter = new MyPageAdapter();
        pager.setAdapter(adapter);
        // Pages are separated by a 10 px gap.
        pager.setPageMargin(10);
        // The start page defaults to 0 when the caller sends no "ID".
        int id = getIntent().getIntExtra("ID", 0);
        pager.setCurrentItem(id);
        // The operation button stays visible only when the caller passes showOperation=true, as
        // FrmShowAllPhotoActivity's preview does.
        if (!getIntent().getBooleanExtra("showOperation", false)) {
            hideOperationBtn();
        }
    }

    //设置操作按钮
    public void setOperationBtn() {
        ib_operation = (ImageButton) findViewById(com.cyberix.framing.R.id.ib_operation);
        ib_operation.setOnClickListener(this);
    }

    //隐藏操作按钮
    public void hideOperationBtn() {
        ib_operation.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int itemPosition) {
        // Positions follow the order passed to addItems in onClick: 0 is "删除" (delete) and 1 is
        // "完成" (done). Done closes every picker screen and leaves the selection in place.
        switch (itemPosition) {
            case 0:
                galleryDeleteListener();
                break;
            case 1:
                SelectPhotosAction.finishActys();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ib_operation) {
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("删除", "完成");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        }
    }

    /**
     * Index of the page on screen. Only onPageSelected changes it.
     */
    private int location = 0;

    /**
     * 删除操作
     */
    public void galleryDeleteListener() {
        // With one image left, deleting empties the list. The broadcast reaches
        // FrmShowAllPhotoActivity's receiver so its grid unchecks that image, and the preview
        // closes because nothing is left to show.
        if (SelectPhotosAction.tempSelectBitmap.size() == 1) {
            SelectPhotosAction.tempSelectBitmap.clear();
            Intent intent = new Intent("showAllPhoto.broadcast.action");
            sendBroadcast(intent);
            finish();
        } else {
            // Removes the image on screen by its index. removeAllViews plus getItemPosition
            // returning POSITION_NONE makes the pager rebuild every page from the shortened list,
            // and isShowOkBt then refreshes the counter.
            SelectPhotosAction.tempSelectBitmap.remove(location);
            pager.removeAllViews();
            adapter.notifyDataSetChanged();
            isShowOkBt();
        }
    }

    /**
     * 监听滑动事件
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Keeps location in step with the visible page so the delete action and the counter act on
        // the right image.
        public void onPageSelected(int position) {
            location = position;
            isShowOkBt();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Pages are built straight from the shared selection list. getCount reads its size live, so
     * notifyDataSetChanged picks up deletions.
     */
    class MyPageAdapter extends PagerAdapter {

        /**
         * Measured once in the constructor and used to size every page to the full screen.
         */
        private Point screenSize;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options = FrmAction.getImageLoaderOptions(com.cyberix.framing.R.drawable.img_im_default);

        public MyPageAdapter() {
            Display display = getWindowManager().getDefaultDisplay();
            screenSize = new Point();
            display.getSize(screenSize);
        }

        @Override
        public int getCount() {
            return SelectPhotosAction.tempSelectBitmap.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView img = new PhotoView(getContext());
            img.setBackgroundColor(0xff000000);
            img.setLayoutParams(new ViewGroup.LayoutParams(screenSize.x, screenSize.y));
            if (Patterns.WEB_URL.matcher(SelectPhotosAction.tempSelectBitmap.get(position).imagePath).matches()) {
                imageLoader.displayImage(SelectPhotosAction.tempSelectBitmap.get(position).imagePath, img, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        String message = null;
                        // Each failure type maps to a short toast. A type not listed leaves
                        // message null.
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "图片加载失败";
                                break;
                            case DECODING_ERROR:
                                message = "图片加载失败";
                                break;
                            case NETWORK_DENIED:
                                message = "图片下载失败";
                                break;
                            case OUT_OF_MEMORY:
                                message = "内存不足";
                                break;
                            case UNKNOWN:
                                message = "图片加载失败";
                                break;
                        }
                        EpointToast.showShort(getActivity(), message);
                    }
                });
            } else {
                imageLoader.displayImage("file://" + SelectPhotosAction.tempSelectBitmap.get(position).imagePath, img, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        String message = null;
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "图片加载失败";
                                break;
                            case DECODING_ERROR:
                                message = "图片加载失败";
                                break;
                            case NETWORK_DENIED:
                                message = "图片下载失败";
                                break;
                            case OUT_OF_MEMORY:
                                message = "内存不足";
                                break;
                            case UNKNOWN:
                                message = "图片加载失败";
                                break;
                        }
                        EpointToast.showShort(getActivity(), message);
                    }
                });
            }
            // The pager identifies a page by the view itself (see isViewFromObject), so
            // instantiateItem returns the view it adds.
            container.addView(img, 0);
            return img;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so after a delete the pages show the shifted entries instead of stale images.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }

    /**
     * Shows the 1-based position over the total. For example, location 1 with 4 images gives
     * "2/4". The text is left as it was when the list is empty.
     */
    public void isShowOkBt() {
        if (SelectPhotosAction.tempSelectBitmap.size() > 0) {
            tv_count.setText((location + 1) + "/" + SelectPhotosAction.tempSelectBitmap.size());
        }
    }
}
