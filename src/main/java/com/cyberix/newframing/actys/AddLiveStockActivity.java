/*
 * Shows one livestock record passed in the intent and, in edit mode, sends its four counts back to
 * the server. initUI reads the model and the flag and enables or disables the four count fields.
 * It fills every view from the model and shows an extra labelled row only for three livestock
 * names. saveLiveStock copies year, month and the four counts from the views into a task, together
 * with the model's id. The activity closes when the response passes CheckReturn.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.LiveStockModel;
import com.cyberix.newframing.task.Task_SaveLiveStock;

public class AddLiveStockActivity extends FrameBaseActivity implements View.OnClickListener{

    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.etLiveNum)
    EditText etLiveNum;
    @BindView(R.id.etOutNum)
    EditText etOutNum;
    @BindView(R.id.etLiveNoteNum)
    EditText etLiveNoteNum;
    @BindView(R.id.etOutNoteNum)
    EditText etOutNoteNum;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.btnPub)
    Button btnPub;
    @BindView(R.id.linOther)
    LinearLayout linOther;
    @BindView(R.id.tvOther)
    TextView tvOther;

    /**
     * This comes from the intent extra "liveStockModel". initUI reads its display values, and
     * saveLiveStock reads liveStockId from it.
     */
    private LiveStockModel liveStockModel;

    private String flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.livestock_activity);
        initUI();
    }
    private void initUI() {
        liveStockModel = (LiveStockModel) getIntent().getSerializableExtra("liveStockModel");
        flag = getIntent().getStringExtra("flag");
        // Only the exact value "1" turns on editing. Any other value, including a missing extra,
        // makes the counts read-only and hides btnPub, so saveLiveStock cannot be reached.
        if("1".equals(flag)){
            etOutNum.setEnabled(true);
            etOutNoteNum.setEnabled(true);
            etLiveNum.setEnabled(true);
            etLiveNoteNum.setEnabled(true);
            btnPub.setVisibility(View.VISIBLE);
            getNbBar().setNBTitle("养殖数据直报");
        }else{
            etOutNum.setEnabled(false);
            etOutNoteNum.setEnabled(false);
            etLiveNum.setEnabled(false);
            etLiveNoteNum.setEnabled(false);
            btnPub.setVisibility(View.GONE);
            getNbBar().setNBTitle("养殖信息");
        }
        tvTypeName.setText(liveStockModel.name);
        tvYear.setText(liveStockModel.yyNow);
        tvMonth.setText(liveStockModel.mmNow);
        etLiveNum.setText(liveStockModel.liveNum);
        etOutNum.setText(liveStockModel.outNum);
        // The row is made visible first and then hidden unless name matches one of the three
        // names. The label text depends on which name matched. The two note-number fields are
        // filled below whatever the row's visibility.
        linOther.setVisibility(View.VISIBLE);
        if("能繁母猪".equals(liveStockModel.name)) {
            tvOther.setText("其中（二元猪）");
        }else if("育肥猪".equals(liveStockModel.name)){
            tvOther.setText("其中（三元猪）");
        }else if("山羊".equals(liveStockModel.name)){
            tvOther.setText("其中（波杂山羊）");
        }else{
            linOther.setVisibility(View.GONE);
        }
        etLiveNoteNum.setText(liveStockModel.liveNoteNum);
        etOutNoteNum.setText(liveStockModel.outNoteNum);
        btnPub.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPub) {
            saveLiveStock();
        }
    }

    private void saveLiveStock(){
        final Task_SaveLiveStock task = new Task_SaveLiveStock();
        task.liveStockId = liveStockModel.liveStockId;
        // Year and month are read back from the text views that initUI filled from the model. The
        // counts are sent as raw strings with no parsing or checking, so an empty field is sent as
        // an empty string.
        task.yy = tvYear.getText().toString();
        task.mm = tvMonth.getText().toString();
        task.liveNum = etLiveNum.getText().toString();
        task.outNum = etOutNum.getText().toString();
        task.liveNoteNum = etLiveNoteNum.getText().toString();
        task.outNoteNum = etOutNoteNum.getText().toString();
        // If CheckReturn fails, nothing here reacts and the activity stays open.
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(getActivity(),"提交成功");
                    finish();
                }
            }
        };
        task.start();
    }
}
