/*
 * Shows a titled grid of charge entries in three equal columns. bindCharges hides the whole root
 * view when there is nothing to show. Otherwise it clears the grid and inflates one cell per
 * entry, sizing each to a third of the grid's inner width minus the cell's own horizontal margins.
 * Each cell gets a ChargeItemClickListener that calls back into openScheme on this holder.
 */
package com.bytedance.android.live.wallet.entrance;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.live.wallet.model.WalletInfo.OtherCell;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class ChargeListHolder extends WalletViewHolder<List<OtherCell>> {
    public static ChangeQuickRedirect patchRedirect;
    private GridLayout gridLayout;
    private String title;
    private TextView titleView;

    /**
     * Called from the WalletViewHolder constructor before this class's constructor body runs, so
     * only rootView may be used here; title is still null at that point.
     */
    @Override
    public final void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16746).isSupported) {
            this.gridLayout = (GridLayout) this.rootView.findViewById(2131168682);
            this.titleView = (TextView) this.rootView.findViewById(2131171295);
        }
    }

    /**
     * super(view) runs initViews first, and only then is the title stored for bindCharges.
     */
    public ChargeListHolder(View view, String str) {
        super(view);
        this.title = str;
    }

    public final void bindCharges(List<OtherCell> list) {
        List<OtherCell> list2 = list;
        if (!PatchProxy.proxy(new Object[]{list2}, this, patchRedirect, false, 16747).isSupported) {
            UIUtils.setText(this.titleView, this.title);
            // The title is set before this check, so it is updated even when the section is then
            // hidden for a missing grid, a null or empty list, or no context.
            if (this.gridLayout == null || ListUtils.isEmpty(list) || this.gridLayout.getContext() == null) {
                UIUtils.setViewVisibility(this.rootView, View.GONE);
                return;
            }
            UIUtils.setViewVisibility(this.rootView, View.VISIBLE);
            this.gridLayout.removeAllViews();
            // Three items share one row
            int paddingRight = ((this.gridLayout.getWidth() - this.gridLayout.getPaddingLeft()) - this.gridLayout.getPaddingRight()) / 3;
            for (int i = 0; i < list2.size(); i++) {
                OtherCell otherCell = list2.get(i);
                GridLayout gridLayout2 = this.gridLayout;
                // A supported PatchProxy result is taken as the cell view. Otherwise the cell is
                // inflated here without being attached, and it is added to the grid only after its
                // width is set.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{gridLayout2, otherCell}, this, patchRedirect, false, 16748);
                View view;
                if (result.isSupported) {
                    view = (View) result.result;
                } else if (gridLayout2.getContext() == null) {
                    view = null;
                } else {
                    view = LayoutInflater.from(gridLayout2.getContext()).inflate(2131693593, gridLayout2, false);
                    // With a null icon the image view keeps whatever the layout gives it.
                    if (otherCell.icon != null) {
                        ImageLoader.loadImage((ImageView) view.findViewById(2131175304), otherCell.icon);
                    }
                    ((TextView) view.findViewById(2131166501)).setText(otherCell.name);
                    TextView textView = (TextView) view.findViewById(2131175165);
                    // An empty description hides its line, leaving the icon and name.
                    if (!TextUtils.isEmpty(otherCell.description)) {
                        textView.setText(otherCell.description);
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new ChargeItemClickListener(this, otherCell));
                }
                if (view != null) {
                    int itemWidth = paddingRight;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // With margin layout params the margins come out of the column width. A 340
                    // column with margins of 10 and 10 gives a cell 320 wide.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        itemWidth = paddingRight - (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin);
                    }
                    UIUtils.updateLayout(view, itemWidth, -3);
                    this.gridLayout.addView(view);
                }
            }
        }
    }
}
