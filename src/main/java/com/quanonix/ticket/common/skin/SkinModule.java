/*
 * Serializable holder of five base colours and the skin modules derived from them. init gathers
 * the base colours into a map keyed by field name and stops without building anything if any of
 * them is null. Otherwise createSkinModules builds every module from that map and then wires each
 * selector module to the per-state modules it recolours its children with. Until init succeeds,
 * every module field stays null.
 */
package com.quanonix.ticket.common.skin;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;

public class SkinModule implements Serializable{

    public Integer skinFilmTypeNotSelect;//电影类型未选中颜色
    public Integer skinNavBgColor;//导航栏背景色
    public Integer skinFilmTypeSelected;//电影类型被选中颜色
    /**
     * One of the five base colours that init requires to be non-null before it builds anything.
     */
    public Integer skinThemeColorHighlight;
    /**
     * Read under the key "skinThemeColor" by ThemeColorModule as its solid colour, so it feeds the
     * check module behind the circle-corner button selector.
     */
    public Integer skinThemeColor;

    //选中时改变背景色
    public SkinSelectorModule skinFilmTypeSelectorModule;
    //普通背景色
    public SkinSelectorModule skinBtDefaultEmptySolidModule;
    //选中时的默认背景色
    public SkinSelectorModule skinBgSelectedCircleCoroerModule;

    //圆角背景样式
    //选择按钮背景
    public SkinSelectorModule skinBtnDefaultSelectorModule;
    //选择按钮普通
    public SkinSelectorModule skinBtNextNormalModule;
    //选择按钮选中
    public SkinSelectorModule skinBtNextPressModule;
    //选择按钮背景
    public SkinSelectorModule skinBtNextSelectorModule;
    /**
     * Built as a SelectOptionalGoodsSelectorModule; its children 0 and 1 get skinBtNextPressModule
     * and child 3 gets skinBtNextNormalModule.
     */
    public SkinSelectorModule skinBtSelectOptionalGoodsSelectorModule;
    //选择按钮背景色选中
    public SkinSelectorModule skinBtnBuyColorSelectorModule;

    //圆角按钮一个
    //购买按钮背景
    public SkinSelectorModule skinBgCircleCornerBtnSelectorModule;
    //选中时的默认背景色
    public SkinSelectorModule skinBgCircleCornerBtnCheckModule;
    //检验验证码按钮选中
    public SkinSelectorModule skinCircleCornerObtainVerificationCodeModule;

    //电影类型背景
    //选择按钮普通
    public SkinSelectorModule skinCircleCornerFilmTypeComingNormalModule;
    //选择按钮选中
    public SkinSelectorModule skinCircleCornerFilmTypeComingSelectModule;
    //电影类型背景
    //选择按钮普通
    public SkinSelectorModule skinCircleCornerFilmTypeHotNormalModule;
    //选择按钮选中
    public SkinSelectorModule skinCircleCornerFilmTypeHotSelectModule;

    //空心按钮或电影类型按钮背景色
    //电影类型背景
    public SkinSelectorModule skinBtnHotFilmTypeSelectorModule;
    /**
     * Built as a TripleSkinHolder and wired with the coming film-type select module twice, then
     * the coming normal module.
     */
    public SkinSelectorModule skinBtnComingFilmTypeSelectorModule;
    //空心按钮或电影类型按钮背景色
    public SkinSelectorModule skinBtnDefaultHollowSelectorModule;
    //电影评论和短评按钮背景色
    public SkinSelectorModule skinTvCommentSelectorModule;

    /**
     * Used as the module for child 3 of skinBtLookupPointHistorySelectorModule, in place of the
     * shared next-normal module the other selectors use.
     */
    public SkinSelectorModule skinBtLookupPointHistoryNormalModule;

    //左侧按钮选择背景
    public SkinSelectorModule skinTitleCommonToggleLeftBtnSelectorModule;
    //右侧按钮选择背景
    public SkinSelectorModule skinTitleCommonToggleRightBtnSelectorModule;
    /**
     * Built as a ToggleBtnTextSelectorModule but not wired to any child module here.
     */
    public SkinSelectorModule skinTitleCommonToggleBtnTextSelectorModule;

