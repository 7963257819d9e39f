/*
 * Inherits all of ChooseProduceTypeAdapter, so supply and purchase category rows show typeName
 * exactly as that list does.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;

import com.cyberix.newframing.model.ListSellTypeModel;

import java.util.List;

/**
 * 供应、求购分类列表，每行显示分类名称。
 */
public class SupplyTypeAdapter extends ChooseProduceTypeAdapter {

    public SupplyTypeAdapter(Context context, List<ListSellTypeModel> mdata) {
        super(context, mdata);
    }
}
