/*
 * Shows the images in SelectPicAction.tempSelectBitmap as swipeable full-screen PhotoViews with a
 * "current/total" counter, and offers an action sheet to delete the current image or to call
 * SelectPicAction.finishActys. The pager adapter reads the shared list on every call, so removing
 * an entry and calling notifyDataSetChanged rebuilds the pages from the updated list. The field
 * location follows the selected page and decides both the counter text and which entry a delete
 * removes. Deleting the only remaining image clears the list, sends the broadcast that
 * PubDescribeShowAllPhotoActivity listens for, and finishes this activity. The activity adds
 * itself to SelectPicAction.activityList on create and removes itself on destroy.
 */
package com.cyberix.photo.actys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.cyberix.photo.action.SelectPicAction;
import com.cyberix.photo.component.PhotoView;
import com.cyberix.photo.component.ViewPagerFixed;

public class PubDescirbeGalleryPreviewActivity extends FrameBaseActivity
        implements ActionSheet.MenuItemClickListener, View.OnClickListener {
    private ViewPagerFixed pager;
    private MyPageAdapter adapter;
    private TextView tv_count;

    private ImageButton ib_operation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the ActionSheet style before initView sets the layout, because a theme must be
        // applied before views are inflated.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        SelectPicAction.activityList.add(this);
        // The order matters: initView finds tv_count and attaches the page listener before
        // isShowOkBt and initData use them, and setOperationBtn finds ib_operation before initData
        // may hide it.
        initView();
        setOperationBtn();
        // Runs with location 0, so the counter shows "1/n". If initData then moves to ID 2, the
        // page listener fires and rewrites it as "3/n". If ID is 0 no page change happens, so this
        // text stays.
        isShowOkBt();
        initData();
    }

    @Override
    public void onDestroy() {
        SelectPicAction.activityList.remove(this);
        super.onDestroy();
    }

    public void initView() {
        setLayout(com.cyberix.framing.R.layout.frm_selectphotos_gallery);
        getNbBar().hide();
        tv_count = (TextView) findViewById(com.cyberix.framing.R.id.tv_count);
        pager = (ViewPagerFixed) findViewById(com.cyberix.framing.R.id.gallery01);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    public void initData() {
        adapter = new MyPageAdapter();
        pager.setAdapter(adapter);
        pager.setPageMargin(10);
        // Without an "ID" extra the pager opens on the first image; PreviewOnClick in
        // PubDescribeShowAllPhotoActivity passes no ID.
        int id = getIntent().getIntExtra("ID", 0);
        pager.setCurrentItem(id);

        // The delete/finish button is hidden unless the caller sets "showOperation" to true.
        if (!getIntent().getBooleanExtra("showOperation", false)) {
            hideOperationBtn();
        }
    }

    public void setOperationBtn() {
        ib_operation = (ImageButton) findViewById(com.cyberix.framing.R.id.ib_operation);
        ib_operation.setOnClickListener(this);
    }

    public void hideOperationBtn() {
        ib_operation.setVisibility(View.GONE);
    }

    /**
     * Index of the page currently shown. Only onPageSelected updates it; galleryDeleteListener and
     * isShowOkBt read it.
     */
    private int location = 0;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageSelected(int position) {
            location = position;
            isShowOkBt();
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onItemClick(int position) {
        // Indices follow the addItems order in onClick: 0 is "删除" (delete) and 1 is "完成" (done).
        switch (position) {
            case 0:
                galleryDeleteListener();
                break;
            case 1:
                SelectPicAction.finishActys();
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
     * Builds one screen-sized PhotoView per page and loads it from the local file path of the
     * matching entry in the shared selection list.
     */
    class MyPageAdapter extends PagerAdapter {
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options = FrmAction.getImageLoaderOptions(com.cyberix.framing.R.drawable.img_im_default);
        private Point size;

        public MyPageAdapter() {
            // Measures the screen once, when the adapter is created, and uses that size for every
            // page.
            Display display = getWindowManager().getDefaultDisplay();
            size = new Point();
            display.getSize(size);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(getContext());
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size.x, size.y));
            // The position indexes the shared list directly, so pages always reflect its current
            // order.
            String imgurl = SelectPicAction.tempSelectBitmap.get(position).imagePath;
            imageLoader.displayImage("file://" + imgurl, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;

                    // Turns the loader's failure type into a short toast. NETWORK_DENIED and
                    // OUT_OF_MEMORY get their own messages, and the other types share the generic
                    // load-failed text.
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
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged. Without it, pages after a deleted index would keep showing the
            // images they had before.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return SelectPicAction.tempSelectBitmap.size();
        }
    }

    /**
     * Deletes the image at location. With 3 images on page index 2, the list drops to 2 entries
     * and the pages are rebuilt from it.
     */
    public void galleryDeleteListener() {
        // The last image is being removed, so there is nothing left to page through.
        if (SelectPicAction.tempSelectBitmap.size() == 1) {//全部删光了
            SelectPicAction.tempSelectBitmap.clear();
            Intent intent = new Intent("PubshowAllPhoto.broadcast.action");
            // The album grid registers for this action and redraws its checkmarks from the
            // now-empty list.
            sendBroadcast(intent);
            finish();
        } else {
            SelectPicAction.tempSelectBitmap.remove(location);
            // Discards the current page views before notifyDataSetChanged recreates them through
            // instantiateItem.
            pager.removeAllViews();
            adapter.notifyDataSetChanged();
            isShowOkBt();
        }
    }

    /**
     * Writes a 1-based counter: location 1 with 3 images shows "2/3". The text is left unchanged
     * when the list is empty.
     */
    public void isShowOkBt() {
        if (SelectPicAction.tempSelectBitmap.size() > 0) {
            tv_count.setText((location + 1) + "/" + SelectPicAction.tempSelectBitmap.size());
        }
    }

}
