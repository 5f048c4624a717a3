/*
 * Picks the binding class to construct for an inflated layout and checks that the view came from
 * that layout. getDataBinder turns a layout int into a dense index from 1 to 259 through
 * layoutIdToIndex, (index - 1) / 50 selects one of six createBindingsGroup methods, and that
 * method compares the root view's tag with one exact string before calling the paired constructor.
 * getLayoutId goes the other way, from tag string to layout int, through the nested LayoutTagMap,
 * and convertBrIdToString reads variable names from VariableNameMap. All tables are static and
 * written only in static initializers, so instances hold no state.
 */
package com.quanonix.ticket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.binding.ActionBannerBindingImpl;
import com.quanonix.ticket.binding.ActionBarBindingImpl;
import com.quanonix.ticket.binding.ActivityAboutBinding;
import com.quanonix.ticket.binding.ActivityActivityDetailBinding;
import com.quanonix.ticket.binding.ActivityAppGuideLottieBindingImpl;
import com.quanonix.ticket.binding.ActivityArticleListBinding;
import com.quanonix.ticket.binding.ActivityBuyLevelBinding;
import com.quanonix.ticket.binding.ActivityBuyLevelPaySuccessBinding;
import com.quanonix.ticket.binding.ActivityCardLevelOrderDetailBinding;
import com.quanonix.ticket.binding.ActivityCardSupportCinemaListBinding;
import com.quanonix.ticket.binding.ActivityCinemaDetailBinding;
import com.quanonix.ticket.binding.ActivityCinemaDetailMvvmBinding;
import com.quanonix.ticket.binding.ActivityCommentListBinding;
import com.quanonix.ticket.binding.ActivityCommentReplyBinding;
import com.quanonix.ticket.binding.ActivityCommonSelectCinemaBinding;
import com.quanonix.ticket.binding.ActivityConfirmGoodOrderBinding;
import com.quanonix.ticket.binding.ActivityConfirmOrderBinding;
import com.quanonix.ticket.binding.ActivityCouponDetailBindingImpl;
import com.quanonix.ticket.binding.ActivityFilmCommentBinding;
import com.quanonix.ticket.binding.ActivityFilmDetailBinding;
import com.quanonix.ticket.binding.ActivityGoodsListMvvmBindingImpl;
import com.quanonix.ticket.binding.ActivityInitMemberCardPasswordBindingImpl;
import com.quanonix.ticket.binding.ActivityInvoiceEditBindingImpl;
import com.quanonix.ticket.binding.ActivityLevelOrdersBinding;
import com.quanonix.ticket.binding.ActivityLoginDefaultBindingImpl;
import com.quanonix.ticket.binding.ActivityLoginQuickBindingImpl;
import com.quanonix.ticket.binding.ActivityLoginUserNameBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardAddBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardApplyBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardBindBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardDetailBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardListBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardRecharegeBinding;
import com.quanonix.ticket.binding.ActivityMemberCardRechargeSuccessBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardRecordBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardRenewBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardRenewSuccessBindingImpl;
import com.quanonix.ticket.binding.ActivityMemberCardSecurityInfoBindingImpl;
import com.quanonix.ticket.binding.ActivityMessageCommonBindingImpl;
import com.quanonix.ticket.binding.ActivityMineCouponsBinding;
import com.quanonix.ticket.binding.ActivityMineLevelRightsBinding;
import com.quanonix.ticket.binding.ActivityMineLevelRuleBinding;
import com.quanonix.ticket.binding.ActivityMineMemberCenterBinding;
import com.quanonix.ticket.binding.ActivityMineMessagesBinding;
import com.quanonix.ticket.binding.ActivityModifyPasswordBinding;
import com.quanonix.ticket.binding.ActivityModifyUrlBindingImpl;
import com.quanonix.ticket.binding.ActivityMyOrderDetailYunBinding;
import com.quanonix.ticket.binding.ActivityMyOrdersYunBinding;
import com.quanonix.ticket.binding.ActivityNearbyBindingImpl;
import com.quanonix.ticket.binding.ActivityNearbyDetailBindingImpl;
import com.quanonix.ticket.binding.ActivityNewArticleDetailBinding;
import com.quanonix.ticket.binding.ActivityPaySuccessYunBinding;
import com.quanonix.ticket.binding.ActivityPerfectPersonalInfoBinding;
import com.quanonix.ticket.binding.ActivityPersonalInfoBinding;
import com.quanonix.ticket.binding.ActivityPhoneHistoryBindingImpl;
import com.quanonix.ticket.binding.ActivityPointCimemaBinding;
import com.quanonix.ticket.binding.ActivityPointGoodDetailBinding;
import com.quanonix.ticket.binding.ActivityPointHistoryBinding;
import com.quanonix.ticket.binding.ActivityPointHomeBinding;
import com.quanonix.ticket.binding.ActivityPointOrderDetailBinding;
import com.quanonix.ticket.binding.ActivityPointOrderStatusBinding;
import com.quanonix.ticket.binding.ActivityProblemCommitSuccessBinding;
import com.quanonix.ticket.binding.ActivityResetPasswordBinding;
import com.quanonix.ticket.binding.ActivitySchedulePrivilegeDetailBinding;
import com.quanonix.ticket.binding.ActivitySearchCinemaBinding;
import com.quanonix.ticket.binding.ActivitySeatBinding;
import com.quanonix.ticket.binding.ActivitySelectCinemaShowBindingImpl;
import com.quanonix.ticket.binding.ActivitySelectCityBindingImpl;
import com.quanonix.ticket.binding.ActivitySelectCommonMvvmBindingImpl;
import com.quanonix.ticket.binding.ActivitySelectCouponsBinding;
import com.quanonix.ticket.binding.ActivitySelectFilmShowBindingImpl;
import com.quanonix.ticket.binding.ActivitySelectGoodsBindingImpl;
import com.quanonix.ticket.binding.ActivitySelectItemBindingImpl;
import com.quanonix.ticket.binding.ActivitySelectOptionBindingImpl;
import com.quanonix.ticket.binding.ActivitySelectOptionMvvmBinding;
import com.quanonix.ticket.binding.ActivitySelectPrivilegeBinding;
import com.quanonix.ticket.binding.ActivitySettingBinding;
import com.quanonix.ticket.binding.ActivityToCommentFilmsBinding;
import com.quanonix.ticket.binding.ActivityUserRegisterBinding;
import com.quanonix.ticket.binding.ActivityUserNameBindingImpl;
import com.quanonix.ticket.binding.ActivityWeexBinding;
import com.quanonix.ticket.binding.ActivityYunMemberCardApplySuccessBinding;
import com.quanonix.ticket.binding.ActivityYunMemberCardConfirmOrderBinding;
import com.quanonix.ticket.binding.ActivityYunSelectPrivilegeBinding;
import com.quanonix.ticket.binding.ActivityItemBindingImpl;
import com.quanonix.ticket.binding.ActivityItemWithMarkBindingImpl;
import com.quanonix.ticket.binding.ActorsPosterBindingImpl;
import com.quanonix.ticket.binding.AdapterCouponBinding;
import com.quanonix.ticket.binding.AdapterOnlineCouponLayoutBinding;
import com.quanonix.ticket.binding.ApplyOrBindLayoutBindingImpl;
import com.quanonix.ticket.binding.ArticleCommentItemBinding;
import com.quanonix.ticket.binding.ArticleDetailHeaderBinding;
import com.quanonix.ticket.binding.ArticleTabHeaderBinding;
import com.quanonix.ticket.binding.ArticleTabListItemBinding;
import com.quanonix.ticket.binding.ArticleTabListItemTwoColumnBinding;
import com.quanonix.ticket.binding.BindCardTipBinding;
import com.quanonix.ticket.binding.CardActivityBannerBindingImpl;
import com.quanonix.ticket.binding.CinemaHeaderBindingImpl;
import com.quanonix.ticket.binding.CinemaPositionBinding;
import com.quanonix.ticket.binding.CinemaSpecialOfferBindingImpl;
import com.quanonix.ticket.binding.CommentListBinding;
import com.quanonix.ticket.binding.CommonSelectCinemaListItemBinding;
import com.quanonix.ticket.binding.CouponEditBinding;
import com.quanonix.ticket.binding.CouponListBinding;
import com.quanonix.ticket.binding.DialogItemBinding;
import com.quanonix.ticket.binding.DiscoveryArticleDetailBinding;
import com.quanonix.ticket.binding.DiscoveryCardIntro2lineItemBinding;
import com.quanonix.ticket.binding.DiscoveryCardIntroductionBindingImpl;
import com.quanonix.ticket.binding.EmailHeaderBinding;
import com.quanonix.ticket.binding.EmptyDiscoveryItemBindingImpl;
import com.quanonix.ticket.binding.FilmCommentItemBindingImpl;
import com.quanonix.ticket.binding.FilmItemBinding;
import com.quanonix.ticket.binding.ItemToCommentFilmBindingImpl;
import com.quanonix.ticket.binding.FilmShowItemBindingImpl;
import com.quanonix.ticket.binding.FilmStillPagerBinding;
import com.quanonix.ticket.binding.FilmStillsBinding;
import com.quanonix.ticket.binding.FilmStillsBindingImpl;
import com.quanonix.ticket.binding.FinishDialogBindingImpl;
import com.quanonix.ticket.binding.FragmentActivityBinding;
import com.quanonix.ticket.binding.FragmentArticleTabBinding;
import com.quanonix.ticket.binding.FragmentCinemaBinding;
import com.quanonix.ticket.binding.FragmentDiscoveryBinding;
import com.quanonix.ticket.binding.FragmentDiscoveryNewBinding;
import com.quanonix.ticket.binding.FragmentFilmBinding;
import com.quanonix.ticket.binding.FragmentFilmNewBinding;
import com.quanonix.ticket.binding.FragmentMainBinding;
import com.quanonix.ticket.binding.FragmentMallBinding;
import com.quanonix.ticket.binding.FragmentUserBinding;
import com.quanonix.ticket.binding.FragmentUserNewBinding;
import com.quanonix.ticket.binding.GeneralSimpleItemBindingImpl;
import com.quanonix.ticket.binding.GoodOptionalSelectionBindingImpl;
import com.quanonix.ticket.binding.GoodSummaryRemoveBindingImpl;
import com.quanonix.ticket.binding.GoodsCodeInfoBinding;
import com.quanonix.ticket.binding.GoodsItemBindingImpl;
import com.quanonix.ticket.binding.GoodsListBinding;
import com.quanonix.ticket.binding.GridItemInterestIndustryBindingImpl;
import com.quanonix.ticket.binding.GridItemSelectLevelBinding;
import com.quanonix.ticket.binding.GridSelectInterestsBinding;
import com.quanonix.ticket.binding.HeaderBackBindingImpl;
import com.quanonix.ticket.binding.HeaderCinemaBindingImpl;
import com.quanonix.ticket.binding.HeaderCommonBindingImpl;
import com.quanonix.ticket.binding.HeaderCommonMvvmBindingImpl;
import com.quanonix.ticket.binding.HeaderCommonMvvm2BindingImpl;
import com.quanonix.ticket.binding.HeaderDiscoveryBindingImpl;
import com.quanonix.ticket.binding.HeaderFilmBindingImpl;
import com.quanonix.ticket.binding.HeaderTitleBindingImpl;
import com.quanonix.ticket.binding.IncludeHeaderFilmDetailBinding;
import com.quanonix.ticket.binding.IncludeHeaderFilmSkinBinding;
import com.quanonix.ticket.binding.IncludeHeaderSelectCinemaBinding;
import com.quanonix.ticket.binding.IncludeHeaderTwoTextButtonBinding;
import com.quanonix.ticket.binding.IncludeMvvmCinemaInfoBinding;
import com.quanonix.ticket.binding.IncludeMvvmFaillRefreshBinding;
import com.quanonix.ticket.binding.IncludeMvvmHeaderTwoTextBinding;
import com.quanonix.ticket.binding.IncludeMvvmHeaderWidthRightTextBindingImpl;
import com.quanonix.ticket.binding.IncludeOnclickItemBinding;
import com.quanonix.ticket.binding.IncludeOrderDetailCinemaInfoBinding;
import com.quanonix.ticket.binding.IncludeOrderDetailCodesBinding;
import com.quanonix.ticket.binding.IncludeOrderGoodsInfoBinding;
import com.quanonix.ticket.binding.IncludeOrderPayInfoBinding;
import com.quanonix.ticket.binding.IncludeOrderStatusBinding;
import com.quanonix.ticket.binding.IncludeOrderTicketInfoBinding;
import com.quanonix.ticket.binding.InputPopupBindingImpl;
import com.quanonix.ticket.binding.ItemDetailBinding;
import com.quanonix.ticket.binding.ItemPointHistoryBinding;
import com.quanonix.ticket.binding.ItemSeatTableAreaPriceBinding;
import com.quanonix.ticket.binding.ItemSeatTableTicketPriceBinding;
import com.quanonix.ticket.binding.ItemShowDateBindingImpl;
import com.quanonix.ticket.binding.ItemTableMemberRightBindingImpl;
import com.quanonix.ticket.binding.ItemTableMemberRuleBindingImpl;
import com.quanonix.ticket.binding.ListItemConfirmOrderDetailBindingImpl;
import com.quanonix.ticket.binding.ListItemSelectLevelValidTimeBinding;
import com.quanonix.ticket.binding.ListitemArticlesBinding;
import com.quanonix.ticket.binding.ListitemCardLevelPrivilegeBinding;
import com.quanonix.ticket.binding.ListitemCommentBindingImpl;
import com.quanonix.ticket.binding.ListitemFilmMvvmBinding;
import com.quanonix.ticket.binding.ListitemFilmScheduleMvvmBinding;
import com.quanonix.ticket.binding.ListitemFilmStampViewMvvmBinding;
import com.quanonix.ticket.binding.ListitemGoodBinding;
import com.quanonix.ticket.binding.ListitemGoodDetailBinding;
import com.quanonix.ticket.binding.ListitemMemberCardBinding;
import com.quanonix.ticket.binding.ListitemMemberCardRecordBinding;
import com.quanonix.ticket.binding.ListitemMessageBinding;
import com.quanonix.ticket.binding.ListitemMineCardLevelBinding;
import com.quanonix.ticket.binding.ListitemMineCouponBinding;
import com.quanonix.ticket.binding.ListitemMyCouponNewBinding;
import com.quanonix.ticket.binding.ListitemMyCouponsBinding;
import com.quanonix.ticket.binding.ListitemMyCouponsExBinding;
import com.quanonix.ticket.binding.ListitemMyCouponsNewBinding;
import com.quanonix.ticket.binding.ListitemMyMessageBinding;
import com.quanonix.ticket.binding.ListitemPaytoolMvvmBinding;
import com.quanonix.ticket.binding.ListitemPaytoolYunBinding;
import com.quanonix.ticket.binding.ListitemSchedulePrivilegeBinding;
import com.quanonix.ticket.binding.ListitemScreenCinema1Binding;
import com.quanonix.ticket.binding.ListitemScreenCinema2Binding;
import com.quanonix.ticket.binding.ListitemSelectGiftActivityBinding;
import com.quanonix.ticket.binding.ListitemSubGoodBindingImpl;
import com.quanonix.ticket.binding.ListitemTicketPosBindingImpl;
import com.quanonix.ticket.binding.ListitemTitleContentBindingImpl;
import com.quanonix.ticket.binding.MakerItemBindingImpl;
import com.quanonix.ticket.binding.MallHeaderItemBindingImpl;
import com.quanonix.ticket.binding.MallHeaderNewItemBindingImpl;
import com.quanonix.ticket.binding.MemberCardBinding;
import com.quanonix.ticket.binding.MemberCardIntroTitleItemBindingImpl;
import com.quanonix.ticket.binding.MemberCardPointItemBindingImpl;
import com.quanonix.ticket.binding.MvvmHeaderBackBindingImpl;
import com.quanonix.ticket.binding.MvvmHeaderEnsureBackBindingImpl;
import com.quanonix.ticket.binding.NormalItemBindingImpl;
import com.quanonix.ticket.binding.OnlineCouponItemBindingImpl;
import com.quanonix.ticket.binding.OptionalGoodsGroupItemBindingImpl;
import com.quanonix.ticket.binding.OptionalGoodsItemBindingImpl;
import com.quanonix.ticket.binding.OptionalGoodsSelectionItemBindingImpl;
import com.quanonix.ticket.binding.OrderItemBinding;
import com.quanonix.ticket.binding.PackageGoodsItemBindingImpl;
import com.quanonix.ticket.binding.PersonalInfoBindingImpl;
import com.quanonix.ticket.binding.PhoneLoginBinding;
import com.quanonix.ticket.binding.PhoneVerificationBinding;
import com.quanonix.ticket.binding.PhotoStillItemBindingImpl;
import com.quanonix.ticket.binding.PointGiftItemBindingImpl;
import com.quanonix.ticket.binding.PointItemBindingImpl;
import com.quanonix.ticket.binding.PoiItemBindingImpl;
import com.quanonix.ticket.binding.PopPriceDetailBinding;
import com.quanonix.ticket.binding.PopupScreenCinemaListBinding;
import com.quanonix.ticket.binding.PopupSelectActivityBindingImpl;
import com.quanonix.ticket.binding.PopupSelectPayToolsLayoutBinding;
import com.quanonix.ticket.binding.PrivilegeGoodsItemBindingImpl;
import com.quanonix.ticket.binding.PromotionItemBindingImpl;
import com.quanonix.ticket.binding.QuestionFeedbackBinding;
import com.quanonix.ticket.binding.RecycleArticleItemBinding;
import com.quanonix.ticket.binding.RecycleDiscoveryCardItemBinding;
import com.quanonix.ticket.binding.RecycleDiscoveryGoodsItemBinding;
import com.quanonix.ticket.binding.RecycleDiscoveryNewsItemBindingImpl;
import com.quanonix.ticket.binding.RecycleFavourableActivityItemBindingImpl;
import com.quanonix.ticket.binding.RecycleItemCouponBinding;
import com.quanonix.ticket.binding.RecycleItemDiscoveryHeaderBinding;
import com.quanonix.ticket.binding.RecycleItemFavourableBinding;
import com.quanonix.ticket.binding.RecycleItemGoodsCategoryBinding;
import com.quanonix.ticket.binding.RecycleItemGoodsContentBinding;
import com.quanonix.ticket.binding.RecycleItemGoodsTitleBinding;
import com.quanonix.ticket.binding.RecycleItemShowMoreBinding;
import com.quanonix.ticket.binding.RecycleItemYunPrivilegeBinding;
import com.quanonix.ticket.binding.RecyleItemMemberLevelBinding;
import com.quanonix.ticket.binding.RecyleItemMemberRightBinding;
import com.quanonix.ticket.binding.RecyleItemMemberRightListBinding;
import com.quanonix.ticket.binding.ScheduleBottomLoginBinding;
import com.quanonix.ticket.binding.SchedulePrivilegesBinding;
import com.quanonix.ticket.binding.ScrollListMvvmBinding;
import com.quanonix.ticket.binding.SelectCinemaMapBindingImpl;
import com.quanonix.ticket.binding.SelectGiftBindingImpl;
import com.quanonix.ticket.binding.SelectedGoodSummaryItemBindingImpl;
import com.quanonix.ticket.binding.ShowDataItemBindingImpl;
import com.quanonix.ticket.binding.Simple2LineItemBindingImpl;
import com.quanonix.ticket.binding.StatusInfoBindingImpl;
import com.quanonix.ticket.binding.TabItemBindingImpl;
import com.quanonix.ticket.binding.TextContentBinding;
import com.quanonix.ticket.binding.TimeCountBindingImpl;
import com.quanonix.ticket.binding.TimeCountLayoutBindingImpl;
import com.quanonix.ticket.binding.VerifyUnionPayAccountBindingImpl;
import com.quanonix.ticket.binding.WaitToPayBindingImpl;
import com.quanonix.ticket.binding.WarningBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The five overrides implement DataBinderMapper; everything else is private lookup data. Adding a
 * layout takes four edits that must agree: a LAYOUT_ constant with an unused index, a
 * layoutIdToIndex put, a case in the group method that (index - 1) / 50 names, and a LayoutTagMap
 * put whose key is the exact tag string that the case compares. If the case is missing,
 * getDataBinder returns null for that layout. If the tag strings in the case and in LayoutTagMap
 * differ, getLayoutId and getDataBinder disagree about the same view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1 because getDataBinder reads 0 from layoutIdToIndex as "layout not
     * listed": SparseIntArray.get returns 0 for a missing key, so a layout given index 0 could
     * never be told apart from an unknown one and would always get null. Starting at 1 also lines
     * up the grouping arithmetic, since (1 - 1) / 50 = 0 selects the first group method.
     */
    private static final int LAYOUT_ACTIVITY_ABOUT = 1;

    /**
     * Each LAYOUT_ value is a static final int set from a literal, so it is a constant expression,
     * which Java requires of a switch case label. The group methods switch on these names, so
     * changing a value can also change which group method must hold its case. For 2, (2 - 1) / 50
     * = 0, so its case stays in createBindingsGroup1 with the other values up to 50.
     */
    private static final int LAYOUT_ACTIVITY_ACTIVITY_DETAIL = 2;

    private static final int LAYOUT_ACTIVITY_APP_GUIDE_LOTTIE = 3;

    /**
     * Values follow the layout names in sorted character order, which is why activity_article_list
     * at 4 comes before activity_barcode at 5. The lookup code never relies on that order. It
     * relies on each value being unique, lying between 1 and 300, and having its case inside the
     * group method picked by (value - 1) / 50. Renumbering to keep the order after an insertion
     * therefore shifts later layouts across group boundaries, and their cases must move with them.
     */
    private static final int LAYOUT_ACTIVITY_ARTICLE_LIST = 4;

    /**
     * activity_barcode is paired with ActionBarBindingImpl in createBindingsGroup1, so the binding
     * class name gives no hint of this layout; trace it from this constant.
     * ActionBannerBindingImpl is a different class, built for index 131,
     * include_button_recharge_amount.
     */
    private static final int LAYOUT_ACTIVITY_BARCODE = 5;

    /**
     * activity_binding_phone builds PhoneVerificationBinding. activity_login_user_phone at 32
     * builds PhoneLoginBinding, and activity_modify_phone at 54 builds
     * ActivityPhoneHistoryBindingImpl. These are three phone-related layouts with three unrelated
     * class names, so none can be found by guessing a class from the layout name.
     */
    private static final int LAYOUT_ACTIVITY_BINDING_PHONE = 6;

    private static final int LAYOUT_ACTIVITY_BUY_LEVEL = 7;

    private static final int LAYOUT_ACTIVITY_BUY_LEVEL_PAY_SUCCESS = 8;

    private static final int LAYOUT_ACTIVITY_CARD_LEVEL_ORDER_DETAIL = 9;

    private static final int LAYOUT_ACTIVITY_CARD_SUPPORT_CINEMA_LIST = 10;

    private static final int LAYOUT_ACTIVITY_CINEMA_DETAIL = 11;

    /**
     * 11 and 12 are separate layouts with separate classes, ActivityCinemaDetailBinding and
     * ActivityCinemaDetailMvvmBinding. Their tag strings differ only by the _mvvm part. The equals
     * test in each case compares whole strings, so a view from one layout is never accepted by the
     * other's case.
     */
    private static final int LAYOUT_ACTIVITY_CINEMA_DETAIL_MVVM = 12;

    /**
     * activity_cinema_map constructs CinemaPositionBinding, not a class named after the map
     * layout. (13 - 1) / 50 = 0, so its case sits in createBindingsGroup1.
     */
    private static final int LAYOUT_ACTIVITY_CINEMA_MAP = 13;

    /**
     * activity_comment_list at 14 uses ActivityCommentListBinding, while activity_new_article_list
     * at 62 uses CommentListBinding. The shorter class name belongs to the other layout, a pairing
     * that is easy to swap by mistake when editing either case.
     */
    private static final int LAYOUT_ACTIVITY_COMMENT_LIST = 14;

    private static final int LAYOUT_ACTIVITY_COMMENT_REPLY = 15;

    private static final int LAYOUT_ACTIVITY_COMMON_SELECT_CINEMA = 16;

    private static final int LAYOUT_ACTIVITY_CONFIRM_GOOD_ORDER = 17;

    private static final int LAYOUT_ACTIVITY_CONFIRM_ORDER = 18;

    private static final int LAYOUT_ACTIVITY_COUPON_DETAIL = 19;

    /**
     * Indices 20, 21 and 22 pair with classes that do not carry the layout names:
     * activity_coupon_layout builds CouponEditBinding, activity_coupon_list builds
     * CouponListBinding, and activity_coupon_support_goods_list builds GoodsListBinding.
     * activity_coupon_detail, just before them at 19, uses ActivityCouponDetailBindingImpl, which
     * does match its layout name.
     */
    private static final int LAYOUT_ACTIVITY_COUPON_LAYOUT = 20;

    private static final int LAYOUT_ACTIVITY_COUPON_LIST = 21;

    private static final int LAYOUT_ACTIVITY_COUPON_SUPPORT_GOODS_LIST = 22;

    private static final int LAYOUT_ACTIVITY_FILM_COMMENT = 23;

    private static final int LAYOUT_ACTIVITY_FILM_DETAIL = 24;

    /**
     * activity_goods_list_mvvm at 25 builds ActivityGoodsListMvvmBindingImpl. That is a different
     * class from the GoodsListBinding used at 22, although both names mention a goods list.
     */
    private static final int LAYOUT_ACTIVITY_GOODS_LIST_MVVM = 25;

    private static final int LAYOUT_ACTIVITY_INIT_MEMBER_CARD_PASSWORD = 26;

    private static final int LAYOUT_ACTIVITY_INVOICE_EDIT = 27;

    private static final int LAYOUT_ACTIVITY_LEVEL_ORDERS = 28;

    private static final int LAYOUT_ACTIVITY_LOGIN_DEFAULT = 29;

    private static final int LAYOUT_ACTIVITY_LOGIN_QUICK = 30;

    private static final int LAYOUT_ACTIVITY_LOGIN_USER_NAME = 31;

    private static final int LAYOUT_ACTIVITY_LOGIN_USER_PHONE = 32;

    /**
     * activity_main_mvvm is an activity_ layout but is bound by FragmentMainBinding, so searching
     * the fragment_ constants from 111 to 120 will not find it. Its case is in
     * createBindingsGroup1 because (33 - 1) / 50 = 0.
     */
    private static final int LAYOUT_ACTIVITY_MAIN_MVVM = 33;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_ADD = 34;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_APPLY = 35;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_BIND = 36;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_DETAIL = 37;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_LIST = 38;

    /**
     * The spelling recharege is the same in the layout int, in the tag string
     * layout/activity_member_card_recharege_0 and in ActivityMemberCardRecharegeBinding. The next
     * layout, at 40, is spelled recharge_success, so the two names do not share a prefix, and each
     * tag literal must be copied exactly as written.
     */
    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_RECHAREGE = 39;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_RECHARGE_SUCCESS = 40;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_RECORD = 41;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_RENEW = 42;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_RENEW_SUCCESS = 43;

    private static final int LAYOUT_ACTIVITY_MEMBER_CARD_SECURITY_INFO = 44;

    private static final int LAYOUT_ACTIVITY_MESSAGE_COMMON = 45;

    private static final int LAYOUT_ACTIVITY_MINE_COUPONS = 46;

    private static final int LAYOUT_ACTIVITY_MINE_LEVEL_RIGHTS = 47;

    private static final int LAYOUT_ACTIVITY_MINE_LEVEL_RULE = 48;

    private static final int LAYOUT_ACTIVITY_MINE_MEMBER_CENTER = 49;

    /**
     * 50 is the last index createBindingsGroup1 receives, because (50 - 1) / 50 = 0. Every value
     * from 1 to 50 needs its case in that method. A new layout given 50 would push
     * activity_mine_messages to 51 and move its case into createBindingsGroup2.
     */
    private static final int LAYOUT_ACTIVITY_MINE_MESSAGES = 50;

    /**
     * 51 opens the second block: (51 - 1) / 50 = 1 selects createBindingsGroup2.
     * activity_mine_points builds ScrollListMvvmBinding, a class name that does not mention points
     * at all.
     */
    private static final int LAYOUT_ACTIVITY_MINE_POINTS = 51;

    /**
     * activity_modify_email builds EmailHeaderBinding. Of the activity_modify_ layouts at 52
     * through 56, only activity_modify_password at 53 and activity_modify_url at 55 use classes
     * named after their layouts.
     */
    private static final int LAYOUT_ACTIVITY_MODIFY_EMAIL = 52;

    private static final int LAYOUT_ACTIVITY_MODIFY_PASSWORD = 53;

    private static final int LAYOUT_ACTIVITY_MODIFY_PHONE = 54;

    private static final int LAYOUT_ACTIVITY_MODIFY_URL = 55;

    /**
     * activity_modify_username builds ActivityUserNameBindingImpl. That is not
     * ActivityLoginUserNameBindingImpl from index 31; the two classes bind different layouts.
     */
    private static final int LAYOUT_ACTIVITY_MODIFY_USERNAME = 56;

    /**
     * activity_my_order_detail_yun at 57 sorts before activity_my_orders_yun at 58 because the
     * underscore after "order" sorts before the letter s. That matches the ordering convention but
     * does not affect lookups.
     */
    private static final int LAYOUT_ACTIVITY_MY_ORDER_DETAIL_YUN = 57;

    private static final int LAYOUT_ACTIVITY_MY_ORDERS_YUN = 58;

    private static final int LAYOUT_ACTIVITY_NEARBY = 59;

    private static final int LAYOUT_ACTIVITY_NEARBY_DETAIL = 60;

    private static final int LAYOUT_ACTIVITY_NEW_ARTICLE_DETAIL = 61;

    /**
     * activity_new_article_list builds CommentListBinding, whereas activity_article_list at 4
     * builds ActivityArticleListBinding and activity_comment_list at 14 builds
     * ActivityCommentListBinding.
     */
    private static final int LAYOUT_ACTIVITY_NEW_ARTICLE_LIST = 62;

    /**
     * Both FilmStillsBinding and FilmStillsBindingImpl are imported. The case for 63 builds
     * FilmStillsBinding, while 164, include_photo_horizontal_mvvm, builds FilmStillsBindingImpl.
     * The names differ only by Impl, so a change to either case must keep these two pairings
     * apart.
     */
    private static final int LAYOUT_ACTIVITY_NIGHT_GIRD = 63;

    /**
     * activity_pager_image builds FilmStillPagerBinding, singular Still. Mixing it up with the
     * FilmStills classes at 63 and 164 would construct the wrong binding for the view.
     */
    private static final int LAYOUT_ACTIVITY_PAGER_IMAGE = 64;

    private static final int LAYOUT_ACTIVITY_PAY_SUCCESS_YUN = 65;

    private static final int LAYOUT_ACTIVITY_PERFECT_PERSONAL_INFO = 66;

    private static final int LAYOUT_ACTIVITY_PERSONAL_INFO = 67;

    /**
     * activity_point_cimema is spelled the same way in its layout int, its tag literal and
     * ActivityPointCimemaBinding. The tag literal in the case must match the view's tag character
     * for character, or the case throws.
     */
    private static final int LAYOUT_ACTIVITY_POINT_CIMEMA = 68;

    private static final int LAYOUT_ACTIVITY_POINT_GOOD_DETAIL = 69;

    private static final int LAYOUT_ACTIVITY_POINT_HISTORY = 70;

    private static final int LAYOUT_ACTIVITY_POINT_HOME = 71;

    private static final int LAYOUT_ACTIVITY_POINT_ORDER_DETAIL = 72;

    private static final int LAYOUT_ACTIVITY_POINT_ORDER_STATUS = 73;

    private static final int LAYOUT_ACTIVITY_PROBLEM_COMMIT_SUCCESS = 74;

    /**
     * activity_problem_feedback builds QuestionFeedbackBinding, while
     * activity_problem_commit_success just before it at 74 uses the matching name
     * ActivityProblemCommitSuccessBinding.
     */
    private static final int LAYOUT_ACTIVITY_PROBLEM_FEEDBACK = 75;

    /**
     * activity_refund_ticket builds TextContentBinding, a general-sounding class name that gives
     * no hint of this layout.
     */
    private static final int LAYOUT_ACTIVITY_REFUND_TICKET = 76;

    private static final int LAYOUT_ACTIVITY_RESET_PASSWORD = 77;

    private static final int LAYOUT_ACTIVITY_SCHEDULE_PRIVILEGE_DETAIL = 78;

    private static final int LAYOUT_ACTIVITY_SEARCH_CINEMA = 79;

    private static final int LAYOUT_ACTIVITY_SEAT = 80;

    /**
     * activity_select_cinema_mvvm builds SelectCinemaMapBindingImpl. activity_common_select_cinema
     * at 16 and activity_search_cinema at 79 use classes named after their own layouts.
     */
    private static final int LAYOUT_ACTIVITY_SELECT_CINEMA_MVVM = 81;

    /**
     * The layout name and its tag keep the spelling activtiy, while the class
     * ActivitySelectCinemaShowBindingImpl drops that word entirely. The tag literal in
     * createBindingsGroup2 must keep the layout's spelling.
     */
    private static final int LAYOUT_ACTIVITY_SELECT_CINEMA_SHOW_ACTIVTIY = 82;

    private static final int LAYOUT_ACTIVITY_SELECT_CITY = 83;

    private static final int LAYOUT_ACTIVITY_SELECT_COMMON_MVVM = 84;

    private static final int LAYOUT_ACTIVITY_SELECT_COUPONS = 85;

    private static final int LAYOUT_ACTIVITY_SELECT_FILM_SHOW = 86;

    private static final int LAYOUT_ACTIVITY_SELECT_GOODS = 87;

    private static final int LAYOUT_ACTIVITY_SELECT_ITEM = 88;

    /**
     * 89 and 90, activity_select_option and its _mvvm variant, build
     * ActivitySelectOptionBindingImpl and ActivitySelectOptionMvvmBinding. One name ends in Impl
     * and the other does not, so both forms appear in the import list.
     */
    private static final int LAYOUT_ACTIVITY_SELECT_OPTION = 89;

    private static final int LAYOUT_ACTIVITY_SELECT_OPTION_MVVM = 90;

    private static final int LAYOUT_ACTIVITY_SELECT_PRIVILEGE = 91;

    private static final int LAYOUT_ACTIVITY_SETTING = 92;

    private static final int LAYOUT_ACTIVITY_TO_COMMENT_FILMS = 93;

    private static final int LAYOUT_ACTIVITY_USER_REGISTER = 94;

    private static final int LAYOUT_ACTIVITY_WEEX = 95;

    private static final int LAYOUT_ACTIVITY_YUN_MEMBER_CARD_APPLY_SUCCESS = 96;

    private static final int LAYOUT_ACTIVITY_YUN_MEMBER_CARD_CONFIRM_ORDER = 97;

    private static final int LAYOUT_ACTIVITY_YUN_SELECT_PRIVILEGE = 98;

    /**
     * adapter_coupon at 99 and adapter_online_coupon_layout at 100 build AdapterCouponBinding and
     * AdapterOnlineCouponLayoutBinding. The recycle_item_ coupon layouts at 240 and 249 use other
     * classes, RecycleItemCouponBinding and OnlineCouponItemBindingImpl.
     */
    private static final int LAYOUT_ADAPTER_COUPON = 99;

    /**
     * 100 is the last value createBindingsGroup2 handles, because (100 - 1) / 50 = 1.
     */
    private static final int LAYOUT_ADAPTER_ONLINE_COUPON_LAYOUT = 100;

    /**
     * 101 starts the third block: (101 - 1) / 50 = 2, so article_comment_item and every layout up
     * to 150 are built in createBindingsGroup3.
     */
    private static final int LAYOUT_ARTICLE_COMMENT_ITEM = 101;

    private static final int LAYOUT_ARTICLE_DETAIL_HEADER = 102;

    private static final int LAYOUT_ARTICLE_TAB_HEADER = 103;

    private static final int LAYOUT_ARTICLE_TAB_LIST_ITEM = 104;

    private static final int LAYOUT_ARTICLE_TAB_LIST_ITEM_TWO_COLUMN = 105;

    /**
     * common_select_cinema_list_item at 106 is the list row, with its own class
     * CommonSelectCinemaListItemBinding. It is separate from activity_common_select_cinema at 16,
     * although the names overlap.
     */
    private static final int LAYOUT_COMMON_SELECT_CINEMA_LIST_ITEM = 106;

    private static final int LAYOUT_DISCOVERY_ARTICLE_DETAIL = 107;

    /**
     * The class for discovery_card_intro_2line_item is DiscoveryCardIntro2lineItemBinding with a
     * lowercase l, while general_simple_2line_item at 122 builds Simple2LineItemBindingImpl with a
     * capital L. Copy class names from the imports, not from the layout names.
     */
    private static final int LAYOUT_DISCOVERY_CARD_INTRO_2LINE_ITEM = 108;

    private static final int LAYOUT_DISCOVERY_CARD_INTRODUCTION = 109;

    private static final int LAYOUT_FILM_ITEM = 110;

    /**
     * fragment_activity builds FragmentActivityBinding, a class from the binding package, not the
     * platform FragmentActivity. The import at the top names the binding package explicitly.
     */
    private static final int LAYOUT_FRAGMENT_ACTIVITY = 111;

    private static final int LAYOUT_FRAGMENT_ARTICLE_TAB = 112;

    private static final int LAYOUT_FRAGMENT_CINEMA = 113;

    private static final int LAYOUT_FRAGMENT_DISCOVERY = 114;

    /**
     * fragment_discovery and fragment_discovery_new, fragment_film and fragment_film_new, and
     * fragment_user and fragment_user_new are each two layouts with two classes and two cases. A
     * _new view handed over with the older layout int fails the tag test and throws.
     */
    private static final int LAYOUT_FRAGMENT_DISCOVERY_NEW = 115;

    private static final int LAYOUT_FRAGMENT_FILM = 116;

    private static final int LAYOUT_FRAGMENT_FILM_NEW = 117;

    private static final int LAYOUT_FRAGMENT_MALL = 118;

    private static final int LAYOUT_FRAGMENT_USER = 119;

    private static final int LAYOUT_FRAGMENT_USER_NEW = 120;

    /**
     * gallery_item_film_show builds FilmShowItemBindingImpl, dropping the gallery prefix. It is
     * unrelated to activity_select_film_show at 86.
     */
    private static final int LAYOUT_GALLERY_ITEM_FILM_SHOW = 121;

    /**
     * general_simple_2line_item builds Simple2LineItemBindingImpl, dropping "general", and
     * general_simple_item_mvvm at 123 builds GeneralSimpleItemBindingImpl, keeping it. Neither
     * pattern can be inferred from the other.
     */
    private static final int LAYOUT_GENERAL_SIMPLE_2LINE_ITEM = 122;

    private static final int LAYOUT_GENERAL_SIMPLE_ITEM_MVVM = 123;

    /**
     * goods_group_item builds ItemDetailBinding, while goods_item at 125 builds
     * GoodsItemBindingImpl, and optional_goods_group_item at 218 builds
     * OptionalGoodsGroupItemBindingImpl. The goods group class here is the one without "Goods" in
     * its name.
     */
    private static final int LAYOUT_GOODS_GROUP_ITEM = 124;

    private static final int LAYOUT_GOODS_ITEM = 125;

    /**
     * grid_item_select_interest_industry builds GridItemInterestIndustryBindingImpl, without the
     * word Select, while grid_item_select_level at 127 builds GridItemSelectLevelBinding, with it.
     */
    private static final int LAYOUT_GRID_ITEM_SELECT_INTEREST_INDUSTRY = 126;

    private static final int LAYOUT_GRID_ITEM_SELECT_LEVEL = 127;

    private static final int LAYOUT_GRID_SELECT_INTERESTS = 128;

    /**
     * header_nearby_poi builds CinemaHeaderBindingImpl, and list_item_poi at 181 builds
     * PoiItemBindingImpl. Only the second class mentions poi.
     */
    private static final int LAYOUT_HEADER_NEARBY_POI = 129;

    /**
     * Among the include_ layouts, class names drop the include_ prefix at 130 to 141, 146 to 148,
     * 151, 152, 155, 156 and 164 to 169. They keep it as Include... at 142 to 145, 149, 150, 153,
     * 154 and 157 to 163. Look a class up by index, not by pattern.
     */
    private static final int LAYOUT_INCLUDE_APPLY_OR_BIND_LAYOUT = 130;

    /**
     * include_button_recharge_amount builds ActionBannerBindingImpl. That is not the
     * ActionBarBindingImpl at index 5, and the class name gives no hint of recharge or amount.
     */
    private static final int LAYOUT_INCLUDE_BUTTON_RECHARGE_AMOUNT = 131;

    /**
     * include_card_activity_banner builds CardActivityBannerBindingImpl. This layout and the one
     * at 131 both have classes with Banner in the name, but only this one has banner in its layout
     * name.
     */
    private static final int LAYOUT_INCLUDE_CARD_ACTIVITY_BANNER = 132;

    private static final int LAYOUT_INCLUDE_EMPTY_DISCOVERY_ITEM = 133;

    /**
     * include_header_activity builds HeaderTitleBindingImpl; the word activity is not in the class
     * name.
     */
    private static final int LAYOUT_INCLUDE_HEADER_ACTIVITY = 134;

    /**
     * include_header_back at 135 builds HeaderBackBindingImpl, while include_mvvm_header_back at
     * 151 builds MvvmHeaderBackBindingImpl. The two back headers are separate classes and separate
     * cases in different group methods.
     */
    private static final int LAYOUT_INCLUDE_HEADER_BACK = 135;

    private static final int LAYOUT_INCLUDE_HEADER_CINEMA = 136;

    private static final int LAYOUT_INCLUDE_HEADER_COMMON = 137;

    private static final int LAYOUT_INCLUDE_HEADER_COMMON_MVVM = 138;

    private static final int LAYOUT_INCLUDE_HEADER_COMMON_MVVM2 = 139;

    private static final int LAYOUT_INCLUDE_HEADER_DISCOVERY = 140;

    private static final int LAYOUT_INCLUDE_HEADER_FILM = 141;

    /**
     * From 142 to 145 the header classes keep the Include prefix, for example
     * IncludeHeaderFilmDetailBinding. include_header_film at 141 builds HeaderFilmBindingImpl,
     * without the prefix.
     */
    private static final int LAYOUT_INCLUDE_HEADER_FILM_DETAIL = 142;

    private static final int LAYOUT_INCLUDE_HEADER_FILM_SKIN = 143;

    private static final int LAYOUT_INCLUDE_HEADER_SELECT_CINEMA = 144;

    private static final int LAYOUT_INCLUDE_HEADER_TWO_TEXT_BUTTON = 145;

    /**
     * The three include_member_card_ layouts at 146 to 148 build MemberCardBinding,
     * PersonalInfoBindingImpl and StatusInfoBindingImpl. PersonalInfoBindingImpl is distinct from
     * ActivityPersonalInfoBinding, which activity_personal_info at 67 uses.
     */
    private static final int LAYOUT_INCLUDE_MEMBER_CARD_CENTER = 146;

    private static final int LAYOUT_INCLUDE_MEMBER_CARD_PERSONAL_INFO = 147;

    private static final int LAYOUT_INCLUDE_MEMBER_CARD_STATUS_INFO = 148;

    /**
     * include_mvvm_cinema_info and include_mvvm_faill_refresh at 149 and 150 keep the Include
     * prefix, and the faill spelling is the same in the tag literal and in
     * IncludeMvvmFaillRefreshBinding.
     */
    private static final int LAYOUT_INCLUDE_MVVM_CINEMA_INFO = 149;

    /**
     * 150 is the last value createBindingsGroup3 handles, because (150 - 1) / 50 = 2.
     */
    private static final int LAYOUT_INCLUDE_MVVM_FAILL_REFRESH = 150;

    /**
     * 151 opens the fourth block: (151 - 1) / 50 = 3 selects createBindingsGroup4. This layout's
     * class, MvvmHeaderBackBindingImpl, drops the include prefix.
     */
    private static final int LAYOUT_INCLUDE_MVVM_HEADER_BACK = 151;

    private static final int LAYOUT_INCLUDE_MVVM_HEADER_ENSURE_BACK = 152;

    /**
     * include_mvvm_header_two_text at 153 builds IncludeMvvmHeaderTwoTextBinding, and
     * include_mvvm_header_width_right_text at 154 builds
     * IncludeMvvmHeaderWidthRightTextBindingImpl. Only the second carries Impl.
     */
    private static final int LAYOUT_INCLUDE_MVVM_HEADER_TWO_TEXT = 153;

    private static final int LAYOUT_INCLUDE_MVVM_HEADER_WIDTH_RIGHT_TEXT = 154;

    /**
     * The two schedule-bottom layouts at 155 and 156 build BindCardTipBinding and
     * ScheduleBottomLoginBinding. The first class name shares no word with its layout apart from
     * bind and card.
     */
    private static final int LAYOUT_INCLUDE_MVVM_SCHEDULE_BOTTOM_BIND_CARD_LAYOUT = 155;

    private static final int LAYOUT_INCLUDE_MVVM_SCHEDULE_BOTTOM_LOGIN_LAYOUT = 156;

    /**
     * include_onclick_item and the order layouts at 158 to 163 all build Include...Binding classes
     * named directly after the layout. This is the longest run in the file where the class follows
     * the layout name.
     */
    private static final int LAYOUT_INCLUDE_ONCLICK_ITEM = 157;

    private static final int LAYOUT_INCLUDE_ORDER_DETAIL_CINEMA_INFO = 158;

    private static final int LAYOUT_INCLUDE_ORDER_DETAIL_CODES = 159;

    private static final int LAYOUT_INCLUDE_ORDER_GOODS_INFO = 160;

    private static final int LAYOUT_INCLUDE_ORDER_PAY_INFO = 161;

    private static final int LAYOUT_INCLUDE_ORDER_STATUS = 162;

    private static final int LAYOUT_INCLUDE_ORDER_TICKET_INFO = 163;

    /**
     * include_photo_horizontal_mvvm builds FilmStillsBindingImpl, the Impl counterpart of the
     * FilmStillsBinding that index 63 builds.
     */
    private static final int LAYOUT_INCLUDE_PHOTO_HORIZONTAL_MVVM = 164;

    /**
     * include_select_gift_activity builds SelectGiftBindingImpl, while
     * listitem_select_gift_activity at 212 builds ListitemSelectGiftActivityBinding.
     */
    private static final int LAYOUT_INCLUDE_SELECT_GIFT_ACTIVITY = 165;

    /**
     * The two time-count layouts, include_time_count_layout_mvvm at 166 and
     * include_time_count_layout_yun at 167, build TimeCountBindingImpl and
     * TimeCountLayoutBindingImpl. The word Layout marks the second one, not the first.
     */
    private static final int LAYOUT_INCLUDE_TIME_COUNT_LAYOUT_MVVM = 166;

    private static final int LAYOUT_INCLUDE_TIME_COUNT_LAYOUT_YUN = 167;

    /**
     * include_wait_to_pay and include_warning_bar at 168 and 169 build WaitToPayBindingImpl and
     * WarningBarBindingImpl, dropping the include prefix.
     */
    private static final int LAYOUT_INCLUDE_WAIT_TO_PAY = 168;

    private static final int LAYOUT_INCLUDE_WARNING_BAR = 169;

    /**
     * item_maker_icon builds MakerItemBindingImpl; the word icon is not in the class name.
     */
    private static final int LAYOUT_ITEM_MAKER_ICON = 170;

    /**
     * item_photo_still_mvvm builds PhotoStillItemBindingImpl, yet another class around stills
     * besides FilmStillsBinding, FilmStillsBindingImpl and FilmStillPagerBinding.
     */
    private static final int LAYOUT_ITEM_PHOTO_STILL_MVVM = 171;

    /**
     * item_point_gift builds PointGiftItemBindingImpl. listitem_my_points at 204 and
     * recycle_item_membercard_point at 248 use the different classes PointItemBindingImpl and
     * MemberCardPointItemBindingImpl.
     */
    private static final int LAYOUT_ITEM_POINT_GIFT = 172;

    /**
     * item_point_history builds ItemPointHistoryBinding for a row, and activity_point_history at
     * 70 builds ActivityPointHistoryBinding for the screen.
     */
    private static final int LAYOUT_ITEM_POINT_HISTORY = 173;

    private static final int LAYOUT_ITEM_SEAT_TABLE_AREA_PRICE = 174;

    private static final int LAYOUT_ITEM_SEAT_TABLE_TICKET_PRICE = 175;

    /**
     * item_show_date builds ItemShowDateBindingImpl, while recycle_item_show_data at 250 builds
     * ShowDataItemBindingImpl. The layouts differ by date versus data, and so do their tags.
     */
    private static final int LAYOUT_ITEM_SHOW_DATE = 176;

    private static final int LAYOUT_ITEM_TABLE_MEMBER_RIGHT = 177;

    private static final int LAYOUT_ITEM_TABLE_MEMBER_RULE = 178;

    private static final int LAYOUT_ITEM_TO_COMMENT_FILM = 179;

    /**
     * list_item sits at 180, before listitem_articles at 183, because the underscore sorts before
     * the letter i. It builds DialogItemBinding.
     */
    private static final int LAYOUT_LIST_ITEM = 180;

    /**
     * list_item_poi builds PoiItemBindingImpl. Its tag, layout/list_item_poi_0, is a separate
     * string from layout/list_item_0, so each case accepts only its own view.
     */
    private static final int LAYOUT_LIST_ITEM_POI = 181;

    private static final int LAYOUT_LIST_ITEM_SELECT_LEVEL_VALID_TIME = 182;

    private static final int LAYOUT_LISTITEM_ARTICLES = 183;

    private static final int LAYOUT_LISTITEM_CARD_LEVEL_PRIVILEGE = 184;

    private static final int LAYOUT_LISTITEM_COMMENT = 185;

    private static final int LAYOUT_LISTITEM_COMMENT_MVVM = 186;

    /**
     * listitem_confirm_order_detail builds ListItemConfirmOrderDetailBindingImpl with a capital I,
     * unlike the Listitem... classes around it.
     */
    private static final int LAYOUT_LISTITEM_CONFIRM_ORDER_DETAIL = 187;

    /**
     * The three film list layouts at 188 to 190 build ListitemFilmMvvmBinding,
     * ListitemFilmScheduleMvvmBinding and ListitemFilmStampViewMvvmBinding, each named after its
     * layout.
     */
    private static final int LAYOUT_LISTITEM_FILM_MVVM = 188;

    private static final int LAYOUT_LISTITEM_FILM_SCHEDULE_MVVM = 189;

    private static final int LAYOUT_LISTITEM_FILM_STAMP_VIEW_MVVM = 190;

    private static final int LAYOUT_LISTITEM_GOOD = 191;

    private static final int LAYOUT_LISTITEM_GOOD_DETAIL = 192;

    private static final int LAYOUT_LISTITEM_MEMBER_CARD = 193;

    private static final int LAYOUT_LISTITEM_MEMBER_CARD_RECORD = 194;

    private static final int LAYOUT_LISTITEM_MESSAGE = 195;

    private static final int LAYOUT_LISTITEM_MINE_CARD_LEVEL = 196;

    private static final int LAYOUT_LISTITEM_MINE_COUPON = 197;

    /**
     * listitem_my_coupon_new at 198 and listitem_my_coupons_new at 201 differ by one letter. They
     * fall in different group methods, and they build ListitemMyCouponNewBinding and
     * ListitemMyCouponsNewBinding respectively.
     */
    private static final int LAYOUT_LISTITEM_MY_COUPON_NEW = 198;

    private static final int LAYOUT_LISTITEM_MY_COUPONS = 199;

    /**
     * 200 is the last value createBindingsGroup4 handles, because (200 - 1) / 50 = 3.
     */
    private static final int LAYOUT_LISTITEM_MY_COUPONS_EX = 200;

    /**
     * 201 opens the fifth block: (201 - 1) / 50 = 4 selects createBindingsGroup5.
     */
    private static final int LAYOUT_LISTITEM_MY_COUPONS_NEW = 201;

    private static final int LAYOUT_LISTITEM_MY_MESSAGE = 202;

    /**
     * listitem_my_orders builds OrderItemBinding. activity_my_orders_yun at 58 builds
     * ActivityMyOrdersYunBinding, so the list row and its screen have unrelated class names.
     */
    private static final int LAYOUT_LISTITEM_MY_ORDERS = 203;

    /**
     * listitem_my_points builds PointItemBindingImpl, and activity_mine_points at 51 builds
     * ScrollListMvvmBinding.
     */
    private static final int LAYOUT_LISTITEM_MY_POINTS = 204;

    /**
     * listitem_normal builds NormalItemBindingImpl, and listitem_order_detail_promotion at 206
     * builds PromotionItemBindingImpl. Both drop the listitem prefix.
     */
    private static final int LAYOUT_LISTITEM_NORMAL = 205;

    private static final int LAYOUT_LISTITEM_ORDER_DETAIL_PROMOTION = 206;

    /**
     * The two paytool rows at 207 and 208 build ListitemPaytoolMvvmBinding and
     * ListitemPaytoolYunBinding. popup_select_pay_tools_layout at 230 uses
     * PopupSelectPayToolsLayoutBinding.
     */
    private static final int LAYOUT_LISTITEM_PAYTOOL_MVVM = 207;

    private static final int LAYOUT_LISTITEM_PAYTOOL_YUN = 208;

    private static final int LAYOUT_LISTITEM_SCHEDULE_PRIVILEGE = 209;

    /**
     * listitem_screen_cinema1 and listitem_screen_cinema2 end in a digit, so their tags read
     * layout/listitem_screen_cinema1_0 and layout/listitem_screen_cinema2_0, with the digit
     * followed by _0.
     */
    private static final int LAYOUT_LISTITEM_SCREEN_CINEMA1 = 210;

    private static final int LAYOUT_LISTITEM_SCREEN_CINEMA2 = 211;

    private static final int LAYOUT_LISTITEM_SELECT_GIFT_ACTIVITY = 212;

    /**
     * listitem_special_offer_mvvm builds CinemaSpecialOfferBindingImpl, which adds the word Cinema
     * that the layout name lacks.
     */
    private static final int LAYOUT_LISTITEM_SPECIAL_OFFER_MVVM = 213;

    private static final int LAYOUT_LISTITEM_SUB_GOOD = 214;

    private static final int LAYOUT_LISTITEM_TICKET_POS = 215;

    private static final int LAYOUT_LISTITEM_TITLE_CONTENT = 216;

    private static final int LAYOUT_MEMBER_CARD_INTRO_TITLE_ITEM = 217;

    /**
     * The optional goods rows at 218 to 220 build classes named after their layouts.
     * popup_choose_optional_food at 225, which presents optional items, builds
     * GoodOptionalSelectionBindingImpl.
     */
    private static final int LAYOUT_OPTIONAL_GOODS_GROUP_ITEM = 218;

    private static final int LAYOUT_OPTIONAL_GOODS_ITEM = 219;

    private static final int LAYOUT_OPTIONAL_GOODS_SELECTION_ITEM = 220;

    private static final int LAYOUT_PACKAGE_GOODS_ITEM = 221;

    /**
     * The pop_ dialogs at 222 to 224 build PopPriceDetailBinding, SchedulePrivilegesBinding and
     * GoodsCodeInfoBinding. The first says price where its layout says pay.
     */
    private static final int LAYOUT_POP_PAY_DETAIL_DIALOG = 222;

    private static final int LAYOUT_POP_SCHEDULE_PRIVILEGES = 223;

    private static final int LAYOUT_POP_TICKET_GOODS_CODE_DIALOG = 224;

    /**
     * popup_choose_optional_food, popup_dialog_finish and popup_input_layout at 225 to 227 build
     * GoodOptionalSelectionBindingImpl, FinishDialogBindingImpl and InputPopupBindingImpl. All
     * three reorder or replace the words of their layout names.
     */
    private static final int LAYOUT_POPUP_CHOOSE_OPTIONAL_FOOD = 225;

    private static final int LAYOUT_POPUP_DIALOG_FINISH = 226;

    private static final int LAYOUT_POPUP_INPUT_LAYOUT = 227;

    /**
     * popup_screen_cinema_list builds PopupScreenCinemaListBinding, named after its layout, unlike
     * the neighbouring popups at 225 to 227.
     */
    private static final int LAYOUT_POPUP_SCREEN_CINEMA_LIST = 228;

    private static final int LAYOUT_POPUP_SELECT_ACTIVITY = 229;

    private static final int LAYOUT_POPUP_SELECT_PAY_TOOLS_LAYOUT = 230;

    private static final int LAYOUT_PRIVILEGE_GOODS_ITEM = 231;

    private static final int LAYOUT_RECYCLE_ARTICLE_ITEM = 232;

    private static final int LAYOUT_RECYCLE_DISCOVERY_CARD_ITEM = 233;

    private static final int LAYOUT_RECYCLE_DISCOVERY_GOODS_ITEM = 234;

    /**
     * Among the recycle_discovery_ layouts at 233 to 235, only the news item at 235 builds an Impl
     * class, RecycleDiscoveryNewsItemBindingImpl.
     */
    private static final int LAYOUT_RECYCLE_DISCOVERY_NEWS_ITEM = 235;

    private static final int LAYOUT_RECYCLE_FAVOURABLE_ACTIVITY_ITEM = 236;

    /**
     * recycle_item_activity builds ActivityItemBindingImpl, and recycle_item_activity_verticle at
     * 238 builds ActivityItemWithMarkBindingImpl. The class names do not mention the vertical
     * variant the layout name refers to.
     */
    private static final int LAYOUT_RECYCLE_ITEM_ACTIVITY = 237;

    private static final int LAYOUT_RECYCLE_ITEM_ACTIVITY_VERTICLE = 238;

    /**
     * recycle_item_actors_poster builds ActorsPosterBindingImpl, dropping the recycle_item prefix
     * as 237 and 238 do.
     */
    private static final int LAYOUT_RECYCLE_ITEM_ACTORS_POSTER = 239;

    private static final int LAYOUT_RECYCLE_ITEM_COUPON = 240;

    private static final int LAYOUT_RECYCLE_ITEM_DISCOVERY_HEADER = 241;

    private static final int LAYOUT_RECYCLE_ITEM_FAVOURABLE = 242;

    private static final int LAYOUT_RECYCLE_ITEM_GOODS_CATEGORY = 243;

    private static final int LAYOUT_RECYCLE_ITEM_GOODS_CONTENT = 244;

    private static final int LAYOUT_RECYCLE_ITEM_GOODS_TITLE = 245;

    /**
     * The two mall headers, recycle_item_mall_header at 246 and recycle_item_mall_header_new at
     * 247, build MallHeaderItemBindingImpl and MallHeaderNewItemBindingImpl.
     */
    private static final int LAYOUT_RECYCLE_ITEM_MALL_HEADER = 246;

    private static final int LAYOUT_RECYCLE_ITEM_MALL_HEADER_NEW = 247;

    /**
     * recycle_item_membercard_point builds MemberCardPointItemBindingImpl, splitting membercard
     * into MemberCard in the class name.
     */
    private static final int LAYOUT_RECYCLE_ITEM_MEMBERCARD_POINT = 248;

    /**
     * recycle_item_online_coupon builds OnlineCouponItemBindingImpl, not the
     * AdapterOnlineCouponLayoutBinding of index 100.
     */
    private static final int LAYOUT_RECYCLE_ITEM_ONLINE_COUPON = 249;

    /**
     * 250 is the last value createBindingsGroup5 handles, because (250 - 1) / 50 = 4.
     */
    private static final int LAYOUT_RECYCLE_ITEM_SHOW_DATA = 250;

    /**
     * 251 opens the last block: (251 - 1) / 50 = 5 selects createBindingsGroup6, which holds only
     * nine cases, 251 to 259.
     */
    private static final int LAYOUT_RECYCLE_ITEM_SHOW_MORE = 251;

    private static final int LAYOUT_RECYCLE_ITEM_YUN_PRIVILEGE = 252;

    /**
     * The recyle_ layouts at 253 to 255 keep that spelling in their layout ints, tags and classes,
     * for example RecyleItemMemberLevelBinding. They sort after every recycle_ layout because l
     * comes after c.
     */
    private static final int LAYOUT_RECYLE_ITEM_MEMBER_LEVEL = 253;

    private static final int LAYOUT_RECYLE_ITEM_MEMBER_RIGHT = 254;

    private static final int LAYOUT_RECYLE_ITEM_MEMBER_RIGHT_LIST = 255;

    /**
     * selected_good_summary_group builds GoodSummaryRemoveBindingImpl, while
     * selected_good_summary_item at 257 builds SelectedGoodSummaryItemBindingImpl. Only the item
     * keeps the layout's wording.
     */
    private static final int LAYOUT_SELECTED_GOOD_SUMMARY_GROUP = 256;

    private static final int LAYOUT_SELECTED_GOOD_SUMMARY_ITEM = 257;

    /**
     * tab_item builds TabItemBindingImpl, named after its layout.
     */
    private static final int LAYOUT_TAB_ITEM = 258;

    /**
     * 259 is the highest index, and (259 - 1) / 50 = 5. createBindingsGroup6 can take values up to
     * 300 before a seventh group and a new getDataBinder case would be needed.
     */
    private static final int LAYOUT_VERIFY_UNION_PAY_ACCOUNT = 259;

    /**
     * Maps each layout int to its dense index from 1 to 259. getDataBinder and the View[] overload
     * read it, and nothing writes to it after the static block.
     */
    private static final SparseIntArray layoutIdToIndex;

    static {
        // The initial capacity equals the 259 puts that follow, so SparseIntArray allocates its
        // key and value arrays once.
        layoutIdToIndex = new SparseIntArray(259);
        // Puts may come in any key order. SparseIntArray keeps its keys sorted by placing each at
        // its sorted position, so an int smaller than one already stored shifts the later entries.
        // That cost is paid once, in this static block, when the outer class initializes.
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_about, LAYOUT_ACTIVITY_ABOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_activity_detail, LAYOUT_ACTIVITY_ACTIVITY_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_app_guide_lottie, LAYOUT_ACTIVITY_APP_GUIDE_LOTTIE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_article_list, LAYOUT_ACTIVITY_ARTICLE_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_barcode, LAYOUT_ACTIVITY_BARCODE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_binding_phone, LAYOUT_ACTIVITY_BINDING_PHONE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_buy_level, LAYOUT_ACTIVITY_BUY_LEVEL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_buy_level_pay_success, LAYOUT_ACTIVITY_BUY_LEVEL_PAY_SUCCESS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_card_level_order_detail, LAYOUT_ACTIVITY_CARD_LEVEL_ORDER_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_card_support_cinema_list, LAYOUT_ACTIVITY_CARD_SUPPORT_CINEMA_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_cinema_detail, LAYOUT_ACTIVITY_CINEMA_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_cinema_detail_mvvm, LAYOUT_ACTIVITY_CINEMA_DETAIL_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_cinema_map, LAYOUT_ACTIVITY_CINEMA_MAP);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_comment_list, LAYOUT_ACTIVITY_COMMENT_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_comment_reply, LAYOUT_ACTIVITY_COMMENT_REPLY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_common_select_cinema, LAYOUT_ACTIVITY_COMMON_SELECT_CINEMA);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_confirm_good_order, LAYOUT_ACTIVITY_CONFIRM_GOOD_ORDER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_confirm_order, LAYOUT_ACTIVITY_CONFIRM_ORDER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_coupon_detail, LAYOUT_ACTIVITY_COUPON_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_coupon_layout, LAYOUT_ACTIVITY_COUPON_LAYOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_coupon_list, LAYOUT_ACTIVITY_COUPON_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_coupon_support_goods_list, LAYOUT_ACTIVITY_COUPON_SUPPORT_GOODS_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_film_comment, LAYOUT_ACTIVITY_FILM_COMMENT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_film_detail, LAYOUT_ACTIVITY_FILM_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_goods_list_mvvm, LAYOUT_ACTIVITY_GOODS_LIST_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_init_member_card_password, LAYOUT_ACTIVITY_INIT_MEMBER_CARD_PASSWORD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_invoice_edit, LAYOUT_ACTIVITY_INVOICE_EDIT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_level_orders, LAYOUT_ACTIVITY_LEVEL_ORDERS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_login_default, LAYOUT_ACTIVITY_LOGIN_DEFAULT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_login_quick, LAYOUT_ACTIVITY_LOGIN_QUICK);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_login_user_name, LAYOUT_ACTIVITY_LOGIN_USER_NAME);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_login_user_phone, LAYOUT_ACTIVITY_LOGIN_USER_PHONE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_main_mvvm, LAYOUT_ACTIVITY_MAIN_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_add, LAYOUT_ACTIVITY_MEMBER_CARD_ADD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_apply, LAYOUT_ACTIVITY_MEMBER_CARD_APPLY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_bind, LAYOUT_ACTIVITY_MEMBER_CARD_BIND);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_detail, LAYOUT_ACTIVITY_MEMBER_CARD_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_list, LAYOUT_ACTIVITY_MEMBER_CARD_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_recharege, LAYOUT_ACTIVITY_MEMBER_CARD_RECHAREGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_recharge_success, LAYOUT_ACTIVITY_MEMBER_CARD_RECHARGE_SUCCESS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_record, LAYOUT_ACTIVITY_MEMBER_CARD_RECORD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_renew, LAYOUT_ACTIVITY_MEMBER_CARD_RENEW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_renew_success, LAYOUT_ACTIVITY_MEMBER_CARD_RENEW_SUCCESS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_member_card_security_info, LAYOUT_ACTIVITY_MEMBER_CARD_SECURITY_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_message_common, LAYOUT_ACTIVITY_MESSAGE_COMMON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_mine_coupons, LAYOUT_ACTIVITY_MINE_COUPONS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_mine_level_rights, LAYOUT_ACTIVITY_MINE_LEVEL_RIGHTS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_mine_level_rule, LAYOUT_ACTIVITY_MINE_LEVEL_RULE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_mine_member_center, LAYOUT_ACTIVITY_MINE_MEMBER_CENTER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_mine_messages, LAYOUT_ACTIVITY_MINE_MESSAGES);
        // From this entry on, values are 51 and above and are built in createBindingsGroup2. The
        // table itself does not group anything; it only maps a layout int to an index.
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_mine_points, LAYOUT_ACTIVITY_MINE_POINTS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_modify_email, LAYOUT_ACTIVITY_MODIFY_EMAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_modify_password, LAYOUT_ACTIVITY_MODIFY_PASSWORD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_modify_phone, LAYOUT_ACTIVITY_MODIFY_PHONE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_modify_url, LAYOUT_ACTIVITY_MODIFY_URL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_modify_username, LAYOUT_ACTIVITY_MODIFY_USERNAME);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_my_order_detail_yun, LAYOUT_ACTIVITY_MY_ORDER_DETAIL_YUN);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_my_orders_yun, LAYOUT_ACTIVITY_MY_ORDERS_YUN);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_nearby, LAYOUT_ACTIVITY_NEARBY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_nearby_detail, LAYOUT_ACTIVITY_NEARBY_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_new_article_detail, LAYOUT_ACTIVITY_NEW_ARTICLE_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_new_article_list, LAYOUT_ACTIVITY_NEW_ARTICLE_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_night_gird, LAYOUT_ACTIVITY_NIGHT_GIRD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_pager_image, LAYOUT_ACTIVITY_PAGER_IMAGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_pay_success_yun, LAYOUT_ACTIVITY_PAY_SUCCESS_YUN);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_perfect_personal_info, LAYOUT_ACTIVITY_PERFECT_PERSONAL_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_personal_info, LAYOUT_ACTIVITY_PERSONAL_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_point_cimema, LAYOUT_ACTIVITY_POINT_CIMEMA);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_point_good_detail, LAYOUT_ACTIVITY_POINT_GOOD_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_point_history, LAYOUT_ACTIVITY_POINT_HISTORY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_point_home, LAYOUT_ACTIVITY_POINT_HOME);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_point_order_detail, LAYOUT_ACTIVITY_POINT_ORDER_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_point_order_status, LAYOUT_ACTIVITY_POINT_ORDER_STATUS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_problem_commit_success, LAYOUT_ACTIVITY_PROBLEM_COMMIT_SUCCESS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_problem_feedback, LAYOUT_ACTIVITY_PROBLEM_FEEDBACK);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_refund_ticket, LAYOUT_ACTIVITY_REFUND_TICKET);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_reset_password, LAYOUT_ACTIVITY_RESET_PASSWORD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_schedule_privilege_detail, LAYOUT_ACTIVITY_SCHEDULE_PRIVILEGE_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_search_cinema, LAYOUT_ACTIVITY_SEARCH_CINEMA);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_seat, LAYOUT_ACTIVITY_SEAT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_cinema_mvvm, LAYOUT_ACTIVITY_SELECT_CINEMA_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_cinema_show_activtiy, LAYOUT_ACTIVITY_SELECT_CINEMA_SHOW_ACTIVTIY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_city, LAYOUT_ACTIVITY_SELECT_CITY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_common_mvvm, LAYOUT_ACTIVITY_SELECT_COMMON_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_coupons, LAYOUT_ACTIVITY_SELECT_COUPONS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_film_show, LAYOUT_ACTIVITY_SELECT_FILM_SHOW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_goods, LAYOUT_ACTIVITY_SELECT_GOODS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_item, LAYOUT_ACTIVITY_SELECT_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_option, LAYOUT_ACTIVITY_SELECT_OPTION);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_option_mvvm, LAYOUT_ACTIVITY_SELECT_OPTION_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_select_privilege, LAYOUT_ACTIVITY_SELECT_PRIVILEGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_setting, LAYOUT_ACTIVITY_SETTING);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_to_comment_films, LAYOUT_ACTIVITY_TO_COMMENT_FILMS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_user_register, LAYOUT_ACTIVITY_USER_REGISTER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_weex, LAYOUT_ACTIVITY_WEEX);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_yun_member_card_apply_success, LAYOUT_ACTIVITY_YUN_MEMBER_CARD_APPLY_SUCCESS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_yun_member_card_confirm_order, LAYOUT_ACTIVITY_YUN_MEMBER_CARD_CONFIRM_ORDER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.activity_yun_select_privilege, LAYOUT_ACTIVITY_YUN_SELECT_PRIVILEGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.adapter_coupon, LAYOUT_ADAPTER_COUPON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.adapter_online_coupon_layout, LAYOUT_ADAPTER_ONLINE_COUPON_LAYOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.article_comment_item, LAYOUT_ARTICLE_COMMENT_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.article_detail_header, LAYOUT_ARTICLE_DETAIL_HEADER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.article_tab_header, LAYOUT_ARTICLE_TAB_HEADER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.article_tab_list_item, LAYOUT_ARTICLE_TAB_LIST_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.article_tab_list_item_two_column, LAYOUT_ARTICLE_TAB_LIST_ITEM_TWO_COLUMN);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.common_select_cinema_list_item, LAYOUT_COMMON_SELECT_CINEMA_LIST_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.discovery_article_detail, LAYOUT_DISCOVERY_ARTICLE_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.discovery_card_intro_2line_item, LAYOUT_DISCOVERY_CARD_INTRO_2LINE_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.discovery_card_introduction, LAYOUT_DISCOVERY_CARD_INTRODUCTION);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.film_item, LAYOUT_FILM_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_activity, LAYOUT_FRAGMENT_ACTIVITY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_article_tab, LAYOUT_FRAGMENT_ARTICLE_TAB);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_cinema, LAYOUT_FRAGMENT_CINEMA);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_discovery, LAYOUT_FRAGMENT_DISCOVERY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_discovery_new, LAYOUT_FRAGMENT_DISCOVERY_NEW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_film, LAYOUT_FRAGMENT_FILM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_film_new, LAYOUT_FRAGMENT_FILM_NEW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_mall, LAYOUT_FRAGMENT_MALL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_user, LAYOUT_FRAGMENT_USER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.fragment_user_new, LAYOUT_FRAGMENT_USER_NEW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.gallery_item_film_show, LAYOUT_GALLERY_ITEM_FILM_SHOW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.general_simple_2line_item, LAYOUT_GENERAL_SIMPLE_2LINE_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.general_simple_item_mvvm, LAYOUT_GENERAL_SIMPLE_ITEM_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.goods_group_item, LAYOUT_GOODS_GROUP_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.goods_item, LAYOUT_GOODS_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.grid_item_select_interest_industry, LAYOUT_GRID_ITEM_SELECT_INTEREST_INDUSTRY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.grid_item_select_level, LAYOUT_GRID_ITEM_SELECT_LEVEL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.grid_select_interests, LAYOUT_GRID_SELECT_INTERESTS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.header_nearby_poi, LAYOUT_HEADER_NEARBY_POI);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_apply_or_bind_layout, LAYOUT_INCLUDE_APPLY_OR_BIND_LAYOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_button_recharge_amount, LAYOUT_INCLUDE_BUTTON_RECHARGE_AMOUNT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_card_activity_banner, LAYOUT_INCLUDE_CARD_ACTIVITY_BANNER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_empty_discovery_item, LAYOUT_INCLUDE_EMPTY_DISCOVERY_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_activity, LAYOUT_INCLUDE_HEADER_ACTIVITY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_back, LAYOUT_INCLUDE_HEADER_BACK);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_cinema, LAYOUT_INCLUDE_HEADER_CINEMA);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_common, LAYOUT_INCLUDE_HEADER_COMMON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_common_mvvm, LAYOUT_INCLUDE_HEADER_COMMON_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_common_mvvm2, LAYOUT_INCLUDE_HEADER_COMMON_MVVM2);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_discovery, LAYOUT_INCLUDE_HEADER_DISCOVERY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_film, LAYOUT_INCLUDE_HEADER_FILM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_film_detail, LAYOUT_INCLUDE_HEADER_FILM_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_film_skin, LAYOUT_INCLUDE_HEADER_FILM_SKIN);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_select_cinema, LAYOUT_INCLUDE_HEADER_SELECT_CINEMA);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_header_two_text_button, LAYOUT_INCLUDE_HEADER_TWO_TEXT_BUTTON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_member_card_center, LAYOUT_INCLUDE_MEMBER_CARD_CENTER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_member_card_personal_info, LAYOUT_INCLUDE_MEMBER_CARD_PERSONAL_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_member_card_status_info, LAYOUT_INCLUDE_MEMBER_CARD_STATUS_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_cinema_info, LAYOUT_INCLUDE_MVVM_CINEMA_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_faill_refresh, LAYOUT_INCLUDE_MVVM_FAILL_REFRESH);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_header_back, LAYOUT_INCLUDE_MVVM_HEADER_BACK);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_header_ensure_back, LAYOUT_INCLUDE_MVVM_HEADER_ENSURE_BACK);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_header_two_text, LAYOUT_INCLUDE_MVVM_HEADER_TWO_TEXT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_header_width_right_text, LAYOUT_INCLUDE_MVVM_HEADER_WIDTH_RIGHT_TEXT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_schedule_bottom_bind_card_layout, LAYOUT_INCLUDE_MVVM_SCHEDULE_BOTTOM_BIND_CARD_LAYOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_mvvm_schedule_bottom_login_layout, LAYOUT_INCLUDE_MVVM_SCHEDULE_BOTTOM_LOGIN_LAYOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_onclick_item, LAYOUT_INCLUDE_ONCLICK_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_order_detail_cinema_info, LAYOUT_INCLUDE_ORDER_DETAIL_CINEMA_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_order_detail_codes, LAYOUT_INCLUDE_ORDER_DETAIL_CODES);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_order_goods_info, LAYOUT_INCLUDE_ORDER_GOODS_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_order_pay_info, LAYOUT_INCLUDE_ORDER_PAY_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_order_status, LAYOUT_INCLUDE_ORDER_STATUS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_order_ticket_info, LAYOUT_INCLUDE_ORDER_TICKET_INFO);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_photo_horizontal_mvvm, LAYOUT_INCLUDE_PHOTO_HORIZONTAL_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_select_gift_activity, LAYOUT_INCLUDE_SELECT_GIFT_ACTIVITY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_time_count_layout_mvvm, LAYOUT_INCLUDE_TIME_COUNT_LAYOUT_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_time_count_layout_yun, LAYOUT_INCLUDE_TIME_COUNT_LAYOUT_YUN);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_wait_to_pay, LAYOUT_INCLUDE_WAIT_TO_PAY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.include_warning_bar, LAYOUT_INCLUDE_WARNING_BAR);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_maker_icon, LAYOUT_ITEM_MAKER_ICON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_photo_still_mvvm, LAYOUT_ITEM_PHOTO_STILL_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_point_gift, LAYOUT_ITEM_POINT_GIFT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_point_history, LAYOUT_ITEM_POINT_HISTORY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_seat_table_area_price, LAYOUT_ITEM_SEAT_TABLE_AREA_PRICE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_seat_table_ticket_price, LAYOUT_ITEM_SEAT_TABLE_TICKET_PRICE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_show_date, LAYOUT_ITEM_SHOW_DATE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_table_member_right, LAYOUT_ITEM_TABLE_MEMBER_RIGHT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_table_member_rule, LAYOUT_ITEM_TABLE_MEMBER_RULE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.item_to_comment_film, LAYOUT_ITEM_TO_COMMENT_FILM);
        // list_item and list_item_poi get 180 and 181. Their keys must be distinct layout ints,
        // because a second SparseIntArray.put with the same key replaces the earlier value, and
        // one layout would then be missing from lookups.
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.list_item, LAYOUT_LIST_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.list_item_poi, LAYOUT_LIST_ITEM_POI);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.list_item_select_level_valid_time, LAYOUT_LIST_ITEM_SELECT_LEVEL_VALID_TIME);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_articles, LAYOUT_LISTITEM_ARTICLES);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_card_level_privilege, LAYOUT_LISTITEM_CARD_LEVEL_PRIVILEGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_comment, LAYOUT_LISTITEM_COMMENT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_comment_mvvm, LAYOUT_LISTITEM_COMMENT_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_confirm_order_detail, LAYOUT_LISTITEM_CONFIRM_ORDER_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_film_mvvm, LAYOUT_LISTITEM_FILM_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_film_schedule_mvvm, LAYOUT_LISTITEM_FILM_SCHEDULE_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_film_stamp_view_mvvm, LAYOUT_LISTITEM_FILM_STAMP_VIEW_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_good, LAYOUT_LISTITEM_GOOD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_good_detail, LAYOUT_LISTITEM_GOOD_DETAIL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_member_card, LAYOUT_LISTITEM_MEMBER_CARD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_member_card_record, LAYOUT_LISTITEM_MEMBER_CARD_RECORD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_message, LAYOUT_LISTITEM_MESSAGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_mine_card_level, LAYOUT_LISTITEM_MINE_CARD_LEVEL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_mine_coupon, LAYOUT_LISTITEM_MINE_COUPON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_my_coupon_new, LAYOUT_LISTITEM_MY_COUPON_NEW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_my_coupons, LAYOUT_LISTITEM_MY_COUPONS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_my_coupons_ex, LAYOUT_LISTITEM_MY_COUPONS_EX);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_my_coupons_new, LAYOUT_LISTITEM_MY_COUPONS_NEW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_my_message, LAYOUT_LISTITEM_MY_MESSAGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_my_orders, LAYOUT_LISTITEM_MY_ORDERS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_my_points, LAYOUT_LISTITEM_MY_POINTS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_normal, LAYOUT_LISTITEM_NORMAL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_order_detail_promotion, LAYOUT_LISTITEM_ORDER_DETAIL_PROMOTION);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_paytool_mvvm, LAYOUT_LISTITEM_PAYTOOL_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_paytool_yun, LAYOUT_LISTITEM_PAYTOOL_YUN);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_schedule_privilege, LAYOUT_LISTITEM_SCHEDULE_PRIVILEGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_screen_cinema1, LAYOUT_LISTITEM_SCREEN_CINEMA1);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_screen_cinema2, LAYOUT_LISTITEM_SCREEN_CINEMA2);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_select_gift_activity, LAYOUT_LISTITEM_SELECT_GIFT_ACTIVITY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_special_offer_mvvm, LAYOUT_LISTITEM_SPECIAL_OFFER_MVVM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_sub_good, LAYOUT_LISTITEM_SUB_GOOD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_ticket_pos, LAYOUT_LISTITEM_TICKET_POS);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.listitem_title_content, LAYOUT_LISTITEM_TITLE_CONTENT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.member_card_intro_title_item, LAYOUT_MEMBER_CARD_INTRO_TITLE_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.optional_goods_group_item, LAYOUT_OPTIONAL_GOODS_GROUP_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.optional_goods_item, LAYOUT_OPTIONAL_GOODS_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.optional_goods_selection_item, LAYOUT_OPTIONAL_GOODS_SELECTION_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.package_goods_item, LAYOUT_PACKAGE_GOODS_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.pop_pay_detail_dialog, LAYOUT_POP_PAY_DETAIL_DIALOG);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.pop_schedule_privileges, LAYOUT_POP_SCHEDULE_PRIVILEGES);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.pop_ticket_goods_code_dialog, LAYOUT_POP_TICKET_GOODS_CODE_DIALOG);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.popup_choose_optional_food, LAYOUT_POPUP_CHOOSE_OPTIONAL_FOOD);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.popup_dialog_finish, LAYOUT_POPUP_DIALOG_FINISH);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.popup_input_layout, LAYOUT_POPUP_INPUT_LAYOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.popup_screen_cinema_list, LAYOUT_POPUP_SCREEN_CINEMA_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.popup_select_activity, LAYOUT_POPUP_SELECT_ACTIVITY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.popup_select_pay_tools_layout, LAYOUT_POPUP_SELECT_PAY_TOOLS_LAYOUT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.privilege_goods_item, LAYOUT_PRIVILEGE_GOODS_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_article_item, LAYOUT_RECYCLE_ARTICLE_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_discovery_card_item, LAYOUT_RECYCLE_DISCOVERY_CARD_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_discovery_goods_item, LAYOUT_RECYCLE_DISCOVERY_GOODS_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_discovery_news_item, LAYOUT_RECYCLE_DISCOVERY_NEWS_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_favourable_activity_item, LAYOUT_RECYCLE_FAVOURABLE_ACTIVITY_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_activity, LAYOUT_RECYCLE_ITEM_ACTIVITY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_activity_verticle, LAYOUT_RECYCLE_ITEM_ACTIVITY_VERTICLE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_actors_poster, LAYOUT_RECYCLE_ITEM_ACTORS_POSTER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_coupon, LAYOUT_RECYCLE_ITEM_COUPON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_discovery_header, LAYOUT_RECYCLE_ITEM_DISCOVERY_HEADER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_favourable, LAYOUT_RECYCLE_ITEM_FAVOURABLE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_goods_category, LAYOUT_RECYCLE_ITEM_GOODS_CATEGORY);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_goods_content, LAYOUT_RECYCLE_ITEM_GOODS_CONTENT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_goods_title, LAYOUT_RECYCLE_ITEM_GOODS_TITLE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_mall_header, LAYOUT_RECYCLE_ITEM_MALL_HEADER);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_mall_header_new, LAYOUT_RECYCLE_ITEM_MALL_HEADER_NEW);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_membercard_point, LAYOUT_RECYCLE_ITEM_MEMBERCARD_POINT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_online_coupon, LAYOUT_RECYCLE_ITEM_ONLINE_COUPON);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_show_data, LAYOUT_RECYCLE_ITEM_SHOW_DATA);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_show_more, LAYOUT_RECYCLE_ITEM_SHOW_MORE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recycle_item_yun_privilege, LAYOUT_RECYCLE_ITEM_YUN_PRIVILEGE);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recyle_item_member_level, LAYOUT_RECYLE_ITEM_MEMBER_LEVEL);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recyle_item_member_right, LAYOUT_RECYLE_ITEM_MEMBER_RIGHT);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.recyle_item_member_right_list, LAYOUT_RECYLE_ITEM_MEMBER_RIGHT_LIST);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.selected_good_summary_group, LAYOUT_SELECTED_GOOD_SUMMARY_GROUP);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.selected_good_summary_item, LAYOUT_SELECTED_GOOD_SUMMARY_ITEM);
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.tab_item, LAYOUT_TAB_ITEM);
        // Last put, for the highest index, 259. After it the table holds one key per LAYOUT_
        // constant.
        layoutIdToIndex.put(com.quanonix.ticket.R.layout.verify_union_pay_account, LAYOUT_VERIFY_UNION_PAY_ACCOUNT);
    }

    /**
     * Builds bindings for indices 1 to 50, the activity_ layouts from activity_about through
     * activity_mine_messages. localizedLayoutId holds the dense index from layoutIdToIndex, not
     * the layout int. tag is the root view's tag, already checked for null by getDataBinder. Every
     * case either returns a new binding or throws, so the final return is reached only for an
     * index outside this block.
     */
    private final ViewDataBinding createBindingsGroup1(DataBindingComponent dataBindingComponent, View view,
                                                       int localizedLayoutId, Object tag) {
        // Case labels must be constant expressions; the LAYOUT_ fields qualify because they are
        // static final ints set from literals. Java rejects two labels with the same value in one
        // switch. That guards against a duplicate index inside a block, but not against the same
        // index being used in two different blocks.
        switch(localizedLayoutId) {
            // Each case has the same shape: one exact tag test, one constructor call, and an
            // IllegalArgumentException otherwise. Both branches leave the method, so no case falls
            // through to the next label.
            case LAYOUT_ACTIVITY_ABOUT: {
                // The literal is the receiver of equals, so tag may be any Object. A String
                // compares by content, while anything else, such as an Integer tag set by other
                // code, compares unequal and reaches the throw below.
                if ("layout/activity_about_0".equals(tag)) {
                    // The constructor receives the same component and view that getDataBinder was
                    // given. This mapper keeps no reference to the result, so each call builds a
                    // new binding.
                    return new ActivityAboutBinding(dataBindingComponent, view);
                }
                // Example: index 1 with a view tagged layout/activity_about_1 fails the equals
                // test and throws with "Received: layout/activity_about_1" in the message. Only
                // the _0 form is accepted, here and in every other case.
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_ACTIVITY_DETAIL: {
                if ("layout/activity_activity_detail_0".equals(tag)) {
                    return new ActivityActivityDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_activity_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_APP_GUIDE_LOTTIE: {
                if ("layout/activity_app_guide_lottie_0".equals(tag)) {
                    return new ActivityAppGuideLottieBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_app_guide_lottie is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_ARTICLE_LIST: {
                if ("layout/activity_article_list_0".equals(tag)) {
                    return new ActivityArticleListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_article_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_BARCODE: {
                if ("layout/activity_barcode_0".equals(tag)) {
                    return new ActionBarBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_barcode is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_BINDING_PHONE: {
                if ("layout/activity_binding_phone_0".equals(tag)) {
                    return new PhoneVerificationBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_binding_phone is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_BUY_LEVEL: {
                if ("layout/activity_buy_level_0".equals(tag)) {
                    return new ActivityBuyLevelBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_buy_level is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_BUY_LEVEL_PAY_SUCCESS: {
                if ("layout/activity_buy_level_pay_success_0".equals(tag)) {
                    return new ActivityBuyLevelPaySuccessBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_buy_level_pay_success is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_CARD_LEVEL_ORDER_DETAIL: {
                if ("layout/activity_card_level_order_detail_0".equals(tag)) {
                    return new ActivityCardLevelOrderDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_card_level_order_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_CARD_SUPPORT_CINEMA_LIST: {
                if ("layout/activity_card_support_cinema_list_0".equals(tag)) {
                    return new ActivityCardSupportCinemaListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_card_support_cinema_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_CINEMA_DETAIL: {
                if ("layout/activity_cinema_detail_0".equals(tag)) {
                    return new ActivityCinemaDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cinema_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_CINEMA_DETAIL_MVVM: {
                if ("layout/activity_cinema_detail_mvvm_0".equals(tag)) {
                    return new ActivityCinemaDetailMvvmBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cinema_detail_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_CINEMA_MAP: {
                if ("layout/activity_cinema_map_0".equals(tag)) {
                    return new CinemaPositionBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cinema_map is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_COMMENT_LIST: {
                if ("layout/activity_comment_list_0".equals(tag)) {
                    return new ActivityCommentListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_COMMENT_REPLY: {
                if ("layout/activity_comment_reply_0".equals(tag)) {
                    return new ActivityCommentReplyBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_comment_reply is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_COMMON_SELECT_CINEMA: {
                if ("layout/activity_common_select_cinema_0".equals(tag)) {
                    return new ActivityCommonSelectCinemaBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_common_select_cinema is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_CONFIRM_GOOD_ORDER: {
                if ("layout/activity_confirm_good_order_0".equals(tag)) {
                    return new ActivityConfirmGoodOrderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_good_order is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_CONFIRM_ORDER: {
                if ("layout/activity_confirm_order_0".equals(tag)) {
                    return new ActivityConfirmOrderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_COUPON_DETAIL: {
                if ("layout/activity_coupon_detail_0".equals(tag)) {
                    return new ActivityCouponDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_COUPON_LAYOUT: {
                if ("layout/activity_coupon_layout_0".equals(tag)) {
                    return new CouponEditBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_coupon_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_COUPON_LIST: {
                if ("layout/activity_coupon_list_0".equals(tag)) {
                    return new CouponListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_coupon_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_COUPON_SUPPORT_GOODS_LIST: {
                if ("layout/activity_coupon_support_goods_list_0".equals(tag)) {
                    return new GoodsListBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_coupon_support_goods_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_FILM_COMMENT: {
                if ("layout/activity_film_comment_0".equals(tag)) {
                    return new ActivityFilmCommentBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_film_comment is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_FILM_DETAIL: {
                if ("layout/activity_film_detail_0".equals(tag)) {
                    return new ActivityFilmDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_film_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_GOODS_LIST_MVVM: {
                if ("layout/activity_goods_list_mvvm_0".equals(tag)) {
                    return new ActivityGoodsListMvvmBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_list_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_INIT_MEMBER_CARD_PASSWORD: {
                if ("layout/activity_init_member_card_password_0".equals(tag)) {
                    return new ActivityInitMemberCardPasswordBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_init_member_card_password is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_INVOICE_EDIT: {
                if ("layout/activity_invoice_edit_0".equals(tag)) {
                    return new ActivityInvoiceEditBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_invoice_edit is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_LEVEL_ORDERS: {
                if ("layout/activity_level_orders_0".equals(tag)) {
                    return new ActivityLevelOrdersBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_level_orders is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_LOGIN_DEFAULT: {
                if ("layout/activity_login_default_0".equals(tag)) {
                    return new ActivityLoginDefaultBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_default is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_LOGIN_QUICK: {
                if ("layout/activity_login_quick_0".equals(tag)) {
                    return new ActivityLoginQuickBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_quick is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_LOGIN_USER_NAME: {
                if ("layout/activity_login_user_name_0".equals(tag)) {
                    return new ActivityLoginUserNameBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_user_name is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_LOGIN_USER_PHONE: {
                if ("layout/activity_login_user_phone_0".equals(tag)) {
                    // activity_login_user_phone is bound by PhoneLoginBinding, while the other
                    // login layouts use Activity…BindingImpl classes.
                    return new PhoneLoginBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_user_phone is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MAIN_MVVM: {
                if ("layout/activity_main_mvvm_0".equals(tag)) {
                    return new FragmentMainBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_ADD: {
                if ("layout/activity_member_card_add_0".equals(tag)) {
                    return new ActivityMemberCardAddBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_add is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_APPLY: {
                if ("layout/activity_member_card_apply_0".equals(tag)) {
                    return new ActivityMemberCardApplyBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_apply is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_BIND: {
                if ("layout/activity_member_card_bind_0".equals(tag)) {
                    return new ActivityMemberCardBindBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_bind is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_DETAIL: {
                if ("layout/activity_member_card_detail_0".equals(tag)) {
                    return new ActivityMemberCardDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_LIST: {
                if ("layout/activity_member_card_list_0".equals(tag)) {
                    return new ActivityMemberCardListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_RECHAREGE: {
                if ("layout/activity_member_card_recharege_0".equals(tag)) {
                    return new ActivityMemberCardRecharegeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_recharege is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_RECHARGE_SUCCESS: {
                if ("layout/activity_member_card_recharge_success_0".equals(tag)) {
                    return new ActivityMemberCardRechargeSuccessBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_recharge_success is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_RECORD: {
                if ("layout/activity_member_card_record_0".equals(tag)) {
                    return new ActivityMemberCardRecordBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_record is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_RENEW: {
                if ("layout/activity_member_card_renew_0".equals(tag)) {
                    return new ActivityMemberCardRenewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_renew is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_RENEW_SUCCESS: {
                if ("layout/activity_member_card_renew_success_0".equals(tag)) {
                    return new ActivityMemberCardRenewSuccessBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_renew_success is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MEMBER_CARD_SECURITY_INFO: {
                if ("layout/activity_member_card_security_info_0".equals(tag)) {
                    return new ActivityMemberCardSecurityInfoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_card_security_info is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MESSAGE_COMMON: {
                if ("layout/activity_message_common_0".equals(tag)) {
                    return new ActivityMessageCommonBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_common is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MINE_COUPONS: {
                if ("layout/activity_mine_coupons_0".equals(tag)) {
                    return new ActivityMineCouponsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine_coupons is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MINE_LEVEL_RIGHTS: {
                if ("layout/activity_mine_level_rights_0".equals(tag)) {
                    return new ActivityMineLevelRightsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine_level_rights is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MINE_LEVEL_RULE: {
                if ("layout/activity_mine_level_rule_0".equals(tag)) {
                    return new ActivityMineLevelRuleBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine_level_rule is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MINE_MEMBER_CENTER: {
                if ("layout/activity_mine_member_center_0".equals(tag)) {
                    return new ActivityMineMemberCenterBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine_member_center is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MINE_MESSAGES: {
                if ("layout/activity_mine_messages_0".equals(tag)) {
                    return new ActivityMineMessagesBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine_messages is invalid. Received: " + tag);
            }
        }
        // With the present numbering this line is not reached from getDataBinder, because (index -
        // 1) / 50 sends only 1 to 50 here and each of those has a case. If a constant in this
        // range lost its case, this line would be reached and getDataBinder would return null with
        // no exception reporting the gap.
        return null;
    }

    /**
     * Handles indices 51 to 100, from activity_mine_points through adapter_online_coupon_layout.
     * It receives the same four values as createBindingsGroup1 under other names: component, body
     * for the root view, code for the dense index, and tag.
     */
    private final ViewDataBinding createBindingsGroup2(DataBindingComponent component, View body, int code,
                                                       Object tag) {
        // Labels here must all lie between 51 and 100. A case for a value outside that block is
        // legal but never selected, since getDataBinder sends such a value to a different group
        // method.
        switch (code) {
            case LAYOUT_ACTIVITY_MINE_POINTS: {
                // Tag tests in this method follow the same rule as in the first group: one literal
                // ending in _0, compared with equals, so a tag of another type fails the test
                // instead of causing a ClassCastException.
                if ("layout/activity_mine_points_0".equals(tag)) {
                    return new ScrollListMvvmBinding(component, body);
                }
                // The message concatenates tag, so the tag object's toString text appears in it. A
                // non-String tag such as a Long shows up as its number.
                throw new IllegalArgumentException("The tag for activity_mine_points is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MODIFY_EMAIL: {
                if ("layout/activity_modify_email_0".equals(tag)) {
                    return new EmailHeaderBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_modify_email is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MODIFY_PASSWORD: {
                if ("layout/activity_modify_password_0".equals(tag)) {
                    return new ActivityModifyPasswordBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MODIFY_PHONE: {
                if ("layout/activity_modify_phone_0".equals(tag)) {
                    return new ActivityPhoneHistoryBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_modify_phone is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MODIFY_URL: {
                if ("layout/activity_modify_url_0".equals(tag)) {
                    return new ActivityModifyUrlBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_modify_url is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MODIFY_USERNAME: {
                if ("layout/activity_modify_username_0".equals(tag)) {
                    return new ActivityUserNameBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_modify_username is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MY_ORDER_DETAIL_YUN: {
                if ("layout/activity_my_order_detail_yun_0".equals(tag)) {
                    return new ActivityMyOrderDetailYunBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_my_order_detail_yun is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_MY_ORDERS_YUN: {
                if ("layout/activity_my_orders_yun_0".equals(tag)) {
                    return new ActivityMyOrdersYunBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_my_orders_yun is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_NEARBY: {
                if ("layout/activity_nearby_0".equals(tag)) {
                    return new ActivityNearbyBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_nearby is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_NEARBY_DETAIL: {
                if ("layout/activity_nearby_detail_0".equals(tag)) {
                    return new ActivityNearbyDetailBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_nearby_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_NEW_ARTICLE_DETAIL: {
                if ("layout/activity_new_article_detail_0".equals(tag)) {
                    return new ActivityNewArticleDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_new_article_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_NEW_ARTICLE_LIST: {
                if ("layout/activity_new_article_list_0".equals(tag)) {
                    return new CommentListBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_new_article_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_NIGHT_GIRD: {
                if ("layout/activity_night_gird_0".equals(tag)) {
                    return new FilmStillsBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_night_gird is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_PAGER_IMAGE: {
                if ("layout/activity_pager_image_0".equals(tag)) {
                    return new FilmStillPagerBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_pager_image is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_PAY_SUCCESS_YUN: {
                if ("layout/activity_pay_success_yun_0".equals(tag)) {
                    return new ActivityPaySuccessYunBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_pay_success_yun is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_PERFECT_PERSONAL_INFO: {
                if ("layout/activity_perfect_personal_info_0".equals(tag)) {
                    return new ActivityPerfectPersonalInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_perfect_personal_info is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_PERSONAL_INFO: {
                if ("layout/activity_personal_info_0".equals(tag)) {
                    return new ActivityPersonalInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_POINT_CIMEMA: {
                if ("layout/activity_point_cimema_0".equals(tag)) {
                    return new ActivityPointCimemaBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_point_cimema is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_POINT_GOOD_DETAIL: {
                if ("layout/activity_point_good_detail_0".equals(tag)) {
                    return new ActivityPointGoodDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_point_good_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_POINT_HISTORY: {
                if ("layout/activity_point_history_0".equals(tag)) {
                    return new ActivityPointHistoryBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_point_history is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_POINT_HOME: {
                if ("layout/activity_point_home_0".equals(tag)) {
                    return new ActivityPointHomeBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_point_home is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_POINT_ORDER_DETAIL: {
                if ("layout/activity_point_order_detail_0".equals(tag)) {
                    return new ActivityPointOrderDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_point_order_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_POINT_ORDER_STATUS: {
                if ("layout/activity_point_order_status_0".equals(tag)) {
                    return new ActivityPointOrderStatusBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_point_order_status is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_PROBLEM_COMMIT_SUCCESS: {
                if ("layout/activity_problem_commit_success_0".equals(tag)) {
                    return new ActivityProblemCommitSuccessBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_problem_commit_success is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_PROBLEM_FEEDBACK: {
                if ("layout/activity_problem_feedback_0".equals(tag)) {
                    return new QuestionFeedbackBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_problem_feedback is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_REFUND_TICKET: {
                if ("layout/activity_refund_ticket_0".equals(tag)) {
                    return new TextContentBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_refund_ticket is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_RESET_PASSWORD: {
                if ("layout/activity_reset_password_0".equals(tag)) {
                    return new ActivityResetPasswordBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SCHEDULE_PRIVILEGE_DETAIL: {
                if ("layout/activity_schedule_privilege_detail_0".equals(tag)) {
                    return new ActivitySchedulePrivilegeDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_schedule_privilege_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SEARCH_CINEMA: {
                if ("layout/activity_search_cinema_0".equals(tag)) {
                    return new ActivitySearchCinemaBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_search_cinema is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SEAT: {
                if ("layout/activity_seat_0".equals(tag)) {
                    return new ActivitySeatBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_seat is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_CINEMA_MVVM: {
                if ("layout/activity_select_cinema_mvvm_0".equals(tag)) {
                    return new SelectCinemaMapBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_cinema_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_CINEMA_SHOW_ACTIVTIY: {
                if ("layout/activity_select_cinema_show_activtiy_0".equals(tag)) {
                    return new ActivitySelectCinemaShowBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_cinema_show_activtiy is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_CITY: {
                if ("layout/activity_select_city_0".equals(tag)) {
                    return new ActivitySelectCityBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_COMMON_MVVM: {
                if ("layout/activity_select_common_mvvm_0".equals(tag)) {
                    return new ActivitySelectCommonMvvmBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_common_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_COUPONS: {
                if ("layout/activity_select_coupons_0".equals(tag)) {
                    return new ActivitySelectCouponsBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_coupons is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_FILM_SHOW: {
                if ("layout/activity_select_film_show_0".equals(tag)) {
                    return new ActivitySelectFilmShowBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_film_show is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_GOODS: {
                if ("layout/activity_select_goods_0".equals(tag)) {
                    return new ActivitySelectGoodsBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_goods is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_ITEM: {
                if ("layout/activity_select_item_0".equals(tag)) {
                    return new ActivitySelectItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_item is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_OPTION: {
                if ("layout/activity_select_option_0".equals(tag)) {
                    return new ActivitySelectOptionBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_option is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_OPTION_MVVM: {
                if ("layout/activity_select_option_mvvm_0".equals(tag)) {
                    return new ActivitySelectOptionMvvmBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_option_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SELECT_PRIVILEGE: {
                if ("layout/activity_select_privilege_0".equals(tag)) {
                    return new ActivitySelectPrivilegeBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_select_privilege is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_SETTING: {
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_TO_COMMENT_FILMS: {
                if ("layout/activity_to_comment_films_0".equals(tag)) {
                    return new ActivityToCommentFilmsBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_to_comment_films is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_USER_REGISTER: {
                if ("layout/activity_user_register_0".equals(tag)) {
                    return new ActivityUserRegisterBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_user_register is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_WEEX: {
                if ("layout/activity_weex_0".equals(tag)) {
                    return new ActivityWeexBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_weex is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_YUN_MEMBER_CARD_APPLY_SUCCESS: {
                if ("layout/activity_yun_member_card_apply_success_0".equals(tag)) {
                    return new ActivityYunMemberCardApplySuccessBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_yun_member_card_apply_success is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_YUN_MEMBER_CARD_CONFIRM_ORDER: {
                if ("layout/activity_yun_member_card_confirm_order_0".equals(tag)) {
                    return new ActivityYunMemberCardConfirmOrderBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_yun_member_card_confirm_order is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITY_YUN_SELECT_PRIVILEGE: {
                if ("layout/activity_yun_select_privilege_0".equals(tag)) {
                    return new ActivityYunSelectPrivilegeBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for activity_yun_select_privilege is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTER_COUPON: {
                if ("layout/adapter_coupon_0".equals(tag)) {
                    return new AdapterCouponBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for adapter_coupon is invalid. Received: " + tag);
            }
            case LAYOUT_ADAPTER_ONLINE_COUPON_LAYOUT: {
                if ("layout/adapter_online_coupon_layout_0".equals(tag)) {
                    return new AdapterOnlineCouponLayoutBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for adapter_online_coupon_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for a code outside 51 to 100 or one whose case has been removed.
        // getDataBinder then returns this null unchanged.
        return null;
    }

    /**
     * Handles indices 101 to 150: the article_, common_, discovery_, film_, fragment_, general_,
     * goods_, grid_ and header_ layouts and the include_ layouts up to include_mvvm_faill_refresh.
     * Its parameters carry the same values as in createBindingsGroup2.
     */
    private final ViewDataBinding createBindingsGroup3(DataBindingComponent component, View body, int code, Object tag) {
        // This block mixes list rows, fragments and included headers. The only thing the cases
        // share is an index in 101 to 150, which is what getDataBinder routes on.
        switch (code) {
            case LAYOUT_ARTICLE_COMMENT_ITEM: {
                if ("layout/article_comment_item_0".equals(tag)) {
                    return new ArticleCommentItemBinding(component, body);
                }
                // A wrong tag here, for example a view from article_detail_header passed with
                // index 101, throws with the article_comment_item name and the received tag in the
                // message. That points to a mismatch between the layout int and the view handed
                // in.
                throw new IllegalArgumentException("The tag for article_comment_item is invalid. Received: " + tag);
            }
            case LAYOUT_ARTICLE_DETAIL_HEADER: {
                if ("layout/article_detail_header_0".equals(tag)) {
                    return new ArticleDetailHeaderBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for article_detail_header is invalid. Received: " + tag);
            }
            case LAYOUT_ARTICLE_TAB_HEADER: {
                if ("layout/article_tab_header_0".equals(tag)) {
                    return new ArticleTabHeaderBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for article_tab_header is invalid. Received: " + tag);
            }
            case LAYOUT_ARTICLE_TAB_LIST_ITEM: {
                if ("layout/article_tab_list_item_0".equals(tag)) {
                    return new ArticleTabListItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for article_tab_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_ARTICLE_TAB_LIST_ITEM_TWO_COLUMN: {
                if ("layout/article_tab_list_item_two_column_0".equals(tag)) {
                    return new ArticleTabListItemTwoColumnBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for article_tab_list_item_two_column is invalid. Received: " + tag);
            }
            case LAYOUT_COMMON_SELECT_CINEMA_LIST_ITEM: {
                if ("layout/common_select_cinema_list_item_0".equals(tag)) {
                    return new CommonSelectCinemaListItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for common_select_cinema_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_DISCOVERY_ARTICLE_DETAIL: {
                if ("layout/discovery_article_detail_0".equals(tag)) {
                    return new DiscoveryArticleDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for discovery_article_detail is invalid. Received: " + tag);
            }
            case LAYOUT_DISCOVERY_CARD_INTRO_2LINE_ITEM: {
                if ("layout/discovery_card_intro_2line_item_0".equals(tag)) {
                    return new DiscoveryCardIntro2lineItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for discovery_card_intro_2line_item is invalid. Received: " + tag);
            }
            case LAYOUT_DISCOVERY_CARD_INTRODUCTION: {
                if ("layout/discovery_card_introduction_0".equals(tag)) {
                    return new DiscoveryCardIntroductionBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for discovery_card_introduction is invalid. Received: " + tag);
            }
            case LAYOUT_FILM_ITEM: {
                if ("layout/film_item_0".equals(tag)) {
                    return new FilmItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for film_item is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_ACTIVITY: {
                if ("layout/fragment_activity_0".equals(tag)) {
                    return new FragmentActivityBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_ARTICLE_TAB: {
                if ("layout/fragment_article_tab_0".equals(tag)) {
                    return new FragmentArticleTabBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_article_tab is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_CINEMA: {
                if ("layout/fragment_cinema_0".equals(tag)) {
                    return new FragmentCinemaBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_cinema is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_DISCOVERY: {
                if ("layout/fragment_discovery_0".equals(tag)) {
                    return new FragmentDiscoveryBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_DISCOVERY_NEW: {
                if ("layout/fragment_discovery_new_0".equals(tag)) {
                    return new FragmentDiscoveryNewBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_discovery_new is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_FILM: {
                if ("layout/fragment_film_0".equals(tag)) {
                    return new FragmentFilmBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_film is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_FILM_NEW: {
                if ("layout/fragment_film_new_0".equals(tag)) {
                    return new FragmentFilmNewBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_film_new is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_MALL: {
                if ("layout/fragment_mall_0".equals(tag)) {
                    return new FragmentMallBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_USER: {
                if ("layout/fragment_user_0".equals(tag)) {
                    return new FragmentUserBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENT_USER_NEW: {
                if ("layout/fragment_user_new_0".equals(tag)) {
                    return new FragmentUserNewBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for fragment_user_new is invalid. Received: " + tag);
            }
            case LAYOUT_GALLERY_ITEM_FILM_SHOW: {
                if ("layout/gallery_item_film_show_0".equals(tag)) {
                    return new FilmShowItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for gallery_item_film_show is invalid. Received: " + tag);
            }
            case LAYOUT_GENERAL_SIMPLE_2LINE_ITEM: {
                if ("layout/general_simple_2line_item_0".equals(tag)) {
                    return new Simple2LineItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for general_simple_2line_item is invalid. Received: " + tag);
            }
            case LAYOUT_GENERAL_SIMPLE_ITEM_MVVM: {
                if ("layout/general_simple_item_mvvm_0".equals(tag)) {
                    return new GeneralSimpleItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for general_simple_item_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_GOODS_GROUP_ITEM: {
                if ("layout/goods_group_item_0".equals(tag)) {
                    return new ItemDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for goods_group_item is invalid. Received: " + tag);
            }
            case LAYOUT_GOODS_ITEM: {
                if ("layout/goods_item_0".equals(tag)) {
                    return new GoodsItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
            }
            case LAYOUT_GRID_ITEM_SELECT_INTEREST_INDUSTRY: {
                if ("layout/grid_item_select_interest_industry_0".equals(tag)) {
                    return new GridItemInterestIndustryBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for grid_item_select_interest_industry is invalid. Received: " + tag);
            }
            case LAYOUT_GRID_ITEM_SELECT_LEVEL: {
                if ("layout/grid_item_select_level_0".equals(tag)) {
                    return new GridItemSelectLevelBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for grid_item_select_level is invalid. Received: " + tag);
            }
            case LAYOUT_GRID_SELECT_INTERESTS: {
                if ("layout/grid_select_interests_0".equals(tag)) {
                    return new GridSelectInterestsBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for grid_select_interests is invalid. Received: " + tag);
            }
            case LAYOUT_HEADER_NEARBY_POI: {
                if ("layout/header_nearby_poi_0".equals(tag)) {
                    return new CinemaHeaderBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for header_nearby_poi is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_APPLY_OR_BIND_LAYOUT: {
                if ("layout/include_apply_or_bind_layout_0".equals(tag)) {
                    return new ApplyOrBindLayoutBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_apply_or_bind_layout is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_BUTTON_RECHARGE_AMOUNT: {
                if ("layout/include_button_recharge_amount_0".equals(tag)) {
                    return new ActionBannerBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_button_recharge_amount is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_CARD_ACTIVITY_BANNER: {
                if ("layout/include_card_activity_banner_0".equals(tag)) {
                    return new CardActivityBannerBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_card_activity_banner is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_EMPTY_DISCOVERY_ITEM: {
                if ("layout/include_empty_discovery_item_0".equals(tag)) {
                    return new EmptyDiscoveryItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_empty_discovery_item is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_ACTIVITY: {
                if ("layout/include_header_activity_0".equals(tag)) {
                    return new HeaderTitleBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_activity is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_BACK: {
                if ("layout/include_header_back_0".equals(tag)) {
                    return new HeaderBackBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_back is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_CINEMA: {
                if ("layout/include_header_cinema_0".equals(tag)) {
                    return new HeaderCinemaBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_cinema is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_COMMON: {
                if ("layout/include_header_common_0".equals(tag)) {
                    // Three related header layouts use three different classes.
                    // include_header_common uses HeaderCommonBindingImpl,
                    // include_header_common_mvvm uses HeaderCommonMvvmBindingImpl, and
                    // include_header_common_mvvm2 uses HeaderCommonMvvm2BindingImpl.
                    return new HeaderCommonBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_common is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_COMMON_MVVM: {
                if ("layout/include_header_common_mvvm_0".equals(tag)) {
                    // include_header_common_mvvm, without the 2, is the layout bound by
                    // HeaderCommonMvvmBindingImpl.
                    return new HeaderCommonMvvmBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_common_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_COMMON_MVVM2: {
                if ("layout/include_header_common_mvvm2_0".equals(tag)) {
                    return new HeaderCommonMvvm2BindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_common_mvvm2 is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_DISCOVERY: {
                if ("layout/include_header_discovery_0".equals(tag)) {
                    return new HeaderDiscoveryBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_discovery is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_FILM: {
                if ("layout/include_header_film_0".equals(tag)) {
                    return new HeaderFilmBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_film is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_FILM_DETAIL: {
                if ("layout/include_header_film_detail_0".equals(tag)) {
                    return new IncludeHeaderFilmDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_film_detail is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_FILM_SKIN: {
                if ("layout/include_header_film_skin_0".equals(tag)) {
                    return new IncludeHeaderFilmSkinBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_film_skin is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_SELECT_CINEMA: {
                if ("layout/include_header_select_cinema_0".equals(tag)) {
                    return new IncludeHeaderSelectCinemaBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_select_cinema is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_HEADER_TWO_TEXT_BUTTON: {
                if ("layout/include_header_two_text_button_0".equals(tag)) {
                    return new IncludeHeaderTwoTextButtonBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_header_two_text_button is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MEMBER_CARD_CENTER: {
                if ("layout/include_member_card_center_0".equals(tag)) {
                    return new MemberCardBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_member_card_center is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MEMBER_CARD_PERSONAL_INFO: {
                if ("layout/include_member_card_personal_info_0".equals(tag)) {
                    return new PersonalInfoBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_member_card_personal_info is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MEMBER_CARD_STATUS_INFO: {
                if ("layout/include_member_card_status_info_0".equals(tag)) {
                    return new StatusInfoBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_member_card_status_info is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MVVM_CINEMA_INFO: {
                if ("layout/include_mvvm_cinema_info_0".equals(tag)) {
                    return new IncludeMvvmCinemaInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_mvvm_cinema_info is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MVVM_FAILL_REFRESH: {
                if ("layout/include_mvvm_faill_refresh_0".equals(tag)) {
                    return new IncludeMvvmFaillRefreshBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_mvvm_faill_refresh is invalid. Received: " + tag);
            }
        }
        // Not reached while every index from 101 to 150 has a case. If one were dropped, a tagged
        // view of that layout would get null from getDataBinder instead of a binding.
        return null;
    }

    /**
     * Handles indices 151 to 200: the include_mvvm_ headers from include_mvvm_header_back onward,
     * the remaining include_ layouts, the item_ and list_item layouts, and listitem_ rows up to
     * listitem_my_coupons_ex.
     */
    private final ViewDataBinding createBindingsGroup4(DataBindingComponent component, View body, int code,
                                                       Object tag) {
        // Like the other groups, this switch covers exactly one block of 50 consecutive indices,
        // from 151 to 200, with one case per index.
        switch (code) {
            case LAYOUT_INCLUDE_MVVM_HEADER_BACK: {
                if ("layout/include_mvvm_header_back_0".equals(tag)) {
                    return new MvvmHeaderBackBindingImpl(component, body);
                }
                // A view whose tag belongs to a neighbouring layout, such as
                // layout/include_mvvm_header_ensure_back_0 arriving with index 151, fails this
                // test and throws rather than being built by the wrong class.
                throw new IllegalArgumentException("The tag for include_mvvm_header_back is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MVVM_HEADER_ENSURE_BACK: {
                if ("layout/include_mvvm_header_ensure_back_0".equals(tag)) {
                    return new MvvmHeaderEnsureBackBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_mvvm_header_ensure_back is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MVVM_HEADER_TWO_TEXT: {
                if ("layout/include_mvvm_header_two_text_0".equals(tag)) {
                    return new IncludeMvvmHeaderTwoTextBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_mvvm_header_two_text is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MVVM_HEADER_WIDTH_RIGHT_TEXT: {
                if ("layout/include_mvvm_header_width_right_text_0".equals(tag)) {
                    return new IncludeMvvmHeaderWidthRightTextBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_mvvm_header_width_right_text is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MVVM_SCHEDULE_BOTTOM_BIND_CARD_LAYOUT: {
                if ("layout/include_mvvm_schedule_bottom_bind_card_layout_0".equals(tag)) {
                    return new BindCardTipBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_mvvm_schedule_bottom_bind_card_layout is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_MVVM_SCHEDULE_BOTTOM_LOGIN_LAYOUT: {
                if ("layout/include_mvvm_schedule_bottom_login_layout_0".equals(tag)) {
                    return new ScheduleBottomLoginBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_mvvm_schedule_bottom_login_layout is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_ONCLICK_ITEM: {
                if ("layout/include_onclick_item_0".equals(tag)) {
                    return new IncludeOnclickItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_onclick_item is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_ORDER_DETAIL_CINEMA_INFO: {
                if ("layout/include_order_detail_cinema_info_0".equals(tag)) {
                    return new IncludeOrderDetailCinemaInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_order_detail_cinema_info is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_ORDER_DETAIL_CODES: {
                if ("layout/include_order_detail_codes_0".equals(tag)) {
                    return new IncludeOrderDetailCodesBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_order_detail_codes is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_ORDER_GOODS_INFO: {
                if ("layout/include_order_goods_info_0".equals(tag)) {
                    return new IncludeOrderGoodsInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_order_goods_info is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_ORDER_PAY_INFO: {
                if ("layout/include_order_pay_info_0".equals(tag)) {
                    return new IncludeOrderPayInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_order_pay_info is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_ORDER_STATUS: {
                if ("layout/include_order_status_0".equals(tag)) {
                    return new IncludeOrderStatusBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_order_status is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_ORDER_TICKET_INFO: {
                if ("layout/include_order_ticket_info_0".equals(tag)) {
                    return new IncludeOrderTicketInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for include_order_ticket_info is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_PHOTO_HORIZONTAL_MVVM: {
                if ("layout/include_photo_horizontal_mvvm_0".equals(tag)) {
                    return new FilmStillsBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_photo_horizontal_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_SELECT_GIFT_ACTIVITY: {
                if ("layout/include_select_gift_activity_0".equals(tag)) {
                    return new SelectGiftBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_select_gift_activity is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_TIME_COUNT_LAYOUT_MVVM: {
                if ("layout/include_time_count_layout_mvvm_0".equals(tag)) {
                    return new TimeCountBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_time_count_layout_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_TIME_COUNT_LAYOUT_YUN: {
                if ("layout/include_time_count_layout_yun_0".equals(tag)) {
                    return new TimeCountLayoutBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_time_count_layout_yun is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_WAIT_TO_PAY: {
                if ("layout/include_wait_to_pay_0".equals(tag)) {
                    return new WaitToPayBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_wait_to_pay is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDE_WARNING_BAR: {
                if ("layout/include_warning_bar_0".equals(tag)) {
                    return new WarningBarBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for include_warning_bar is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_MAKER_ICON: {
                if ("layout/item_maker_icon_0".equals(tag)) {
                    return new MakerItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for item_maker_icon is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_PHOTO_STILL_MVVM: {
                if ("layout/item_photo_still_mvvm_0".equals(tag)) {
                    return new PhotoStillItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for item_photo_still_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_POINT_GIFT: {
                if ("layout/item_point_gift_0".equals(tag)) {
                    return new PointGiftItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for item_point_gift is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_POINT_HISTORY: {
                if ("layout/item_point_history_0".equals(tag)) {
                    return new ItemPointHistoryBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for item_point_history is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_SEAT_TABLE_AREA_PRICE: {
                if ("layout/item_seat_table_area_price_0".equals(tag)) {
                    return new ItemSeatTableAreaPriceBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for item_seat_table_area_price is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_SEAT_TABLE_TICKET_PRICE: {
                if ("layout/item_seat_table_ticket_price_0".equals(tag)) {
                    return new ItemSeatTableTicketPriceBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for item_seat_table_ticket_price is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_SHOW_DATE: {
                if ("layout/item_show_date_0".equals(tag)) {
                    return new ItemShowDateBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for item_show_date is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_TABLE_MEMBER_RIGHT: {
                if ("layout/item_table_member_right_0".equals(tag)) {
                    return new ItemTableMemberRightBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for item_table_member_right is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_TABLE_MEMBER_RULE: {
                if ("layout/item_table_member_rule_0".equals(tag)) {
                    return new ItemTableMemberRuleBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for item_table_member_rule is invalid. Received: " + tag);
            }
            case LAYOUT_ITEM_TO_COMMENT_FILM: {
                if ("layout/item_to_comment_film_0".equals(tag)) {
                    // item_to_comment_film is bound by ItemToCommentFilmBindingImpl; FilmItemBinding
                    // serves film_item.
                    return new ItemToCommentFilmBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for item_to_comment_film is invalid. Received: " + tag);
            }
            case LAYOUT_LIST_ITEM: {
                if ("layout/list_item_0".equals(tag)) {
                    return new DialogItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
            }
            case LAYOUT_LIST_ITEM_POI: {
                if ("layout/list_item_poi_0".equals(tag)) {
                    return new PoiItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for list_item_poi is invalid. Received: " + tag);
            }
            case LAYOUT_LIST_ITEM_SELECT_LEVEL_VALID_TIME: {
                if ("layout/list_item_select_level_valid_time_0".equals(tag)) {
                    return new ListItemSelectLevelValidTimeBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for list_item_select_level_valid_time is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_ARTICLES: {
                if ("layout/listitem_articles_0".equals(tag)) {
                    return new ListitemArticlesBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_articles is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_CARD_LEVEL_PRIVILEGE: {
                if ("layout/listitem_card_level_privilege_0".equals(tag)) {
                    return new ListitemCardLevelPrivilegeBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_card_level_privilege is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_COMMENT: {
                if ("layout/listitem_comment_0".equals(tag)) {
                    // listitem_comment is bound by ListitemCommentBindingImpl, and
                    // listitem_comment_mvvm in the next case by FilmCommentItemBindingImpl.
                    return new ListitemCommentBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_comment is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_COMMENT_MVVM: {
                if ("layout/listitem_comment_mvvm_0".equals(tag)) {
                    return new FilmCommentItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_comment_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_CONFIRM_ORDER_DETAIL: {
                if ("layout/listitem_confirm_order_detail_0".equals(tag)) {
                    return new ListItemConfirmOrderDetailBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_confirm_order_detail is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_FILM_MVVM: {
                if ("layout/listitem_film_mvvm_0".equals(tag)) {
                    return new ListitemFilmMvvmBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_film_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_FILM_SCHEDULE_MVVM: {
                if ("layout/listitem_film_schedule_mvvm_0".equals(tag)) {
                    return new ListitemFilmScheduleMvvmBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_film_schedule_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_FILM_STAMP_VIEW_MVVM: {
                if ("layout/listitem_film_stamp_view_mvvm_0".equals(tag)) {
                    return new ListitemFilmStampViewMvvmBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_film_stamp_view_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_GOOD: {
                if ("layout/listitem_good_0".equals(tag)) {
                    return new ListitemGoodBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_good is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_GOOD_DETAIL: {
                if ("layout/listitem_good_detail_0".equals(tag)) {
                    return new ListitemGoodDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_good_detail is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MEMBER_CARD: {
                if ("layout/listitem_member_card_0".equals(tag)) {
                    return new ListitemMemberCardBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_member_card is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MEMBER_CARD_RECORD: {
                if ("layout/listitem_member_card_record_0".equals(tag)) {
                    return new ListitemMemberCardRecordBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_member_card_record is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MESSAGE: {
                if ("layout/listitem_message_0".equals(tag)) {
                    return new ListitemMessageBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_message is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MINE_CARD_LEVEL: {
                if ("layout/listitem_mine_card_level_0".equals(tag)) {
                    return new ListitemMineCardLevelBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_mine_card_level is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MINE_COUPON: {
                if ("layout/listitem_mine_coupon_0".equals(tag)) {
                    return new ListitemMineCouponBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_mine_coupon is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MY_COUPON_NEW: {
                if ("layout/listitem_my_coupon_new_0".equals(tag)) {
                    return new ListitemMyCouponNewBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_my_coupon_new is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MY_COUPONS: {
                if ("layout/listitem_my_coupons_0".equals(tag)) {
                    return new ListitemMyCouponsBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_my_coupons is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MY_COUPONS_EX: {
                if ("layout/listitem_my_coupons_ex_0".equals(tag)) {
                    return new ListitemMyCouponsExBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_my_coupons_ex is invalid. Received: " + tag);
            }
        }
        // With every index from 151 to 200 present, this return is not reached from getDataBinder.
        return null;
    }

    /**
     * Handles indices 201 to 250, from listitem_my_coupons_new through recycle_item_show_data,
     * including the pop_ and popup_ dialogs and most recycle_ rows.
     */
    private final ViewDataBinding createBindingsGroup5(DataBindingComponent component, View body, int code,
                                                       Object tag) {
        // Values in 201 to 250 belong here; recycle_item_show_more at 251 is only one step past
        // this block and is already in createBindingsGroup6.
        switch (code) {
            case LAYOUT_LISTITEM_MY_COUPONS_NEW: {
                if ("layout/listitem_my_coupons_new_0".equals(tag)) {
                    return new ListitemMyCouponsNewBinding(component, body);
                }
                // The name in this message is listitem_my_coupons_new, with an s. A failure for
                // the one-letter-different listitem_my_coupon_new is reported from
                // createBindingsGroup4 instead.
                throw new IllegalArgumentException("The tag for listitem_my_coupons_new is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MY_MESSAGE: {
                if ("layout/listitem_my_message_0".equals(tag)) {
                    return new ListitemMyMessageBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_my_message is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MY_ORDERS: {
                if ("layout/listitem_my_orders_0".equals(tag)) {
                    return new OrderItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_my_orders is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_MY_POINTS: {
                if ("layout/listitem_my_points_0".equals(tag)) {
                    return new PointItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_my_points is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_NORMAL: {
                if ("layout/listitem_normal_0".equals(tag)) {
                    return new NormalItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_normal is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_ORDER_DETAIL_PROMOTION: {
                if ("layout/listitem_order_detail_promotion_0".equals(tag)) {
                    return new PromotionItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_order_detail_promotion is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_PAYTOOL_MVVM: {
                if ("layout/listitem_paytool_mvvm_0".equals(tag)) {
                    return new ListitemPaytoolMvvmBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_paytool_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_PAYTOOL_YUN: {
                if ("layout/listitem_paytool_yun_0".equals(tag)) {
                    return new ListitemPaytoolYunBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_paytool_yun is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_SCHEDULE_PRIVILEGE: {
                if ("layout/listitem_schedule_privilege_0".equals(tag)) {
                    return new ListitemSchedulePrivilegeBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_schedule_privilege is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_SCREEN_CINEMA1: {
                if ("layout/listitem_screen_cinema1_0".equals(tag)) {
                    return new ListitemScreenCinema1Binding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_screen_cinema1 is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_SCREEN_CINEMA2: {
                if ("layout/listitem_screen_cinema2_0".equals(tag)) {
                    return new ListitemScreenCinema2Binding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_screen_cinema2 is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_SELECT_GIFT_ACTIVITY: {
                if ("layout/listitem_select_gift_activity_0".equals(tag)) {
                    return new ListitemSelectGiftActivityBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_select_gift_activity is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_SPECIAL_OFFER_MVVM: {
                if ("layout/listitem_special_offer_mvvm_0".equals(tag)) {
                    return new CinemaSpecialOfferBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_special_offer_mvvm is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_SUB_GOOD: {
                if ("layout/listitem_sub_good_0".equals(tag)) {
                    return new ListitemSubGoodBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_sub_good is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_TICKET_POS: {
                if ("layout/listitem_ticket_pos_0".equals(tag)) {
                    return new ListitemTicketPosBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_ticket_pos is invalid. Received: " + tag);
            }
            case LAYOUT_LISTITEM_TITLE_CONTENT: {
                if ("layout/listitem_title_content_0".equals(tag)) {
                    return new ListitemTitleContentBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for listitem_title_content is invalid. Received: " + tag);
            }
            case LAYOUT_MEMBER_CARD_INTRO_TITLE_ITEM: {
                if ("layout/member_card_intro_title_item_0".equals(tag)) {
                    return new MemberCardIntroTitleItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for member_card_intro_title_item is invalid. Received: " + tag);
            }
            case LAYOUT_OPTIONAL_GOODS_GROUP_ITEM: {
                if ("layout/optional_goods_group_item_0".equals(tag)) {
                    return new OptionalGoodsGroupItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for optional_goods_group_item is invalid. Received: " + tag);
            }
            case LAYOUT_OPTIONAL_GOODS_ITEM: {
                if ("layout/optional_goods_item_0".equals(tag)) {
                    return new OptionalGoodsItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for optional_goods_item is invalid. Received: " + tag);
            }
            case LAYOUT_OPTIONAL_GOODS_SELECTION_ITEM: {
                if ("layout/optional_goods_selection_item_0".equals(tag)) {
                    return new OptionalGoodsSelectionItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for optional_goods_selection_item is invalid. Received: " + tag);
            }
            case LAYOUT_PACKAGE_GOODS_ITEM: {
                if ("layout/package_goods_item_0".equals(tag)) {
                    return new PackageGoodsItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for package_goods_item is invalid. Received: " + tag);
            }
            case LAYOUT_POP_PAY_DETAIL_DIALOG: {
                if ("layout/pop_pay_detail_dialog_0".equals(tag)) {
                    return new PopPriceDetailBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for pop_pay_detail_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_POP_SCHEDULE_PRIVILEGES: {
                if ("layout/pop_schedule_privileges_0".equals(tag)) {
                    return new SchedulePrivilegesBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for pop_schedule_privileges is invalid. Received: " + tag);
            }
            case LAYOUT_POP_TICKET_GOODS_CODE_DIALOG: {
                if ("layout/pop_ticket_goods_code_dialog_0".equals(tag)) {
                    return new GoodsCodeInfoBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for pop_ticket_goods_code_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_POPUP_CHOOSE_OPTIONAL_FOOD: {
                if ("layout/popup_choose_optional_food_0".equals(tag)) {
                    return new GoodOptionalSelectionBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for popup_choose_optional_food is invalid. Received: " + tag);
            }
            case LAYOUT_POPUP_DIALOG_FINISH: {
                if ("layout/popup_dialog_finish_0".equals(tag)) {
                    return new FinishDialogBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for popup_dialog_finish is invalid. Received: " + tag);
            }
            case LAYOUT_POPUP_INPUT_LAYOUT: {
                if ("layout/popup_input_layout_0".equals(tag)) {
                    return new InputPopupBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for popup_input_layout is invalid. Received: " + tag);
            }
            case LAYOUT_POPUP_SCREEN_CINEMA_LIST: {
                if ("layout/popup_screen_cinema_list_0".equals(tag)) {
                    return new PopupScreenCinemaListBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for popup_screen_cinema_list is invalid. Received: " + tag);
            }
            case LAYOUT_POPUP_SELECT_ACTIVITY: {
                if ("layout/popup_select_activity_0".equals(tag)) {
                    return new PopupSelectActivityBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for popup_select_activity is invalid. Received: " + tag);
            }
            case LAYOUT_POPUP_SELECT_PAY_TOOLS_LAYOUT: {
                if ("layout/popup_select_pay_tools_layout_0".equals(tag)) {
                    return new PopupSelectPayToolsLayoutBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for popup_select_pay_tools_layout is invalid. Received: " + tag);
            }
            case LAYOUT_PRIVILEGE_GOODS_ITEM: {
                if ("layout/privilege_goods_item_0".equals(tag)) {
                    return new PrivilegeGoodsItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for privilege_goods_item is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ARTICLE_ITEM: {
                if ("layout/recycle_article_item_0".equals(tag)) {
                    return new RecycleArticleItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_article_item is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_DISCOVERY_CARD_ITEM: {
                if ("layout/recycle_discovery_card_item_0".equals(tag)) {
                    return new RecycleDiscoveryCardItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_discovery_card_item is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_DISCOVERY_GOODS_ITEM: {
                if ("layout/recycle_discovery_goods_item_0".equals(tag)) {
                    return new RecycleDiscoveryGoodsItemBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_discovery_goods_item is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_DISCOVERY_NEWS_ITEM: {
                if ("layout/recycle_discovery_news_item_0".equals(tag)) {
                    return new RecycleDiscoveryNewsItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_discovery_news_item is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_FAVOURABLE_ACTIVITY_ITEM: {
                if ("layout/recycle_favourable_activity_item_0".equals(tag)) {
                    return new RecycleFavourableActivityItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_favourable_activity_item is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_ACTIVITY: {
                if ("layout/recycle_item_activity_0".equals(tag)) {
                    return new ActivityItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_activity is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_ACTIVITY_VERTICLE: {
                if ("layout/recycle_item_activity_verticle_0".equals(tag)) {
                    return new ActivityItemWithMarkBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_activity_verticle is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_ACTORS_POSTER: {
                if ("layout/recycle_item_actors_poster_0".equals(tag)) {
                    return new ActorsPosterBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_actors_poster is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_COUPON: {
                if ("layout/recycle_item_coupon_0".equals(tag)) {
                    return new RecycleItemCouponBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_coupon is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_DISCOVERY_HEADER: {
                if ("layout/recycle_item_discovery_header_0".equals(tag)) {
                    return new RecycleItemDiscoveryHeaderBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_discovery_header is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_FAVOURABLE: {
                if ("layout/recycle_item_favourable_0".equals(tag)) {
                    return new RecycleItemFavourableBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_favourable is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_GOODS_CATEGORY: {
                if ("layout/recycle_item_goods_category_0".equals(tag)) {
                    return new RecycleItemGoodsCategoryBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_goods_category is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_GOODS_CONTENT: {
                if ("layout/recycle_item_goods_content_0".equals(tag)) {
                    return new RecycleItemGoodsContentBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_goods_content is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_GOODS_TITLE: {
                if ("layout/recycle_item_goods_title_0".equals(tag)) {
                    return new RecycleItemGoodsTitleBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_goods_title is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_MALL_HEADER: {
                if ("layout/recycle_item_mall_header_0".equals(tag)) {
                    return new MallHeaderItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_mall_header is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_MALL_HEADER_NEW: {
                if ("layout/recycle_item_mall_header_new_0".equals(tag)) {
                    return new MallHeaderNewItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_mall_header_new is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_MEMBERCARD_POINT: {
                if ("layout/recycle_item_membercard_point_0".equals(tag)) {
                    return new MemberCardPointItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_membercard_point is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_ONLINE_COUPON: {
                if ("layout/recycle_item_online_coupon_0".equals(tag)) {
                    return new OnlineCouponItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_online_coupon is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_SHOW_DATA: {
                if ("layout/recycle_item_show_data_0".equals(tag)) {
                    return new ShowDataItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_show_data is invalid. Received: " + tag);
            }
        }
        // Not reached while indices 201 to 250 all have cases; otherwise getDataBinder passes this
        // null to its caller.
        return null;
    }

    private final ViewDataBinding createBindingsGroup6(DataBindingComponent component, View body, int code,
                                                       Object tag) {
        // This is the shortest group, with nine cases for indices 251 to 259. New layouts given
        // 260 to 300 would need their cases added here.
        switch (code) {
            case LAYOUT_RECYCLE_ITEM_SHOW_MORE: {
                if ("layout/recycle_item_show_more_0".equals(tag)) {
                    return new RecycleItemShowMoreBinding(component, body);
                }
                // The message text names the layout as recycle_item_show_more, the same spelling
                // as the tag literal and the LayoutTagMap key, so a mismatch report can be
                // searched directly in this file.
                throw new IllegalArgumentException("The tag for recycle_item_show_more is invalid. Received: " + tag);
            }
            case LAYOUT_RECYCLE_ITEM_YUN_PRIVILEGE: {
                if ("layout/recycle_item_yun_privilege_0".equals(tag)) {
                    return new RecycleItemYunPrivilegeBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recycle_item_yun_privilege is invalid. Received: " + tag);
            }
            case LAYOUT_RECYLE_ITEM_MEMBER_LEVEL: {
                if ("layout/recyle_item_member_level_0".equals(tag)) {
                    return new RecyleItemMemberLevelBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recyle_item_member_level is invalid. Received: " + tag);
            }
            case LAYOUT_RECYLE_ITEM_MEMBER_RIGHT: {
                if ("layout/recyle_item_member_right_0".equals(tag)) {
                    return new RecyleItemMemberRightBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recyle_item_member_right is invalid. Received: " + tag);
            }
            case LAYOUT_RECYLE_ITEM_MEMBER_RIGHT_LIST: {
                if ("layout/recyle_item_member_right_list_0".equals(tag)) {
                    return new RecyleItemMemberRightListBinding(component, body);
                }
                throw new IllegalArgumentException("The tag for recyle_item_member_right_list is invalid. Received: " + tag);
            }
            case LAYOUT_SELECTED_GOOD_SUMMARY_GROUP: {
                if ("layout/selected_good_summary_group_0".equals(tag)) {
                    return new GoodSummaryRemoveBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for selected_good_summary_group is invalid. Received: " + tag);
            }
            case LAYOUT_SELECTED_GOOD_SUMMARY_ITEM: {
                if ("layout/selected_good_summary_item_0".equals(tag)) {
                    return new SelectedGoodSummaryItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for selected_good_summary_item is invalid. Received: " + tag);
            }
            case LAYOUT_TAB_ITEM: {
                if ("layout/tab_item_0".equals(tag)) {
                    return new TabItemBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + tag);
            }
            case LAYOUT_VERIFY_UNION_PAY_ACCOUNT: {
                if ("layout/verify_union_pay_account_0".equals(tag)) {
                    return new VerifyUnionPayAccountBindingImpl(component, body);
                }
                throw new IllegalArgumentException("The tag for verify_union_pay_account is invalid. Received: " + tag);
            }
        }
        // Reached for indices 251 to 300 that have no case; with the current constants, that is
        // 260 to 300.
        return null;
    }

    /**
     * Single-view entry point. It returns null for layouts not listed here and throws
     * RuntimeException for a listed layout whose root view has no tag. A group method throws
     * IllegalArgumentException when the tag is wrong for the layout. Otherwise the result is a new
     * binding of the one class paired with the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get answers 0 for a key it does not hold, so a layout int from another
        // module, or any int never put in the table, produces 0. The lookup is a binary search
        // over 259 sorted keys, taking at most nine probes.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // Indices begin at 1, so this test separates listed layouts from the 0 that means absent.
        // An unlisted layout skips straight to the final return null without touching the view.
        if (localizedLayoutId > 0) {
            // The tag is read only once the layout is known to be listed. The same object is then
            // handed to the group method for its exact string test.
            Object tag = view.getTag();
            // A missing tag is reported here with RuntimeException, before any group method runs.
            // A present but wrong tag is reported later, by the group method, with
            // IllegalArgumentException naming the layout, so the two failures can be told apart by
            // exception type.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // each group method handles a block of 50 consecutive layout indices
            switch ((localizedLayoutId - 1) / 50) {
                // Worked routing: index 1 gives 0 / 50 = 0 and index 50 gives 49 / 50 = 0, so both
                // land here, since integer division drops the remainder.
                case 0:
                    return createBindingsGroup1(dataBindingComponent, view, localizedLayoutId, tag);
                // Index 51 gives 50 / 50 = 1, and index 100 gives 99 / 50 = 1.
                case 1:
                    return createBindingsGroup2(dataBindingComponent, view, localizedLayoutId, tag);
                // Index 101 gives 100 / 50 = 2. Index 137, include_header_common, gives 136 / 50 =
                // 2 and is handled by createBindingsGroup3.
                case 2:
                    return createBindingsGroup3(dataBindingComponent, view, localizedLayoutId, tag);
                // Index 151 gives 150 / 50 = 3, and so does every index up to 200, which gives 199
                // / 50 = 3.
                case 3:
                    return createBindingsGroup4(dataBindingComponent, view, localizedLayoutId, tag);
                // Index 201 gives 200 / 50 = 4, and index 250 gives 249 / 50 = 4.
                case 4:
                    return createBindingsGroup5(dataBindingComponent, view, localizedLayoutId, tag);
                // Index 251 gives 250 / 50 = 5, as does every value up to 300; the highest current
                // index, 259, gives 258 / 50 = 5. A value of 301 or more would give 6, match no
                // case and fall to the return below.
                case 5:
                    return createBindingsGroup6(dataBindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Null here means either an unlisted layout or, for a tagged view, an index above 300 that
        // no group covers. With indices capped at 259, only the first can happen.
        return null;
    }

    /**
     * Overload that takes an array of root views. In this class it never constructs a binding: it
     * either returns null or throws, depending on the checks below, and it inspects only views[0].
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Null comes back in four cases, tested left to right so later tests never see a null or
        // empty array: views is null, views is empty, layoutId is not listed (get gives 0), or
        // views[0] has a tag. Example: two views for tab_item where the first is tagged
        // layout/tab_item_0 yield null. A null views[0] raises NullPointerException at getTag.
        if (views == null || views.length == 0 || layoutIdToIndex.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a listed layout whose first view has no tag. It uses the same message
        // as the single-view overload's null-tag check.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a root view's tag string to the layout int it came from. It is the
     * counterpart of the tag tests in the group methods, and it answers 0 for anything it cannot
     * map.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered here, before LayoutTagMap is touched, so it neither throws nor
        // forces that nested class to initialize.
        if (tag == null) {
            return 0;
        }
        // Reading tagToLayoutId initializes LayoutTagMap on first use, running its 259 puts once.
        // The lookup needs the whole string: layout/tab_item_0 maps to the tab_item layout, while
        // layout/tab_item_1, or tab_item_0 without the layout/ prefix, is absent.
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        // HashMap.get returns null for an absent key, and unboxing null would throw
        // NullPointerException. The null is therefore replaced with 0, the same answer as for a
        // null tag.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Turns a binding variable id into the name it has in this module's layouts by looking it up
     * in VariableNameMap. The first call initializes that nested class.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so an id outside 0 to 325, such as 326
        // or -1, yields null rather than an exception. For example, 131 yields vm and 0 yields
        // _all.
        return VariableNameMap.idToVariableName.get(localId);
    }

    /**
     * Lists the other mappers that sit beside this one. Every call builds a new list of new mapper
     * instances, so a caller may keep or change the returned list without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 5 matches the five adds below, so the backing array never has to
        // grow.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        // The androidx base adapters mapper comes first; the list keeps insertion order.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The next two entries are the mappers of two other modules of this program, the mvvm
        // module and the media module. Each class has the simple name DataBinderMapperImpl and is
        // told apart only by its package, which is why every entry spells out the full name.
        result.add(new com.quanonix.mvvm.DataBinderMapperImpl());
        result.add(new com.quanonix.ticket.media.DataBinderMapperImpl());
        // The last two come from the bindingcollectionadapter2 library, one from its core package
        // and one from its recyclerview package. They are separate mappers, each added once.
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the tag-to-layout table apart from the outer class so that it is built only when
     * getLayoutId first needs it. Java initializes a nested class on the first use of its static
     * field, not when the outer class loads.
     */
    private static class LayoutTagMap {

        /**
         * Keys are the exact root-view tag strings that the group methods compare, and values are
         * the layout ints that layoutIdToIndex uses as keys. So a round trip holds:
         * getLayoutId("layout/activity_about_0") gives a layout int that getDataBinder maps to
         * index 1, whose case accepts that same tag.
         */
        static final HashMap<String, Integer> tagToLayoutId;

        static {
            // With an initial capacity of 259, HashMap rounds its table up to 512 buckets with a
            // resize threshold of 384 at the default load factor of 0.75. The 259 puts below
            // therefore never trigger a resize.
            tagToLayoutId = new HashMap<>(259);
            // Every key here ends in _0, the only form the group cases accept. A key present here
            // but spelled differently in its case gives a layout int whose view getDataBinder then
            // rejects with IllegalArgumentException, so the two lists must stay in step.
            tagToLayoutId.put("layout/activity_about_0", com.quanonix.ticket.R.layout.activity_about);
            tagToLayoutId.put("layout/activity_activity_detail_0", com.quanonix.ticket.R.layout.activity_activity_detail);
            tagToLayoutId.put("layout/activity_app_guide_lottie_0", com.quanonix.ticket.R.layout.activity_app_guide_lottie);
            tagToLayoutId.put("layout/activity_article_list_0", com.quanonix.ticket.R.layout.activity_article_list);
            // layout/activity_barcode_0 maps to the activity_barcode int. The binding class for
            // it, ActionBarBindingImpl, is chosen by index in the group method, not by anything
            // stored here.
            tagToLayoutId.put("layout/activity_barcode_0", com.quanonix.ticket.R.layout.activity_barcode);
            tagToLayoutId.put("layout/activity_binding_phone_0", com.quanonix.ticket.R.layout.activity_binding_phone);
            tagToLayoutId.put("layout/activity_buy_level_0", com.quanonix.ticket.R.layout.activity_buy_level);
            tagToLayoutId.put("layout/activity_buy_level_pay_success_0", com.quanonix.ticket.R.layout.activity_buy_level_pay_success);
            tagToLayoutId.put("layout/activity_card_level_order_detail_0", com.quanonix.ticket.R.layout.activity_card_level_order_detail);
            tagToLayoutId.put("layout/activity_card_support_cinema_list_0", com.quanonix.ticket.R.layout.activity_card_support_cinema_list);
            tagToLayoutId.put("layout/activity_cinema_detail_0", com.quanonix.ticket.R.layout.activity_cinema_detail);
            tagToLayoutId.put("layout/activity_cinema_detail_mvvm_0", com.quanonix.ticket.R.layout.activity_cinema_detail_mvvm);
            tagToLayoutId.put("layout/activity_cinema_map_0", com.quanonix.ticket.R.layout.activity_cinema_map);
            tagToLayoutId.put("layout/activity_comment_list_0", com.quanonix.ticket.R.layout.activity_comment_list);
            tagToLayoutId.put("layout/activity_comment_reply_0", com.quanonix.ticket.R.layout.activity_comment_reply);
            tagToLayoutId.put("layout/activity_common_select_cinema_0", com.quanonix.ticket.R.layout.activity_common_select_cinema);
            tagToLayoutId.put("layout/activity_confirm_good_order_0", com.quanonix.ticket.R.layout.activity_confirm_good_order);
            tagToLayoutId.put("layout/activity_confirm_order_0", com.quanonix.ticket.R.layout.activity_confirm_order);
            tagToLayoutId.put("layout/activity_coupon_detail_0", com.quanonix.ticket.R.layout.activity_coupon_detail);
            tagToLayoutId.put("layout/activity_coupon_layout_0", com.quanonix.ticket.R.layout.activity_coupon_layout);
            tagToLayoutId.put("layout/activity_coupon_list_0", com.quanonix.ticket.R.layout.activity_coupon_list);
            tagToLayoutId.put("layout/activity_coupon_support_goods_list_0", com.quanonix.ticket.R.layout.activity_coupon_support_goods_list);
            tagToLayoutId.put("layout/activity_film_comment_0", com.quanonix.ticket.R.layout.activity_film_comment);
            tagToLayoutId.put("layout/activity_film_detail_0", com.quanonix.ticket.R.layout.activity_film_detail);
            tagToLayoutId.put("layout/activity_goods_list_mvvm_0", com.quanonix.ticket.R.layout.activity_goods_list_mvvm);
            tagToLayoutId.put("layout/activity_init_member_card_password_0", com.quanonix.ticket.R.layout.activity_init_member_card_password);
            tagToLayoutId.put("layout/activity_invoice_edit_0", com.quanonix.ticket.R.layout.activity_invoice_edit);
            tagToLayoutId.put("layout/activity_level_orders_0", com.quanonix.ticket.R.layout.activity_level_orders);
            tagToLayoutId.put("layout/activity_login_default_0", com.quanonix.ticket.R.layout.activity_login_default);
            tagToLayoutId.put("layout/activity_login_quick_0", com.quanonix.ticket.R.layout.activity_login_quick);
            tagToLayoutId.put("layout/activity_login_user_name_0", com.quanonix.ticket.R.layout.activity_login_user_name);
            tagToLayoutId.put("layout/activity_login_user_phone_0", com.quanonix.ticket.R.layout.activity_login_user_phone);
            tagToLayoutId.put("layout/activity_main_mvvm_0", com.quanonix.ticket.R.layout.activity_main_mvvm);
            tagToLayoutId.put("layout/activity_member_card_add_0", com.quanonix.ticket.R.layout.activity_member_card_add);
            tagToLayoutId.put("layout/activity_member_card_apply_0", com.quanonix.ticket.R.layout.activity_member_card_apply);
            tagToLayoutId.put("layout/activity_member_card_bind_0", com.quanonix.ticket.R.layout.activity_member_card_bind);
            tagToLayoutId.put("layout/activity_member_card_detail_0", com.quanonix.ticket.R.layout.activity_member_card_detail);
            tagToLayoutId.put("layout/activity_member_card_list_0", com.quanonix.ticket.R.layout.activity_member_card_list);
            tagToLayoutId.put("layout/activity_member_card_recharege_0", com.quanonix.ticket.R.layout.activity_member_card_recharege);
            tagToLayoutId.put("layout/activity_member_card_recharge_success_0", com.quanonix.ticket.R.layout.activity_member_card_recharge_success);
            tagToLayoutId.put("layout/activity_member_card_record_0", com.quanonix.ticket.R.layout.activity_member_card_record);
            tagToLayoutId.put("layout/activity_member_card_renew_0", com.quanonix.ticket.R.layout.activity_member_card_renew);
            tagToLayoutId.put("layout/activity_member_card_renew_success_0", com.quanonix.ticket.R.layout.activity_member_card_renew_success);
            tagToLayoutId.put("layout/activity_member_card_security_info_0", com.quanonix.ticket.R.layout.activity_member_card_security_info);
            tagToLayoutId.put("layout/activity_message_common_0", com.quanonix.ticket.R.layout.activity_message_common);
            tagToLayoutId.put("layout/activity_mine_coupons_0", com.quanonix.ticket.R.layout.activity_mine_coupons);
            tagToLayoutId.put("layout/activity_mine_level_rights_0", com.quanonix.ticket.R.layout.activity_mine_level_rights);
            tagToLayoutId.put("layout/activity_mine_level_rule_0", com.quanonix.ticket.R.layout.activity_mine_level_rule);
            tagToLayoutId.put("layout/activity_mine_member_center_0", com.quanonix.ticket.R.layout.activity_mine_member_center);
            tagToLayoutId.put("layout/activity_mine_messages_0", com.quanonix.ticket.R.layout.activity_mine_messages);
            tagToLayoutId.put("layout/activity_mine_points_0", com.quanonix.ticket.R.layout.activity_mine_points);
            tagToLayoutId.put("layout/activity_modify_email_0", com.quanonix.ticket.R.layout.activity_modify_email);
            tagToLayoutId.put("layout/activity_modify_password_0", com.quanonix.ticket.R.layout.activity_modify_password);
            tagToLayoutId.put("layout/activity_modify_phone_0", com.quanonix.ticket.R.layout.activity_modify_phone);
            tagToLayoutId.put("layout/activity_modify_url_0", com.quanonix.ticket.R.layout.activity_modify_url);
            tagToLayoutId.put("layout/activity_modify_username_0", com.quanonix.ticket.R.layout.activity_modify_username);
            tagToLayoutId.put("layout/activity_my_order_detail_yun_0", com.quanonix.ticket.R.layout.activity_my_order_detail_yun);
            tagToLayoutId.put("layout/activity_my_orders_yun_0", com.quanonix.ticket.R.layout.activity_my_orders_yun);
            tagToLayoutId.put("layout/activity_nearby_0", com.quanonix.ticket.R.layout.activity_nearby);
            tagToLayoutId.put("layout/activity_nearby_detail_0", com.quanonix.ticket.R.layout.activity_nearby_detail);
            tagToLayoutId.put("layout/activity_new_article_detail_0", com.quanonix.ticket.R.layout.activity_new_article_detail);
            tagToLayoutId.put("layout/activity_new_article_list_0", com.quanonix.ticket.R.layout.activity_new_article_list);
            tagToLayoutId.put("layout/activity_night_gird_0", com.quanonix.ticket.R.layout.activity_night_gird);
            tagToLayoutId.put("layout/activity_pager_image_0", com.quanonix.ticket.R.layout.activity_pager_image);
            tagToLayoutId.put("layout/activity_pay_success_yun_0", com.quanonix.ticket.R.layout.activity_pay_success_yun);
            tagToLayoutId.put("layout/activity_perfect_personal_info_0", com.quanonix.ticket.R.layout.activity_perfect_personal_info);
            tagToLayoutId.put("layout/activity_personal_info_0", com.quanonix.ticket.R.layout.activity_personal_info);
            tagToLayoutId.put("layout/activity_point_cimema_0", com.quanonix.ticket.R.layout.activity_point_cimema);
            tagToLayoutId.put("layout/activity_point_good_detail_0", com.quanonix.ticket.R.layout.activity_point_good_detail);
            tagToLayoutId.put("layout/activity_point_history_0", com.quanonix.ticket.R.layout.activity_point_history);
            tagToLayoutId.put("layout/activity_point_home_0", com.quanonix.ticket.R.layout.activity_point_home);
            tagToLayoutId.put("layout/activity_point_order_detail_0", com.quanonix.ticket.R.layout.activity_point_order_detail);
            tagToLayoutId.put("layout/activity_point_order_status_0", com.quanonix.ticket.R.layout.activity_point_order_status);
            tagToLayoutId.put("layout/activity_problem_commit_success_0", com.quanonix.ticket.R.layout.activity_problem_commit_success);
            tagToLayoutId.put("layout/activity_problem_feedback_0", com.quanonix.ticket.R.layout.activity_problem_feedback);
            tagToLayoutId.put("layout/activity_refund_ticket_0", com.quanonix.ticket.R.layout.activity_refund_ticket);
            tagToLayoutId.put("layout/activity_reset_password_0", com.quanonix.ticket.R.layout.activity_reset_password);
            tagToLayoutId.put("layout/activity_schedule_privilege_detail_0", com.quanonix.ticket.R.layout.activity_schedule_privilege_detail);
            tagToLayoutId.put("layout/activity_search_cinema_0", com.quanonix.ticket.R.layout.activity_search_cinema);
            tagToLayoutId.put("layout/activity_seat_0", com.quanonix.ticket.R.layout.activity_seat);
            tagToLayoutId.put("layout/activity_select_cinema_mvvm_0", com.quanonix.ticket.R.layout.activity_select_cinema_mvvm);
            tagToLayoutId.put("layout/activity_select_cinema_show_activtiy_0", com.quanonix.ticket.R.layout.activity_select_cinema_show_activtiy);
            tagToLayoutId.put("layout/activity_select_city_0", com.quanonix.ticket.R.layout.activity_select_city);
            tagToLayoutId.put("layout/activity_select_common_mvvm_0", com.quanonix.ticket.R.layout.activity_select_common_mvvm);
            tagToLayoutId.put("layout/activity_select_coupons_0", com.quanonix.ticket.R.layout.activity_select_coupons);
            tagToLayoutId.put("layout/activity_select_film_show_0", com.quanonix.ticket.R.layout.activity_select_film_show);
            tagToLayoutId.put("layout/activity_select_goods_0", com.quanonix.ticket.R.layout.activity_select_goods);
            tagToLayoutId.put("layout/activity_select_item_0", com.quanonix.ticket.R.layout.activity_select_item);
            tagToLayoutId.put("layout/activity_select_option_0", com.quanonix.ticket.R.layout.activity_select_option);
            tagToLayoutId.put("layout/activity_select_option_mvvm_0", com.quanonix.ticket.R.layout.activity_select_option_mvvm);
            tagToLayoutId.put("layout/activity_select_privilege_0", com.quanonix.ticket.R.layout.activity_select_privilege);
            tagToLayoutId.put("layout/activity_setting_0", com.quanonix.ticket.R.layout.activity_setting);
            tagToLayoutId.put("layout/activity_to_comment_films_0", com.quanonix.ticket.R.layout.activity_to_comment_films);
            tagToLayoutId.put("layout/activity_user_register_0", com.quanonix.ticket.R.layout.activity_user_register);
            tagToLayoutId.put("layout/activity_weex_0", com.quanonix.ticket.R.layout.activity_weex);
            tagToLayoutId.put("layout/activity_yun_member_card_apply_success_0", com.quanonix.ticket.R.layout.activity_yun_member_card_apply_success);
            tagToLayoutId.put("layout/activity_yun_member_card_confirm_order_0", com.quanonix.ticket.R.layout.activity_yun_member_card_confirm_order);
            tagToLayoutId.put("layout/activity_yun_select_privilege_0", com.quanonix.ticket.R.layout.activity_yun_select_privilege);
            tagToLayoutId.put("layout/adapter_coupon_0", com.quanonix.ticket.R.layout.adapter_coupon);
            tagToLayoutId.put("layout/adapter_online_coupon_layout_0", com.quanonix.ticket.R.layout.adapter_online_coupon_layout);
            tagToLayoutId.put("layout/article_comment_item_0", com.quanonix.ticket.R.layout.article_comment_item);
            tagToLayoutId.put("layout/article_detail_header_0", com.quanonix.ticket.R.layout.article_detail_header);
            tagToLayoutId.put("layout/article_tab_header_0", com.quanonix.ticket.R.layout.article_tab_header);
            tagToLayoutId.put("layout/article_tab_list_item_0", com.quanonix.ticket.R.layout.article_tab_list_item);
            tagToLayoutId.put("layout/article_tab_list_item_two_column_0", com.quanonix.ticket.R.layout.article_tab_list_item_two_column);
            tagToLayoutId.put("layout/common_select_cinema_list_item_0", com.quanonix.ticket.R.layout.common_select_cinema_list_item);
            tagToLayoutId.put("layout/discovery_article_detail_0", com.quanonix.ticket.R.layout.discovery_article_detail);
            tagToLayoutId.put("layout/discovery_card_intro_2line_item_0", com.quanonix.ticket.R.layout.discovery_card_intro_2line_item);
            tagToLayoutId.put("layout/discovery_card_introduction_0", com.quanonix.ticket.R.layout.discovery_card_introduction);
            tagToLayoutId.put("layout/film_item_0", com.quanonix.ticket.R.layout.film_item);
            tagToLayoutId.put("layout/fragment_activity_0", com.quanonix.ticket.R.layout.fragment_activity);
            tagToLayoutId.put("layout/fragment_article_tab_0", com.quanonix.ticket.R.layout.fragment_article_tab);
            tagToLayoutId.put("layout/fragment_cinema_0", com.quanonix.ticket.R.layout.fragment_cinema);
            tagToLayoutId.put("layout/fragment_discovery_0", com.quanonix.ticket.R.layout.fragment_discovery);
            tagToLayoutId.put("layout/fragment_discovery_new_0", com.quanonix.ticket.R.layout.fragment_discovery_new);
            tagToLayoutId.put("layout/fragment_film_0", com.quanonix.ticket.R.layout.fragment_film);
            tagToLayoutId.put("layout/fragment_film_new_0", com.quanonix.ticket.R.layout.fragment_film_new);
            tagToLayoutId.put("layout/fragment_mall_0", com.quanonix.ticket.R.layout.fragment_mall);
            tagToLayoutId.put("layout/fragment_user_0", com.quanonix.ticket.R.layout.fragment_user);
            tagToLayoutId.put("layout/fragment_user_new_0", com.quanonix.ticket.R.layout.fragment_user_new);
            tagToLayoutId.put("layout/gallery_item_film_show_0", com.quanonix.ticket.R.layout.gallery_item_film_show);
            tagToLayoutId.put("layout/general_simple_2line_item_0", com.quanonix.ticket.R.layout.general_simple_2line_item);
            tagToLayoutId.put("layout/general_simple_item_mvvm_0", com.quanonix.ticket.R.layout.general_simple_item_mvvm);
            tagToLayoutId.put("layout/goods_group_item_0", com.quanonix.ticket.R.layout.goods_group_item);
            tagToLayoutId.put("layout/goods_item_0", com.quanonix.ticket.R.layout.goods_item);
            tagToLayoutId.put("layout/grid_item_select_interest_industry_0", com.quanonix.ticket.R.layout.grid_item_select_interest_industry);
            tagToLayoutId.put("layout/grid_item_select_level_0", com.quanonix.ticket.R.layout.grid_item_select_level);
            tagToLayoutId.put("layout/grid_select_interests_0", com.quanonix.ticket.R.layout.grid_select_interests);
            tagToLayoutId.put("layout/header_nearby_poi_0", com.quanonix.ticket.R.layout.header_nearby_poi);
            tagToLayoutId.put("layout/include_apply_or_bind_layout_0", com.quanonix.ticket.R.layout.include_apply_or_bind_layout);
            tagToLayoutId.put("layout/include_button_recharge_amount_0", com.quanonix.ticket.R.layout.include_button_recharge_amount);
            tagToLayoutId.put("layout/include_card_activity_banner_0", com.quanonix.ticket.R.layout.include_card_activity_banner);
            tagToLayoutId.put("layout/include_empty_discovery_item_0", com.quanonix.ticket.R.layout.include_empty_discovery_item);
            tagToLayoutId.put("layout/include_header_activity_0", com.quanonix.ticket.R.layout.include_header_activity);
            tagToLayoutId.put("layout/include_header_back_0", com.quanonix.ticket.R.layout.include_header_back);
            tagToLayoutId.put("layout/include_header_cinema_0", com.quanonix.ticket.R.layout.include_header_cinema);
            // The keys for include_header_common, include_header_common_mvvm and
            // include_header_common_mvvm2 share a prefix, but HashMap compares whole strings, so
            // each maps to its own layout int.
            tagToLayoutId.put("layout/include_header_common_0", com.quanonix.ticket.R.layout.include_header_common);
            tagToLayoutId.put("layout/include_header_common_mvvm_0", com.quanonix.ticket.R.layout.include_header_common_mvvm);
            tagToLayoutId.put("layout/include_header_common_mvvm2_0", com.quanonix.ticket.R.layout.include_header_common_mvvm2);
            tagToLayoutId.put("layout/include_header_discovery_0", com.quanonix.ticket.R.layout.include_header_discovery);
            tagToLayoutId.put("layout/include_header_film_0", com.quanonix.ticket.R.layout.include_header_film);
            tagToLayoutId.put("layout/include_header_film_detail_0", com.quanonix.ticket.R.layout.include_header_film_detail);
            tagToLayoutId.put("layout/include_header_film_skin_0", com.quanonix.ticket.R.layout.include_header_film_skin);
            tagToLayoutId.put("layout/include_header_select_cinema_0", com.quanonix.ticket.R.layout.include_header_select_cinema);
            tagToLayoutId.put("layout/include_header_two_text_button_0", com.quanonix.ticket.R.layout.include_header_two_text_button);
            tagToLayoutId.put("layout/include_member_card_center_0", com.quanonix.ticket.R.layout.include_member_card_center);
            tagToLayoutId.put("layout/include_member_card_personal_info_0", com.quanonix.ticket.R.layout.include_member_card_personal_info);
            tagToLayoutId.put("layout/include_member_card_status_info_0", com.quanonix.ticket.R.layout.include_member_card_status_info);
            tagToLayoutId.put("layout/include_mvvm_cinema_info_0", com.quanonix.ticket.R.layout.include_mvvm_cinema_info);
            tagToLayoutId.put("layout/include_mvvm_faill_refresh_0", com.quanonix.ticket.R.layout.include_mvvm_faill_refresh);
            tagToLayoutId.put("layout/include_mvvm_header_back_0", com.quanonix.ticket.R.layout.include_mvvm_header_back);
            tagToLayoutId.put("layout/include_mvvm_header_ensure_back_0", com.quanonix.ticket.R.layout.include_mvvm_header_ensure_back);
            tagToLayoutId.put("layout/include_mvvm_header_two_text_0", com.quanonix.ticket.R.layout.include_mvvm_header_two_text);
            tagToLayoutId.put("layout/include_mvvm_header_width_right_text_0", com.quanonix.ticket.R.layout.include_mvvm_header_width_right_text);
            tagToLayoutId.put("layout/include_mvvm_schedule_bottom_bind_card_layout_0", com.quanonix.ticket.R.layout.include_mvvm_schedule_bottom_bind_card_layout);
            tagToLayoutId.put("layout/include_mvvm_schedule_bottom_login_layout_0", com.quanonix.ticket.R.layout.include_mvvm_schedule_bottom_login_layout);
            tagToLayoutId.put("layout/include_onclick_item_0", com.quanonix.ticket.R.layout.include_onclick_item);
            tagToLayoutId.put("layout/include_order_detail_cinema_info_0", com.quanonix.ticket.R.layout.include_order_detail_cinema_info);
            tagToLayoutId.put("layout/include_order_detail_codes_0", com.quanonix.ticket.R.layout.include_order_detail_codes);
            tagToLayoutId.put("layout/include_order_goods_info_0", com.quanonix.ticket.R.layout.include_order_goods_info);
            tagToLayoutId.put("layout/include_order_pay_info_0", com.quanonix.ticket.R.layout.include_order_pay_info);
            tagToLayoutId.put("layout/include_order_status_0", com.quanonix.ticket.R.layout.include_order_status);
            tagToLayoutId.put("layout/include_order_ticket_info_0", com.quanonix.ticket.R.layout.include_order_ticket_info);
            tagToLayoutId.put("layout/include_photo_horizontal_mvvm_0", com.quanonix.ticket.R.layout.include_photo_horizontal_mvvm);
            tagToLayoutId.put("layout/include_select_gift_activity_0", com.quanonix.ticket.R.layout.include_select_gift_activity);
            tagToLayoutId.put("layout/include_time_count_layout_mvvm_0", com.quanonix.ticket.R.layout.include_time_count_layout_mvvm);
            tagToLayoutId.put("layout/include_time_count_layout_yun_0", com.quanonix.ticket.R.layout.include_time_count_layout_yun);
            tagToLayoutId.put("layout/include_wait_to_pay_0", com.quanonix.ticket.R.layout.include_wait_to_pay);
            tagToLayoutId.put("layout/include_warning_bar_0", com.quanonix.ticket.R.layout.include_warning_bar);
            tagToLayoutId.put("layout/item_maker_icon_0", com.quanonix.ticket.R.layout.item_maker_icon);
            tagToLayoutId.put("layout/item_photo_still_mvvm_0", com.quanonix.ticket.R.layout.item_photo_still_mvvm);
            tagToLayoutId.put("layout/item_point_gift_0", com.quanonix.ticket.R.layout.item_point_gift);
            tagToLayoutId.put("layout/item_point_history_0", com.quanonix.ticket.R.layout.item_point_history);
            tagToLayoutId.put("layout/item_seat_table_area_price_0", com.quanonix.ticket.R.layout.item_seat_table_area_price);
            tagToLayoutId.put("layout/item_seat_table_ticket_price_0", com.quanonix.ticket.R.layout.item_seat_table_ticket_price);
            tagToLayoutId.put("layout/item_show_date_0", com.quanonix.ticket.R.layout.item_show_date);
            tagToLayoutId.put("layout/item_table_member_right_0", com.quanonix.ticket.R.layout.item_table_member_right);
            tagToLayoutId.put("layout/item_table_member_rule_0", com.quanonix.ticket.R.layout.item_table_member_rule);
            tagToLayoutId.put("layout/item_to_comment_film_0", com.quanonix.ticket.R.layout.item_to_comment_film);
            // layout/list_item_0 and layout/list_item_poi_0 are different keys, and HashMap does
            // no prefix matching, so each layout needs its own entry.
            tagToLayoutId.put("layout/list_item_0", com.quanonix.ticket.R.layout.list_item);
            tagToLayoutId.put("layout/list_item_poi_0", com.quanonix.ticket.R.layout.list_item_poi);
            tagToLayoutId.put("layout/list_item_select_level_valid_time_0", com.quanonix.ticket.R.layout.list_item_select_level_valid_time);
            tagToLayoutId.put("layout/listitem_articles_0", com.quanonix.ticket.R.layout.listitem_articles);
            tagToLayoutId.put("layout/listitem_card_level_privilege_0", com.quanonix.ticket.R.layout.listitem_card_level_privilege);
            tagToLayoutId.put("layout/listitem_comment_0", com.quanonix.ticket.R.layout.listitem_comment);
            tagToLayoutId.put("layout/listitem_comment_mvvm_0", com.quanonix.ticket.R.layout.listitem_comment_mvvm);
            tagToLayoutId.put("layout/listitem_confirm_order_detail_0", com.quanonix.ticket.R.layout.listitem_confirm_order_detail);
            tagToLayoutId.put("layout/listitem_film_mvvm_0", com.quanonix.ticket.R.layout.listitem_film_mvvm);
            tagToLayoutId.put("layout/listitem_film_schedule_mvvm_0", com.quanonix.ticket.R.layout.listitem_film_schedule_mvvm);
            tagToLayoutId.put("layout/listitem_film_stamp_view_mvvm_0", com.quanonix.ticket.R.layout.listitem_film_stamp_view_mvvm);
            tagToLayoutId.put("layout/listitem_good_0", com.quanonix.ticket.R.layout.listitem_good);
            tagToLayoutId.put("layout/listitem_good_detail_0", com.quanonix.ticket.R.layout.listitem_good_detail);
            tagToLayoutId.put("layout/listitem_member_card_0", com.quanonix.ticket.R.layout.listitem_member_card);
            tagToLayoutId.put("layout/listitem_member_card_record_0", com.quanonix.ticket.R.layout.listitem_member_card_record);
            tagToLayoutId.put("layout/listitem_message_0", com.quanonix.ticket.R.layout.listitem_message);
            tagToLayoutId.put("layout/listitem_mine_card_level_0", com.quanonix.ticket.R.layout.listitem_mine_card_level);
            tagToLayoutId.put("layout/listitem_mine_coupon_0", com.quanonix.ticket.R.layout.listitem_mine_coupon);
            // listitem_my_coupon_new and listitem_my_coupons_new, at indices 198 and 201, differ
            // by one letter and map to different layout ints. A typo between them would make
            // getLayoutId return the other layout's int rather than 0.
            tagToLayoutId.put("layout/listitem_my_coupon_new_0", com.quanonix.ticket.R.layout.listitem_my_coupon_new);
            tagToLayoutId.put("layout/listitem_my_coupons_0", com.quanonix.ticket.R.layout.listitem_my_coupons);
            tagToLayoutId.put("layout/listitem_my_coupons_ex_0", com.quanonix.ticket.R.layout.listitem_my_coupons_ex);
            tagToLayoutId.put("layout/listitem_my_coupons_new_0", com.quanonix.ticket.R.layout.listitem_my_coupons_new);
            tagToLayoutId.put("layout/listitem_my_message_0", com.quanonix.ticket.R.layout.listitem_my_message);
            tagToLayoutId.put("layout/listitem_my_orders_0", com.quanonix.ticket.R.layout.listitem_my_orders);
            tagToLayoutId.put("layout/listitem_my_points_0", com.quanonix.ticket.R.layout.listitem_my_points);
            tagToLayoutId.put("layout/listitem_normal_0", com.quanonix.ticket.R.layout.listitem_normal);
            tagToLayoutId.put("layout/listitem_order_detail_promotion_0", com.quanonix.ticket.R.layout.listitem_order_detail_promotion);
            tagToLayoutId.put("layout/listitem_paytool_mvvm_0", com.quanonix.ticket.R.layout.listitem_paytool_mvvm);
            tagToLayoutId.put("layout/listitem_paytool_yun_0", com.quanonix.ticket.R.layout.listitem_paytool_yun);
            tagToLayoutId.put("layout/listitem_schedule_privilege_0", com.quanonix.ticket.R.layout.listitem_schedule_privilege);
            // For listitem_screen_cinema1 and listitem_screen_cinema2, the key carries the digit
            // and then _0, as in layout/listitem_screen_cinema1_0.
            tagToLayoutId.put("layout/listitem_screen_cinema1_0", com.quanonix.ticket.R.layout.listitem_screen_cinema1);
            tagToLayoutId.put("layout/listitem_screen_cinema2_0", com.quanonix.ticket.R.layout.listitem_screen_cinema2);
            tagToLayoutId.put("layout/listitem_select_gift_activity_0", com.quanonix.ticket.R.layout.listitem_select_gift_activity);
            tagToLayoutId.put("layout/listitem_special_offer_mvvm_0", com.quanonix.ticket.R.layout.listitem_special_offer_mvvm);
            tagToLayoutId.put("layout/listitem_sub_good_0", com.quanonix.ticket.R.layout.listitem_sub_good);
            tagToLayoutId.put("layout/listitem_ticket_pos_0", com.quanonix.ticket.R.layout.listitem_ticket_pos);
            tagToLayoutId.put("layout/listitem_title_content_0", com.quanonix.ticket.R.layout.listitem_title_content);
            tagToLayoutId.put("layout/member_card_intro_title_item_0", com.quanonix.ticket.R.layout.member_card_intro_title_item);
            tagToLayoutId.put("layout/optional_goods_group_item_0", com.quanonix.ticket.R.layout.optional_goods_group_item);
            tagToLayoutId.put("layout/optional_goods_item_0", com.quanonix.ticket.R.layout.optional_goods_item);
            tagToLayoutId.put("layout/optional_goods_selection_item_0", com.quanonix.ticket.R.layout.optional_goods_selection_item);
            tagToLayoutId.put("layout/package_goods_item_0", com.quanonix.ticket.R.layout.package_goods_item);
            tagToLayoutId.put("layout/pop_pay_detail_dialog_0", com.quanonix.ticket.R.layout.pop_pay_detail_dialog);
            tagToLayoutId.put("layout/pop_schedule_privileges_0", com.quanonix.ticket.R.layout.pop_schedule_privileges);
            tagToLayoutId.put("layout/pop_ticket_goods_code_dialog_0", com.quanonix.ticket.R.layout.pop_ticket_goods_code_dialog);
            tagToLayoutId.put("layout/popup_choose_optional_food_0", com.quanonix.ticket.R.layout.popup_choose_optional_food);
            tagToLayoutId.put("layout/popup_dialog_finish_0", com.quanonix.ticket.R.layout.popup_dialog_finish);
            tagToLayoutId.put("layout/popup_input_layout_0", com.quanonix.ticket.R.layout.popup_input_layout);
            tagToLayoutId.put("layout/popup_screen_cinema_list_0", com.quanonix.ticket.R.layout.popup_screen_cinema_list);
            tagToLayoutId.put("layout/popup_select_activity_0", com.quanonix.ticket.R.layout.popup_select_activity);
            tagToLayoutId.put("layout/popup_select_pay_tools_layout_0", com.quanonix.ticket.R.layout.popup_select_pay_tools_layout);
            tagToLayoutId.put("layout/privilege_goods_item_0", com.quanonix.ticket.R.layout.privilege_goods_item);
            tagToLayoutId.put("layout/recycle_article_item_0", com.quanonix.ticket.R.layout.recycle_article_item);
            tagToLayoutId.put("layout/recycle_discovery_card_item_0", com.quanonix.ticket.R.layout.recycle_discovery_card_item);
            tagToLayoutId.put("layout/recycle_discovery_goods_item_0", com.quanonix.ticket.R.layout.recycle_discovery_goods_item);
            tagToLayoutId.put("layout/recycle_discovery_news_item_0", com.quanonix.ticket.R.layout.recycle_discovery_news_item);
            tagToLayoutId.put("layout/recycle_favourable_activity_item_0", com.quanonix.ticket.R.layout.recycle_favourable_activity_item);
            tagToLayoutId.put("layout/recycle_item_activity_0", com.quanonix.ticket.R.layout.recycle_item_activity);
            tagToLayoutId.put("layout/recycle_item_activity_verticle_0", com.quanonix.ticket.R.layout.recycle_item_activity_verticle);
            tagToLayoutId.put("layout/recycle_item_actors_poster_0", com.quanonix.ticket.R.layout.recycle_item_actors_poster);
            tagToLayoutId.put("layout/recycle_item_coupon_0", com.quanonix.ticket.R.layout.recycle_item_coupon);
            tagToLayoutId.put("layout/recycle_item_discovery_header_0", com.quanonix.ticket.R.layout.recycle_item_discovery_header);
            tagToLayoutId.put("layout/recycle_item_favourable_0", com.quanonix.ticket.R.layout.recycle_item_favourable);
            tagToLayoutId.put("layout/recycle_item_goods_category_0", com.quanonix.ticket.R.layout.recycle_item_goods_category);
            tagToLayoutId.put("layout/recycle_item_goods_content_0", com.quanonix.ticket.R.layout.recycle_item_goods_content);
            tagToLayoutId.put("layout/recycle_item_goods_title_0", com.quanonix.ticket.R.layout.recycle_item_goods_title);
            tagToLayoutId.put("layout/recycle_item_mall_header_0", com.quanonix.ticket.R.layout.recycle_item_mall_header);
            tagToLayoutId.put("layout/recycle_item_mall_header_new_0", com.quanonix.ticket.R.layout.recycle_item_mall_header_new);
            tagToLayoutId.put("layout/recycle_item_membercard_point_0", com.quanonix.ticket.R.layout.recycle_item_membercard_point);
            tagToLayoutId.put("layout/recycle_item_online_coupon_0", com.quanonix.ticket.R.layout.recycle_item_online_coupon);
            tagToLayoutId.put("layout/recycle_item_show_data_0", com.quanonix.ticket.R.layout.recycle_item_show_data);
            tagToLayoutId.put("layout/recycle_item_show_more_0", com.quanonix.ticket.R.layout.recycle_item_show_more);
            tagToLayoutId.put("layout/recycle_item_yun_privilege_0", com.quanonix.ticket.R.layout.recycle_item_yun_privilege);
            tagToLayoutId.put("layout/recyle_item_member_level_0", com.quanonix.ticket.R.layout.recyle_item_member_level);
            tagToLayoutId.put("layout/recyle_item_member_right_0", com.quanonix.ticket.R.layout.recyle_item_member_right);
            tagToLayoutId.put("layout/recyle_item_member_right_list_0", com.quanonix.ticket.R.layout.recyle_item_member_right_list);
            tagToLayoutId.put("layout/selected_good_summary_group_0", com.quanonix.ticket.R.layout.selected_good_summary_group);
            tagToLayoutId.put("layout/selected_good_summary_item_0", com.quanonix.ticket.R.layout.selected_good_summary_item);
            tagToLayoutId.put("layout/tab_item_0", com.quanonix.ticket.R.layout.tab_item);
            // Last of the 259 entries, one for each layout constant. A layout missing here would
            // still bind through getDataBinder, but getLayoutId would return 0 for its tag.
            tagToLayoutId.put("layout/verify_union_pay_account_0", com.quanonix.ticket.R.layout.verify_union_pay_account);
        }
    }
    /**
     * Holds the id-to-name table for convertBrIdToString. It is built on that method's first call,
     * by the same nested-class initialization rule as LayoutTagMap.
     */
    private static class VariableNameMap {

        /**
         * Keys run densely from 0 to 325, with one name each, 326 entries in all. SparseArray
         * binary-searches its sorted keys, and because the puts below go in ascending key order,
         * each one lands at the end without shifting earlier entries.
         */
        static final SparseArray<String> idToVariableName;

        static {
            idToVariableName = new SparseArray<>(327);
            // Id 0 carries _all, the only name in the table that starts with an underscore. Data
            // binding uses this id for change notifications that cover every property at once.
            idToVariableName.put(0, "_all");
            idToVariableName.put(1, "cancel");
            // handler at 2 and handlers at 86 differ by a final s. They are separate entries with
            // separate ids, so one must not be swapped for the other when editing layouts.
            idToVariableName.put(2, "handler");
            // Names are stored exactly as the layouts declare them, as loginEnalbed at 3 and
            // captchaEnalbed at 5 show. Nothing in this table normalizes case or spelling.
            idToVariableName.put(3, "loginEnalbed");
            idToVariableName.put(4, "seatPosition");
            idToVariableName.put(5, "captchaEnalbed");
            // buyButtonText at 6 and buyBtnText at 13 are two distinct variables, not aliases, and
            // buyBtnVisibility at 279 is a third, paired with neither.
            idToVariableName.put(6, "buyButtonText");
            idToVariableName.put(7, "rightLabel");
            idToVariableName.put(8, "photoVo");
            idToVariableName.put(9, "rightsLayoutId");
            idToVariableName.put(10, "cardRechargeVm");
            idToVariableName.put(11, "listVisibility");
            idToVariableName.put(12, "spanned");
            idToVariableName.put(13, "buyBtnText");
            idToVariableName.put(14, "imageOnClick");
            // rightPosition at 15 and rightsPosition at 83 differ by one letter and have unrelated
            // ids. The same holds for rightVo at 90 and rightsVo at 110.
            idToVariableName.put(15, "rightPosition");
            idToVariableName.put(16, "cinemaItemLayoutId");
            idToVariableName.put(17, "showProtocolOnclick");
            idToVariableName.put(18, "onRefreshClick");
            idToVariableName.put(19, "playOnClick");
            // errMsg2 at 20 shares a stem with errMsg at 170 and errMsg2Show at 292, yet their ids
            // are far apart. Ids of related names are not adjacent here, so neighbouring ids say
            // nothing about related variables.
            idToVariableName.put(20, "errMsg2");
            idToVariableName.put(21, "showInstruction");
            idToVariableName.put(22, "drawable");
            idToVariableName.put(23, "filmScheduleDateLayoutId");
            idToVariableName.put(24, "rightMessage");
            // onclick at 25 and onClick at 243 differ only in case and are two variables.
            // SparseArray stores each under its own id, and nothing here folds case.
            idToVariableName.put(25, "onclick");
            // refreshImgRes at 26 is separate from refreshImageShow at 264, refreshButtonShow at
            // 234 and refreshViewShow at 106: four variables despite the shared prefix.
            idToVariableName.put(26, "refreshImgRes");
            idToVariableName.put(27, "mallHeader");
            idToVariableName.put(28, "iconTextRes");
            idToVariableName.put(29, "onBuyBtnClick");
            idToVariableName.put(30, "onShowDateClick");
            idToVariableName.put(31, "cardBtn");
            idToVariableName.put(32, "selection");
            idToVariableName.put(33, "giftActivityVo");
            idToVariableName.put(34, "showMore");
            idToVariableName.put(35, "bottomClick");
            idToVariableName.put(36, "selectCount");
            idToVariableName.put(37, "bindListener");
            idToVariableName.put(38, "rightTextColor");
            idToVariableName.put(39, "activitySimpleVo");
            idToVariableName.put(40, "activity");
            idToVariableName.put(41, "titleTextRes");
            idToVariableName.put(42, "oCItemClick");
            idToVariableName.put(43, "icon");
            idToVariableName.put(44, "barcodeClick");
            idToVariableName.put(45, "leftVisibility");
            idToVariableName.put(46, "onCinemaItemPosition");
            idToVariableName.put(47, "payToolItemLayoutId");
            idToVariableName.put(48, "orderItemOnClick");
            idToVariableName.put(49, "onActivityTagClick");
            idToVariableName.put(50, "onCouponItemClick");
            idToVariableName.put(51, "privilegeVo");
            idToVariableName.put(52, "categoryLayoutId");
            idToVariableName.put(53, "filmPosterLayoutId");
            idToVariableName.put(54, "leftListener");
            idToVariableName.put(55, "onRechargeClick");
            idToVariableName.put(56, "imageSelectedPath");
            idToVariableName.put(57, "nickname");
            idToVariableName.put(58, "myPoint");
            idToVariableName.put(59, "moreVisibility");
            idToVariableName.put(60, "removeCallback");
            idToVariableName.put(61, "onActorItemClick");
            idToVariableName.put(62, "countDownShow");
            idToVariableName.put(63, "showAllClick");
            idToVariableName.put(64, "textDate");
            idToVariableName.put(65, "timeLeft");
            idToVariableName.put(66, "skinKey");
            idToVariableName.put(67, "areaLayoutId");
            idToVariableName.put(68, "rulesLayoutId");
            idToVariableName.put(69, "couponAddLayoutId");
            idToVariableName.put(70, "seatVo");
            idToVariableName.put(71, "onRightsItemClick");
            idToVariableName.put(72, "seatVm");
            idToVariableName.put(73, "selectionCountLabel");
            idToVariableName.put(74, "cinemaMore");
            idToVariableName.put(75, "bottomDividerVisibility");
            idToVariableName.put(76, "showCountDownTimer");
            idToVariableName.put(77, "waitToPayMoney");
            idToVariableName.put(78, "onDeleteCommonClick");
            idToVariableName.put(79, "cinemaVo");
            idToVariableName.put(80, "onClickBack");
            idToVariableName.put(81, "activityLowerMarginShow");
            idToVariableName.put(82, "memberCardItemClick");
            idToVariableName.put(83, "rightsPosition");
            idToVariableName.put(84, "onCinemaClick");
            idToVariableName.put(85, "pointVo");
            idToVariableName.put(86, "handlers");
            idToVariableName.put(87, "adapterModule");
            idToVariableName.put(88, "cardActivityListMoudle");
            idToVariableName.put(89, "onArticleItemClick");
            idToVariableName.put(90, "rightVo");
            idToVariableName.put(91, "specialListAdapterModule");
            idToVariableName.put(92, "wantToSee");
            idToVariableName.put(93, "couponClick");
            idToVariableName.put(94, "detailRightText");
            idToVariableName.put(95, "filmsItemLayoutId");
            idToVariableName.put(96, "headerEnName");
            idToVariableName.put(97, "onCinemaDetailClick");
            idToVariableName.put(98, "listener");
            idToVariableName.put(99, "ensureText");
            idToVariableName.put(100, "refreshVM");
            idToVariableName.put(101, "showRightArrow");
            idToVariableName.put(102, "showCinema");
            idToVariableName.put(103, "good");
            idToVariableName.put(104, "growthRulePosition");
            idToVariableName.put(105, "filmCommentId");
            idToVariableName.put(106, "refreshViewShow");
            idToVariableName.put(107, "couponVo");
            // onActivityTag2Click at 108 and onActivityTagClick at 49 are separate handler names,
            // each with its own id.
            idToVariableName.put(108, "onActivityTag2Click");
            idToVariableName.put(109, "cinemaName");
            idToVariableName.put(110, "rightsVo");
            idToVariableName.put(111, "cinemasAdapterModule");
            idToVariableName.put(112, "privilegePosition");
            idToVariableName.put(113, "warning");
            idToVariableName.put(114, "activityLayoutId");
            idToVariableName.put(115, "newCouponBgDrawable");
            idToVariableName.put(116, "rawGoods");
            idToVariableName.put(117, "onClickRight");
            idToVariableName.put(118, "ensure");
            idToVariableName.put(119, "payBtnOnClick");
            idToVariableName.put(120, "visibility");
            idToVariableName.put(121, "keeper");
            idToVariableName.put(122, "count");
            idToVariableName.put(123, "check");
            idToVariableName.put(124, "textColor");
            idToVariableName.put(125, "article");
            idToVariableName.put(126, "bannerListener");
            idToVariableName.put(127, "ads");
            idToVariableName.put(128, "createOrderLabel");
            idToVariableName.put(129, "recordVo");
            idToVariableName.put(130, "filmScheduleLayoutId");
            idToVariableName.put(131, "vm");
            idToVariableName.put(132, "name");
            idToVariableName.put(133, "vo");
            idToVariableName.put(134, "rightDesc");
            idToVariableName.put(135, "levelPosition");
            idToVariableName.put(136, "memberCardListLayoutId");
            idToVariableName.put(137, "articlePosition");
            idToVariableName.put(138, "moneyTextColor");
            idToVariableName.put(139, "levelRightLayoutIds");
            idToVariableName.put(140, "show");
            idToVariableName.put(141, "title");
            idToVariableName.put(142, "memberCard");
            idToVariableName.put(143, "content");
            idToVariableName.put(144, "pointStatusDrawable");
            idToVariableName.put(145, "showSpecialList");
            idToVariableName.put(146, "tabIcon");
            idToVariableName.put(147, "onItemClickLike");
            idToVariableName.put(148, "goodCount");
            idToVariableName.put(149, "memberCardPointPosition");
            idToVariableName.put(150, "end");
            idToVariableName.put(151, "specialLayoutId");
            idToVariableName.put(152, "listItem");
            idToVariableName.put(153, "hasArticles");
            idToVariableName.put(154, "leftMessage");
            idToVariableName.put(155, "onFilmPosterSelectListener");
            idToVariableName.put(156, "createListener");
            idToVariableName.put(157, "couponAddedPosition");
            idToVariableName.put(158, "supportInvoice");
            idToVariableName.put(159, "message");
            // layoutId at 160 and layoutIds at 203 are distinct, and many more specific names end
            // in LayoutId, such as cinemaItemLayoutId at 16. Only the exact string belongs to a
            // given id.
            idToVariableName.put(160, "layoutId");
            idToVariableName.put(161, "onClickCloseDetail");
            idToVariableName.put(162, "couponPosition");
            idToVariableName.put(163, "schedule");
            idToVariableName.put(164, "rightVisibility");
            idToVariableName.put(165, "pointSufficient");
            idToVariableName.put(166, "comment");
            idToVariableName.put(167, "articles");
            // headimgUrl at 168 and headImgUrl at 235 differ only in the case of one letter. Both
            // are kept, each under its own id.
            idToVariableName.put(168, "headimgUrl");
            idToVariableName.put(169, "membershipFeeStr");
            idToVariableName.put(170, "errMsg");
            idToVariableName.put(171, "levelLayoutId");
            idToVariableName.put(172, "likeCount");
            idToVariableName.put(173, "memberCardPosition");
            idToVariableName.put(174, "messageVo");
            idToVariableName.put(175, "privilegeClick");
            idToVariableName.put(176, "pointLayoutId");
            idToVariableName.put(177, "tips");
            idToVariableName.put(178, "rightType");
            idToVariableName.put(179, "buttonEnable");
            idToVariableName.put(180, "categoryVo");
            idToVariableName.put(181, "rightText");
            idToVariableName.put(182, "activityUpperMarginShow");
            idToVariableName.put(183, "number");
            idToVariableName.put(184, "showCount");
            idToVariableName.put(185, "activityClick");
            idToVariableName.put(186, "rightBottomClick");
            idToVariableName.put(187, "cardCostStr");
            idToVariableName.put(188, "showBind");
            idToVariableName.put(189, "onMItemClick");
            idToVariableName.put(190, "onPhoneClick");
            idToVariableName.put(191, "mapVisibility");
            idToVariableName.put(192, "item");
            // selectItemId at 193, selectItem at 229 and selectItemVo at 291 are three variables
            // sharing a stem, and onSelectItemClick at 313 is a fourth.
            idToVariableName.put(193, "selectItemId");
            idToVariableName.put(194, "orderItem");
            idToVariableName.put(195, "goodPriceLabel");
            idToVariableName.put(196, "activityItemLayoutId");
            idToVariableName.put(197, "banners");
            idToVariableName.put(198, "rightLabelColor");
            idToVariableName.put(199, "protocolTitle");
            idToVariableName.put(200, "orderItemPosition");
            idToVariableName.put(201, "onSelectActivity");
            idToVariableName.put(202, "onlineCouponPosition");
            idToVariableName.put(203, "layoutIds");
            idToVariableName.put(204, "allOptionalSelected");
            idToVariableName.put(205, "activityPosition");
            idToVariableName.put(206, "simpleItem");
            idToVariableName.put(207, "onPrivilegeItem");
            idToVariableName.put(208, "contentVisible");
            idToVariableName.put(209, "optionVm");
            idToVariableName.put(210, "skin");
            idToVariableName.put(211, "onlineCouponLayoutId");
            idToVariableName.put(212, "privilege");
            idToVariableName.put(213, "commonLayoutId");
            idToVariableName.put(214, "onClickModifyPhone");
            idToVariableName.put(215, "commentItem");
            idToVariableName.put(216, "activityViewDetailVo");
            idToVariableName.put(217, "rights");
            idToVariableName.put(218, "activityTag");
            idToVariableName.put(219, "onSelectClick");
            idToVariableName.put(220, "usageTitle");
            idToVariableName.put(221, "likeStatus");
            idToVariableName.put(222, "itemPosition");
            idToVariableName.put(223, "goodsLayoutId");
            idToVariableName.put(224, "headerName");
            idToVariableName.put(225, "showCreate");
            idToVariableName.put(226, "coupon");
            idToVariableName.put(227, "growthRuleVo");
            idToVariableName.put(228, "more");
            idToVariableName.put(229, "selectItem");
            idToVariableName.put(230, "minInAmtStr");
            idToVariableName.put(231, "privilegeLayoutId");
            idToVariableName.put(232, "onClickScheduleDate");
            idToVariableName.put(233, "onClickShowPrivileges");
            idToVariableName.put(234, "refreshButtonShow");
            idToVariableName.put(235, "headImgUrl");
            idToVariableName.put(236, "seatOnClick");
            idToVariableName.put(237, "ticketLayoutId");
            idToVariableName.put(238, "levelVo");
            idToVariableName.put(239, "cinemaOnclick");
            idToVariableName.put(240, "photoPosition");
            idToVariableName.put(241, "hasMembershipFee");
            idToVariableName.put(242, "showSummary");
            idToVariableName.put(243, "onClick");
            idToVariableName.put(244, "payToolVo");
            idToVariableName.put(245, "simplePosition");
            idToVariableName.put(246, "detailLeftText");
            idToVariableName.put(247, "onlineCouponClick");
            idToVariableName.put(248, "articleLayoutId");
            idToVariableName.put(249, "actorPosition");
            idToVariableName.put(250, "timeVo");
            idToVariableName.put(251, "showCodeBtnOnClick");
            idToVariableName.put(252, "activitySelectVo");
            idToVariableName.put(253, "leftLabel");
            idToVariableName.put(254, "callPhoneOnClick");
            idToVariableName.put(255, "drawActivityInfoVo");
            idToVariableName.put(256, "remainingPayTime");
            idToVariableName.put(257, "commentVo");
            idToVariableName.put(258, "onActivityItemClick");
            idToVariableName.put(259, "moreLabel");
            idToVariableName.put(260, "selected");
            idToVariableName.put(261, "group");
            idToVariableName.put(262, "cinemaListItemLayoutId");
            idToVariableName.put(263, "showOnClick");
            idToVariableName.put(264, "refreshImageShow");
            idToVariableName.put(265, "headerVm");
            idToVariableName.put(266, "onDrawCouponsClick");
            idToVariableName.put(267, "membershipFeeDesc");
            idToVariableName.put(268, "onActivityClick");
            idToVariableName.put(269, "goodPosition");
            idToVariableName.put(270, "detailTitle");
            idToVariableName.put(271, "onClickClosePrivileges");
            idToVariableName.put(272, "photoStillLayoutId");
            idToVariableName.put(273, "film");
            idToVariableName.put(274, "discoveryHeader");
            idToVariableName.put(275, "areaPosition");
            idToVariableName.put(276, "actorPoster");
            idToVariableName.put(277, "specialVo");
            idToVariableName.put(278, "promoCodeAddedPosition");
            idToVariableName.put(279, "buyBtnVisibility");
            idToVariableName.put(280, "goodCountLabel");
            idToVariableName.put(281, "onGoodItemClick");
            idToVariableName.put(282, "recordPosition");
            idToVariableName.put(283, "catalogs");
            idToVariableName.put(284, "background");
            idToVariableName.put(285, "orderInfo");
            idToVariableName.put(286, "cardLayoutId");
            idToVariableName.put(287, "leftText");
            idToVariableName.put(288, "position");
            idToVariableName.put(289, "option");
            idToVariableName.put(290, "hasBanners");
            idToVariableName.put(291, "selectItemVo");
            idToVariableName.put(292, "errMsg2Show");
            idToVariableName.put(293, "onlineCoupon");
            idToVariableName.put(294, "cinemaAddress");
            idToVariableName.put(295, "onClickClose");
            idToVariableName.put(296, "noTicket");
            idToVariableName.put(297, "expandedGoods");
            idToVariableName.put(298, "cinemas");
            idToVariableName.put(299, "scheduleDate");
            idToVariableName.put(300, "rightListener");
            idToVariableName.put(301, "imageNormalPath");
            idToVariableName.put(302, "cardRecordLayoutId");
            idToVariableName.put(303, "ok");
            idToVariableName.put(304, "selectionDescription");
            idToVariableName.put(305, "acceptIconfont");
            idToVariableName.put(306, "couponLayoutId");
            idToVariableName.put(307, "areaVo");
            idToVariableName.put(308, "onItemClickDelete");
            idToVariableName.put(309, "ensureOnclick");
            idToVariableName.put(310, "optionValue");
            idToVariableName.put(311, "specialPosition");
            idToVariableName.put(312, "couponsItemLayoutId");
            idToVariableName.put(313, "onSelectItemClick");
            idToVariableName.put(314, "ratingOrLikeNumber");
            idToVariableName.put(315, "onItemClick");
            idToVariableName.put(316, "cardTips");
            idToVariableName.put(317, "showStatus");
            idToVariableName.put(318, "imgUrl");
            idToVariableName.put(319, "merchandise");
            idToVariableName.put(320, "onCinemaItemClick");
            idToVariableName.put(321, "phoneNumberOnClick");
            idToVariableName.put(322, "orderItemLayoutId");
            idToVariableName.put(323, "pullEnabled");
            // callback at 324 and category after it at 325 close the table. 325 is the highest id
            // convertBrIdToString turns into a name, and any higher id yields null.
            idToVariableName.put(324, "callback");
            idToVariableName.put(325, "category");
        }
    }
}
