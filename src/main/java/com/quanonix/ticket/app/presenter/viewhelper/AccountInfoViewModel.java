/*
 * Backs the personal-info screen. It keeps an observable AccountVo seeded from the login manager's
 * current account, then refreshes it from the account service as soon as it is constructed.
 * Nickname, ID card and email edits pass through a confirmation dialog before updatePersonalInfo
 * sends them, while real name and vocation are sent directly. Each successful update reloads the
 * account, and each successful load pushes the head image URL and nickname back into the login
 * manager. The remaining edit methods open input dialogs, pickers or other screens with request
 * codes, and destroy cancels every request tagged with this instance's hashCode on both services.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.PasswordControlIntent;
import com.quanonix.ticket.app.presenter.intent.SelectTypeIntent;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.activity.PersonalInfoActivity;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.UpdateDialogInfoCallBack;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.UploadMediaMo;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.biz.requestMo.UploadMediaRequest;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.CinemaDetailService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.api.CinemaDetailServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ImageUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

/**
 * 个人信息
 */
public class AccountInfoViewModel extends BaseViewModel {
    /**
     * Field type codes. Within this class only TYPE_AVATAR (gallery picker) and TYPE_VOCATION (all
     * three select-type screens) are used, both as activity request codes.
     */
    public static final int TYPE_REAL_NAME = 2;  //真实姓名
    public static final int TYPE_ID_CARD   = 3;  //身份证
    public static final int TYPE_NICKNAME  = 4;  //昵称
    public static final int TYPE_AVATAR    = 5;  //头像
    public static final int TYPE_VOCATION=6;//从业
    public static final int TYPE_BIRTHDAY = 7;  //生日



    /**
     * Starts from the login manager's cached account so the screen has data before the query
     * returns. It is replaced with a new AccountVo on every successful load rather than mutated.
     */
    public ObservableField<AccountVo> account = new ObservableField<>();