    //左侧按钮普通色
    public SkinSelectorModule skinTitleCommonToggleLeftBtnColorNormalModule;
    //左侧按钮选中色
    public SkinSelectorModule skinTitleCommonToggleLeftBtnColorSelectModule;

    //右侧按钮普通色
    public SkinSelectorModule skinTitleCommonToggleRightBtnColorNormalModule;
    //右侧按钮选中色
    public SkinSelectorModule skinTitleCommonToggleRightBtnColorSelectModule;

    //电影和影院tab标签颜色
    public SkinSelectorModule skinTabMainSelectorModule;

    //红包日期选择背景色
    public SkinSelectorModule skinBgScheduleDateSelectorModule;
    //红包日期选中背景
    public SkinSelectorModule skinBgCircleScheduleDateSelectedModule;
    //红包日期文字颜色
    public SkinSelectorModule skinBtnSelectCommonTextSelectorModule;
    /**
     * Built as a SelectTextSelectorModule and not wired to child modules here.
     */
    public SkinSelectorModule skinBtnSelectTextSelectorModule;
    //点映文字颜色
    public SkinSelectorModule skinBtnSelectWhiteTextSelectorModule;

    /**
     * Built as an InterestsSelectorModule from the colour map alone, with no child modules wired.
     */
    public SkinSelectorModule skinTvInterestsSelectorModule;//影趣文字颜色
    /**
     * Built as a MyOrderTextSelectorModule; no setter is called on it after construction.
     */
    public SkinSelectorModule skinBtMyOrderTextSelectorModule;//我的订单按钮文字颜色
    //鉴权按钮点击背景
    public SkinSelectorModule skinBgCircleCornerPrivilegeSelectorModule;
    /**
     * Built as a DateSelectorModule with no per-state modules attached afterwards.
     */
    public SkinSelectorModule skinBtnDateSelectorModule;//场次日期选中背景色
    /**
     * Built as a LookupPointHistorySelectorModule; children 0 and 1 take the next-press module and
     * child 3 takes skinBtLookupPointHistoryNormalModule.
     */
    public SkinSelectorModule skinBtLookupPointHistorySelectorModule;//查看积分流水背景色

    //活动进行中背景色
    public SkinSelectorModule skinBtnDateLineSelectorModule;
    //活动提示按钮选中背景
    public SkinSelectorModule skinBtnScheduleTipsSelectorModule;
    //活动提示按钮下背景
    public SkinSelectorModule skinBtnScheduleTipsPressModule;
    //活动提示按钮正常背景
    public SkinSelectorModule skinBtnScheduleTipsNormalModule;

    /**
     * The five base colours must be set before this call. If any is null, init returns quietly and
     * leaves every module field as it was.
     */
    public void init(Context context){
        HashMap<String, Integer> colorMap = buildColorMap();
        // For example, if skinThemeColor was never deserialised, ThemeColorModule is never built
        // and skinBgCircleCornerBtnSelectorModule stays null, so callers must tolerate null
        // modules.
        if(colorMap.get("skinFilmTypeNotSelect")==null
                ||colorMap.get("skinNavBgColor")==null
                ||colorMap.get("skinFilmTypeSelected")==null
                ||colorMap.get("skinThemeColorHighlight")==null
                ||colorMap.get("skinThemeColor")==null)
            return;

        createSkinModules(context, colorMap);
    }

    /**
     * Collects the base skin colors by their field names.
     */
    private HashMap<String, Integer> buildColorMap() {
        // The keys are the field names exactly, and modules look colours up by these strings, as
        // ThemeColorModule reads "skinThemeColor". A key that does not match yields null inside
        // that module.
        HashMap<String, Integer> colorMap = new HashMap<>();
        colorMap.put("skinFilmTypeNotSelect", skinFilmTypeNotSelect);
        colorMap.put("skinNavBgColor", skinNavBgColor);
        colorMap.put("skinFilmTypeSelected", skinFilmTypeSelected);
        colorMap.put("skinThemeColorHighlight", skinThemeColorHighlight);
        colorMap.put("skinThemeColor", skinThemeColor);
        return colorMap;
    }

