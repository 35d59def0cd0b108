package com.bytedance.android.live.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.live.wallet.entrance.ChargeListHolder;
import com.bytedance.android.live.wallet.entrance.TooltipHolder;
import com.bytedance.android.live.wallet.entrance.WithdrawEntryHolder;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The viewer's wallet page: the diamond card (TooltipHolder: the balance from the wallet info
 * request, the charge button and its first charge tooltip), the bill page and a close button. A
 * failed request shows a retry; the page reloads when a recharge dialog opened from it closes.
 */
public class MyWalletFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;

    TooltipHolder tooltipHolder;
    WithdrawEntryHolder withdrawHolder;
    ChargeListHolder chargeListHolder;
    View errorView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static MyWalletFragment newInstance() {
        return new MyWalletFragment();
    }

    public TooltipHolder getTooltipHolder() {
        return tooltipHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_my_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.wallet_close).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.wallet_bill).setOnClickListener(new TransactionClickListener(this));
        errorView = view.findViewById(R.id.wallet_error);
        errorView.setOnClickListener(new WalletRefreshClickListener(this));
        tooltipHolder = new TooltipHolder(view.findViewById(R.id.wallet_diamond_card));
        tooltipHolder.setDialogListener(new WalletDismissListener(this));
        withdrawHolder = new WithdrawEntryHolder(view.findViewById(R.id.wallet_income), this);
        chargeListHolder = new ChargeListHolder(view.findViewById(R.id.wallet_charge_list), getString(R.string.ttlive_wallet_charge_list));
        // the wallet's banners under the card: the widget shows what the activity's banner model is handed
        com.bytedance.ies.sdk.widgets.WidgetManager.of(this, view).load(R.id.wallet_banner, new com.bytedance.android.live.wallet.widget.WalletBannerWidget());
        disposables.add(androidx.lifecycle.ViewModelProviders.of(requireActivity())
                .get(com.bytedance.android.live.wallet.viewmodel.MyWalletBannerModel.class).requestBanners());
        refreshData();
    }

    /** Asks the signed-in viewer's wallet again; the card shows its balance, then its income and other entries. */
    void refreshData() {
        disposables.add(walletInfoRequest()
                .subscribe(response -> {
                    errorView.setVisibility(View.GONE);
                    tooltipHolder.bind(response.data);
                    withdrawHolder.bindWithdraw(response.data);
                    withdrawHolder.showTipsDelayed();
                    // three entries a row: the grid is laid out first
                    View charges = getView();
                    if (charges != null) {
                        charges.post(() -> chargeListHolder.bindCharges(response.data.incomeOtherCells));
                    }
                }, error -> errorView.setVisibility(View.VISIBLE)));
    }

    /** The signed-in viewer's wallet info, answered on the main thread (the wallet pages ask it). */
    public static Observable<ApiResponse2<WalletInfo>> walletInfoRequest() {
        UserHostService users = ServiceManager.getService(UserHostService.class);
        User me = users != null ? users.user().getCurrentUser() : null;
        return ApiServiceProvider.getInstance().getService(WalletApi.class)
                .getWalletInfo(me != null ? me.getSecUid() : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Opens a wallet page's link through the live SDK's scheme handler. */
    static void openLink(Context context, String link) {
        if (!TextUtils.isEmpty(link) && context != null) {
            ServiceManager.getService(RoomService2.class).actionHandler().handle(context, link);
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        if (tooltipHolder != null) {
            tooltipHolder.dismissTooltip();
        }
        super.onDestroyView();
    }
}
