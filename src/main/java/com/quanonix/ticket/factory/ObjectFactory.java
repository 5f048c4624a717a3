/*
 * Builds the app's navigator and target objects through static methods, so callers get each one
 * from this class rather than calling its constructor themselves. Every method except
 * createActivityResultSetter calls a no-argument constructor and hands back the new object; that
 * one delegates to ActivityResultSetter.create(). The class keeps no fields and no caches, so
 * calls share no state, need no setup and may come in any order. Most method names are "new"
 * followed by the returned class name, but the member-card methods near the end use other names.
 */
package com.quanonix.ticket.factory;

import com.amap.api.location.APSServiceSTarget;
import com.quanonix.ticket.app.base.MainActivityTarget;
import com.quanonix.ticket.app.ui.activity.FilmCommentNavigator;
import com.quanonix.ticket.app.ui.activity.FilmCommentListNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaMapNavigator;
import com.quanonix.ticket.app.ui.activity.LoginDefaultNavigator;
import com.quanonix.ticket.app.ui.activity.LoginRegisterNavigator;
import com.quanonix.ticket.app.ui.activity.LoginUserPhoneNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardDetailNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCenterNavigator;
import com.quanonix.ticket.app.ui.activity.MyCouponNavigator;
import com.quanonix.ticket.app.ui.activity.MyOrderDetailNavigator;
import com.quanonix.ticket.app.ui.activity.MyPointsNavigator;
import com.quanonix.ticket.app.ui.activity.NewArticleDetailNavigator;
import com.quanonix.ticket.app.ui.activity.NewArticleListNavigator;
import com.quanonix.ticket.app.ui.activity.NewGoodListNavigator;
import com.quanonix.ticket.app.ui.activity.NewMainNavigator;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaNavigator;
import com.quanonix.ticket.app.ui.activity.NineGridNavigator;
import com.quanonix.ticket.app.ui.activity.PagerImageNavigator;
import com.quanonix.ticket.app.ui.activity.PaySuccessNavigator;
import com.quanonix.ticket.app.ui.activity.PersonalInfoNavigator;
import com.quanonix.ticket.app.ui.activity.MemberPerfectPersonalInfoNavigator;
import com.quanonix.ticket.app.ui.activity.PointHistoryNavigator;
import com.quanonix.ticket.app.ui.activity.PointOrderDetailNavigator;
import com.quanonix.ticket.app.ui.activity.PointsGoodDetailNavigator;
import com.quanonix.ticket.app.ui.activity.PointsHomeNavigator;
import com.quanonix.ticket.app.ui.activity.PointsOrderStatusNavigator;
import com.quanonix.ticket.app.ui.activity.ProblemCommitSuccessNavigator;
import com.quanonix.ticket.app.ui.activity.ProblemFeedbackNavigator;
import com.quanonix.ticket.app.ui.activity.RefundTicketRuleNavigator;
import com.quanonix.ticket.app.ui.activity.ResetPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.ScanCodeNavigator;
import com.quanonix.ticket.app.ui.activity.ScheduleNavigator;
import com.quanonix.ticket.app.ui.activity.SelectCityNavigator;
import com.quanonix.ticket.app.ui.activity.SelectCouponNavigator;
import com.quanonix.ticket.app.ui.activity.SelectSeatNavigator;
import com.quanonix.ticket.app.ui.activity.SettingNavigator;
import com.quanonix.ticket.app.ui.activity.ShowListNavigator;
import com.quanonix.ticket.app.ui.activity.ShowOrderCodeNavigator;
import com.quanonix.ticket.app.ui.activity.ArticleDetailNavigator;
import com.quanonix.ticket.app.ui.activity.ArticleListNavigator;
import com.quanonix.ticket.app.ui.activity.BindCardNavigator;
import com.quanonix.ticket.app.ui.activity.BuyCardNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardConfirmOrderNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardRechargeSuccessNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardRenewNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardRenewSuccessNavigator;
import com.quanonix.ticket.app.ui.activity.CardListNavigator;
import com.quanonix.ticket.app.ui.activity.CardRechargeNavigator;
import com.quanonix.ticket.app.ui.activity.CardSupportCinemaListNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaDetailNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaListNavigator;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderNavigator;
import com.quanonix.ticket.app.ui.activity.CouponDetailNavigator;
import com.quanonix.ticket.app.ui.activity.ActivityDetailNavigator;
import com.quanonix.ticket.app.ui.activity.AddCardNavigator;
import com.quanonix.ticket.app.ui.activity.AboutNavigator;
import com.quanonix.ticket.app.ui.activity.BuyLevelNavigator;
import com.quanonix.ticket.app.ui.activity.BuyLevelPaySuccessNavigator;
import com.quanonix.ticket.app.ui.activity.CardLevelOrderDetailNavigator;
import com.quanonix.ticket.app.ui.activity.CardLoginCinemaNavigator;
import com.quanonix.ticket.app.ui.activity.CardLoginCityNavigator;
import com.quanonix.ticket.app.ui.activity.CardRecordNavigator;
import com.quanonix.ticket.app.ui.activity.CardSecurityNavigator;
import com.quanonix.ticket.app.ui.activity.ConfirmGoodOrderNavigator;
import com.quanonix.ticket.app.ui.activity.CountryZoneNavigator;
import com.quanonix.ticket.app.ui.activity.CouponAddNavigator;
import com.quanonix.ticket.app.ui.activity.DebugUrlNavigator;
import com.quanonix.ticket.app.ui.activity.FilmCommentReplyNavigator;
import com.quanonix.ticket.app.ui.activity.FilmDetailNavigator;
import com.quanonix.ticket.app.ui.activity.GenderNavigator;
import com.quanonix.ticket.app.ui.activity.InitCardPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.LevelRightsNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardIntroNavigator;
import com.quanonix.ticket.app.ui.activity.NearbyDetailNavigator;
import com.quanonix.ticket.app.ui.activity.NearbyNavigator;
import com.quanonix.ticket.app.ui.activity.SelectGoodsNavigator;
import com.quanonix.ticket.app.ui.activity.SelectItemNavigator;
import com.quanonix.ticket.app.ui.activity.SelectPrivilegeNavigator;
import com.quanonix.ticket.app.ui.activity.SelectTypeNavigator;
import com.quanonix.ticket.app.ui.activity.ModifyPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.CouponListNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardApplySuccessNavigator;
import com.quanonix.ticket.common.intent.ActionLauncher;
import com.quanonix.ticket.common.intent.ActivityResultSetter;

