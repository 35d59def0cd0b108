/*
 * Renders a FilterDesc as one row of a multitype RecyclerView adapter. The binder creates a holder
 * that inflates the row layout and finds its LinearLayout. Each bind clears that layout and adds
 * one TextView per non-empty description string. Every method first offers the call to PatchProxy;
 * when a patch reports isSupported, the patch's result is used and the method's own body is
 * skipped.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.viewbinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.livecommerce.model.FilterDesc;
import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.ItemViewBinder;

import java.util.List;

public final class FilterDescViewBinder extends ItemViewBinder<FilterDesc, FilterDescViewBinder.ItemViewHolder> {
    public static ChangeQuickRedirect patchRedirect;

    public FilterDescViewBinder() {
    }

    /**
     * The adapter calls this for each new row, and the holder inflates its own layout from the
     * parent.
     */
    public final ItemViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, 33148);
        return proxy.isSupported ? (ItemViewHolder) proxy.result : new ItemViewHolder(viewGroup);
    }

    public final void onBindViewHolder(ItemViewHolder itemViewHolder, FilterDesc filterDesc) {
        if (PatchProxy.proxy(new Object[]{itemViewHolder, filterDesc}, this, patchRedirect, false, 33147).isSupported) {
            return;
        }
        itemViewHolder.bind(filterDesc);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private LinearLayout container;

        public ItemViewHolder(ViewGroup viewGroup) {
            // The layout is inflated with attachToRoot false so the RecyclerView, not this call,
            // adds the row to its parent. The container lookup runs only when no patch takes over.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(2131690487, viewGroup, false));
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33145).isSupported) {
                this.container = (LinearLayout) this.itemView.findViewById(2131171116);
            }
        }

        public final void bind(FilterDesc filterDesc) {
            if (PatchProxy.proxy(new Object[]{filterDesc}, this, patchRedirect, false, 33146).isSupported) {
                return;
            }
            // Holders are reused across items, so the old lines are removed first; otherwise a
            // recycled row would keep the previous item's text. A null or empty list therefore
            // leaves the row blank.
            this.container.removeAllViews();
            List<String> descriptions = filterDesc.descriptions;
            if (descriptions == null || descriptions.isEmpty()) {
                return;
            }
            // One text line per non-empty description
            for (String next : descriptions) {
                Context context = this.itemView.getContext();
                if (!TextUtils.isEmpty(next) && context != null) {
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(2131624904));
                    textView.setLineSpacing(ResourceStrings.dp2px(this.itemView.getContext(), 3.0f), 1.0f);
                    // Unit 1 is dip, so the text size is 12dp, and the line spacing above adds 3dp
                    // of extra space at multiplier 1.
                    textView.setTextSize(1, 12.0f);
                    textView.setText(next);
                    // Width -1 matches the container and height -2 wraps the text.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    this.container.addView(textView, layoutParams);
                }
            }
        }
    }
}
