/*
 * Loads a card-level order's detail as soon as it is constructed, then loads the account's
 * extended info, and exposes loading flags, title and button texts and error dialogs through
 * observable fields. The constructor runs its steps in a fixed order: textMap is stored first
 * because initServices reads it, and the callbacks are built before reloadLevel passes
 * levelCallback to the service. A successful level query chains the account query, and a
 * successful account query stores the level number in AppCache. A failure publishes an
 * ErrorViewModel whose left button reruns the query that failed. Both queries are tagged with
 * viewId so that destroy can cancel them.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.util.SparseArray;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.CardLevelOrderParams;
import com.quanonix.ticket.app.presenter.vModel.CardLevelOrderDetailVo;
import com.quanonix.ticket.app.presenter.vModel.EmptyScanResultVo;
import com.quanonix.ticket.app.presenter.vModel.ErrorViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.AccountExtendMo;
import com.quanonix.ticket.biz.model.CardLevelOrderDetailMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.StringUtil;

public class CardLevelViewModel extends BaseViewModel {

	/**
	 * This instance's hash code is used as the request tag for both services, so cancel(viewId) in
	 * destroy targets only this view model's queries.
	 */
	private final int viewId = hashCode();

	public ObservableBoolean isLoading = new ObservableBoolean();
	public ObservableField<String> loadingMessage = new ObservableField<>();
	public ObservableBoolean isLevelVisible = new ObservableBoolean(false);
	/**
	 * Typed as Object because it carries an ErrorViewModel after a failure and an
	 * EmptyScanResultVo after destroy, so observers must check the type.
	 */
	public ObservableField<Object> dialogState = new ObservableField<>();
	public ObservableBoolean isUpgradeEnabled = new ObservableBoolean(true);
	public ObservableField<String> titleText = new ObservableField<>();
	public ObservableField<String> buttonText = new ObservableField<>();

	private OrderService cardLevelService;
	private AccountService accountService;
	private CardLevelOrderParams levelParams;

	// texts looked up by numeric key
	private SparseArray<String> textMap;
	/**
	 * This callback is handed to the level-query error dialog, and refreshCallback is handed to
	 * the account-query error dialog, so each retry reruns only the query that failed.
	 */
	private SwitchLayoutCallBack reloadCallback;
	private SwitchLayoutCallBack refreshCallback;

	public CardLevelViewModel(CardLevelOrderParams params, SparseArray<String> map) {
		this.textMap = map;
		initServices(params);
		initCallbacks();
		initSwitchCallbacks();

		reloadLevel();
	}

	private void initServices(CardLevelOrderParams params) {
		cardLevelService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
		accountService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), TicketOrderApi.class.getName());
		levelParams = params;

		// These are the initial texts shown before any response arrives; onSuccess and onFail
		// later overwrite both.
		titleText.set(textMap.get(135));
		buttonText.set(textMap.get(137));
	}

	private DefaultMtopResultListener<CardLevelOrderDetailMo> levelCallback;
	private DefaultMtopResultListener<AccountExtendMo> accountInfoCallback;

	private void initCallbacks() {
		levelCallback = new DefaultMtopResultListener<CardLevelOrderDetailMo>() {
			@Override
			public void onSuccess(CardLevelOrderDetailMo mo) {
				isLoading.set(false);

				CardLevelOrderDetailVo vo = new CardLevelOrderDetailVo(mo);
				// The constant is the receiver of equals, so any other status, including null,
				// falls into the disabled branch.
				if (CardLevelOrderDetailVo.STATUS_LEVEL_SUCCESS.equals(vo.getOrderStatus())) {
					isUpgradeEnabled.set(true);
					titleText.set(textMap.get(135));
					buttonText.set(textMap.get(138));
				} else {
					isUpgradeEnabled.set(false);
					titleText.set(textMap.get(136));
					buttonText.set(textMap.get(139));
				}
				// The account query is started only from here, so it runs only after a level query
				// succeeds, either the first time or on a retry.
				reloadAccount();
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
				// The message is set before the flag so the loading view already has its text when
				// it appears.
				loadingMessage.set(textMap.get(129));
				isLoading.set(true);
			}

			@Override
			public void onFail(int code, int retCode, String msg) {
				super.onFail(code, retCode, msg);
				isLoading.set(false);
				isUpgradeEnabled.set(false);
				titleText.set(textMap.get(136));
				buttonText.set(textMap.get(139));
				// Only a null message is replaced with the fallback text; an empty string is
				// passed through unchanged.
				if (msg == null) {
					msg = textMap.get(130);
				}
				showErrorDialog(msg, reloadCallback);
			}
		};

		accountInfoCallback = new DefaultMtopResultListener<AccountExtendMo>() {
			@Override
			public void onSuccess(AccountExtendMo mo) {
				isLoading.set(false);

				// A null model or an empty levelNumber leaves the cached level number unchanged.
				if (mo != null && !StringUtil.isNullOrEmpty(mo.levelNumber)) {
					AppCache.setLevelNumber(Integer.parseInt(mo.levelNumber));
				}
			}

            @Override
            public void onPreExecute() {
                loadingMessage.set(textMap.get(133));
				isLoading.set(true);
            }

            @Override
			public void onFail(int code, int retCode, String msg) {
				isLoading.set(false);
				if (msg == null) {
					msg = textMap.get(134);
				}
				showErrorDialog(msg, refreshCallback);
			}
		};
	}

	/**
	 * The dialog is shown by publishing a new ErrorViewModel into dialogState, with two button
	 * texts from textMap and the retry callback; observers of the field react to the change.
	 */
	private void showErrorDialog(String msg, SwitchLayoutCallBack callBack) {
		dialogState.set(new ErrorViewModel(msg, textMap.get(131),
				textMap.get(132), callBack));
	}

	private void initSwitchCallbacks() {
		reloadCallback = new SwitchLayoutCallBack() {
			@Override
			public void onClickLeft() {
				reloadLevel();
			}

			// The right button has no action in either callback.
			@Override
			public void onClickRight() {
			}
		};

		refreshCallback = new SwitchLayoutCallBack() {
			@Override
			public void onClickLeft() {
				reloadAccount();
			}

			@Override
			public void onClickRight() {
			}
		};
	}

	private void reloadLevel() {
		cardLevelService.queryCardLevelOrderDetail(viewId, levelParams.orderId, levelCallback);
	}

	private void reloadAccount() {
		accountService.queryAccountExtend(viewId, accountInfoCallback);
	}

	@Override
	public void destroy() {
		super.destroy();
		// The dialog state is reset before both pending queries are cancelled by viewId, so a
		// bound error dialog is cleared when the view model is destroyed.
		dialogState.set(new EmptyScanResultVo());
		cardLevelService.cancel(viewId);
		accountService.cancel(viewId);
	}
}
