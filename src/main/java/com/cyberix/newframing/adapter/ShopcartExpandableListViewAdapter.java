/*
 * Shopping-cart list in two levels: each UserCarModel group has its CarModel items, found in the
 * children map by the group's orgId. Ticking a group or item box writes the new state into the
 * model, then reports it through CheckInterface. Quantity buttons pass the click to
 * ModifyCountInterface, together with the count field. Each group's edit toggle switches its flag
 * between empty and "1", and its items swap between a read-only layout and an edit layout. Edit
 * toggles and deletes are sent to the host as Handler messages (what 0, 1, 2). Both interfaces
 * must be set before the user taps any box or button.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.UserCarModel;

import java.util.List;
import java.util.Map;

/**
 * 购物车适配器
 */
public class ShopcartExpandableListViewAdapter extends BaseExpandableListAdapter {
	private List<UserCarModel> group;
	/**
	 * Keyed by orgId; every group's orgId needs an entry, or getChildrenCount and getChild fail.
	 */
	private Map<String, List<UserCarModel.CarModel>> children;
	private Context context;
	private CheckInterface checkInterface;
	private ModifyCountInterface modifyCountInterface;
	private DisplayImageOptions options;
	/**
	 * Receives what=0 after each edit toggle, what=1 (arg1 group) when leaving edit mode, and
	 * what=2 (arg1 group, arg2 child) for a delete.
	 */
	private Handler handle;
	private ImageLoader imageLoader;

