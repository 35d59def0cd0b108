/*
 * Footer row for rival search results. Its text shows whether more results are loading or the list
 * is complete.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

public class PKRivalsSearchFootViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public static final int MORE = 0;
    public static final int END = 1;
    public TextView textView;

    public PKRivalsSearchFootViewHolder(View view) {
        super(view);
        // The item view itself is cast to TextView, so the layout root must be a TextView or this
        // throws ClassCastException.
        this.textView = (TextView) view;
    }

    /** The list's end: {@link #MORE} while another page loads, {@link #END} once all were found. */
    public void bind(int type) {
        // Only MORE picks the loading text. END or any other value shows the end text.
        textView.setText(type == MORE ? R.string.ttlive_pk_search_loading : R.string.ttlive_pk_search_end);
    }
}
