/*
 * Shows a bottom popup where a user picks a product spec and a quantity, then either adds it to
 * the cart or buys it at once. The constructor inflates the layout, wires the buttons, text
 * watcher and spec grid, and builds the PopupWindow. getSpec then loads the specs through
 * Task_GetSpec and selects the first one, and showAsDropDown displays the popup. The chosen spec
 * sets specId, specprice and MaxNum, which afterTextChanged uses to cap the quantity and which
 * SaveCart or creatData use to build the cart request or the order list for ConfirmOrderActivity.
 */
package com.cyberix.newframing.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.actys.ConfirmOrderActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.adapter.SpecListAdapter;
import com.cyberix.newframing.model.ProduceModel;
import com.cyberix.newframing.model.SpecModel;
import com.cyberix.newframing.model.UserCarModel;
import com.cyberix.newframing.task.Task_GetSpec;
import com.cyberix.newframing.task.Task_SaveCart;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all four buttons and as the TextWatcher of etNum, so onClick and
 * the watcher share the quantity state held in the fields below.
 */
public class SpecPopWindow implements View.OnClickListener, TextWatcher {
    /**
     * The same list instance is handed to SpecListAdapter, so getSpec refills it in place rather
     * than replacing it, and the grid position indexes straight into it.
     */
    private List<SpecModel> data = new ArrayList<>(); //商品规格
    private ImageView ivAdd;
    /**
     * specId and specprice describe the selected spec; both stay null until getSpec finishes or a
     * grid item is clicked, and SaveCart parses specprice as a decimal.
     */
    private String specId;
    private String specprice;

    private ImageView ivReduce;
    private Button btnAddCar;
    private Button btnSubmit;
    private EditText etNum;
    private String sellId;
    private String[] img;
    private String orgId; //组织id
    private String orgName; //组织名称
    private String produceName;
    private TextView price;
    private TextView stockCount;
    private TextView selectSpec;
    private ImageView ivPic;

    /**
     * Read by afterTextChanged and 0 until a spec is chosen, so any positive quantity entered
     * before then is reset to 0.
     */
    private int MaxNum;//最大库存数

    private Context context;
    private PopupWindow popupWindow;
    private GlideImageLoader glide;

    private MyGridView gridview;
    private SpecListAdapter adapter;