    public TitleBarVo titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE,null, TicketApplication.getStr(R.string.personal_info));

    private CinemaDetailService uploadService;

    private AccountService personalInfoService;

    /**
     * Order matters: account is set and both services are created before loadAccountInfo, which
     * dereferences personalInfoService.
     */
    public AccountInfoViewModel(Activity activity) {
        super(activity);
        account.set(new AccountVo(LoginManager.getInstance().getCurrentAccount()));
        initServices();
        loadAccountInfo();
    }


    private void initServices() {
        // Each service is looked up by interface name plus implementation class name. Both fields
        // are only assigned here, so every request method depends on the constructor having run.
        personalInfoService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        uploadService=ShawshankServiceManager.getSafeShawshankService(CinemaDetailService.class.getName(), CinemaDetailServiceImpl.class.getName());
    }

    private void updatePersonalInfo(GenderRequest genderRequest) {
        // hashCode() tags the request so destroy can cancel it. The non-cancellable loading dialog
        // opened in onPreExecute is dismissed on both success and failure.
        personalInfoService.updateAccountInfo(hashCode(), genderRequest, new DefaultMtopResultListener() {
            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity,null, false);
            }

            @Override
            public void onSuccess(Object result) {
                handleUpdateSuccess((BaseMo) result);
            }

            public void handleUpdateSuccess(BaseMo baseMo) {
                DialogManager.getInstance().dismissLoading();
                AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.update_success));
                // Reloads from the server instead of patching local state, so the screen and the
                // login manager show what the server now holds.
                loadAccountInfo();
            }

            @Override
            public void onFail(int bizCode, int httpCode, String msg) {
                DialogManager.getInstance().dismissLoading();
                if(!AppUtils.getInstance().isEmpty(msg)){
                    AppUtils.getInstance().showToast(activity,msg);
                }else{
                    // An empty server message falls back to the generic update-failed text, so the
                    // user always gets a toast.
                    AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.update_fail));
                }
            }
        });
    }

    public void loadAccountInfo() {
        // No loading dialog is opened in onPreExecute, but both outcomes still call
        // dismissLoading.
        personalInfoService.queryAccountInfo(hashCode(), new MtopResultListener<AccountMo>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void hitCache(boolean isExpire, AccountMo accountMo) {
                onCacheHit(isExpire, accountMo);
            }

            @Override
            public void onSuccess(AccountMo accountMo) {
                handleAccountLoaded(accountMo);
            }

            // Cached results are ignored; only a network success replaces the account.
            public void onCacheHit(boolean isExpire, AccountMo accountMo) {
            }

            public void handleAccountLoaded(AccountMo accountMo) {
                account.set(new AccountVo(accountMo));
                //更新headImg和Nickname
                LoginManager.getInstance().setCurrentAccount(accountMo);
                // Both values are read back from the AccountVo just built from accountMo, not from
                // accountMo directly.
                LoginManager.getInstance().updateHeadImg(account.get().getHeadImgUrl());
                LoginManager.getInstance().updateNickname(account.get().getNickname());

                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int bizCode, int httpCode, String msg) {
                DialogManager.getInstance().dismissLoading();
                // Unlike the update flow, an empty message shows no toast here.
                if(!AppUtils.getInstance().isEmpty(msg)){
                    AppUtils.getInstance().showToast(activity,msg);
                }
                DialogManager.getInstance().dismissLoading();
            }
        });
    }


    public void uploadAvatar(String filePath){
        UploadMediaRequest uploadRequest=new UploadMediaRequest(filePath,filePath.length());
        // Tagged with hashCode like the other requests; cached results are ignored and a success
        // only closes the dialog before handing the result on.
        uploadService.uploadMedia(hashCode(),uploadRequest, new MtopResultListener<UploadMediaMo>() {
            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity,null,false);
            }

            @Override
            public void hitCache(boolean b, UploadMediaMo postMediaMo) {

            }

            @Override
            public void onSuccess(UploadMediaMo postMediaMo) {
                handleUploadSuccess(postMediaMo);
            }

            @Override
            public void onFail(int bizCode, int httpCode, String msg) {
                DialogManager.getInstance().dismissLoading();
                // A failure with an empty message closes the dialog without any toast.
                if(AppUtils.getInstance().isEmpty(msg)){
                    return;
                }
                AppUtils.getInstance().showToast(activity,msg);
            }


            public void handleUploadSuccess(UploadMediaMo uploadMediaMo){
                DialogManager.getInstance().dismissLoading();
                saveUploadedAvatar(uploadMediaMo);
            }


        });
    }

    public void confirmUpdate(final GenderRequest request) {
        // The left button (cancel) does nothing. Only the right button sends the request, so
        // nothing reaches the server until the user confirms.
        DialogManager.getInstance().showMessageDialog(activity,TicketApplication.getStr(R.string.ensure_to_commit_personal_info),
                TicketApplication.getStr(R.string.cancel),
                TicketApplication.getStr(R.string.ensure), new SwitchLayoutCallBack() {

                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        updatePersonalInfo(request);
                    }
                }).show();

    }


    public void updateNickname(String nickname) {
        // Only the first request slot is filled; the other two stay null.
        confirmUpdate(new GenderRequest(nickname,null,null));
    }

    public void updateIdCard(String idCardNo) {
        // A null or empty ID number skips validation and is still confirmed and sent. A non-empty
        // value must pass isIdCard, otherwise only an error message is shown and no dialog opens.
        if(StringUtil.isNullOrEmpty(idCardNo)
                ||AppUtils.getInstance().isIdCard(idCardNo)){
            confirmUpdate(new GenderRequest(null,idCardNo,null));
        }else{
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.id_card_is_error));
        }
    }

    public void updateEmail(String email) {
        // Uses the six-argument constructor with email in the fourth slot; updateVocation uses the
        // fifth slot of the same constructor.
        confirmUpdate(new GenderRequest(null,null,null,email,null,null));
    }


    public void updateRealName(String realName) {
       // Unlike nickname, ID card and email, real name and vocation skip the confirmation dialog
       // and are sent at once.
       updatePersonalInfo(new GenderRequest(realName,null,null));
    }

    public void updateVocation(String vocation) {
        updatePersonalInfo(new GenderRequest(null,null,null,null,vocation,null));
    }



    @Override
    public void destroy() {
        // Cancels any in-flight query, update or upload started by this instance, since all were
        // tagged with hashCode().
        personalInfoService.cancel(hashCode());
        uploadService.cancel(hashCode());
    }


    public void loadFilmTypes(){
        // Opens the reset-password screen with control switched off and reset mode on.
        ObjectFactory.newResetPasswordNavigator().params(PasswordControlIntent.create().setNeedControl(false).setResetPassword(true))
                .start(activity);
    }

    public void openAccountSettings() {
        if(!AppUtils.getInstance().isEmpty(account.get())){
            // Opens settings for a result under request code 2, and only once an account value is
            // present.
            ObjectFactory.newSettingNavigator().startForResult(activity, 2);
        }
    }

    public void editRealName() {
        // The input dialog only appears while no real name is stored; once one is set, tapping
        // does nothing.
        if(!AppUtils.getInstance().isEmpty(account.get())&&
                StringUtil.isNullOrEmpty(account.get().getRealName())){
            DialogManager.getInstance().showInputCouponDialog(activity, TicketApplication.getStr(R.string.name),
                    TicketApplication.getStr(R.string.need_name), new UpdateDialogInfoCallBack() {
                        @Override
                        public void updateInfo(String text) {
                            updateNickname(text);
                        }
                    });
        }
    }

    public void editIdCard() {
        // The dialog only appears while no ID number is stored, and the entered text goes through
        // updateIdCard, so it is validated before confirmation.
        if(!AppUtils.getInstance().isEmpty(account.get())&&
                StringUtil.isNullOrEmpty(account.get().getIdCardNo())){
            DialogManager.getInstance().showInputCouponDialog(activity, TicketApplication.getStr(R.string.id_num),
                    TicketApplication.getStr(R.string.id_card_is_null), new UpdateDialogInfoCallBack() {
                        @Override
                        public void updateInfo(String text) {
                            updateIdCard(text);
                        }
                    });
        }
    }

    public void onBirthdayClick() {
        // The picker opens only when the host is PersonalInfoActivity and no birthday is set yet
        // (value <= 0). An existing birthday cannot be changed here, and account.get() must be
        // non-null.
        if(!AppUtils.getInstance().isEmpty(activity)&&activity instanceof PersonalInfoActivity
                && account.get().getBirthday() <=0){
           ((PersonalInfoActivity)activity).showBirthdayPicker();
        }
    }

    /**
     * 编辑职业
     */
    public void editVocation() {
        if(!AppUtils.getInstance().isEmpty(account.get())){
            // Passes selection type 1001 with the current vocation as the preselection; the result
            // comes back under TYPE_VOCATION.
            ObjectFactory.newSelectTypeNavigator().params(
                    SelectTypeIntent.of().setSelectType(1001).setSelectParams(account.get().getVocation())).startForResult(activity,TYPE_VOCATION);
        }
    }

    public boolean isNotEmpty(String str){
        return !AppUtils.getInstance().isEmpty(str);
    }


    private void saveUploadedAvatar(UploadMediaMo mediaMo){
        AppUtils.getInstance().isEmpty(mediaMo.mediaName);
    }

    public void editAvatar() {
        if(!AppUtils.getInstance().isEmpty(account)){
            // The cast requires the host activity to be a TicketBaseActivity; the picked image
            // returns under request code TYPE_AVATAR.
            ImageUtils.pickImageFromGallery((TicketBaseActivity) activity, TYPE_AVATAR);
        }
    }


    /**
     * 修改性别
     */
    public void editGender() {
        if(!AppUtils.getInstance().isEmpty(account)){
            // Gender is chosen on a separate screen whose result returns under request code 3.
            ObjectFactory.newGenderNavigator().startForResult(activity, 3);
        }
    }

    /**
     * 修改喜好电影类型
     */
    public void editFavoriteFilmTypes(){

        if(!AppUtils.getInstance().isEmpty(account.get())){
            // Selection type 1003 with the current favourite film types. Vocation, film types and
            // hobby all return under the same request code TYPE_VOCATION.
            ObjectFactory.newSelectTypeNavigator().params(
                    SelectTypeIntent.of().setSelectType(1003).setSelectParams(account.get().getFavoriteFilmTypes())).startForResult(activity,TYPE_VOCATION);
        }

    }

    /**
     * 修改喜好
     */
    public void editHobby() {
        if(!AppUtils.getInstance().isEmpty(account.get())){
            // Selection type 1002 with the current hobby preselected, again returning under
            // TYPE_VOCATION.
            ObjectFactory.newSelectTypeNavigator().params(
                    SelectTypeIntent.of().setSelectType(1002).setSelectParams(account.get().getHobby())).startForResult(activity,TYPE_VOCATION);
        }
    }

    public void onNickname(String nickname){
    }
}
