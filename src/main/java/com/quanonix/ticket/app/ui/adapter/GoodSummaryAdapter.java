/*
 * Flattens the chosen goods into one summary line per removable choice, shown as groups with no
 * children. build rebuilds the line list from the GoodVo list: a good without selections becomes
 * one "xN" line, and a good with selections becomes one line per chosen set. Each line carries
 * what a removal needs: the good id, type, category id and set index. The bound layout hands that
 * line and the remove callback to its row. updateGood rebuilds and redraws; the constructor only
 * builds.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.listener.IGoodRemoveCallBack;
import com.quanonix.ticket.binding.GoodSummaryRemoveBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods chosen so far, one removable line each: a plain good with its count, and each chosen
 * set of a package with the items picked in it.
 */
public class GoodSummaryAdapter extends BaseExpandableListAdapter {

    /** One line of the summary, and what removing it takes off. */
    public static class GoodSummaryItem {
        public String goodsId;
        /**
         * Copied from GoodVo.getType; it tells the row and the remove callback what kind of good
         * the line is.
         */
        public int type;
        public String categoryId;
        public String title;
        public String subtitle;
        /** The package's chosen sets, or null for a plain good. */
        public List<String[]> selections;
        /** The position of this line's set among the selections, or null for a plain good. */
        public Integer selection;
        /**
         * Set equal to selection at build time; it is the set index the remove callback is given
         * for this line.
         */
        public int removedSelection;
        /** The items of the line when it opens into rows; null for a single line. */
        public List<Object> goods;
    }

    private final LayoutInflater inflater;
    private final IGoodRemoveCallBack removeCallBack;
    /**
     * Rebuilt in place by build; it is the only state the view methods read.
     */
    private final List<GoodSummaryItem> items = new ArrayList<>();

    public GoodSummaryAdapter(Activity activity, IGoodRemoveCallBack removeCallBack, List<GoodVo> goods) {
        this.inflater = LayoutInflater.from(activity);
        this.removeCallBack = removeCallBack;
        // No redraw is needed here because no view has been attached yet.
        build(goods);
    }

    public void updateGood(List<GoodVo> goods) {
        // Rebuilding comes before the notify so the redraw reads the new lines.
        build(goods);
        notifyDataSetChanged();
    }

    private void build(List<GoodVo> goods) {
        // Cleared first, so a null list leaves an empty summary rather than the old lines.
        items.clear();
        if (goods == null) {
            return;
        }
        for (GoodVo vo : goods) {
            // Null goods and goods with a count of 0 or less are left out of the summary.
            if (vo == null || vo.getSelectCount() <= 0) {
                continue;
            }
            List<String[]> selections = vo.getSelections();
            // With no chosen sets the good shows as one line of its count: a count of 3 gives the
            // subtitle "x3".
            if (selections == null || selections.isEmpty()) {
                GoodSummaryItem item = item(vo);
                item.subtitle = "x" + vo.getSelectCount();
                items.add(item);
                continue;
            }
            // A package gives one line per chosen set. All of its lines share the same selections
            // list and differ only in their index: two sets give lines with index 0 and 1.
            for (int i = 0; i < selections.size(); i++) {
                GoodSummaryItem item = item(vo);
                item.selections = selections;
                item.selection = i;
                item.removedSelection = i;
                // The subtitle lists the names of the items picked in this set.
                item.subtitle = names(vo, selections.get(i));
                items.add(item);
            }
        }
    }

    private static GoodSummaryItem item(GoodVo vo) {
        GoodSummaryItem item = new GoodSummaryItem();
        item.goodsId = vo.getGoodsId();
        item.type = vo.getType();
        item.title = vo.getGoodsName();
        // Only a GoodCategoryVo has a category id; other goods leave categoryId null.
        if (vo instanceof GoodCategoryVo) {
            item.categoryId = ((GoodCategoryVo) vo).getRealCategoryId();
        }
        return item;
    }

    private static String names(GoodVo vo, String[] selection) {
        StringBuilder text = new StringBuilder();
        // Array index cat is the category slot, and each entry is the id picked there. Null slots
        // and ids with no name are skipped: slots {"a", null, "c"} naming "Cola" and "Corn" give
        // "Cola Corn".
        for (int cat = 0; selection != null && cat < selection.length; cat++) {
            String name = selection[cat] == null ? null : vo.getSubName(cat, selection[cat]);
            if (name != null) {
                // A space goes only between names, so the result has no leading or trailing space.
                text.append(text.length() == 0 ? "" : " ").append(name);
            }
        }
        return text.toString();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups never have children, so the lines cannot expand, and getChild and getChildView
        // return null.
        return 0;
    }

    @Override
    public GoodSummaryItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call and convertView is ignored, so rows are never
        // reused.
        GoodSummaryRemoveBinding binding = DataBindingUtil.inflate(inflater, R.layout.selected_good_summary_group, parent, false);
        binding.setGoodSummary(getGroup(groupPosition));
        binding.setRemoveCallBack(removeCallBack);
        // Runs the bindings now so the returned view already shows this line.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
