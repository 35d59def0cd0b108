package com.bytedance.android.live.wallet.mvp.view;

import com.bytedance.android.live.wallet.model.CheckOrderOriginalResult;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.PayRequest;

/**
 * A charge page as {@link com.bytedance.android.live.wallet.mvp.presenter.PayPresenter} drives it:
 * the deals as they load, the loading dialog while a purchase runs, and the purchase's outcome.
 */
public interface LoadingDialog {
    /** A purchase is under way; {@code type} is the pay way's. */
    void showLoading(int type);

    void dismissLoading();

    /** The deals are being asked for. */
    void onLoadStart();

    void onDealsLoaded(DiamondPanelResponse response);

    /** The deals could not be loaded. */
    void onLoadFailed(Exception e, int code);

    void onLoadError(Exception e);

    /** The order of a purchase is ready to pay. */
    void onDataLoaded(PayRequest request);

    void showNetworkError();

    /** The purchase was paid and the server counted it: {@code rechargeAmount} diamonds. */
    void onOrderChecked(int rechargeAmount, CheckOrderOriginalResult result);

    /** The purchase did not go through (not paid, or the order could not be made). */
    void onActionError(Exception error, int payType);

    void onEmptyClick();
}
