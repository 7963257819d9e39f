/*
 * Fills grid cells of item_yzgrid from MainIconModel entries; each cell shows a name, an icon and
 * an optional count badge. Size, items and position ids are read from the mdata list the caller
 * passes in. getView reuses recycled cells through a ViewHolder in the view tag and picks a remote
 * or local icon. It sets both badge visibility and label color on every bind, so a recycled cell
 * never keeps the previous cell's state.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.MainIconModel;

import java.util.List;

public class NewYZItemAdapter extends BaseAdapter {

    public Context context;
    public List<MainIconModel> mdata;
    private GlideImageLoader glide ;
    public NewYZItemAdapter(Context context, List<MainIconModel> mdata) {
        this.context = context;
        this.mdata = mdata;
        glide = new GlideImageLoader();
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
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        // New cells are inflated once and their views cached; recycled cells reuse the tagged
        // holder.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_yzgrid, null);
            holder.ivMenu = (ImageView) convertView.findViewById(R.id.ivMenu);
            holder.tvMenuName = (TextView) convertView.findViewById(R.id.tvMenuName);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainIconModel model = mdata.get(position);
        holder.tvMenuName.setText(model.name);

        // A non-empty img URL wins; otherwise the local resource held in localImg is shown.
        if (TextUtils.isEmpty(model.img)) {
            // 加载本地图片
            glide.displayImage(context, model.localImg, holder.ivMenu);
        } else {
            // 加载网络图片
            glide.displayImage(context, model.img, holder.ivMenu);
        }

        // The badge is hidden when count is null, empty or exactly the string "0". Any other
        // string, such as "3" or even "00", is shown as badge text and switches the label to the
        // highlight color.
        if (TextUtils.isEmpty(model.count) || "0".equals(model.count)) {
            holder.tvNum.setVisibility(View.GONE);
            holder.tvMenuName.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(model.count);
            holder.tvMenuName.setTextColor(Color.parseColor("#00A2DC"));
        }
        return convertView;
    }

    /**
     * Caches the cell's label, badge and icon views for reuse.
     */
    public class ViewHolder {
        public TextView tvMenuName, tvNum;
        public ImageView ivMenu;
    }

}
