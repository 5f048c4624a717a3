/*
 * Drives a screen on which a user either applies for a new cinema member card or binds an existing
 * one, exposing observable fields for data binding and reacting to picker results. Construction
 * creates the services and listeners, then restores parameters from the saved state or launching
 * intent and fills the view from them. The user moves through the city picker, the cinema picker,
 * the grade picker and then the prefabricated card detail, and a change at an earlier step clears
 * the later selections. Grade lists are cached per cinema and details per cinema-grade key.
 * submitApply and queryMemberCard share validateInput, whose flag selects the apply or bind rules,
 * and every network request carries one tag so destroy can cancel them together.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.intent.MemberCardApplyIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardApplyIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardGiveParams;
import com.quanonix.ticket.app.presenter.intent.MemberCardGiveIntent;
import com.quanonix.ticket.app.presenter.intent.SelectItemIntent;
import com.quanonix.ticket.app.presenter.intent.result.CinemaParams;
import com.quanonix.ticket.app.presenter.intent.result.CinemaParamsBuilder;
import com.quanonix.ticket.app.presenter.policy.IMemberCardApplyLogic;
import com.quanonix.ticket.app.presenter.policy.factory.MemberCardApplyLogicFactory;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CityVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVoList;
import com.quanonix.ticket.app.presenter.vModel.MemberCardPreFabricatedDetailVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.request.SendCardOperSMSCodeRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardBindParams;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用申请会员卡
 *
 */
public class MemberCardApplyViewModel extends BaseViewModel {

    /**
     * Set to this object's hashCode in the constructor and passed with every request, so
     * cancelRequests can cancel all of them at once.
     */
    private int        requestTag;
    /**
     * Chosen by name from the launch parameters; its enable answers drive locationEnabled,
     * cinemaEnabled and gradeEnabled, and while it is null those flags keep their initial true.
     */
    protected IMemberCardApplyLogic applyLogic;
    /**
     * Holds the CinemaService from initServices; in this class it is only used to cancel requests
     * by tag.
     */
    private CinemaService gradeService;

    /**
     * Holds the MemberCardService, which binds cards and loads grade lists and prefabricated
     * details.
     */
    private MemberCardService   cinemaService;
    /**
     * Holds the VerifyCodeBizBase that sends the bind SMS code.
     */
    private VerifyCodeBizBase   memberCardService;

    /**
     * Index last picked in the grade picker, passed back as the preselected row when the picker
     * opens again.
     */
    private int                           selectedGradeIndex;
    /**
     * Created lazily on the first initLogic call and reused afterwards.
     */
    private MemberCardApplyLogicFactory   policyHelper;
    private String                        applyLogicName;
    /**
     * Sum computed by computeTotalPrice as a decimal string; copied into the apply form by
     * submitApply.
     */
    private String                        totalPrice;
    /**
     * Parameters read from the saved state or intent; onSaveInstanceState writes them back.
     */
    MemberCardGiveParams applyParams;

    //绑卡
    private MtopResultListener<String> bindListener;
    //验证码
    private MtopResultListener<VerifyCodeMo>             verifyCodeListener;
    /**
     * Set only by showBackTitle and null until that is called.
     */
    public TitleBarVo backButton;
    /***
     * 是否可选所在地
     */
    public ObservableBoolean locationEnabled = new ObservableBoolean(true);
    //是否可选影院
    public ObservableBoolean cinemaEnabled = new ObservableBoolean(true);
    //是否可选等级
    public ObservableBoolean gradeEnabled = new ObservableBoolean(true);


    /**
     * Detail for the current cinema and grade; it is set to null while a detail request is
     * running, which makes validateInput refuse an apply until the answer arrives.
     */
    public ObservableField<MemberCardPreFabricatedDetailVo> prefabricatedDetail = new ObservableField<>();
    public ObservableField<String> memberName=new ObservableField<>();
    public ObservableField<String> idCardNo=new ObservableField<>();
    public ObservableField<String> phoneNumber=new ObservableField<>();
    public ObservableField<String> password=new ObservableField<>();
    public ObservableField<String> confirmPassword=new ObservableField<>();
    public ObservableField<String> cardNumber=new ObservableField<>();
    public ObservableField<String> verificationCode=new ObservableField<>();
    public ObservableField<String> countryZone=new ObservableField<>(TicketApplication.getStr(R.string.default_phone_country_zone));
    public ObservableField<String> sendCodeText=new ObservableField<>(TicketApplication.getStr(R.string.obtain_verification_code));
    /**
     * True while the resend countdown runs; sendBindSms returns early while it is set, and the
     * timer's onFinish resets it.
     */
    public ObservableField<Boolean> sendingCode = new ObservableField<Boolean>(false);   //是否正在发送验证码

