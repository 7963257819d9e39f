/*
 * Shows one organization, passed in as the "org" extra, as a list of its departments and a list of
 * its members. The screen can search members, open a department or a member, add departments or
 * users, or leave the organization, depending on the "isEdit" mode. onCreate reads the extras and
 * init applies the mode and wires the adapters and listeners. onResume reloads both lists from the
 * server each time the screen becomes visible. The keyword in fuzzy is shared by the search
 * button, the keyboard search action and the text watcher. A non-empty keyword hides the
 * department list and reloads only the members, and clearing the field restores and reloads both
 * lists. Leaving calls a sign-out task, then refetches the user's organizations and stores the
 * first one as current before closing.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ContactDeptAdapter;
import com.cyberix.newframing.adapter.ContactItemAdapter;
import com.cyberix.newframing.model.ContactInfoModel;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.task.Task_GetOrgs;
import com.cyberix.newframing.task.Task_ListBytz;
import com.cyberix.newframing.task.Task_ListDepartment;
import com.cyberix.newframing.task.Task_SignOut;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：OrgsListActivity
 * 类描述：组织列表界面
 */

public class OrgsListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener{
    ListView listOrg;
    ListView listUser;
    EditText etSearch;
    TextView tvDeptName;
    Button btSearch;
    TextView tvQuit;
    LinearLayout linAdd;
    TextView tvAddUser;
    TextView tvAddDept;
    /**
     * Required: onCreate dereferences it right away, so starting this screen without an "org"
     * extra throws a NullPointerException.
     */
    private LoginUserInfoModel orgModel;//组织model
    private ContactItemAdapter adapter;
    /**
     * Backing list for listUser. Loads clear and refill this same list and then notify the
     * adapter, so the list is never replaced.
     */
    private List<ContactInfoModel> data = new ArrayList<>();
    private ContactDeptAdapter deptAdapter;
    /**
     * Backing list for listOrg, updated in place the same way as data.
     */
    private List<DepartmentModel> deptData = new ArrayList<>();
    private String orgId;
    private String orgName;
    /**
     * Member search keyword sent with every member load; it is empty when no search is active.
     */
    private String fuzzy = "";
    /**
     * Screen mode. 0 shows the leave button, 1 shows the add bar, and 2 shows neither. Any other
     * value leaves both at their layout defaults.
     */
    private int isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.org_list_activity);
        orgModel = (LoginUserInfoModel) getIntent().getSerializableExtra("org");
        isEdit = getIntent().getIntExtra("isEdit",0);
        orgName = orgModel.organizationName;
        orgId = orgModel.organizationId;
        // The department list starts visible; only a search hides it.
        listOrg.setVisibility(View.VISIBLE);
        tvDeptName.setText(orgName);
        getNbBar().setNBTitle(orgName);
        init();
    }

    private void init() {
        if(isEdit == 0){
            linAdd.setVisibility(View.GONE);
            tvQuit.setVisibility(View.VISIBLE);
        }else if(isEdit == 1){
            linAdd.setVisibility(View.VISIBLE);
            tvQuit.setVisibility(View.GONE);
        }else if(isEdit == 2){
            linAdd.setVisibility(View.GONE);
            tvQuit.setVisibility(View.GONE);
        }
        // The adapter also receives the mode and the organization id and name, so rows can act on
        // this organization. The last two arguments are passed as empty strings.
        adapter = new ContactItemAdapter(OrgsListActivity.this, data,isEdit,orgId,orgName,"","");
        listUser.setAdapter(adapter);
        deptAdapter = new ContactDeptAdapter(OrgsListActivity.this,deptData);
        listOrg.setAdapter(deptAdapter);
        // The activity itself is every listener, so onItemClick and onClick tell the sources apart
        // by comparing views.
        etSearch.addTextChangedListener(OrgsListActivity.this);
        etSearch.setOnEditorActionListener(OrgsListActivity.this);
        listOrg.setOnItemClickListener(OrgsListActivity.this);
        listUser.setOnItemClickListener(OrgsListActivity.this);
        btSearch.setOnClickListener(OrgsListActivity.this);
        tvQuit.setOnClickListener(OrgsListActivity.this);
        tvAddDept.setOnClickListener(OrgsListActivity.this);
        tvAddUser.setOnClickListener(OrgsListActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so the first load happens here. Coming back from the add or
        // detail screens reloads both lists with the current keyword still applied.
        getDeptList();
        getOrgUserList();
    }

    /**
     * 获取组织人员列表
     */
    private void getOrgUserList() {
        Task_ListBytz task = new Task_ListBytz();
        task.orgId = orgId;
        task.fuzzy = fuzzy;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                // On a failed check the previous rows stay on screen unchanged.
                if (CommnAction.CheckReturn(o, getActivity())) {
                    String info = CommnAction.getInfo(o);
                    // Cleared only after a successful response, so a failure never empties the
                    // list.
                    data.clear();
                    Gson gson = new Gson();
                    List<ContactInfoModel> infos = gson.fromJson(info, new TypeToken<ArrayList<ContactInfoModel>>() {
                    }.getType());
                    data.addAll(infos);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 获取组织部门list
     */
    private void getDeptList() {
        // The loading indicator is tied only to the department request; member loads run without
        // it.
        showLoading();
        Task_ListDepartment task = new Task_ListDepartment();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                // Hidden before the result check so the indicator also goes away when the request
                // fails.
                hideLoading();
                if (CommnAction.CheckReturn(o, getActivity())) {
                    String info = CommnAction.getInfo(o);
                    deptData.clear();
                    Gson gson = new Gson();
                    List<DepartmentModel> infos = gson.fromJson(info, new TypeToken<ArrayList<DepartmentModel>>() {
                    }.getType());
                    deptData.addAll(infos);
                    deptAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler; the clicked row's parent is the ListView it belongs to.
        // The position then indexes into the matching backing list.
        if(view.getParent() == listOrg){
            DepartmentModel depModel = deptData.get(position);
            Intent intent = new Intent(OrgsListActivity.this,DeptListActivity.class);
            intent.putExtra("dept",depModel);
            intent.putExtra("orgName",orgName);
            intent.putExtra("orgId",orgId);
            intent.putExtra("isEdit",isEdit);
            // Besides the department, the next screen gets the organization, the same mode and a
            // flag saying it was opened from an organization.
            intent.putExtra("flag","org");
            startActivity(intent);
        }else if(view.getParent() == listUser){
            String userId = data.get(position).userId;
            Intent intent = new Intent(getActivity(),FarmUserInfoActivity.class);
            intent.putExtra("userId",userId);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btSearch) {
            // The local variable shadows the field until it is copied at the assignment below.
            // Surrounding spaces are trimmed, so a field holding only spaces counts as empty.
            String fuzzy = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(fuzzy)) {
                // An empty keyword only shows a prompt and leaves the current lists and keyword
                // unchanged.
                ToastUtil.toastShort(OrgsListActivity.this, "请输入关键字");
            } else {
                this.fuzzy = fuzzy;
                // While searching, only matching members are shown; the department list is hidden,
                // not reloaded.
                listOrg.setVisibility(View.GONE);
                getOrgUserList();
            }
        }else if(v == tvQuit){
            // Leaving is confirmed in a dialog first; the actual sign-out starts from its confirm
            // button.
            showDialog();
        }else if(v == tvAddDept){
            Intent intent = new Intent(OrgsListActivity.this,AddDeptActivity.class);
            intent.putExtra("orgId",orgId);
            startActivity(intent);
        }else if(v == tvAddUser){
            Intent intent = new Intent(OrgsListActivity.this,AddUserActivity.class);
            intent.putExtra("orgId",orgId);
            intent.putExtra("orgName",orgName);
            startActivity(intent);
        }
    }

    /**
     * Builds a custom dialog from farm_dialog, which must contain tvTitle, tvQd (confirm) and tvQx
     * (cancel).
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");

        View dialoglayout = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        builder.setView(dialoglayout);
        final AlertDialog alertDialog = builder.create();
        TextView etTitle = (TextView) dialoglayout.findViewById(R.id.tvTitle);
        etTitle.setText("确定退出该组织？");
        TextView btnQd = (TextView) dialoglayout.findViewById(R.id.tvQd);
        btnQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request starts; the result is handled later in
                // SignOut's callback.
                SignOut();
                alertDialog.dismiss();
            }
        });

        TextView btnQx = (TextView) dialoglayout.findViewById(R.id.tvQx);
        btnQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void SignOut() {
        // The signed-in user's id is read from the local config store and sent with the
        // organization id.
        String userId = FrmDBService.getConfigValue("userId");
        Task_SignOut task = new Task_SignOut();
        task.orgId = orgId;
        task.userId = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // On failure nothing happens and the screen stays open. On success the stored
                // organization data is refreshed before the screen closes.
                if (CommnAction.CheckReturn(object, getActivity())) {
                    GetOrgs();

                }
            }
        };
        task.start();
    }

    /**
     * Refetches the user's organizations after leaving one. The first returned organization
     * becomes the current one, with its nine fields copied into the secure store. With an empty
     * list, each of those keys is set to an empty string. Either way the screen shows a success
     * toast and closes. For example, if two organizations remain, the fields of the first one are
     * stored.
     */
    private void GetOrgs() {
        Task_GetOrgs task = new Task_GetOrgs();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    Gson gson = new Gson();
                    List<LoginUserInfoModel> orgs = gson.fromJson(info, new TypeToken<ArrayList<LoginUserInfoModel>>() {
                    }.getType());
                    // The raw JSON of the whole list is stored before the size check, so it is
                    // saved even when the list is empty.
                    FrmDBService.setSecurityValue("Orgs", info);
                    if (orgs.size() > 0) {
                        LoginUserInfoModel model = orgs.get(0);
                        String areaCode = model.areaCode;
                        String areaName = model.areaName;
                        String organizationId = model.organizationId;
                        String organizationName = model.organizationName;
                        String departmentName = model.departmentName;
                        String departmentId = model.departmentId;
                        String userType = model.type;
                        String level = model.level;
                        String orgDuty = model.orgDuty;
                        FrmDBService.setSecurityValue("departmentName", departmentName);
                        FrmDBService.setSecurityValue("departmentId", departmentId);
                        FrmDBService.setSecurityValue("areaName", areaName);
                        FrmDBService.setSecurityValue("areaCode", areaCode);
                        FrmDBService.setSecurityValue("organizationId", organizationId);
                        FrmDBService.setSecurityValue("organizationName", organizationName);
                        FrmDBService.setSecurityValue("type", userType);
                        FrmDBService.setSecurityValue("level", level);
                        FrmDBService.setSecurityValue("orgDuty", orgDuty);
                    }else{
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
                    ToastUtil.toastShort(getActivity(),"退出成功");
                    // Only reached on a successful response; a failed check keeps the screen open.
                    finish();
                }
            }
        };
        task.start();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action or an Enter key event. The event can be null for
        // editor actions, so it is checked before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String fuzzy = etSearch.getText().toString().trim();
            // Unlike the button, an empty keyword is ignored silently with no prompt.
            if (fuzzy.length() > 0) {
                this.fuzzy = fuzzy;
                listOrg.setVisibility(View.GONE);
                getOrgUserList();
            }
            // Returns true for search and Enter even when nothing was searched, so the keyboard
            // does not handle the key further.
            return true;
        }else {
            return false;
        }
    }

    /**
     * Left empty; TextWatcher requires it, and only afterTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, but acts only when the trimmed text is empty, for example after
        // the user deletes the keyword. Typing a keyword does not search by itself; that takes the
        // button or the keyboard action. Each edit that leaves the field blank or holding only
        // spaces reloads both lists again.
        if (etSearch.getText().toString().trim().length() == 0) {
            // Resetting the keyword before reloading makes the member load fetch the unfiltered
            // list.
            fuzzy = "";
            listOrg.setVisibility(View.VISIBLE);
            getOrgUserList();
            getDeptList();
        }
    }
}
