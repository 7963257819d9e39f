/*
 * Lists the organisations stored locally as JSON under the config key "Orgs". The adapter is
 * created once over the data list. Each onResume refills that same list in place from the stored
 * value, so the list is reread whenever the screen is shown again.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ContactOrgsAdapter;
import com.cyberix.newframing.model.LoginUserInfoModel;

import java.util.ArrayList;
import java.util.List;

/*
通讯录
 */
public class ContactListActivity extends FrameBaseActivity {


    /**
     * Shared by reference with the adapter. It must be changed in place, not replaced, for
     * notifyDataSetChanged to show the new contents.
     */
    private List<LoginUserInfoModel> data = new ArrayList<>();

    ListView listView;
    private ContactOrgsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.contact_list_activity);
        getNbBar().setNBTitle("通讯录");
        init();
    }

    private void init() {
        adapter = new ContactOrgsAdapter(this, data);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getContactList();
    }

    private void getContactList() {
        data.clear();
        String key="Orgs";
        String orgs= FrmDBService.getConfigValue(key);
        // With no stored value, nothing is parsed and the list stays empty after the clear above.
        if (!TextUtils.isEmpty(orgs)){
            List<LoginUserInfoModel> list = new Gson().fromJson(orgs, new TypeToken<ArrayList<LoginUserInfoModel>>() {
            }.getType());
            data.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
