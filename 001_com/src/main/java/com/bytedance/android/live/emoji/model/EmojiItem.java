/*
 * Holds a drawable with the start and end integers it is paired with; all three fields are public
 * and mutable.
 */
package com.bytedance.android.live.emoji.model;

import android.graphics.drawable.Drawable;

public final class EmojiItem {
    public Drawable drawable;
    public int end;
    public int start;

    public EmojiItem(Drawable drawable, int start, int end) {
        this.drawable = drawable;
        this.start = start;
        this.end = end;
    }
}
