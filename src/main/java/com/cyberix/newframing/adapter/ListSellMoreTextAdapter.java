/*
 * Lists sale category names and highlights one selected row. The selection index lives in mSelect,
 * starts at the first row, and changes only through changeSelected, which triggers a redraw.
 * getView then compares each position with it to choose the text colour.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ListSellTypeModel;

import java.util.List;

public class ListSellMoreTextAdapter extends BaseAdapter
{
    public Context mContext;

    public List<ListSellTypeModel> mdata;
    
    /**
     * Position of the highlighted row; an index outside the list highlights no row.
     */
    int mSelect = 0;   //选中项
    
    public ListSellMoreTextAdapter(Context mContext, List<ListSellTypeModel> mdata)
    {
        this.mContext = mContext;
        this.mdata = mdata;
    }

    public void changeSelected(int position){ //刷新方法
        // Skipping the refresh when the position is unchanged avoids rebinding every visible row
        // on a repeated tap.
        if(position != mSelect){
            mSelect = position;
            notifyDataSetChanged();
        }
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
            convertView = mInflater.inflate(R.layout.listsell_text_adapter, null);
            holder = new ViewHolder();
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ListSellTypeModel model = mdata.get(position);
        holder.tvTypeName.setText(model.typeName);
        // Both branches set a colour because a recycled row may still carry the highlight of the
        // row it showed before.
        if(mSelect==position){
         	holder.tvTypeName.setTextColor(Color.parseColor("#ff0030"));
        }else{
		    holder.tvTypeName.setTextColor(Color.parseColor("#222222"));
        }
        return convertView;
    }

    public class ViewHolder
    {
        public TextView tvTypeName;
    }
}
