package com.bytedance.android.live.wallet.mvp.presenter;

import android.content.Context;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.wallet.api.DiamondListSource;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.live.wallet.model.PaymentOrder;
import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livehostapi.business.flavor.douyin.IHostWalletForDouyin;
import com.bytedance.android.livehostapi.business.provider.IHostAccountProvider;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.depend.model.PayRequest;
import com.bytedance.android.livesdkapi.pay.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The recharge dialog's work: the diamond packages on sale, and buying one. A purchase is ordered
 * from the server (its pre-order) and then paid through the host's wallet; the view hears whether it
 * was paid. The balance changes only once the server counts a payment.
 */
public class RechargePresenter {
    /** The package list of the recharge panel. */
    static final int PANEL_TYPE_RECHARGE = 0;
    /** The pre-order's pay way and source of a purchase from the live room. */
    static final int WAY_WEIXIN = 0;
    static final int SOURCE_LIVE = 0;

    /** What the recharge dialog shows. */
    public interface IView {
        void showPackages(DiamondPanelResponse response);

        void showPackagesError(Throwable error);

        /** paid: whether the purchase of the order was paid. */
        void showPayResult(DiamondProduct product, String orderId, boolean paid);
    }

    private final Context context;
    private final IView view;
    /** Where the packages come from; none: the recharge panel's list. */
    private final DiamondListSource source;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RechargePresenter(Context context, IView view) {
        this(context, view, null);
    }

    public RechargePresenter(Context context, IView view, DiamondListSource source) {
        this.context = context;
        this.view = view;
        this.source = source;
    }

    private static WalletApi api() {
        return ApiServiceProvider.getInstance().getService(WalletApi.class);
    }

    public void loadPackages() {
        disposables.add((source != null ? source.fetchDiamondList() : api().getWebcastDiamondList(PANEL_TYPE_RECHARGE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showPackages, view::showPackagesError));
    }

    /** Asks the packages again (a page's retry). */
    public void refresh() {
        loadPackages();
    }

    /** refresh under the name the recharge dialog's retry (RechargeDialog$19) calls. */
    public void reload() {
        loadPackages();
    }

    public void pay(DiamondProduct product, boolean landscapeStyle, long roomId) {
        pay(product, WAY_WEIXIN, roomId);
    }

    /** Orders and pays a package by the pay way (channel) the user picked. */
    public void pay(DiamondProduct product, int way, long roomId) {
        order(product, way, roomId, 0L);
    }

    /** Orders and pays a typed amount (in cents; the product holds its diamonds). */
    public void payCustom(DiamondProduct product, long customPrice, long roomId) {
        order(product, WAY_WEIXIN, roomId, customPrice);
    }

    private void order(DiamondProduct product, int way, long roomId, long customPrice) {
        disposables.add(api().createPreOrder(product.id, way, SOURCE_LIVE, "cny", roomId, customPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    PaymentOrder order = response.data;
                    if (response.statusCode != 0 || order == null) {
                        view.showPayResult(product, null, false);
                        return;
                    }
                    payOrder(product, order);
                }, error -> view.showPayResult(product, null, false)));
    }

    /** The host's wallet takes the payment; without one nothing is paid. */
    private void payOrder(DiamondProduct product, PaymentOrder order) {
        IHostAccountProvider account = TTLiveSDKContext.getHostService() != null
                ? TTLiveSDKContext.getHostService().getAccountService() : null;
        if (!(account instanceof IHostWalletForDouyin)) {
            view.showPayResult(product, order.orderId, false);
            return;
        }
        PayRequest request = new PayRequest();
        request.orderId = order.orderId;
        ((IHostWalletForDouyin) account).payWithWX(context, request, new IHostWallet.PayCallback() {
            @Override
            public void onPaySuccess(PayResult payResult, String method, String extra, String orderId) {
                // the host reports every answer here: "0" paid, "-2" cancelled, "-1" failed
                view.showPayResult(product, order.orderId, "0".equals(extra));
            }

            @Override
            public void onPayFailure(PayResult payResult, Throwable error) {
                view.showPayResult(product, order.orderId, false);
            }
        });
    }

    public void release() {
        disposables.clear();
    }
}