/**
 * Final and made of static methods only, so it is used by class name and cannot be subclassed to
 * swap in other objects; changing what a caller gets means changing the method body here.
 */
public final class ObjectFactory {
  public static ActionLauncher newActionLauncher() {
    // Nothing is stored between calls, so two calls hand back two distinct ActionLauncher objects
    // and never share one.
    return new ActionLauncher();
  }

  public static ActivityResultSetter createActivityResultSetter() {
    // The only method that does not call a constructor directly: it relies on the static create()
    // method, so whatever that method does, including any reuse, decides what callers get. Its
    // name starts with create rather than new.
    return ActivityResultSetter.create();
  }

  public static MainActivityTarget newMainActivityTarget() {
    // The only object here taken from the app.base package rather than the ui.activity package;
    // each call still builds a separate one.
    return new MainActivityTarget();
  }

  public static FilmCommentNavigator newFilmCommentNavigator() {
    // Like the methods below, this has no arguments and no checks; any setup the returned
    // navigator needs is left to the caller or to the navigator itself.
    return new FilmCommentNavigator();
  }

  public static FilmCommentListNavigator newFilmCommentListNavigator() {
    return new FilmCommentListNavigator();
  }

  public static NewGoodListNavigator newNewGoodListNavigator() {
    // The doubled "newNew" comes from the prefix joined to the class name NewGoodListNavigator;
    // the same holds for the other methods whose class names start with New.
    return new NewGoodListNavigator();
  }

