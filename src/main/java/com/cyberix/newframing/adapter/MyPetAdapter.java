/*
 * Lists pet records in a ListView, one row per PetInfoModel with a rounded image, name, kind and
 * birthday. Recycled rows are rebound through the ViewHolder stored in their tag, and each image
 * is loaded asynchronously by the shared image loader singleton.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.PetInfoModel;

import java.util.List;

public class MyPetAdapter extends BaseAdapter {
    public Context context;
    public List<PetInfoModel> mdata;
    private ImageLoader imageLoader;
    /**
     * Options are fetched once in the constructor and reused for every row.
     */
    private DisplayImageOptions options;

    /**
     * Caches the row's three TextViews and the RoundedImageView so lookups run only when a row is
     * inflated.
     */
    public class ViewHolder {
        public TextView tvName;
        public TextView tvKind;
        public TextView tvAge;
        public RoundedImageView ivPet;
    }

    public MyPetAdapter(Context context, List<PetInfoModel> mdata) {
        this.context = context;
        this.mdata = mdata;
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
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_pet_adapter, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvKind = (TextView) convertView.findViewById(R.id.tvKind);
            holder.tvAge = (TextView) convertView.findViewById(R.id.tvAge);
            holder.ivPet = (RoundedImageView) convertView.findViewById(R.id.ivPet);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PetInfoModel model = mdata.get(position);
        String img = model.img;
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case shows
        // the built-in no-image drawable instead of handing that value to the loader.
        if (TextUtils.isEmpty(img)) {
            imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivPet, options);
        } else {
            imageLoader.displayImage(model.img, holder.ivPet, options);
        }
        holder.tvKind.setText(model.type_name);
        // tvAge receives the birthday text as stored; no age is computed here.
        holder.tvAge.setText(model.birthday);
        holder.tvName.setText(model.name);
        return convertView;
    }
}
