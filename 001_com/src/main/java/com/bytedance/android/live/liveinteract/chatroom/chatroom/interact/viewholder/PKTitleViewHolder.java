/*
 * Title row whose root view is the TextView itself. bind sets the text and applyStyle switches the
 * weight between bold and normal.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class PKTitleViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public final TextView textView;

    public PKTitleViewHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }

    public void bind(String title) {
        textView.setText(title);
    }

    /** Style 1 is a section header (bold); any other style, 2 by default, is a plain title. */
    public void applyStyle(int style) {
        // The default typeface replaces the whole typeface, so any custom font set earlier on this
        // view is lost and only the weight is kept.
        textView.setTypeface(Typeface.defaultFromStyle(style == 1 ? Typeface.BOLD : Typeface.NORMAL));
    }
}
