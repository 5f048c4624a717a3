package com.quanonix.ticket.factory;

import com.amap.api.location.APSServiceSTarget;
import com.quanonix.ticket.app.base.MainActivityTarget;
import com.quanonix.ticket.app.presenter.service.PresenterService;
import com.quanonix.ticket.app.ui.activity.FeedbackNavigator;
import com.quanonix.ticket.app.ui.activity.FilmCommentNavigator;
import com.quanonix.ticket.app.ui.activity.FilmCommentListNavigator;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity2;
import com.quanonix.ticket.app.ui.activity.FilmListNavigator;
import com.quanonix.ticket.app.ui.activity.ForgetPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.GuideNavigator;
import com.quanonix.ticket.app.ui.activity.LoginNavigator;
import com.quanonix.ticket.app.ui.activity.LoginDefaultNavigator;
import com.quanonix.ticket.app.ui.activity.LoginPhoneNavigator;
import com.quanonix.ticket.app.ui.activity.LoginRegisterNavigator;
import com.quanonix.ticket.app.ui.activity.LoginUserPhoneNavigator;
import com.quanonix.ticket.app.ui.activity.MainNavigator;
import com.quanonix.ticket.app.ui.activity.MallNavigator;
import com.quanonix.ticket.app.ui.activity.MapNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCardDetailNavigator;
import com.quanonix.ticket.app.ui.activity.MemberCenterNavigator;
import com.quanonix.ticket.app.ui.activity.MessageCenterNavigator;
import com.quanonix.ticket.app.ui.activity.MessageDetailNavigator;
import com.quanonix.ticket.app.ui.activity.MessageListNavigator;
import com.quanonix.ticket.app.ui.activity.ModifyPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.ModifyPhoneNavigator;
import com.quanonix.ticket.app.ui.activity.MovieCommentNavigator;
import com.quanonix.ticket.app.ui.activity.MovieListNavigator;
import com.quanonix.ticket.app.ui.activity.MyCardNavigator;
import com.quanonix.ticket.app.ui.activity.MyCommentNavigator;
import com.quanonix.ticket.app.ui.activity.MyCouponNavigator;
import com.quanonix.ticket.app.ui.activity.MyFavoriteNavigator;
import com.quanonix.ticket.app.ui.activity.MyGoodsNavigator;
import com.quanonix.ticket.app.ui.activity.MyOrderNavigator;
import com.quanonix.ticket.app.ui.activity.MyOrderDetailNavigator;
import com.quanonix.ticket.app.ui.activity.MyPointsNavigator;
import com.quanonix.ticket.app.ui.activity.MyTicketNavigator;
import com.quanonix.ticket.app.ui.activity.MyWalletNavigator;
import com.quanonix.ticket.app.ui.activity.NewActivityDetailNavigator;
import com.quanonix.ticket.app.ui.activity.NewActivityListNavigator;
import com.quanonix.ticket.app.ui.activity.NewAddCardNavigator;
import com.quanonix.ticket.app.ui.activity.NewAdvertNavigator;
import com.quanonix.ticket.app.ui.activity.NewAnnouncementNavigator;
import com.quanonix.ticket.app.ui.activity.NewArticleNavigator;
import com.quanonix.ticket.app.ui.activity.NewArticleDetailNavigator;
import com.quanonix.ticket.app.ui.activity.NewArticleListNavigator;
import com.quanonix.ticket.app.ui.activity.NewGoodListNavigator;
import com.quanonix.ticket.app.ui.activity.NewMainNavigator;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaNavigator;
import com.quanonix.ticket.app.ui.activity.NineGridNavigator;
import com.quanonix.ticket.app.ui.activity.PagerImageNavigator;
import com.quanonix.ticket.app.ui.activity.PaySuccessNavigator;
import com.quanonix.ticket.app.ui.activity.PersonalInfoNavigator;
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
import com.quanonix.ticket.app.ui.activity.SearchNavigator;
import com.quanonix.ticket.app.ui.activity.SeatSelectNavigator;
import com.quanonix.ticket.app.ui.activity.SelectCinemaNavigator;
import com.quanonix.ticket.app.ui.activity.SelectCityNavigator;
import com.quanonix.ticket.app.ui.activity.SelectCouponNavigator;
import com.quanonix.ticket.app.ui.activity.SelectSeatNavigator;
import com.quanonix.ticket.app.ui.activity.SettingNavigator;
import com.quanonix.ticket.app.ui.activity.ShareNavigator;
import com.quanonix.ticket.app.ui.activity.ShowListNavigator;
import com.quanonix.ticket.app.ui.activity.ShowNoticeNavigator;
import com.quanonix.ticket.app.ui.activity.ShowOrderNavigator;
import com.quanonix.ticket.app.ui.activity.ShowOrderCodeNavigator;
import com.quanonix.ticket.app.ui.activity.SplashNavigator;
import com.quanonix.ticket.app.ui.activity.TicketDetailNavigator;
import com.quanonix.ticket.app.ui.activity.TicketListNavigator;
import com.quanonix.ticket.app.ui.activity.UserAgreementNavigator;
import com.quanonix.ticket.app.ui.activity.VipCardNavigator;
import com.quanonix.ticket.app.ui.activity.WebViewNavigator;
import com.quanonix.ticket.app.ui.activity.WelcomeNavigator;
import com.quanonix.ticket.app.ui.activity.WxPayNavigator;
import com.quanonix.ticket.app.ui.activity.AlipayWebNavigator;
import com.quanonix.ticket.app.ui.activity.ArticleDetailNavigator;
import com.quanonix.ticket.app.ui.activity.ArticleListNavigator;
import com.quanonix.ticket.app.ui.activity.ErrorPageLayout;
import com.quanonix.ticket.app.ui.activity.BindCardNavigator;
import com.quanonix.ticket.app.ui.activity.BindPhoneNavigator;
import com.quanonix.ticket.app.ui.activity.BuyCardNavigator;
import com.quanonix.ticket.app.ui.activity.CardDetailNavigator;
import com.quanonix.ticket.app.ui.activity.CardListNavigator;
import com.quanonix.ticket.app.ui.activity.CardRechargeNavigator;
import com.quanonix.ticket.app.ui.activity.CardSupportCinemaListNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaDetailNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaListNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaMapNavigator;
import com.quanonix.ticket.app.ui.activity.CityListNavigator;
import com.quanonix.ticket.app.ui.activity.CommentListNavigator;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderNavigator;
import com.quanonix.ticket.app.ui.activity.CouponDetailNavigator;
import com.quanonix.ticket.app.ui.activity.TitleBarVo;
import com.quanonix.ticket.app.ui.activity.CouponListNavigator;
import com.quanonix.ticket.app.ui.activity.EditCommentNavigator;
import com.quanonix.ticket.app.ui.activity.EditNicknameNavigator;
import com.quanonix.ticket.app.ui.activity.ActivityNavigator;
import com.quanonix.ticket.app.ui.activity.ActivityDetailNavigator;
import com.quanonix.ticket.app.ui.activity.AddCardNavigator;
import com.quanonix.ticket.app.ui.activity.AddressNavigator;
import com.quanonix.ticket.common.barcode.BarcodeHelper;
import com.quanonix.ticket.common.intent.ActionLauncher;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.intent.IntentHelper;
import com.quanonix.ticket.log.LogHelper;
import com.quanonix.ticket.nocaptcha.ui.NocaptchaActivity;

