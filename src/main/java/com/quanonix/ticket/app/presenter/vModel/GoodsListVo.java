/*
 * Builds grouped goods view data from a GoodsMo. buildGroups adds up to four GoodsGroupVo,
 * skipping empty sources, in a fixed order: package (only when includeGroupPackage is set),
 * promotion, group package, then plain goods. Each GoodVo takes its group's type, and the last
 * good in each group is flagged. selectGood can then walk every good in every group and mark one
 * match. reload rebuilds the groups from scratch; an empty GoodsMo leaves the earlier groups in
 * place, or leaves them null if none were built.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GoodsListVo {
    /**
     * These codes are stored on both groups and goods. GoodsGroupVo.getTypeName maps code n to the
     * resource good_type_(n+1).
     */
    public static final int TYPE_PACKAGE = 0;
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_GROUP_PACKAGE = 2;
    public static final int TYPE_PROMOTION = 3;
    private List<GoodsGroupVo> groups;
    private String notice;

    public GoodsListVo(GoodsMo goodsMo, boolean includeGroupPackage) {
        loadGoods(goodsMo, includeGroupPackage);
    }

    /**
     * Same as the first constructor, then it preselects one good by id and type.
     */
    public GoodsListVo(GoodsMo goodsMo, boolean includeGroupPackage, final String goodsId, final int type) {
        loadGoods(goodsMo, includeGroupPackage);
        selectGood(goodsId, type);
    }

    public void selectGood(final String goodsId, final int type) {
        if (groups != null && groups.size() > 0) {
            // flatMap turns the groups into one stream of all goods. Without schedulers,
            // Observable.from emits on the calling thread, so selection is finished when this
            // method returns.
            Observable.from(groups).flatMap(new Func1<GoodsGroupVo, Observable<GoodVo>>() {

                @Override
                public Observable<GoodVo> call(GoodsGroupVo group) {
                    return Observable.from(group.getGoods());
                }
            }).subscribe(new Action1<GoodVo>() {

                @Override
                public void call(GoodVo goodVo) {
                    // Id and type must both match, so the same goodsId in the promotion and plain
                    // goods groups counts as two different goods. A good with a positive select
                    // count is left unchanged.
                    if (goodVo.getGoodsId().equals(goodsId) && goodVo.getType() == type && goodVo.getSelectCount() <= 0) {
                        goodVo.addSelectCount();
                    }
                }
            });
        }
    }

    public void reload(GoodsMo goodsMo, boolean includeGroupPackage) {
        loadGoods(goodsMo, includeGroupPackage);
    }

    /**
     * Adds up the group sizes; groups of 2 and 3 goods give 5. It reads groups directly, so a load
     * must have built them first.
     */
    int getTotalGoodCount() {
        int totalCount = 0;
        for (GoodsGroupVo group : groups) {
            totalCount += group.getGoods().size();
        }
        return totalCount;

    }

    public List<GoodsGroupVo> getGroups() {
        return groups;
    }

    private void loadGoods(GoodsMo goodsMo, boolean includeGroupPackage) {
        // An empty GoodsMo skips the rebuild.
        if (!AppUtils.getInstance().isEmpty(goodsMo)) {
            buildGroups(goodsMo, includeGroupPackage);
        }
    }

    private void buildGroups(GoodsMo goodsMo, boolean includeGroupPackage) {
        // A fresh list on every build means reload replaces the earlier groups instead of
        // appending to them.
        groups = new ArrayList<>();

        if (includeGroupPackage && !AppUtils.getInstance().isEmpty(goodsMo.packageGoodsInfo)) {
            // Only the package group receives goodsNotice as its name; the other groups are given
            // no notice.
            addGroup(goodsMo.packageGoodsInfo, TYPE_PACKAGE, goodsMo.goodsNotice);
        }
        if (!AppUtils.getInstance().isEmpty(goodsMo.promotionGoodsInfos)) {
            addGroup(goodsMo.promotionGoodsInfos, TYPE_PROMOTION, null);
        }
        if (!AppUtils.getInstance().isEmpty(goodsMo.groupPackageGoodsInfo)) {
            addGroup(goodsMo.groupPackageGoodsInfo, TYPE_GROUP_PACKAGE, null);
        }
        if (!AppUtils.getInstance().isEmpty(goodsMo.goodsInfo)) {
            addGroup(goodsMo.goodsInfo, TYPE_GOODS, null);
        }
    }

    /**
     * Appends to groups, so it expects the list that buildGroups creates. A null or empty notice
     * leaves the group name null.
     */
    public void addGroup(List<GoodMo> goodMoList,int type, String notice) {
        GoodsGroupVo group = new GoodsGroupVo();
        group.setType(type);
        if (!StringUtil.isNullOrEmpty(notice)) {
            group.setName(notice);
        }
        for (GoodMo goodMo : goodMoList) {
            GoodVo goodVo = new GoodVo(goodMo);
            goodVo.setType(type);
            group.addGood(goodVo);
        }
        markLastInGroup(group.getGoods());
        groups.add(group);
    }

    /**
     * Marks the final good. For example, 3 goods mark index 2. A group with a single good has
     * index 0 marked.
     */
    private void markLastInGroup(List<GoodVo> goods) {
        if (!AppUtils.getInstance().isEmpty(goods)) {
            int size = goods.size() - 1;
            if (size >= 0 && size < goods.size()) {
                goods.get(size).setLastInGroup(true);
            }
        }
    }
}