    public ObservableField<String> cityName = new ObservableField<String>();
    public ObservableField<String> cinemaName =new ObservableField<String>();
    public ObservableField<String> gradeDesc =new ObservableField<String>();
    public ObservableField<String> applyTitle =new ObservableField<String>();

    public ObservableBoolean needName =new ObservableBoolean(false);
    public ObservableBoolean needMobile =new ObservableBoolean(false);
    public ObservableBoolean needIdCard =new ObservableBoolean(false);
    public ObservableBoolean canApply =new ObservableBoolean(true);

    /** 是否已加载完成预开卡信息 */
    public ObservableBoolean prefabricatedLoaded = new ObservableBoolean(false);

    /**
     * Mirrors the selected cinema's canBindCard through updateBindFlags.
     */
    public ObservableBoolean canBindCard=new ObservableBoolean(true);
    public ObservableBoolean loginByVerifyCode =new ObservableBoolean(false);//是否验证码登录

    /**
     * Grade lists keyed by the hashCode of the cinemaLinkId they were loaded for.
     */
    private HashMap<Integer, MemberCardGradeVoList> gradeCache;
    /**
     * Details keyed by the hashCode of the cinemaLinkId_gradeId string from buildDetailKey.
     */
    private HashMap<Integer, MemberCardPreFabricatedDetailVo> detailCache;
    private CinemaVo selectedCinema;
    private MemberCardGradeVo selectedGrade;
    /**
     * City chosen through the card-login city picker; null until refreshCity finds a cached code
     * and name.
     */
    private CityVo cityVo;
    /**
     * Kept so destroy can cancel it; each startCountdown call replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Order matters: the caches and services must exist before initArguments, because it calls
     * refreshViews, which may read detailCache and start a detail request on cinemaService.
     */
    public MemberCardApplyViewModel(Activity activity,Bundle savedInstanceState,Intent intent){
        super(activity);
        requestTag = hashCode();
        gradeCache = new HashMap<>();
        detailCache = new HashMap<>();

        initServices();
        initBindListener();
        initializeHandler();
        initArguments(savedInstanceState,intent);
    }
    /**
     * Replaces backButton with a title bar that shows the back icon and takes its title from the
     * given string resource.
     */
    public void showBackTitle(int titleStr){
        backButton = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(titleStr));
    }
    /**
     * A non-null saved state means the screen is being recreated, so the parameters come from it
     * rather than from the original intent. The logic is created before refreshViews because
     * refreshViews sets the cinema and grade flags from applyLogic; the required-field flags are
     * set last.
     */
    private  void initArguments(Bundle savedInstanceState,Intent intent){
        //根据页面状态判断intent和bundle哪个有值
        if(savedInstanceState!=null){
            applyParams= MemberCardApplyIntentBuilder.paramsFromBundle(savedInstanceState);
        }else {
            applyParams = MemberCardApplyIntentBuilder.paramsFromIntent(intent);
        }
        selectedCinema=applyParams.selectCinema;
        selectedGrade=applyParams.selectGrade;
        applyLogicName=applyParams.giveMemberCardApplyLogicName;

        initLogic(applyLogicName);
        refreshViews();
        updateRequiredFields();
    }
    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        // With a null outState only the super call runs.
        if(outState!=null){
            if(applyParams!=null){
                outState.putAll(MemberCardApplyIntentBuilder.createFrom(applyParams).toBundle());
            }

            // The current selections and logic name are written after putAll, so they replace any
            // same-key entries copied from applyParams; the user may have picked another cinema or
            // grade since launch.
            outState.putSerializable("selectCinema",selectedCinema);
            outState.putSerializable("selectGrade",selectedGrade);
            outState.putString("giveMemberCardApplyLogicName", applyLogicName);
        }
        return super.onSaveInstanceState(outState);
    }
    /**
     * Each service is looked up by its interface name, with the implementation class name as the
     * second argument.
     */
    private void initServices() {
        cinemaService = ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(),
                MemberCardServiceImpl.class.getName());
        gradeService = ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(),
                CinemaServiceImpl.class.getName());
        memberCardService= ShawshankServiceManager.getSafeShawshankService(VerifyCodeBizBase.class.getName(),
                VerifyCodeApi.class.getName());
    }

    /**
     * Only the location flag is updated here; the cinema and grade flags are refreshed when a
     * selection is applied.
     */
    private void initLogic(String logicName) {
        if (policyHelper == null) {
            policyHelper = new MemberCardApplyLogicFactory();
        }
        applyLogic = policyHelper.createMemberCardApplyLogic(logicName);

        updateLocationFlag();
    }



    /**
     * 刷新界面
     */
    protected void refreshViews() {
        // The city text comes from the app-wide selected city, not the card-login city that
        // refreshCity uses.
        cityName.set(AppCache.getSelectCityName());
        // Falls back to the cinema cached app-wide when the launch parameters carried none.
        if(selectedCinema==null){
            selectedCinema=AppCache.getCinemaVo();
        }

        if (selectedCinema != null) {
            cinemaName.set(selectedCinema.getName());
            applyTitle.set(TicketApplication.getStr(R.string.apply_member_card_from_cinema, selectedCinema.getName()));
            // Apply and bind availability, the cinema flag and the verify-code mode all follow the
            // cinema just restored.
            updateBindFlags();
            updateCinemaFlag();
            this.loginByVerifyCode.set(selectedCinema.isCardLoginByVerifyCode());
        }

        if (selectedGrade != null)  {
            gradeDesc.set(selectedGrade.getGradeDesc());
            // With a grade already known, the prefabricated detail is loaded at once so its fees
            // and total can be shown.
            loadPrefabricatedDetail();
            updateGradeFlag();
        }
    }

    /**
     * 提交申请
     */
    public void submitApply(){
        // Uses the apply rules; on success the form is filled from the selected cinema, the grade
        // and the loaded prefabricated detail, then handed to the confirmation page.
        if(validateInput(true)){
            MemberCardApplyVo memberCardApplyVo= new MemberCardApplyVo();
            memberCardApplyVo.cinemaLinkId=selectedCinema.getCinemaLinkId();
            memberCardApplyVo.cardMobile= phoneNumber.get();
            memberCardApplyVo.cinemaName=selectedCinema.getName();

            memberCardApplyVo.gradeId=selectedGrade.getGradeId();
            memberCardApplyVo.gradeDesc=selectedGrade.getGradeDesc();
            // validateInput(true) has already rejected a null prefabricatedDetail, which is read
            // several times below.
            memberCardApplyVo.chargeFlg=prefabricatedDetail.get().getChargeFlg();

            memberCardApplyVo.idCardNo= idCardNo.get();
            memberCardApplyVo.pass= password.get();
            memberCardApplyVo.cardCost=prefabricatedDetail.get().getCardCost();
            memberCardApplyVo.memberShip=prefabricatedDetail.get().getMembershipFee();
            memberCardApplyVo.minChargeAmount=prefabricatedDetail.get().getMinInAmt();
            memberCardApplyVo.valiDate=prefabricatedDetail.get().getValidDate();
            // totalPrice is whatever computeTotalPrice last produced for a detail.
            memberCardApplyVo.totalPrice=totalPrice;
            memberCardApplyVo.cardNumber=prefabricatedDetail.get().getCardNumber();

            memberCardApplyVo.memberName= memberName.get();
            memberCardApplyVo.consumeTimes=-1;
            memberCardApplyVo.usePolicyId=prefabricatedDetail.get().getUsePolicyId();

            // Opens the confirmation page with request code 100; a RESULT_OK from it finishes this
            // screen in onActivityResult.
            submitApplyRequest(memberCardApplyVo);
        }
    }
    /**
     * 请求接口，绑定会员卡
     */
    public void queryMemberCard() {
        // Uses the bind rules: city, cinema and card number are required, plus the password or the
        // verification code depending on loginByVerifyCode.
        if (validateInput(false)) {
            MemberCardBindParams params = new MemberCardBindParams(
                    selectedCinema.getCinemaLinkId(),
                    cardNumber.get(),
                    password.get(),
                    memberName.get(),
                    idCardNo.get(),
                    phoneNumber.get(),
                    verificationCode.get());
            // The answer goes to bindListener, which finishes the screen with RESULT_OK on
            // success.
            cinemaService.bindCard(requestTag, params, bindListener);
        }
    }
    private void initBindListener() {
        // Created once; the constructor calls this before any bind can be requested.
        if (bindListener == null) {
            bindListener = new DefaultMtopResultListener<String>() {
                @Override
                public void onSuccess(String result) {
                    // Success is routed through handleBindResult, which runs the base onSuccess
                    // before closing the loading dialog.
                    handleBindResult(result);
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    showLoading(R.string.binding);
                }

                public void handleBindResult(String result) {
                    super.onSuccess(result);
                    DialogManager.getInstance().dismissLoading();
                    AppUtils.getInstance().showToastRes(R.string.bind_success);
                    // activity may be null, so the result and finish happen only when it is
                    // present.
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }

                @Override
                public void onFail(int networkStatusCode, int bizCode, String message) {
                    super.onFail(networkStatusCode, bizCode, message);
                    DialogManager.getInstance().dismissLoading();
                    // Shows the failure message, with bind_fail as the fallback resource.
                    AppUtils.getInstance().showToastOrRes(activity, message, R.string.bind_fail);
                }
            };
        }
    }

    /**
     * 发送绑卡验证码
     */
    public void sendBindSms(){
        // A running countdown blocks another send.
        if(sendingCode.get()){
            return;
        }
        //判断手机号码
        if(AppUtils.getInstance().isEmpty(phoneNumber.get())){
            AppUtils.getInstance().showMessage(activity.getString(R.string.phone_not_null));
            return;
        }
        // The number is trimmed for the format check and in the request, but the emptiness check
        // above uses it untrimmed.
        if(!AppUtils.getInstance().isPhoneNumber(phoneNumber.get().trim())){
            AppUtils.getInstance().showMessage(activity.getString(R.string.phone_type_fail));
            return;
        }

        //是否输入了会员卡号
        if(AppUtils.getInstance().isEmpty(cardNumber.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.card_not_null));
            return;
        }

        // A cinema is needed because the request carries its cinemaLinkId.
        if(selectedCinema==null){
            AppUtils.getInstance().showToastRes(R.string.cinema_is_null);
            return;
        }

        SendCardOperSMSCodeRequest sendCardOperSMSCodeRequest=new SendCardOperSMSCodeRequest();
        sendCardOperSMSCodeRequest.cardNumber=cardNumber.get().trim();
        sendCardOperSMSCodeRequest.cardMobile= phoneNumber.get().trim();
        sendCardOperSMSCodeRequest.cinemaLinkId=selectedCinema.getCinemaLinkId();
        sendCardOperSMSCodeRequest.operType="MEMBER_CARD_BIND";
        // Tagged with this.hashCode(), the same value as requestTag, so cancelRequests covers it;
        // on success verifyCodeListener starts the resend countdown.
        memberCardService.sendCardOperSmsCode(this.hashCode(),sendCardOperSMSCodeRequest,verifyCodeListener);

    }

    /**
     * Returns null when no cinema is selected; loadGrades only calls it with a cinema present.
     */
    private MtopResultListener<List<MemberCardGradeMo>> createGradeListListener() {
        CinemaVo cinemaVo = selectedCinema;
        if (cinemaVo == null) {
            return null;
        }
         // The listener is built with the hash of the cinema's link id; the handlers below use
         // errorCode as the cache key and compare it with the hash of the cinema selected when the
         // answer arrives.
         return new DefaultMtopResultListener<List<MemberCardGradeMo>>(cinemaVo.getCinemaLinkId().hashCode()) {
            @Override
            public void onSuccess(List<MemberCardGradeMo> result) {
                handleGrades(result);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Clearing the grade as the request starts keeps an old grade from being paired
                // with the new cinema's list.
                selectedGrade = null;
                showLoading(R.string.loading_card_grades);
            }
            public void handleGrades(List<MemberCardGradeMo> result) {
                super.onSuccess(result);
                DialogManager.getInstance().dismissLoading();
                MemberCardGradeVoList cardGradeVoList = new MemberCardGradeVoList(result);
                // The list is cached even if the user has since switched cinema, so switching back
                // reuses it without a request.
                gradeCache.put(errorCode, cardGradeVoList);

                // Opens the picker only when the answer belongs to the cinema still selected;
                // otherwise no_grades_data is shown.
                if (selectedCinema != null && selectedCinema.getCinemaLinkId().hashCode() == errorCode) {
                    loadGradeList(cardGradeVoList.gradeDescs);
                } else {
                    AppUtils.getInstance().showToastRes(R.string.no_grades_data);
                }
            }
            @Override
            public void onFail(int networkStatusCode, int bizCode, String message) {
                super.onFail(networkStatusCode, bizCode, message);
                DialogManager.getInstance().dismissLoading();
                AppUtils.getInstance().showToastOrRes(activity, message, R.string.loading_card_grades_fail);
            }
        };
    }

    private MtopResultListener<MemberCardPreFabricatedDetailMo> createDetailListener() {
        // Built with the hash of the current detail key; for example cinema C1 and grade G2 give
        // the key C1_G2.
        return new DefaultMtopResultListener<MemberCardPreFabricatedDetailMo>(buildDetailKey().hashCode()) {
            @Override
            public void onSuccess(MemberCardPreFabricatedDetailMo result) {
                handleDetail(result);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Nulling the detail while loading makes validateInput(true) refuse an apply until
                // the answer arrives.
                prefabricatedDetail.set(null);
                showLoading(R.string.loading_card_prefabricated_detail);
            }

            public void handleDetail(MemberCardPreFabricatedDetailMo result) {
                super.onSuccess(result);
                DialogManager.getInstance().dismissLoading();
                // prefabricatedLoaded tracks whether the last detail request succeeded; onFail
                // sets it back to false.
                prefabricatedLoaded.set(true);
                prefabricatedDetail.set(new MemberCardPreFabricatedDetailVo(result));
                // The detail is stored and shown whatever the current selection, but totalPrice is
                // recomputed only when the key still matches the cinema and grade now selected.
                detailCache.put(errorCode, prefabricatedDetail.get());

                if (buildDetailKey().hashCode() == errorCode) {
                    computeTotalPrice(prefabricatedDetail.get());
                }
            }
            @Override
            public void onFail(int networkStatusCode, int bizCode, String message) {
                super.onFail(networkStatusCode, bizCode, message);
                prefabricatedLoaded.set(false);
                DialogManager.getInstance().dismissLoading();
                AppUtils.getInstance().showToastOrRes(activity, message, R.string.loading_card_prefabricated_detail_fail);
            }
        };
    }

    /**
     * Adds the card cost, membership fee and minimum charge, leaving out any that parse to -1. For
     * example a cost of 20, a fee of 10 and a minimum charge that comes back as -1 give the string
     * "30"; if all three are -1 the total is "0".
     */
    private void computeTotalPrice(MemberCardPreFabricatedDetailVo detailVo) {
        int cardCost = NumberFormatHelper.getInstance().parseIntOrNegative(detailVo.getCardCost());
        int memberShip = NumberFormatHelper.getInstance().parseIntOrNegative(detailVo.getMembershipFee());
        int minChargeAmount = NumberFormatHelper.getInstance().parseIntOrNegative(detailVo.getMinInAmt());

        int result = 0;
        if (cardCost != -1) result += cardCost;
        if (memberShip != -1) result += memberShip;
        if (minChargeAmount != -1) result += minChargeAmount;
        totalPrice = String.valueOf(result);
    }
    /**
     * Does nothing without a cinema. A cached list opens the picker at once; otherwise the
     * request's listener opens it when the list arrives.
     */
    public void loadGrades() {
        if (selectedCinema != null) {
            //先从缓存中取
            if (!gradeCache.containsKey(selectedCinema.getCinemaLinkId().hashCode())) {
                //请求数据
                cinemaService.getMemberCardGrades(requestTag, selectedCinema.getCinemaLinkId(), createGradeListListener());
            } else {
                loadGradeList(gradeCache.get(selectedCinema.getCinemaLinkId().hashCode()).gradeDescs);
            }
        }
    }
    /**
     * 去选择城市
     */
    public void openCityPicker(){
        // Request code 101; on RESULT_OK, onActivityResult refreshes the city and goes straight on
        // to the cinema picker.
        ObjectFactory.newCardLoginCityNavigator().startForResult(activity, 101);
    }
    /**
     * 打开影院列表
     */
    public void openCinemaPicker(){
        // While cityName still holds the choose_city prompt text, no city has been picked, so the
        // prompt is shown instead of the cinema list.
        if(cityName.get().trim().equals(TicketApplication.getStr(R.string.choose_city))){
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.choose_city));
        }else{
            // The current cinema name is passed as the flag; the picker answers with request code
            // 102.
            ObjectFactory.newCardLoginCinemaNavigator().params(SelectItemIntent.of().setFlag(cinemaName.get())).startForResult(activity, 102);
        }
    }
    /**
     * 加载预开卡等级列表
     *
     * @param gradeList
     */
    private void loadGradeList(ArrayList<String> gradeList) {
        // Needs a non-empty list and an activity; the picker's answer comes back as request code
        // 103 with the chosen index.
        if (gradeList != null && gradeList.size() > 0 && activity != null) {
           ObjectFactory.newSelectItemNavigator().params(SelectItemIntent.of()
                    .setSelectItemList(gradeList)
                    .setFlag(CinemaGradeTabViewModel.gradeTypeFlag)
                    .setSelectItem(selectedGradeIndex)
            ).startForResult(activity,103);
        }
    }
    /**
     * 打开登录页
     */
    public void openLoginPage() {
        if (activity != null) {
            // Request code 104; a RESULT_OK from it finishes this screen.
            ObjectFactory.newCardLoginCityNavigator().startForResult(activity,104);
        }
    }
    /**
     * 赠送申请策略页
     */
    public void openPolicyPage(){
        if (activity != null) {
            // Request code 105 has no branch of its own in onActivityResult, so its result only
            // reaches super.
            ObjectFactory.newBuyCardNavigator().params(MemberCardGiveIntent.create().setGiveMemberCardApplyLogicName(MemberCardApplyLogicFactory.memberCardApplyLogicClassName)).startForResult(activity,105);
        }
    }
    /**
     * 提交申请信息
     *
     */
    public void submitApplyRequest(MemberCardApplyVo vo) {
        // Does nothing when the form or the activity is missing.
        if (vo == null || activity == null) return;
        ObjectFactory.newMemberCardApplyConfirm().params(MemberCardApplyIntent.create().setMemberCardApplyVo(vo)).startForResult(activity,100);
    }

    /***
     * 打开区号选择列表
     */
    public void openCountryZonePicker(){
        // The answer comes back as request code 107.
        ObjectFactory.newCountryZoneNavigator().startForResult(activity,107);
    }
    /***
     *界面返回后刷新
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, and the super call is skipped as well.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Codes 100 and 104 end the flow, so this screen closes.
        if ((requestCode == 100 || requestCode == 104) && activity != null) {
            activity.finish();
        } else if (requestCode == 101) {
            refreshCity();
            openCinemaPicker();
        } else if (requestCode == 102) {
            onCinemaSelected(data);
        } else if (requestCode == 103) {
            // -1 is the default when no index came back, and onGradeSelected rejects negative
            // indexes.
            int selectItem = data.getIntExtra("selectItem", -1);
            onGradeSelected(selectItem);
        } else if (107 == requestCode) {
            String cuurentCountryZone = data.getStringExtra("ChooseCountryZone");
            // Only the text before the first space is kept, so "A B" sets countryZone to "A".
            String[] codes=cuurentCountryZone.split(" ");
            countryZone.set(codes[0]);
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
    public void refreshCity(){
        CityMo cityMo = new CityMo();
        cityMo.cityCode = AppCache.getCardLoginSelectCityCode();
        cityMo.cityName = AppCache.getCardLoginSelectCityName();
        // A new city is taken only when the cached code and name are both non-empty and the code
        // differs from the current city's.
        if (!AppUtils.getInstance().isEmpty(cityMo.cityCode) && !AppUtils.getInstance().isEmpty(cityMo.cityName)) {
            if (cityVo == null || (cityVo != null && !cityVo.getCityCode().equals(cityMo.cityCode))) {
                if (cityVo != null) {
                    // Moving from one city to another clears both cinema and grade, since they
                    // belonged to the old city; taking the very first city clears nothing.
                    clearSelection(true, true);
                }
                cityVo = new CityVo(cityMo);
            }
        }
        // When no city was ever accepted, cityName keeps its previous text.
        if (cityVo != null) {
            cityName.set(cityVo.getCityName());
        }
        updateLocationFlag();
    }
    public void onCinemaSelected(Intent data) {
        // Answers without a cinema are ignored. A new cinema clears the grade and detail but not
        // itself, then rebuilds the flags, the required fields and the verify-code mode from it.
        CinemaParams cinemaParams = CinemaParamsBuilder.extractParams(data);
        if (cinemaParams != null && cinemaParams.cinema != null) {
            this.selectedCinema = cinemaParams.cinema;
            clearSelection(false, true);
            updateCinemaFlag();
            cinemaName.set(selectedCinema.getName());
            updateBindFlags();

            updateRequiredFields();
            loginByVerifyCode.set(selectedCinema.isCardLoginByVerifyCode());
        }
    }
    public void onGradeSelected(int selectItem) {
        if (selectedCinema == null) return;

        MemberCardGradeVoList cardGradeVoList = gradeCache.get(selectedCinema.getCinemaLinkId().hashCode());
        // The index is read against memberCardGradeVos of the cached list for the current cinema;
        // an out-of-range index or a missing list leaves the grade unchanged.
        if (selectItem >= 0 && cardGradeVoList != null && selectItem < cardGradeVoList.memberCardGradeVos.size()) {
            selectedGrade = cardGradeVoList.memberCardGradeVos.get(selectItem);
            updateGradeFlag();
            gradeDesc.set(selectedGrade.getGradeDesc());
            // Saved so that the picker opens on this row the next time.
            selectedGradeIndex = selectItem;

            loadPrefabricatedDetail();
        }
    }
    private void clearSelection(boolean clearCinema, boolean clearGrade) {
        if (clearCinema) {
            selectedCinema = null;
            cinemaName.set("");
            updateCinemaFlag();
        }
        if (clearGrade) {
            selectedGrade = null;
            gradeDesc.set("");
            updateGradeFlag();
        }
        // Whatever is cleared, prefabricatedDetail is reset to a detail built from null rather
        // than to null.
        prefabricatedDetail.set(new MemberCardPreFabricatedDetailVo(null));
    }
    private void loadPrefabricatedDetail() {
        // Needs both a cinema and a grade; a cached detail is reused and priced at once, otherwise
        // a request is sent.
        if (selectedCinema != null && selectedGrade != null) {
            //先从缓存中取
            String hashKey = buildDetailKey();
            if (!detailCache.containsKey(hashKey.hashCode())) {
                cinemaService.getPreFabricatedDetail(requestTag, selectedCinema.getCinemaLinkId(), selectedGrade.getGradeId(), createDetailListener());
            } else {
                prefabricatedDetail.set(detailCache.get(buildDetailKey().hashCode()));
                computeTotalPrice(prefabricatedDetail.get());
            }
        }
    }

    private String buildDetailKey() {
        // Returns the empty string when the cinema or the grade is missing.
        if (selectedCinema == null || selectedGrade == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(selectedCinema.getCinemaLinkId());
        sb.append("_");
        sb.append(selectedGrade.getGradeId());
        return sb.toString();
    }
    private void updateLocationFlag() {
        // Each of these flags is left unchanged while no logic exists.
        if (applyLogic != null) {
            locationEnabled.set(applyLogic.enableLocation());
        }
    }

    private void updateCinemaFlag() {
        if (applyLogic != null) {
            cinemaEnabled.set(applyLogic.enableCinema());
        }
    }
    private void updateGradeFlag() {
        if (applyLogic != null) {
            gradeEnabled.set(applyLogic.enableGrade());
        }
    }
    /**
     * isApplyAction picks the rules: true when applying for a new card, false when binding an
     * existing one. Checks run in the order below and stop at the first failure, which shows one
     * toast. Applying needs a grade, a password with matching confirmation, a name, an id card, a
     * phone and a non-null detail; binding needs a city, a cinema and a card number, the password
     * unless loginByVerifyCode is set, and the code when it is.
     */
    public boolean validateInput(boolean isApplyAction){
        if(StringUtil.isNullOrEmpty(cityName.get())&&!isApplyAction){
            AppUtils.getInstance().showToastRes(R.string.city_is_null);
            return false;
        }
        //2.选择影院
        if(selectedCinema==null&&!isApplyAction){
            AppUtils.getInstance().showToastRes(R.string.cinema_is_null);
            return false;
        }
        //3.选择等级
        if(selectedGrade==null&&isApplyAction){
            AppUtils.getInstance().showToastRes(R.string.member_card_grade_is_null);
            return false;
        }
        //4。卡号
        if(AppUtils.getInstance().isEmpty(cardNumber.get())&&!isApplyAction){
            AppUtils.getInstance().showToastRes(R.string.member_card_num_is_empty);
            return false;
        }
        //5.密码

        if(AppUtils.getInstance().isEmpty(password.get())&&(isApplyAction||!loginByVerifyCode.get())){
            AppUtils.getInstance().showToastRes(R.string.pass_is_empty);
            return false;
        }
        //5.判断密码是不是全是连接在一起的数字
        if(isApplyAction){
            // Only when applying: a password that isStraightDigits accepts is refused, then the
            // confirmation must be present and equal to the password.
            if(AppUtils.getInstance().isStraightDigits(password.get())){
                AppUtils.getInstance().showToastRes(R.string.pass_is_simple);
                return false;
            }
            //6.校验重复密码
            if(AppUtils.getInstance().isEmpty(confirmPassword.get())){
                AppUtils.getInstance().showToastRes(R.string.pass_is_empty);
                return false;
            }
            //7.密码一致
            if(!AppUtils.getInstance().isEqual(password.get(),confirmPassword.get())){
                AppUtils.getInstance().showToastRes(R.string.pass_is_not_same);
                return false;
            }
        }
        //8.会员姓名

        if((AppUtils.getInstance().isEmpty(memberName.get())&&(isApplyAction||needName.get()))){
            // A name is required when applying or when the cinema sets needName.
            AppUtils.getInstance().showToastRes(R.string.member_card_name_is_null);
            return false;
        }

        //9.身份证
        if(isApplyAction||needIdCard.get()){
            // An id card must be present and pass isIdCard when applying or when needIdCard is
            // set.
            if(AppUtils.getInstance().isEmpty(idCardNo.get())){
                AppUtils.getInstance().showToastRes(R.string.id_card_is_null);
                return false;
            }else if(!AppUtils.getInstance().isIdCard(idCardNo.get())){
                AppUtils.getInstance().showToastRes(R.string.id_card_is_error);
                return false;
            }
        }

        //10.手机号

        if(isApplyAction||loginByVerifyCode.get()||needMobile.get()){
            // The phone is checked when applying, when login is by verification code, or when
            // needMobile is set.
            if(AppUtils.getInstance().isEmpty(phoneNumber.get())){
                AppUtils.getInstance().showToastRes(R.string.phone_num_is_null);
                return false;
            }else if(!AppUtils.getInstance().isPhoneNumber(phoneNumber.get())){
                AppUtils.getInstance().showToastRes(R.string.phone_num_is_error);
                return false;
            }
        }

        //验证码
        if(AppUtils.getInstance().isEmpty(verificationCode.get())&&!isApplyAction&&loginByVerifyCode.get()){
            // Binding with verification-code login needs the code to be entered.
            AppUtils.getInstance().showToastRes(R.string.verification_code_not_null);
            return false;
        }
        // Only a null detail stops an apply here: the initial state, or a detail request still
        // running.
        if(this.prefabricatedDetail.get()==null&&isApplyAction){
            AppUtils.getInstance().showToastRes(R.string.member_card_grade_info_is_null);
            return false;
        }

        return true;
    }
    private void updateBindFlags() {
        // Leaves canBindCard and canApply unchanged when no cinema is selected.
        if (selectedCinema == null) return;

        if (selectedCinema.canBindCard()) {
            canBindCard.set(true);
        } else {
            canBindCard.set(false);
        }

        if (selectedCinema.canApply()) {
            canApply.set(true);
        } else {
            canApply.set(false);
        }
    }

    /**
     * 更新必填项标志
     */
    private void updateRequiredFields(){

        // With no cinema, all three required-field flags become false.
        if(selectedCinema!=null&&selectedCinema.needInputName()){
            needName.set(true);
        }else {
            needName.set(false);
        }

        if(selectedCinema!=null&&selectedCinema.needInputMobile()){
            needMobile.set(true);
        }else {
            needMobile.set(false);
        }

        if(selectedCinema!=null&&selectedCinema.needIdCard()){
            needIdCard.set(true);
        }else {
            needIdCard.set(false);
        }
    }

    public void showLoading(int resId) {
        // The dialog is skipped when the activity is missing or finishing.
        if (activity != null && !activity.isFinishing()) {
            DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(resId), false);
        }
    }
    /**
     * Created once; the constructor ignores the return value and only needs the field set.
     */
    private MtopResultListener<VerifyCodeMo> initializeHandler() {
        if (verifyCodeListener == null) {
            verifyCodeListener = new DefaultMtopResultListener<VerifyCodeMo>() {
                @Override
                public void onSuccess(VerifyCodeMo result) {
                    handleVerifyCode(result);
                }

                @Override
                public void onPreExecute() {
                    if (activity != null && !activity.isFinishing()) {
                        // The loading dialog here is shown without text.
                        DialogManager.getInstance().showLoading(activity, "", false);
                    }
                }

                public void handleVerifyCode(VerifyCodeMo result) {
                    DialogManager.getInstance().dismissLoading();
                    // Starts the resend countdown with the server's timeout string, which may be
                    // empty or unparsable.
                    startCountdown(result.smsCodeResendTimeoutSeconds);
                }

                @Override
                public void onFail(int requestType, int networkErrorCode, String msg) {
                    // 验证码发送失败
                    DialogManager.getInstance().dismissLoading();
                    // Falls back to send_code_fail when the server gave no message.
                    if (!StringUtil.isNullOrEmpty(msg)) {
                        AppUtils.getInstance().showToast(activity, msg);
                    } else {
                        AppUtils.getInstance().showToast(activity, activity.getString(R.string.send_code_fail));
                    }
                }
            };
        }
        return verifyCodeListener;
    }
    public void  startCountdown(String smsCodeResendTimeoutSeconds){
        // Set first, so sendBindSms stays blocked for the whole countdown.
        sendingCode.set(true);
        // The timer length is in milliseconds: 60000 by default. A parsable server value is given
        // in seconds and converted to milliseconds; an unparsable one keeps the default.
        int countDownTime=60000;
        if(!StringUtil.isNullOrEmpty(smsCodeResendTimeoutSeconds)){
            try{
                countDownTime=Integer.parseInt(smsCodeResendTimeoutSeconds)*1000;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        countDownTimer=new CountDownTimer(countDownTime,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, truncated: 29500 ms left shows "29s".
                sendCodeText.set(String.valueOf(millisUntilFinished/1000)+"s");
            }

            @Override
            public void onFinish() {
                sendingCode.set(false);
                // Restores the button text, and with sendingCode false another send is allowed.
                sendCodeText.set(activity.getResources().getString(R.string.obtain_verification_code));
            }
        };
        countDownTimer.start();
    }
    /**
     * 取消网络请求
     */
    private void cancelRequests() {
        // Each service was tagged with requestTag; cancel runs only for services that exist.
        if (cinemaService != null) {
            cinemaService.cancel(requestTag);
        }
        if (gradeService != null) {
            gradeService.cancel(requestTag);
        }
        if (memberCardService != null) {
            memberCardService.cancel(requestTag);
        }
    }
    @Override
    public void destroy() {
        cancelRequests();
        // Cancelling stops onTick and onFinish, which would otherwise update sendCodeText and read
        // the activity's resources after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.destroy();
    }
}
