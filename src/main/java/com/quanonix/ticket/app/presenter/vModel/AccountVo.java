/*
 * Presents a user account model to profile screens and data binding, mapping raw fields to display
 * text. Most getters substitute a localized placeholder or an empty value when the model or a
 * field is missing. Gender and life-state codes are turned into string resources by composing
 * resource names at runtime. Pipe-separated interest and hobby fields are split into lists.
 * setAccountMo swaps the wrapped model, and every getter reads this.mo on each call, so later
 * reads reflect the new model.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.Bindable;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.OptionLists;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AccountVo extends BaseVo<AccountMo> implements Serializable {

    /**
     * Gender codes; getGenderName looks up "gender_" plus the code, so "0" resolves the gender_0
     * string resource.
     */
    public static final String MALE = "0";
    public static final String FEMAIL = "1";
    //用户的生活状态名字
    public final static String SINGLE = "SINGLE";
    public final static String INLOVE = "INLOVE";//恋爱中
    public final static String MARRIED = "MARRIED";
    public final static String PARENTHOOD = "PARENTHOOD";

    public boolean checkIsNull() {
        return this.mo == null;
    }


    public AccountVo(AccountMo accountMo) {
        super(accountMo);
    }

    public AccountMo getMo() {
        return this.mo;
    }

    public void setAccountMo(AccountMo accountMo) {
        this.mo = accountMo;
    }

    public String getMobile() {
        // The phone number is passed through maskPhone for display; an absent number gives an
        // empty string instead of a placeholder.
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.mobile)
                ? AppUtils.getInstance().maskPhone(this.mo.mobile)
                : "";
    }

    public String getAccountId() {
        return
                checkIsNull()
                        ? ""
                        : this.mo.accountId;
    }

    @Bindable
    public String getNickname() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.nickname)
                ? this.mo.nickname
                : TicketApplication.getStr(R.string.nickname_is_null);
    }

    @Bindable
    public String getHeadImgUrl() {
        // Returns null rather than an empty string when there is no avatar. getHeadimgUrl below
        // returns the same value under a second name.
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.headImgUrl)
                ? this.mo.headImgUrl
                : null;
    }

    @Bindable
    public String getHeadimgUrl() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.headImgUrl)
                ? this.mo.headImgUrl
                : null;
    }

    public String getMobileCountryCode() {
        return checkIsNull()
                ? ""
                : this.mo.mobileCountryCode;
    }

    public long getBirthday() {
        // Expects the stored birthday to be a numeric string; 0 means none.
        return checkIsNull() || StringUtil.isNullOrEmpty(this.mo.birthday)
                ? 0
                : Long.parseLong(this.mo.birthday);
    }

    public String getBirthdayValue() {
        // Formats only when getBirthday is positive, so a missing or zero birthday shows the
        // birthday_is_null placeholder.
        return getBirthday() > 0
                ? DateUtil.formatDate(this.mo.birthday, "yyyy-MM-dd")
                : TicketApplication.getStr(R.string.birthday_is_null);
    }

    public String getGender() {
        // Distinguishes "no gender set", which shows the select_gender prompt, from a set code. An
        // unrecognized code makes getGenderName return an empty string, so this can also return
        // "".
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.gender)
                ? getGenderName()
                : TicketApplication.getStr(R.string.select_gender);
    }

    public String getGenderName() {
        String gender = "";
        if (this.mo != null && this.mo.gender != null) {
            int accountId = TicketApplication.getRes()
                    .getIdentifier("gender_" + this.mo.gender,
                            "string",
                            TicketApplication.getInstance().getPackageName());
            // getIdentifier returns 0 for an unknown name, and that case leaves the result empty.
            if (accountId != 0) {
                gender = TicketBaseApplication.getStr(accountId);
            }
        }
        return gender;
    }

    public String getEmail() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.email)
                ? this.mo.email
                : TicketApplication.getStr(R.string.email_is_null);
    }

    public String getCityName() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.cityName)
                ? this.mo.cityName
                : TicketApplication.getStr(R.string.please_select);
    }

    public String getStateOfLife() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.stateOfLife)
                ? getStateOfLifeName()
                : TicketApplication.getStr(R.string.please_select);
    }

    public String getStateOfLifeName() {
        String stateOfLife = "";
        if (this.mo != null && this.mo.stateOfLife != null) {
            int resId = TicketApplication.getRes()
                    .getIdentifier("status_" + this.mo.stateOfLife.toLowerCase(),
                            "string",
                            TicketApplication.getInstance().getPackageName());
            if (resId != 0)
                stateOfLife = TicketBaseApplication.getStr(resId);
        }
        return stateOfLife;
    }

    public String getFavoriteFilmTypes() {
        return checkIsNull()
                ? ""
                : this.mo.favoriteFilmTypes;
    }

    public List<String> getFilmInterestList() {

        // Splits on a literal pipe, escaped because split takes a regex, so "a|b" gives [a, b].
        // Arrays.asList yields a fixed-size list, and an empty field gives null rather than an
        // empty list.
        return !checkIsNull() && !AppUtils.getInstance().isEmpty(this.mo.favoriteFilmTypes)
                ? Arrays.asList(this.mo.favoriteFilmTypes.split("\\|"))
                : null;
    }

    public String getHobby() {
        return checkIsNull()
                ? ""
                : this.mo.hobby;
    }

    public List<String> getHobbyList() {

        return checkIsNull() || AppUtils.getInstance().isEmpty(this.mo.hobby)
                ? null
                : Arrays.asList(this.mo.hobby.split("\\|"));
    }

    public String getVocation() {
        // Without a model it shows the go_add prompt; otherwise the raw vocation value is handed
        // to OptionLists for its label.
        return checkIsNull()
                ? TicketApplication.getStr(R.string.go_add)
                : OptionLists.getIndustryLabel(this.mo.vocation);
    }

    public String getRealName() {
        // Plain getters such as this return "" for an empty field. The matching ...Value getters
        // return a localized placeholder for display instead.
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.realName)
                ? this.mo.realName
                : "";
    }

    public String getRealNameValue() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.realName)
                ? this.mo.realName
                : TicketApplication.getStr(R.string.member_card_name_is_null);
    }

    public String getIdCardNo() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.idCardNo)
                ? this.mo.idCardNo
                : "";
    }

    public String getIdCardNoValue() {
        return this.mo != null && !StringUtil.isNullOrEmpty(this.mo.idCardNo)
                ? this.mo.idCardNo
                : TicketApplication.getStr(R.string.id_card_is_null);
    }
}
