/*
 * Shows one line of text in a list row, and bind replaces that text each time the row is reused.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class PKNoMutualFollowedViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public final TextView textView;

    public PKNoMutualFollowedViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(2131176390);
    }

    public void bind(String text) {
        // A null text leaves the view empty, since TextView treats null as an empty string.
        textView.setText(text);
    }
}
