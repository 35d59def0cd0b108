// Stands in for the host's sharer library (not in the tree): one item of the share panel, its icon,
// label and key, and what a click on it does.
package com.ss.android.ugc.aweme.sharer.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public interface ShareItem {
    void onShow(Context context);

    void onClick(Context context, SharePackage sharePackage);

    int icon();

    int label();

    void bindIcon(ImageView image);

    void bindLabel(TextView view);

    String key();

    boolean isHighlighted();

    boolean isSelected();

    boolean isEnabled();
}
