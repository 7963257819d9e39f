/*
 * Feeds an ExpandableListView for order confirmation. Each group is a UserCarModel shown by its
 * org name, and its children are the UserCarModel.CarModel items stored in the children map under
 * that group's orgId. Both the child count and child lookups go through the orgId, so the map must
 * hold a list for every group. Group and child rows use separate holder classes kept in the view
 * tag, and child images load through Universal Image Loader.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.UserCarModel;

import java.util.List;
import java.util.Map;

public class ConfirmOrderAdapter extends BaseExpandableListAdapter {
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private List<UserCarModel> group;
	private Map<String, List<UserCarModel.CarModel>> children;
	private Context context;

	// 使用构造方法传递数据
	public ConfirmOrderAdapter(List<UserCarModel> group, Map<String, List<UserCarModel.CarModel>> children, Context context) {
		this.group = group;
		this.children = children;
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		this.options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}

	/** 获取分组的个数 */
	public int getGroupCount() {
		// 返回一级列表的长度
		return group.size();
	}

	/** 获取指定分组中的子选项的个数 */
	public int getChildrenCount(int groupPosition) {
		// 返回以及列表下二级列表的程度，二级列表的长度
		String orgId = group.get(groupPosition).getOrgId();
		// Throws NullPointerException if the map has no entry for this orgId; an empty list yields
		// a group with zero children.
		return children.get(orgId).size();
	}

	/** 获取指定的分组数据 */
	public Object getGroup(int groupPosition) {
		// 返回指定一级列表位置的列表数据
		return group.get(groupPosition);
	}

	/** 获取指定分组中的指定子选项数据 */
	public Object getChild(int groupPosition, int childPosition) {
		String orgId = group.get(groupPosition).getOrgId();
		// 返回指定的二级列表位置的列表数据
		return children.get(orgId).get(childPosition);
	}

	/** 获取指定分组的ID */
	public long getGroupId(int groupPosition) {
		// Every group and child reports id 0, which is paired with hasStableIds returning false.
		return 0;
	}

	/** 获取子选项的ID */
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/** 分组是否有稳定的ID, 就是说返回的ID是否会改变 */
	public boolean hasStableIds() {
		return false;
	}

	/** 获取显示指定分组的视图 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// 获取一级列表视图
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			// View.inflate with a null root builds a fresh group row; the GroupHolder saved in its
			// tag is reused when the view comes back as convertView.
			convertView = View.inflate(context, R.layout.confirm_order_group, null);
			holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		UserCarModel groupItem = (UserCarModel) getGroup(groupPosition);
		// Guarded because getGroup returns whatever the list holds at that position, which may be
		// null.
		if (groupItem != null) {
			holder.tvOrgName.setText(groupItem.getOrgName());
		}
		return convertView;
	}

	/** 获取显示指定分组中的指定子选项的视图 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// 获取显示指定分组中的指定子选项的视图
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = View.inflate(context, R.layout.confirm_order_child, null);
			holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
			holder.tvProduceName = (TextView) convertView.findViewById(R.id.tvProduceName);
			holder.tvSpecName = (TextView) convertView.findViewById(R.id.tvSpecName);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		UserCarModel.CarModel childItem = (UserCarModel.CarModel) getChild(groupPosition, childPosition);
		if (childItem != null) {
			// An empty imgPath shows the bundled farm_noimage drawable; any other value, null
			// included, is passed to displayImage as the image URI.
			if("".equals(childItem.imgPath)) {
				imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImg, options);
			} else {
				imageLoader.displayImage(childItem.imgPath, holder.ivImg, options);
			}
			holder.tvProduceName.setText(childItem.produceName);
			holder.tvSpecName.setText(childItem.specName);
			String price = childItem.price;
			// The price string is shown as-is after a yuan sign, so "12.50" becomes ￥12.50; num is
			// appended after "x", so 3 shows as x3.
			holder.tvPrice.setText("￥" + price);
			holder.tvCount.setText("x" + childItem.num);
		}
		return convertView;
	}

	/**
	 * 设置子列表是否可选中
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes every product row unselectable, so tapping a child does not fire a
		// child click.
		return false;
	}

	private class GroupHolder {
		TextView tvOrgName;
	}

	private class ChildHolder {
		ImageView ivImg;
		TextView tvProduceName, tvSpecName, tvPrice, tvCount;
	}

}
