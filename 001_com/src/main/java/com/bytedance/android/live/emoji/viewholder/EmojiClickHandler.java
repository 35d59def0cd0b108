/*
 * Click handler bound to one holder and one CardItem at bind time; it forwards a tap to the
 * holder's current clickListener.
 */
package com.bytedance.android.live.emoji.viewholder;

import android.view.View;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmojiClickHandler implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final CardItem emoji;
    private final BaseEmojiViewHolder holder;

    public EmojiClickHandler(BaseEmojiViewHolder baseEmojiViewHolder, CardItem cardItem) {
        this.holder = baseEmojiViewHolder;
        this.emoji = cardItem;
    }

    @Override
    public final void onClick(View view) {
        // Two PatchProxy checks run, one for this handler and one for the holder. The listener is
        // read only at this point, so it reflects the latest assignment, and a tap with no
        // listener set does nothing.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 9954).isSupported) {
            BaseEmojiViewHolder baseEmojiViewHolder = this.holder;
            CardItem cardItem = this.emoji;
            if (!PatchProxy.proxy(new Object[]{cardItem, view}, baseEmojiViewHolder, BaseEmojiViewHolder.changeRedirect, false, 9955).isSupported && baseEmojiViewHolder.clickListener != null) {
                baseEmojiViewHolder.clickListener.onEmojiClick(cardItem);
            }
        }
    }
}
