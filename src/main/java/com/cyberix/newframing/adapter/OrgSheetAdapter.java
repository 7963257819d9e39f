/*
 * Turns ZjfxModel area statistics into rows of org_sheet_adapter, one area per row with three
 * counts. Each count area opens a matching detail list for that area. Count, items and position
 * ids come from the caller's mdata list. getView reuses rows through a tagged ViewHolder, writes
 * the counts with a "个" suffix, shows the time only on the first row, and installs fresh click
 * listeners on every bind. Each listener captures that bind's model m and starts an activity with
 * m.areaCode under the "areaCode" extra.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.actys.StatisticsFWListActivity;
import com.cyberix.newframing.actys.StatisticsGovListActivity;
import com.cyberix.newframing.actys.StatisticsNCListActivity;
import com.cyberix.newframing.model.ZjfxModel;

import java.util.List;

/**
 * Description:机构报表适配器
 *
 */
public class OrgSheetAdapter extends BaseAdapter {

    private Context mContext;
    private List<ZjfxModel> mdata;

    public OrgSheetAdapter(Context context, List<ZjfxModel> mdata) {
        mContext = context;
        this.mdata = mdata;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.org_sheet_adapter, null);
            holder = new ViewHolder();
            holder.tvAreaName = (TextView) convertView.findViewById(R.id.tvAreaName);
            holder.tvCyNum = (TextView) convertView.findViewById(R.id.tvCyNum);
            holder.tvFwNum = (TextView) convertView.findViewById(R.id.tvFwNum);
            holder.tvZfNum = (TextView) convertView.findViewById(R.id.tvZfNum);
            holder.lincy = (LinearLayout) convertView.findViewById(R.id.lincy);
            holder.linfw = (LinearLayout) convertView.findViewById(R.id.linfw);
            holder.linsn = (LinearLayout) convertView.findViewById(R.id.linsn);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ZjfxModel m = mdata.get(position);
        holder.tvAreaName.setText(m.areaName);
        // Counts are concatenated as they are, so a cy of 5 shows "5个".
        holder.tvCyNum.setText(m.cy + "个");
        holder.tvFwNum.setText(m.fw + "个");
        holder.tvZfNum.setText(m.zf + "个");

        // Only the first row shows a time; the report time is taken from that row's model.
        if(position == 0){
            holder.tvTime.setText(m.time);
        } else {
            // Clearing the text is needed because a recycled row that was once at position 0 would
            // otherwise keep showing the time.
            holder.tvTime.setText("");
        }

        // Listeners are replaced on each bind instead of being set once at inflate. This way a
        // recycled row always opens the area of the model it now shows; lincy leads to
        // StatisticsNCListActivity.
        holder.lincy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StatisticsNCListActivity.class);
                intent.putExtra("areaCode", m.areaCode);
                mContext.startActivity(intent);
            }
        });


        // linfw opens StatisticsFWListActivity with the same areaCode extra.
        holder.linfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StatisticsFWListActivity.class);
                intent.putExtra("areaCode", m.areaCode);
                mContext.startActivity(intent);
            }
        });


        // linsn opens StatisticsGovListActivity, again keyed only by areaCode.
        holder.linsn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StatisticsGovListActivity.class);
                intent.putExtra("areaCode", m.areaCode);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's text views and its three clickable containers.
     */
    public class ViewHolder {
        public TextView tvAreaName, tvCyNum, tvFwNum, tvZfNum, tvTime;
        public LinearLayout lincy, linfw, linsn;
    }

}
