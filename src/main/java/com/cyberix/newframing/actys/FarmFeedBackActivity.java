/*
 * Lets the user send written feedback about one supply/demand item to a single parent department
 * of an organisation. onCreate reads both ids from the launching intent, then GetOrgDepart fetches
 * the parent departments and fills the list. Each row's checkbox writes into the shared isSelected
 * map and parentDepart, so at most one department stays chosen. Tapping submit runs FeedBack only
 * when parentDepart is non-empty; it sends the text, department id and both ids, and closes the
 * screen on success.
 */
package com.cyberix.newframing.actys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.newframing.model.OrgDepartModel;
import com.cyberix.newframing.task.Task_FeedBack;
import com.cyberix.newframing.task.Task_OrgDepart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FarmFeedBackActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * Assigned by FarmFeedBackActivity$$ViewBinder, which also sets them back to null on unbind.
     */
    EditText etContent;
    TextView tvSubmit;
    MyListView listView;
    private String supplydemandId;
    private List<OrgDepartModel> data = new ArrayList<OrgDepartModel>();
    private String orgId;
    private FeedBackAdapter adapter;
    /**
     * Maps row position to checked state. It is rebuilt with every position false when the list
     * loads, and the adapter reads it for each row, so it must cover every index of data before
     * the adapter is set.
     */
    private Map<Integer, Boolean> isSelected;
    /**
     * Id of the chosen department. An empty string means nothing is chosen, which blocks
     * submission in onClick.
     */
    private String parentDepart = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_feedback_activity);
        getNbBar().setNBTitle("上级反馈");
        supplydemandId = getIntent().getStringExtra("supplydemandId");
        orgId = getIntent().getStringExtra("orgId");
        InitUI();
        GetOrgDepart();
    }

    private void InitUI() {
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 获取上级部门
     */
    private void GetOrgDepart() {
        Task_OrgDepart task = new Task_OrgDepart();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    // A literal "{}" response means the organisation has no parent department, so
                    // the screen shows a message and closes because there is nowhere to send
                    // feedback.
                    if ("{}".equals(data)) {
                        ToastUtil.toastShort(getActivity(), "无上级部门，无法反馈");
                        finish();
                    } else {
                        String info = CommnAction.getInfo(data);
                        Gson gson = new Gson();
                        // The info part of the response is parsed as a JSON array of
                        // OrgDepartModel and appended to data, which the adapter then holds by
                        // reference.
                        List<OrgDepartModel> models = gson.fromJson(info, new TypeToken<ArrayList<OrgDepartModel>>() {
                        }.getType());
                        FarmFeedBackActivity.this.data.addAll(models);

                        if (FarmFeedBackActivity.this.data == null || FarmFeedBackActivity.this.data.size() == 0) {

                        } else {
                            if (isSelected != null) {
                                isSelected = null;
                            }
                            // For example, three departments give {0:false, 1:false, 2:false}, so
                            // no checkbox starts ticked.
                            isSelected = new HashMap<Integer, Boolean>();
                            for (int j = 0; j < FarmFeedBackActivity.this.data.size(); j++) {
                                isSelected.put(j, false);
                            }
                            adapter = new FeedBackAdapter(getActivity(), FarmFeedBackActivity.this.data);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            if (TextUtils.isEmpty(parentDepart)) {
                ToastUtil.toastShort(this, "请选择反馈部门");
            } else {
                FeedBack();
            }
        }
    }

    /**
     * Only the department choice is checked before sending; the content may be empty. The loading
     * indicator is hidden for any result, and the screen closes only when CheckReturn accepts it.
     */
    private void FeedBack() {
        showLoading();
        Task_FeedBack task = new Task_FeedBack();
        task.supplydemandId = supplydemandId;
        task.feed = etContent.getText().toString();
        task.parentDepart = parentDepart;
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "反馈成功");
                    finish();
                }
            }
        };
        task.start();

    }

    class FeedBackAdapter extends BaseAdapter {

        public Context context;
        public List<OrgDepartModel> mdata;

        public FeedBackAdapter(Context context, List<OrgDepartModel> mdata) {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewHolder viewHolder = null;
            final OrgDepartModel parentDepartmentModel;
            // Recycled rows reuse their ViewHolder through the view tag. A new listener is set on
            // every bind so that it captures the current position and model.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.farm_feedback_adapter, null);
                viewHolder.tvDepartmentName = (TextView) convertView.findViewById(R.id.tvDepartmentName);
                viewHolder.ckDepartment = (CheckBox) convertView.findViewById(R.id.ckDepartment);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            parentDepartmentModel = mdata.get(position);
            viewHolder.tvDepartmentName.setText(parentDepartmentModel.departmentName);
            viewHolder.ckDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Single-choice toggle: read the clicked row's new state, reset every
                        // entry to false, then store the new state. For example, with row 1
                        // ticked, tapping row 2 gives {0:false, 1:false, 2:true} and parentDepart
                        // becomes row 2's departmentId. Tapping row 2 again leaves all entries
                        // false and parentDepart "".
                        boolean isCheck = !isSelected.get(position);
                        Set<Integer> keys = isSelected.keySet();
                        for (Integer i : keys) {
                            isSelected.put(i, false);
                        }
                        isSelected.put(position, isCheck);
                        // Redraws every row so the previously ticked checkbox shows as unticked.
                        adapter.notifyDataSetChanged();
                        if (isCheck) {
                            parentDepart = parentDepartmentModel.departmentId;
                        } else {
                            parentDepart = "";
                        }
                }
            });
            // Rows use a click listener rather than a checked-change listener, so this setChecked
            // call only restores the map's state on a recycled view and does not run the selection
            // logic again.
            viewHolder.ckDepartment.setChecked(isSelected.get(position));
            return convertView;
        }

        public class ViewHolder {
            public TextView tvDepartmentName;
            public CheckBox ckDepartment;
        }
    }
}
