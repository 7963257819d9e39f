/*
 * Shows one page of a paged grid of service types, at most six cells, each taken from the shared
 * mdata list at an offset set by pagePosition. getCount works out how many items fall on this
 * page, and getView maps each local cell position to the global index in mdata. Each cell shows
 * the type name and a fixed icon chosen by the cell's slot on the page. Tapping a cell starts
 * NewServicePubActivity with that type's typeId and typeCode, then finishes the hosting activity.
 */
package com.cyberix.newframing.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.NewServicePubActivity;
import com.cyberix.newframing.model.ServiceTypeModel;

import java.util.List;

public class ServiewPublicAdapter extends BaseAdapter {
    /**
     * Icons are indexed by slot within the page, not by service type, so the same six icons repeat
     * on every page; the length must stay at least GRIDVIEW_COUNT.
     */
    int[] images = new int[]{
            R.drawable.farm_pubtype0,
            R.drawable.farm_pubtype1,
            R.drawable.farm_pubtype2,
            R.drawable.farm_pubtype3,
            R.drawable.farm_pubtype4,
            R.drawable.farm_pubtype5
    };

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Page size: used for the page offset in getCount, getItem and getView, and for the icon slot.
     */
    private static final int GRIDVIEW_COUNT = 6;

    public Context mContext;
    /**
     * Zero-based page index; this page's first item is mdata[pagePosition * 6].
     */
    public int pagePosition;
    public List<ServiceTypeModel> mdata;

    public ServiewPublicAdapter(Context context, int pagePosition, List<ServiceTypeModel> mdata) {
        this.mContext = context;
        this.pagePosition = pagePosition;
        this.mdata = mdata;
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getCount() {
        // Items left from this page's offset on, capped to 0..6: with 14 items, page 0 gives 14 →
        // 6, page 2 gives 14 - 12 = 2, page 3 gives 14 - 18 = -4 → 0.
        int count = mdata == null ? 0 : mdata.size() - pagePosition * GRIDVIEW_COUNT;
        if (count > GRIDVIEW_COUNT) {
            return GRIDVIEW_COUNT;
        } else if (count > 0) {
            return count;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Same local-to-global offset as getView, so position 1 on page 2 reads mdata[13].
        return mdata.get(pagePosition * GRIDVIEW_COUNT + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        // Global index into mdata; the click listener captures it, so a recycled cell always opens
        // the item it was last bound to.
        final int postion = pagePosition * GRIDVIEW_COUNT + position;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ViewHolder vh;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.farm_servicepublic_adapter, null);
            vh = new ViewHolder();
            vh.tvMenuName = (TextView) contentView.findViewById(R.id.tvMenuName);
            vh.ivMenu = (ImageView) contentView.findViewById(R.id.ivMenu);
            vh.rlMenu = (RelativeLayout) contentView.findViewById(R.id.rlMenu);
            contentView.setTag(vh);
        } else {
            vh = (ViewHolder) contentView.getTag();
        }
        final ServiceTypeModel model = mdata.get(postion);
        // Keeps the global index on the clickable layout as well.
        vh.rlMenu.setTag(postion);
        vh.rlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeId and typeCode are read from mdata when the click happens, not when the
                // view is bound.
                Intent i = new Intent(mContext, NewServicePubActivity.class);
                i.putExtra("typeId", mdata.get(postion).typeId);
                i.putExtra("typeCode", mdata.get(postion).typeCode);
                mContext.startActivity(i);
                ((Activity) mContext).finish();
            }
        });
        vh.tvMenuName.setText(model.typeName);

        // position is always below 6 here, so the icon slot equals the local cell position.
        int imageP = position % GRIDVIEW_COUNT;
        imageLoader.displayImage("drawable://" + images[imageP], vh.ivMenu, options);
        return contentView;
    }

    public class ViewHolder {
        public TextView tvMenuName;
        public ImageView ivMenu;
        public RelativeLayout rlMenu;
    }
}