/**
 * Every other method here is a no-argument static factory that runs new on its type. Each call
 * yields a distinct, non-null instance; nothing is cached, pooled or shared between calls. A
 * caller that needs the same object later must keep the reference it was given. Any setup the
 * object needs is left to the caller after it is returned. The methods do not depend on one
 * another, so their order in this file has no effect.
 */
public final class ObjectFactory {
  public static ActionLauncher newActionLauncher() {
    return new ActionLauncher();
  }

  public static IntentHelper newIntentHelper() {
    return new IntentHelper();
  }

  /**
   * This is the only entry that goes through a static create() instead of a constructor. Unlike
   * the other methods, it does not by itself promise a new object on each call, or a non-null one.
   * Callers should not assume the same guarantees as for the new-based factories.
   */
  public static ActivityResultSetter createActivityResultSetter() {
    return ActivityResultSetter.create();
  }

  public static MainActivityTarget newMainActivityTarget() {
    return new MainActivityTarget();
  }

  /**
   * Written with its full package name because com.unionpay.c has the same simple name c. Java
   * cannot import two types with one simple name, so one of them must be spelled out. Spelling out
   * both keeps the payment entries alike.
   */
  public static com.alipay.sdk.app.c newAlipayHelper() {
    return new com.alipay.sdk.app.c();
  }

