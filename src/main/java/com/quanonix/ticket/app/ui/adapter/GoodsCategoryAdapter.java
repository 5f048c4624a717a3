/*
 * Flattens a list of goods categories into one RecyclerView list whose rows are either a title
 * header or a goods card, chosen per row by the type value stored on each GoodCategoryVo.
 * setCategories replaces the rows and refreshes the view. getItemViewType then steers
 * onCreateViewHolder to inflate the title or content layout, and onBindViewHolder casts the holder
 * to match. Content rows are bound through data binding to both the row item and the shared
 * GoodsViewModel given at construction. isTitlePosition lets the pinned-header base class find
 * which rows are titles.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.viewhelper.GoodsViewModel;
import com.quanonix.ticket.app.ui.widget.pinnedheader.PinnedHeaderAdapter;
import com.quanonix.ticket.binding.RecycleItemGoodsContentBindingBase;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class GoodsCategoryAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * Holds the rows shown. setCategories copies entries into this list rather than keeping the
     * caller's list, so later add or remove calls on the caller's list don't reach the adapter.
     */
    public List<GoodCategoryVo> categories = new ObservableArrayList<>();
    public GoodsViewModel goodsViewModel;

    public GoodsCategoryAdapter(GoodsViewModel goodsViewModel) {
        this.goodsViewModel = goodsViewModel;
    }

    public void setCategories(List<GoodCategoryVo> categories) {
        // An input that AppUtils reports as empty is ignored, so the current rows stay and this
        // method cannot clear the list.
        if (!AppUtils.getInstance().isEmpty(categories)) {
            this.categories.clear();
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isTitlePosition(int position) {
        // Compares against the literal 0, the value of TYPE_TITLE, so a row counts as a title
        // exactly when its item type is TYPE_TITLE.
        return getItemViewType(position) == 0;
    }

    @Override
    public int getItemCount() {
        return !AppUtils.getInstance().isEmpty(this.categories) ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For an index inside the list, the item's own type field decides. An out-of-range index,
        // for example -1 or size(), falls back to TYPE_CONTENT instead of throwing.
        return !AppUtils.getInstance().isEmpty(this.categories) && position >= 0
               && position < categories.size()
               ? categories.get(position).type
               : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new GoodsTitleViewHolder(LayoutInflater.from(parent.getContext())
                                                    .inflate(R.layout.recycle_item_goods_title,
                                                             parent,
                                                             false));
        } else {
            return new GoodsContentViewHolder(LayoutInflater.from(parent.getContext())
                                                      .inflate(R.layout.recycle_item_goods_content,
                                                               parent,
                                                               false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        GoodCategoryVo item = categories.get(position);
        // The casts below rely on the holder having been created by onCreateViewHolder for this
        // same view type. An item type other than 0 or 1 gets a content holder there and takes the
        // content branch here too, so the two stay consistent.
        if (getItemViewType(position) == TYPE_TITLE) {
            ((GoodsTitleViewHolder) holder).setTitle(item.categoryName);
        } else {
            ((GoodsContentViewHolder) holder).bindGoods(item);
            ((GoodsContentViewHolder) holder).bindViewModel(goodsViewModel);
        }
    }


    static class GoodsTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        GoodsTitleViewHolder(View view) {
            super(view);
            if (view != null) {
                this.titleView = (TextView) view.findViewById(R.id.tv_header_title);
            }
        }

        public void setTitle(String title) {
            if (this.titleView != null) {
                this.titleView.setText(title);
            }
        }
    }

    static class GoodsContentViewHolder extends RecyclerView.ViewHolder {
        RecycleItemGoodsContentBindingBase binding;


        GoodsContentViewHolder(View view) {
            super(view);

            this.binding = RecycleItemGoodsContentBindingBase.bind(view);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            binding.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The binding is also stored as the row view's tag, so code holding only the view can
            // reach it.
            view.setTag(binding);
        }


        public void bindGoods(GoodVo item) {
            // A null binding or an item AppUtils reports as empty skips the update, and the
            // recycled row keeps the goods it showed before.
            if (binding != null && !AppUtils.getInstance().isEmpty(item)) {

                binding.setGoodVo(item);
            }
        }

        public void bindViewModel(GoodsViewModel goodsViewModel) {
            if (binding != null && !AppUtils.getInstance().isEmpty(goodsViewModel)) {

                binding.setViewModel(goodsViewModel);
            }
        }
    }
}
