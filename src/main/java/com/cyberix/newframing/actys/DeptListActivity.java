/*
 * Shows the members of one department and lets the user search them by keyword. Depending on the
 * level passed in, it also offers quitting the organization, or adding users and editing the
 * department. onCreate reads the organization and department from the launching Intent, and init
 * chooses which actions are visible and wires every listener. onResume fetches the member list
 * into the one data list shared with ContactItemAdapter, so the list reloads on first show and
 * whenever the screen comes back. Quitting runs Task_SignOut and then Task_GetOrgs, which rewrites
 * the stored current organization before the screen closes.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ContactItemAdapter;
import com.cyberix.newframing.model.ContactInfoModel;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.task.Task_GetOrgs;
import com.cyberix.newframing.task.Task_ListByBm;
import com.cyberix.newframing.task.Task_SignOut;

import java.util.ArrayList;
import java.util.List;

public class DeptListActivity extends FrameBaseActivity implements View.OnClickListener
        , TextWatcher, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

    @BindView(R.id.listUser)
    ListView listUser;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvOrgName)
    TextView tvOrgName;
    @BindView(R.id.tvDeptName)
    TextView tvDeptName;
    @BindView(R.id.ivGt)
    ImageView ivGt;
    @BindView(com.epoint.resource.R.id.btSearch)
    Button btSearch;
    @BindView(R.id.tvQuit)
    TextView tvQuit;
    @BindView(R.id.linAdd)
    LinearLayout linAdd;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;
    @BindView(R.id.tvEditDept)
    TextView tvEditDept;

    private int isEdit;//0：普通权限；1：管理员权限
    private String orgName;
    private String orgId;
    private String deptId;
    private String deptName;
    /**
     * Only the value "dept" is checked: it means the org extra carries a LoginUserInfoModel. Any
     * other value, null included, means a DepartmentModel plus separate orgName and orgId extras.
     */
    private String flag;//入口标识
    /**
     * Set only in the "dept" case, where it is passed on to OrgsListActivity; otherwise it stays
     * null.
     */
    private LoginUserInfoModel orgModel;
    private DepartmentModel deptModel;
    /**
     * Handed to ContactItemAdapter by reference, so it is refilled in place with clear and addAll
     * and never reassigned.
     */
    private List<ContactInfoModel> data = new ArrayList<ContactInfoModel>();
    /**
     * Sent as the fuzzy field of every list request; reset to empty when the search box is
     * cleared.
     */
    private String fuzzy = "";//搜索条件
    private ContactItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.dept_list_activity);
        flag = getIntent().getStringExtra("flag");
        // Defaults to 0 when the extra is missing, which gives the ordinary view with the quit
        // action.
        isEdit = getIntent().getIntExtra("isEdit", 0);
        if ("dept".equals(flag)) {
            // A missing org or dept extra gives null here, and the field reads below then throw
            // NullPointerException.
            orgModel = (LoginUserInfoModel) getIntent().getSerializableExtra("org");
            orgName = orgModel.organizationName;
            orgId = orgModel.organizationId;
            deptName = orgModel.departmentName;
            deptId = orgModel.departmentId;
        } else {
            deptModel = (DepartmentModel) getIntent().getSerializableExtra("dept");
            orgName = getIntent().getStringExtra("orgName");
            orgId = getIntent().getStringExtra("orgId");
            deptName = deptModel.departmentName;
            deptId = deptModel.departmentId;
        }
        ivGt.setVisibility(View.VISIBLE);
        tvOrgName.setText(orgName);
        tvDeptName.setText(deptName);
        getNbBar().setNBTitle(orgName);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded here rather than in onCreate. It therefore runs after onCreate on
        // first show and again on return from AddUserActivity or any other screen, which keeps the
        // members current.
        getDeptUserList();
    }

    private void init() {
        // A value of 2 hides both the add row and the quit link. A value outside 0 to 2 leaves
        // both as the layout defines them.
        if (isEdit == 0) {//普通
            linAdd.setVisibility(View.GONE);
            tvQuit.setVisibility(View.VISIBLE);
        } else if (isEdit == 1) {//权限
            linAdd.setVisibility(View.VISIBLE);
            tvQuit.setVisibility(View.GONE);
        } else if (isEdit == 2) {
            linAdd.setVisibility(View.GONE);
            tvQuit.setVisibility(View.GONE);
        }
        // The adapter also receives the level and the organization and department names and ids;
        // after a rename, onActivityResult builds a new adapter rather than updating this one.
        adapter = new ContactItemAdapter(this, data, isEdit,orgId,orgName,deptId,deptName);
        listUser.setAdapter(adapter);
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
        btSearch.setOnClickListener(this);
        tvOrgName.setOnClickListener(this);
        tvQuit.setOnClickListener(this);
        tvEditDept.setOnClickListener(this);
        tvAddUser.setOnClickListener(this);
        listUser.setOnItemClickListener(this);
    }

    private void getDeptUserList() {
        // hideLoading runs first in the callback, so the spinner stops whether or not CheckReturn
        // accepts the response; a rejected response leaves the old list on screen.
        showLoading();
        Task_ListByBm task = new Task_ListByBm();
        task.departmentId = deptId;
        task.fuzzy = fuzzy;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String info = CommnAction.getInfo(data);
                    // Old rows are cleared only once a response passes CheckReturn, and the parsed
                    // JSON array replaces them entirely, so each search or reload shows just the
                    // server's latest results.
                    DeptListActivity.this.data.clear();
                    List<ContactInfoModel> temp = new Gson().fromJson(info, new TypeToken<ArrayList<ContactInfoModel>>() {
                    }.getType());
                    DeptListActivity.this.data.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // An empty or whitespace-only keyword shows a toast and leaves fuzzy and the list
        // unchanged.
        if (v == btSearch) {
            String keyWord = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtil.toastShort(this, "请输入关键字");
            } else {
                fuzzy = keyWord;
                getDeptUserList();
            }
        } else if (v == tvOrgName) {
            // From the "dept" entry, the organization list opens with the same org model and this
            // screen closes; otherwise closing alone returns to the screen that opened this one.
            if ("dept".equals(flag)) {
                Intent intent = new Intent(this, OrgsListActivity.class);
                intent.putExtra("org", orgModel);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        } else if (v == tvQuit) {//退出组织
            showDialog();
        } else if (v == tvAddUser) {//添加用户
            Intent intent = new Intent(this, AddUserActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("orgName", orgName);
            intent.putExtra("deptId", deptId);
            intent.putExtra("deptName", deptName);
            startActivity(intent);
        } else if (v == tvEditDept) {//编辑部门
            Intent intent = new Intent(this, ChangeDeptActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("deptId", deptId);
            intent.putExtra("deptName", deptName);
            // Request code 1001 is the code onActivityResult checks for the rename-or-close
            // result.
            startActivityForResult(intent, 1001);
        }
    }

    //弹框提示
    private void showDialog() {
        // Uses the custom farm_dialog layout instead of the builder's buttons; alertDialog is
        // final so that both click handlers can dismiss it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvTitle.setText("确定退出该组织？");
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SignOut only starts an asynchronous task, so the dialog closes at once and the
                // screen finishes later, from GetOrgs' callback.
                SignOut();
                alertDialog.dismiss();
            }
        });
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    //退出组织
    private void SignOut() {
        // The user is taken from the value saved under userId in the FrmDBService config; no
        // loading indicator is shown for this request.
        String userId = FrmDBService.getConfigValue("userId");
        Task_SignOut task = new Task_SignOut();
        task.orgId = orgId;
        task.userId = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    // Only a successful sign-out goes on to refresh the organizations; on a
                    // rejected response nothing more happens and the screen stays open.
                    GetOrgs();
                }
            }
        };
        task.start();
    }

    //获取组织机构(如果有,默认保存第一项组织机构人员信息,
    // 如果没有,删除相关信息)
    private void GetOrgs() {
        Task_GetOrgs task = new Task_GetOrgs();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String info = CommnAction.getInfo(data);
                    List<LoginUserInfoModel> orgs = new Gson().fromJson(info, new TypeToken<ArrayList<LoginUserInfoModel>>() {
                    }.getType());
                    // The raw JSON is saved under Orgs whether or not the parsed list is empty.
                    FrmDBService.setSecurityValue("Orgs", info);
                    // With organizations left, the first entry returned becomes the current one.
                    // For example, if the server returns two entries, index 0 supplies all nine
                    // stored values and the second entry is ignored.
                    if (orgs.size() > 0) {
                        LoginUserInfoModel model = orgs.get(0);
                        String areaCode = model.areaCode;
                        String areaName = model.areaName;
                        String organizationId = model.organizationId;
                        String organizationName = model.organizationName;
                        String departmentName = model.departmentName;
                        String departmentId = model.departmentId;
                        String type = model.type;
                        String orgLevel = model.level;
                        String orgDuty = model.orgDuty;
                        FrmDBService.setSecurityValue("departmentName", departmentName);
                        FrmDBService.setSecurityValue("departmentId", departmentId);
                        FrmDBService.setSecurityValue("areaName", areaName);
                        FrmDBService.setSecurityValue("areaCode", areaCode);
                        FrmDBService.setSecurityValue("organizationId", organizationId);
                        FrmDBService.setSecurityValue("organizationName", organizationName);
                        FrmDBService.setSecurityValue("type", type);
                        FrmDBService.setSecurityValue("level", orgLevel);
                        FrmDBService.setSecurityValue("orgDuty", orgDuty);
                    } else {
                        // With no organizations left, the same nine keys are set to empty strings,
                        // so no earlier organization stays stored as current.
                        FrmDBService.setSecurityValue("departmentName", "");
                        FrmDBService.setSecurityValue("departmentId", "");
                        FrmDBService.setSecurityValue("areaName", "");
                        FrmDBService.setSecurityValue("areaCode", "");
                        FrmDBService.setSecurityValue("organizationId", "");
                        FrmDBService.setSecurityValue("organizationName", "");
                        FrmDBService.setSecurityValue("type", "");
                        FrmDBService.setSecurityValue("level", "");
                        FrmDBService.setSecurityValue("orgDuty", "");
                    }
                    // The toast and finish happen after either branch, but only for a response
                    // that passes CheckReturn.
                    ToastUtil.toastShort(getActivity(), "退出成功");
                    finish();
                }
            }
        };
        task.start();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the keyboard's search action and a hardware Enter key; the event can be
        // null for editor actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH||(event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) {
            String keyWord = etSearch.getText().toString().trim();
            if (keyWord.length() > 0) {
                fuzzy = keyWord;
                getDeptUserList();
            }
            // The event is consumed even when the keyword is empty, so Enter on an empty box does
            // nothing, whereas the search button shows a toast.
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied box triggers a reload, with fuzzy reset to "", so deleting the keyword
        // brings back the full list. Typing text does not search until the user confirms. A box
        // holding only spaces also counts as empty and reloads on each change.
        String keyWord = etSearch.getText().toString().trim();
        if (keyWord.length() == 0) {
            fuzzy = "";
            getDeptUserList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into data, the list the adapter displays.
        ContactInfoModel model = data.get(position);
        String ryNum = model.userId;
        Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
        intent.putExtra("userId", ryNum);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "update" only changes the department name. Any other flag closes this screen.
        if (requestCode==1001&&resultCode==RESULT_OK){
            String flag=data.getStringExtra("flag");
            if ("update".equals(flag)){
                String newDeptName=data.getStringExtra("deptName");
                deptName=newDeptName;
                tvDeptName.setText(newDeptName);
                // The same member list is reused, so no new request is sent; only the adapter is
                // rebuilt so that it receives the new deptName.
                adapter = new ContactItemAdapter(this, this.data, isEdit,orgId,orgName,deptId,deptName);
                listUser.setAdapter(adapter);
            }else {
                finish();
            }
        }
    }
}
