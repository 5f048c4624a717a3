/*
 * Models one row of a goods list that is either a category header (type 0, no good model) or a
 * good row (type 1) tagged with its grouping category. The count changes step by getBuyCountStep
 * for the package category and by one otherwise, and they never go below zero.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.ObservableBoolean;

import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class GoodCategoryVo extends GoodVo implements Serializable {
    public static final String CATEGORY_TYPE_PACKAGE = "PACKAGE";
    public static final String CATEGORY_TYPE_HOTSALE = "HOTSALE";
    /**
     * Observable so bound views refresh when the selection flag changes.
     */
    public ObservableBoolean hasSelected = new ObservableBoolean(false);
    public String categoryName;
    public int goodPosition;
    public int titlePosition;
    public int type;
    public String categoryId;

    public GoodCategoryVo(String categoryId, String categoryName) {
        super(null);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        // 0体现是类别
        type = 0;
    }

    public GoodCategoryVo(String categoryId, String categoryName, GoodMo mo) {
        super(mo);
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        // 1体现是商品
        type = 1;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * The package grouping reports its own literal id, while other rows return the good model's
     * own category id rather than the grouping id stored here; a header with no model gives an
     * empty string.
     */
    public String getRealCategoryId() {
        if (CATEGORY_TYPE_PACKAGE.equals(categoryId)) {
            return CATEGORY_TYPE_PACKAGE;
        }
        return this.mo != null ? this.mo.categoryId : "";
    }

    public void setGoodPosition(int pos) {
        goodPosition = pos;
    }

    public void setTitlePosition(int position) {
        titlePosition = position;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public String getCategoryName() {
        return !StringUtil.isNullOrEmpty(categoryName) ? categoryName : "";
    }

    @Override
    public void addSelectCount() {
        int count = getSelectCount();
        // A package row moves in whole buy steps, so with a step of 2 the count goes from 0 to 2.
        if (isPackageType()) {
            count += getBuyCountStep();
        } else {
            count++;
        }
        setSelectCount(count);
    }

    @Override
    public void addShowCount() {
        // The shown count follows the same stepping as the selected count but is tracked
        // separately.
        int count = getShowCount();
        if (isPackageType()) {
            count += getBuyCountStep();
        } else {
            count++;
        }
        setShowCount(count);
    }

    @Override
    public void minusSelectCount() {
        int count = getSelectCount();
        if (count <= 0) {
            return;
        }
        // A full step is removed only while the count still covers it; with a step of 3, a count
        // of 4 drops to 1 and then to 0 by single units, and a count of 0 or less is left
        // unchanged.
        if (isPackageType() && count >= getBuyCountStep()) {
            count -= getBuyCountStep();
        } else {
            count--;
        }
        setSelectCount(count);
    }

    @Override
    public void minusShowCount() {
        int count = getShowCount();
        if (count <= 0) {
            return;
        }
        if (isPackageType() && count >= getBuyCountStep()) {
            count -= getBuyCountStep();
        } else {
            count--;
        }
        setShowCount(count);
    }

    public boolean isPackageType() {
        // The test uses the grouping id passed to the constructor, not the good model's category.
        return CATEGORY_TYPE_PACKAGE.equals(categoryId);
    }


}
