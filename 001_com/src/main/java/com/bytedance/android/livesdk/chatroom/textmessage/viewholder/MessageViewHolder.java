/*
 * The base RecyclerView holder for chat message rows. Subclasses must implement bind and may
 * override the empty attach and detach hooks.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig;

import java.lang.ref.WeakReference;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {


    public void onAttached() {
    }

    public void onDetached() {
    }

    /**
     * A weak reference, so a holder can point at its list without keeping the list alive.
     */
    public WeakReference<RecyclerView> recyclerRef;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(BaseTextMessage2<?> message, int rtl, TextConfig textConfig);
}
