/*
 * Inherits every behaviour of AreaAdapter; only the class name differs, so both render areaName
 * rows identically.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;

import com.cyberix.newframing.model.AreaModel;

import java.util.List;

/**
 * 二级区域（地区筛选弹窗右列），每行显示区域名称，不标记选中项。
 */
public class AreaAdapter2 extends AreaAdapter {

    public AreaAdapter2(Context context, List<AreaModel> mdata) {
        super(context, mdata);
    }
}
