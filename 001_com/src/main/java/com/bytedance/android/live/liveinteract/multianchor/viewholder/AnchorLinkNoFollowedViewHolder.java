/*
 * Holds the row shown when there are no followed anchors. The label is found by id inside the item
 * view and set through setData.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import com.bytedance.android.livesdk.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class AnchorLinkNoFollowedViewHolder extends RecyclerView.ViewHolder {

  public static ChangeQuickRedirect changeQuickRedirect;

  public final TextView textView;

  public AnchorLinkNoFollowedViewHolder(@NonNull View itemView) {
    super(itemView);
    // The id must exist in the item layout, or setData throws a NullPointerException.
    this.textView = itemView.findViewById(R.id.match_text_no_followed);
  }

  /** Shows {@code text} (null shows nothing). */
  public void setData(String text) {
    textView.setText(text);
  }
}
