/*
 * RecyclerView adapter that shows a list of ICommentMessage, each in a TextMessageViewHolder
 * holding the message text and the sender's avatar. The caller supplies inflater and messages
 * through the public fields: onCreateViewHolder uses inflater, and onBindViewHolder and
 * getItemViewType read messages by index. View types come from each message's type, but every type
 * inflates the same layout. The first bind in the adapter's life logs an ON_FIRST_MSG_SHOW event
 * with that message's id and its type's method.
 */
package com.bytedance.android.livesdk.newfeed.textmessage;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ImageLoader;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.message.ICommentMessage;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用TextMessageViewHolder渲染评论消息
 *
 * @see com.bytedance.android.livesdk.newfeed.textmessage.CommentMessageListAdapter.MessageViewHolder
 */
public class CommentMessageListAdapter extends RecyclerView.Adapter<CommentMessageListAdapter.MessageViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays true until the first onBindViewHolder, so the first-message event is logged once per
     * adapter instance.
     */
    private boolean firstMessageShown = true;
    /**
     * Must be set before RecyclerView creates holders, because onCreateViewHolder uses it
     * directly.
     */
    public LayoutInflater inflater;
    /**
     * List read by index. getItemCount treats null as empty, but getItemViewType and
     * onBindViewHolder expect it to be set.
     */
    public List<ICommentMessage> messages;

    /**
     * Base holder that lets the adapter bind any holder through bind(message, position).
     */
    public abstract static class MessageViewHolder extends RecyclerView.ViewHolder {
        MessageViewHolder(View view) {
            super(view);
        }

        public abstract void bind(ICommentMessage commentMessage, int i);
    }

    public static class TextMessageViewHolder extends MessageViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * One Paint shared by all holders of this class; the first constructor call creates it and
         * it is kept afterwards.
         */
        private static Paint paint;
        HSImageView avatarView;
        TextView textView;

        TextMessageViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so later binds reuse them instead of searching
            // the view tree again.
            this.textView = (TextView) view.findViewById(2131171162);
            this.avatarView = (HSImageView) view.findViewById(2131169614);
            if (paint == null) {
                paint = new Paint();
                paint.setColor(-1);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
            }
        }

        @Override
        public final void bind(ICommentMessage commentMessage, int i) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (!PatchProxy.proxy(new Object[]{commentMessage, Integer.valueOf(i)}, this, changeQuickRedirect, false, 35768).isSupported) {
                // The bound message is stored as a tag on the text view, so it can be read back
                // from the view with getTag.
                this.textView.setTag(2131175842, commentMessage);
                this.textView.setText(commentMessage.getDisplayText());
                ImageModel avatarThumb = commentMessage.getUser().getAvatarThumb();
                // With no avatar thumb, or a thumb whose URL list is empty, a fixed drawable is
                // shown and nothing is loaded. Otherwise the thumb is loaded circular, not
                // animated, at size 300.
                if (avatarThumb == null || Lists.isEmpty(avatarThumb.getUrls())) {
                    this.avatarView.setImageResource(2130844530);
                } else {
                    ImageBinder.load(avatarThumb).setCircular(true).setAnimated(false).setSize(300).setListener(new ImageLoader.Callback() {
                        @Override
                        public final void onFail(ImageModel imageModel, Exception exc) {
                        }

                        @Override
                        public final void onStart(ImageModel imageModel) {
                        }

                        @Override
                        public final void onSuccess(ImageModel imageModel, int width, int height, boolean animated) {
                        }
                    }).into(this.avatarView);
                }
            }
        }
    }

    /**
     * The view type i is not read: every type gets a TextMessageViewHolder from the same layout.
     * The layout is inflated without attaching to the parent, since RecyclerView adds the view
     * itself.
     */
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 35769);
        if (result.isSupported) {
            return (MessageViewHolder) result.result;
        }
        return new TextMessageViewHolder(this.inflater.inflate(2131693160, viewGroup, false));
    }

    public void onBindViewHolder(MessageViewHolder messageViewHolder, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{messageViewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 35772).isSupported) {
            // Binding happens before the event check, so the logged message is the one just shown.
            ICommentMessage commentMessage = this.messages.get(i);
            messageViewHolder.bind(commentMessage, i);
            // Logs for whichever position is bound first. E.g., if positions 5 and then 6 are
            // bound first, only position 5 is logged, and later binds log nothing.
            if (this.firstMessageShown) {
                this.firstMessageShown = false;
                HashMap hashMap = new HashMap();
                hashMap.put("event_name", "ON_FIRST_MSG_SHOW");
                hashMap.put("msg_id", commentMessage.getMessageId());
                hashMap.put("method", commentMessage.getMessageType().getWsMethod());
                // The map holds the event name, the message id and the method, and is logged under
                // the "ttlive_msg" key.
                RoomJsonProvider.getInstance().log("ttlive_msg", hashMap);
            }
        }
    }

    @Override
    public int getItemViewType(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 35770);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the message type's int code, so RecyclerView keeps a separate recycle pool for
        // each type even though all types share one holder class.
        return this.messages.get(i).getMessageType().getIntType();
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35771);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list reports zero items, so RecyclerView binds nothing before messages is set.
        if (this.messages == null) {
            return 0;
        }
        return this.messages.size();
    }
}
