package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.ChatMessageText;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows one chat-list item: its text, its bubble colour and, once loaded, the images in the text.
 * A click opens the author's profile, a long press answers the author.
 */
public class TextMessageViewHolder extends MessageViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    /** The view tag under which the bound message is kept for the click listeners. */
    static final int TAG_MESSAGE = 2131175842;
    /** Images in the text are drawn at this share of their bitmap size: the density over 3. */
    static float iconScale;

    final TextView textView;
    /** The text shown, with the images loaded so far. */
    Spannable fullText;
    /** A second text shown instead of fullText when set. */
    Spannable displayText;

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.ttlive_text_message);
        if (iconScale <= 0) {
            iconScale = itemView.getResources().getDisplayMetrics().density / 3f;
        }
    }

    @Override
    public void bind(BaseTextMessage2<?> message, int rtl, TextConfig textConfig) {
        if (PatchProxy.proxy(new Object[]{message, rtl, textConfig}, this, patchRedirect, false, 21040).isSupported) {
            return;
        }
        if (textConfig != null) {
            textConfig.applyTo(textView);
        }
        textView.setTag(TAG_MESSAGE, message);
        textView.setOnClickListener(MessageClickListener.instance);
        textView.setOnLongClickListener(MessageLongClickListener.instance);
        fullText = message.getText();
        displayText = null;
        textView.setText(fullText);
        if (!TextUtils.isEmpty(message.getBackgroundColor()) && textView.getBackground() instanceof GradientDrawable) {
            try {
                ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor(message.getBackgroundColor()));
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour keeps the bubble's own
            }
        }
        SpannableHolder holder = message.getTextHolder();
        for (SpannableHolder.ImageSlot slot : holder.imageSlots) {
            ImageLoader.loadBitmap(slot.image, new Loaded(new EmoteLoadCallback(this, message, slot)));
        }
        ImageModel icon = message.getAvatarImage();
        if (icon != null) {
            ImageLoader.loadBitmap(icon, new Loaded(new IconLoadCallback(this, icon)));
        }
        if (message instanceof ChatMessageText) {
            // a seat's line: its icon is appended once loaded, tappable in the current room
            IRoomService rooms = ServiceManager.getService(IRoomService.class);
            ((ChatMessageText) message).loadIcon(textView, iconScale, rooms == null ? null : rooms.getCurrentRoom(), new SpannableAppender(this));
        }
    }

    /**
     * Draws a loaded emote into its own image slot, if the slot has none yet and the view still
     * shows that message.
     */
    void applyBitmap(Bitmap bitmap, BaseTextMessage2 message, SpannableHolder.ImageSlot slot) {
        if (bitmap == null || textView.getTag(TAG_MESSAGE) != message || fullText == null || slot.span != null) {
            return;
        }
        slot.span = TextMessageUtils2.replaceWithImageSpan(fullText, bitmap, slot.position, slot.position + 1,
                (int) (bitmap.getWidth() * iconScale), (int) (bitmap.getHeight() * iconScale));
        textView.setText(fullText);
    }

    /** Hands a loaded bitmap on to a message callback; a failed load leaves the text as it is. */
    private static final class Loaded implements ImageLoader.LoadCallback {
        private final BaseTextMessage2.BitmapCallback callback;

        Loaded(BaseTextMessage2.BitmapCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            callback.onBitmapReady(bitmap);
        }

        @Override
        public void onFailure(Throwable throwable) {
        }
    }
}