  /**
   * The simple name a_2 is shared by three types here: this one, com.unionpay.uppay.a_2 and
   * com.alibaba.analytics.a_2. None of them can be imported without clashing with the others. Keep
   * the full package name even if the other two entries are removed.
   */
  public static com.alipay.sdk.app.a_2 newAlipayClient() {
    return new com.alipay.sdk.app.a_2();
  }

  public static FilmCommentNavigator newFilmCommentNavigator() {
    return new FilmCommentNavigator();
  }

  public static FeedbackNavigator newFeedbackNavigator() {
    return new FeedbackNavigator();
  }

  public static FilmCommentListNavigator newFilmCommentListNavigator() {
    return new FilmCommentListNavigator();
  }

  public static SplashNavigator newSplashNavigator() {
    return new SplashNavigator();
  }

  public static VipCardNavigator newVipCardNavigator() {
    return new VipCardNavigator();
  }

  /**
   * Method names are new plus the exact type name. A type that itself starts with New therefore
   * gets a doubled prefix, as here and in newNewSelectCinemaNavigator. Renaming a type means
   * renaming its factory to keep that pattern.
   */
  public static NewGoodListNavigator newNewGoodListNavigator() {
    return new NewGoodListNavigator();
  }

  public static SettingNavigator newSettingNavigator() {
    return new SettingNavigator();
  }

  public static CityListNavigator newCityListNavigator() {
    return new CityListNavigator();
  }

  public static NewSelectCinemaNavigator newNewSelectCinemaNavigator() {
    return new NewSelectCinemaNavigator();
  }

  public static CinemaMapNavigator newCinemaMapNavigator() {
    return new CinemaMapNavigator();
  }

  public static NewAnnouncementNavigator newNewAnnouncementNavigator() {
    return new NewAnnouncementNavigator();
  }

