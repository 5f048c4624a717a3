/*
 * Turns a list of banner models into BannerVo objects at construction, skipping entries that
 * AppUtils treats as empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerListVo extends BaseVo<List<BannerMo>> {

	private List<BannerVo> bannerList;

	public BannerListVo(List<BannerMo> mo) {
		super(mo);
		loadBanners();
	}
	
	public List<BannerVo> getBannerList() {
		return bannerList;
	}

	protected void loadBanners() {
		// bannerList remains null, not empty, when the source list is empty.
		if(!AppUtils.getInstance().isEmpty(mo)) {
			bannerList = new ArrayList<BannerVo>();
			for(BannerMo bannerMo : mo) {
				if (!AppUtils.getInstance().isEmpty(bannerMo)) {
					BannerVo vo = new BannerVo(bannerMo);
					bannerList.add(vo);
				}
			}
		}
	}
}
