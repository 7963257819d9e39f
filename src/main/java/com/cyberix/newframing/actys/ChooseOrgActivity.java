/*
 * Shows a searchable list of organizations, loaded for an area code and a type code, and returns
 * the picked one, or a newly added one, to the calling activity. onCreate reads both extras, sets
 * the title and an optional add button according to the type, wires the listeners, and loads the
 * list once. Every load reads the search box, so its text acts as the name filter. The reply
 * replaces the contents of the data list that backs the adapter.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.RegisterOrgAdapter;
import com.cyberix.newframing.model.OrgModel;
import com.cyberix.newframing.task.Task_GetOrg;

import java.util.ArrayList;
import java.util.List;

/**
 * @categroy 选择所属组织
 */

public class ChooseOrgActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, android.text.TextWatcher, TextView.OnEditorActionListener {
    private RegisterOrgAdapter adapter;
    /**
     * This list object is handed to the adapter, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter on the old one.
     */
    private List<OrgModel> data = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private String lx;
    private String orgName;
    private String areacode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.choose_org_activity);
        areacode = getIntent().getStringExtra("areacode");
        lx = getIntent().getStringExtra("lx");
        // lx selects the title and whether the add button shows. For "1" it is hidden; for "2" and
        // "0" it is labelled and its clicks go to onClick. Any other value leaves the bar as it
        // was.
        if ("1".equals(lx)) {
            getNbBar().setNBTitle("选择涉农组织");
            getNbBar().nbRightText.setVisibility(View.GONE);

        } else if("2".equals(lx)){
            getNbBar().setNBTitle("选择新型农业经营主体");
            getNbBar().nbRightText.setText("新增");
            getNbBar().nbRightText.setVisibility(View.VISIBLE);
            getNbBar().nbRightText.setOnClickListener(this);

        } else if("0".equals(lx)){
            getNbBar().setNBTitle("选择服务联盟组织");
            getNbBar().nbRightText.setText("新增");
            getNbBar().nbRightText.setVisibility(View.VISIBLE);
            getNbBar().nbRightText.setOnClickListener(this);
        }
        // InitUI must run before GetOrg, because the reply handler calls the adapter that InitUI
        // creates.
        InitUI();
        GetOrg();
    }

    private void InitUI() {
        adapter = new RegisterOrgAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
    }

    private void GetOrg() {
        showLoading();
        // The box text at the moment of the call is sent as the name filter, so each load reflects
        // what is typed right then.
        orgName = etSearch.getText().toString();
        Task_GetOrg getOrg = new Task_GetOrg();
        getOrg.areaCode = areacode;
        getOrg.lx = lx;
        getOrg.orgName = orgName;
        getOrg.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object object) {
                // Hiding the indicator before the check means it also disappears when CheckReturn
                // rejects the reply; in that case the old rows stay.
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String res = CommnAction.getInfo(object);
                    data.clear();
                    // The reply is parsed as a JSON array of OrgModel, and the TypeToken keeps the
                    // element type that a plain List class would lose.
                    List<OrgModel> orgs = new Gson().fromJson(res, new TypeToken<ArrayList<OrgModel>>() {
                    }.getType());
                    data.addAll(orgs);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        getOrg.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used directly as an index into data, and the whole model is returned under
        // the "org" extra.
        OrgModel org = data.get(position);
        Intent intent = new Intent();
        intent.putExtra("org", org);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Type "2" opens the farm form with request 1001. Any other type opens the alliance form
        // with request 1002. In practice that type is "0", because the button's listener is only
        // attached for "2" and "0".
        if (view == getNbBar().nbRightText) {
           // 新增新型农业经营主体或服务联盟组织
            if ("2".equals(lx)) {
                Intent addIntent = new Intent(this, AddFarmActivity.class);
                startActivityForResult(addIntent, 1001);
            } else {
                Intent intent = new Intent(this, AddFwlmActivity.class);
                startActivityForResult(intent, 1002);
            }
        } else if (view == tvSearch) {
            GetOrg();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Typing only reveals the search button, and nothing is sent until search is pressed.
        // Clearing the box hides the button and reloads the unfiltered list.
        if (etSearch.getText().length() > 0) {
            tvSearch.setVisibility(View.VISIBLE);
        } else {
            tvSearch.setVisibility(View.GONE);
            GetOrg();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent key) {
        // Covers both the keyboard's search action and a hardware Enter key; key is null for
        // keyboard actions, hence the null check. Returning true consumes the event even when the
        // box is empty and no load happens.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (etSearch.getText().length() > 0) {
                GetOrg();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data parameter here shadows the list field. Each branch copies the add form's fields
        // into a new result and finishes, so the caller gets those fields instead of an "org"
        // extra. A cancelled add leaves this screen open.
        if (requestCode == 1001) {
            //新型农业经营主体
            if (resultCode == RESULT_OK) {
                String farmName = data.getStringExtra("farmName");
                String kindId = data.getStringExtra("kindId");
                Intent intent = new Intent();
                intent.putExtra("farmName", farmName);
                intent.putExtra("kindId", kindId);
                setResult(RESULT_OK, intent);
                finish();
            }

        }else if(requestCode==1002){
            //服务联盟
            if(resultCode==RESULT_OK){
                String orgName=data.getStringExtra("orgName");
                String recordNo=data.getStringExtra("recordNo");
                String products=data.getStringExtra("products");
                String servicekind=data.getStringExtra("servicekind");
                Intent intent = new Intent();
                intent.putExtra("orgName", orgName);
                intent.putExtra("recordNo", recordNo);
                intent.putExtra("products", products);
                intent.putExtra("servicekind", servicekind);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