  public static NewArticleNavigator newNewArticleNavigator() {
    return new NewArticleNavigator();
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

  /**
   * This one follows the same naming rule even though the type does not end in Navigator. The
   * method name tracks the class name rather than its role.
   */
  public static FilmDetailActivity2 newFilmDetailActivity2() {
    return new FilmDetailActivity2();
  }

  public static FilmListNavigator newFilmListNavigator() {
    return new FilmListNavigator();
  }

  public static NineGridNavigator newNineGridNavigator() {
    return new NineGridNavigator();
  }

  public static PagerImageNavigator newPagerImageNavigator() {
    return new PagerImageNavigator();
  }

  public static NewMainNavigator newNewMainNavigator() {
    return new NewMainNavigator();
  }

  public static SeatSelectNavigator newSeatSelectNavigator() {
    return new SeatSelectNavigator();
  }

  public static AddressNavigator newAddressNavigator() {
    return new AddressNavigator();
  }

  public static ActivityDetailNavigator newActivityDetailNavigator() {
    return new ActivityDetailNavigator();
  }

  public static CinemaDetailNavigator newCinemaDetailNavigator() {
    return new CinemaDetailNavigator();
  }

  public static MyWalletNavigator newMyWalletNavigator() {
    return new MyWalletNavigator();
  }

  public static MyTicketNavigator newMyTicketNavigator() {
    return new MyTicketNavigator();
  }

  public static SelectSeatNavigator newSelectSeatNavigator() {
    return new SelectSeatNavigator();
  }

  public static NewAddCardNavigator newNewAddCardNavigator() {
    return new NewAddCardNavigator();
  }

  public static PersonalInfoNavigator newPersonalInfoNavigator() {
    return new PersonalInfoNavigator();
  }

  public static LoginDefaultNavigator newLoginDefaultNavigator() {
    return new LoginDefaultNavigator();
  }

  public static LoginUserPhoneNavigator newLoginUserPhoneNavigator() {
    return new LoginUserPhoneNavigator();
  }

  public static LoginRegisterNavigator newLoginRegisterNavigator() {
    return new LoginRegisterNavigator();
  }

  public static TicketDetailNavigator newTicketDetailNavigator() {
    return new TicketDetailNavigator();
  }

  public static ShowOrderNavigator newShowOrderNavigator() {
    return new ShowOrderNavigator();
  }

  public static BindCardNavigator newBindCardNavigator() {
    return new BindCardNavigator();
  }

  public static SearchNavigator newSearchNavigator() {
    return new SearchNavigator();
  }

  public static MallNavigator newMallNavigator() {
    return new MallNavigator();
  }

  public static MainNavigator newMainNavigator() {
    return new MainNavigator();
  }

  public static MemberCardNavigator newMemberCardNavigator() {
    return new MemberCardNavigator();
  }

  public static MemberCenterNavigator newMemberCenterNavigator() {
    return new MemberCenterNavigator();
  }

  public static GuideNavigator newGuideNavigator() {
    return new GuideNavigator();
  }

  public static MapNavigator newMapNavigator() {
    return new MapNavigator();
  }

  public static WebViewNavigator newWebViewNavigator() {
    return new WebViewNavigator();
  }

  public static MemberCardDetailNavigator newMemberCardDetailNavigator() {
    return new MemberCardDetailNavigator();
  }

  public static MessageDetailNavigator newMessageDetailNavigator() {
    return new MessageDetailNavigator();
  }

  public static MessageCenterNavigator newMessageCenterNavigator() {
    return new MessageCenterNavigator();
  }

  public static ModifyPhoneNavigator newModifyPhoneNavigator() {
    return new ModifyPhoneNavigator();
  }

  public static MessageListNavigator newMessageListNavigator() {
    return new MessageListNavigator();
  }

  public static MovieCommentNavigator newMovieCommentNavigator() {
    return new MovieCommentNavigator();
  }

  public static MovieListNavigator newMovieListNavigator() {
    return new MovieListNavigator();
  }

  public static ModifyPasswordNavigator newModifyPasswordNavigator() {
    return new ModifyPasswordNavigator();
  }

  public static WelcomeNavigator newWelcomeNavigator() {
    return new WelcomeNavigator();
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

  public static ShowNoticeNavigator newShowNoticeNavigator() {
    return new ShowNoticeNavigator();
  }

  public static CouponDetailNavigator newCouponDetailNavigator() {
    return new CouponDetailNavigator();
  }

  public static CinemaListNavigator newCinemaListNavigator() {
    return new CinemaListNavigator();
  }

  public static SelectCinemaNavigator newSelectCinemaNavigator() {
    return new SelectCinemaNavigator();
  }

  public static ForgetPasswordNavigator newForgetPasswordNavigator() {
    return new ForgetPasswordNavigator();
  }

  public static CommentListNavigator newCommentListNavigator() {
    return new CommentListNavigator();
  }

  public static RefundTicketRuleNavigator newRefundTicketRuleNavigator() {
    return new RefundTicketRuleNavigator();
  }

  public static NewActivityDetailNavigator newNewActivityDetailNavigator() {
    return new NewActivityDetailNavigator();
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

  public static ErrorPageLayout newErrorPageLayout() {
    return new ErrorPageLayout();
  }

  public static UserAgreementNavigator newUserAgreementNavigator() {
    return new UserAgreementNavigator();
  }

  public static CouponListNavigator newCouponListNavigator() {
    return new CouponListNavigator();
  }

  public static ScanCodeNavigator newScanCodeNavigator() {
    return new ScanCodeNavigator();
  }

  public static ShowOrderCodeNavigator newShowOrderCodeNavigator() {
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

  public static NewActivityListNavigator newNewActivityListNavigator() {
    return new NewActivityListNavigator();
  }

  public static LoginNavigator newLoginNavigator() {
    return new LoginNavigator();
  }

  public static MyOrderNavigator newMyOrderNavigator() {
    return new MyOrderNavigator();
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

  public static LoginPhoneNavigator newLoginPhoneNavigator() {
    return new LoginPhoneNavigator();
  }

  public static ShareNavigator newShareNavigator() {
    return new ShareNavigator();
  }

  public static ProblemFeedbackNavigator newProblemFeedbackNavigator() {
    return new ProblemFeedbackNavigator();
  }

  public static ProblemCommitSuccessNavigator newProblemCommitSuccessNavigator() {
    return new ProblemCommitSuccessNavigator();
  }

  public static BindPhoneNavigator newBindPhoneNavigator() {
    return new BindPhoneNavigator();
  }

  public static BuyCardNavigator newBuyCardNavigator() {
    return new BuyCardNavigator();
  }

  public static CardDetailNavigator newCardDetailNavigator() {
    return new CardDetailNavigator();
  }

  public static BarcodeHelper newBarcodeHelper() {
    return new BarcodeHelper();
  }

  public static ActivityNavigator newActivityNavigator() {
    return new ActivityNavigator();
  }

  public static TicketListNavigator newTicketListNavigator() {
    return new TicketListNavigator();
  }

  /**
   * Same rule as the Alipay entries: the full name is needed because a_2 also exists in
   * com.alipay.sdk.app and com.alibaba.analytics. The return type must carry the package as well.
   */
  public static com.unionpay.uppay.a_2 newUppayHelper() {
    return new com.unionpay.uppay.a_2();
  }

  /**
   * Fully qualified to keep it apart from com.alipay.sdk.app.c. Adding an import for either c
   * would leave the other one unresolved.
   */
  public static com.unionpay.c newUnionpayHelper() {
    return new com.unionpay.c();
  }

  public static LogHelper newLogHelper() {
    return new LogHelper();
  }

  public static NewAdvertNavigator newNewAdvertNavigator() {
    return new NewAdvertNavigator();
  }

  public static AlipayWebNavigator newAlipayWebNavigator() {
    return new AlipayWebNavigator();
  }

  public static MyCardNavigator newMyCardNavigator() {
    return new MyCardNavigator();
  }

  public static MyCommentNavigator newMyCommentNavigator() {
    return new MyCommentNavigator();
  }

  public static WxPayNavigator newWxPayNavigator() {
    return new WxPayNavigator();
  }

  /**
   * The only type taken from com.quanonix.ticket.nocaptcha rather than the activity package. Moving or
   * renaming it changes the import above, not this method body.
   */
  public static NocaptchaActivity newNocaptchaActivity() {
    return new NocaptchaActivity();
  }

  public static SelectCityNavigator newSelectCityNavigator() {
    return new SelectCityNavigator();
  }

  public static TitleBarVo newTitleBarVo() {
    return new TitleBarVo();
  }

  public static EditCommentNavigator newEditCommentNavigator() {
    return new EditCommentNavigator();
  }

  public static EditNicknameNavigator newEditNicknameNavigator() {
    return new EditNicknameNavigator();
  }

  public static MyFavoriteNavigator newMyFavoriteNavigator() {
    return new MyFavoriteNavigator();
  }

  public static MyGoodsNavigator newMyGoodsNavigator() {
    return new MyGoodsNavigator();
  }

  /**
   * The third a_2 in this file. The return type and the constructor call both need the full
   * package, or the compiler cannot tell it from the payment types.
   */
  public static com.alibaba.analytics.a_2 newAnalyticsHelper() {
    return new com.alibaba.analytics.a_2();
  }

  public static PresenterService newPresenterService() {
    return new PresenterService();
  }

  /**
   * Built from the com.amap.api.location package, the only entry constructing a type from that
   * library. Like the others, it takes no arguments and returns a fresh instance each call.
   */
  public static APSServiceSTarget newApsServiceTarget() {
    return new APSServiceSTarget();
  }
}
