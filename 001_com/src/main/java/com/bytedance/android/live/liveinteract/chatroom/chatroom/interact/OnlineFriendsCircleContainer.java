/*
 * Shows up to three online friends as overlapping avatars, each optionally carrying a small badge
 * at its lower right. The constructor converts fixed dp sizes to pixels once, and updateAvatars
 * rebuilds every child from the given list, returning whether any shown friend had a badge. Each
 * avatar is shifted right by a step smaller than its width, so neighbours overlap, and the draw
 * order is then reversed so the first friend sits on top.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.OnlineFriend;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class OnlineFriendsCircleContainer extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These pixel sizes are set in the constructor from a 64 dp avatar, a 12 dp badge, a 40 dp
     * step between avatars and a 10 dp right margin for the badge.
     */
    private int badgeMargin;
    private int badgeSize;
    private int circleSize;
    private int overlapOffset;

    public OnlineFriendsCircleContainer(Context context) {
        this(context, null);
    }

    public OnlineFriendsCircleContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OnlineFriendsCircleContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11477).isSupported) {
            // At a density of 2.0, 64 dp becomes 128 px and the 40 dp step becomes 80 px, so each
            // avatar overlaps the previous one by 48 px.
            this.circleSize = (int) DensityUtils.dpToPx(getContext(), 64.0f);
            this.badgeSize = (int) DensityUtils.dpToPx(getContext(), 12.0f);
            this.overlapOffset = (int) DensityUtils.dpToPx(getContext(), 40.0f);
            this.badgeMargin = (int) DensityUtils.dpToPx(getContext(), 10.0f);
        }
    }

    /**
     * Rebuilds the avatars from list, which must not be null. An empty list leaves the container
     * empty and returns false, and the result is true only when at least one of the first three
     * friends has a badge.
     */
    public final boolean updateAvatars(List<OnlineFriend> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 11478);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        removeAllViews();
        // Entries after the third are ignored; for example, five friends give three avatars at
        // left margins of 0, 1 and 2 steps.
        int min = Math.min(list.size(), 3);
        boolean z = false;
        for (int i = 0; i < min; i++) {
            OnlineFriend onlineFriend = list.get(i);
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(this.circleSize, this.circleSize);
            layoutParams.leftMargin = this.overlapOffset * i;
            addView(relativeLayout, layoutParams);
            HSImageView hSImageView = new HSImageView(getContext());
            relativeLayout.addView(hSImageView, new LayoutParams(this.circleSize, this.circleSize));
            ImageLoader.loadImage(hSImageView, onlineFriend.user.getAvatarThumb(), 2130845233, ContextCompat.getColor(getContext(), 2131626090), DensityUtils.dpToPx(getContext(), 4.0f), null);
            if (onlineFriend.hasBadge) {
                HSImageView hSImageView2 = new HSImageView(getContext());
                LayoutParams layoutParams2 = new LayoutParams(this.badgeSize, this.badgeSize);
                // Rules 12 and 11 are ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, which pin the
                // badge to the avatar's bottom-right corner, pulled in by badgeMargin.
                layoutParams2.addRule(12);
                layoutParams2.addRule(11);
                layoutParams2.rightMargin = this.badgeMargin;
                hSImageView2.setImageResource(2130844085);
                relativeLayout.addView(hSImageView2, layoutParams2);
                z = true;
            }
        }
        // Reverse the z-order so earlier avatars are drawn on top
        for (int childCount = getChildCount() - 1; childCount >= 0; childCount--) {
            // Walking from the last child to the first, each bringToFront moves that child to the
            // end of the list. With children [A, B, C], the order becomes [A, C, B] and then [C,
            // B, A], so A is drawn last.
            getChildAt(childCount).bringToFront();
        }
        return z;
    }
}
