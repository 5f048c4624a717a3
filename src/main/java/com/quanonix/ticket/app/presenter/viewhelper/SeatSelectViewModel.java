/*
 * Backs a seat-selection screen by holding the area legend and the picked-seat list as observable
 * adapter data, and by fetching seat artwork for the current cinema and film and pushing decoded
 * bitmaps into the attached seat table. The constructor creates the skin service and both
 * adapters. handleIntent then reads the cinema and film ids, applies any artwork cached in shared
 * preferences under the film id, and sends a network request whose reply may replace and re-cache
 * that artwork. Bitmaps that arrive while no seat table has been set are dropped, so setSeatTable
 * has to come before the loads finish. setAreaInfoList, setSeatList and setPrice are fed from
 * outside and update the bound flags and text.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaro.movie.seat.YunSeatTable;
import com.prisaro.movie.seat.model.AreaInfoMo;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.SelectSeatParams;
import com.quanonix.ticket.app.presenter.vModel.AreaInfoVo;
import com.quanonix.ticket.app.presenter.vModel.SeatVo;
import com.quanonix.ticket.app.presenter.vModel.SkinSeatVo;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.biz.model.SkinSeatMo;
import com.quanonix.ticket.biz.request.GetSeatImgsRequest;
import com.quanonix.ticket.biz.service.SkinBizBase;
import com.quanonix.ticket.biz.api.SkinApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.listener.LoadBitmapCallback;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ImageUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.SharedPrefsUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.List;

public class SeatSelectViewModel extends BaseViewModel {
    private String cinemaLinkId;
    private String filmId;
    private RecyclerView areaRecycler;
    private RecyclerView seatRecycler;
    private YunSeatTable seatTable;

    private SelectSeatParams launchParams;
    private AreaInfoVo soldAreaInfo;
    /**
     * Last artwork that passed isValid and was applied; the network callback compares its reply
     * against this.
     */
    private SkinSeatVo skinSeat;
    public ObservableField<AdapterModule<AreaInfoVo>> areaAdapter = new ObservableField<>();
    public ObservableField<AdapterModule<SeatVo>> seatAdapter = new ObservableField<>();

    public ObservableBoolean hasMultipleAreas = new ObservableBoolean(false);
    public ObservableBoolean hasSeats = new ObservableBoolean(false);
    public ObservableBoolean soldSeatVisible = new ObservableBoolean(false);
    public ObservableField<String> priceText = new ObservableField<>();
    /**
     * Path of the first sold-seat image, copied into the sold legend entry only when
     * addSpecialAreas runs.
     */
    private ObservableField<String> soldSeatImgUrl = new ObservableField<>();
    private SkinBizBase seatImgService;
    /**
     * List last passed to setSeatList with content, indexed by click position to find the seat to
     * remove; an empty update clears the adapter but leaves this list as it was.
     */
    private List<FlagSeatMo> selectedSeats;
    private YunSeatTable.RemoveSelectSeatListener removeSeatListener;


    /**
     * Both adapters are created here, so the setters below can call get() on them without null
     * checks.
     */
    public SeatSelectViewModel(Activity activity) {
        super(activity);
        initService();
        initAdapters();
    }

    public void initService() {
        seatImgService = ShawshankServiceManager
                .getSafeShawshankService(
                        SkinBizBase.class.getName(),
                        SkinApi.class.getName());
    }

    public void initAdapters() {
        AdapterModule<AreaInfoVo> areaAdapter = new AdapterModule<>(null, BR.areaVo, BR.areaPosition);
        this.areaAdapter.set(areaAdapter);

        AdapterModule<SeatVo> seatAdapter = new AdapterModule<>(null, BR.seatVo, BR.seatPosition);
        // Click handlers are keyed by the seatOnClick binding id, so a tap on a seat item is
        // routed to the listener below.
        seatAdapter.setOnClickListeners(createClickListeners());
        this.seatAdapter.set(seatAdapter);
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            // When parsing yields null, nothing else runs, including the image request.
            launchParams = SelectSeatParams.paramsFromIntent(intent);
            if (launchParams != null) {
                if (launchParams.cinemaVo != null) {
                    cinemaLinkId = launchParams.cinemaVo.getCinemaLinkId();
                }
                if (launchParams.scheduleVo != null) {
                    filmId = launchParams.scheduleVo.getFilmId();
                    // Artwork cached under the film id is applied at once, so the skin can show
                    // before the network reply; applySkinSeat ignores a null or invalid value.
                    SkinSeatVo cache = SharedPrefsUtil.getObject(activity, filmId, SkinSeatVo.class);
                    applySkinSeat(cache);
                }
                // Runs even when cinema or schedule is missing, in which case the matching id
                // field keeps whatever value it held before.
                requestSeatImgs();
            }
        }
    }


    private SparseArray<OnClickListener> createClickListeners() {
        SparseArray<OnClickListener> sparseArray = new SparseArray<>();
        sparseArray.append(BR.seatOnClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Positions outside the list are ignored, e.g. position 3 with three selected
                // seats does nothing.
                if (selectedSeats != null && selectedSeats.size() > position) {
                    FlagSeatMo flagSeatMo = selectedSeats.get(position);
                    if (removeSeatListener != null) {
                        removeSeatListener.removeSelectSeat(flagSeatMo);
                    }
                }
            }
        });
        return sparseArray;
    }

    /**
     * A null or empty list keeps the current items, and the multiple-areas flag is recomputed from
     * them.
     */
    public void setAreaInfoList(List<AreaInfoVo> areaInfoList) {
        if (areaInfoList != null && areaInfoList.size() > 0) {
            areaAdapter.get().items.clear();
            areaAdapter.get().items.addAll(areaInfoList);

            // Two legend entries are appended, so one real area becomes three items and
            // hasMultipleAreas turns true.
            addSpecialAreas();
        }
        if (areaAdapter.get().items.size() > 1) {
            hasMultipleAreas.set(true);
        } else {
            hasMultipleAreas.set(false);
        }
    }

    public void setSeatList(List<FlagSeatMo> seatList) {
        if (seatList != null && seatList.size() > 0) {
            selectedSeats = seatList;
            seatAdapter.get().items.clear();
            seatAdapter.get().items.addAll(SeatVo.convertToSeatVo(seatList));
        } else {
            seatAdapter.get().items.clear();
        }
        if (seatAdapter.get().items.size() > 0) {
            hasSeats.set(true);
        } else {
            hasSeats.set(false);
        }
    }

    /**
     * Horizontal list whose item spacing comes from the common_layout_height_zero dimension;
     * initSeatRecycler sets up the seat list the same way.
     */
    public void initAreaRecycler(RecyclerView recycler) {
        areaRecycler = recycler;
        SpaceItemDecoration mDecoration = new SpaceItemDecoration(
                TicketApplication.getRes().getDimensionPixelSize(R.dimen.common_layout_height_zero));
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.addItemDecoration(mDecoration);
    }

    public void initSeatRecycler(RecyclerView recycler) {
        seatRecycler = recycler;
        SpaceItemDecoration mDecoration = new SpaceItemDecoration(
                TicketApplication.getRes().getDimensionPixelSize(R.dimen.common_layout_height_zero));
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.addItemDecoration(mDecoration);
    }

    /**
     * Height is item count times common_tv_height, e.g. 4 items at 40px each gives 160px. The cast
     * requires the recycler's parent to be a LinearLayout.
     */
    public void adjustAreaHeight() {
        if (areaRecycler != null && areaAdapter.get().items != null && areaAdapter.get().items.size() > 0) {
            int areaNumber = areaAdapter.get().items.size();
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) areaRecycler.getLayoutParams();
            mParams.height = areaNumber * TicketApplication.getRes()
                    .getDimensionPixelSize(R.dimen.common_tv_height);
            areaRecycler.setLayoutParams(mParams);
        }
    }

    /**
     * The price goes through StringUtil.formatFenAsYuan and gets the money string as prefix; zero
     * or a negative value blanks the text.
     */
    public void setPrice(int price) {
        if (price > 0) {
            priceText.set(TicketApplication.getStr(R.string.money) + StringUtil.formatFenAsYuan(price));
        } else {
            priceText.set("");
        }
    }

    private void addSpecialAreas() {
        if (areaAdapter.get().items != null) {
            // 增加座位说明
            if (areaAdapter.get().items.size() == 1) {
                areaAdapter.get().items.get(0).setAreaSeatInfo(TicketApplication.getStr(R.string.can_select_seat));
            } else if (areaAdapter.get().items.size() > 1) {
                for (AreaInfoVo areaInfoVo : areaAdapter.get().items
                        ) {
                    areaInfoVo.setHasAearPrice(true);
                }
            }

            // 增加已售座位
            AreaInfoMo soldMo = new AreaInfoMo();
            soldMo.areaId = "seat_sold";
            soldMo.areaName = TicketApplication.getStr(R.string.sold_seat);
            soldAreaInfo = new AreaInfoVo(soldMo);
            soldAreaInfo.setSkinImgUrl(soldSeatImgUrl.get());
            areaAdapter.get().items.add(soldAreaInfo);

            // 增加最佳选座
            AreaInfoMo bestMo = new AreaInfoMo();
            bestMo.areaId = "image_seat_best_select_area";
            bestMo.areaName = TicketApplication.getStr(R.string.best_select_area);
            areaAdapter.get().items.add(new AreaInfoVo(bestMo));
        }
    }

    public void setRemoveSeatListener(YunSeatTable.RemoveSelectSeatListener removeSeatListener) {
        this.removeSeatListener = removeSeatListener;
    }

    // -------------------------- 皮肤相关 --------------------------
    public void requestSeatImgs() {
        // A null service means no request is sent; the view model's hashCode is passed as the
        // first argument.
        if (seatImgService != null) {
            GetSeatImgsRequest requestModel = new GetSeatImgsRequest();
            requestModel.cinemaLinkId = cinemaLinkId;
            requestModel.filmId = filmId;
            seatImgService.getSeatImgs(
                    hashCode(),
                    requestModel,
                    createSeatImgCallback()
            );
        }
    }

    private DefaultMtopResultListener<SkinSeatMo> createSeatImgCallback() {
        return new DefaultMtopResultListener<SkinSeatMo>() {
            @Override
            public void onSuccess(SkinSeatMo skinSeatMo) {
                if (skinSeatMo != null) {
                    SkinSeatVo cache = new SkinSeatVo(skinSeatMo);
                    // When no artwork has been applied yet, the reply is applied but not written
                    // to preferences.
                    if (skinSeat == null) {
                        applySkinSeat(cache);
                    } else {
                        // Because && binds tighter than ||, the reply is stored and applied when
                        // it is valid and differs from the current skin, or when both are invalid.
                        // In the second case applySkinSeat returns at once, so only the preference
                        // write takes effect.
                        if (cache.isValid() && !cache.compare(skinSeat)
                                || !cache.isValid() && !skinSeat.isValid()) {
                            SharedPrefsUtil.putString(TicketApplication.getInstance(), filmId, JsonUtil.toJson(cache));
                            applySkinSeat(cache);
                        }
                    }
                } else {
                    // A null reply blanks the cached entry and removes every bitmap from the
                    // table; skinSeat itself is left unchanged.
                    SharedPrefsUtil.putString(TicketApplication.getInstance(), filmId, "");
                    clearSeatBitmaps();
                }
            }

            @Override
            public void onFail(int eCode, int status, String msg) {
                // Failures are handled only by the base listener, so any cached artwork stays on
                // screen.
                super.onFail(eCode, status, msg);
            }
        };
    }


    /**
     * Null or invalid artwork is ignored. Otherwise skinSeat is replaced before four separate
     * bitmap loads start, each delivering through its own callback. All four share the sold-seat
     * height, while the width switches between the lover and single sizes. Each callback checks
     * seatTable when it fires, not when the load starts.
     */
    public void applySkinSeat(final SkinSeatVo seatVo) {
        if (seatVo == null || !seatVo.isValid()) {
            return;
        }
        skinSeat = seatVo;
        int width = (int) TicketBaseApplication.getInstance().getResources().getDimension(R.dimen.sold_seat_lover_image_width);
        int height = (int) TicketBaseApplication.getInstance().getResources().getDimension(R.dimen.sold_seat_image_height);
        if (!AppUtils.getInstance().isEmpty(skinSeat.getSoldLoversSeatImgs()) && skinSeat.getSoldLoversSeatImgs().size() > 0) {
            // Lists of images go through loadLocalBitmaps, and the whole list reaches the table.
            ImageUtils.loadLocalBitmaps(skinSeat.getSoldLoversSeatImgs(), width, height, new LoadBitmapCallback() {
                @Override
                public void onLoadBack(List<Bitmap> bitmaps) {
                    if (seatTable != null && !AppUtils.getInstance().isEmpty(bitmaps) && bitmaps.size() > 0) {
                        seatTable.setLoverSoldBitmapList(bitmaps);
                    }
                }
            });
        }

        if (!AppUtils.getInstance().isEmpty(skinSeat.getSoldSeatImgs()) && skinSeat.getSoldSeatImgs().size() > 0) {
            // Only the first sold image path is kept for the legend entry.
            soldSeatImgUrl.set(skinSeat.getSoldSeatImgs().get(0));
            // The width is reset from the lover size to the single-seat size; the height stays the
            // same.
            width = (int) TicketBaseApplication.getInstance().getResources().getDimension(R.dimen.sold_seat_image_width);
            ImageUtils.loadLocalBitmaps(skinSeat.getSoldSeatImgs(), width, height, new LoadBitmapCallback() {
                @Override
                public void onLoadBack(List<Bitmap> bitmaps) {
                    if (seatTable != null && !AppUtils.getInstance().isEmpty(bitmaps) && bitmaps.size() > 0) {
                        seatTable.setSeatSoldBitmapList(bitmaps);
                    }
                }
            });
        }


        if (!AppUtils.getInstance().isEmpty(skinSeat.getSelectedLoversSeatImg())) {
            width = (int) TicketBaseApplication.getInstance().getResources().getDimension(R.dimen.sold_seat_lover_image_width);
            // Single selected images go through loadBitmapsFromPath, and only the first bitmap
            // returned is used.
            ImageUtils.loadBitmapsFromPath(skinSeat.getSelectedLoversSeatImg(), width, height, new LoadBitmapCallback() {
                @Override
                public void onLoadBack(List<Bitmap> bitmaps) {
                    if (seatTable != null && bitmaps != null && bitmaps.size() > 0) {
                        if (!AppUtils.getInstance().isEmpty(bitmaps.get(0))) {
                            seatTable.setLoverSelectedBimap(bitmaps.get(0));
                        }
                    }
                }
            });
        }

        if (!AppUtils.getInstance().isEmpty(skinSeat.getSelectedSeatImg())) {
            width = (int) TicketBaseApplication.getInstance().getResources().getDimension(R.dimen.sold_seat_image_width);
            ImageUtils.loadBitmapsFromPath(skinSeat.getSelectedSeatImg(), width, height, new LoadBitmapCallback() {
                @Override
                public void onLoadBack(List<Bitmap> bitmaps) {
                    if (seatTable != null && bitmaps != null && bitmaps.size() > 0) {
                        if (!AppUtils.getInstance().isEmpty(bitmaps.get(0))) {
                            seatTable.setSeatSelectedBitmap(bitmaps.get(0));
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no table is attached; otherwise all four bitmap slots are set to null.
     */
    public void clearSeatBitmaps() {
        if (seatTable != null) {
            seatTable.setSeatSelectedBitmap(null);
            seatTable.setSeatSoldBitmapList(null);
            seatTable.setLoverSelectedBimap(null);
            seatTable.setLoverSoldBitmapList(null);
        }
    }

    /**
     * Callbacks read this field when they fire, so a table set later still receives loads that
     * complete after this call.
     */
    public void setSeatTable(YunSeatTable seatTable) {
        this.seatTable = seatTable;
    }
}
