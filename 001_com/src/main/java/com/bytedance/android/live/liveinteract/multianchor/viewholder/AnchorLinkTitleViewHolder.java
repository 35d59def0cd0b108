/*
 * Holds a section title row whose item view is itself the TextView; setData writes the title into
 * it.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class AnchorLinkTitleViewHolder extends RecyclerView.ViewHolder {

  public static ChangeQuickRedirect changeQuickRedirect;

  public final TextView textView;

  public AnchorLinkTitleViewHolder(@NonNull View itemView) {
    super(itemView);
    // The item view must be a TextView, or this cast throws.
    this.textView = (TextView) itemView;
  }

  /** Shows {@code text} (null shows nothing). */
  public void setData(String text) {
    textView.setText(text);
  }
}
