/*
 * Shows the first charge deal and lets the user buy it. The view arrives disabled and becomes
 * usable once show picks a product. The deal comes either straight from the arguments or from one
 * wallet request, and a missing or empty deal closes the dialog. The charge button hands the
 * product to the presenter, which calls back showPayResult. The presenter and the wallet
 * subscription are both released in onDestroyView.
 */
package com.bytedance.android.live.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.mvp.presenter.RechargePresenter;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The first charge deal: the first package's title and items, and a charge button that buys the
 * package's diamonds (its {@code diamond_id} among the deal's diamonds, else the first of them)
 * through the recharge flow ({@link RechargePresenter}: pre-ordered on the live server, paid
 * through the host's wallet). The deal comes in the bundle ({@code key_bundle_first_charge_info},
 * as the toolbar's first charge button hands it), else it is asked of the wallet.
 */
public class FirstChargeDialogFragment extends LiveDialogFragment implements RechargePresenter.IView {
    public static final String KEY_FIRST_CHARGE_INFO = "key_bundle_first_charge_info";

    RechargePresenter presenter;
    TextView titleView;
    TextView itemsView;
    TextView resultView;
    View chargeButton;
    DiamondProduct product;
    private Disposable disposable;

    /**
     * The context is not used; only the bundle is kept, as the fragment's arguments.
     */
    public static FirstChargeDialogFragment of(Context context, Bundle bundle) {
        FirstChargeDialogFragment fragment = new FirstChargeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_first_charge_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.ttlive_first_charge_title);
        itemsView = view.findViewById(R.id.ttlive_first_charge_items);
        resultView = view.findViewById(R.id.ttlive_first_charge_result);
        chargeButton = view.findViewById(R.id.ttlive_first_charge_button);
        // The button stays off until show finds a product to buy, so an early tap does nothing.
        chargeButton.setEnabled(false);
        chargeButton.setOnClickListener(v -> charge());
        presenter = new RechargePresenter(getContext(), this);
        // A deal in the arguments skips the network; otherwise the wallet is asked once, and a
        // failed request closes the dialog instead of showing it empty.
        FirstChargeInfo info = getArguments() != null ? getArguments().getParcelable(KEY_FIRST_CHARGE_INFO) : null;
        if (info != null) {
            show(info);
            return;
        }
        disposable = ServiceManager.getService(IWalletService.class).isFirstCharge()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> show(response.data), error -> dismissAllowingStateLoss());
    }

    void show(FirstChargeInfo info) {
        // No deal, or a deal with no packages, leaves nothing to show, so the dialog closes rather
        // than offering a dead button.
        if (info == null || info.firstChargePackages == null || info.firstChargePackages.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        // Only the first package is shown, even when the deal holds several.
        FirstChargeInfo.FirstChargePackage deal = info.firstChargePackages.get(0);
        titleView.setText(deal.title);
        StringBuilder items = new StringBuilder();
        if (deal.items != null) {
            for (FirstChargeInfo.PackageItem item : deal.items) {
                // The item descriptions are joined one per line with no trailing newline, so items
                // "A" and "B" give "A\nB".
                items.append(items.length() > 0 ? "\n" : "").append(item.desc);
            }
        }
        itemsView.setText(items);
        product = null;
        if (info.diamonds != null) {
            for (DiamondProduct diamonds : info.diamonds) {
                // The first diamond is taken as a fallback, and any later one whose id equals the
                // package's diamondId replaces it. For ids 10, 20, 30 and diamondId 20, the
                // product goes 10, then 20, then stays 20. With no match it stays 10, and with
                // duplicate ids the last match wins.
                if (product == null || diamonds.id == deal.diamondId) {
                    product = diamonds;
                }
            }
        }
        chargeButton.setEnabled(product != null);
    }

    void charge() {
        if (product == null) {
            return;
        }
        Bundle args = getArguments();
        // Missing arguments, or a missing orientation key, count as portrait, so the second
        // argument to pay is false. The room id falls back to 0 without arguments.
        boolean portrait = args == null || args.getBoolean("key_bundle_orientation", true);
        presenter.pay(product, !portrait, args != null ? args.getLong("key_bundle_room_id") : 0L);
    }

    /** The deal lists no panel of packages. */
    @Override
    public void showPackages(DiamondPanelResponse response) {
    }

    /**
     * A failed panel load needs no handling, since this dialog never shows a panel.
     */
    @Override
    public void showPackagesError(Throwable error) {
    }

    @Override
    public void showPayResult(DiamondProduct product, String orderId, boolean paid) {
        // The wallet center is refreshed whether or not the payment went through, but the dialog
        // closes only on success, leaving the not-paid text visible otherwise.
        resultView.setText(paid ? R.string.ttlive_recharge_paid : R.string.ttlive_recharge_not_paid);
        ServiceManager.getService(IWalletService.class).walletCenter().refresh();
        if (paid) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // The disposable is set only when the deal was fetched from the wallet, hence the null
        // check.
        if (disposable != null) {
            disposable.dispose();
        }
        // The presenter is created in onViewCreated, so it may be absent if the view was torn down
        // before then.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }
}
