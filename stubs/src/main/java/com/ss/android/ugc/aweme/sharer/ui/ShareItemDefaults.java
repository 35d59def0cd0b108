// Stands in for the host's sharer library (not in the tree): what a share item does unless it does
// more: its icon and label shown from its resources, and nothing when it shows.
package com.ss.android.ugc.aweme.sharer.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShareItemDefaults {
    private ShareItemDefaults() {
    }

    public static void onShow(ShareItem item, Context context) {
    }

    public static void bindIcon(ShareItem item, ImageView image) {
        image.setImageResource(item.icon());
        image.setAlpha(item.isEnabled() ? 1f : 0.4f);
    }

    public static void bindLabel(ShareItem item, TextView view) {
        view.setText(item.label());
        view.setSelected(item.isSelected());
    }
}
