/*
 * Binds a list of EconomyModel items to rows of the economy_adapter layout, showing only each
 * item's title. Rows are reused through a ViewHolder stored in the view tag, so findViewById runs
 * once per inflated row.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.EconomyModel;

import java.util.List;

public class EconomyAdapter extends BaseAdapter {
    public Context context;
    /**
     * Read directly on every call. After the list changes, notifyDataSetChanged must be called so
     * the ListView picks up the new size.
     */
    public List<EconomyModel> mdata;

    public EconomyAdapter(Context context, List<EconomyModel> mdata) {
        super();
        this.context = context;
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params on the layout's root element are
            // ignored.
            convertView = inflater.inflate(R.layout.economy_adapter, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EconomyModel model = mdata.get(position);
        // Overwritten on every bind, so a recycled row shows only the current item's title.
        holder.tvTitle .setText(model.title);

        return convertView;
    }

    public class ViewHolder {
        public TextView tvTitle;
    }
}