  public static SettingNavigator newSettingNavigator() {
    // Calling newSettingNavigator() twice gives objects a and b with a == b false, so state set on
    // one never shows up in the other.
    return new SettingNavigator();
  }

  public static NewSelectCinemaNavigator newNewSelectCinemaNavigator() {
    return new NewSelectCinemaNavigator();
  }

  public static PointHistoryNavigator newPointHistoryNavigator() {
    return new PointHistoryNavigator();
  }

  public static PointOrderDetailNavigator newPointOrderDetailNavigator() {
    return new PointOrderDetailNavigator();
  }

  public static PointsGoodDetailNavigator newPointsGoodDetailNavigator() {
    return new PointsGoodDetailNavigator();
  }

  public static PointsHomeNavigator newPointsHomeNavigator() {
    return new PointsHomeNavigator();
  }

  public static PointsOrderStatusNavigator newPointsOrderStatusNavigator() {
    return new PointsOrderStatusNavigator();
  }

  public static CardRechargeNavigator newCardRechargeNavigator() {
    return new CardRechargeNavigator();
  }

  public static SelectCouponNavigator newSelectCouponNavigator() {
    return new SelectCouponNavigator();
  }

  public static NineGridNavigator newNineGridNavigator() {
    return new NineGridNavigator();
  }

  public static PagerImageNavigator newPagerImageNavigator() {
    return new PagerImageNavigator();
  }

  public static NewMainNavigator newNewMainNavigator() {
    // Follows the same prefix rule as the other New-named classes, giving newNewMainNavigator, and
    // returns a fresh NewMainNavigator each time.
    return new NewMainNavigator();
  }

  public static ActivityDetailNavigator newActivityDetailNavigator() {
    return new ActivityDetailNavigator();
  }

  public static CinemaDetailNavigator newCinemaDetailNavigator() {
    return new CinemaDetailNavigator();
  }

  public static CinemaMapNavigator newCinemaMapNavigator() {
    return new CinemaMapNavigator();
  }

  public static SelectSeatNavigator newSelectSeatNavigator() {
    return new SelectSeatNavigator();
  }

  public static PersonalInfoNavigator newPersonalInfoNavigator() {
    return new PersonalInfoNavigator();
  }

  public static MemberPerfectPersonalInfoNavigator newMemberPerfectPersonalInfoNavigator() {
    // The method name matches the class name MemberPerfectPersonalInfoNavigator exactly, so it can
    // be found by searching for that class.
    return new MemberPerfectPersonalInfoNavigator();
  }

  public static LoginDefaultNavigator newLoginDefaultNavigator() {
    return new LoginDefaultNavigator();
  }

  public static LoginUserPhoneNavigator newLoginUserPhoneNavigator() {
    // Each login navigator, here and in the two methods around it, comes from its own method and
    // class; none of them shares an instance with the others.
    return new LoginUserPhoneNavigator();
  }

  public static LoginRegisterNavigator newLoginRegisterNavigator() {
    return new LoginRegisterNavigator();
  }

  public static BindCardNavigator newBindCardNavigator() {
    return new BindCardNavigator();
  }

  public static MemberCenterNavigator newMemberCenterNavigator() {
    return new MemberCenterNavigator();
  }

  public static MemberCardDetailNavigator newMemberCardDetailNavigator() {
    return new MemberCardDetailNavigator();
  }

  public static AddCardNavigator newAddCardNavigator() {
    return new AddCardNavigator();
  }

  public static CardListNavigator newCardListNavigator() {
    return new CardListNavigator();
  }

  public static ResetPasswordNavigator newResetPasswordNavigator() {
    return new ResetPasswordNavigator();
  }

  public static ConfirmOrderNavigator newConfirmOrderNavigator() {
    return new ConfirmOrderNavigator();
  }

  public static CouponDetailNavigator newCouponDetailNavigator() {
    return new CouponDetailNavigator();
  }

  public static CinemaListNavigator newCinemaListNavigator() {
    return new CinemaListNavigator();
  }

  public static RefundTicketRuleNavigator newRefundTicketRuleNavigator() {
    return new RefundTicketRuleNavigator();
  }

