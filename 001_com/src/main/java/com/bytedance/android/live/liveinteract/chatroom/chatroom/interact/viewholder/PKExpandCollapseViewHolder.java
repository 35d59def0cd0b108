/*
 * Holds the title and arrow views of an expand/collapse row. The whole row is one click target
 * that calls the OnToggleListener passed in.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class PKExpandCollapseViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public final ImageView arrowView;
    public final TextView titleView;
    OnToggleListener onToggleListener;

    public interface OnToggleListener {
        void onToggle();
    }

    public PKExpandCollapseViewHolder(View view, OnToggleListener onToggleListener) {
        super(view);
        this.titleView = (TextView) view.findViewById(2131168013);
        this.arrowView = (ImageView) view.findViewById(2131168012);
        this.onToggleListener = onToggleListener;
        // The whole item view is the click target, so a tap anywhere on the row toggles, not only
        // a tap on the arrow.
        view.setOnClickListener(new PKExpandCollapseClickListener(this));
    }
}
