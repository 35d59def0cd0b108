/*
 * Holds one emoji cell. iconView is looked up once by id in the inflated view, and clickListener
 * is set by EmojiPanelAdapter while binding and read by EmojiClickHandler when the cell is tapped.
 */
package com.bytedance.android.live.emoji.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.emoji.listener.EmojiClickListener;
import com.meituan.robust.ChangeQuickRedirect;

public class BaseEmojiViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeRedirect;
    public EmojiClickListener clickListener;
    public final HSImageView iconView;

    public BaseEmojiViewHolder(View view) {
        super(view);
        this.iconView = (HSImageView) view.findViewById(2131167839);
    }
}
