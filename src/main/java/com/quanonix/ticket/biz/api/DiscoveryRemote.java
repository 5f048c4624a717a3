/*
 * Implements ArticleService's discovery and article calls as thin asynchronous wrappers that keep
 * no state. Each method takes a request the caller has already built. It pairs that request with
 * the response class that parses the reply, a fixed integer value and the typed listener in a
 * ShawshankCallTask. The task goes, with the caller's id, to the inherited request helper, and the
 * listener is the only way results come back.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.model.ActivityInfoMo;
import com.quanonix.ticket.biz.model.ArticleInfoExMo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.biz.model.ArticlesMo;
import com.quanonix.ticket.biz.model.DiscoveryActivityMo;
import com.quanonix.ticket.biz.model.DiscoveryInfoMo;
import com.quanonix.ticket.biz.request.GetActivityInfosRequest;
import com.quanonix.ticket.biz.request.GetArticleInfoRequest;
import com.quanonix.ticket.biz.request.GetArticlesRequest;
import com.quanonix.ticket.biz.request.GetDiscoveryArticleDetailRequest;
import com.quanonix.ticket.biz.request.GetDiscoveryInfoRequest;
import com.quanonix.ticket.biz.request.GetDiscoveryInfoSupportActivityRequest;
import com.quanonix.ticket.biz.response.DiscoveryInfoResponse;
import com.quanonix.ticket.biz.response.GetActivityInfosResponse;
import com.quanonix.ticket.biz.response.GetArticleDetailResponse;
import com.quanonix.ticket.biz.response.GetArticleInfoResponse;
import com.quanonix.ticket.biz.response.GetArticlesResponse;
import com.quanonix.ticket.biz.response.GetDiscoveryInfoSupportActivityResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

import java.util.List;

public class DiscoveryRemote extends ArticleService {
    @Override
    public void getDiscoveryInfo(int callbackId, GetDiscoveryInfoRequest request, MtopResultListener<DiscoveryInfoMo> listener) {
        // The fourth argument is a fixed value for each method (1000, 1010, 1020, 1040, 1050), and
        // one value is reused further down.
        request(callbackId, new ShawshankCallTask<>(request, DiscoveryInfoResponse.class, true, 1000, listener));
    }

    @Override
    public void getDiscoveryArticleDetail(int callbackId, GetDiscoveryArticleDetailRequest request, MtopResultListener<ArticleMo> listener) {
        request(callbackId, new ShawshankCallTask<>(request, GetArticleDetailResponse.class, true, 1010, listener));
    }

    @Override
    public void getArticles(int callbackId, GetArticlesRequest request, MtopResultListener<ArticlesMo> listener) {
        request(callbackId, new ShawshankCallTask<>(request, GetArticlesResponse.class, true, 1020, listener));
    }

    @Override
    public void getArticleInfo(int callbackId, GetArticleInfoRequest request, MtopResultListener<ArticleInfoExMo> listener) {
        // This passes 1020, the same value getArticles uses, so the two tasks differ only in
        // request type, response class and listener type.
        request(callbackId, new ShawshankCallTask<>(request, GetArticleInfoResponse.class, true, 1020, listener));
    }

    @Override
    public void getDiscoveryInfoSupportActivity(int requestId, GetDiscoveryInfoSupportActivityRequest request, MtopResultListener<DiscoveryActivityMo> listener) {
        // The id parameter is named requestId here, but it is forwarded exactly as callbackId is
        // in the sibling methods.
        request(requestId, new ShawshankCallTask<>(request, GetDiscoveryInfoSupportActivityResponse.class, true, 1040, listener));
    }

    @Override
    public void getActivityInfos(int callbackId, GetActivityInfosRequest request, MtopResultListener<List<ActivityInfoMo>> listener) {
        // The listener receives a plain List of ActivityInfoMo rather than a wrapper model, so the
        // response class paired here has to yield that list shape.
        request(callbackId, new ShawshankCallTask<>(request, GetActivityInfosResponse.class, true, 1050, listener));
    }
}
