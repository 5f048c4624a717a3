/*
 * Declares the discovery and article calls as abstract methods that each take an int id, a request
 * object and an MtopResultListener. Concrete helpers build GetArticleInfoRequest and
 * GetArticlesRequest objects from plain arguments, which callers then pass to getArticleInfo or
 * getArticles. requestArticles only forwards to getArticles.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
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
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import java.util.List;

/**
 * Calls that DiscoveryRemote sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class ArticleService extends ShawshankService {

    public abstract void getDiscoveryInfo(int callbackId, GetDiscoveryInfoRequest request, MtopResultListener<DiscoveryInfoMo> listener);

    public abstract void getDiscoveryArticleDetail(int callbackId, GetDiscoveryArticleDetailRequest request, MtopResultListener<ArticleMo> listener);

    /**
     * Takes a request built by buildArticlesRequest or filled by hand.
     */
    public abstract void getArticles(int callbackId, GetArticlesRequest request, MtopResultListener<ArticlesMo> listener);

    /**
     * Pairs with buildArticleInfoRequest, which sets only articleId.
     */
    public abstract void getArticleInfo(int callbackId, GetArticleInfoRequest request, MtopResultListener<ArticleInfoExMo> listener);

    public abstract void getDiscoveryInfoSupportActivity(int requestId, GetDiscoveryInfoSupportActivityRequest request, MtopResultListener<DiscoveryActivityMo> listener);

    public abstract void getActivityInfos(int callbackId, GetActivityInfosRequest request, MtopResultListener<List<ActivityInfoMo>> listener);

    /**
     * Alias of getArticles; the request is passed on as given, not rebuilt.
     */
    public void requestArticles(int callbackId, GetArticlesRequest request, MtopResultListener<ArticlesMo> listener) {
        getArticles(callbackId, request, listener);
    }

    /**
     * Returns a new request with only articleId set; a null articleId is stored as is.
     */
    public GetArticleInfoRequest buildArticleInfoRequest(String articleId) {
        GetArticleInfoRequest request = new GetArticleInfoRequest();
        request.articleId = articleId;
        return request;
    }

    /**
     * Copies all five arguments into a new GetArticlesRequest; pageNo and pageSize are not
     * checked, so zero or negative values are kept as given.
     */
    public GetArticlesRequest buildArticlesRequest(String cinemaLinkId, String cityCode, String type, int pageNo, int pageSize) {
        GetArticlesRequest request = new GetArticlesRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cityCode = cityCode;
        request.type = type;
        request.pageNo = pageNo;
        request.pageSize = pageSize;
        return request;
    }
}
