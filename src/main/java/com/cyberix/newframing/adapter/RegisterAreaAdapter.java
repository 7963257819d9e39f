/*
 * Adds nothing to AreaAdapter; rows, layout and the binding of areaName all come from the parent
 * unchanged.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;

import com.cyberix.newframing.model.AreaModel;

import java.util.List;

/**
 * 选择地区列表，每行显示区域名称。
 */
public class RegisterAreaAdapter extends AreaAdapter {

    public RegisterAreaAdapter(Context context, List<AreaModel> mdata) {
        super(context, mdata);
    }
}
