/*
 * Shows the diamond tab. onCreateView wires the record, protocol and retry taps and puts the
 * package grid's adapter in place. onViewCreated then builds the presenter and asks it for
 * packages, which come back through showPackages or showPackagesError. It also asks for the wallet
 * info at the same time. Tapping a package in the adapter reaches onProductSelected, which starts
 * a payment whose outcome lands in showPayResult. Both the subscriptions and the presenter are
 * dropped with the view.
 */
package com.bytedance.android.live.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.live.wallet.mvp.presenter.RechargePresenter;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The diamond tab of the VCD wallet page: the diamond packages on sale (a package bought is paid
 * through the host's wallet, as the recharge dialog does), the diamond entries of the wallet info,
 * the exchange record and the charge protocol; a package list that fails to load shows a retry.
 */
public class VCDDiamondFragment extends Fragment implements RechargePresenter.IView,
        ReChargeHalDialogListAdapter.OnProductSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    RechargePresenter presenter;
    ViewGroup cellContainer;
    View errorView;
    TextView resultView;
    ReChargeHalDialogListAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static VCDDiamondFragment newInstance(Bundle args) {
        VCDDiamondFragment fragment = new VCDDiamondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ttlive_fragment_vcd_diamond, container, false);
        root.findViewById(R.id.vcd_diamond_record).setOnClickListener(new VCDDiamondFragment$2(this));
        root.findViewById(R.id.vcd_diamond_protocol).setOnClickListener(new VCDDiamondFragment$3(this));
        errorView = root.findViewById(R.id.vcd_diamond_error);
        errorView.setOnClickListener(new VCDDiamondFragment$4(this));
        resultView = root.findViewById(R.id.vcd_diamond_result);
        cellContainer = root.findViewById(R.id.vcd_diamond_cells);
        RecyclerView packages = root.findViewById(R.id.vcd_diamond_packages);
        // The packages are laid out three to a row.
        packages.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        adapter = new ReChargeHalDialogListAdapter(this);
        packages.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new RechargePresenter(getContext(), this, new VCDDiamondFragment$5(this));
        presenter.refresh();
        disposables.add(MyWalletFragment.walletInfoRequest()
                .subscribe(new VCDDiamondFragment$6(this), new VCDDiamondFragment$7(this)));
    }

    @Override
    public void showPackages(DiamondPanelResponse response) {
        errorView.setVisibility(View.GONE);
        // A successful load hides any earlier retry view before the packages replace the grid's
        // contents.
        adapter.setProducts(response.diamonds);
    }

    @Override
    public void showPackagesError(Throwable error) {
        // Only the retry view changes, so packages already in the grid stay visible behind it.
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProductSelected(DiamondProduct product) {
        resultView.setText(R.string.ttlive_recharge_paying);
        // The tab always pays with false as the second argument and room id 0, since it is not
        // tied to a room.
        presenter.pay(product, false, 0L);
    }

    @Override
    public void showPayResult(DiamondProduct product, String orderId, boolean paid) {
        // The result overwrites the paying text that was set when the package was picked.
        resultView.setText(paid ? R.string.ttlive_recharge_paid : R.string.ttlive_recharge_not_paid);
    }

    /** Opens a page of the tab through the live SDK's scheme handler. */
    void openUrl(String url) {
        MyWalletFragment.openLink(getContext(), url);
    }

    @Override
    public void onDestroyView() {
        // clear, not dispose, keeps the composite usable, so a recreated view can add its
        // subscriptions again.
        disposables.clear();
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }
}
