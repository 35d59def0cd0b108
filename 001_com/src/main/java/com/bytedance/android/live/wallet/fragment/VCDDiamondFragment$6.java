/*
 * Handles a successful wallet info response by adding one clickable cell to the fragment's
 * cellContainer for each non-null entry of diamondOtherCells. It checks three PatchProxy entries
 * in turn: one for this handler, one for the fragment's cell-adding step and one per cell for
 * building its view, so each stage can be replaced separately. Each built cell shows the entry's
 * name and description and opens its link through a VCDDiamondFragment$8 listener.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class VCDDiamondFragment$6 implements Consumer<ApiResponse2<WalletInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VCDDiamondFragment fragment;

    VCDDiamondFragment$6(VCDDiamondFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final void accept(ApiResponse2<WalletInfo> apiResponse2) throws Exception {
        if (!PatchProxy.proxy(new Object[]{apiResponse2}, this, changeQuickRedirect, false, 16401).isSupported) {
            VCDDiamondFragment diamondFragment = this.fragment;
            // data is used without a null check, so the response must carry a WalletInfo.
            WalletInfo data = apiResponse2.data;
            // Cells are only added while the container holds fewer than two children
            if (!PatchProxy.proxy(new Object[]{data}, diamondFragment, VCDDiamondFragment.changeQuickRedirect, false, 16418).isSupported
                    && diamondFragment.cellContainer.getChildCount() < 2 && data.diamondOtherCells != null) {
                for (WalletInfo.OtherCell otherCell : data.diamondOtherCells) {
                    // Null entries are skipped rather than producing empty cells.
                    if (otherCell != null) {
                        ViewGroup container = diamondFragment.cellContainer;
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{otherCell}, diamondFragment, VCDDiamondFragment.changeQuickRedirect, false, 16420);
                        View cellView;
                        // A supported per-cell result supplies the whole view, bypassing the
                        // inflation, the text and the click listener below.
                        if (result.isSupported) {
                            cellView = (View) result.result;
                        } else {
                            // Inflating with attachToRoot false gives the view the container's
                            // layout params but leaves adding it to addView below.
                            cellView = LayoutInflater.from(diamondFragment.cellContainer.getContext())
                                    .inflate(2131693385, diamondFragment.cellContainer, false);
                            ((TextView) cellView.findViewById(2131176528)).setText(otherCell.name);
                            ((TextView) cellView.findViewById(2131176527)).setText(otherCell.description);
                            cellView.setOnClickListener(new VCDDiamondFragment$8(diamondFragment, otherCell));
                        }
                        // Cells are appended in list order after any existing children.
                        container.addView(cellView);
                    }
                }
            }
        }
    }
}
