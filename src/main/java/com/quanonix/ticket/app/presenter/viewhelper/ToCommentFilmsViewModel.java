/*
 * Loads the films awaiting a comment and shows them through a list adapter, with a loading-state
 * model for the empty and error views. loadFilms sends a request tagged with hashCode(). Its
 * listener shows a loading dialog first. On a cache hit or a success it rebuilds films from the
 * result, each item carrying logic.growthValue; on failure it shows an error state. destroy
 * cancels by the same tag, and onFilmClick opens the comment screen for the tapped item.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.View;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.intent.GrowthIntentdata;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.request.ToCommentFilmsRequest;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToCommentFilmsViewModel extends BaseViewModel
{

    public ToCommentFilmsViewModel(Activity activity)
    {
        super(activity);
        statusState = new LoadingStateViewModel();
        films = new ArrayList<>();
        titleBar = new TitleBarVo(View.VISIBLE, TicketBaseApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketBaseApplication.getStr(R.string.to_comment_films));
        // Starts with no items until showFilms calls setItems; BR.item and BR.itemPosition are the
        // binding variables each row receives.
        adapter = new AdapterModule<>(null, BR.item, BR.itemPosition);
        service = ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName());
    }

    public void loadFilms()
    {
        // The listener may get cached data through hitCache and then the network result through
        // onSuccess; both paths end in showFilms.
        service.getCommentFilms(hashCode(), new ToCommentFilmsRequest(), new MtopResultListener() {

            @Override
            public void onSuccess(Object result)
            {
                showFilms((List)result);
            }

            public void showFilms(List<FilmSimpleMo> list)
            {
                DialogManager.getInstance().dismissLoading();
                // Clearing first keeps a cache hit followed by onSuccess from adding every film
                // twice.
                films.clear();
                if(list != null && list.size() > 0)
                {
                    statusState.setShowButton(false);
                    FilmSimpleVo filmVo;
                    for(Iterator iterator = list.iterator(); iterator.hasNext(); films.add(filmVo))
                    {
                        FilmSimpleMo filmMo = (FilmSimpleMo)iterator.next();
                        filmVo = new FilmSimpleVo(filmMo);
                        // logic must be assigned before a non-empty result arrives, since it is
                        // dereferenced for every item.
                        filmVo.setGrowthValue(logic.growthValue);
                    }

                    adapter.setItems(films);
                } else
                {
                    // A null or empty list shows the empty-comment state; films has already been
                    // cleared by then.
                    ViewStateApplier.applyState(statusState, TicketApplication.getStr(R.string.empty_common), false, true, R.mipmap.empty_comment);
                }
            }

            public void handleCache(boolean flag, List<FilmSimpleMo> list)
            {
                // A false flag ignores the cached data and leaves the screen waiting for the
                // network result.
                if(flag)
                    showFilms(list);
            }

            @Override
            public void hitCache(boolean flag, Object cacheResult)
            {
                handleCache(flag, (List)cacheResult);
            }

            @Override
            public void onFail(int resultCode, int errorCode, String message)
            {
                DialogManager.getInstance().dismissLoading();
                // The server's message text is shown directly in the error state.
                ViewStateApplier.applyState(statusState, message, true, true, R.mipmap.net_work_error);
            }

            @Override
            public void onPreExecute()
            {
                DialogManager.getInstance().showLoading(activity, "", true);
            }
        });
    }

    public void onFilmClick(int position)
    {
        // position must be a valid index into films as it was when last shown.
        ObjectFactory.newFilmCommentNavigator().params(FilmCommentIntent.create().setFilm(films.get(position))).start(activity);
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // Passes the same hashCode tag that loadFilms used, so only this instance's requests are
        // targeted.
        service.cancel(hashCode());
    }

    public LoadingStateViewModel statusState;
    public List<FilmSimpleVo> films;
    public TitleBarVo titleBar;
    public AdapterModule<FilmSimpleVo> adapter;
    public GrowthIntentdata logic;
    CommentService service;
}
