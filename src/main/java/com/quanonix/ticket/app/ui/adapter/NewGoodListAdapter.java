/*
 * Feeds an expandable list of goods groups, where each group is a header row and its goods are the
 * child rows. The group list is an ObservableArrayList owned by the adapter. The constructor
 * copies the given groups into it, and replaceGoods swaps its whole content for a new result
 * before redrawing. Each child uses its group's type to choose a package or a privilege item
 * layout, bound to the GoodVo and to the presenter passed in. The type also decides whether the
 * original-price text is struck through.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodsGroupVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsListVo;
import com.quanonix.ticket.binding.GoodsGroupItemBinding;
import com.quanonix.ticket.binding.PackageGoodsItemBinding;
import com.quanonix.ticket.binding.PrivilegeGoodsItemBinding;
import com.quanonix.ticket.common.util.ListViewUtils;

import java.util.List;

public class NewGoodListAdapter extends BaseExpandableListAdapter {
	/**
	 * Public and mutable; getGroupCount treats a null value as no groups.
	 */
	public List<GoodsGroupVo> listGoodVo = new ObservableArrayList<GoodsGroupVo>();
	private LayoutInflater inflater;

	private GoodSelectPresenter handler;

	/**
	 * A null list leaves the adapter empty; otherwise the elements are added, so later changes to
	 * the caller's list object are not seen here.
	 */
	public NewGoodListAdapter(Context context,GoodSelectPresenter handler,List<GoodsGroupVo> goodVos) {
		if(goodVos != null) {
			listGoodVo.addAll(goodVos);
		}
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null result is ignored and the old groups are kept; otherwise the content is replaced and
	 * the list redrawn.
	 */
	public void replaceGoods(GoodsListVo result) {
		if (result != null) {
			listGoodVo.clear();
			listGoodVo.addAll(result.getGroups());
			notifyDataSetChanged();
		}
	}

	@Override
	public int getGroupCount() {
		return listGoodVo == null ? 0 : listGoodVo.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes each group's goods list is non-null.
		return getGroup(groupPosition).getGoods().size();
	}

	@Override
	public GoodsGroupVo getGroup(int groupPosition) {
		return listGoodVo.get(groupPosition);
	}

	@Override
	public GoodVo getChild(int groupPosition, int childPosition) {
		return getGroup(groupPosition).getGoods().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions (a child id is only its index within the group), so they are not
		// stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GoodsGroupItemBinding binding;
		if (convertView == null) {
			// Inflated without a parent; the binding is kept as the tag for recycled headers.
			convertView = inflater.inflate(R.layout.goods_group_item, null);
			binding = GoodsGroupItemBinding.bind(convertView);
			convertView.setTag(binding);
		} else {
			binding = (GoodsGroupItemBinding) convertView.getTag();
		}
		binding.setGroup(getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View rview = null;
		// Type 0 uses the privilege layout with the strike-through removed. Type 1 uses the
		// privilege layout through fillGoodOnly, struck through. Type 2 uses the package layout,
		// struck through, and type 3 the privilege layout, struck through. Any other type returns
		// null.
		switch (getChildType(groupPosition, childPosition)) {
			case 1:
				rview = fillGoodOnly(convertView, getChild(groupPosition, childPosition));
				TextView text1 = rview.findViewById(R.id.original);
				int textFlags1 = text1.getPaintFlags();
				text1.getPaint().setFlags(textFlags1 | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
				break;
			case 0:
				rview = fillPrivilege(convertView, getChild(groupPosition, childPosition));
				TextView text0 = rview.findViewById(R.id.original);
				int textFlags0 = text0.getPaintFlags();
				// Clears only the strike-through bit and keeps the other paint flags, so type-0
				// rows show a plain original price.
				text0.getPaint().setFlags(textFlags0 & ~Paint.STRIKE_THRU_TEXT_FLAG);
				break;
			case 2:
				rview = fillGroup(convertView, getChild(groupPosition, childPosition));
				TextView text2 = rview.findViewById(R.id.original);
				int textFlags2 = text2.getPaintFlags();
				text2.getPaint().setFlags(textFlags2 | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
				break;
			case 3:
				rview = fillPrivilege(convertView, getChild(groupPosition, childPosition));
				TextView text3 = rview.findViewById(R.id.original);
				int textFlags3 = text3.getPaintFlags();
				text3.getPaint().setFlags(textFlags3 | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
				break;
			default:
				break;
		}
		return rview;
	}

	/**
	 * Uses the view ListViewUtils returns. When it carries no binding, one is bound and stored as
	 * the tag, then the good and the presenter are set on it.
	 */
	View fillGroup(View convertView, GoodVo o) {
		View view = ListViewUtils.getConvertView(inflater, convertView, R.layout.package_goods_item);
		PackageGoodsItemBinding binding = (PackageGoodsItemBinding) ListViewUtils.getBinding(view);
		if (binding == null) {
			binding = PackageGoodsItemBinding.bind(view);
			view.setTag(binding);
		}
		binding.setGood(o);
		binding.setHandler(handler);

		return view;
	}

	View fillPrivilege(View convertView, GoodVo o) {
		View view = ListViewUtils.getConvertView(inflater, convertView, R.layout.privilege_goods_item);
		PrivilegeGoodsItemBinding binding = (PrivilegeGoodsItemBinding) ListViewUtils.getBinding(view);
		if (binding == null) {
			binding = PrivilegeGoodsItemBinding.bind(view);
			view.setTag(binding);
		}
		binding.setGood(o);
		binding.setHandler(handler);
		return view;
	}

	/**
	 * Same layout and binding as fillPrivilege.
	 */
	View fillGoodOnly(View convertView, GoodVo o) {
		View view = ListViewUtils.getConvertView(inflater, convertView, R.layout.privilege_goods_item);
		PrivilegeGoodsItemBinding binding = (PrivilegeGoodsItemBinding) ListViewUtils.getBinding(view);
		if (binding == null) {
			binding = PrivilegeGoodsItemBinding.bind(view);
			view.setTag(binding);
		}
		binding.setGood(o);
		binding.setHandler(handler);
		return view;
	}

	@Override
	public int getChildTypeCount() {
		// Must exceed every value getChildType returns, so group types must lie in 0 to 3.
		return 4;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// All children in a group share that group's type.
		return getGroup(groupPosition).getType();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
