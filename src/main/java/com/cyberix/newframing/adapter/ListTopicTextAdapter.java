/*
 * Lays topic titles out as cells taken in groups of three and shows or hides two divider lines per
 * cell depending on where the cell falls. getView recycles cells through a ViewHolder tag, sets
 * the title, and derives divider visibility from the position and the list size.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ListTopicModel;

import java.util.List;

public class ListTopicTextAdapter extends BaseAdapter
{
    public Context context;

    public List<ListTopicModel> mdata;
    
    public ListTopicTextAdapter(Context context, List<ListTopicModel> mdata)
    {
        this.context = context;
        this.mdata = mdata;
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_listtopic_textadapter, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.lineH = (LinearLayout) convertView.findViewById(R.id.lineH);
            holder.lineV = (LinearLayout) convertView.findViewById(R.id.lineV);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ListTopicModel model = mdata.get(position);
        holder.tvTitle.setText(model.topicName);
        int sum = mdata.size();
        // js is the number of items in the final row, and is 3 when the total is a multiple of
        // three.
        int js = sum%3 == 0 ? 3 : sum%3;
        // lineH is hidden on every third cell (positions 2, 5, 8, ...), the last cell of each
        // group of three.
        if((position+1)%3==0){
        	holder.lineH.setVisibility(View.GONE);
        }else{
        	holder.lineH.setVisibility(View.VISIBLE);
        }
        // lineV is hidden for cells in the final group. With 7 items js is 1, so position 6 gives
        // 6+1+1 = 8 > 7 and hides it, while position 5 gives 7 and keeps it. With 6 items js is 3,
        // so positions 3 to 5 hide it.
        if((position+1+js)>mdata.size()){
        	holder.lineV.setVisibility(View.GONE);
        }else{
        	holder.lineV.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder
    {
        public TextView tvTitle;
        public LinearLayout lineH,lineV;
    }
}
