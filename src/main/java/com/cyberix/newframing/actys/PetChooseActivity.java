/*
 * Shows one list screen that lets the user pick a single value, with the mode set by the "flag"
 * intent extra. Mode "1" picks a pet kind and then a breed, both fetched from the server. Modes
 * "2" and "3" show fixed sex and neutering choices, and mode "4" fetches departments. Every mode
 * fills the same list of PetTypeModel rows (display name plus id) behind one adapter. Tapping a
 * row returns its name and id as the result and closes the screen, except on the kind level, where
 * it loads breeds, switches flag to "11", and makes the nav-bar back button return to kinds.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PetChooseAdapter;
import com.cyberix.newframing.model.DoctorTypeModel;
import com.cyberix.newframing.model.PetKindModel;
import com.cyberix.newframing.model.PetTypeModel;
import com.cyberix.newframing.task.Task_LoadDoctorType;
import com.cyberix.newframing.task.Task_LoadPetKindList;
import com.cyberix.newframing.task.Task_LoadPetTypeList;

import java.util.ArrayList;
import java.util.List;

public class PetChooseActivity extends FrameBaseActivity implements
        AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Single backing list for the adapter; loaders clear and refill it in place so the adapter
     * keeps the same reference, and every row carries its label in type_name and its returned id
     * in pet_type.
     */
    private List<PetTypeModel> data = new ArrayList<>();
    /**
     * Mode string: "1" to "4" from the intent, plus "11" once breeds are showing; onItemClick and
     * onNBBack branch on it.
     */
    private String flag;
    private PetChooseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        // initUI must run first because the fixed-list modes in initData call
        // adapter.notifyDataSetChanged(), which needs the adapter to exist.
        initUI();
        initData();
    }

    private void initUI() {
        adapter = new PetChooseAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void initData() {
        flag = getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            //参数是1 就是第一级
            getNbBar().setNBTitle("选择种类");
            loadPetKindList();
        }else if("2".equals(flag)){
            //选择性别
            getNbBar().setNBTitle("选择性别");
            // Fixed sex rows with ids "1" male, "2" female and "0" other; the id is what the
            // caller receives.
            PetTypeModel model1=new PetTypeModel();
            model1.type_name="公";
            model1.pet_type="1";
            data.add(model1);
            PetTypeModel model2=new PetTypeModel();
            model2.type_name="母";
            model2.pet_type="2";
            data.add(model2);
            PetTypeModel model3=new PetTypeModel();
            model3.type_name="其他";
            model3.pet_type="0";
            data.add(model3);
            adapter.notifyDataSetChanged();
        }else if("3".equals(flag)){
            getNbBar().setNBTitle("选择绝育情况");
            // Neutering ids are "0" for not neutered and "1" for neutered.
            PetTypeModel notNeutered=new PetTypeModel();
            notNeutered.type_name="未绝育";
            notNeutered.pet_type="0";
            data.add(notNeutered);
            PetTypeModel neutered=new PetTypeModel();
            neutered.type_name="已绝育";
            neutered.pet_type="1";
            data.add(neutered);
            adapter.notifyDataSetChanged();
        }else if("4".equals(flag)){
            getNbBar().setNBTitle("选择科室");
            loadDoctorType();
        }
    }

    private void loadDoctorType() {
        Task_LoadDoctorType task = new Task_LoadDoctorType();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data1) {
                if (CommnAction.CheckReturn(data1, getActivity())) {
                    String json = CommnAction.getInfo(data1);
                    // Rows are replaced only after CheckReturn accepts the response, so a rejected
                    // request leaves the current list unchanged.
                    data.clear();
                    Gson gson = new Gson();

                    ArrayList<DoctorTypeModel> jList = gson.fromJson(
                            json,
                            new TypeToken<ArrayList<DoctorTypeModel>>() {
                            }.getType());
                    int num = jList.size();
                    for (int i = 0; i < num; i++) {
                        PetTypeModel model = new PetTypeModel();
                        model.type_name = jList.get(i).type_name;
                        // The department id goes into pet_type so onItemClick can return it under
                        // "id", the same as in the other modes.
                        model.pet_type = jList.get(i).doctortype_id;
                        data.add(model);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        };
        task.start();
    }

    private void loadPetKindList() {
        Task_LoadPetKindList task = new Task_LoadPetKindList();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data1) {
                if (CommnAction.CheckReturn(data1, getActivity())) {
                    String json = CommnAction.getInfo(data1);
                    data.clear();
                    Gson gson = new Gson();

                    ArrayList<PetKindModel> jList = gson.fromJson(
                            json,
                            new TypeToken<ArrayList<PetKindModel>>() {
                            }.getType());
                    int num = jList.size();
                    for (int i = 0; i < num; i++) {
                        PetTypeModel model = new PetTypeModel();
                        // Kind rows keep pet_kind as their id; onItemClick later sends it as the
                        // breed query.
                        model.type_name = jList.get(i).kind_name;
                        model.pet_type = jList.get(i).pet_kind;
                        data.add(model);
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        PetTypeModel model = data.get(position);
        // On the kind level the activity stays open: the tapped kind's id becomes task.kind for
        // the breed request.
        if ("1".equals(flag)) {//还有一级 去加载第二级 品种
            loadPetTypeList(model.pet_type);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", model.type_name);
        intent.putExtra("id", model.pet_type);
        // The caller reads the "name" and "id" extras from this RESULT_OK intent.
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    private void loadPetTypeList(String pet_kind) {
        Task_LoadPetTypeList task = new Task_LoadPetTypeList();
        task.kind = pet_kind;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data1) {
                if (CommnAction.CheckReturn(data1, getActivity())) {
                    // The flag changes only when the breed response is accepted, so after a
                    // rejected request the kind list stays active and tapping still loads breeds.
                    flag = "11";
                    String json = CommnAction.getInfo(data1);
                    data.clear();
                    Gson gson = new Gson();

                    ArrayList<PetTypeModel> jList = gson.fromJson(
                            json,
                            new TypeToken<ArrayList<PetTypeModel>>() {
                            }.getType());
                    // Breed JSON already has the PetTypeModel shape, so rows are added as parsed,
                    // without remapping.
                    data.addAll(jList);
                    adapter.notifyDataSetChanged();

                }
            }
        };
        task.start();
    }

    @Override
    public void onNBBack() {
        // From the breed level, back refetches the kind list and resets flag to "1" instead of
        // closing; any other mode finishes.
        if ("11".equals(flag)) {
            flag = "1";
            loadPetKindList();
            return;
        }
        finish();
    }
}
