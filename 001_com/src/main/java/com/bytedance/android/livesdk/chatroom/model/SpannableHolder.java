package com.bytedance.android.livesdk.chatroom.model;

import android.text.Spannable;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat line's built text and the places in it where an image (an emote, a badge) is drawn once
 * it is loaded.
 */
public class SpannableHolder {
    public Spannable text;
    public final List<ImageSlot> imageSlots = new ArrayList<>();

    /** One character of {@link #text} that an image replaces. */
    public static class ImageSlot {
        public final int position;
        public final ImageModel image;
        /** The span drawn at {@link #position} once the image is loaded. */
        public Object span;

        public ImageSlot(int position, ImageModel image) {
            this.position = position;
            this.image = image;
        }
    }
}
