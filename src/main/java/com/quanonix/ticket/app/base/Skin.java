/*
 * Turns a cached skin value object into the app's runtime skin: colours, tab icon addresses, logo
 * addresses and the selector modules kept by the base SkinModule. getSkinInstance builds an
 * instance and runs init. init fills theme colours and icons only when the theme part is valid,
 * and logo fields only when the logo part is valid; the two checks are independent. Logo fields,
 * and the icon check in checkNavIconsNotNull, are filled from image-load callbacks, so they hold
 * an address only after the image has loaded. isTabValid then combines the theme and logo checks
 * with the nav-icon flag to decide whether a tab may show.
 */
package com.quanonix.ticket.app.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.SkinVO;
import com.quanonix.ticket.common.listener.LoadBitmapCallback;
import com.quanonix.ticket.common.skin.SkinModule;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ImageUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤设置
 *
 */
public class Skin extends SkinModule {
    //导航栏背景颜色
    public Integer navBgColor;
    //尾部背景色
    public Integer tabBgColor;
    //电影tab的page文案颜色
    public Integer skinTextColor;
    //导航栏4个Icon（未选中）
    public String filmicon;
    public String mallicon;
    public String discoveryicon;
    public String myicon;
    //导航栏4个Icon（选中）
    public String filmicon_selected;
    public String mallicon_selected;
    public String discoveryicon_selected;
    public String myicon_selected;
    public String activityicon;
    public String activityicon_selected;
    public String articleicon;
    public String articleicon_selected;
    public String falling;
    //电影tab上面的logo
    public String flimTabLogo;
    //电影首页logo
    public String flimNaviLogo;
    /**
     * Result of the last nav-icon load check: false until the callback in checkNavIconsNotNull
     * sees enough bitmaps, and set back to false if a later load returns too few.
     */
    public boolean checkNavIconsNotNull = false;

    /**
     * Source for every lookup in this class; set by init and read by the validity checks, so on a
     * new skin that only ran initTestData it stays null and isThemeValid and isLogoValid return
     * false.
     */
    private SkinVO skinVo;
    private static final String FILE = "file://";

    /**
     * 解析kv，转成皮肤
     */
    public static Skin getSkinInstance(SkinVO skinVo) {
        // A null VO yields null rather than an empty skin, so callers must null-check; the new
        // skin is initialised with the application instance as its context.
        if (skinVo != null) {
            Skin skin = new Skin();
            skin.init(TicketApplication.getInstance(), skinVo);
            return skin;
        } else {
            return null;
        }
    }

    /**
     * 皮肤背景资源，字色等
     *
     * @param context
     * @param skinVo
     */
    public void init(Context context, SkinVO skinVo) {
        // Stored first because isThemeValid, isThemeTabValid and isLogoValid, called just below,
        // all read this field.
        this.skinVo = skinVo;
        if (isThemeValid()) {
            // Without a nav colour, navBgColor and skinTextColor keep their previous values, which
            // are null on a new instance.
            if (skinVo.getSkinThemeVo().getNavColor() != null) {
                //==皮肤背景色
                navBgColor = skinVo.getSkinThemeVo().getNavColor();
                // Mirrors the colour into the inherited field; initTestData does the same and also
                // reuses it as the brand colour.
                skinNavBgColor = navBgColor;
                //==搜索框颜色
                skinFilmTypeSelected = TicketApplication.getRes().getColor(R.color.white);
                skinFilmTypeNotSelect = TicketApplication.getRes().getColor(R.color.transparent);
                //电影tab的page文案颜色
                skinTextColor = TicketApplication.getRes().getColor(R.color.white);
            }
            if (skinVo.getSkinThemeVo().getTabColor() != null) {
                //--尾部Tab背景色
                tabBgColor = skinVo.getSkinThemeVo().getTabColor();
            }
            //--皮肤品牌色
            skinThemeColor = TicketApplication.getRes().getColor(R.color.c1);
            skinThemeColorHighlight = TicketApplication.getRes().getColor(R.color.c2);//品牌高亮色
            // The base init runs only after every colour field above is assigned; the icon and
            // avatar fields below are set after it.
            super.init(context);
            //设置正常或高亮状态下选择器图片
            if (isThemeTabValid()) { // 选中和未选中 Icon，目前为四个
                buildColorMap();
            }
            //修改头像背景
            userCenterImg = skinVo.getSkinThemeVo().getUserCenterImg();
        }

        // Checked separately from the theme, so a skin with only valid logos still gets logo
        // fields; the two logo checks fill their fields only from load callbacks, while the seat
        // logo is copied at once without loading.
        if (isLogoValid()) {
            // 电影tab logo
            checkFlimTabLogoNotNull();
            // 导航logo
            checkFlimNaviLogoNotNull();
            // 座位logo
            selectSeatLogo = skinVo.getSkinLogoVo().getSelectSeatLogo();
        }
    }

