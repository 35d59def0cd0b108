/*
 * Holds the "expand" row of an anchor list. A tap anywhere on the row goes through an
 * ExpandClickListener, which calls the given listener's onExpand. setData only changes the label.
 */
package com.bytedance.android.live.liveinteract.multianchor.viewholder;

import com.bytedance.android.livesdk.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class AnchorLinkExpandViewHolder extends RecyclerView.ViewHolder {

  public static ChangeQuickRedirect changeQuickRedirect;

  public final TextView expandText;

  private ExpandListener listener;

  public AnchorLinkExpandViewHolder(@NonNull View itemView, ExpandListener listener) {
    super(itemView);
    this.expandText = itemView.findViewById(R.id.match_text_expand);
    this.listener = listener;
    // The listener is attached to the whole item view, not just the text, so the full row is the
    // tap target.
    itemView.setOnClickListener(new ExpandClickListener(listener));
  }

  public interface ExpandListener {

    /**
     * expand
     */
    void onExpand();
  }

  /** Shows {@code text} (null shows nothing). */
  public void setData(String text) {
    expandText.setText(text);
  }
}
