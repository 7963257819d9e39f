/*
 * Shows product specs as a single-choice list, where the selected item has white text on the red
 * background and the rest black on white. The host calls changeSelected with the tapped position.
 * The adapter stores it and redraws only when it differs from the current choice.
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
import com.cyberix.newframing.model.SpecModel;

import java.util.List;

/**
 * 商品规格适配器
 */
public class SpecListAdapter extends BaseAdapter {
    public Context context;
    public List<SpecModel> mdata;
    /**
     * Starts at 0, so the first spec is highlighted before any tap; no value means "nothing
     * selected".
     */
    int mSelect = 0;   //选中项

    public SpecListAdapter(Context context, List<SpecModel> data) {
        this.context = context;
        this.mdata = data;
    }

    //刷新方法
    public void changeSelected(int position) {
        // Tapping the spec that is already selected skips the redraw.
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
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
    public View getView(final int position, View contentView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = inflater.inflate(R.layout.speclist_adapter, null);
            holder.tvSpec = (TextView) contentView.findViewById(R.id.tvSpec);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        SpecModel model = mdata.get(position);
        holder.tvSpec.setText(model.name);
        // Every row sets both colour and background, because a recycled view may still carry the
        // other state.
        if (mSelect == position) {
            holder.tvSpec.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvSpec.setBackgroundResource(R.drawable.edittext_red_bg);
        } else {
            holder.tvSpec.setTextColor(Color.parseColor("#000000"));
            holder.tvSpec.setBackgroundResource(R.drawable.edittext_white_bg);
        }
        return contentView;
    }

    public class ViewHolder {
        public TextView tvSpec;
    }
}
