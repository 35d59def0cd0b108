package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class PKRivalsSearchFootViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public TextView textView;

    public PKRivalsSearchFootViewHolder(View view) {
        super(view);
        // The item view itself must be a TextView or this cast throws.
        this.textView = (TextView) view;
    }
}