    /**
     * Rebuilt by creatData on each buy-now click, after which it holds exactly one UserCarModel
     * with one item.
     */
    private List<UserCarModel> mdata = new ArrayList<>(); //确认订单传参

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * imgPaths must be non-null, because its length is read here and in creatData. Specs are not
     * loaded here, so getSpec has to be called after construction.
     */
    public SpecPopWindow(final Context context, String sellId, ProduceModel datas) {
        this.context = context;
        this.sellId = sellId;
        this.img = datas.imgPaths;
        this.orgId = datas.orgId;
        this.orgName = datas.orgName;
        this.produceName = datas.title;

        glide = new GlideImageLoader();

        View contentView = LayoutInflater.from(context).inflate(R.layout.adapter_popwindow, null);

        ivAdd = contentView.findViewById(R.id.ivAdd);
        ivAdd.setOnClickListener(this);

        ivReduce = contentView.findViewById(R.id.ivReduce);
        ivReduce.setOnClickListener(this);

        btnAddCar = contentView.findViewById(R.id.btnAddCar);
        btnAddCar.setOnClickListener(this);

        btnSubmit = contentView.findViewById(R.id.btnSubmit); //立即购买
        btnSubmit.setOnClickListener(this);

        etNum = contentView.findViewById(R.id.etNum);
        etNum.addTextChangedListener(this);

        price = contentView.findViewById(R.id.price);

        stockCount = contentView.findViewById(R.id.stockCount);

        selectSpec = contentView.findViewById(R.id.selectSpec);

        ivPic = contentView.findViewById(R.id.ivPic);

        // The first image becomes the thumbnail and also the image stored in the order; with no
        // images a bundled placeholder is shown.
        if (img.length > 0)
            glide.displayImage(context, img[0], ivPic);
        else
            glide.displayImage(context, R.drawable.farm_noimage, ivPic);

        gridview = contentView.findViewById(R.id.gridview);
        adapter = new SpecListAdapter(context, data);
        gridview.setAdapter(adapter);

        // Clicking a spec switches the selection and refreshes the price, stock and selection
        // labels from that spec.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.changeSelected(position);
                SpecModel spec = data.get(position);
                specId = spec.specpriceId;
                specprice = spec.price;
                // A stock of 0 or less starts the quantity at 0, which both submit buttons reject.
                // Otherwise it starts at 1.
                // Set before etNum.setText, so the watcher checks the new quantity against
                // this spec's stock, as in getSpec.
                MaxNum = spec.stockCount.isEmpty() ? 0 : Integer.parseInt(spec.stockCount);
                if (spec.stockCount.isEmpty() || Integer.valueOf(spec.stockCount) <= 0)
                    etNum.setText("0");
                else
                    etNum.setText("1");
                price.setText("￥" + spec.price);
                stockCount.setText("库存" + spec.stockCount);
                selectSpec.setText("已选择" + spec.name);
            }
        });

        // The popup spans the full width and wraps its content in height. ColorDrawable(0) gives
        // it a fully transparent background.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popWindow_anim_style);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showAsDropDown(View anchor) {
        // Places the popup at the bottom of the anchor's window rather than below the anchor.
        // Focus and outside touch are set after it is shown, so update() is needed to apply them.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        //显示PopupWindow
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Loads the specs for sellId and makes the first one the default. Results are applied only
     * inside refreshHandler, and only when CheckReturn accepts the response.
     */
    public void getSpec() {
        Task_GetSpec spec = new Task_GetSpec();
        spec.sellId = sellId;
        spec.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, context)) {
                    String json = CommnAction.getInfo(obj);
                    // The old specs are cleared before parsing, but the new list is added only
                    // after the labels are set, and the grid is refreshed once at the end.
                    data.clear();
                    List<SpecModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<SpecModel>>() {
                    }.getType());
                    SpecModel spec = list.get(0);
                    specprice = spec.price; //设置默认规格价格
                    specId = spec.specpriceId; //设置默认规格编号
                    MaxNum = spec.stockCount.isEmpty() ? 0 : Integer.parseInt(spec.stockCount); //设置默认最大库存数
                    // For example, stock "5" gives MaxNum 5 and quantity 1, while an empty stock
                    // or "0" gives MaxNum 0 and quantity 0.
                    if (spec.stockCount.isEmpty() || Integer.valueOf(spec.stockCount) <= 0)
                        etNum.setText("0");
                    else
                        etNum.setText("1");

                    price.setText("￥" + spec.price);
                    stockCount.setText("库存" + spec.stockCount);
                    selectSpec.setText("已选择" + spec.name);

                    data.addAll(list);
                    adapter.notifyDataSetChanged();

                }
            }
        };
        // Starts the request; nothing above changes until the handler receives the result.
        spec.start(); //启动获取规格任务
    }

    @Override
    public void onClick(View v) {
        // An empty stored userId is treated as not logged in, so any click, including the plus and
        // minus buttons, opens FarmLoginActivity instead.
        if ("".equals(FrmDBService.getConfigValue("userId"))) {
            Intent intent = new Intent(context, FarmLoginActivity.class);
            context.startActivity(intent);
        } else {
            if (v == btnAddCar) { //加入购物车
                String num = etNum.getText().toString();

                //判断输入框是否为空
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.toastShort(context, "未添加商品数量");//未输入数量
                } else {
                    // Only a positive quantity reaches SaveCart; a quantity of 0 shows the same
                    // toast as an empty field.
                    int num1 = Integer.parseInt(num);
                    if (num1 > 0)
                        SaveCart(num1);
                    else
                        ToastUtil.toastShort(context, "未添加商品数量");//未输入数量
                }
            } else if (v == btnSubmit) { //立即购买
                String num = etNum.getText().toString();

                //判断输入框是否为空
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.toastShort(context, "未添加商品数量"); //未输入数量
                } else {
                    // creatData runs before the quantity check, so mdata is rebuilt even when a
                    // quantity of 0 is then rejected.
                    creatData();
                    int num1 = Integer.parseInt(num);
                    if (num1 > 0) {
                        // The unit price is the one creatData copied from the price label. For
                        // example, price 12.50 and quantity 3 give 37.50 through BigDecimal, and
                        // after doubleValue totalPrice1 is "37.5".
                        String totalPrice = mdata.get(0).getItems().get(0).price;
                        String totalPrice1 = "" + new BigDecimal(totalPrice).multiply(BigDecimal.valueOf(num1)).doubleValue();
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        // The list goes to ConfirmOrderActivity as a Serializable extra together
                        // with the total, and the popup closes once the activity is started.
                        intent.putExtra("list", (Serializable) mdata);
                        intent.putExtra("totalPrice", totalPrice1);
                        context.startActivity(intent);
                        dissmiss();
                    } else
                        ToastUtil.toastShort(context, "未添加商品数量"); //未输入数量
                }
            } else if (v == ivAdd) { //增加
                String num = etNum.getText().toString().trim();
                // An empty field counts as 0, so plus gives 1. The new text triggers
                // afterTextChanged, which clamps it to MaxNum.
                int num1 = num.isEmpty() ? 0 : Integer.parseInt(num);
                num1 = num1 + 1;
                etNum.setText("" + num1);
            } else if (v == ivReduce) { //减少
                String num = etNum.getText().toString().trim();
                // afterTextChanged disables this button whenever the quantity is not positive, and
                // a disabled view receives no clicks, which stops further decrements.
                int num1 = Integer.parseInt(num);
                num1 = num1 - 1;
                etNum.setText("" + num1);
            }
        }
    }

    /**
     * 填充确认订单参数
     */
    private void creatData() {
        // The quantity is read from etNum again, and the spec name and price are recovered from
        // the labels by stripping the 已选择 and ￥ prefixes, so those labels must keep that format.
        int num1 = Integer.parseInt(etNum.getText().toString()); //订单数目
        mdata.clear();
        UserCarModel.CarModel model = new UserCarModel.CarModel();
        model.produceName = produceName;
        model.num = "" + num1;
        model.produceId = sellId;
        model.specId = specId;
        model.specName = selectSpec.getText().toString().replace("已选择", "");
        // With no images, imgPath is left unset.
        if (img.length > 0)
            model.imgPath = img[0];
        model.price = price.getText().toString().replace("￥", "");
        List<UserCarModel.CarModel> list = new ArrayList<>();
        list.add(model);
        UserCarModel itemModel = new UserCarModel();
        itemModel.setOrgId(orgId);
        itemModel.setOrgName(orgName);
        itemModel.setItems(list);
        mdata.add(itemModel);
    }

    /**
     * @param num 购买数量
     *            保存到购物车
     */
    private void SaveCart(int num) {
        // Sends the selected spec with the organisation and the product id. money is specprice
        // times num, so "8.5" and 4 give "34.0". The popup closes only when CheckReturn accepts
        // the response.
        Task_SaveCart task = new Task_SaveCart();
        task.sellOrg = orgId; //组织id
        task.produceForm = "0"; //商品类型
        task.produceId = sellId; //商品id
        task.specId = specId;//规格id
        task.total = "" + num;//数量
        task.money = new BigDecimal(specprice).multiply(BigDecimal.valueOf(num)).doubleValue() + "";//价钱
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, context)) {
                    ToastUtil.toastShort(context, "添加成功,请到购物车查看");
                    dissmiss();
                }
            }
        };
        task.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including this class's own setText calls. Text that does not parse,
        // including an empty field, counts as 0, so nothing is clamped and the reduce button is
        // disabled.
        if (s != null && !s.equals("")) {
            ivReduce.setEnabled(false);
            int curNum = 0;
            try {
                curNum = Integer.parseInt(s.toString()); //输入框数
            } catch (NumberFormatException e) {
                //do nothing
            }
            // For example, with MaxNum 5 and 9 entered, a toast shows and the text becomes "5".
            // That setText re-enters this method with 5, which passes the check, and the outer
            // call then enables reduce because 9 is positive.
            if (curNum > MaxNum) {
                ToastUtil.toastShort(context, "超过库存数");//超过库存数
                etNum.setText(String.valueOf(MaxNum));
            }
            if (curNum > 0) {
                ivReduce.setEnabled(true);
            } else {
                ivReduce.setEnabled(false);
            }
        }
    }
}
