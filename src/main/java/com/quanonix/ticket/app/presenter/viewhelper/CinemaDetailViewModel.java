/*
 * Drives a cinema detail screen. Once setCinema hands in a cinema, it builds the title bar and
 * asks the cinema service for that cinema's detail, tagging the request with this object's hash
 * code so destroy can cancel it. A successful answer is wrapped in CinemaDetailVo and passed to
 * the hall-type tag view, the special-offer adapter and the photo adapter, and each of these also
 * sets a visibility flag. An empty answer or a failure is shown through stateView instead. The
 * remaining public methods react to clicks by opening photo previews, the map, the goods page or
 * the phone dialer.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.builder.PhotoPreviewIntent;
import com.quanonix.ticket.app.presenter.intent.SelectCinemaIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaDetailVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.PhotoStillVo;
import com.quanonix.ticket.app.ui.widget.HallTypeView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CinemaDetailViewModel extends BaseViewModel {

    /**
     * Holds the empty or error page state. loadDetail writes to it when the detail is missing or
     * the request fails, and hides its button on success.
     */
    public LoadingStateViewModel stateView = new LoadingStateViewModel();

    /**
     * Obtained once in the constructor. loadDetail uses it, and destroy uses it to cancel by the
     * same hash-code tag.
     */
    private CinemaService  cinemaService;

    public ObservableField<CinemaVo> cinema = new ObservableField<>();


    /**
     * Set only from a non-empty service answer. The update and open methods read it, so it is null
     * before the first success.
     */
    public ObservableField<CinemaDetailVo> cinemaDetail = new ObservableField<>();

    /**
     * 影厅格式Tag
     */
    private HallTypeView hallTypeView;



    /**
     * 头部相关
     */
    public CommonHeaderContract.View headerView;

    //影院照片总数
    public ObservableField<String> photoCountText = new ObservableField<>(TicketApplication.getStr(R.string.cinema_photo_total_number,0));

    /**
     * 优惠活动
     */
    public ObservableField<AdapterModule<CinemaSpecialOfferVo>> specialOffers = new ObservableField<>();
    /**
     * Derived from the adapter's items after each update, not from the latest answer alone.
     */
    public ObservableBoolean hasSpecialOffers = new ObservableBoolean(false);


    /**
     * 影院照片预览
     */
    public ObservableField<AdapterModule<PhotoStillVo>> stillsAdapter = new ObservableField<>();
    /**
     * Derived from the photo adapter's items in updateStills.
     */
    public ObservableBoolean hasStills = new ObservableBoolean(false);


    /**
     * 构造方法
     *
     * @param activity
     */
    public CinemaDetailViewModel(Activity activity) {
        // The service must exist before any load. The adapters are created here once and only
        // refilled later, while the header waits for setCinema.
        super(activity);
        initService();
        initAdapters();
    }

    public void initHeader(){
        // Shows the left back icon, hides the right label (its text is null) and uses the cinema
        // detail string as the title.
        headerView = new TitleBarVo(View.VISIBLE,TicketApplication.getStr(R.string.iconf_xiangzuojiantou),View.GONE, null,TicketApplication.getStr(R.string.cinema_detail));
    }


    /**
     * 初始化service
     */
    public void initService(){
        cinemaService = ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());
    }


    public void setCinema(CinemaVo vo){
        // A null or empty cinema is ignored: nothing is set, no header is built and no request is
        // sent.
        if(!AppUtils.getInstance().isEmpty(vo)){
            cinema.set(vo);
            initHeader();
            loadDetail();
        }
    }



    public void initAdapters(){
        // The adapter starts with no items, and updateSpecialOffers fills its items list later.
        // The two BR ids name the binding variables for each row's item and position.
        AdapterModule<CinemaSpecialOfferVo> spAdapter = new AdapterModule<CinemaSpecialOfferVo>(null,BR.specialVo,BR.specialPosition);
        specialOffers.set(spAdapter);

        AdapterModule<PhotoStillVo> pAdapter = new AdapterModule<PhotoStillVo>(null,BR.photoVo,BR.photoPosition);
        // Only the photo rows get a click listener, keyed by the imageOnClick binding id.
        pAdapter.setClickListeners(createClickListeners());
        stillsAdapter.set(pAdapter);
    }


    private SparseArray<OnClickListener> createClickListeners(){
        SparseArray<OnClickListener> listeners = new SparseArray<OnClickListener>();
        listeners.append(BR.imageOnClick,new OnClickListener() {
            @Override
            public void onClick(int index) {
                // index is the tapped row's position, which openStill uses as the pager's start
                // position.
                openStill(index);
            }
        });
        return listeners;
    }

    public void reload(){
        // Reruns loadDetail for the cinema already set. Before setCinema it does nothing, because
        // the cinema is still empty.
        loadDetail();
    }


    /**
     * reqeust影院详情
     *
     * @return void
     */
    private void loadDetail(){
        // The cinema and its link id must both be non-empty. Otherwise no request is made and no
        // loading dialog appears.
        if(!AppUtils.getInstance().isEmpty(cinema.get()) && !AppUtils.getInstance().isEmpty(cinema.get().getCinemaLinkId())){
            // The hash code is the request tag that destroy passes to cancel.
            cinemaService.requestDetail(this.hashCode(), cinema.get().getCinemaLinkId(), new DefaultMtopResultListener() {

                @Override
                public void onSuccess(Object result) {
                    handleDetail((CinemaDetailMo)result);
                }

                @Override
                public void onPreExecute() {
                    // The loading dialog needs a live activity, so it is skipped once the screen
                    // is finishing.
                    if(activity != null && !activity.isFinishing()){
                        DialogManager.getInstance().showLoading(activity,TicketApplication.getStr(R.string.loading_cinema_detail),false);
                    }
                }

                /**
                 * 结果处理
                 *
                 * @return void
                 */
                public void handleDetail(CinemaDetailMo model){
                    // The dialog is dismissed here on both branches and also in onFail, so a
                    // request that completes by either callback closes it.
                    DialogManager.getInstance().dismissLoading();
                    if(!AppUtils.getInstance().isEmpty(model)){
                        stateView.setShowButton(false);
                        // The three updates below all read this new value, so it must be set
                        // first.
                        cinemaDetail.set(new CinemaDetailVo(model));
                        updateHallTags();
                        updateSpecialOffers();
                        updateStills();
                    }else{
                        // An empty answer passes false, false and 0, while onFail passes true,
                        // true and an error image.
                        ViewStateApplier.applyState(stateView,TicketApplication.getStr(R.string.no_found_cinema_detail), false, false, 0);
                    }
                }


                @Override
                public void onFail(int api, int var, String data) {
                    DialogManager.getInstance().dismissLoading();
                    // An empty error text from the service is replaced by the generic system error
                    // string.
                    String msg = AppUtils.getInstance().isEmpty(data) ? TicketApplication.getStr(R.string.system_error_tips) : data;
                    ViewStateApplier.applyState(stateView,msg, true, true, R.mipmap.net_work_error);
                }

            });
        }
    }

    public void updateHallTags(){
        // Nothing happens until setHallTypeView has supplied the view.
        if(hallTypeView != null){
            if(!AppUtils.getInstance().isEmpty(cinemaDetail.get().getHallTypeTags())){
                // Tags arrive as one pipe-separated string. The pipe is escaped because split
                // takes a regular expression, so "IMAX|4DX" becomes the two tags IMAX and 4DX.
                List<String> tags = Arrays.asList(cinemaDetail.get().getHallTypeTags().split("\\|"));
                hallTypeView.setTags(tags);
            }else{
                // An empty tag string clears the tags.
                hallTypeView.setTags(null);
            }
        }
    }




    public void updateSpecialOffers(){
        // A missing or empty offer list leaves the previous items in place.
        if(cinemaDetail.get() != null && cinemaDetail.get().cinemaSpecialOfferVoList != null && cinemaDetail.get().cinemaSpecialOfferVoList.size() > 0){
            List<CinemaSpecialOfferVo> offers = cinemaDetail.get().cinemaSpecialOfferVoList;
            specialOffers.get().items.clear();
            // Only the final offer gets setLast(true), so with three offers only the third is
            // flagged. The flag is set on the object from the detail itself before it is copied
            // in.
            offers.get(offers.size() - 1).setLast(true);
            specialOffers.get().items.addAll(offers);
        }
        // The flag follows whatever the adapter holds after the step above, so an answer without
        // offers keeps the earlier ones shown.
        if(specialOffers.get().items != null && specialOffers.get().items.size() >0){
            hasSpecialOffers.set(true);
        }else{
            hasSpecialOffers.set(false);
        }
    }

    public void updateStills(){
        if(cinemaDetail.get() != null && cinemaDetail.get().getAllStills() != null && cinemaDetail.get().getAllStills().size() > 0){
            List<PhotoStillVo> still = new ArrayList<PhotoStillVo>();
            List<String> stillStr = cinemaDetail.get().getAllStills();
            for(String sId : stillStr){
                // Each still string becomes one PhotoStillVo, with false as its second argument.
                PhotoStillVo vo = new PhotoStillVo(sId,false);
                still.add(vo);
            }
            // Clearing and then adding replaces the old photos rather than appending to them.
            stillsAdapter.get().items.clear();
            stillsAdapter.get().items.addAll(still);
        }
        if(stillsAdapter.get().items != null && stillsAdapter.get().items.size() > 0){
            hasStills.set(true);
            // The count text is refreshed only when photos exist. With five photos the resource is
            // filled with 5, and with none the text keeps its last value, starting from 0.
            photoCountText.set(TicketApplication.getStr(R.string.cinema_photo_total_number,stillsAdapter.get().items.size()));
        }else{
            hasStills.set(false);
        }
    }


    public void openStillsPage(){
        // Needs a live activity and at least one still. The casts to ArrayList assume getAllStills
        // returns an ArrayList instance at run time, and the source name passed is the activity's
        // class name.
        if(activity != null && !AppUtils.getInstance().isEmpty(cinemaDetail.get()) && cinemaDetail.get().getAllStills() != null && cinemaDetail.get().getAllStills().size() > 0){
            List<String> ids = new ArrayList<>();
            ids.addAll(cinemaDetail.get().getAllStills());
            ObjectFactory.newNineGridNavigator().params(PhotoPreviewIntent.of().setPhotos((ArrayList) cinemaDetail.get().getAllStills()).setPhotoUrls((ArrayList) cinemaDetail.get().getAllStills()).setSourceName(activity.getClass().getName())).start(activity);
        }
    }


    public void openStill(int index){
        if(activity != null && !AppUtils.getInstance().isEmpty(cinemaDetail) && cinemaDetail.get().getAllStills() != null && cinemaDetail.get().getAllStills().size() > 0){
            // The pager gets every still and starts at the tapped index.
            ObjectFactory.newPagerImageNavigator().params(PhotoPreviewIntent.of().setPhotoUrls((ArrayList) cinemaDetail.get().getAllStills()).setPosition(index)).start(activity);
        }
    }


    public void openCinemaInfo(){
        if(activity != null && !AppUtils.getInstance().isEmpty(cinema.get())){
            // Passes the cinema as it was handed in, not the loaded detail, to the map navigator.
            ObjectFactory.newCinemaMapNavigator().params(SelectCinemaIntentBuilder.create().setSelectCinema(cinema.get())).start(activity);
        }
    }

    public void openSchedule(){
        if(activity != null && !AppUtils.getInstance().isEmpty(cinema.get())){
            // The goods page and the pages after it read the chosen cinema from AppCache.
            AppCache.setCinemaVo(cinema.get());
            ObjectFactory.newSelectGoodsNavigator().params(GoodSelectIntent.create().setSelectCinema(cinema.get())).start(activity);
        }
    }

    /**
     * 拨打电话
     *
     * @return void
     */
    public void dialPhone(){
        // Without a live activity, a cinema or a phone number, a toast is shown instead.
        if(activity != null && !AppUtils.getInstance().isEmpty(cinema.get()) && !AppUtils.getInstance().isEmpty(cinema.get().getPhone())){
            try{
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. Any exception from starting it is caught and dropped.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + cinema.get().getPhone()));
                activity.startActivity(intent);
            }catch(Exception e){

            }
        }else{
            AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.no_mobile_number_warn_tips));
        }
    }



    @Override
    public void destroy() {
        if(cinemaService != null){
            // Cancels the pending detail request with the tag loadDetail used, before the base
            // class tears down.
            cinemaService.cancel(this.hashCode());
        }
        super.destroy();
    }






    /**
     * Must be called before the detail arrives for updateHallTags to set tags. A later call does
     * not apply tags that were already loaded.
     */
    public void setHallTypeView(HallTypeView hallTypeView) {
        this.hallTypeView = hallTypeView;
    }
}