	/**
	 * 构造函数
	 *
	 * @param group    组元素列表
	 * @param children 子元素列表
	 * @param context
	 */
	public ShopcartExpandableListViewAdapter(List<UserCarModel> group,
											 Map<String, List<UserCarModel.CarModel>> children, Context context,
											 Handler handle) {
		super();
		this.group = group;
		this.children = children;
		this.context = context;
		this.handle = handle;
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Goes from group position to orgId to child list, e.g. a group with orgId "A" counts
		// children.get("A").
		return children.get(group.get(groupPosition).getOrgId()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(group.get(groupPosition).getOrgId()).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are constant and hasStableIds is false, so the list relies on positions only.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
							 View convertView, ViewGroup parent) {
		final GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = View.inflate(context, R.layout.shopcar_group, null);
			holder.ckAll = (CheckBox) convertView.findViewById(R.id.ckAll);
			holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
			holder.tvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// This local shadows the group field; within this method "group" means the one model.
		final UserCarModel group = (UserCarModel) getGroup(groupPosition);
		if (group != null) {
			holder.tvOrgName.setText(group.getOrgName());
			holder.ckAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The model is updated first, so the checkGroup listener sees the new state
					// when it recomputes totals.
					group.setIsChoosed(((CheckBox) v).isChecked());
					checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());// 暴露组选接口
				}
			});
			// setChecked does not fire OnClickListener, so rebinding a recycled row does not
			// re-send a selection.
			holder.ckAll.setChecked(group.isChoosed());
			// An empty or null flag means normal mode; any other value means this group is being
			// edited.
			if ("".equals(group.getFlag()) || group.getFlag() == null) {
				holder.tvEdit.setText("编辑");
			} else {
				holder.tvEdit.setText("完成");
			}
			holder.tvEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Entering edit mode sends only what=0. Leaving it sends what=1 with the group
					// index first, then what=0, so the host can commit that group's changes before
					// it refreshes.
					if ("".equals(group.getFlag()) || group.getFlag() == null) {
						group.setFlag("1");
						holder.tvEdit.setText("完成");
					} else {
						group.setFlag("");
						holder.tvEdit.setText("编辑");
						Message msg = handle.obtainMessage();
						msg.what = 1;
						msg.arg1 = groupPosition;
						handle.sendMessage(msg);
					}
					Message msg = handle.obtainMessage();
					msg.what = 0;
					handle.sendMessage(msg);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = View.inflate(context, R.layout.shopcar_child, null);
			childHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			childHolder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
			childHolder.rlProduce = (RelativeLayout) convertView.findViewById(R.id.rlProduce);
			childHolder.tvProduceName = (TextView) convertView.findViewById(R.id.tvProduceName);
			childHolder.tvSpecName = (TextView) convertView.findViewById(R.id.tvSpecName);
			childHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			childHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			childHolder.rlEdit = (RelativeLayout) convertView.findViewById(R.id.rlEdit);
			childHolder.tvSpecName1 = (TextView) convertView.findViewById(R.id.tvSpecName1);
			childHolder.ivReduce = (ImageView) convertView.findViewById(R.id.ivReduce);
			childHolder.etNum = (EditText) convertView.findViewById(R.id.etNum);
			childHolder.ivAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
			childHolder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}


		final UserCarModel.CarModel product = (UserCarModel.CarModel) getChild(groupPosition, childPosition);
		if (product != null) {
			// Here "group" is the list field again; each item follows its own group's flag, so
			// groups toggle edit mode on their own.
			if ("".equals(group.get(groupPosition).getFlag()) || group.get(groupPosition).getFlag() == null) {
				childHolder.rlProduce.setVisibility(View.VISIBLE);
				childHolder.rlEdit.setVisibility(View.GONE);
			} else {
				childHolder.rlProduce.setVisibility(View.GONE);
				childHolder.rlEdit.setVisibility(View.VISIBLE);
			}
			// Only an empty path gets the local no-image drawable; any other value, null included,
			// goes to the loader as a URL.
			if ("".equals(product.imgPath)) {
				imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, childHolder.ivImg, options);
			} else {
				imageLoader.displayImage(product.imgPath, childHolder.ivImg, options);
			}
			childHolder.tvProduceName.setText(product.produceName);
			childHolder.tvSpecName.setText(product.specName);
			// The edit layout repeats the spec with a "规格:" label, next to the editable count in
			// etNum.
			childHolder.tvSpecName1.setText("规格:" + product.specName);
			childHolder.etNum.setText(product.num);
			childHolder.tvPrice.setText("￥" + product.price);
			childHolder.tvCount.setText("x" + product.num);
			childHolder.checkbox.setChecked(product.isChoosed());
			childHolder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Model first, then the listener, as with the group box, so checkChild reads
					// the new state.
					product.setIsChoosed(((CheckBox) v).isChecked());
					childHolder.checkbox.setChecked(((CheckBox) v).isChecked());
					checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());// 暴露子选接口
				}
			});

			childHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The host gets the count field to read and rewrite, and the item's current
					// tick, e.g. to update totals only for selected items.
					modifyCountInterface.doIncrease(groupPosition, childPosition, childHolder.etNum, childHolder.checkbox.isChecked());// 暴露增加接口
				}
			});

			childHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					modifyCountInterface.doDecrease(groupPosition, childPosition, childHolder.etNum, childHolder.checkbox.isChecked());// 暴露删减接口
				}
			});

			childHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Delete is left to the host through the Handler; the adapter does not remove
					// the item itself.
					Message msg = handle.obtainMessage();
					msg.what = 2;
					msg.arg1 = groupPosition;
					msg.arg2 = childPosition;
					handle.sendMessage(msg);
				}
			});
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Items are not selectable as rows; all interaction goes through the widgets inside each
		// item.
		return false;
	}

	/**
	 * 组元素绑定器
	 */
	private class GroupHolder {
		CheckBox ckAll;
		TextView tvOrgName;
		TextView tvEdit;
	}

	/**
	 * 子元素绑定器
	 */
	private class ChildHolder {
		CheckBox checkbox;
		ImageView ivImg;
		RelativeLayout rlProduce;
		TextView tvProduceName;
		TextView tvSpecName;
		TextView tvPrice;
		TextView tvCount;
		RelativeLayout rlEdit;
		TextView tvSpecName1;
		ImageView ivReduce;
		EditText etNum;
		ImageView ivAdd;
		TextView tvDelete;
	}

	/**
	 * 选择接口
	 */
	public interface CheckInterface {
		/**
		 * 组选框状态改变触发的事件
		 *
		 * @param groupPosition 组元素位置
		 * @param isChecked     组元素选中与否
		 */
		public void checkGroup(int groupPosition, boolean isChecked);

		/**
		 * 子选框状态改变时触发的事件
		 *
		 * @param groupPosition 组元素位置
		 * @param childPosition 子元素位置
		 * @param isChecked     子元素选中与否
		 */
		public void checkChild(int groupPosition, int childPosition, boolean isChecked);
	}

	/**
	 * 改变商品数量接口
	 */
	public interface ModifyCountInterface {

		/**
		 * showCountView is the item's etNum; isChecked is the item's checkbox state when the
		 * button was pressed.
		 */
		public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

		public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);
	}

	/**
	 * 组选接口
	 *
	 * @param checkInterface
	 */
	public void setCheckInterface(CheckInterface checkInterface) {
		// Must be called before any box is tapped, since the click listeners call it without a
		// null check.
		this.checkInterface = checkInterface;
	}

	/**
	 * 改变商品数量接口
	 *
	 * @param modifyCountInterface
	 */
	public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
		// Needed before any quantity button is pressed, for the same reason.
		this.modifyCountInterface = modifyCountInterface;
	}

}
