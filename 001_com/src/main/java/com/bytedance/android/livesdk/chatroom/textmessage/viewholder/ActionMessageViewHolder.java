/*
 * Binds an action-style chat message to a row made of an icon, a badge, a text label and a
 * background view. bind ignores anything that is not a BaseTextMessage, then fills each view from
 * the message in turn: the icon from an image model, a resource id or a fallback; the badge; the
 * text; and the background, as either a nine-patch loaded onto the row or a parsed colour tint.
 * For clickable messages the message is stored as the row's plain tag, so the listener passed to
 * the constructor can read it back from the view.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.uikit.util.RtlUtils;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionMessageViewHolder extends MessageViewHolder {

    private ImageView iconView;
    private ImageView badgeView;
    private TextView textView;
    private View backgroundView;
    /**
     * Set on the row only while the bound message is clickable, and removed otherwise.
     */
    private View.OnClickListener clickListener;

    public static ChangeQuickRedirect redirect;

    /**
     * Looks up the four child views by resource id; the layout must contain each id, or the
     * matching field is null and bind fails on it.
     */
    public ActionMessageViewHolder(View view, View.OnClickListener clickListener) {
        super(view);
        iconView = view.findViewById(2131167533);
        badgeView = view.findViewById(2131173451);
        textView = view.findViewById(2131166269);
        this.backgroundView = view.findViewById(2131172118);
        this.clickListener = clickListener;
    }

    /**
     * Every branch below writes the icon, text and listener, so a recycled row does not keep the
     * previous message's content in those views.
     */
    @Override
    public final void bind(BaseTextMessage2<?> message, int rtl, TextConfig textConfig) {
        // When a Robust patch is installed for this method, it handles the call and the original
        // body is skipped.
        if (PatchProxy.proxy(new Object[] { message, Integer.valueOf(rtl), textConfig }, this, redirect, false, 20985).isSupported) {
            return;
        }
        if (!(message instanceof BaseTextMessage)) {
            return;
        }
        // Styling is applied before content, and textConfig must be non-null here or this call
        // throws.
        textConfig.applyTo(textView);
        BaseTextMessage textMessage = (BaseTextMessage) message;

        // The icon source is chosen in priority order: an image model loaded at the view's current
        // size, then a positive resource id, and finally a cleared image with a fixed fallback
        // background.
        if (textMessage.initBadgeType() != null) {
            ImageLoader.loadImage(this.iconView, textMessage.initBadgeType(), this.iconView.getWidth(), this.iconView.getHeight());
        } else if (textMessage.resolveBackgroundColor() > 0) {
            this.iconView.setImageResource(textMessage.resolveBackgroundColor());
        } else {
            this.iconView.setImageDrawable(null);
            this.iconView.setBackgroundResource(2130845040);
        }
        // The badge is made visible only when an image exists. The clickable check runs
        // afterwards, so a non-clickable message hides the badge even when it has one.
        if (textMessage.getBadge() != null) {
            ResourceUtils.setViewBackground(this.badgeView, null);
            ImageLoader.loadImage(this.badgeView, textMessage.getBadge());
            this.badgeView.setVisibility(View.VISIBLE);
        }
        if (!textMessage.isClickable()) {
            this.badgeView.setVisibility(View.GONE);
        }

        // Empty or null text is replaced with an empty string, so the previous row's text is
        // cleared.
        if (!TextUtils.isEmpty(textMessage.getText())) {
            this.textView.setText(textMessage.getText());
        } else {
            this.textView.setText("");
        }

        // A nine-patch extra icon is loaded onto the whole row, mirrored for RTL from the app
        // context. Only when there is no extra icon is the colour tint tried.
        if (textMessage.getExtraIcon() != null) {
            ServiceManager.getService(INetworkService.class)
                    .loadNinePatchDrawable(textMessage.getExtraIcon(), this.itemView, RtlUtils.isRtl(ResourceUtils.getAppContext()), null);
        } else {
            if (!TextUtils.isEmpty(textMessage.getBackgroundColor())) {
                // mutate() keeps the tint from spreading to other views that share the drawable's
                // state. An unparsable colour string or a background that is not a
                // GradientDrawable throws, the exception is swallowed, and the background stays as
                // it was.
                try {
                    ((GradientDrawable) this.backgroundView.getBackground().mutate()).setColor(Color.parseColor(textMessage.getBackgroundColor()));
                } catch (Exception e) {
                }
            }
        }

        // The shared listener finds the message through this tag.
        if (textMessage.isClickable()) {
            this.itemView.setTag(textMessage);
            this.itemView.setOnClickListener(this.clickListener);
        } else {
            this.itemView.setOnClickListener(null);
        }
    }

}
