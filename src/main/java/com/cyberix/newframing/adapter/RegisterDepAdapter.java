/*
 * Reuses ContactDeptAdapter as is, so its rows show departmentName with the same layout and
 * holder.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;

import com.cyberix.newframing.model.DepartmentModel;

import java.util.List;

/**
 * 选择部门列表，每行显示部门名称。
 */
public class RegisterDepAdapter extends ContactDeptAdapter {

    public RegisterDepAdapter(Context context, List<DepartmentModel> mdata) {
        super(context, mdata);
    }
}
