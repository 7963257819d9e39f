/*
 * Lists hospitals: each row shows the name, the level text with a 分 suffix, the address, a star
 * rating derived from that level and an image loaded through the shared Universal Image Loader
 * instance. getView reuses inflated rows through a ViewHolder in the view tag and then rebinds
 * every field from the HospitalModel at that position.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.HospitalModel;

import java.util.List;

/**
 * 医院列表
 *
 */
public class HospitalListAdapter extends BaseAdapter {
    private List<HospitalModel> mdata;
    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public HospitalListAdapter(Context context, List<HospitalModel> mdata) {
        this.mContext = context;
        this.mdata = mdata;
        // ImageLoader.getInstance returns the library's single shared loader, and the options
        // built on the next line are reused for every row's displayImage call.
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hospital_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            viewHolder.tvHospitalName = (TextView) convertView.findViewById(R.id.tvHospitalName);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HospitalModel hospitalModel = mdata.get(position);
        String img = hospitalModel.img;
        String level = hospitalModel.level;
        viewHolder.tvHospitalName.setText(hospitalModel.org_name);
        // The raw level string is shown with the suffix appended, so a level of "8" reads "8分".
        viewHolder.tvState.setText(level + "分");
        viewHolder.tvAddress.setText(hospitalModel.address);
        // level must be numeric text when present. Float.parseFloat throws on non-numeric values, and
        // getView then fails for this row. A null or empty level shows an empty rating.
        float value = TextUtils.isEmpty(level) ? 0f : Float.parseFloat(level);
        // The rating is half the level, so a level of "7" gives 7f / 2 = 3.5 on the bar, and an
        // empty level gives 0.
        viewHolder.ratingBar.setRating(value / 2);

        if (TextUtils.isEmpty(img)) {
            String path = "drawable://" + R.drawable.farm_noimage;
            imageLoader.displayImage(path, viewHolder.ivImage, options);
        } else {
            imageLoader.displayImage(img, viewHolder.ivImage, options);
        }

        return convertView;
    }


    /**
     * Holds the five child views found once per inflated row, so getView can rebind a recycled row
     * without further lookups.
     */
    public class ViewHolder {
        public ImageView ivImage;
        public TextView tvHospitalName;
        public TextView tvState;
        public TextView tvAddress;
        public RatingBar ratingBar;
    }
}
