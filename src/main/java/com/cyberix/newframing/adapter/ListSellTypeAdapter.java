/*
 * Binds sale types to menu rows with a name and an icon, recycling rows through a ViewHolder tag
 * and loading icons with one GlideImageLoader instance. An entry whose typeId is an empty string
 * is treated as a special item and shows a fixed bundled drawable instead of its own image.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.ListSellTypeModel;

import java.util.List;

public class ListSellTypeAdapter extends BaseAdapter
{
    public Context mContext;

    public List<ListSellTypeModel> mdata;
    
    private GlideImageLoader glide;
    
    public ListSellTypeAdapter(Context mContext, List<ListSellTypeModel> mdata)
    {
        this.mContext = mContext;
        this.mdata = mdata;
        glide = new GlideImageLoader();
    }

    @Override
    public int getCount()
    {
        return mdata.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflation and the findViewById lookups happen only for new rows; recycled rows take
            // their holder from the tag.
            convertView = mInflater.inflate(R.layout.farm_listselltype_adapter, null);
            holder = new ViewHolder();
            holder.tvMenuName = (TextView) convertView.findViewById(R.id.tvMenuName);
            holder.ivMenu = (ImageView) convertView.findViewById(R.id.ivMenu);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ListSellTypeModel model = mdata.get(position);
        holder.tvMenuName.setText(model.typeName);
        // The branch keys on typeId, not on imgPath, so the special entry's imgPath is ignored. An
        // entry with a non-empty typeId always passes its imgPath to the loader.
        if("".equals(model.typeId)){
        	glide.displayImage(mContext, R.drawable.farm_moreraw, holder.ivMenu);
        }else{
        	glide.displayImage(mContext, model.imgPath, holder.ivMenu);
        }
        return convertView;
    }

    public class ViewHolder
    {
        public ImageView ivMenu;

        public TextView tvMenuName;
    }
}