    /**
     * Runs in two phases: it first constructs all modules, then calls the setters that store
     * child-module references in the selectors. The second phase needs every child to exist
     * already, or a selector would capture null.
     */
    private void createSkinModules(Context context, HashMap<String, Integer> colorMap) {
        // Constructors take only the context and the map, so the order of this first phase does
        // not matter.
        skinBtnComingFilmTypeSelectorModule = new TripleSkinHolder(context, colorMap);//电影类型
        skinBtnSelectWhiteTextSelectorModule = new SelectWhiteTextSelectorModule(context,colorMap);
        skinTitleCommonToggleRightBtnSelectorModule = new ToggleRightSelectorModule(context, colorMap);
        skinBtNextNormalModule = new NextNormalModule(context, colorMap);
        skinBtnDefaultSelectorModule = new SparseTripleSkinHolder(context, colorMap);
        skinBtnHotFilmTypeSelectorModule = new TripleSkinHolderB(context, colorMap);
        skinBtSelectOptionalGoodsSelectorModule = new SelectOptionalGoodsSelectorModule(context, colorMap);
        skinBgCircleCornerBtnCheckModule = new ThemeColorModule(context, colorMap);
        skinCircleCornerFilmTypeComingSelectModule = new ComingFilmTypeSelectModule(context, colorMap);
        skinTvInterestsSelectorModule = new InterestsSelectorModule(context, colorMap);
        skinTitleCommonToggleRightBtnColorSelectModule = new ToggleRightBtnColorSelectModule(context, colorMap);
        skinCircleCornerFilmTypeHotNormalModule = new HotFilmTypeNormalModule(context, colorMap);
        skinBtnDateLineSelectorModule = new SingleSkinHolder(context, colorMap);
        skinBtnScheduleTipsSelectorModule = new TripleSkinHolderC(context, colorMap);
        skinTitleCommonToggleLeftBtnColorNormalModule = new ToggleLeftBtnColorNormalModule(context, colorMap);
        skinTitleCommonToggleLeftBtnColorSelectModule = new ToggleLeftBtnColorSelectModule(context, colorMap);
        skinBtnScheduleTipsPressModule = new ScheduleTipsPressModule(context, colorMap);
        skinTvCommentSelectorModule = new CommentSelectorModule(context, colorMap);
        skinBtnDefaultHollowSelectorModule = new PairSkinHolder(context, colorMap);
        skinBtMyOrderTextSelectorModule = new MyOrderTextSelectorModule(context, colorMap);
        skinBgCircleCornerPrivilegeSelectorModule = new PrivilegeSelectorModule(context, colorMap);
        skinBtnDateSelectorModule = new DateSelectorModule(context, colorMap);
        skinBgCircleScheduleDateSelectedModule = new ScheduleDateSelectedModule(context, colorMap);
        skinTitleCommonToggleLeftBtnSelectorModule = new ToggleLeftSelectorModule(context, colorMap);
        skinBtNextSelectorModule = new NextSelectorModule(context, colorMap);
        skinBtnBuyColorSelectorModule = new BuyColorSelectorModule(context, colorMap);
        skinBtLookupPointHistoryNormalModule = new LookupPointHistoryNormalModule(context, colorMap);
        skinBgCircleCornerBtnSelectorModule = new CircleCornerBtnSelectorModule(context, colorMap);
        skinTitleCommonToggleRightBtnColorNormalModule = new ToggleRightBtnColorNormalModule(context, colorMap);
        skinCircleCornerObtainVerificationCodeModule = new ObtainVerificationCodeModule(context, colorMap);
        skinBtnScheduleTipsNormalModule = new ScheduleTipsNormalModule(context, colorMap);
        skinCircleCornerFilmTypeComingNormalModule = new ComingFilmTypeNormalModule(context, colorMap);
        skinCircleCornerFilmTypeHotSelectModule = new HotFilmTypeSelectModule(context, colorMap);
        skinTitleCommonToggleBtnTextSelectorModule = new ToggleBtnTextSelectorModule(context, colorMap);
        skinTabMainSelectorModule = new TabMainSelectorModule(context, colorMap);
        skinBgScheduleDateSelectorModule = new ScheduleDateSelectorModule(context, colorMap);
        skinFilmTypeSelectorModule = new FilmTypeSelectorModule(context, colorMap);
        skinBtDefaultEmptySolidModule = new DefaultEmptySolidModule(context, colorMap);
        skinBtNextPressModule = new NextPressModule(context, colorMap);
        skinBgSelectedCircleCoroerModule = new SelectedCircleCornerModule(context, colorMap);
        skinBtnSelectCommonTextSelectorModule = new SelectCommonTextSelectorModule(context,colorMap);
        skinBtnSelectTextSelectorModule = new SelectTextSelectorModule(context,colorMap);

        // After this line every field holds the concrete class the casts below expect. The setters
        // store references rather than copies, so skinBtNextPressModule is shared by the next,
        // optional-goods and lookup selectors, and a change to it shows in all three.
        skinBtLookupPointHistorySelectorModule = new LookupPointHistorySelectorModule(context, colorMap);

        ((TripleSkinHolder) skinBtnComingFilmTypeSelectorModule).setSkins(skinCircleCornerFilmTypeComingSelectModule, skinCircleCornerFilmTypeComingSelectModule, skinCircleCornerFilmTypeComingNormalModule);
        ((ToggleRightSelectorModule) skinTitleCommonToggleRightBtnSelectorModule).setStates(skinTitleCommonToggleRightBtnColorSelectModule, skinTitleCommonToggleRightBtnColorSelectModule, skinTitleCommonToggleRightBtnColorSelectModule, skinTitleCommonToggleRightBtnColorNormalModule);
        ((SparseTripleSkinHolder) skinBtnDefaultSelectorModule).setSkins(skinBtNextNormalModule, skinBtNextNormalModule, (skinBtDefaultEmptySolidModule));
        ((TripleSkinHolderB) skinBtnHotFilmTypeSelectorModule).setSkins(skinCircleCornerFilmTypeHotSelectModule, skinCircleCornerFilmTypeHotSelectModule, skinCircleCornerFilmTypeHotNormalModule);
        ((SelectOptionalGoodsSelectorModule) skinBtSelectOptionalGoodsSelectorModule).setStates(skinBtNextPressModule, skinBtNextPressModule, skinBtNextNormalModule);
        ((SingleSkinHolder) skinBtnDateLineSelectorModule).setSkins(skinBgCircleScheduleDateSelectedModule);

        ((TripleSkinHolderC) skinBtnScheduleTipsSelectorModule).setSkins(skinBtnScheduleTipsPressModule, skinBtnScheduleTipsPressModule, skinBtnScheduleTipsNormalModule);
        ((PairSkinHolder) skinBtnDefaultHollowSelectorModule).setSkins(skinBtNextNormalModule, skinBtDefaultEmptySolidModule);
        ((PrivilegeSelectorModule) skinBgCircleCornerPrivilegeSelectorModule).setState(skinBgSelectedCircleCoroerModule);
        ((ToggleLeftSelectorModule) skinTitleCommonToggleLeftBtnSelectorModule).setStates(skinTitleCommonToggleLeftBtnColorSelectModule, skinTitleCommonToggleLeftBtnColorSelectModule, skinTitleCommonToggleLeftBtnColorSelectModule, skinTitleCommonToggleLeftBtnColorNormalModule);
        ((NextSelectorModule) skinBtNextSelectorModule).setStates(skinBtNextPressModule, skinBtNextPressModule, skinBtNextNormalModule);
        ((CircleCornerBtnSelectorModule) skinBgCircleCornerBtnSelectorModule).setState(skinBgCircleCornerBtnCheckModule);
        ((ScheduleDateSelectorModule) skinBgScheduleDateSelectorModule).setState(skinBgCircleScheduleDateSelectedModule);
        ((LookupPointHistorySelectorModule) skinBtLookupPointHistorySelectorModule).setStates(skinBtNextPressModule, skinBtNextPressModule, skinBtLookupPointHistoryNormalModule);


    }

}