  public static ScheduleNavigator newScheduleNavigator() {
    return new ScheduleNavigator();
  }

  public static PaySuccessNavigator newPaySuccessNavigator() {
    return new PaySuccessNavigator();
  }

  public static ShowListNavigator newShowListNavigator() {
    return new ShowListNavigator();
  }

  public static ScanCodeNavigator newScanCodeNavigator() {
    return new ScanCodeNavigator();
  }

  public static ShowOrderCodeNavigator newShowOrderCodeNavigator() {
    // No caching applies here either, so the returned object holds only what the caller sets on it
    // after this call.
    return new ShowOrderCodeNavigator();
  }

  public static ArticleListNavigator newArticleListNavigator() {
    return new ArticleListNavigator();
  }

  public static NewArticleListNavigator newNewArticleListNavigator() {
    return new NewArticleListNavigator();
  }

  public static ArticleDetailNavigator newArticleDetailNavigator() {
    return new ArticleDetailNavigator();
  }

  public static CardSupportCinemaListNavigator newCardSupportCinemaListNavigator() {
    return new CardSupportCinemaListNavigator();
  }

  public static MyCouponNavigator newMyCouponNavigator() {
    return new MyCouponNavigator();
  }

  public static MyPointsNavigator newMyPointsNavigator() {
    return new MyPointsNavigator();
  }

  public static MyOrderDetailNavigator newMyOrderDetailNavigator() {
    return new MyOrderDetailNavigator();
  }

  public static NewArticleDetailNavigator newNewArticleDetailNavigator() {
    return new NewArticleDetailNavigator();
  }

  public static ProblemFeedbackNavigator newProblemFeedbackNavigator() {
    return new ProblemFeedbackNavigator();
  }

  public static ProblemCommitSuccessNavigator newProblemCommitSuccessNavigator() {
    return new ProblemCommitSuccessNavigator();
  }

  public static BuyCardNavigator newBuyCardNavigator() {
    return new BuyCardNavigator();
  }

  /** The order confirmation of the card kind that an application chose. */
  public static MemberCardConfirmOrderNavigator newMemberCardApplyConfirm() {
    // The method name breaks the new-plus-class-name pattern, so a search for the class name will
    // not find this method; it still constructs a fresh MemberCardConfirmOrderNavigator on each
    // call.
    return new MemberCardConfirmOrderNavigator();
  }

  /** The renewal of a rights card. */
  public static MemberCardRenewNavigator newMemberCardRenewNavigator() {
    // Returns a fresh MemberCardRenewNavigator with no arguments; nothing about the card is passed
    // in here.
    return new MemberCardRenewNavigator();
  }

  /** The result of a paid recharge of a stored-value card. */
  public static MemberCardRechargeSuccessNavigator rechargePayNavigator() {
    // Another name outside the prefix pattern; callers look it up by this name, not by the class
    // MemberCardRechargeSuccessNavigator it returns.
    return new MemberCardRechargeSuccessNavigator();
  }

  /** The result of a paid card order (a recharge of another card kind). */
  public static MemberCardRenewSuccessNavigator orderPayNavigator() {
    // Constructs the same class as memberCardOrderPage below, and neither method passes anything
    // in, so the object a caller gets is the same whichever of the two it calls. Any difference
    // between the two cases has to be set by the caller.
    return new MemberCardRenewSuccessNavigator();
  }

  /** The result of a paid card renewal. */
  public static MemberCardRenewSuccessNavigator memberCardOrderPage() {
    // Returns a new MemberCardRenewSuccessNavigator exactly as orderPayNavigator does. A change to
    // the return type or setup here should be weighed against that method too.
    return new MemberCardRenewSuccessNavigator();
  }

  public static SelectCityNavigator newSelectCityNavigator() {
    return new SelectCityNavigator();
  }

  public static com.alibaba.analytics.a_2 newAnalyticsHelper() {
    // Names com.alibaba.analytics.a_2 by its full path because the class is not imported; each
    // call constructs a new one like the other methods.
    return new com.alibaba.analytics.a_2();
  }

