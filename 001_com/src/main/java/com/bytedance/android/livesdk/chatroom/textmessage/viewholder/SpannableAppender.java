/*
 * Appends an asynchronously produced spannable to a holder's text. On arrival, the text currently
 * shown and the holder's fullText are each copied, followed by a space and the spannable. The
 * shown copy is set on the view, and the other copy replaces fullText. A null spannable leaves
 * both unchanged.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpannableAppender implements BaseTextMessage2.SpannableCallback {


    private final TextMessageViewHolder holder;
    public static ChangeQuickRedirect redirect;

    SpannableAppender(TextMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSpannableReady(Spannable spannable) {
        if (PatchProxy.proxy(new Object[] { spannable }, this, redirect, false, 21027).isSupported) {
            return;
        }
        TextMessageViewHolder holder = this.holder;
        if (PatchProxy.proxy(new Object[] { spannable }, holder, TextMessageViewHolder.patchRedirect, false, 21038).isSupported) {
            return;
        }
        if (spannable != null) {
            // It copies from what the view shows, which may differ from fullText, so both versions
            // grow in parallel; shown text "Hi" becomes "Hi [gift]".
            SpannableStringBuilder shownText = new SpannableStringBuilder(holder.textView.getText());
            shownText.append(" ");
            shownText.append(spannable);
            holder.textView.setText(shownText);
            // A new builder is assigned rather than appending in place, so earlier references to
            // the old fullText are not changed.
            SpannableStringBuilder fullText = new SpannableStringBuilder(holder.fullText);
            fullText.append(" ");
            holder.fullText = fullText.append(spannable);
        }
    }
}
