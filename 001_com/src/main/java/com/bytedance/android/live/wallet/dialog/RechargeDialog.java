/*
 * The room's recharge sheet shows the user's diamond balance and a three-column grid of packages,
 * then pays the one tapped. onViewCreated keeps the balance line fed from the wallet's balance
 * stream and has RechargePresenter load the packages. When an activity exists and the wallet
 * service returns a non-empty merchant id, it also creates a WalletPaymentManager, and package
 * taps go through that manager instead of the presenter. Both paths end in showPayResult, either
 * directly or through onPayFinished. A paid order is confirmed with the wallet service's purchase
 * before the dialog says it was paid. onDestroyView stops the balance subscription and releases
 * the presenter.
 */
package com.bytedance.android.live.wallet.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.WalletView;
import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter;
import com.bytedance.android.live.wallet.mvp.presenter.RechargePresenter;
import com.bytedance.android.live.wallet.pay.WalletPaymentManager;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.depend.model.PayRequest;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.pay.PayResult;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The recharge dialog of the room: the user's diamond balance and the packages on sale, three a row,
 * over the charge protocol.
 * Picking a package orders and pays it (RechargePresenter, or the direct-pay SDK's flow through
 * WalletPaymentManager when the host's wallet names its merchant); the dialog tells whether it was
 * paid.
 */
public class RechargeDialog extends LiveDialogFragment implements RechargePresenter.IView,
        ReChargeHalDialogListAdapter.OnProductSelectListener,
        com.bytedance.android.live.wallet.pay.WalletView, com.bytedance.android.live.wallet.pay.WalletView.PayView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Number of package columns in the grid.
     */
    static final int SPAN_COUNT = 3;

    /**
     * Created in onViewCreated and released in onDestroyView; it answers through showPackages,
     * showPackagesError and showPayResult.
     */
    RechargePresenter presenter;
    ReChargeHalDialogListAdapter adapter;
    TextView balanceView;
    TextView resultView;
    /**
     * Shown only after a failed package load; a successful showPackages hides it again.
     */
    View retryView;
    /** The cashier's offer and pay type (RechargeDialog$15..17). */
    View marketingView;
    TextView payTypeText;
    /** When the packages were last asked again (the retry, RechargeDialog$19). */
    long lastRetryTime;
    /**
     * Held so onDestroyView can stop the stream from writing to the balance view.
     */
    private Disposable balanceDisposable;
    /**
     * Null unless the merchant id was non-empty and an activity was attached; usePaymentManager
     * reads it to pick the pay path.
     */
    WalletPaymentManager paymentManager;

    com.bytedance.android.live.wallet.WalletDialogListener walletDialogListener;

    /** Told when the dialog closes (the wallet page refreshes under it). */
    public void setWalletDialogListener(com.bytedance.android.live.wallet.WalletDialogListener listener) {
        // May be left null, in which case onDismiss tells no one.
        this.walletDialogListener = listener;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (walletDialogListener != null) {
            walletDialogListener.onDismiss(dialog);
        }
    }

    /**
     * The dataCenter is set on the instance, not through arguments; it is read at pay time for the
     * room, and without it the room id is 0.
     */
    public static RechargeDialog newInstance(DataCenter dataCenter) {
        RechargeDialog dialog = new RechargeDialog();
        dialog.dataCenter = dataCenter;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_recharge_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        balanceView = view.findViewById(R.id.recharge_balance);
        resultView = view.findViewById(R.id.recharge_result);
        retryView = view.findViewById(R.id.recharge_retry);
        retryView.setOnClickListener(new RechargeDialog$19(this));
        RecyclerView list = view.findViewById(R.id.recharge_packages);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), SPAN_COUNT));
        adapter = new ReChargeHalDialogListAdapter(this);
        list.setAdapter(adapter);

        // The cached coins are shown first so the line is filled at once; the subscription then
        // follows the stream, and refresh asks for a fresh value to arrive on it.
        WalletView wallet = ServiceManager.getService(IWalletService.class).walletCenter();
        showBalance(wallet.getCoins());
        balanceDisposable = wallet.balanceStream().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showBalance);
        wallet.refresh();
        // loadPackages answers in showPackages or showPackagesError.
        presenter = new RechargePresenter(view.getContext(), this);
        presenter.loadPackages();
        // the charge protocol, its name underlined as a link (RechargeDialog$21); a tap opens it (RechargeDialog$2)
        TextView protocol = view.findViewById(R.id.recharge_protocol);
        String link = getString(R.string.ttlive_recharge_protocol);
        SpannableString text = new SpannableString(getString(R.string.ttlive_recharge_protocol_tip, link));
        // The span covers the link text where it occurs in the tip, so the tip string must contain
        // it.
        int start = text.toString().indexOf(link);
        text.setSpan(new RechargeDialog$21(this), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol.setText(text);
        protocol.setOnClickListener(new RechargeDialog$2(this));
        // The manager needs the activity and is only made when the host's wallet names a merchant;
        // otherwise marketingView and payTypeText stay null.
        if (getActivity() != null && !TextUtils.isEmpty(ServiceManager.getService(IWalletService.class).getCJMerchantId())) {
            paymentManager = new WalletPaymentManager(this, getActivity(), null);
            // the cashier tells the pay type picked and its offer; a tap on either opens its pay type list
            marketingView = view.findViewById(R.id.recharge_marketing);
            payTypeText = view.findViewById(R.id.recharge_pay_type_text);
            paymentManager.setPayCallback(new RechargeDialog$15(this, view));
            view.findViewById(R.id.recharge_pay_type).setOnClickListener(new RechargeDialog$16(this));
            marketingView.setOnClickListener(new RechargeDialog$17(this));
        }
    }

    boolean usePaymentManager() {
        return paymentManager != null;
    }

    void showBalance(long coins) {
        // The stream and the cached value may arrive before onViewCreated has found the view.
        if (balanceView != null) {
            balanceView.setText(getString(R.string.ttlive_recharge_balance, coins));
        }
    }

    @Override
    public void showPackages(DiamondPanelResponse response) {
        retryView.setVisibility(View.GONE);
        resultView.setText(null);
        // Replaces the grid with the server's packages.
        adapter.setProducts(response.diamonds);
        // The custom tiers come from response.extra and are null when the response carries no
        // extra. Picking one calls onCustomAmount.
        adapter.setCustomTiers(response.extra != null ? response.extra.customizedDiamonds : null, this::onCustomAmount);
    }

    /** A typed amount (the package list's custom row): ordered at its price, paid as a package is. */
    void onCustomAmount(com.bytedance.android.livesdkapi.depend.model.RechargeTier tier) {
        // The tier's price and counts are copied into a new package with no id set. A custom
        // amount always goes through the presenter's payCustom, even when a payment manager
        // exists.
        DiamondProduct product = new DiamondProduct();
        product.price = tier.price;
        product.diamondCount = tier.diamondCount;
        product.givingCount = tier.givingCount;
        Room room = dataCenter != null ? dataCenter.get("data_room", (Room) null) : null;
        resultView.setText(R.string.ttlive_recharge_paying);
        // The room id falls back to 0 when no room is known.
        presenter.payCustom(product, tier.customAmount, room != null ? room.getId() : 0L);
    }

    @Override
    public void showPackagesError(Throwable error) {
        resultView.setText(R.string.ttlive_recharge_list_failed);
        // The retry view lets the user ask for the packages again after a failure.
        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProductSelected(DiamondProduct product) {
        // a guest signs in first: the tap is not replayed, the packages reload for the account (RechargeDialog$10)
        if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
            ServiceManager.getService(UserHostService.class).user().login(getActivity(), LoginDialogBuilder.create().setSource("live_detail").build())
                    .as(AutoDispose.<com.bytedance.android.live.base.model.user.CurrentUser>bind(this)).subscribe(new RechargeDialog$10(this));
            // Return without ordering, so nothing is bought while signed out.
            return;
        }
        Room room = dataCenter != null ? dataCenter.get("data_room", (Room) null) : null;
        resultView.setText(R.string.ttlive_recharge_paying);
        long roomId = room != null ? room.getId() : 0L;
        // The manager path orders by product and room only. The presenter path also gets
        // !isPortrait, which is true in landscape.
        if (usePaymentManager()) {
            paymentManager.createOrder(product, roomId);
        } else {
            presenter.pay(product, !isPortrait, roomId);
        }
    }

    @Override
    public void showPayResult(DiamondProduct product, String orderId, boolean paid) {
        if (resultView == null) {
            return;
        }
        // Not paid is shown first and is replaced only when purchase calls back. For example,
        // paid=true with a null orderId, or a purchase that never answers, leaves "not paid" on
        // screen.
        resultView.setText(R.string.ttlive_recharge_not_paid);
        IWalletService wallet = ServiceManager.getService(IWalletService.class);
        if (paid && orderId != null) {
            // the pay SDK's word is checked on the live server: paid once it counts the order
            wallet.purchase(getActivity(), new com.bytedance.android.live.wallet.PurchaseRequest(orderId), request -> {
                if (resultView != null) {
                    resultView.setText(R.string.ttlive_recharge_paid);
                }
                // Asked again once the server counts the order, so the balance includes the new
                // diamonds.
                wallet.walletCenter().refresh();
            });
        }
        // Refreshed on every result, paid or not.
        wallet.walletCenter().refresh();
    }

    @Override
    public com.bytedance.android.live.wallet.pay.WalletView.PayView getPayView() {
        // Before onViewCreated there is no result view, so no pay view is offered.
        return resultView != null ? this : null;
    }

    @Override
    public void onPayFinished(PayRequest request, String result, DiamondProduct product, String payType) {
        // Only the result string "0" counts as paid; any other string, including null, does not.
        showPayResult(product, request.orderId, "0".equals(result));
    }

    @Override
    public void logPayResult(int resultCode, String orderId, long productId, PayResult payType, String result, String message) {
        // The order id goes through String.valueOf, so a null id is logged as "null"; payType must
        // not be null for name(). The result and message are not logged.
        Map<String, String> params = new HashMap<>();
        params.put("result_code", String.valueOf(resultCode));
        params.put("order_id", String.valueOf(orderId));
        params.put("diamond_id", String.valueOf(productId));
        params.put("pay_type", payType.name());
        EventTracker.getInstance().logEvent("livesdk_recharge_pay_result", params, Room.class);
    }

    @Override
    public void logCreateOrderResult(long startTime, int status, PayResult payType, long productId, Throwable error) {
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        params.put("diamond_id", String.valueOf(productId));
        // The duration uses the uptime clock, so startTime must come from
        // SystemClock.uptimeMillis. For example, startTime 1000 with now 1850 logs "850". The
        // error is not logged.
        params.put("duration", String.valueOf(android.os.SystemClock.uptimeMillis() - startTime));
        EventTracker.getInstance().logEvent("livesdk_recharge_create_order", params, Room.class);
    }

    @Override
    public void onPayCanceled() {
        resultView.setText(R.string.ttlive_recharge_not_paid);
    }

    /** The payment left this dialog (a wallet app took it, or it ended): the progress line goes. */
    @Override
    public void dismissDialog() {
        // The line is cleared only while it still reads the paying text, so a result already shown
        // is kept.
        if (getString(R.string.ttlive_recharge_paying).contentEquals(resultView.getText())) {
            resultView.setText(null);
        }
    }

    @Override
    public void showError(Exception error, int messageRes) {
        // A zero messageRes falls back to the generic not-paid line.
        resultView.setText(messageRes != 0 ? messageRes : R.string.ttlive_recharge_not_paid);
    }

    @Override
    public void handleError(Exception error) {
        showError(error, 0);
    }

    @Override
    public void onDestroyView() {
        // Both are null-checked because they are set only in onViewCreated.
        if (balanceDisposable != null) {
            balanceDisposable.dispose();
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }
}
