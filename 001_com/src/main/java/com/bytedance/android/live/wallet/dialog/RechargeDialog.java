package com.bytedance.android.live.wallet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.WalletView;
import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter;
import com.bytedance.android.live.wallet.mvp.presenter.RechargePresenter;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The recharge dialog of the room: the user's diamond balance and the packages on sale, three a row.
 * Picking a package orders and pays it (RechargePresenter); the dialog tells whether it was paid.
 */
public class RechargeDialog extends LiveDialogFragment implements RechargePresenter.IView,
        ReChargeHalDialogListAdapter.OnProductSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    static final int SPAN_COUNT = 3;

    RechargePresenter presenter;
    ReChargeHalDialogListAdapter adapter;
    TextView balanceView;
    TextView resultView;
    private Disposable balanceDisposable;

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
        RecyclerView list = view.findViewById(R.id.recharge_packages);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), SPAN_COUNT));
        adapter = new ReChargeHalDialogListAdapter(this);
        list.setAdapter(adapter);

        WalletView wallet = ServiceManager.getService(IWalletService.class).walletCenter();
        showBalance(wallet.getCoins());
        balanceDisposable = wallet.balanceStream().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showBalance);
        wallet.refresh();
        presenter = new RechargePresenter(view.getContext(), this);
        presenter.loadPackages();
    }

    void showBalance(long coins) {
        if (balanceView != null) {
            balanceView.setText(getString(R.string.ttlive_recharge_balance, coins));
        }
    }

    @Override
    public void showPackages(DiamondPanelResponse response) {
        adapter.setProducts(response.diamonds);
    }

    @Override
    public void showPackagesError(Throwable error) {
        resultView.setText(R.string.ttlive_recharge_list_failed);
    }

    @Override
    public void onProductSelected(DiamondProduct product) {
        Room room = dataCenter != null ? dataCenter.get("data_room", (Room) null) : null;
        resultView.setText(R.string.ttlive_recharge_paying);
        presenter.pay(product, !isPortrait, room != null ? room.getId() : 0L);
    }

    @Override
    public void showPayResult(DiamondProduct product, String orderId, boolean paid) {
        if (resultView == null) {
            return;
        }
        resultView.setText(paid ? R.string.ttlive_recharge_paid : R.string.ttlive_recharge_not_paid);
        ServiceManager.getService(IWalletService.class).walletCenter().refresh();
    }

    @Override
    public void onDestroyView() {
        if (balanceDisposable != null) {
            balanceDisposable.dispose();
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }
}
