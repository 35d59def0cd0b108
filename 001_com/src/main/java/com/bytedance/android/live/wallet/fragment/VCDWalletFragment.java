/*
 * Loads the viewer's wallet info once the view exists and rebuilds the income rows from each
 * answer. The error view stays on screen after a failed request. onCreateView must bind
 * cellContainer and errorView before onViewCreated calls refresh, because the request's
 * subscribers use both views. Each request is held in disposables, which onDestroyView clears, so
 * an answer that arrives after the view is gone reaches no subscriber.
 */
package com.bytedance.android.live.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The cash tab of the VCD wallet page: the viewer's income entries (each opens its link), from the
 * wallet info request, which also hands the page's header the totals; a failed request shows a
 * retry.
 */
public class VCDWalletFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    VCDWalletAndDiamondFragment.WalletInfoCallback callback;
    ViewGroup cellContainer;
    View errorView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The callback is set on the instance, not stored in the arguments, so a fragment that the
     * system rebuilds has none; showWalletInfo checks for null.
     */
    public static VCDWalletFragment newInstance(Bundle args, VCDWalletAndDiamondFragment.WalletInfoCallback callback) {
        VCDWalletFragment fragment = new VCDWalletFragment();
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ttlive_fragment_vcd_wallet, container, false);
        cellContainer = root.findViewById(R.id.vcd_wallet_cells);
        errorView = root.findViewById(R.id.vcd_wallet_error);
        // The error view's click listener is given this fragment, so a tap can reach its methods.
        errorView.setOnClickListener(new VCDWalletRefreshClickListener(this));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Asks the signed-in viewer's wallet again. */
    void refresh() {
        // On failure only the error view is shown; rows from an earlier answer stay as they were.
        disposables.add(MyWalletFragment.walletInfoRequest()
                .subscribe(response -> showWalletInfo(response.data), error -> errorView.setVisibility(View.VISIBLE)));
    }

    void showWalletInfo(WalletInfo info) {
        // A successful answer first hides the error view left by an earlier failure.
        errorView.setVisibility(View.GONE);
        // The header gets the info even when it is null, before any row is built.
        if (callback != null) {
            callback.onWalletInfo(info);
        }
        // Old rows are removed on every answer, so repeated refreshes do not stack duplicates; a
        // null info or a null list leaves the list empty.
        cellContainer.removeAllViews();
        if (info == null || info.incomeOtherCells == null) {
            return;
        }
        for (WalletInfo.OtherCell cell : info.incomeOtherCells) {
            // Null entries are skipped, so a list of three with one null gives two rows.
            if (cell == null) {
                continue;
            }
            // The row is inflated with attachToRoot false, so it takes the container's layout
            // params but is added only at addView.
            View row = LayoutInflater.from(cellContainer.getContext()).inflate(R.layout.ttlive_item_vcd_wallet_cell, cellContainer, false);
            ((TextView) row.findViewById(R.id.vcd_cell_title)).setText(cell.name);
            ((TextView) row.findViewById(R.id.vcd_cell_description)).setText(cell.description);
            row.setOnClickListener(new OtherCellClickListener(this, cell));
            cellContainer.addView(row);
        }
    }

    /** Opens an entry's page through the live SDK's scheme handler. */
    void openLink(String link) {
        MyWalletFragment.openLink(getContext(), link);
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so a recreated view's refresh can
        // add to it again.
        disposables.clear();
        super.onDestroyView();
    }
}