    /**
     * 判断导航icon加载结果
     */
    public void checkNavIconsNotNull(){
        // Needs skinVo, its theme VO and both icon lists to be non-null, as they are read
        // unguarded. Selected and unselected icons go into one list so a single load covers both;
        // four of each gives 8 addresses.
        List<String> navIcons = new ArrayList<>();
        navIcons.addAll(skinVo.getSkinThemeVo().getSelectedNavIcons());
        navIcons.addAll(skinVo.getSkinThemeVo().getUnselectedNavIcons());

        ImageUtils.loadLocalBitmaps(navIcons, 0, 0, new LoadBitmapCallback() {
            @Override
            public void onLoadBack(List<Bitmap> bitmaps) {
                // Succeeds only if at least as many bitmaps come back as addresses were requested:
                // 8 icons need 8 or more bitmaps, and 7 sets the flag to false. On success the
                // icon fields are filled before the flag is set.
                if(!AppUtils.getInstance().isEmpty(bitmaps)&& bitmaps.size() >= navIcons.size()){
                    buildColorMap();
                    checkNavIconsNotNull = true;
                }else{
                    checkNavIconsNotNull = false;
                }
            }
        });
    }

    /**
     * Positions 0 to 3 map to film, mall, discovery and my, each taking an unselected and a
     * selected address from the same position in its list.
     */
    private void buildColorMap() {
        filmicon = skinVo.getSkinThemeVo().getUnselectedNavIconsBySize(0);
        filmicon_selected = skinVo.getSkinThemeVo().getSelectedNavIconsBySize(0);
        mallicon = skinVo.getSkinThemeVo().getUnselectedNavIconsBySize(1);
        mallicon_selected = skinVo.getSkinThemeVo().getSelectedNavIconsBySize(1);
        discoveryicon = skinVo.getSkinThemeVo().getUnselectedNavIconsBySize(2);
        discoveryicon_selected = skinVo.getSkinThemeVo().getSelectedNavIconsBySize(2);
        myicon = skinVo.getSkinThemeVo().getUnselectedNavIconsBySize(3);
        myicon_selected = skinVo.getSkinThemeVo().getSelectedNavIconsBySize(3);
    }

    /**
     * 电影tab的logo生成
     */
    public void checkFlimTabLogoNotNull() {
        // A null or empty tab-logo path returns without loading and leaves flimTabLogo unchanged.
        if(StringUtil.isNullOrEmpty(skinVo.getSkinLogoVo().getNavTabLogo())){
            return;
        }

        ImageUtils.loadBitmapsFromPath(skinVo.getSkinLogoVo().getNavTabLogo(), 0, 0, new LoadBitmapCallback() {
            @Override
            public void onLoadBack(List<Bitmap> bitmaps) {
                if(!AppUtils.getInstance().isEmpty(bitmaps)&& bitmaps.size() > 0){
                    // Stores the path, not the bitmap, and only when at least one bitmap loaded; a
                    // failed load leaves the field as it was.
                    flimTabLogo = skinVo.getSkinLogoVo().getNavTabLogo();
                }
            }
        });
    }

    /**
     * 导航条的logo，首页logo
     */
    public void checkFlimNaviLogoNotNull(){
        // Same pattern as the tab logo, applied to the home-page logo and flimNaviLogo.
        if(StringUtil.isNullOrEmpty(skinVo.getSkinLogoVo().getHomePageLogo())){
            return;
        }

        ImageUtils.loadBitmapsFromPath(skinVo.getSkinLogoVo().getHomePageLogo(), 0, 0, new LoadBitmapCallback() {
            @Override
            public void onLoadBack(List<Bitmap> bitmaps) {
                if(!AppUtils.getInstance().isEmpty(bitmaps)&& bitmaps.size() > 0){
                    flimNaviLogo = skinVo.getSkinLogoVo().getHomePageLogo();
                }
            }
        });
    }



