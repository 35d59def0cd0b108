package com.bytedance.android.live.wallet.mvp.presenter;

import android.content.Context;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.wallet.api.DealProvider;
import com.bytedance.android.live.wallet.model.CheckOrderOriginalResult;
import com.bytedance.android.live.wallet.mvp.view.LoadingDialog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;

/**
 * A charge page's work: its deals from the page's {@link DealProvider}, and a deal's purchase, made
 * as the recharge dialog's ({@link RechargePresenter}: pre-ordered on the server, paid through the
 * host's wallet). The page hears the deals, the loading while a purchase runs and its outcome.
 */
public class PayPresenter implements RechargePresenter.IView {
    private final RechargePresenter recharge;
    private LoadingDialog view;

    /** {@code chargeReason}, {@code requestPage} and {@code source} name the page for its reports, which the page sends. */
    public PayPresenter(Context context, DealProvider provider, String chargeReason, String requestPage, int source) {
        this.recharge = new RechargePresenter(context, this, provider);
    }

    public void attachView(LoadingDialog view) {
        this.view = view;
    }

    /** Asks the deals again. */
    public void refresh() {
        if (view != null) {
            view.onLoadStart();
        }
        recharge.refresh();
    }

    /** Buys {@code deal}; the page shows its loading until the purchase ends. */
    public void charge(DiamondProduct deal, boolean landscapeStyle, long roomId) {
        if (view != null) {
            view.showLoading(0);
        }
        recharge.pay(deal, landscapeStyle, roomId);
    }

    @Override
    public void showPackages(DiamondPanelResponse response) {
        if (view != null) {
            view.onDealsLoaded(response);
        }
    }

    @Override
    public void showPackagesError(Throwable error) {
        if (view != null) {
            view.onLoadFailed(error instanceof Exception ? (Exception) error : new Exception(error), 0);
        }
    }

    @Override
    public void showPayResult(DiamondProduct product, String orderId, boolean paid) {
        if (view == null) {
            return;
        }
        view.dismissLoading();
        if (paid) {
            CheckOrderOriginalResult result = new CheckOrderOriginalResult();
            result.orderId = orderId;
            view.onOrderChecked(product.getTotalCount(), result);
        } else {
            view.onActionError(new ApiException2(-1).setPrompt(ResourceUtils.getAppString(R.string.ttlive_recharge_not_paid)), 0);
        }
    }
}
