/*
 * Fetches skin, theme configuration and seat image data. Each method wraps a caller-built request
 * with its response class and listener in a typed ShawshankCallTask. It then passes the task to
 * the inherited request helper for the given category.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.service.SkinBizBase;
import com.quanonix.ticket.biz.model.SkinMo;
import com.quanonix.ticket.biz.model.SkinSeatMo;
import com.quanonix.ticket.biz.request.GetSeatImgsRequest;
import com.quanonix.ticket.biz.request.GetSkinRequest;
import com.quanonix.ticket.biz.request.GetThemeConfigsRequest;
import com.quanonix.ticket.biz.response.GetSeatImgsResponse;
import com.quanonix.ticket.biz.response.GetSkinResponse;
import com.quanonix.ticket.biz.response.GetThemeConfigsResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

public class SkinApi extends SkinBizBase {

    @Override
    public void getSkin(int category, GetSkinRequest request, MtopResultListener<SkinMo> listener) {
        request(category, new ShawshankCallTask<>(request, GetSkinResponse.class, true, 1200, listener));
    }

    /**
     * Shares SkinMo with getSkin, so both listeners get the same model type even though the
     * response classes differ.
     */
    @Override
    public void getThemeConfigs(int category, GetThemeConfigsRequest request, MtopResultListener<SkinMo> listener) {
        request(category, new ShawshankCallTask<>(request, GetThemeConfigsResponse.class, true, 1201, listener));
    }

    /**
     * The only call here whose listener takes a SkinSeatMo rather than a SkinMo.
     */
    @Override
    public void getSeatImgs(int category, GetSeatImgsRequest request, MtopResultListener<SkinSeatMo> listener) {
        request(category, new ShawshankCallTask<>(request, GetSeatImgsResponse.class, true, 1202, listener));
    }
}
