/*
 * Builds an expandable list of one optional combo's choices, with one group per category and one
 * child per good in it. The groups are built once in the constructor from good.getCategories().
 * Each child remembers its category index, which is also its slot in the good's selection array. A
 * tap writes the child's good id into that slot, replacing any earlier pick, and then notifies
 * both the good and the list. The list then redraws every child's check mark from the selection.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;

import androidx.databinding.BaseObservable;

import com.quanonix.ticket.app.presenter.vModel.CategoryVO;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.binding.OptionalGoodsGroupItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of an optional combo: one group per category of the good, one child per good of the
 * category. Tapping a child puts its good id into the good's pending selection, in the slot of its
 * category, and the good tells its bindings (the confirm button counts the filled slots).
 */
public class OptionalGoodSelectionAdapter extends BaseExpandableListAdapter {

    /** A category as its group row shows it. */
    public static class Group extends BaseObservable {
        public String categoryName;
        public String description;
        /**
         * Filled once by the constructor and never changed afterwards.
         */
        final List<Item> items = new ArrayList<>();
    }

    /** One good that a category offers. */
    public static class Item extends BaseObservable {
        public final GoodVo good;
        /**
         * The index of the item's category, used as its slot in good.getSelection().
         */
        final int groupPosition;

        Item(GoodVo good, int groupPosition) {
            this.good = good;
            this.groupPosition = groupPosition;
        }
    }

    private final GoodVo good;
    private final LayoutInflater inflater;
    private final List<Group> groups = new ArrayList<>();

    public OptionalGoodSelectionAdapter(GoodVo good, Context context) {
        this.good = good;
        this.inflater = LayoutInflater.from(context);
        // A null category list leaves no groups.
        List<CategoryVO> categories = good.getCategories();
        if (categories != null) {
            for (int g = 0; g < categories.size(); g++) {
                CategoryVO category = categories.get(g);
                Group group = new Group();
                group.categoryName = category.getName();
                group.description = category.getItemName();
                // Each category's goods list must be non-null, because the loop iterates over it
                // directly.
                for (GoodVo option : category.getGoods()) {
                    group.items.add(new Item(option, g));
                }
                groups.add(group);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the size fixed at construction.
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Group getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Item getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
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
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable; the tap itself is handled by the listener set in
        // getChildView.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new binding is made on every call, and convertView is not reused for groups.
        OptionalGoodsGroupItemBinding binding = OptionalGoodsGroupItemBinding.inflate(inflater, parent, false);
        binding.setSelection(getGroup(groupPosition));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Item item = getChild(groupPosition, childPosition);
        // Reuses convertView only if it is a CheckedTextView; otherwise a new one is built from
        // the parent's context.
        CheckedTextView view = convertView instanceof CheckedTextView
                ? (CheckedTextView) convertView : new CheckedTextView(parent.getContext());
        // The 12dp padding is converted to pixels; at density 2.0 it is 24 px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(item.good.getGoodsName());
        // The check mark comes only from the good's selection, recomputed on each bind; tapping
        // does not toggle it.
        view.setChecked(isSelected(item));
        // A new listener is attached on every bind so a recycled view selects the item it shows
        // now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(item);
            }
        });
        return view;
    }

    private boolean isSelected(Item item) {
        String[] selection = good.getSelection();
        // It is checked only when a pending selection exists and its slot for this category holds
        // this good's id. The array must be longer than every group index.
        return selection != null && item.good.getGoodsId() != null
                && item.good.getGoodsId().equals(selection[item.groupPosition]);
    }

    private void select(Item item) {
        // With no pending selection, addCandidate is expected to create one, because the next line
        // writes into getSelection() directly.
        if (good.getSelection() == null) {
            good.addCandidate();
        }
        // Overwrites the category's slot, so each category holds at most one pick and tapping
        // another good replaces the earlier one.
        good.getSelection()[item.groupPosition] = item.good.getGoodsId();
        // Tells the good's own observers, such as the confirm button, that the selection changed.
        good.notifyChanged();
        // Redraws the children so the check marks move to the new pick.
        notifyDataSetChanged();
    }
}
