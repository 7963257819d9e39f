/*
 * Presents PetTypeModel choices as single-text rows of type_name, reusing row views through a
 * ViewHolder kept in each view's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.PetTypeModel;

import java.util.List;

/**
 * 宠物种类、品种、性别、绝育情况或科室的选择列表，每行显示名称。
 */
public class PetChooseAdapter extends BaseAdapter {

    public Context mContext;
    public List<PetTypeModel> mdata;

    public PetChooseAdapter(Context context, List<PetTypeModel> mdata) {
        this.mContext = context;
        // The list is stored by reference. It must not be null, and caller changes show after
        // notifyDataSetChanged.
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
        // Ids equal positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // Only a new row is inflated and searched for tvTypeName; recycled rows fetch the holder
        // with getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pet_choose_adapter, null);
            holder = new ViewHolder();
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PetTypeModel model = mdata.get(position);
        // Set on every bind, so a reused row shows this item's name.
        holder.tvTypeName.setText(model.type_name);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvTypeName;
    }
}
