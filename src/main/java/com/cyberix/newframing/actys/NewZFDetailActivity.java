/*
 * Shows one organization's details. onCreate reads the orgId and isEdit extras, builds a
 * three-cell menu grid, then asks the server for the organization with Task_LoadOrg and fills the
 * text views from the reply's data object. Grid taps open one of three screens. The news cell
 * (position 2) is open to anyone; the other two need the viewed orgId to equal the stored
 * organizationId, or the stored type to be "1". orgName is set only when the load succeeds, so the
 * contact screen gets whatever value is present at tap time.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.task.Task_LoadOrg;

public class NewZFDetailActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{
   @BindView(R.id.gridView) MyGridView gridView;
   @BindView(R.id.tvOrgName) TextView tvOrgName;
   @BindView(R.id.tvOrgAddress) TextView tvOrgAddress;
   @BindView(R.id.tvMainPerson) TextView tvMainPerson;
   @BindView(R.id.tvPhone) TextView tvPhone;
   @BindView(R.id.tvSjarea) TextView tvSjarea;
   @BindView(R.id.tvQjarea) TextView tvQjarea;
   @BindView(R.id.tvXjarea) TextView tvXjarea;
   @BindView(R.id.tvFwzcs) TextView tvFwzcs;
   @BindView(R.id.tvDxycs) TextView tvDxycs;
    private  MenuAdapter menuAdapter;
    private String orgId;
    /**
     * Read from the intent with a default of 2 when the extra is absent; this class only forwards
     * it to OrgsListActivity.
     */
    private int isEdit;
    /**
     * Filled by the load callback and null until that request succeeds; it is then passed to the
     * contact list.
     */
    private String orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.new_zfdetail_activity);
        getNbBar().setNBTitle("组织详情");
        orgId = getIntent().getStringExtra("orgId");
        isEdit = getIntent().getIntExtra("isEdit",2);
        // initUI runs before the request, so the grid and its click listener exist however the
        // load ends.
        initUI();
        GetLoadOrg();
    }
    private void initUI(){
        menuAdapter = new MenuAdapter();
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(this);
    }
    /**
     * 获取组织详细信息
     */
    private void GetLoadOrg() {
        // The matching hideLoading is the first statement in the callback, so the loader closes
        // whether or not the reply passes CheckReturn.
        showLoading();
        Task_LoadOrg task = new Task_LoadOrg();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                // On a failed check nothing is parsed, and the text views keep whatever they
                // showed before.
                if (CommnAction.CheckReturn(object, getActivity())) {
                    JsonObject jsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
                    // Each value is read with get(...).getAsString(), so every key must be present
                    // and non-null in data. The phone comes from key oph, and tvDxycs is filled
                    // from ddcs. Contact, address and phone get a label prefix; the area and count
                    // views show the raw value.
                    JsonObject gridObj = jsonObject.get("data").getAsJsonObject();
                    orgName = gridObj.get("orgName").getAsString();
                    String orgAddress = gridObj.get("orgAddress").getAsString();
                    String sjArea = gridObj.get("sjarea").getAsString();
                    String qjArea = gridObj.get("qjarea").getAsString();
                    String xjArea = gridObj.get("xjarea").getAsString();
                    String phone = gridObj.get("oph").getAsString();
                    String fwzcs = gridObj.get("fwzcs").getAsString();
                    String ddcs = gridObj.get("ddcs").getAsString();
                    String userName = gridObj.get("userName").getAsString();
                    tvOrgName.setText(orgName);
                    tvMainPerson.setText("联  系  人:  "+userName);
                    tvOrgAddress.setText("组织地址:  "+orgAddress);
                    tvPhone.setText("办公电话:  "+phone);
                    tvSjarea.setText(sjArea);
                    tvQjarea.setText(qjArea);
                    tvXjarea.setText(xjArea);
                    tvFwzcs.setText(fwzcs);
                    tvDxycs.setText(ddcs);
                }
            }
        };
        task.start();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // organizationId and type are read from the local config store on every tap. Position 2 is
        // tested first, so it bypasses the permission check entirely.
        String orgid = FrmDBService.getConfigValue("organizationId");
        String type = FrmDBService.getConfigValue("type");
        if (position == 2) {
            //资讯
            Intent intent = new Intent(NewZFDetailActivity.this, OrgChannelListActivity.class);
            intent.putExtra("orgId", orgId);
            startActivity(intent);
        } else {
            // Positions 0 and 1 are allowed only for the user's own organization or when type is
            // "1". Example: orgId "A", stored organizationId "B", type "0" gives the no-permission
            // toast.
            if (!orgId.equals(orgid) && !"1".equals(type)) {
                ToastUtil.toastShort(NewZFDetailActivity.this, "暂无权限");
            } else {
                if (position == 0) {
                    // The contact list receives a model carrying only this organization's name and
                    // id, along with the isEdit value from the intent.
                    LoginUserInfoModel org = new LoginUserInfoModel();
                    org.organizationName = orgName;
                    org.organizationId = orgId;
                    Intent intent = new Intent(NewZFDetailActivity.this, OrgsListActivity.class);
                    intent.putExtra("org",org);
                    intent.putExtra("isEdit",isEdit);
                    startActivity(intent);
                } else if(position==1) {
                    //服务
                    Intent intent = new Intent(NewZFDetailActivity.this, StaBeatListActivity.class);
                    intent.putExtra("orgId", orgId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Parallel arrays indexed by grid position. Their order must match the position checks in
     * onItemClick: 0 opens the contact list, 1 the service list, 2 the news list.
     */
    private  String[] titles = {"联系人", "服务", "资讯"};
    private  int[] images = {R.drawable.farmdetail0,R.drawable.farmdetail3,R.drawable.farmdetail1};

    /**
     * Serves a fixed menu whose size is titles.length. getItem returns null, so click handling
     * works from the position alone, as onItemClick does.
     */
    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ViewHolder holder = null;
            // A recycled cell keeps its ViewHolder in the view tag, so inflating and findViewById
            // run only for new cells. Inflating with a null parent means the root's XML layout
            // params are not applied.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.farm_gridviewmenu_adapter, null);
                holder = new ViewHolder();
                holder.tvMenuName = (TextView) convertView.findViewById(R.id.tvMenuName);
                holder.ivMenu = (ImageView) convertView.findViewById(R.id.ivMenu);
                holder.rlMenu = (RelativeLayout)convertView.findViewById(R.id.rlMenu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvMenuName.setText(titles[position]);
            holder.ivMenu.setImageResource(images[position]);
            return convertView;
        }


        public  class ViewHolder {
            public TextView tvMenuName;
            public ImageView ivMenu;
            public RelativeLayout rlMenu;
        }
    }
}
