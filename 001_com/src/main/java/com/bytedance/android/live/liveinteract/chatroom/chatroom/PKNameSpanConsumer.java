/*
 * Rx consumer that shows the MVP banner for one user. It loads the user's avatar thumbnail, sets
 * the SpannableStringBuilder it receives as the banner text, and slides the banner in. The two
 * translationX animators on bannerView are stored on the widget and reused by later emissions. The
 * slide-in animator carries a PKSlideInListener and the slide-out animator a PKSlideOutListener.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.animation.ObjectAnimator;
import android.text.SpannableStringBuilder;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PKNameSpanConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final User user;
    private final LinkPKMvpWidget widget;

    PKNameSpanConsumer(LinkPKMvpWidget linkPKWidget, User user) {
        this.widget = linkPKWidget;
        this.user = user;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 10634).isSupported) {
            LinkPKMvpWidget linkPKWidget = this.widget;
            User user2 = this.user;
            SpannableStringBuilder builder = (SpannableStringBuilder) obj;
            if (!PatchProxy.proxy(new Object[]{user2, builder}, linkPKWidget, LinkPKMvpWidget.redirect, false, 10651).isSupported) {
                // The screen width sets how far the banner travels. For example, a width of 1080
                // moves it from 1080 to 0 on the way in and from 0 to -1080 on the way out.
                int screenWidth = ResourceUtils.getScreenWidth();
                ImageLoader.load(linkPKWidget.avatarView, user2.getAvatarThumb());
                linkPKWidget.mvpTextView.setText(builder);
                // Animators are created once and reused: slide in from the right, later slide out to the left
                if (linkPKWidget.slideInAnimator == null || linkPKWidget.slideOutAnimator == null) {
                    // The width is read on every call but used only here. Existing animators
                    // therefore keep the width from the moment they were built.
                    linkPKWidget.slideInAnimator = ObjectAnimator.ofFloat(linkPKWidget.bannerView, "translationX", new float[]{screenWidth, 0.0F});
                    linkPKWidget.slideInAnimator.addListener(new PKSlideInListener(linkPKWidget));
                    linkPKWidget.slideInAnimator.setDuration(1000L);
                    linkPKWidget.slideOutAnimator = ObjectAnimator.ofFloat(linkPKWidget.bannerView, "translationX", new float[]{0.0F, -screenWidth});
                    linkPKWidget.slideOutAnimator.addListener(new PKSlideOutListener(linkPKWidget));
                    linkPKWidget.slideOutAnimator.setDuration(1000L);
                }
                // Only the slide-in animator starts here, and it runs for 1000 ms. The slide-out
                // animator is left to its own trigger.
                linkPKWidget.slideInAnimator.start();
            }
        }
    }
}