  public static APSServiceSTarget newApsServiceTarget() {
    // The only imported type that comes from a library package, com.amap.api.location, rather than
    // from the app's own packages; it is built with its no-argument constructor like the others.
    return new APSServiceSTarget();
  }

  public static AboutNavigator newAboutNavigator() {
    return new AboutNavigator();
  }

  public static BuyLevelNavigator newBuyLevelNavigator() {
    // From here to the end the methods mostly follow the new-plus-class-name pattern and share its
    // rules: no arguments, no stored state and a new object on every call.
    return new BuyLevelNavigator();
  }

  public static BuyLevelPaySuccessNavigator newBuyLevelPaySuccessNavigator() {
    return new BuyLevelPaySuccessNavigator();
  }

  public static CardLevelOrderDetailNavigator newCardLevelOrderDetailNavigator() {
    return new CardLevelOrderDetailNavigator();
  }

  public static CardLoginCinemaNavigator newCardLoginCinemaNavigator() {
    return new CardLoginCinemaNavigator();
  }

  public static CardLoginCityNavigator newCardLoginCityNavigator() {
    return new CardLoginCityNavigator();
  }

  public static CardRecordNavigator newCardRecordNavigator() {
    return new CardRecordNavigator();
  }

  public static CardSecurityNavigator newCardSecurityNavigator() {
    return new CardSecurityNavigator();
  }

  public static ConfirmGoodOrderNavigator newConfirmGoodOrderNavigator() {
    return new ConfirmGoodOrderNavigator();
  }

  public static CountryZoneNavigator newCountryZoneNavigator() {
    return new CountryZoneNavigator();
  }

  public static CouponAddNavigator newCouponAddNavigator() {
    return new CouponAddNavigator();
  }

  public static DebugUrlNavigator newDebugUrlNavigator() {
    // Like every other method, this is not gated by any check in this class, so any caller that
    // can reach ObjectFactory can obtain a DebugUrlNavigator.
    return new DebugUrlNavigator();
  }

  public static FilmCommentReplyNavigator newFilmCommentReplyNavigator() {
    return new FilmCommentReplyNavigator();
  }

  public static FilmDetailNavigator newFilmDetailNavigator() {
    return new FilmDetailNavigator();
  }

  public static GenderNavigator newGenderNavigator() {
    return new GenderNavigator();
  }

  public static InitCardPasswordNavigator newInitCardPasswordNavigator() {
    return new InitCardPasswordNavigator();
  }

  public static LevelRightsNavigator newLevelRightsNavigator() {
    return new LevelRightsNavigator();
  }

  public static MemberCardIntroNavigator newMemberCardIntroNavigator() {
    return new MemberCardIntroNavigator();
  }

  public static NearbyDetailNavigator newNearbyDetailNavigator() {
    return new NearbyDetailNavigator();
  }

  public static NearbyNavigator newNearbyNavigator() {
    return new NearbyNavigator();
  }

  public static SelectGoodsNavigator newSelectGoodsNavigator() {
    return new SelectGoodsNavigator();
  }

  public static SelectItemNavigator newSelectItemNavigator() {
    return new SelectItemNavigator();
  }

  public static SelectPrivilegeNavigator newSelectPrivilegeNavigator() {
    return new SelectPrivilegeNavigator();
  }

  public static SelectTypeNavigator newSelectTypeNavigator() {
    return new SelectTypeNavigator();
  }

  public static ModifyPasswordNavigator newModifyPasswordNavigator() {
    return new ModifyPasswordNavigator();
  }

  public static CouponListNavigator newCouponListNavigator() {
    // Builds CouponListNavigator, a class separate from MyCouponNavigator and
    // SelectCouponNavigator above; each has its own factory method.
    return new CouponListNavigator();
  }

  public static MemberCardApplySuccessNavigator newMemberCardApplySuccessNavigator() {
    // Adding another target works the same way: import the class and add a static method that
    // returns a new instance. Nothing else in this class needs to change.
    return new MemberCardApplySuccessNavigator();
  }
}
