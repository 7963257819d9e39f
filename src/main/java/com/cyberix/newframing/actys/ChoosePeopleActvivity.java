/*
 * Lets the user walk an organization tree level by level, tick nodes as recipients, and then
 * publish a new notice or forward an existing one to them. Tapping a row whose id contains "4-"
 * reloads the list as areas through `Task_AllOrg`, and one containing "1-" reloads it as child
 * departments through `Task_ChildDepartment`. Before each descent, the current `step`, `areaCode`
 * and `orgId` are stored in the `count*` maps under the depth counter `flag`, and the nav-bar "上级"
 * button pops them back. Ticks accumulate in `select` across levels. `tvEdit` sends them to
 * `SelectPeopleActivity` for editing, and `tvPub` joins their ids, uploads any chosen photos
 * first, then saves or forwards according to `comeFlag`.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.newframing.model.FileModel;
import com.cyberix.newframing.model.OrgModel;
import com.cyberix.newframing.task.Task_AllOrg;
import com.cyberix.newframing.task.Task_ChildDepartment;
import com.cyberix.newframing.task.Task_ForwardNotice;
import com.cyberix.newframing.task.Task_SaveNotice;
import com.cyberix.newframing.task.Task_UpdateAttachment;
import com.cyberix.photo.action.SelectPhotosAction;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePeopleActvivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Rows of the level now on screen; every load callback clears and refills it, and the adapter
     * reads it directly.
     */
    private List<OrgModel> data = new ArrayList<>();
    private OrgAdapter adapter;
    /**
     * `step` records which request filled `data` ("area" or "org") and is what gets saved in
     * `countStep` before a descent.
     */
    private String areaCode = "",orgId = "",step = "",backAreaCode,backOrgId,backStep;
    /**
     * Starts at 1 for the top level, where the back button stays hidden; `onItemClick` raises it
     * after starting a load and the back button lowers it.
     */
    private int flag = 1;//标识查询第几次
    CheckBox ckAll;
    MyListView myList;
    TextView tvEdit,tvPub;
    RelativeLayout rlCkAll;
    /**
     * Read from the intent with default 0; 0 publishes a new notice through `saveNotice`, and any
     * other value forwards `noticeId`.
     */
    private int comeFlag;
    /**
     * Chosen nodes from every level visited; membership tests use `List.contains`, so they rely on
     * `OrgModel.equals`.
     */
    private List<OrgModel> select = new ArrayList<>();
    private String title,content,noticeId;
    /**
     * Each key is a depth and each value is the state in effect there before descending. Example:
     * at `flag` 1, tapping "4-37" stores the current step, area code and org id under key 1, sets
     * `areaCode` to "37" and raises `flag` to 2; pressing back lowers `flag` to 1 and restores
     * from key 1.
     */
    private Map<Integer,String> countAreaCode = new HashMap<>();
    private Map<Integer,String> countOrgId = new HashMap<>();
    private Map<Integer,String> countStep = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_choosepeople_activity);
        getNbBar().setNBTitle("选择部门or人员");
        getNbBar().nbRightText.setText("上级");
        getNbBar().nbRightText.setBackgroundResource(R.drawable.edittext_background);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(10, 5, 10, 5);
        getNbBar().nbRightText.setLayoutParams(params);
        getNbBar().nbRightText.setPadding(10,5,10,5);
        getNbBar().nbRightText.setOnClickListener(this);
        // Hidden at the top level; the load callbacks show it whenever `flag` is above 1.
        getNbBar().nbRightText.setVisibility(View.GONE);
        tvEdit.setOnClickListener(this);
        tvPub.setOnClickListener(this);
        ckAll.setOnCheckedChangeListener(this);
        adapter = new OrgAdapter();
        myList.setAdapter(adapter);
        myList.setOnItemClickListener(this);

        // Seeds `orgId` from stored config, so the first descent saves this value into
        // `countOrgId`.
        orgId = FrmDBService.getConfigValue("organizationId");

        comeFlag = getIntent().getIntExtra("comeFlag",0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        noticeId = getIntent().getStringExtra("noticeId");
        // The first load is always an area listing using the initial `areaCode`.
        GetOrg();
    }

    /**
     * Requests the area list for `areaCode`. The callback replaces `data`, marks the level as
     * "area", and shows the select-all row only when the list is non-empty. `flag` is read when
     * the response is handled, not when the request is sent.
     */
    private void GetOrg(){
        Task_AllOrg task = new Task_AllOrg();
        task.areaCode = areaCode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())){
                    String result = CommnAction.getInfo(obj);
                    data.clear();
                    step = "area";
                    if (flag == 1)getNbBar().nbRightText.setVisibility(View.GONE);
                    else  getNbBar().nbRightText.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<OrgModel>>(){}.getType();
                    List<OrgModel> temp = gson.fromJson(result,type);
                    if (temp.size() > 0) {
                        rlCkAll.setVisibility(View.VISIBLE);
                        data.addAll(temp);
                    }
                    else rlCkAll.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if (v == getNbBar().nbRightText){
            // Decrement happens before the lookup because each snapshot was saved under the depth
            // it was taken at; from depth 2 this reads key 1.
            --flag;
            backStep = countStep.get(flag);
            // Only a stored "area" reloads areas; any other value, including no entry for this
            // depth, takes the department branch with the restored `orgId`.
            if ("area".equals(backStep)){
                areaCode = countAreaCode.get(flag);
                GetOrg();
            } else {
                orgId = countOrgId.get(flag);
                GetChildDepartment();
            }
            // `data` is emptied before `ckAll` is unticked, so the resulting `onCheckedChanged`
            // call removes nothing from `select` and ticks from the level being left are kept.
            data.clear();
            ckAll.setChecked(false);
        } else if (v == tvEdit){
            if (select.size() > 0){
                Intent intent = new Intent(this,SelectPeopleActivity.class);
                // `select` is an `ArrayList`, so the cast to `Serializable` holds; the edited list
                // comes back through request 1001 in `onActivityResult`.
                intent.putExtra("select",(Serializable) select);
                startActivityForResult(intent,1001);
            } else {
                ToastUtil.toastShort(this,"您还未选择人员");
            }
        } else if (v == tvPub){
            if (select.size() > 0){
                int size = select.size();
                // Builds a comma-separated id list in selection order; for ids "4-3" and "1-8" the
                // result is "4-3,1-8". The first element overwrites any value left from a previous
                // build.
                for (int a = 0;a < size;a++){
                    if (a == 0)noticeorg = select.get(a).getOrgId();
                    else noticeorg = noticeorg + "," +select.get(a).getOrgId();
                }
                // The button is disabled while a request is in flight to block a second publish;
                // each failure path re-enables it and restores its text and colour.
                tvPub.setEnabled(false);
                tvPub.setText("已发布");
                tvPub.setTextColor(Color.parseColor("#808080"));
                // Photos chosen elsewhere are uploaded first, so their server paths are in
                // `imgFiles` before `saveNotice` sends them.
                if (SelectPhotosAction.tempSelectBitmap.size() > 0){
                    UploadFile();
                } else {
                    pubNotice();
                }
            } else {
                ToastUtil.toastShort(this,"您还未选择人员");
            }
        }

    }
    /**
     * `noticeorg` holds the recipient id list built by `tvPub`; `imgFiles` holds the server file
     * paths filled in by `UploadFile`.
     */
    private String noticeorg = "";
    private List<String> imgFiles = new ArrayList<>();

    private void pubNotice(){
        if (comeFlag == 0)saveNotice();
        else forwardNotice();
    }

    //转发
    private void forwardNotice(){
        // Sends only the notice id and the recipient list; `title`, `content` and `imgFiles` are
        // not used here. On success, `FLAG_ACTIVITY_CLEAR_TOP` returns to an existing
        // `FarmInformActivity` in the task by finishing the activities above it.
        Task_ForwardNotice task = new Task_ForwardNotice();
        task.noticeId = noticeId;
        task.noticeorg = noticeorg;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())){
                    ToastUtil.toastShort(getActivity(),"转发成功");
                    Intent intent = new Intent(getActivity(),FarmInformActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    tvPub.setEnabled(true);
                    tvPub.setText("发布");
                    tvPub.setTextColor(Color.parseColor("#1E9BFF"));
                }
            }
        };
        task.start();
    }

    //发布
    private void saveNotice(){
        // `title` and `content` come from the launching intent; `imgPaths` stays empty unless
        // `UploadFile` has filled it.
        Task_SaveNotice task = new Task_SaveNotice();
        task.title = title;
        task.content = content;
        task.noticeorg = noticeorg;
        task.imgPaths = imgFiles;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())){
                    ToastUtil.toastShort(getActivity(),"发布成功");
                    Intent intent = new Intent(getActivity(),FarmInformActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    tvPub.setEnabled(true);
                    tvPub.setText("发布");
                    tvPub.setTextColor(Color.parseColor("#1E9BFF"));
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrgModel temp = data.get(position);
        String id0 = temp.getOrgId();
        // A selected row is not opened, so tapping it does nothing. Rows whose id contains neither
        // prefix are also leaf entries that can only be ticked.
        if (!select.contains(temp)){
            // "4-" is tested first, so an id containing both prefixes opens as an area.
            // `substring(2)` drops the first two characters, so "4-12" becomes area code "12".
            if (id0.contains("4-")){
                countStep.put(flag,step);
                countAreaCode.put(flag,areaCode);
                countOrgId.put(flag,orgId);
                areaCode = id0.substring(2);
                // State is saved before the request starts and `flag` is raised right after it, so
                // back-navigation keys line up with the depth being left.
                GetOrg();
                flag++;
            } else if (id0.contains("1-")){
                countStep.put(flag,step);
                countAreaCode.put(flag,areaCode);
                countOrgId.put(flag,orgId);
                orgId = id0.substring(2);
                GetChildDepartment();
                flag++;
            }
        }
    }

    /**
     * Loads the child departments of `orgId`, mirroring `GetOrg` except that the level is marked
     * "org" and the JSON keys are renamed before parsing.
     */
    private void GetChildDepartment(){
        Task_ChildDepartment task = new Task_ChildDepartment();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())){
                    String result = CommnAction.getInfo(obj);
                    data.clear();
                    step = "org";
                    if (flag == 1)getNbBar().nbRightText.setVisibility(View.GONE);
                    else  getNbBar().nbRightText.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<OrgModel>>(){}.getType();
                    // Child departments come back as id/name and are renamed to match OrgModel's
                    // fields. Only quoted keys followed by a colon are rewritten.
                    List<OrgModel> temp = gson.fromJson(result.replaceAll("\"id\"\\s*:","\"orgId\":").replaceAll("\"name\"\\s*:","\"orgName\":"),type);
                    if (temp.size() > 0) {
                        rlCkAll.setVisibility(View.VISIBLE);
                        data.addAll(temp);
                    }
                    else rlCkAll.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking removes any existing copies of the shown rows before adding them all, so a row
        // ticked earlier is not listed twice and does not appear twice in `noticeorg`. Unticking
        // removes only this level's rows and keeps picks from other levels.
        if (isChecked){
            for (OrgModel model : data){
                if (select.contains(model))select.remove(model);
            }
            select.addAll(data);
        } else select.removeAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Renders `data` rows; each checkbox mirrors `select` rather than its own state.
     */
    class OrgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewHolder holder;
            View v;
            // Reuses a recycled row and its `ViewHolder` when possible, inflating a new one only
            // when no row is passed in.
            if (convertView == null) {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.farm_choosepeople_adapter, null);
                holder.ckDepartment = (CheckBox) v.findViewById(R.id.ckDepartment);
                holder.tvDepartmentName = (TextView) v.findViewById(R.id.tvDepartmentName);
                holder.ivRight = (ImageView)v.findViewById(R.id.ivRight);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }
            final OrgModel temp = data.get(position);
            holder.tvDepartmentName.setText(temp.getOrgName());
            // The arrow marks rows that `onItemClick` can open, using the same two prefix tests.
            if (temp.getOrgId().contains("4-") || temp.getOrgId().contains("1-"))
                holder.ivRight.setVisibility(View.VISIBLE);
            else holder.ivRight.setVisibility(View.GONE);
            // State is set on every bind because a recycled row still carries the tick of the item
            // it showed before.
            if (select.contains(temp))holder.ckDepartment.setChecked(true);
            else holder.ckDepartment.setChecked(false);
            final ViewHolder finalHolder = holder;
            // The listener is replaced on every bind so it toggles the item now shown in this row.
            holder.ckDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (select.contains(temp)){
                        finalHolder.ckDepartment.setChecked(false);
                        // `ckAll`'s listener is detached while it is unticked; otherwise
                        // `onCheckedChanged` would run `removeAll(data)` and drop every other tick
                        // on this level. Ticking a row never ticks `ckAll`, even when all rows
                        // become selected.
                        ckAll.setOnCheckedChangeListener(null);
                        ckAll.setChecked(false);
                        ckAll.setOnCheckedChangeListener(ChoosePeopleActvivity.this);
                        select.remove(temp);
                    } else {
                        finalHolder.ckDepartment.setChecked(true);
                        select.add(temp);
                    }
                }
            });
            return v;
        }

        public class ViewHolder {
            public CheckBox ckDepartment;
            public TextView tvDepartmentName;
            public ImageView ivRight;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1001:
                if(resultCode == RESULT_OK){
                    // The parameter `data` here is the result intent, which shadows the row list
                    // field. The returned list replaces `select` entirely, and other request codes
                    // or a non-OK result leave `select` unchanged.
                    List<OrgModel> temp = (List<OrgModel>) data.getSerializableExtra("select");
                    select.clear();
                    select.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Uploads every photo in the static `SelectPhotosAction.tempSelectBitmap`, using the path
     * `compress` returns for each one. On success it replaces `imgFiles` with the `filepath` of
     * each returned `FileModel`, in response order, and continues to `pubNotice`. The loading
     * indicator is hidden before the result is checked, so it closes on failure too.
     */
    private void UploadFile(){
        showLoading();
        List<File> temp = new ArrayList<>();
        int size = SelectPhotosAction.tempSelectBitmap.size();
        for (int a = 0 ;a < size; a++){
            String url = SelectPhotosAction.tempSelectBitmap.get(a).imagePath;
            temp.add(new File(compress(url)));
        }
        Task_UpdateAttachment task = new Task_UpdateAttachment();
        task.files = temp;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())){
                    imgFiles.clear();
                    String result = CommnAction.getInfo(obj);
                    Gson gson  = new Gson();
                    Type type = new TypeToken<ArrayList<FileModel>>(){}.getType();
                    List<FileModel> files = gson.fromJson(result,type);
                    int size = files.size();
                    for (int a = 0;a < size;a++){
                        imgFiles.add(files.get(a).filepath);
                    }
                    pubNotice();
                } else {
                    tvPub.setEnabled(true);
                    tvPub.setText("发布");
                    tvPub.setTextColor(Color.parseColor("#1E9BFF"));
                }
            }
        };
        task.start();
    }
}
