/*
 * Sizes and positions the chat text-message container. getContainerHeight picks a height from the
 * screen aspect ratio. A LayoutDecision collects what the content needs (link, banner, goods card,
 * link items, height override). applyLayoutDecision writes that into a copy of the container's
 * LayoutParams obtained through copyLayoutParams. updateContainerLayout then applies the copy,
 * either at once or by animating the right margin. Only one margin animation runs at a time:
 * marginAnimator holds it, a new update cancels it, and its listener clears the field.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.placeholder.TextMessagePlaceholder;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.events.EventDispatcher;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TextWidgetLayoutManager
{
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The three heights are converted from dp once, when the class loads, so density changes after
     * loading are not reflected.
     */
    private static final int defaultHeightPx;
    private static final int compactHeightPx;
    private static final int mediumHeightPx;

    static {
        defaultHeightPx = ResourceUtils.dp2Px(195.0f);
        compactHeightPx = ResourceUtils.dp2Px(165.0f);
        mediumHeightPx = ResourceUtils.dp2Px(180.0f);
    }

    /**
     * The margin animation in progress, or null. The listener set in updateContainerLayout clears
     * it on end or cancel.
     */
    public ValueAnimator marginAnimator;

    /**
     * Builds a "ttlive_room" event describing the adjustment. Link items are appended as ", label:
     * width" followed directly by the two icon booleans, for example ", a: 120truefalse".
     */
    private void logAdjust(final RelativeLayout.LayoutParams layoutParams, final LayoutDecision layoutDecision) {
        if (PatchProxy.proxy(new Object[] { layoutParams, layoutDecision }, this, quickRedirect, false, 23106).isSupported) {
            return;
        }
        final HashMap hashMap = new HashMap();
        hashMap.put("event_name", "on_adjust_text_message_widget");
        hashMap.put("adjust_reason", "container_extend");
        if (layoutParams != null) {
            final StringBuilder sb = new StringBuilder("height:");
            sb.append(layoutParams.height);
            sb.append(", width:");
            sb.append(layoutParams.width);
            sb.append(", rightMargin:");
            sb.append(layoutParams.rightMargin);
            hashMap.put("adjust_param", sb.toString());
        }
        if (layoutDecision != null) {
            final StringBuilder sb2 = new StringBuilder();
            if (!CollectionUtils.isEmpty(layoutDecision.linkItems)) {
                for (final LinkItem linkItem : layoutDecision.linkItems) {
                    sb2.append(", ");
                    sb2.append(linkItem.label);
                    sb2.append(": ");
                    sb2.append(linkItem.width);
                    sb2.append(linkItem.hasLeftIcon);
                    sb2.append(linkItem.hasRightIcon);
                }
            }
            final StringBuilder sb3 = new StringBuilder("isLink:");
            sb3.append(layoutDecision.isLink);
            sb3.append(", isBanner:");
            sb3.append(layoutDecision.isBanner);
            sb3.append(", isGoodsCard:");
            sb3.append(layoutDecision.isGoodsCard);
            sb3.append(sb2.toString());
            hashMap.put("adjust_decision_info", sb3.toString());
        }
        // The event is sent unless the params are null or have height 0 while debug logging is
        // enabled. In that case, a warning with an IllegalStateException (for its stack trace) is
        // logged instead, and nothing is sent.
        if ((layoutParams != null && layoutParams.height != 0) || !LiveConfigSettingKeys.LIVE_TEXTMSG_DEBUG_ALOG_ENABLE.getValue()) {
            RoomJsonProvider.getInstance().send("ttlive_room", hashMap);
            return;
        }
        // Any failure while logging is swallowed, so diagnostics can never break a layout pass.
        try {
            final StringBuilder sb4 = new StringBuilder("on text widget illegal lp : ");
            String str;
            if (layoutParams == null) {
                str = " null";
            }
            else {
                str = "height == 0";
            }
            sb4.append(str);
            LiveLogger.warn("ttlive_comment_error", sb4.toString(), new IllegalStateException());
        }
        catch (Exception ex) {}
    }

    /**
     * With the adapter setting at 0, the 195dp default is always used. Otherwise the
     * width-to-height ratio selects the height.
     */
    public final int getContainerHeight() {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, TextWidgetLayoutManager.quickRedirect, false, 23107);
        if (proxy.isSupported) {
            return (int)proxy.result;
        }
        if (LiveSettingKeys.LIVE_TEXT_MSG_AREA_ADAPTER_ADAPTER.getValue() == 0) {
            return TextWidgetLayoutManager.defaultHeightPx;
        }
        // wider screens (higher width/height ratio) get a lower container
        final int screenHeight = ResourceUtils.getScreenHeight();
        // Worked cases: 1080×1920 gives 0.5625, which is at least 0.56, so 165dp. 1080×2160 gives
        // exactly 0.5, so 180dp. 1080×2340 gives about 0.46, so 195dp.
        final double n = (1.0f * ResourceUtils.getScreenWidth() / screenHeight);
        if (n >= 0.56) {
            return TextWidgetLayoutManager.compactHeightPx;
        }
        if (n >= 0.5) {
            return TextWidgetLayoutManager.mediumHeightPx;
        }
        return TextWidgetLayoutManager.defaultHeightPx;
    }

    /**
     * Returns a fresh LayoutParams, so a caller can compute a target layout without touching the
     * view until updateContainerLayout applies it.
     */
    public final RelativeLayout.LayoutParams copyLayoutParams(final View view) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, this, TextWidgetLayoutManager.quickRedirect, false, 23109);
        if (proxy.isSupported) {
            return (RelativeLayout.LayoutParams)proxy.result;
        }
        if (view == null) {
            return null;
        }
        // The cast requires the view's current params to be MarginLayoutParams or a subclass.
        // Otherwise it throws.
        return new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams)view.getLayoutParams());
    }

    /**
     * Writes the decision into the given params in place. The height override runs first, before
     * the scroll-interaction, disabled and enabled early returns, so a height can change even when
     * the right margin does not.
     */
    public final void applyLayoutDecision(final LayoutDecision layoutDecision, final Context context, final RelativeLayout.LayoutParams layoutParams) {
        if (PatchProxy.proxy( new Object[] { layoutDecision, context, layoutParams }, this, TextWidgetLayoutManager.quickRedirect, false, 23105).isSupported) {
            return;
        }
        if (context == null || layoutParams == null) {
            return;
        }
        if (layoutDecision == null) {
            return;
        }
        // Height mode 0 uses fixedHeight. Any other mode uses maxHeight minus the bottom margin.
        // Either way the result is never below 90dp. For example, maxHeight 400px and bottomMargin
        // 50px give 350px, unless 90dp is larger.
        if (layoutDecision.heightOverridden) {
            int n;
            if (layoutDecision.heightMode == 0) {
                n = layoutDecision.fixedHeight;
            }
            else {
                n = layoutDecision.maxHeight - layoutParams.bottomMargin;
            }
            int n2;
            if ((n2 = n) < (int)UIUtils.dip2Px(context, 90.0f)) {
                n2 = (int)UIUtils.dip2Px(context, 90.0f);
            }
            layoutParams.height = n2;
        }
        if (LiveSettingKeys.LIVE_COMMENT_SCROLL_INTERACTION.getValue() == 0) {
            return;
        }
        if (layoutDecision.isDisabled) {
            return;
        }
        if (!layoutDecision.isEnabled) {
            return;
        }
        // The base padding comes from a dimension resource, falling back to 12dp when that
        // resource yields 0. A separate fixed padding of 8dp is also used.
        final int appDimensionPixels = ResourceUtils.getAppDimensionPixels(2131428515);
        int n3;
        if ((n3 = appDimensionPixels) == 0) {
            n3 = (int)UIUtils.dip2Px(context, 12.0f);
        }
        final int n4 = (int)UIUtils.dip2Px(context, 8.0f);
        int max2 = n3;
        // Each content type can only raise the right margin, because every step takes a max over
        // the previous value. At density 2 with the fallback (base 24px, fixed 16px): a link with
        // minWidthPx 0 becomes 224 + 16 = 240.
        if (layoutDecision.isLink) {
            int minWidthPx;
            if ((minWidthPx = layoutDecision.minWidthPx) <= 0) {
                minWidthPx = (int)UIUtils.dip2Px(context, 100.0f) + n3;
            }
            max2 = Math.max(n3, minWidthPx + n4);
        }
        int max = max2;
        // A banner or goods card needs at least 8dp + 112dp + base padding. At density 2 that is
        // 16 + 224 + 24 = 264, which beats the 240 from the link example.
        if (layoutDecision.isBanner) {
            max = (int)Math.max(max2, n4 + UIUtils.dip2Px(context, 112.0f) + n3);
        }
        int max4 = max;
        if (layoutDecision.isGoodsCard) {
            max4 = (int)Math.max(max, n4 + UIUtils.dip2Px(context, 112.0f) + n3);
        }
        // Each link item contributes its width, plus the 8dp padding if it has a right icon and
        // the base padding if it has a left icon. An item 300px wide with both icons gives 340 at
        // density 2, which becomes the margin.
        if (!CollectionUtils.isEmpty(layoutDecision.linkItems)) {
            final Iterator<LinkItem> iterator = layoutDecision.linkItems.iterator();
            int n5 = max4;
            while (iterator.hasNext()) {
                final LinkItem linkItem = iterator.next();
                final int itemWidth = linkItem.width;
                int n6;
                if (linkItem.hasRightIcon) {
                    n6 = n4;
                }
                else {
                    n6 = 0;
                }
                int n7;
                if (linkItem.hasLeftIcon) {
                    n7 = n3;
                }
                else {
                    n7 = 0;
                }
                n5 = Math.max(n5, itemWidth + n6 + n7);
            }
            max4 = n5;
        }
        // Width -1 is MATCH_PARENT, so the view spans its parent and the right margin alone sets
        // how much room is left on the right.
        layoutParams.width = -1;
        layoutParams.rightMargin = max4;
    }

    /**
     * Applies target params (normally the copy filled by applyLayoutDecision) to the view. It
     * needs a view that already has LayoutParams, a decision, and targetParams; otherwise it does
     * nothing.
     */
    public final void updateContainerLayout(final LayoutDecision layoutDecision, final View view, final RelativeLayout.LayoutParams targetParams) {
        if (PatchProxy.proxy(new Object[] { layoutDecision, view, targetParams }, this, TextWidgetLayoutManager.quickRedirect, false, 23110).isSupported) {
            return;
        }
        if (view != null && view.getLayoutParams() != null && layoutDecision != null) {
            if (targetParams == null) {
                return;
            }
            this.logAdjust(targetParams, layoutDecision);
            // A zero height would make the container invisible, so it is raised to 90dp before
            // being applied.
            if (targetParams.height == 0) {
                targetParams.height = (int)UIUtils.dip2Px(view.getContext(), 90.0f);
            }
            // Cancelling fires onAnimationCancel, which clears marginAnimator before a new
            // animator may replace it.
            if (this.marginAnimator != null) {
                this.marginAnimator.cancel();
            }
            int n;
            // Animation happens only when interaction is on for this decision, the view has been
            // measured (width not 0), and the scroll-interaction setting is non-zero.
            if (!layoutDecision.isDisabled && layoutDecision.isEnabled && view.getWidth() != 0 && LiveSettingKeys.LIVE_COMMENT_SCROLL_INTERACTION.getValue() != 0) {
                n = 1;
            }
            else {
                n = 0;
            }
            // Immediate path: all six size and margin fields are copied onto the view's own params
            // object, and the placeholder event is posted at once.
            if (n == 0) {
                final RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
                currentParams.height = targetParams.height;
                currentParams.width = targetParams.width;
                currentParams.leftMargin = targetParams.leftMargin;
                currentParams.topMargin = targetParams.topMargin;
                currentParams.rightMargin = targetParams.rightMargin;
                currentParams.bottomMargin = targetParams.bottomMargin;
                view.setLayoutParams(currentParams);
                EventDispatcher.getInstance().post(new TextMessagePlaceholder());
                return;
            }
            // Animated path: height and the other three margins are applied immediately, and only
            // the right margin is animated.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
            layoutParams.height = targetParams.height;
            layoutParams.leftMargin = targetParams.leftMargin;
            layoutParams.topMargin = targetParams.topMargin;
            layoutParams.bottomMargin = targetParams.bottomMargin;
            view.setLayoutParams(layoutParams);
            // If the width and right margin already match the target, nothing is animated and no
            // placeholder event is posted.
            if (layoutParams.width == targetParams.width && layoutParams.rightMargin == targetParams.rightMargin) {
                return;
            }
            // width and right margin change: animate the right margin towards the target
            layoutParams.width = -1;
            view.setLayoutParams(layoutParams);
            // The start margin is read after the width is set to match parent. The animation
            // therefore runs from the view's current margin to targetParams.rightMargin.
            final int rightMargin = layoutParams.rightMargin;
            // A 250ms accelerating animation over a 0-to-1 fraction. The fraction is turned into a
            // margin by MarginAnimatorListener.
            final ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
            animator.setDuration(250L);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new MarginAnimatorListener(view, rightMargin, targetParams));
            // The end callback clears the field and posts the placeholder event. A cancelled
            // animation only clears the field, since the update that cancelled it will post its
            // own event.
            animator.addListener(new AnimatorListenerAdapter() {

                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onAnimationCancel(final Animator animator) {
                    if (PatchProxy.proxy(new Object[] { animator }, this, quickRedirect, false, 23102).isSupported) {
                        return;
                    }
                    super.onAnimationCancel(animator);
                    TextWidgetLayoutManager.this.marginAnimator = null;
                }

                @Override
                public final void onAnimationEnd(final Animator animator) {
                    if (PatchProxy.proxy(new Object[] { animator }, this, quickRedirect, false, 23103).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animator);
                    TextWidgetLayoutManager.this.marginAnimator = null;
                    EventDispatcher.getInstance().post(new TextMessagePlaceholder());
                }
            });
            animator.start();
            this.marginAnimator = animator;
        }
    }

    /**
     * Sets the widget's container height back to getContainerHeight. It does nothing when the
     * widget has no container view or the view has no LayoutParams.
     */
    public final void resetContainerHeight(final Widget widget) {
        if (PatchProxy.proxy(new Object[] { widget }, this, TextWidgetLayoutManager.quickRedirect, false, 23108).isSupported) {
            return;
        }
        final View containerView = widget.containerView;
        if (containerView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams;
        if ((layoutParams = (RelativeLayout.LayoutParams)containerView.getLayoutParams()) == null) {
            return;
        }
        layoutParams.height = this.getContainerHeight();
        containerView.setLayoutParams(layoutParams);
    }

    /**
     * Describes what the current message area needs. applyLayoutDecision reads it to set the
     * height and right margin, and updateContainerLayout reads it to choose between an immediate
     * or an animated update.
     */
    public static final class LayoutDecision
    {
        public static ChangeQuickRedirect quickRedirect;
        boolean isDisabled;
        boolean isEnabled;
        boolean isLink;
        int minWidthPx;
        boolean isBanner;
        boolean isGoodsCard;
        List<LinkItem> linkItems;
        /**
         * Height mode 0 selects fixedHeight; any other value selects maxHeight minus the bottom
         * margin. The mode is used only when heightOverridden is true.
         */
        public int heightMode;
        int fixedHeight;
        public boolean heightOverridden;
        public int maxHeight;

        public LayoutDecision(final boolean isDisabled, final boolean isEnabled, final boolean isLink, final int minWidthPx, final boolean isBanner, final boolean isGoodsCard) {
            this.isDisabled = isDisabled;
            this.isEnabled = isEnabled;
            this.isLink = isLink;
            this.minWidthPx = minWidthPx;
            this.isBanner = isBanner;
            this.isGoodsCard = isGoodsCard;
            this.linkItems = new ArrayList<LinkItem>();
        }

        /**
         * Switches the decision to a fixed height and turns the override on. Without
         * heightOverridden, applyLayoutDecision ignores the height fields.
         */
        public final void setFixedHeight(final int fixedHeight) {
            this.fixedHeight = fixedHeight;
            this.heightMode = 0;
            this.heightOverridden = true;
        }

        /**
         * The list is created in the constructor, so items can be added at any time. The order of
         * items does not change the computed margin, which is a max.
         */
        public final void addLinkItem(final LinkItem linkItem) {
            if (!PatchProxy.proxy(new Object[]{linkItem}, this, quickRedirect, false, 23104).isSupported) {
                this.linkItems.add(linkItem);
            }
        }

    }

    /**
     * One link shown in the message area, with the width and icon flags that applyLayoutDecision
     * adds together for its margin.
     */
    public static final class LinkItem
    {
        String label;
        int width;
        boolean hasLeftIcon;
        boolean hasRightIcon;

        /**
         * Both icons default to present, so every new item counts both paddings unless the flags
         * are changed afterwards.
         */
        public LinkItem(final String label, final int width) {
            this.label = label;
            this.width = width;
            this.hasLeftIcon = true;
            this.hasRightIcon = true;
        }
    }

}
