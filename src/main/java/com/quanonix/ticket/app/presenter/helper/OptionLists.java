/*
 * Turns stored option keys into localized labels by building string resource names at runtime. It
 * also supplies the fixed key and label pairs for the industry, interest and film-type pickers. A
 * resource name is the lowercased key after an optional prefix, so "CLOTHING" resolves through
 * industry_clothing. A key with no matching resource is skipped, or replaced by the go_add text.
 * Each option method builds a new list on every call, in picker order, and reads labels in the
 * locale current at that moment.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.SelectParamVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 常用下拉列表集合
 */
public class OptionLists {

	/** 根据数据的key变量列表，获取已国际化的数据 */
	public static List<String> buildLocalizedLabels(String resPrefix, List<String> dataVarArray) {
		// Empty or null input returns null rather than an empty list.
		if (AppUtils.getInstance().isEmpty(dataVarArray)) {
			return null;
		}
		List<String> mValues = new ArrayList<String>();
		for (String dataVar : dataVarArray) {
			// Null keys and unknown keys are skipped, so the result can be shorter than the input
			// and positions may no longer line up with it.
			if (dataVar == null) {
				continue;
			}

			// getIdentifier returns 0 when the name has no string resource. Example: prefix
			// "interest_" with "PHOTO" looks up interest_photo.
			int id = TicketApplication.getRes().getIdentifier(resPrefix + dataVar.toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
			if (id != 0) {
				mValues.add(TicketApplication.getStr(id));
			}
		}

		return mValues;
	}

	/** 根据数据的key变量，获取已国际化的所属行业 */
	public static List<String> buildIndustryLabels(String dailyIntrest) {
		// The result holds at most one label: an empty key returns null and an unknown key returns
		// an empty list.
		if (AppUtils.getInstance().isEmpty(dailyIntrest)) {
			return null;
		}
		List<String> mValues = new ArrayList<String>();

		int id = TicketApplication.getRes().getIdentifier("industry_" + dailyIntrest.toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
		if (id != 0) {
			mValues.add(TicketApplication.getStr(id));
		}

		return mValues;
	}

	/** 根据所属行业的key变量，获取已国际化的数据， 如：CLOTHING */
	public static String getIndustryLabel(String industry) {
		// The go_add text stands in for both an empty key and an unknown one.
		if (AppUtils.getInstance().isEmpty(industry)) {
			return TicketApplication.getStr(R.string.go_add);
		}
		int id = TicketApplication.getRes().getIdentifier("industry_" + industry.toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
		if (id != 0) {
			return TicketApplication.getStr(id);
		}

		return TicketApplication.getStr(R.string.go_add);
	}

	/**
	 * Seventeen industry options; each key is the value that gets stored and is later passed to
	 * getIndustryLabel.
	 */
	public static List<SelectParamVo> getIndustryOptions() {
		List<SelectParamVo> industryList = new ArrayList<SelectParamVo>();
		industryList.add(new SelectParamVo("STUDENT", TicketBaseApplication.getStr(R.string.industry_student)));
		industryList.add(new SelectParamVo("CONSTRUCTION", TicketBaseApplication.getStr(R.string.industry_construction)));
		industryList.add(new SelectParamVo("MEDICINE", TicketBaseApplication.getStr(R.string.industry_medicine)));
		industryList.add(new SelectParamVo("CHEMICAL", TicketBaseApplication.getStr(R.string.industry_chemical)));
		industryList.add(new SelectParamVo("FINANCIAL", TicketBaseApplication.getStr(R.string.industry_financial)));
		industryList.add(new SelectParamVo("MACHINE", TicketBaseApplication.getStr(R.string.industry_machine)));
		industryList.add(new SelectParamVo("CLOTHING", TicketBaseApplication.getStr(R.string.industry_clothing)));
		industryList.add(new SelectParamVo("EDUCATION", TicketBaseApplication.getStr(R.string.industry_education)));
		industryList.add(new SelectParamVo("ELECTRON", TicketBaseApplication.getStr(R.string.industry_electron)));
		industryList.add(new SelectParamVo("MEDIA", TicketBaseApplication.getStr(R.string.industry_media)));
		industryList.add(new SelectParamVo("FOODSERVICE", TicketBaseApplication.getStr(R.string.industry_food_service)));
		industryList.add(new SelectParamVo("TRANSPORT", TicketBaseApplication.getStr(R.string.industry_transport)));
		industryList.add(new SelectParamVo("IT", TicketBaseApplication.getStr(R.string.industry_it)));
		industryList.add(new SelectParamVo("TELECOM", TicketBaseApplication.getStr(R.string.industry_telecom)));
		industryList.add(new SelectParamVo("POWER", TicketBaseApplication.getStr(R.string.industry_power)));
		industryList.add(new SelectParamVo("TOURING", TicketBaseApplication.getStr(R.string.industry_touring)));
		industryList.add(new SelectParamVo("OTHER", TicketBaseApplication.getStr(R.string.industry_other)));
		return industryList;
	}

	/**
	 * Eleven interest options. Each key, lowercased after "interest_", names its own label
	 * resource, so buildLocalizedLabels("interest_", keys) returns these labels.
	 */
	public static List<SelectParamVo> getInterestOptions() {
		List<SelectParamVo> interestList = new ArrayList<SelectParamVo>();
		interestList.add(new SelectParamVo("PHOTO", TicketBaseApplication.getStr(R.string.interest_photo)));
		interestList.add(new SelectParamVo("TRAVEL", TicketBaseApplication.getStr(R.string.interest_travel)));
		interestList.add(new SelectParamVo("DANCE", TicketBaseApplication.getStr(R.string.interest_dance)));
		interestList.add(new SelectParamVo("SONGS", TicketBaseApplication.getStr(R.string.interest_songs)));
		interestList.add(new SelectParamVo("MOVIE", TicketBaseApplication.getStr(R.string.interest_movie)));
		interestList.add(new SelectParamVo("SHOPPING", TicketBaseApplication.getStr(R.string.interest_shopping)));
		interestList.add(new SelectParamVo("SING", TicketBaseApplication.getStr(R.string.interest_sing)));
		interestList.add(new SelectParamVo("SPORT", TicketBaseApplication.getStr(R.string.interest_sport)));
		interestList.add(new SelectParamVo("PET", TicketBaseApplication.getStr(R.string.interest_pet)));
		interestList.add(new SelectParamVo("GAME", TicketBaseApplication.getStr(R.string.interest_game)));
		interestList.add(new SelectParamVo("COOKING", TicketBaseApplication.getStr(R.string.interest_cooking)));

		return interestList;
	}

	/**
	 * Twelve film-type options; each key lowercased is already the name of its label resource.
	 */
	public static List<SelectParamVo> getFilmTypeOptions(){
		List<SelectParamVo> filmTypeList = new ArrayList<>();
		filmTypeList.add(new SelectParamVo("SCIENCE_FICTION_FILM", TicketBaseApplication.getStr(R.string.science_fiction_film)));
		filmTypeList.add(new SelectParamVo("FEATURE_FILM", TicketBaseApplication.getStr(R.string.feature_film)));
		filmTypeList.add(new SelectParamVo("ROMANCE_FILM", TicketBaseApplication.getStr(R.string.romance_film)));
		filmTypeList.add(new SelectParamVo("HORROR_FILM", TicketBaseApplication.getStr(R.string.horror_film)));
		filmTypeList.add(new SelectParamVo("YOUTH_FILM", TicketBaseApplication.getStr(R.string.youth_film)));
		filmTypeList.add(new SelectParamVo("CARTOON_FILM", TicketBaseApplication.getStr(R.string.cartoon_film)));
		filmTypeList.add(new SelectParamVo("SUSPENSE_FILM", TicketBaseApplication.getStr(R.string.suspense_film)));
		filmTypeList.add(new SelectParamVo("DOCUMENT_FILM", TicketBaseApplication.getStr(R.string.document_film)));
		filmTypeList.add(new SelectParamVo("COMEDY_FILM", TicketBaseApplication.getStr(R.string.comedy_film)));
		filmTypeList.add(new SelectParamVo("ACTION_FILM", TicketBaseApplication.getStr(R.string.action_film)));
		filmTypeList.add(new SelectParamVo("FICTION_FILM", TicketBaseApplication.getStr(R.string.fiction_film)));
		filmTypeList.add(new SelectParamVo("WAR_FILM", TicketBaseApplication.getStr(R.string.war_film)));

		return filmTypeList;
	}
}