    /**
     * Tab是否可以显示
     *
     * @return 是否可以显示
     */
    public boolean isTabValid(int i, boolean checkNavIconsNotNull) {
        // Full theme tabs allow every index. Otherwise only index 0 may show, and only when logos
        // are valid and the caller passes true: i=0 with true gives true, and i=1 gives false. The
        // parameter shadows the field of the same name, so the field is not read here.
        if(isThemeTabValid()){
            return true;
        } else {
            if(isLogoValid()){
                if(i==0 && checkNavIconsNotNull){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 主题是否可用
     *
     * @return 主题是否可用
     */
    public boolean isThemeValid() {
        // A null VO, a null theme part, or a theme whose own isValid returns false all count as no
        // theme.
        return skinVo != null
                && skinVo.getSkinThemeVo() != null
                && skinVo.getSkinThemeVo().isValid();
    }

    /**
     * 主题的Tab是否可用
     *
     * @return 主题是否可用
     */
    public boolean isThemeTabValid() {
        // Needs exactly four selected and four unselected icons; three or five in either list fail
        // the check.
        return isThemeValid()
                && !AppUtils.getInstance().isEmpty(skinVo.getSkinThemeVo().getSelectedNavIcons())
                && skinVo.getSkinThemeVo().getSelectedNavIcons().size() == 4
                && !AppUtils.getInstance().isEmpty(skinVo.getSkinThemeVo().getUnselectedNavIcons())
                && skinVo.getSkinThemeVo().getUnselectedNavIcons().size() == 4;
    }

    /**
     * logo是否可用
     *
     * @return logo是否可用
     */
    public boolean isLogoValid() {
        // Logo validity does not depend on the theme; only the VO, its logo part and that part's
        // own isValid are checked.
        return skinVo != null
                && skinVo.getSkinLogoVo() != null
                && skinVo.getSkinLogoVo().isValid();
    }

    /**
     * The getters below return selector modules held by the base class, in whatever state its init
     * left them.
     */
    public SkinSelectorModule getSkinFilmTypeSelectorModule() {
        return skinFilmTypeSelectorModule;
    }

    public SkinSelectorModule getSkinBtnComingFilmTypeSelectorModule() {
        return skinBtnComingFilmTypeSelectorModule;
    }

    public SkinSelectorModule getSkinBtnHotFilmTypeSelectorModule() {
        return skinBtnHotFilmTypeSelectorModule;
    }

    public void initTestData(Context context) {
        // Fills the skin from fixed colour resources and fixed icon addresses instead of a VO,
        // then runs the base init. skinVo is not touched, so the validity checks still reflect
        // whatever VO was set before.
        navBgColor = TicketApplication.getRes().getColor(R.color.skinNavBgColor);
        tabBgColor = TicketApplication.getRes().getColor(R.color.skinTabBgColor);
        skinNavBgColor = navBgColor;
        // The brand colour equals the nav background here, unlike init, which reads it from a
        // resource.
        skinThemeColor = skinNavBgColor;
        skinThemeColorHighlight = TicketApplication.getRes().getColor(R.color.c2);//品牌高亮色
        skinFilmTypeSelected = TicketApplication.getRes().getColor(R.color.white);
        skinFilmTypeNotSelect = TicketApplication.getRes().getColor(R.color.transparent);
        filmicon = "http://assets.example/common/static/img/h5lark/seats_test/navbar_n1.png";
        filmicon_selected = "http://assets.example/common/static/img/h5lark/seats_test/navbar_1.png";
        mallicon = "http://assets.example/common/static/img/h5lark/seats_test/navbar_n2.png";
        mallicon_selected = "http://assets.example/common/static/img/h5lark/seats_test/navbar_2.png";
        discoveryicon = "http://assets.example/common/static/img/h5lark/seats_test/navbar_n3.png";
        discoveryicon_selected = "http://assets.example/common/static/img/h5lark/seats_test/navbar_3.png";
        myicon = "http://assets.example/common/static/img/h5lark/seats_test/navbar_n4.png";
        myicon_selected = "http://assets.example/common/static/img/h5lark/seats_test/navbar_4.png";
        userCenterImg = "https://cdn.example/common/static/img/h5lark/seats_test/user_center.png";
        super.init(context);
    }

    public SkinVO getSkinVo() {
        return skinVo;
    }

    //座位页皮肤更换
    public String bg_my;//我的页头部
    public String bg_navi;//导航背景图
    /**
     * Set by init from the logo VO whenever logos are valid.
     */
    public String selectSeatLogo;//猜你喜欢上面的logo
    public String seat_sold;//已坐

    public SkinSelectorModule getSkinBgCircleCornerBtnCheckModule() {
        return skinBgCircleCornerBtnCheckModule;
    }

    public Integer getSkinThemeColorHighlight() {
        return skinThemeColorHighlight;
    }

    public Integer getSkinThemeColor() {
        return skinThemeColor;
    }

    /**
     * 修改头像背景
     */
    public String userCenterImg;

    public SkinSelectorModule getSkinBgCircleCornerBtnSelectorModule() {
        return skinBgCircleCornerBtnSelectorModule;
    }

    public SkinSelectorModule getSkinBgCircleCornerPrivilegeSelectorModule() {
        return skinBgCircleCornerPrivilegeSelectorModule;
    }

    public SkinSelectorModule getSkinBgCircleScheduleDateSelectedModule() {
        return skinBgCircleScheduleDateSelectedModule;
    }

    public SkinSelectorModule getSkinBgScheduleDateSelectorModule() {
        return skinBgScheduleDateSelectorModule;
    }

    public SkinSelectorModule getSkinBgSelectedCircleCoroerModule() {
        return skinBgSelectedCircleCoroerModule;
    }

    public SkinSelectorModule getSkinBtnBuyColorSelectorModule() {
        return skinBtnBuyColorSelectorModule;
    }

    public SkinSelectorModule getSkinBtnDateSelectorModule() {
        return skinBtnDateSelectorModule;
    }

    public SkinSelectorModule getSkinBtnDefaultHollowSelectorModule() {
        return skinBtnDefaultHollowSelectorModule;
    }

    public SkinSelectorModule getSkinBtnDefaultSelectorModule() {
        return skinBtnDefaultSelectorModule;
    }

    public SkinSelectorModule getSkinBtnScheduleTipsNormalModule() {
        return skinBtnScheduleTipsNormalModule;
    }

    public SkinSelectorModule getSkinBtnSelectTextSelectorModule() {
        return skinBtnSelectTextSelectorModule;
    }

    public SkinSelectorModule getSkinBtnScheduleTipsSelectorModule() {
        return skinBtnScheduleTipsSelectorModule;
    }

    public SkinSelectorModule getSkinBtnSelectCommonTextSelectorModule() {
        return skinBtnSelectCommonTextSelectorModule;
    }

    public SkinSelectorModule getSkinBtDefaultEmptySolidModule() {
        return skinBtDefaultEmptySolidModule;
    }

    public SkinSelectorModule getSkinBtMyOrderTextSelectorModule() {
        return skinBtMyOrderTextSelectorModule;
    }

    public SkinSelectorModule getSkinBtNextNormalModule() {
        return skinBtNextNormalModule;
    }

    public SkinSelectorModule getSkinBtNextPressModule() {
        return skinBtNextPressModule;
    }

    public SkinSelectorModule getSkinBtNextSelectorModule() {
        return skinBtNextSelectorModule;
    }

    public SkinSelectorModule getSkinCircleCornerObtainVerificationCodeModule() {
        return skinCircleCornerObtainVerificationCodeModule;
    }

    public SkinSelectorModule getSkinTabMainSelectorModule() {
        return skinTabMainSelectorModule;
    }

    public SkinSelectorModule getSkinTitleCommonToggleBtnTextSelectorModule() {
        return skinTitleCommonToggleBtnTextSelectorModule;
    }

    public SkinSelectorModule getSkinTitleCommonToggleLeftBtnColorNormalModule() {
        return skinTitleCommonToggleLeftBtnColorNormalModule;
    }

    public SkinSelectorModule getSkinTitleCommonToggleLeftBtnColorSelectModule() {
        return skinTitleCommonToggleLeftBtnColorSelectModule;
    }

    public SkinSelectorModule getSkinTitleCommonToggleLeftBtnSelectorModule() {
        return skinTitleCommonToggleLeftBtnSelectorModule;
    }

    public SkinSelectorModule getSkinTvInterestsSelectorModule() {
        return skinTvInterestsSelectorModule;
    }

    public SkinSelectorModule getSkinTvCommentSelector() {
        return skinTvCommentSelectorModule;
    }

    public SkinSelectorModule getSkinBtnDateLineSelectorModule() {
        return skinBtnDateLineSelectorModule;
    }

    public SkinSelectorModule getSkinBtnSelectWhiteTextSelectorModule() {
        return skinBtnSelectWhiteTextSelectorModule;
    }
}
