/*
 * Shows the user's cart as an expandable list of groups keyed by orgId, keeps checkboxes,
 * quantities and totals in step, and hands the checked items to the order screen. Each onResume
 * fetches the cart, parses it into group, copies each group's items into children and builds a
 * fresh adapter. The adapter's callbacks (checkGroup, checkChild, doIncrease, doDecrease) change
 * the shared model objects and then call calculate, which rebuilds selectGroup and the two footer
 * labels. The adapter can also post messages to handler that redraw the list, upload a group's
 * quantities or delete an item on the server.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ShopcartExpandableListViewAdapter;
import com.cyberix.newframing.model.UserCarModel;
import com.cyberix.newframing.task.Task_BatchUpdateCart;
import com.cyberix.newframing.task.Task_DelCart;
import com.cyberix.newframing.task.Task_UserCart;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarActivity extends FrameBaseActivity implements View.OnClickListener, ShopcartExpandableListViewAdapter.CheckInterface, ShopcartExpandableListViewAdapter.ModifyCountInterface {

    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(R.id.ckAll)
    CheckBox ckAll;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * Replaced on every virtualData call; it is given the same group and children instances this
     * activity edits, so model changes show after notifyDataSetChanged.
     */
    private ShopcartExpandableListViewAdapter selva;

    /**
     * Groups as parsed from the server, in display order; group positions reported by the adapter
     * index into this list.
     */
    private List<UserCarModel> group = new ArrayList<>();

    /**
     * Maps orgId to a separate copy of that group's items; check and total logic read items from
     * here, while deletes and batch updates also use the group's own item list.
     */
    private Map<String, List<UserCarModel.CarModel>> children = new HashMap<String, List<UserCarModel.CarModel>>();

    /**
     * Rebuilt by calculate and sent to the order screen when paying.
     */
    private List<UserCarModel> selectGroup = new ArrayList<>();

    private double totalPrice = 0.00;//购买的商品总价
    private int totalCount = 0;//购买的商品总数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.shopcar_activity);
        getNbBar().setNBTitle("购物车");
        InitUI();
    }

    /**
     * List rows report through the adapter's interfaces and the handler, so only these two views
     * need click listeners here.
     */
    private void InitUI() {
        ckAll.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    /**
     * If CheckReturn rejects the response, group and children keep their current contents.
     */
    private void GetUserCar() {
        Task_UserCart task = new Task_UserCart();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String data = CommnAction.getInfo(obj);
                    // Both collections are cleared first so groups missing from the new response
                    // do not linger.
                    group.clear();
                    children.clear();
                    List<UserCarModel> list = new Gson().fromJson(data, new TypeToken<ArrayList<UserCarModel>>() {
                    }.getType());
                    group.addAll(list);
                    virtualData(group);
                    calculate();
                }
            }
        };
        task.start();
    }

    /**
     * Groups sharing an orgId share one children entry, and the later group's items replace the
     * earlier group's.
     */
    private void virtualData(List<UserCarModel> group) {
        for (int i = 0; i < group.size(); i++) {
            List<UserCarModel.CarModel> temp = new ArrayList<UserCarModel.CarModel>();
            for (int j = 0; j < group.get(i).getItems().size(); j++) {
                temp.add(group.get(i).getItems().get(j));
            }
            children.put(this.group.get(i).getOrgId(), temp);
        }
        // Each call builds a new adapter, so the check and count callbacks must be registered on
        // it again, and then every group is expanded so all items show.
        selva = new ShopcartExpandableListViewAdapter(this.group, children, this, handler);
        selva.setCheckInterface(this);
        selva.setModifyCountInterface(this);
        exListView.setAdapter(selva);

        for (int i = 0; i < this.group.size(); i++) {
            exListView.expandGroup(i);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ckAll) {
            doCheckAll();
        } else if (v == tvPay) {
            // Paying needs a positive total; with nothing checked totalPrice is 0 and only a toast
            // appears.
            if(totalPrice>0) {
                Intent intent = new Intent(this,ConfirmOrderActivity.class);
                // ArrayList is Serializable, so the cast carries the checked groups, and the price
                // travels as text (37.5 becomes "37.5"); this screen then finishes.
                intent.putExtra("list",(Serializable)selectGroup);
                intent.putExtra("totalPrice",totalPrice+"");
                startActivity(intent);
                finish();
            }else {
                ToastUtil.toastShort(this,"未选择商品");
            }

        }
    }

    /**
     * Sets every item of the group to the new state; isAllCheck then reads the group flags held on
     * the models to decide ckAll.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        UserCarModel group = this.group.get(groupPosition);
        List<UserCarModel.CarModel> childs = children.get(group.getOrgId());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setIsChoosed(isChecked);
        }
        if (isAllCheck())
            ckAll.setChecked(true);
        else
            ckAll.setChecked(false);
        selva.notifyDataSetChanged();
        calculate();
    }

    /**
     * Returns false at the first unchecked group; with no groups at all it returns true.
     */
    private boolean isAllCheck() {
        for (UserCarModel group : this.group) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /*操作全选或者全不选*/
    private void doCheckAll() {
        // Applies ckAll's current state, which the click has already toggled, to every group and
        // every item in children.
        for (int i = 0; i < group.size(); i++) {
            group.get(i).setIsChoosed(ckAll.isChecked());
            UserCarModel group = this.group.get(i);
            List<UserCarModel.CarModel> childs = children.get(group.getOrgId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setIsChoosed(ckAll.isChecked());
            }
        }
        // Checking all needs a real sum, so calculate runs; unchecking all has a known result of
        // zero items and zero price, so the labels are set directly.
        if (ckAll.isChecked()) {
            calculate();
        } else {
            totalCount = 0;
            totalPrice = 0.00;
            tvTotalPrice.setText("￥" + totalPrice);
            tvPay.setText("结算(" + totalCount + ")");
        }
        selva.notifyDataSetChanged();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The group flag follows its items: it takes isChecked only when every item already has
        // that state, otherwise it becomes false. Example: with three items, two checked and one
        // not, a true isChecked finds a mismatch and the group flag is set false.
        boolean allChildSameState = true;
        UserCarModel group = this.group.get(groupPosition);
        List<UserCarModel.CarModel> childs = children.get(group.getOrgId());
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setIsChoosed(isChecked);
        } else {
            group.setIsChoosed(false);
        }

        if (isAllCheck())
            ckAll.setChecked(true);
        else
            ckAll.setChecked(false);
        selva.notifyDataSetChanged();
        calculate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume rebuilds the adapter and the totals, so changes made on other
        // screens show when the user returns.
        GetUserCar();
    }

    /*统计操作: 1.商品总计 2.结算商品数*/
    private void calculate() {
        // Totals and selectGroup start empty on each call, so repeated calls do not double-count.
        selectGroup.clear();
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < group.size(); i++) {
            UserCarModel group = this.group.get(i);
            List<UserCarModel.CarModel> childs = children.get(group.getOrgId());
            List<UserCarModel> temp = new ArrayList<>();
            List<UserCarModel.CarModel> child = new ArrayList<>();
            for (int j = 0; j < childs.size(); j++) {
                UserCarModel.CarModel good = childs.get(j);
                if (good.isChoosed()) {
                    // totalCount counts checked lines, not units: one line with num "3" adds 1.
                    totalCount++;
                    // The line total is price times quantity in BigDecimal, added to the running
                    // sum as a double. Example: price "12.50" and num "3" add 37.5; a non-numeric
                    // price or num throws here.
                    totalPrice += new BigDecimal(good.price)
                            .multiply(BigDecimal.valueOf(Integer.parseInt(good.num))).doubleValue();
                    child.add(good);
                }
            }
            // Groups with no checked items are left out; the copy carries only the checked items
            // plus the group's orgName, cartId and orgId.
            if (child.size() > 0) {
                UserCarModel model = new UserCarModel();
                model.setItems(child);
                model.setOrgName(group.getOrgName());
                model.setCartId(group.getCartId());
                model.setOrgId(group.getOrgId());
                temp.add(model);
            }
            if (temp.size() > 0) {
                selectGroup.addAll(temp);
            }
        }
        // The double is printed as it is, so a sum of 37.5 shows as ￥37.5.
        tvTotalPrice.setText("￥" + totalPrice);
        tvPay.setText("结算(" + totalCount + ")");
    }

    /**
     * Quantity and stock are strings on the model and are parsed on each press. Example: num "5"
     * with stockCount "5" gives 6, above stock, so num stays "5" and a toast shows; num "4"
     * becomes "5". The count view is set directly as well as redrawn.
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        UserCarModel.CarModel good = (UserCarModel.CarModel) selva.getChild(groupPosition, childPosition);
        int currentCount = Integer.parseInt(good.num);
        currentCount++;
        int stockCount = Integer.parseInt(good.stockCount);
        if (currentCount > stockCount) {
            good.num = stockCount + "";
            ToastUtil.toastShort(this, "超过库存");
            ((TextView) showCountView).setText(stockCount + "");
        } else {
            good.num = currentCount + "";
            ((TextView) showCountView).setText(currentCount + "");
        }
        selva.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        UserCarModel.CarModel good = (UserCarModel.CarModel) selva.getChild(groupPosition, childPosition);
        int currentCount = Integer.parseInt(good.num);
        // Quantity does not go below 1 this way; at 1 the method returns without touching the view
        // or the totals.
        if (currentCount == 1)
            return;
        currentCount--;
        good.num = currentCount + "";
        ((TextView) showCountView).setText(currentCount + "");
        selva.notifyDataSetChanged();
        calculate();
    }

    /**
     * The group and item are looked up again in the callback, after the server confirms the delete.
     */
    private void DelCart(int groupPosition, int childPosition) {
        Task_DelCart task = new Task_DelCart();
        // The objects are captured now because positions may shift before the server answers.
        final UserCarModel delGroup = group.get(groupPosition);
        final UserCarModel.CarModel delItem = delGroup.getItems().get(childPosition);
        // The server request names the line by cart id and cart item id, not by list position.
        task.cartId = delGroup.getCartId();
        task.cartItemId = delItem.cartItemId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // indexOf matches with equals; if either lookup misses, the whole cart is
                    // reloaded from the server.
                    int groupIndex = group.indexOf(delGroup);
                    int childIndex = groupIndex < 0 ? -1 : group.get(groupIndex).getItems().indexOf(delItem);
                    if (groupIndex < 0 || childIndex < 0) {
                        GetUserCar();
                        return;
                    }
                    String key = group.get(groupIndex).getOrgId();
                    List<UserCarModel.CarModel> models = children.get(key);
                    // A children list of size 1 means this was the group's last item, so the group
                    // is removed and virtualData rebuilds the adapter; otherwise the item is
                    // removed from both the group's item list and its children copy, which are
                    // separate lists.
                    if (models.size() == 1) {
                        group.remove(groupIndex);
                        virtualData(group);
                    } else {
                        group.get(groupIndex).getItems().remove(childIndex);
                        models.remove(delItem);
                    }
                    selva.notifyDataSetChanged();
                    calculate();
                    // Once no groups are left, ckAll is cleared here, since calculate does not
                    // touch it.
                    if (group.size() == 0) ckAll.setChecked(false);
                }
            }
        };
        task.start();
    }

    private void BatchUpdateCart(int groupPosition) {
        // Sends every item of the group, checked or not, as one comma-joined string per item.
        // Example: price "2.5" and num "4" end the string with 10.0. The local totalPrice leaves
        // the field of the same name untouched.
        UserCarModel group = this.group.get(groupPosition);
        List<UserCarModel.CarModel> childs = group.getItems();
        String[] str = new String[childs.size()];
        for (int j = 0; j < childs.size(); j++) {
            UserCarModel.CarModel data = childs.get(j);
            double totalPrice = new BigDecimal(data.price)
                    .multiply(BigDecimal.valueOf(Integer.parseInt(data.num))).doubleValue();
            // 机构id,商品id,商品规格id,数量,总价
            str[j] = group.getOrgId() + "," + data.produceId + "," + data.specId + "," + data.num + "," + totalPrice;
        }
        Task_BatchUpdateCart task = new Task_BatchUpdateCart();
        task.produceform = str;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Only the server's status is checked; the local model already holds the new
                // quantities, so nothing is reloaded.
                CommnAction.CheckReturn(obj, getActivity());
            }
        };
        task.start();
    }

    /**
     * Created with the activity on the main thread, so the adapter's messages run on the UI
     * thread: what 0 redraws the list, 1 uploads quantities for group arg1, and 2 deletes item
     * arg2 of group arg1; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    selva.notifyDataSetChanged();
                    break;
                case 1:
                    BatchUpdateCart(msg.arg1);
                    break;
                case 2:
                    DelCart(msg.arg1, msg.arg2);
                    break;
            }
        }
    };
}
